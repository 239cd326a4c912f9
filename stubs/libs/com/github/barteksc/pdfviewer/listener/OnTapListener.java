/*
 * Stand-in for AndroidPdfViewer (not served here): a listener of the stand-in PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
