/*
 * Drives PdfViewerActivity through its on-screen controls. Each test writes a blank A4 PDF with
 * the given page count, starts the viewer on the intent the module builds from the JSON options,
 * and waits until the document has loaded or the activity has finished. It then checks the
 * viewer's state by the visibility and text of its views, the PDFView's page, direction and zoom,
 * and the result intent. Clicks idle the main looper so that work posted by a click has run before
 * the asserts.
 */
package com.elrovex.uniplugin_pdfviewer;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import static com.elrovex.uniplugin_pdfviewer.Constant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerActivityTest extends ViewerTestSupport {

    /**
     * The options text is appended after the path entry, so it must begin with a comma or be
     * empty: ",defaultPage:2" gives {path:'…/a.pdf',defaultPage:2}.
     */
    private PdfViewerActivity openPdf(String name, int pages, String options) throws Exception {
        String path = pdf(name, pages).getAbsolutePath();
        return open("{path:'" + path + "'" + options + "}");
    }

    private static int visibility(PdfViewerActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static PDFView pdfView(PdfViewerActivity activity) {
        return activity.findViewById(R.id.pdfView);
    }

    private static void click(PdfViewerActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void titleComesFromTheOptionOrTheFileName() throws Exception {
        PdfViewerActivity longName = openPdf("annualreport.pdf", 3, "");
        // The 16-character file name is expected as its first two and last six characters around
        // an ellipsis; "short.pdf", at 9 characters, is expected whole.
        assertEquals("an...rt.pdf", text(longName, R.id.toolbar_title));
        assertEquals(View.VISIBLE, visibility(longName, R.id.toolbar_title));

        assertEquals("short.pdf", text(openPdf("short.pdf", 1, ""), R.id.toolbar_title));

        PdfViewerActivity titled = openPdf("b.pdf", 1, ",naviTitle:'Report',isShowNaviTitle:false");
        assertEquals("Report", text(titled, R.id.toolbar_title));
        // With isShowNaviTitle false the given title is still set but INVISIBLE, so the toolbar
        // keeps its space.
        assertEquals(View.INVISIBLE, visibility(titled, R.id.toolbar_title));
    }

    @Test
    public void defaultPageDirectionAndTotalPageShowInTheLabel() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 5, ",defaultPage:2,totalPage:10,isHorizontal:true");
        // defaultPage is zero-based, so 2 opens page 3, while the total shown comes from totalPage
        // (10) rather than the five pages in the file.
        assertEquals("3/10", text(activity, R.id.tv_page));
        assertFalse(pdfView(activity).isSwipeVertical());
        // This top button is expected only when members are limited, as the next test shows.
        assertEquals(View.GONE, visibility(activity, R.id.tv_fullscreen_top));
    }

    @Test
    public void membersBarShowsOnTheLastLoadedPageOnly() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 4, ",isHasVipLimited:true,pagesLimited:[0,1]");
        // With pagesLimited [0,1] the four-page file is expected to show only those two pages, so
        // the label counts 2 in all.
        assertEquals("1/2", text(activity, R.id.tv_page));
        assertEquals(View.GONE, visibility(activity, R.id.span_vip));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_fullscreen_top));

        // jumpTo(1) reaches the last loaded page, where the members bar appears; going back to 0
        // hides it again.
        pdfView(activity).jumpTo(1);
        assertEquals(View.VISIBLE, visibility(activity, R.id.span_vip));
        pdfView(activity).jumpTo(0);
        assertEquals(View.GONE, visibility(activity, R.id.span_vip));
    }

    @Test
    public void tapTogglesToolbarMenuAndLabel() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 2, "");
        int[] bars = {R.id.toolbar, R.id.span_bottom_menu, R.id.tv_page};
        // The bars start hidden, and each single tap is expected to toggle all three together:
        // hidden, shown, hidden.
        for (int expected : new int[]{View.GONE, View.VISIBLE, View.GONE}) {
            for (int id : bars) {
                assertEquals(expected, visibility(activity, id));
            }
            long now = SystemClock.uptimeMillis();
            PDFView pdfView = pdfView(activity);
            pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            pdfView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
            // Idling past the double-tap timeout lets the gesture detector confirm a single tap
            // instead of waiting for a second one.
            ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 50, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void catalogueListsEntriesAndJumpsToTheClickedOne() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 5,
                ",catalogue:[{title:'Intro',page:-1},{title:'Part',page:3,titleLevel:1}]");
        click(activity, R.id.tv_catalogue);
        assertEquals(View.VISIBLE, visibility(activity, R.id.span_drawer));
        assertEquals(View.GONE, visibility(activity, R.id.empty_view));

        RecyclerView list = activity.findViewById(R.id.recylerview);
        View intro = list.findViewHolderForAdapterPosition(0).itemView;
        View part = list.findViewHolderForAdapterPosition(1).itemView;
        // An entry with page -1 hides its page number, while page 3 is shown as "4", one-based.
        assertEquals(View.GONE, intro.findViewById(R.id.tv_cata_page).getVisibility());
        assertEquals("4", ((TextView) part.findViewById(R.id.tv_cata_page)).getText().toString());
        // indented 5 dp more per level (mdpi: 1 px a dp)
        assertEquals(10, intro.findViewById(R.id.tv_cata_title).getPaddingLeft());
        assertEquals(15, part.findViewById(R.id.tv_cata_title).getPaddingLeft());
        // a holder that showed an entry without a page, reused for one with a page
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 1);
        // Binding an entry with a page into a holder that had hidden the number must show it
        // again, not only hide it.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_cata_page).getVisibility());

        part.performClick();
        assertEquals(View.GONE, visibility(activity, R.id.span_drawer));
        // Clicking an entry closes the drawer and jumps to its page, index 3 of 5.
        assertEquals("4/5", text(activity, R.id.tv_page));

        PdfViewerActivity empty = openPdf("b.pdf", 1, "");
        click(empty, R.id.tv_catalogue);
        // Without a catalogue option, the empty view replaces the list.
        assertEquals(View.VISIBLE, visibility(empty, R.id.empty_view));
        assertEquals(View.GONE, visibility(empty, R.id.recylerview));
    }

    @Test
    public void backClosesTheDrawerFirstAndToolbarBackLeaves() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 3, "");
        click(activity, R.id.tv_catalogue);
        // While the drawer is open, back only closes it and the activity stays.
        activity.onBackPressed();
        assertEquals(View.GONE, visibility(activity, R.id.span_drawer));
        assertFalse(activity.isFinishing());

        pdfView(activity).jumpTo(2);
        click(activity, R.id.toolbar_back);
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("0", result.getStringExtra(EXTRA_CODE));
        // The toolbar back finishes with code "0" and the zero-based page it was on.
        assertEquals(2, result.getIntExtra(EXTRA_PAGE, -1));
    }

    @Test
    public void jumpDialogGoesToTheTypedPageAndIgnoresEmptyOrNonNumericInput() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 5, "");
        // "4" goes first, so the two rounds after it can show that empty and non-numeric input
        // change nothing: the label stays "4/5", and the dialog closes in every round.
        for (String typed : new String[]{"4", "", "four"}) {
            click(activity, R.id.tv_jumpto);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            assertEquals("提示", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
            // The jump dialog is expected in single mode, with its negative button gone.
            assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_negative).getVisibility());
            ((EditText) dialog.findViewById(R.id.et_dialog_input)).setText(typed);
            dialog.findViewById(R.id.btn_dialog_positive).performClick();
            assertFalse(dialog.isShowing());
            assertEquals("4/5", text(activity, R.id.tv_page));
        }
    }

    @Test
    public void switchChangesTheScrollDirectionAndKeepsThePage() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 4, "");
        pdfView(activity).jumpTo(2);
        click(activity, R.id.tv_switch);
        // Switching reloads the document, so the test waits again before reading the new direction
        // and page.
        awaitDocument(activity);
        assertFalse(pdfView(activity).isSwipeVertical());
        assertEquals(2, pdfView(activity).getCurrentPage());
        assertEquals("3/4", text(activity, R.id.tv_page));
    }

    @Test
    public void fullScreenTurnsToLandscapeAndBack() throws Exception {
        PdfViewerActivity activity = openPdf("a.pdf", 2, "");
        PDFView pdfView = pdfView(activity);
        click(activity, R.id.tv_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Full screen asks for landscape, sets FLAG_FULLSCREEN and zooms to 0.2 below the maximum;
        // the top button undoes all three.
        assertEquals(pdfView.getMaxZoom() - 0.2f, pdfView.getZoom(), 0.001f);

        click(activity, R.id.tv_fullscreen_top);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(pdfView.getMinZoom(), pdfView.getZoom(), 0.001f);

        click(activity, R.id.ib_toland);
        // These two buttons are expected to switch the orientation as well.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(activity, R.id.ib_backnormal);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void fileThatIsNotAPdfEndsWithCode2AndNoPathWithCode1() throws Exception {
        // The name ends in .pdf, but the content does not parse, so loading fails and the viewer
        // finishes with code "2" and a message.
        File notPdf = folder.newFile("notes.pdf");
        try (FileWriter writer = new FileWriter(notPdf)) {
            writer.write("just text");
        }
        PdfViewerActivity bad = open("{path:'" + notPdf.getAbsolutePath() + "'}");
        assertTrue(bad.isFinishing());
        Intent result = shadowOf(bad).getResultIntent();
        assertEquals("2", result.getStringExtra(EXTRA_CODE));
        assertNotNull(result.getStringExtra(EXTRA_MSG));

        // An intent with no path finishes at once with code "1" and page -1.
        PdfViewerActivity noPath = start(new Intent());
        result = shadowOf(noPath).getResultIntent();
        assertEquals("1", result.getStringExtra(EXTRA_CODE));
        assertEquals(-1, result.getIntExtra(EXTRA_PAGE, 0));
    }
}
