/*
 * PDF view used for marking. The constructor installs the app's ToolManager, so touch gestures go
 * through its marking logic. initialize sets single-page display and thumbnails, and
 * loadPdfDocument opens a document from a stream.
 */
package com.landalia.mobile.fdm.pdf;

import android.content.Context;
import android.util.AttributeSet;

import com.landalia.mobile.fdm.logging.Logger;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;

import java.io.InputStream;

public class PdfViewController extends PDFViewCtrl {
    public PdfViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
        ToolManager toolManager = new ToolManager(this);
        this.setToolManager(toolManager);
    }

    public void initialize() throws PDFNetException {
        // single page presentation
        setPagePresentationMode(1);
        setupThumbnails(true, true, false, 0, 0, 0);
    }

    public int loadPdfDocument(InputStream inputStream) {
        // Stays 0 when the document cannot be opened, since the error is only logged.
        int pageCount = 0;
        try {
            setDoc(new PDFDoc(inputStream));
            if (getDoc() != null) {
                pageCount = getDoc().getPageCount();
            }
        } catch (Exception e) {
            Logger.saveErrorLog(e.getMessage());
        }
        return pageCount;
    }
}
