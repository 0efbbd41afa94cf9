// Stand-in for the PDF SDK com.soldebex (no public artifact): com.soldebex.pdf.tools.R (the SDK's resources).
// Its popup animation styles are taken from the framework's own animation styles.
package com.soldebex.pdf.tools;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Controls_AnnotationPopupAnimation = android.R.style.Animation_Dialog;
        public static final int Controls_AnnotationPopupAnimationFromQuickMenu = android.R.style.Animation_Toast;
        public static final int Controls_SignatureDialogPopupAnimation = android.R.style.Animation_Translucent;

        private style() {
        }
    }
}
