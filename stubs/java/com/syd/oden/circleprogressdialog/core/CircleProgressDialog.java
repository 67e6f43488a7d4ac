/* Stand-in for CircleProgressDialog (not served by any registry here): a spinning progress
 * dialog, shown and dismissed on demand. */
package com.syd.oden.circleprogressdialog.core;

import android.app.ProgressDialog;
import android.content.Context;

public class CircleProgressDialog {

    private final ProgressDialog mDialog;

    public CircleProgressDialog(Context context) {
        mDialog = new ProgressDialog(context);
        mDialog.setIndeterminate(true);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
    }

    public void showDialog() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
