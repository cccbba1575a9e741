/*
 * Covers the module side of the plug-in. pdfViewAction either turns the JS options into intent
 * extras and starts PdfViewerActivity for a result, or answers the callback at once with an error
 * code and starts nothing. onActivityResult turns the viewer's result into the callback object
 * with code, msg and curPage. Each test replays the host by calling the module as JS would, then
 * passing the viewer's result back by hand.
 */
package com.elrovex.uniplugin_pdfviewer;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elrovex.uniplugin_pdfviewer.entity.CatalogueEntity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

import static com.elrovex.uniplugin_pdfviewer.Constant.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerModuleTest extends ViewerTestSupport {

    @Test
    public void viewerResultReachesTheCallback() throws Exception {
        String path = pdf("report.pdf", 3).getAbsolutePath();
        IntentForResult started = call("{path:'" + path + "'}");
        // The viewer is started for a result under the module's request code, which is then handed
        // back with that result.
        assertEquals(PdfViewerModule.REQUEST_CODE, started.requestCode);
        assertEquals(PdfViewerActivity.class.getName(), started.intent.getComponent().getClassName());

        PdfViewerActivity viewer = start(started.intent);
        assertEquals("1/3", text(viewer, R.id.tv_page));
        ((PDFView) viewer.findViewById(R.id.pdfView)).jumpTo(1);
        viewer.onBackPressed();

        ShadowActivity shadow = shadowOf(viewer);
        assertTrue(viewer.isFinishing());
        // The host would route the viewer's result to the module; here the test does it with the
        // same three values.
        module.onActivityResult(started.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        JSONObject answer = answers.get(0);
        assertEquals("0", answer.getString("code"));
        assertEquals("success", answer.getString("msg"));
        // curPage carries the viewer's zero-based page, here the 1 that jumpTo set.
        assertEquals(1, answer.getIntValue("curPage"));
    }

    @Test
    public void missingOrEmptyPathAnswersCode1AndStartsNothing() {
        assertNull(call("{naviTitle:'x'}"));
        assertNull(call("{path:''}"));
        // Each bad call answers the callback exactly once, and null shows that no activity was
        // started.
        assertEquals(2, answers.size());
        for (JSONObject answer : answers) {
            assertEquals("1", answer.getString("code"));
            assertEquals("path无效", answer.getString("msg"));
        }
    }

    @Test
    public void optionsArriveAsTheExtrasTheViewerReads() {
        Intent intent = call("{path:'/sdcard/a.pdf', naviTitle:'Report', isShowNaviTitle:false,"
                + " defaultPage:2, isHorizontal:true, totalPage:9, isHasVipLimited:true,"
                + " pagesLimited:[0,2], catalogue:[{title:'One', page:1, titleLevel:1}, {title:'Two'}]}").intent;
        // Every option is expected to arrive as its own extra, typed as the viewer reads it.
        assertEquals("/sdcard/a.pdf", intent.getStringExtra(EXTRA_PATH));
        assertEquals("Report", intent.getStringExtra(EXTRA_TITLE));
        assertFalse(intent.getBooleanExtra(EXTRA_IS_SHOW_NAVI_TITLE, true));
        assertEquals(2, intent.getIntExtra(EXTRA_DEFAULT_PAGE, 0));
        assertTrue(intent.getBooleanExtra(EXTRA_IS_HORI, false));
        assertEquals(9, intent.getIntExtra(EXTRA_TOTALPAGE, -1));
        assertTrue(intent.getBooleanExtra(EXTRA_ISHASVIPLIMITED, false));
        assertArrayEquals(new int[]{0, 2}, intent.getIntArrayExtra(EXTRA_PAGESLIMITED));

        ArrayList<CatalogueEntity> catalogue = intent.getParcelableArrayListExtra(EXTRA_CATALOGUE);
        assertEquals(2, catalogue.size());
        assertEquals("One", catalogue.get(0).getTitle());
        assertEquals(1, catalogue.get(0).getPage());
        assertEquals(1, catalogue.get(0).getTitleLevel());
        // A catalogue entry without page or titleLevel is expected with page -1 and level 0.
        assertEquals(-1, catalogue.get(1).getPage());
        assertEquals(0, catalogue.get(1).getTitleLevel());
        // Nothing is answered while the viewer is open; the callback waits for its result.
        assertTrue(answers.isEmpty());
    }

    @Test
    public void badOptionAnswersCode2AndStartsNothing() {
        // A null inside pagesLimited cannot become an int array, so the call is expected to answer
        // code "2" without starting the viewer.
        assertNull(call("{path:'/sdcard/a.pdf', pagesLimited:[0,null]}"));
        assertEquals("2", answers.get(0).getString("code"));
    }
}
