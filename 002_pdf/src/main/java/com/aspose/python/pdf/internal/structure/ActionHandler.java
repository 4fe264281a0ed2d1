package com.aspose.python.pdf.internal.structure;

import com.aspose.python.pdf.internal.apsconvert.EngineDocument;

/** The handler of a document's actions, bound to the engine document it serves. */
public class ActionHandler {
    private final EngineDocument document;

    public ActionHandler(EngineDocument document) {
        this.document = document;
    }

    public EngineDocument getDocument() {
        return document;
    }
}
