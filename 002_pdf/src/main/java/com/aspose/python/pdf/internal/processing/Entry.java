package com.aspose.python.pdf.internal.processing;

/**
 * Common type for resolved entries. The code identifies the entry element.
 */
public interface Entry {

    /**
     Gets code of entry element.
     */
    int getCode();
}
