// Stand-in for the Weex SDK's module base class (part of the uni-app host, not served): the host
// sets mWXSDKInstance when it creates a module and routes its Activity's results to it.
package com.taobao.weex.common;

import android.content.Intent;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
