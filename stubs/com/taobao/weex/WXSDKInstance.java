// Stand-in for the Weex SDK's page instance, which the uni-app host creates and binds to its
// Activity; the host is not served, so this keeps only the Context that the modules read.
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {

    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
