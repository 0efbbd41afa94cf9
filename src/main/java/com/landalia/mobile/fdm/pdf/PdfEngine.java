/*
 * Draws penetration markers as PDF annotations: each marker is a line, a circle and a centered
 * text label on one page. All three are tagged under KEY_UNIQUEID with the same id, so they can be
 * found and removed later. Sizes come from the MarkerSize matching the diameter chosen in the app
 * settings, and colors come from shared static ColorPt values. initialize starts the PDF library
 * and fills the colors, the color getters fill them lazily if that has not happened, and terminate
 * shuts the library down.
 */
package com.landalia.mobile.fdm.pdf;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import com.landalia.mobile.fdm.LandaliaApplication;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationCoordinatesEntity;
import com.landalia.mobile.fdm.logging.Logger;
import com.landalia.mobile.fdm.settings.LandaliaSettings;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.ColorPt;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.annots.Circle;
import com.soldebex.pdf.annots.FreeText;
import com.soldebex.pdf.annots.Line;
import com.soldebex.pdf.annots.Markup;

public class PdfEngine {

    public static final String TAG = "PdfEngine";
    /**
     * Dictionary key under which every marker annotation stores its id; the deletion and lookup
     * code in PdfInterface searches for this key.
     */
    public static String KEY_UNIQUEID = "LANDALIA_UNIQUEID";
    /**
     * Ids that begin with this prefix mark edit-mode annotations, which deleteRedMarker removes.
     */
    public static String ANNOT_MODE_EDIT = "EDIT_";

    private static ColorPt blueColorPt;
    private static ColorPt redColorPt;
    private static ColorPt whiteColorPt;
    private static ColorPt blackColorPt;
    /**
     * Label drawn when a penetration has no label of its own.
     */
    private static String NOT_DEFINED = "ND";

    protected void initialize(Context context, int resID) throws PDFNetException {
        // Missing native code or library classes are only logged, so the app keeps running, and
        // the colors are still set up below.
        try {
            PDFNet.initialize(context, resID, "PDFNET_LICENSE_KEY");
            PDFNet.setDefaultDiskCachingEnabled(true);
            PDFNet.setViewerCache(1024 * 1024 * 1024, true);
        } catch (UnsatisfiedLinkError ule) {
            Logger.error(ule);
        } catch (NoClassDefFoundError cde) {
            Logger.error(cde);
        }
        initializeColors();
    }


    /**
     * Initialize colors
     */
    private void initializeColors() throws PDFNetException {
        // Components are red, green and blue on a 0 to 1 scale, so (0, 0, 1) is pure blue.
        blueColorPt = new ColorPt(0, 0, 1);
        redColorPt = new ColorPt(1, 0, 0);
        whiteColorPt = new ColorPt(1, 1, 1);
        blackColorPt = new ColorPt(0, 0, 0);
    }


    /******************************************************************************************************
     LINE MARKER
     *******************************************************************************************************/
    protected void createLineAnnotation(PDFDoc pdfDoc, Page page, PenetrationCoordinatesEntity sizeType, String penetrationViewUniqueId, int color) throws PDFNetException {
        // Precondition: the diameter setting must equal a MarkerSize display name, ignoring case,
        // such as "medium", because fromString gives null otherwise.
        final MarkerSize size = MarkerSize.fromString(LandaliaSettings.getInstance(LandaliaApplication.getAppContext()).getDiameterSelected());
        final double[][] coordinates = sizeType.getCoordinatePoints();
        // The line runs from the point in the first row of the coordinate array to the point in
        // the second row.
        Line line = Line.create(pdfDoc, new Rect(coordinates[0][0], coordinates[0][1], coordinates[1][0], coordinates[1][1]));
        // Stroke width follows the marker size, so MEDIUM gives 1 and SMALL gives 0.5.
        line.getBorderStyle().setWidth(size.thikness);
        line.setInteriorColor(getBlackColorPt(), 3);
        line.setTitle("Marker");
        // Only Color.BLUE draws blue; any other color, such as Color.GREEN, draws red.
        line.setColor(color == Color.BLUE ? getBlueColorPt() : getRedColorPt(), 3);
        page.annotPushBack(line);
        line.getSDFObj().putString(PdfEngine.KEY_UNIQUEID, penetrationViewUniqueId);
    }

    /******************************************************************************************************
     CIRCLE MARKER
     *******************************************************************************************************/


    protected void createCircleAnnotation(PDFDoc pdfDoc, Page page, PenetrationCoordinatesEntity sizeType, String
            penetrationViewUniqueId, int color) throws PDFNetException {
        final MarkerSize size = MarkerSize.fromString(LandaliaSettings.getInstance(LandaliaApplication.getAppContext()).getDiameterSelected());
        // The circle's rectangle depends on the size, and its four values are read as two corners.
        final double[] circleCenter = sizeType.getCircleCenter(size);
        Circle circle = Circle.create(pdfDoc, new Rect(circleCenter[0], circleCenter[1], circleCenter[2], circleCenter[3]));
        circle.setInteriorColor(getWhiteColorPt(), 3);
        circle.setTitle("Circle");
        circle.setColor(color == Color.BLUE ? getBlueColorPt() : getRedColorPt(), 3);
        circle.getBorderStyle().setWidth(size.thikness);
        circle.getSDFObj().putString(PdfEngine.KEY_UNIQUEID, penetrationViewUniqueId);
        page.annotPushBack(circle);
    }


    /******************************************************************************************************
     TEXT MARKER
     *******************************************************************************************************/


    public Pair<Markup, String> createFreeTextAnnotation(PDFDoc pdfDoc, Page page, PenetrationCoordinatesEntity
            sizeType, String penetrationViewUniqueId, int color) throws PDFNetException {
        final MarkerSize size = MarkerSize.fromString(LandaliaSettings.getInstance(LandaliaApplication.getAppContext()).getDiameterSelected());
        // TextUtils.isEmpty treats null and "" alike, so both show NOT_DEFINED.
        final String label = TextUtils.isEmpty(sizeType.penetrationLabel) ? NOT_DEFINED : sizeType.penetrationLabel;

        final double[] rectCoordinates;
        // Pages rotated by 90 or 270 use the second label rectangle and all other pages use the
        // first, so rotated pages get their own label placement.
        if (page.getRotation() == Page.e_90 || page.getRotation() == Page.e_270)
            rectCoordinates = sizeType.getLabelCoordiantes(size)[1];
        else
            rectCoordinates = sizeType.getLabelCoordiantes(size)[0];

        FreeText freeText = FreeText.create(pdfDoc, new Rect(rectCoordinates[0], rectCoordinates[1], rectCoordinates[2], rectCoordinates[3]));
        // One larger than the size's font, so MEDIUM with font size 5 draws at 6.
        freeText.setFontSize(size.fontSize + 1);
        // The leading newline and space become part of the stored contents, so any exact
        // comparison against the contents must include them.
        freeText.setContents("\n " + label);
        // centered
        freeText.setQuaddingFormat(1);
        freeText.setBorderStyle(new Annot.BorderStyle(0, 0, 0, 0));
        freeText.getSDFObj().putString(KEY_UNIQUEID, penetrationViewUniqueId);
        freeText.setTextColor(color == Color.BLUE ? getBlueColorPt() : getRedColorPt(), 3);
        page.annotPushBack(freeText);
        // Regenerates the appearance after contents, font and color are set, so the label is drawn
        // with them.
        freeText.refreshAppearance();
        // Returns the text annotation together with its id, so callers can keep track of the
        // marker.
        return new Pair<>(freeText, penetrationViewUniqueId);
    }

    /**
     * Each getter fills all four colors when its own color is null; if that fails, the error is
     * logged and null is returned.
     */
    private ColorPt getBlueColorPt() {
        if (blueColorPt == null) {
            try {
                initializeColors();
            } catch (PDFNetException e) {
                Logger.saveErrorLog(e.getMessage());
            }
        }
        return blueColorPt;
    }

    private ColorPt getWhiteColorPt() {
        if (whiteColorPt == null) {
            try {
                initializeColors();
            } catch (PDFNetException e) {
                Logger.saveErrorLog(e.getMessage());
            }
        }
        return whiteColorPt;
    }

    private ColorPt getBlackColorPt() {
        if (blackColorPt == null) {
            try {
                initializeColors();
            } catch (PDFNetException e) {
                Logger.saveErrorLog(e.getMessage());
            }
        }
        return blackColorPt;
    }

    private ColorPt getRedColorPt() {
        if (redColorPt == null) {
            try {
                initializeColors();
            } catch (PDFNetException e) {
                Logger.saveErrorLog(e.getMessage());
            }
        }
        return redColorPt;
    }

    /**
     * Shuts down the PDF library that initialize started.
     */
    public void terminate() {
        PDFNet.terminate();
    }
}
