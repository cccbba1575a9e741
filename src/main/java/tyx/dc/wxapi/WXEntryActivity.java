/*
 * Empty subclass that takes all weixin OAuth callback handling from AbsWXCallbackActivity.
 */
package tyx.dc.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
