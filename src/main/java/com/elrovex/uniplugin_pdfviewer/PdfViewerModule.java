/*
 * Exposes a script-callable method that turns a JSON options object into intent extras and opens
 * PdfViewerActivity for a result. pdfViewAction stores the callback, checks the path, copies each
 * optional key only when present and non-null, and launches with REQUEST_CODE. Failures that
 * happen before launch are answered on the callback at once. When the activity finishes,
 * onActivityResult reads the code, message and page from the returned intent and invokes the
 * stored callback with them. Only one callback is held, so a second call made before the first
 * result arrives replaces it.
 */
package com.elrovex.uniplugin_pdfviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elrovex.uniplugin_pdfviewer.entity.CatalogueEntity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.List;

public class PdfViewerModule extends WXModule {

    private final String TAG = "PdfViewerModule";
    /**
     * Used to launch the viewer and matched in onActivityResult; the activity also passes it to
     * setResult.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Kept from the latest pdfViewAction call so that the result arriving later can reach the
     * script.
     */
    private JSCallback callback;

    public PdfViewerModule() {

    }

    /**
     * Activity.startActivityForResult接收返回码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {

            if (callback != null) {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("code", data.getStringExtra(Constant.EXTRA_CODE));
                jsonObject.put("msg", data.getStringExtra(Constant.EXTRA_MSG));
                // 0 when the activity sets no page, as on its load-error exit.
                jsonObject.put("curPage", data.getIntExtra(Constant.EXTRA_PAGE, 0));
                callback.invoke(jsonObject);
            }

        } else {
            // Other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * uiThread = true has the bridge run this on the UI thread, where the activity is started.
     */
    @JSMethod(uiThread = true)
    public void pdfViewAction(JSONObject obj, JSCallback callback) {
        // Stored before any check, so even an invalid call replaces the previous callback.
        this.callback = callback;
        // Without an Activity context, nothing is started and the callback is never invoked.
        if (mWXSDKInstance != null && mWXSDKInstance.getContext() instanceof Activity) {

            // A missing or empty path is answered at once with code "1".
            if (!obj.containsKey("path") || TextUtils.isEmpty(obj.getString("path"))) { // 参数错误
                if (callback != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code", "1");
                    jsonObject.put("msg", "path无效");
                    callback.invoke(jsonObject);
                }
                return;
            }

            try {

                Intent intent = new Intent(mWXSDKInstance.getContext(),PdfViewerActivity.class);

                intent.putExtra(Constant.EXTRA_PATH, obj.getString("path"));

                // An absent isHorizontal is written explicitly as false.
                if (obj.containsKey("isHorizontal"))
                    intent.putExtra(Constant.EXTRA_IS_HORI, obj.getBooleanValue("isHorizontal"));
                else intent.putExtra(Constant.EXTRA_IS_HORI, false);

                // A title is passed only when it is non-empty; otherwise the activity builds one
                // from the file name.
                if (obj.containsKey("naviTitle") && !TextUtils.isEmpty(obj.getString("naviTitle")))
                    intent.putExtra(Constant.EXTRA_TITLE, obj.getString("naviTitle"));

                // When absent or null, the extra is left out and the activity's default of showing
                // the title applies.
                if (obj.containsKey("isShowNaviTitle") && obj.getBoolean("isShowNaviTitle") != null)
                    intent.putExtra(Constant.EXTRA_IS_SHOW_NAVI_TITLE, obj.getBooleanValue("isShowNaviTitle"));

                // Passed to the viewer as its starting page index.
                if (obj.containsKey("defaultPage") && obj.getInteger("defaultPage") != null)
                    intent.putExtra(Constant.EXTRA_DEFAULT_PAGE, obj.getInteger("defaultPage").intValue());

                if (obj.containsKey("totalPage") && obj.getInteger("totalPage") != null)
                    intent.putExtra(Constant.EXTRA_TOTALPAGE, obj.getInteger("totalPage"));

                if (obj.containsKey("isHasVipLimited") && obj.getBoolean("isHasVipLimited") != null)
                    intent.putExtra(Constant.EXTRA_ISHASVIPLIMITED, obj.getBoolean("isHasVipLimited"));

                if (obj != null
                        && obj.containsKey("pagesLimited")
                        && obj.getJSONArray("pagesLimited") != null
                        && obj.getJSONArray("pagesLimited").size() > 0) {

                    // An element that is not an Integer makes toArray throw ArrayStoreException,
                    // and a null element fails when unboxed below; both are reported by the catch
                    // as code "2".
                    Integer[] oj = obj.getJSONArray("pagesLimited").toArray(new Integer[0]);
                    int[] pagesLimited = new int[oj.length];
                    for (int i = 0; i < oj.length; i++) {
                        pagesLimited[i] = oj[i];
                    }

                    intent.putExtra(Constant.EXTRA_PAGESLIMITED, pagesLimited);
                }

                // Entries need no page or level: a missing page becomes -1 and a missing
                // titleLevel becomes 0.
                if (obj != null && obj.containsKey("catalogue")
                        && obj.getJSONArray("catalogue") != null && obj.getJSONArray("catalogue").size() > 0) {

                    List<CatalogueEntity> list = new ArrayList<>();
                    for (int i = 0; i < obj.getJSONArray("catalogue").size(); i++) {
                        JSONObject jsonObject = obj.getJSONArray("catalogue").getJSONObject(i);
                        CatalogueEntity entity = new CatalogueEntity();
                        entity.setTitle(jsonObject.getString("title"));

                        if (jsonObject.containsKey("page"))
                            entity.setPage(jsonObject.getIntValue("page"));
                        else entity.setPage(-1);

                        if (jsonObject.containsKey("titleLevel"))
                            entity.setTitleLevel(jsonObject.getIntValue("titleLevel"));
                        else entity.setTitleLevel(0);

                        list.add(entity);
                    }

                    intent.putParcelableArrayListExtra(Constant.EXTRA_CATALOGUE, (ArrayList<? extends Parcelable>) list);
                }

                ((Activity) mWXSDKInstance.getContext()).startActivityForResult(intent, REQUEST_CODE);

            } catch (Exception e) {
                if (callback != null) {
                    JSONObject jsonObject = new JSONObject();
                    // Failures while building or launching answer code "2" with the exception
                    // message; the activity also uses "2" for load errors.
                    jsonObject.put("code", "2");
                    jsonObject.put("msg", e.getMessage());
                    callback.invoke(jsonObject);
                }
            }
        }
    }
}
