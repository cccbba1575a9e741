// Stand-in for the Weex SDK's JS callback (part of the uni-app host, not served): the host hands
// one in with each JS call and passes what invoke gets back to the page's JS function.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);
}
