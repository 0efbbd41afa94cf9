// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.PageIterator.
package com.soldebex.pdf;

import java.util.Iterator;

/** Walks a document's pages from the first. */
public class PageIterator {
    private final Iterator<Page> pages;

    PageIterator(Iterator<Page> pages) {
        this.pages = pages;
    }

    public boolean hasNext() {
        return pages.hasNext();
    }

    public Page next() {
        return pages.next();
    }
}
