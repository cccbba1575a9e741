// Plain stand-in for DCloud's WeChat Pay callback activity (a billing service, not rebuilt):
// WeChat starts it with the result of a payment, which the real one hands to the uni-app runtime;
// this one has no runtime to hand it to, so it only closes.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
