/*
 * Empty subclass that takes all weixin payment callback handling from AbsWXPayCallbackActivity.
 */
package tyx.dc.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
