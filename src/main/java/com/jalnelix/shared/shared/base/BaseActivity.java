/*
 * Base activity whose BaseActivityOptions, picked in the constructor, decide two things: whether
 * onCreate builds and attaches an MVP presenter, and whether setContentView wraps the content in a
 * LoadSir state layout. The show methods switch that layout between the loading, empty, error and
 * success pages, and do nothing when LoadSir is off. onDestroy detaches the presenter and drops
 * every reference, the options included.
 */
package com.jalnelix.shared.shared.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.jalnelix.shared.shared.base.options.BaseActivityOptions;
import com.jalnelix.shared.shared.util.loadsir.callback.EmptyCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.ErrorCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.LoadingCallback;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    private BaseActivityOptions options;

    private P presneter;

    private MvpInterface<V, P> mvpInterface;

    private V view;

    public LoadService loadService;

    /**
     * setOption() may run twice here. A null result falls back to default options, so options is
     * non-null until onDestroy.
     */
    public BaseActivity() {
        if (setOption() != null) {
            options = setOption();
        } else {
            options = new BaseActivityOptions();
        }
    }

    public BaseActivityOptions getOptions() {
        return options;
    }

    public abstract BaseActivityOptions setOption();

    public P getPresneter() {
        return presneter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs after super.onCreate, so a subclass that calls super first already has its
        // presenter attached when its own setup runs.
        if (options.isOpenMVP()) {
            initMVP();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Once this has run, getOptions() returns null, so no code that reads the options may run
        // after the activity is destroyed.
        if (options != null) {
            options = null;
        }
        if (presneter != null) {
            presneter.detachView();
            presneter = null;
        }
        if (mvpInterface != null) {
            mvpInterface = null;
        }
        if (loadService != null) {
            loadService = null;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Registration comes after the layout is set because LoadSir wraps the content the
        // activity already shows. With LoadSir off, loadService stays null.
        if (getOptions().isOpenLoadSir()) {
            loadService = LoadSir.getDefault().register(this, getOptions().getLoadSirListener());
        }
    }

    /**
     * Creates the presenter and the view only when they are still null, checks both, then attaches
     * the view. Throws NullPointerException when the options hold no MvpInterface or when either
     * factory returns null.
     */
    private void initMVP() {
        if (options.getMvpInterface() == null) {
            throw new NullPointerException("MVP模式需求实现MvpInterface接口");
        }

        mvpInterface = options.getMvpInterface();

        if (presneter == null) {
            presneter = mvpInterface.createPresneter();
        }
        if (view == null) {
            view = mvpInterface.createView();
        }
        if (presneter == null) {
            throw new NullPointerException("presneter不能够为空");
        }
        if (view == null) {
            throw new NullPointerException("view不能够为空");
        }

        presneter.attachView(view);
    }

    public void showLoadSirSuccess() {
        if (loadService != null) {
            loadService.showSuccess();
        }
    }

    public void showLoadSirError() {
        showLoadSirCallBack(ErrorCallback.class);
    }

    public void showLoadSirEmpty() {
        showLoadSirCallBack(EmptyCallback.class);
    }

    public void showLoadSirLoading() {
        showLoadSirCallBack(LoadingCallback.class);
    }

    public void showLoadSirCallBack(Class<? extends Callback> cb) {
        if (loadService != null) {
            loadService.showCallback(cb);
        }
    }
}
