package com.elrovex.uniplugin_pdfviewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the uni-app host under Robolectric and runs the plug-in on the JSON options
 * given as -Doptions, printing what the JS callback receives. Not part of the plain test run:
 * mvn test -Dtest=HostExample -Doptions='{"path":"/abs/file.pdf"}'
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample extends ViewerTestSupport {

    @Test
    public void run() {
        // With the default "{}" there is no path, so the module answers code 1 and starts nothing.
        // Only the callback line prints.
        String options = System.getProperty("options", "{}");
        System.out.println("pdfViewAction " + options);
        IntentForResult started = call(options);
        if (started != null) {
            PdfViewerActivity viewer = start(started.intent);
            // A viewer whose file failed to load has already finished, so its views are not read.
            if (!viewer.isFinishing()) {
                System.out.println("title: " + text(viewer, R.id.toolbar_title));
                System.out.println("page label: " + text(viewer, R.id.tv_page));
                viewer.onBackPressed();
            }
            ShadowActivity shadow = shadowOf(viewer);
            // Robolectric does not route the result back to the host, so it is handed to the
            // module by hand, as the host would.
            module.onActivityResult(started.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        System.out.println("callback: " + answers);
    }
}
