/*
 * Stand-in for AndroidPdfViewer (not served here): a listener of the stand-in PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
