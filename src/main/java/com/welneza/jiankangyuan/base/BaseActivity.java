/*
 * Creates each activity's presenter and view pair through the abstract factory methods and ties
 * the presenter's attachment to the activity's lifetime. Subclasses that have no presenter return
 * true from closeMvp().
 */
package com.welneza.jiankangyuan.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity base: unless closeMvp() is true, the presenter is created and attached right after
 * super.onCreate and detached on destroy.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    /**
     * Null when closeMvp() returned true and after onDestroy, so subclasses must check it in those
     * cases.
     */
    private P presneter;

    public abstract P createPresneter();

    public abstract V createView();

    protected abstract boolean closeMvp();

    public P getPresneter() {
        return presneter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // closeMvp() and both factories run inside onCreate, so they must not depend on state the
        // subclass sets up later in its own onCreate.
        if (!closeMvp()) {
            presneter = createPresneter();
            presneter.attachView(createView());
        }
    }

    @Override
    protected void onDestroy() {
        // Also covers activities that never made a presenter because closeMvp() was true.
        if (presneter != null) {
            presneter.detachView();
            presneter = null;
        }
        super.onDestroy();
    }
}
