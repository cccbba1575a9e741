/*
 * Intent extra keys shared by the module, which fills the launch extras, and the viewer activity,
 * which reads them and puts a code, a message and a page on its result.
 */
package com.elrovex.uniplugin_pdfviewer;

public interface Constant {

    String EXTRA_PATH = "extra_path";
    String EXTRA_DEFAULT_PAGE = "extra_default_page";
    String EXTRA_IS_HORI = "extra_is_hori";
    String EXTRA_ISHASVIPLIMITED = "extra_is_has_vip_limited";
    String EXTRA_TITLE = "extra_title";
    String EXTRA_CODE = "extra_code";
    String EXTRA_MSG = "extra_msg";
    String EXTRA_PAGE = "extra_page";
    String EXTRA_CATALOGUE = "extra_catalogue";
    String EXTRA_IS_SHOW_NAVI_TITLE = "extra_isShowNaviTitle";
    String EXTRA_PAGESLIMITED = "extra_pages_limited";
    String EXTRA_TOTALPAGE = "extra_total_page";
}
