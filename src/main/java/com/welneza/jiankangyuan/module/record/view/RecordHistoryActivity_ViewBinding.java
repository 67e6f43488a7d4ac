/*
 * Binds RecordHistoryActivity's rcvRecordHistory field to the RecyclerView found in a view tree,
 * and clears the field again on unbind. The one-argument constructor uses the window's decor view
 * as that tree, so the activity's content must already be set.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneza.jiankangyuan.R;

public class RecordHistoryActivity_ViewBinding implements Unbinder {
  private RecordHistoryActivity target;

  @UiThread
  public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordHistoryActivity_ViewBinding(RecordHistoryActivity target, View source) {
    this.target = target;

    target.rcvRecordHistory = Utils.findRequiredViewAsType(source, R.id.rcv_record_history, "field 'rcvRecordHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordHistoryActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecordHistory = null;
  }
}
