/*
 * Stand-in for AndroidPdfViewer (not served here): a listener of the stand-in PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
