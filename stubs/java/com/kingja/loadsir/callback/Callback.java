/* Stand-in for LoadSir (not served by any registry here): one state page (error, empty,
 * loading...) shown by a LoadService in place of the content; subclasses name its layout. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback() {
    }

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /** Inflates a new copy of this state page for parent (not attached to it). */
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}
