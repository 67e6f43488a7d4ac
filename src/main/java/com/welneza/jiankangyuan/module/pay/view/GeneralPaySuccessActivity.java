/*
 * Confirmation screen shown after a payment. It posts an EventBus event when it opens. Its buttons
 * either post a "Home" or an "Order" event for other subscribers and then close, or open the phone
 * dialer. The order bean is present only when the caller put it in the extras, which
 * GeneralPayActivity does for GJ_Order.
 */
package com.welneza.jiankangyuan.module.pay.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.welneza.jiankangyuan.R;
import com.welneza.jiankangyuan.module.pay.data.OrderPayInfoBean;
import com.welneza.jiankangyuan.utils.event.EventBean;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class GeneralPaySuccessActivity extends AppCompatActivity {

    private Button btReturn;
    private Button btCall;
    private Button btOrder;

    /**
     * Null when the screen opens without the bean; the Order button then posts a null payload.
     */
    private Serializable orderPayInfoBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_activity);

        btReturn = findViewById(R.id.pay_bt_success_return);
        btCall = findViewById(R.id.pay_bt_success_call);
        btOrder = findViewById(R.id.pay_bt_success_checkorder);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("OrderPayInfoBean") != null) {
            orderPayInfoBean = bundle.getSerializable("OrderPayInfoBean");
        }

        // Posted once on creation, before any button is pressed, so subscribers learn that this
        // screen has opened.
        EventBus.getDefault().post(new EventBean<>("GeneralPaySuccessActivity"));

        btReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBean<>("GeneralPaySuccessActivity", "Home"));
                finish();
            }
        });

        btCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer; it needs no call permission, and the user
                // places the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                startActivity(dialIntent);
            }
        });

        btOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBean<>("GeneralPaySuccessActivity", "Order",
                        ((OrderPayInfoBean) orderPayInfoBean)));
                finish();
            }
        });

    }
}
