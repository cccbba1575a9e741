package com.elrovex.uniplugin_pdfviewer;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.barteksc.pdfviewer.PDFView;
import com.taobao.weex.WXSDKInstance;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host: a Weex instance bound to an Activity, the module that JS calls, and the viewer
 * started from the intent the module asked for.
 */
public abstract class ViewerTestSupport {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Field initializers run before the constructor, so host exists when the instance is bound.
     * JUnit builds a fresh object per test, so answers start empty.
     */
    protected final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    protected final PdfViewerModule module = new PdfViewerModule();
    /** What the JS callback received, in order. */
    protected final List<JSONObject> answers = new ArrayList<>();

    protected ViewerTestSupport() {
        // Does what the host does when it creates a module. The module reads the Context from this
        // instance to start the viewer.
        module.mWXSDKInstance = new WXSDKInstance(host);
    }

    protected File pdf(String name, int pages) throws Exception {
        File file = new File(folder.getRoot(), name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                // Blank A4 pages are enough, since the viewer path reads only page count and
                // sizes.
                document.addPage(new PDPage(PDRectangle.A4));
            }
            document.save(file);
        }
        return file;
    }

    /** Calls pdfViewAction as JS would and returns what it started for a result, or null. */
    protected IntentForResult call(String options) {
        // fastjson accepts the single-quoted strings and bare keys that the tests write.
        module.pdfViewAction(JSON.parseObject(options), data -> answers.add((JSONObject) data));
        // Takes the started activity off the queue, so each call sees only its own. Gives null
        // when nothing was started.
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /** Opens the viewer on the intent the module built and waits until the document has loaded. */
    protected PdfViewerActivity open(String options) {
        // Only for options that start the viewer. Otherwise call returns null and this throws.
        return start(call(options).intent);
    }

    protected static PdfViewerActivity start(Intent intent) {
        PdfViewerActivity activity = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();
        awaitDocument(activity);
        return activity;
    }

    protected static void awaitDocument(PdfViewerActivity activity) {
        PDFView pdfView = activity.findViewById(R.id.pdfView);
        long end = System.currentTimeMillis() + 10000;
        // Idles the main looper until pages appear, the activity finishes after a load error, or
        // 10 seconds pass.
        while (pdfView.getPageCount() == 0 && !activity.isFinishing()
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        // On timeout this fails with "document loaded".
        assertTrue("document loaded", pdfView.getPageCount() > 0 || activity.isFinishing());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
