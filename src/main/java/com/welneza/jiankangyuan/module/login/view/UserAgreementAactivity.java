/*
 * Shows the agreement layout and finishes the activity when the back icon is tapped.
 */
package com.welneza.jiankangyuan.module.login.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.welneza.jiankangyuan.R;

/**
 * 用户协议: shows the user agreement; the back icon closes it, as does the back key.
 */
public class UserAgreementAactivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_activity);
        // The lookup expects iv_agreement_back in user_agreement_activity; without it this line
        // throws a NullPointerException.
        findViewById(R.id.iv_agreement_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
