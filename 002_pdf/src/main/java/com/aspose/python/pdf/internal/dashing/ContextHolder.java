package com.aspose.python.pdf.internal.dashing;

import com.aspose.python.pdf.text.TextProcessingContext;

/**
 * What keeps the text processing context of a document: TextProcessingContext.getInstance makes
 * one on first request and stores it here.
 */
public interface ContextHolder {
    TextProcessingContext getTextProcessingContext();

    void setTextProcessingContext(TextProcessingContext value);
}
