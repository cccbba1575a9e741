/*
 * Checks pieces the uni-app host expects to find beside the plug-in: that both WeChat callback
 * activities are declared in the manifest and close themselves once created, and that the
 * transparent effect module can be bound to a Weex instance and destroyed the way the host does
 * when a page goes away.
 */
package com.elrovex.uniplugin_pdfviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tyx.dc.wxapi.WXEntryActivity;
import tyx.dc.wxapi.WXPayEntryActivity;
import uni.dcloud.io.kj_transparenteffect.TransparentEffectWXModule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HostPartsTest {

    @Test
    public void weChatCallbacksLandInTheirActivities() {
        for (Class<? extends Activity> callback : new Class[]{WXEntryActivity.class, WXPayEntryActivity.class}) {
            Context context = RuntimeEnvironment.getApplication();
            // An explicit intent by class name resolves only when the merged manifest declares
            // that activity.
            Intent intent = new Intent().setClassName(context, callback.getName());
            assertNotNull(context.getPackageManager().resolveActivity(intent, 0));
            // setup runs create, start and resume, so isFinishing reports whether onCreate called
            // finish.
            assertTrue(Robolectric.buildActivity(callback, intent).setup().get().isFinishing());
        }
    }

    @Test
    public void transparentEffectModuleIsCreatedAndDestroyedByTheHost() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKEngine.DestroyableModule module = new TransparentEffectWXModule();
        // The host sets the instance before calling any module method, so destroy runs with it set
        // here too.
        module.mWXSDKInstance = new WXSDKInstance(host);
        module.destroy();
    }
}
