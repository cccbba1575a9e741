/*
 * Weex module whose destroy is empty, so destroying it releases nothing.
 */
package uni.dcloud.io.kj_transparenteffect;

import com.taobao.weex.WXSDKEngine;

public class TransparentEffectWXModule extends WXSDKEngine.DestroyableModule{

    @Override
    public void destroy() {
    }
}
