/*
 * Activity that WeChat starts with a result intent. onCreate and onNewIntent hand the intent to
 * the SDK, which calls onResp. A pay response is then posted on the default EventBus, and the
 * activity closes on any response.
 */
package com.welneza.jiankangyuan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welneza.jiankangyuan.module.pay.data.EventTransmitBean;

import org.greenrobot.eventbus.EventBus;

/**
 * The WeChat pay callback: WeChat opens it with the pay result, which is posted as
 * EventTransmitBean("WXPayEntryActivity", errCode) (0 paid, -2 cancelled, other failed).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "WEIXIN_APP_ID_PLACEHOLDER");
        // This activity is the handler, so the SDK calls back onReq or onResp from here.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the activity is reused for a later result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventTransmitBean<>("WXPayEntryActivity", resp.errCode));
        }
        // Finishes on every response type, so the activity never stays on screen.
        finish();
    }
}
