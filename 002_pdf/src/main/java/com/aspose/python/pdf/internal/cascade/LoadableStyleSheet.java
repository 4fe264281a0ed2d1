package com.aspose.python.pdf.internal.cascade;

import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleSheet;

/**
 * A style sheet of a document that may still be loading (a linked sheet whose response has not
 * been parsed yet). Readers of the document's style sheet list wait until it is ready.
 */
public abstract class LoadableStyleSheet implements ICSSStyleSheet {
    /**
     * Written by the loader, read by the threads that wait on the sheet.
     */
    public volatile LoadState state = LoadState.LOADING;

    public enum LoadState {
        LOADING,
        READY;

        public boolean matches(LoadState other) {
            return this == other;
        }
    }
}
