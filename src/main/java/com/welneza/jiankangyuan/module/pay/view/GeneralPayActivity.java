/*
 * Payment screen for an existing order. It reads an OrderPayInfoBean from the intent, fetches that
 * order from the backend, shows its price and a countdown to 15 minutes after the order's
 * creation, and lets the user pay through WeChat or cancel. A WeChat payment goes from a
 * unified-order HTTP request to a PayReq sent through IWXAPI. The result comes back later as an
 * EventBus event, and code 0 opens GeneralPaySuccessActivity. The order fields are filled only by
 * the lookup callback, and pastDue, set when the countdown ends, turns both the pay button and the
 * cancel dialog into a plain close.
 */
package com.welneza.jiankangyuan.module.pay.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.GetCallback;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.app.AppConstant;
import com.welneza.jiankangyuan.module.pay.data.AliPayResult;
import com.welneza.jiankangyuan.module.pay.data.EventTransmitBean;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.module.pay.data.WeiXinPayBean;
import com.welneza.jiankangyuan.utils.http.OKHttpUtils;
import com.welneza.jiankangyuan.utils.http.callback.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralPayActivity extends AppCompatActivity {

    private final String TAG = "PAY";

    /**
     * Validity window of an order in milliseconds: 15 * 60 * 1000 = 900000, that is 15 minutes
     * after createdAt.
     */
    private final int INTERVAL_TIME = 15 * 60 * 1000;
    /**
     * Message.what that sendPayAli's worker thread sets so AliPayHandler can recognise the PayTask
     * result.
     */
    private static final int SDK_PAY_FLAG = 1001;

    /**
     * Shown while a cancel request runs. onCancleOrder acts only while it is non-null, and
     * onDestroy nulls it.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown while the order lookup runs. The lookup callback treats null as a sign that the screen
     * was already destroyed.
     */
    private ProgressDialog loadingDialog;
    private CountDownTimer countDownTimer;

    /*UI*/
    private TextView tvPayTime;
    private TextView tvPayTimeDec;
    private TextView priceTv;
    private TextView bottomTv;
    private ImageView skillOut;
    private RadioButton rbWx;
    private RadioButton rbZfb;

    /**
     * Set only by the countdown's onFinish. Once true, the pay button and the back key show the
     * expired text, and confirming only finishes the screen.
     */
    private boolean pastDue = false;

    private OrderPayInfoBean orderPayInfoBean;

    /**
     * These fields are filled in getOrderData; they stay null or 0 until the lookup callback
     * succeeds.
     */
    private String orderClassName;
    private String orderId;
    private String paymentId;
    /**
     * String.valueOf(dbprice), so 12.5 is shown as "12.5".
     */
    private String totalprice;
    /**
     * Short code sent as projectName. It stays null for a class name that the switch does not
     * match.
     */
    private String prj;
    /**
     * Order total in yuan as read from the backend. It is turned into fen only when the WeChat
     * request is built.
     */
    private double dbprice;
    /*  Wechat  */
    private final String WeiXin_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";

    /**
     * Created in initWechat. sendPayRequest uses it to hand the PayReq to the WeChat app.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);

        // Registered here and unregistered in onDestroy, so eventToPay gets the WeChat result only
        // while this screen exists.
        EventBus.getDefault().register(this);
        // Views are bound first because initData starts the lookup whose callback writes priceTv
        // and bottomTv.
        initView();
        initData();
        initWechat();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dismissing and nulling the dialogs also marks the screen as destroyed for the async
        // callbacks. Cancelling the timer stops onTick from updating views after destruction.
        super.onDestroy();
        Log.i(TAG, "-----onDestroy-----");
        EventBus.getDefault().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and sent to the cancel dialog, so the user cannot leave without
        // confirming.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancleDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvPayTimeDec = findViewById(R.id.tv_pay_time_dec);
        priceTv = findViewById(R.id.price_tv);
        bottomTv = findViewById(R.id.bottom_tv);
        skillOut = findViewById(R.id.skill_out);
        rbWx = findViewById(R.id.rb_wx);
        rbZfb = findViewById(R.id.rb_zfb);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without the bean there is nothing to pay, so the screen closes at once.
        if (bundle != null && bundle.getSerializable("OrderPayInfoBean") != null) {
            orderPayInfoBean = (OrderPayInfoBean) bundle.getSerializable("OrderPayInfoBean");
            // The loading dialog cannot be cancelled by the user; only the lookup callback
            // dismisses it.
            loadingDialog = ProgressDialog.show(this, "正在加载数据", null, true, false);
            getOrderData(orderPayInfoBean);
        } else {
            finish();
        }
    }

    private void initWechat() {
        api = WXAPIFactory.createWXAPI(this, WeiXin_APP_ID);
    }

    private void initListener() {

        skillOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancleDialog();
            }
        });

        bottomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: an expired order wins over any selected method, and the
                // Alipay option only shows a toast.
                if (pastDue) {
                    showCancleDialog();
                } else if (rbZfb.isChecked()) {
                    ToastUtils.showShort("支付宝支付暂未开通");
                } else if (rbWx.isChecked()) {
                    if (orderPayInfoBean == null)
                        return;

                    // Converts yuan to fen and rounds up, because an integer amount is sent:
                    // 12.345 becomes 1234.5 and then 1235. Going through BigDecimal of the decimal
                    // string avoids binary drift, since plain 1.1 * 100 gives 110.00000000000001,
                    // which ceil would turn into 111.
                    Double wxprice = new java.math.BigDecimal(String.valueOf(dbprice)).movePointRight(2).doubleValue();
                    double paceil = Math.ceil(wxprice);
                    // The pattern prints no grouping and no trailing ".0", so 1235.0 is sent as
                    // "1235".
                    String priceF = "###################.###########";
                    DecimalFormat df = new DecimalFormat(priceF);
                    String orderPrice = df.format(paceil);

                    HttpParams params = new HttpParams();
                    params.put("body", "lztogether");
                    params.put("bookingNo", orderId);
                    params.put("totalFee", orderPrice);
                    params.put("paymentId", paymentId);
                    params.put("projectName", prj);
                    params.put("payType", "hybrid");

                    // The server creates the prepay order. Its response carries the signed fields
                    // that sendPayRequest copies into the PayReq.
                    OKHttpUtils.get(GeneralPayActivity.this, AppConstant.BASE + "wx_unified_order", params, new JsonCallback<WeiXinPayBean>() {
                        @Override
                        public void onSuccess(Response<WeiXinPayBean> response) {
                            WeiXinPayBean weiXinPayBean = response.body();
                            // A null body ends the flow silently, with no toast.
                            if (weiXinPayBean == null) {
                                return;
                            }
                            toWeiXinOrderSuccess(weiXinPayBean);
                        }

                        @Override
                        public void onError(Response<WeiXinPayBean> response) {
                            super.onError(response);
                            ToastUtils.showShort("支付失败");
                            Logger.i("微信统一订单接口失败:" + response.getException());
                        }
                    });

                } else {
                    ToastUtils.showShort("其他支付");
                }
            }
        });

        // The two radio buttons are not grouped, so each listener unchecks the other to keep at
        // most one of them selected.
        rbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbZfb.setChecked(false);
                }
            }
        });
        rbZfb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rbWx.setChecked(false);
                }
            }
        });

    }

    /**
     * Copies the bean's ids into the fields that the pay and cancel actions use later. It then
     * fetches the order by objectId from the class named in the bean.
     */
    private void getOrderData(OrderPayInfoBean orderPayInfoBean) {
        orderClassName = orderPayInfoBean.getClassName();
        orderId = orderPayInfoBean.getOrderId();
        paymentId = orderPayInfoBean.getPayId();
        AVQuery<AVObject> query = AVQuery.getQuery(orderClassName);
        query.getInBackground(orderId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (loadingDialog == null) { // onDestroy has run: the screen is closed
                    return;
                }
                loadingDialog.dismiss();
                if (e != null) {
                    ToastUtils.showShort("订单信息获取失败");
                    // Without the order there is neither a price nor an expiry, so the screen
                    // closes.
                    finish();
                } else {
                    // Reset so that an unmatched class name shows a price of 0.0.
                    dbprice = 0;
                    // Only the price key and the project code differ per class; JOY_Match reads
                    // the lower-case key "totalprice".
                    switch (orderClassName) {
                        case "JOY_Match":
                            prj = "joy";
                            dbprice = avObject.getDouble("totalprice");

                            break;
                        case "GJ_Order":
                            prj = "gj";
                            dbprice = avObject.getDouble("totalPrice");

                            break;
                        case "EC_Order":
                            prj = "ec";
                            dbprice = avObject.getDouble("totalPrice");

                            break;
                    }
                    totalprice = String.valueOf(dbprice);
                    String priceStr = getResources().getString(R.string.pay_renminbi) + totalprice;
                    priceTv.setText(priceStr);

                    String bottomStr = getResources().getString(R.string.pay_sure_pay) + totalprice + getResources().getString(R.string.pay_yuan);
                    bottomTv.setText(bottomStr);

                    // Expiry is counted from the backend creation time, not from when this screen
                    // opened.
                    Date createdAt = avObject.getCreatedAt();
                    initDownTime(createdAt);
                }
            }
        });
    }

    /**
     * Before expiry, confirming starts the backend cancel and keeps the screen open until
     * onCancleOrder reports back. After expiry it only finishes, with no backend call.
     */
    private void showCancleDialog() {
        String msg = "确认取消支付?";
        if (pastDue) {
            msg = "订单已过期,确认取消支付?";
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!pastDue) {
                    progressDialog = ProgressDialog.show(GeneralPayActivity.this, "正在取消订单", null, true, false);
                    updataMatchCancle(orderId);
                } else {

                    finish();
                }
                dialog.cancel();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).show();
    }


    private void toWeiXinOrderSuccess(WeiXinPayBean wxPayBean) {
        sendPayRequest(wxPayBean);
    }


    /**
     * Example: an order created at 10:00:00 and viewed at 10:05:30 has an end of 10:15:00, which
     * leaves 570000 ms.
     */
    private void initDownTime(Date creatAtDate) {
        //订单在创建时间之后的 INTERVAL_TIME 毫秒内有效
        Date endDate = new Date(creatAtDate.getTime() + INTERVAL_TIME);
        long differenceTime = TimeUtils.getTimeSpanByNow(endDate, TimeConstants.MSEC);
        Log.i("PAY", "creatAtDate:" + creatAtDate.getTime() + "   endDate:" + endDate.getTime() + " differenceTime:" + differenceTime);
        //距离过期时间的剩余时长（毫秒）
        countTime(differenceTime);
    }

    /**
     * Asks the cloud function to cancel the order with id matchID before payment. The result,
     * whether success or error, goes to onCancleOrder.
     */
    public void updataMatchCancle(String matchID) {
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("objectId", matchID);
        paramsMap.put("opcode", "cancelbeforepay");

        AVCloud.callFunctionInBackground("gj_order_op", paramsMap, new FunctionCallback<Object>() {
            public void done(Object object, AVException e) {
                onCancleOrder(e);
            }
        });
    }

    /**
     * Only appId is set locally and packageValue is a fixed string the WeChat SDK expects for app
     * payments. All other values come from the server's signed response.
     */
    private void sendPayRequest(WeiXinPayBean wxPayBean) {
        PayReq request = new PayReq();
        request.appId = WeiXin_APP_ID;
        request.partnerId = wxPayBean.getPartnerid();
        request.prepayId = wxPayBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayBean.getNoncestr();
        request.timeStamp = wxPayBean.getTimestamp();
        request.sign = wxPayBean.getSign();
        Log.i("PAY", "wxPayBean:" + wxPayBean.toString());
        api.sendReq(request);
    }

    /**
     * A remaining time of 1000 ms or less starts no timer, and that includes an already passed
     * end, so onFinish never runs in that case.
     */
    private void countTime(long differenceTime) {
        if (differenceTime <= 1000) {
            return;
        }
        countDownTimer = new CountDownTimer(differenceTime, 1000) {

            @Override
            public void onTick(long milliSecond) {
                // Formats the remaining milliseconds as minutes and seconds, which is enough for a
                // 15-minute window.
                String nowTime = TimeUtils.millis2String(milliSecond, new SimpleDateFormat("mm:ss", Locale.CHINA));
                tvPayTime.setText(nowTime);
            }

            @Override
            public void onFinish() {
                tvPayTime.setVisibility(View.GONE);
                tvPayTimeDec.setText("订单已过期");
                countDownTimer.cancel();
                pastDue = true;
            }
        };
        countDownTimer.start();

    }

    /**
     * Acts only while the cancel dialog exists, so a result that arrives after onDestroy does
     * nothing. On failure the screen stays open and the user can try again.
     */
    private void onCancleOrder(AVException e) {
        if (progressDialog != null) {
            progressDialog.cancel();
            if (e != null) {
                ToastUtils.showShort("订单取消失败");
                return;
            }
            ToastUtils.showShort("订单取消成功");
            finish();
        }
    }

    public void toWeiXinOrderError() {
        Log.i(TAG, "微信支付失败");
        ToastUtils.showShort("微信支付失败");
    }


    /**
     * Runs on the main thread and ignores events from other senders. Code 0 counts as paid, -2
     * means the user backed out and is only logged, and any other code shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToPay(EventTransmitBean<Integer> data) {
        if ("WXPayEntryActivity".equals(data.getFromName())) {
            Integer weixinCode = data.getData();
            if (weixinCode == 0) {
                checkPayOrderSuccess();
            } else if (weixinCode == -2) {
                Logger.i("用户取消支付");
            } else {
                ToastUtils.showShort("支付失败");
            }
        }
    }

    /**
     * For GJ_Order the bean is forwarded so the success screen can attach it to its "Order" event.
     * Other classes open that screen without extras. In both cases this screen then finishes.
     */
    public void checkPayOrderSuccess() {
        Log.i(TAG, "订单支付查询成功:");
        String isSuccess = "支付成功";
        if ("支付成功".equals(isSuccess)) {
            if ("GJ_Order".equals(orderClassName)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("OrderPayInfoBean", orderPayInfoBean);
                ActivityUtils.startActivity(bundle, GeneralPaySuccessActivity.class);
            } else {
                ActivityUtils.startActivity(GeneralPaySuccessActivity.class);
            }
            finish();
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    public void checkPayOrderError(Exception e) {
        Log.i(TAG, "订单支付失败:" + e.getMessage());
        ToastUtils.showShort("订单支付查询失败");
    }

    public void toAliOrderSuccess(String orderInfo) {
        sendPayAli(orderInfo);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the
     * result map to aliPayHandler.
     */
    private void sendPayAli(final String orderInfos) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(GeneralPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfos, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Handler() takes the looper of the thread that builds the activity, which is the main thread,
     * so handleMessage runs there.
     */
    private AliPayHandler aliPayHandler = new AliPayHandler(this);

    private static class AliPayHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep a finished activity alive.
         */
        private WeakReference<GeneralPayActivity> mActivity;

        AliPayHandler(GeneralPayActivity mActivity) {
            this.mActivity = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // checkPayOrderSuccess runs first whatever the status is. It opens the success
                // screen and finishes this one, and the toast then reports the status.
                case SDK_PAY_FLAG: {
                    mActivity.get().checkPayOrderSuccess();
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i("Pay", "Pay:" + resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mActivity.get(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mActivity.get(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void toAliOrderError(Throwable e) {
        Log.i(TAG, "支付宝支付失败:" + e.getMessage());
        ToastUtils.showShort("支付宝支付失败");
    }
}
