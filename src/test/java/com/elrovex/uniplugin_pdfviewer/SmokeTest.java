package com.elrovex.uniplugin_pdfviewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest extends ViewerTestSupport {
    @Test
    public void opens() throws Exception {
        String path = pdf("annualreport.pdf", 3).getAbsolutePath();
        PdfViewerActivity a = open("{path:'" + path + "'}").get();
        assertEquals("1/3", text(a, R.id.tv_page));
        assertEquals("an...rt.pdf", text(a, R.id.toolbar_title));
    }
}
