/*
 * Base fragment that, per its BaseFragmentOptions, wraps the inflated layout in a LoadSir layout,
 * builds an MVP presenter once the host activity is created, and reports lazy-loading visibility
 * changes to a LazyLoadInterface. Visibility comes from setUserVisibleHint, as a ViewPager sets
 * it. It is acted on only after onActivityCreated has set isPrepared, because the hint can arrive
 * before the view exists. isFirist and isVisible choose which of the three callbacks fires.
 * onDestroyView drops the presenter and helpers but keeps the options.
 */
package com.jalnelix.shared.shared.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.jalnelix.shared.shared.base.options.BaseFragmentOptions;
import com.jalnelix.shared.shared.util.loadsir.callback.EmptyCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.ErrorCallback;
import com.jalnelix.shared.shared.util.loadsir.callback.LoadingCallback;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {
    private BaseFragmentOptions options;

    private P presneter;

    private MvpInterface<V, P> mvpInterface;

    private V view;

    /**
     * Set once a visible callback has fired, so a hide is reported only once per show.
     */
    protected boolean isVisible;
    private LazyLoadInterface lazyLoadInterface;
    /**
     * Cleared after onUserFirstVisible, so every later show goes to onUserVisiible.
     */
    protected volatile boolean isFirist;


    public boolean isPrepared;

    public LoadService loadService;

    public BaseFragment() {
        if (setOption() != null) {
            options = setOption();
        } else {
            options = new BaseFragmentOptions();
        }
        isFirist = true;
        isPrepared = false;

    }

    public BaseFragmentOptions getOptions() {
        return options;
    }

    public abstract int onCreateFragmentLayoutId();

    public abstract BaseFragmentOptions setOption();

    public P getPresneter() {
        return presneter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The LoadSir layout is returned in place of the inflated view, so its state pages can
        // cover the fragment's content, which sits inside it.
        View view = inflater.inflate(onCreateFragmentLayoutId(), container, false);
        if (options.isOpenLoadSir()) {
            loadService = LoadSir.getDefault().register(view, options.getLoadSirListener());
            return loadService.getLoadLayout();
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (options.isOpenMVP()) {
            initMVP();
        }

        // Checks visibility here as well, because any hint set earlier was skipped while
        // isPrepared was false.
        if (options.isOpenLazyLoading()) {
            isPrepared = true;
            fragVisibale();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Collaborators are cleared with the view; the options stay, for a view made again (a
        // ViewPager page coming back). isFirist and isPrepared keep their values.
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

        if (lazyLoadInterface != null) {
            lazyLoadInterface = null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (options.isOpenLazyLoading()) {
            if (isPrepared) {
                fragVisibale();
            }
        }
    }

    /**
     * Example in a ViewPager: a true hint fires onUserFirstVisible, a false hint then fires
     * onUserInVisiible, and a true hint again fires onUserVisiible. A false hint while not visible
     * fires nothing. Throws NullPointerException when the options hold no LazyLoadInterface.
     */
    private void fragVisibale() {
        if (options.getLazyLoadInterface() == null) {
            throw new NullPointerException("懒加载模式需求实现LazyLoadInterface接口");
        }
        lazyLoadInterface = options.getLazyLoadInterface();
        if (getUserVisibleHint()) {
            isVisible = true;
            if (isFirist) {
                lazyLoadInterface.onUserFirstVisible();
                isFirist = false;
            } else {
                lazyLoadInterface.onUserVisiible();
            }
        } else {
            if (isVisible) {
                lazyLoadInterface.onUserInVisiible();
                isVisible = false;
            }
        }
    }

    private void initMVP() {
        if (options.getMvpInterface() == null) {
            throw new NullPointerException("MVP模式需求实现MvpInterface接口");
        }

        mvpInterface = options.getMvpInterface();

        // onDestroyView clears only the presenter, so a re-created view gets a new presenter but
        // reuses the view object made before.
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

    /**
     * Does nothing when LoadSir is off or the view has been destroyed, since loadService is null
     * then.
     */
    public void showLoadSirCallBack(Class<? extends Callback> cb) {
        if (loadService != null) {
            loadService.showCallback(cb);
        }
    }
}
