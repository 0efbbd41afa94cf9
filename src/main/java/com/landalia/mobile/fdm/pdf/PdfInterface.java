/*
 * Facade over a single PdfEngine. It starts and stops the PDF library, draws a complete marker
 * onto page 1 of a document, and removes markers by scanning every page for annotations that carry
 * the KEY_UNIQUEID entry. Edit-mode markers, whose id begins with ANNOT_MODE_EDIT, can be removed
 * on their own, while deleteAllMarkers removes every tagged annotation. A null document makes each
 * public operation return without change.
 */
package com.landalia.mobile.fdm.pdf;

import android.content.Context;
import android.util.Pair;

import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.PageIterator;
import com.soldebex.pdf.annots.Markup;
import com.soldebex.sdf.Obj;

public class PdfInterface {


    public final PdfEngine pdfEngine;

    public PdfInterface() {
        this.pdfEngine = new PdfEngine();
    }


    public void initializePdf(Context context, int resID) throws PDFNetException {
        pdfEngine.initialize(context, resID);
    }

    public void terminatePdf() {
        pdfEngine.terminate();
    }

    /**
     * Draws the line, then the circle, then the text label, all with the same id, and returns only
     * the label with its id.
     */
    public Pair<Markup, String> createMarker(PDFDoc pdfDoc, PenetrationCoordinatesEntity sizeType, String
            penetrationViewUniqueId, int color) throws PDFNetException {
        if (pdfDoc == null)
            return null;
        Page page = pdfDoc.getPage(1);
        pdfEngine.createLineAnnotation(pdfDoc, page, sizeType, penetrationViewUniqueId, color);
        pdfEngine.createCircleAnnotation(pdfDoc, page, sizeType, penetrationViewUniqueId, color);
        return pdfEngine.createFreeTextAnnotation(pdfDoc, page, sizeType, penetrationViewUniqueId, color);
    }


    /**
     * Delete all edit marks from pdf
     *
     * @param pdfDoc
     * @param pdfViewCtrl
     */
    public void deleteRedMarker(PDFDoc pdfDoc, PdfViewController pdfViewCtrl) {
        if (pdfDoc == null)
            return;
        PageIterator itr = null;
        try {
            itr = pdfDoc.getPageIterator();
            if (itr == null) return;

            while (itr.hasNext()) {
                final Page pg = (Page) itr.next();

                // Walks the indexes from last to first, so removing an annotation does not shift
                // the ones still to be visited.
                for (int j = (pg.getNumAnnots() - 1); j >= 0; j--) {
                    Annot annot = pg.getAnnot(j);
                    if (annot.isValid()) {
                        final Obj obj = annot.getSDFObj();
                        if (obj != null) {
                            Obj uniqueId = obj.findObj(PdfEngine.KEY_UNIQUEID);
                            if (uniqueId != null) {
                                // Only edit-mode ids are removed: an id of "EDIT_12" is removed,
                                // but "12" is left in place.
                                if (uniqueId.getAsPDFText().startsWith(PdfEngine.ANNOT_MODE_EDIT)) {
                                    pg.annotRemove(annot);
                                }
                            }
                        }
                    }
                }
            }
            // Redraws the view after the removals, then waits for rendering to finish before
            // returning.
            pdfViewCtrl.update();
            pdfViewCtrl.waitForRendering();

        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /**
     * Delete all saved marks from pdf
     *
     * @param pdfDoc
     */
    public void deleteAllMarkers(PDFDoc pdfDoc) {

        if (pdfDoc == null)
            return;
        PageIterator itr = null;
        try {
            itr = pdfDoc.getPageIterator();

            while (itr.hasNext()) {
                Page pg = (Page) itr.next();
                // Uses the same reverse order as deleteRedMarker. Any annotation with the id key
                // is removed, whatever its id, so the line, circle and label all go, while
                // annotations without the key remain.
                for (int j = (pg.getNumAnnots() - 1); j >= 0; j--) {
                    Annot annot = pg.getAnnot(j);
                    if (annot.isValid()) {
                        final Obj obj = annot.getSDFObj();
                        if (obj != null) {
                            Obj uniqueId = obj.findObj(PdfEngine.KEY_UNIQUEID);
                            if (uniqueId != null) {
                                pg.annotRemove(annot);
                            }
                        }
                    }
                }
            }


        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }


    /**
     * get uniqueID of annotation
     *
     * @param pdfDoc
     * @param label contents of the free text annotation to look for
     * @return unique id, or null if none was found or the search failed
     */
    private String getUniqueIdOfAnnotation(PDFDoc pdfDoc, String label) {
        String uniqueID = null;
        try {
            // Searches every page and keeps the last free-text match, so if two labels share the
            // same contents, the later one's id wins.
            PageIterator itr = pdfDoc.getPageIterator();
            String found = null;
            while (itr.hasNext()) {
                Page pg = (Page) itr.next();
                int numAnnots = pg.getNumAnnots();
                for (int i = 0; i < numAnnots; i++) {
                    Annot annot = pg.getAnnot(i);
                    if (annot.isValid()) {
                        Obj obj = annot.getSDFObj();
                        if (obj != null) {
                            Obj uniqueId = obj.findObj(PdfEngine.KEY_UNIQUEID);
                            if (uniqueId != null) {
                                // Only text annotations are compared, since they are the ones
                                // whose contents hold the label, even though the line and circle
                                // carry the same id.
                                if (annot.getType() == Annot.e_FreeText) {
                                    String str = annot.getContents();
                                    Logger.verbose("::-------------annot:content:    " + str);
                                    Logger.verbose("::-------------annot:label:    " + label);
                                    // Needs an exact match. Labels made by PdfEngine have contents
                                    // starting with a newline and a space, so label A1 must be
                                    // passed as a newline, a space, then A1.
                                    if (str.equals(label)) {
                                        found = uniqueId.getAsPDFText().toString();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            uniqueID = found;

        } catch (Exception e) {
            // On failure, null is returned even if a match was already found, because found is
            // copied to uniqueID only after the loop.
            Logger.error(e.getMessage());
        }
        return uniqueID;
    }

}
