// Plain stand-in for DCloud's WeChat sign-in callback activity (a sign-in service, not rebuilt):
// WeChat starts it with the result of a login, which the real one hands to the uni-app runtime;
// this one has no runtime to hand it to, so it only closes.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
