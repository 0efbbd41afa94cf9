// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.common.PDFNetException.
package com.soldebex.common;

/** Failure reported by the PDF SDK. */
public class PDFNetException extends Exception {

    public PDFNetException(String message, Throwable cause) {
        super(message, cause);
    }
}
