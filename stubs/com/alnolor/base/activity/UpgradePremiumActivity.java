package com.alnolor.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;

/**
 * Stand-in for the maker's billing screen: no store is reached, so it only says that premium
 * can't be bought here. Premium stays off.
 */
public class UpgradePremiumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.inapp_billing_unavailable);
        setContentView(message);
    }
}
