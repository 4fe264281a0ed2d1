/*
 * Holds a single flag for reporting font embedding errors.
 */
package com.aspose.python.pdf;

public interface IFontOptions {
    boolean getNotifyAboutFontEmbeddingError();

    void setNotifyAboutFontEmbeddingError(boolean value);
}
