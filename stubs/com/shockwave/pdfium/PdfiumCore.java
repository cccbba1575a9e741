// Plain stand-in for PDFium's renderer (pdfium-android's PdfiumCore), whose native library is built
// for Android alone and loads on no JVM here. It comes before the real class on the classpath and
// keeps the members that android-pdf-viewer calls on the viewer's path: PDFBox reads the file
// (page count and page sizes, or the IOException of a file that is not a PDF); it draws nothing.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PdfiumCore {

    /** Page sizes in points, read when a document opens. */
    private final Map<PdfDocument, List<Size>> pageSizes = new ConcurrentHashMap<>();

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        List<Size> sizes = new ArrayList<>();
        try (PDDocument pdf = Loader.loadPDF(
                new RandomAccessReadBuffer(new FileInputStream(fd.getFileDescriptor())), password)) {
            for (PDPage page : pdf.getPages()) {
                PDRectangle box = page.getMediaBox();
                boolean turned = page.getRotation() % 180 != 0;
                int width = (int) box.getWidth();
                int height = (int) box.getHeight();
                sizes.add(turned ? new Size(height, width) : new Size(width, height));
            }
        }
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        pageSizes.put(document, sizes);
        return document;
    }

    public int getPageCount(PdfDocument document) {
        return pageSizes.get(document).size();
    }

    public Size getPageSize(PdfDocument document, int index) {
        return pageSizes.get(document).get(index);
    }

    public long openPage(PdfDocument document, int pageIndex) {
        document.mNativePagesPtr.put(pageIndex, (long) pageIndex);
        return pageIndex;
    }

    /**
     * Leaves the bitmap untouched, unlike PdfiumCore, which renders the page into it.
     */
    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex,
                                 int startX, int startY, int drawSizeX, int drawSizeY,
                                 boolean renderAnnot) {
    }

    /**
     * Always empty here, unlike PdfiumCore, which returns the page's links.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        return Collections.emptyList();
    }

    public void closeDocument(PdfDocument document) {
        pageSizes.remove(document);
        document.mNativePagesPtr.clear();
        try {
            if (document.parcelFileDescriptor != null) {
                document.parcelFileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
        document.parcelFileDescriptor = null;
    }
}
