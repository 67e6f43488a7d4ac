/*
 * Binds the consultant screen's three display views and its call button to MyConsultantActivity
 * fields, and routes button clicks to onViewClicked. The button view is also kept in its own
 * field, so unbind can remove the click listener as well as clear the activity's fields.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneza.jiankangyuan.R;

public class MyConsultantActivity_ViewBinding implements Unbinder {
  private MyConsultantActivity target;

  private View btConsultantCallView;

  @UiThread
  public MyConsultantActivity_ViewBinding(MyConsultantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConsultantActivity_ViewBinding(final MyConsultantActivity target, View source) {
    this.target = target;

    target.tvConsultantTime = Utils.findRequiredViewAsType(source, R.id.tv_consultant_time, "field 'tvConsultantTime'", TextView.class);
    target.tvConsultantName = Utils.findRequiredViewAsType(source, R.id.tv_consultant_name, "field 'tvConsultantName'", TextView.class);
    target.ivConsultantPic = Utils.findRequiredViewAsType(source, R.id.iv_consultant_pic, "field 'ivConsultantPic'", ImageView.class);
    // The button is found once as a plain View and then cast, so the same object fills the field
    // and receives the listener. The description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.bt_consultant_call, "field 'btConsultantCall' and method 'onViewClicked'");
    target.btConsultantCall = Utils.castView(view, R.id.bt_consultant_call, "field 'btConsultantCall'", Button.class);
    btConsultantCallView = view;
    // The debouncing listener collapses rapid repeated taps rather than letting each one start the
    // dialer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConsultantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConsultantTime = null;
    target.tvConsultantName = null;
    target.ivConsultantPic = null;
    target.btConsultantCall = null;

    // Removing the listener drops the reference to the activity that the anonymous listener keeps
    // alive through the button.
    btConsultantCallView.setOnClickListener(null);
    btConsultantCallView = null;
  }
}
