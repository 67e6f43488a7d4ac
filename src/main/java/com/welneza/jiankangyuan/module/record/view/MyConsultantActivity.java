/*
 * Shows the signed-in customer's consultant: a name, service hours, a picture and a call button.
 * onCreate reads the customer JSON cached in SPUtils, takes its object id and asks the presenter
 * to load the consultant. The presenter answers through getMyConsultant, which switches the
 * LoadSir page and fills the views. onReload repeats the same request. The button dials a field
 * that getMyConsultant may overwrite, so the number dialed depends on whether a result with a
 * number has arrived.
 */
package com.welneza.jiankangyuan.module.record.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVUser;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kingja.loadsir.callback.Callback;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.components.consultant.ConsultantBean;
import com.welneza.jiankangyuan.module.record.persenter.MyConsultantPersent;
import com.welneza.jiankangyuan.uimodule.UICustomerBean;
import com.jalnelix.shared.shared.base.BaseTitleActivity;
import com.jalnelix.shared.shared.base.MvpInterface;
import com.jalnelix.shared.shared.base.options.BaseActivityOptions;
import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.jalnelix.shared.shared.util.image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyConsultantActivity extends BaseTitleActivity<MyConsultantView, MyConsultantPersent>
        implements MvpInterface<MyConsultantView, MyConsultantPersent>, MyConsultantView, Callback.OnReloadListener {

    @BindView(R.id.tv_consultant_time)
    TextView tvConsultantTime;
    @BindView(R.id.tv_consultant_name)
    TextView tvConsultantName;
    @BindView(R.id.iv_consultant_pic)
    ImageView ivConsultantPic;
    @BindView(R.id.bt_consultant_call)
    Button btConsultantCall;

    /**
     * Set only when the cached customer parses. Otherwise it stays null, and onReload then sends
     * nothing.
     */
    private String customerObjId;
    /**
     * Number dialed when the button is pressed. It keeps this initial value until a result carries
     * a non-empty phone number.
     */
    private String phoneNumber = "5550100000";

    @Override
    public BaseActivityOptions setOption() {
        // Turns on the title bar, MVP wiring through createPresneter and createView, and LoadSir
        // pages, with this activity passed as the reload listener.
        return new BaseActivityOptions()
                .openTitle()
                .openMVP(this)
                .openLoadSir(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_consultant);
        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ButterKnife.bind(this);
        showLeftBack();
        setTitleText("");
        // The request is sent only when a user is logged in, the cached JSON is present and it
        // parses to a bean. If any check fails, the screen sends no load request.
        AVUser avUser = AVUser.getCurrentUser();
        if (null != avUser) {
            String userJson = SPUtils.getInstance().getString("SAVE_KEY_USER_CUSTOMER_MY_JSON");
            if (null != userJson) {
                UICustomerBean myCustomerBean = JSONObject.parseObject(userJson, UICustomerBean.class);
                if (myCustomerBean != null) {
                    customerObjId = myCustomerBean.getObjectID();
                    getPresneter().getMyConsultant(customerObjId);
                }
            }
        }
    }

    @OnClick(R.id.bt_consultant_call)
    public void onViewClicked() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse( "tel:" + phoneNumber));
        startActivity(dialIntent);
    }

    @Override
    public void onReload(View v) {
        if (customerObjId != null)
            getPresneter().getMyConsultant(customerObjId);
    }


    @Override
    public MyConsultantPersent createPresneter() {
        return new MyConsultantPersent();
    }

    @Override
    public MyConsultantView createView() {
        return this;
    }

    @Override
    public void getMyConsultant(ConsultantBean result, Exception e) {
        // An error takes priority, then a null result shows the empty page. Only a non-null result
        // fills the views.
        if (e != null) {
            showLoadSirError();
        } else if (result == null) {
            showLoadSirEmpty();
        } else {
            showLoadSirSuccess();
            String showName = "";
            String nickname = result.getNickname();
            String name = result.getName();
            // Nickname wins over name. With nickname "" and name "Li", showName becomes "Li". If
            // both are null or empty, the label keeps its layout text.
            if (nickname != null && !"".equals(nickname)) {
                showName = nickname;
            } else if (name != null && !"".equals(name)) {
                showName = name;
            }
            if (!"".equals(showName)) {
                tvConsultantName.setText("您好,我是您的专属顾问‘“" + showName + "”");
            }
            // Both times are required. Each is formatted as hours and minutes, so a start of 9:05
            // and an end of 17:30 reads "09:05 - 17:30".
            if (result.getStartTime() != null && result.getEndTime() != null) {
                String startTime = TimeUtils.date2String(result.getStartTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
                String endTime = TimeUtils.date2String(result.getEndTime(), new SimpleDateFormat("HH:mm", Locale.getDefault()));
                tvConsultantTime.setText(startTime + " - " + endTime);
            }
            // The image loads only when both the picture object and its URL are present. Otherwise
            // the ImageView keeps what it already shows.
            if (result.getDetailPic() != null) {
                if (result.getDetailPic().getUrl() != null) {
                    ImageLoader.getInstance(GlideApp.with(this))
                            .defaultLoad(result.getDetailPic().getUrl())
                            .into(ivConsultantPic);
                }
            }
            if (result.getPhoneNumber() != null && !"".equals(result.getPhoneNumber())) {
                phoneNumber = result.getPhoneNumber();
            }
        }
    }

}
