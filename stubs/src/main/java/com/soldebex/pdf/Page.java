// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.Page.
package com.soldebex.pdf;

import java.util.ArrayList;
import java.util.List;

/** One page: its annotations in order, and its rotation (always unrotated here). */
public class Page {
    public static final int e_90 = 1;
    public static final int e_270 = 3;

    private final List<Annot> annots = new ArrayList<>();

    Page() {
    }

    public int getNumAnnots() {
        return annots.size();
    }

    public Annot getAnnot(int index) {
        return annots.get(index);
    }

    public void annotPushBack(Annot annot) {
        annots.add(annot);
    }

    public void annotRemove(Annot annot) {
        annots.remove(annot);
    }

    public int getRotation() {
        return 0;
    }
}
