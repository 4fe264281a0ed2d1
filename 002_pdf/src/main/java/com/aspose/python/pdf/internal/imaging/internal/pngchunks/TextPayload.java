/*
 * Holds a tEXt chunk's two fields as plain get and set properties, both null until set.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * tEXt: a keyword and its Latin-1 text.
 */
public class TextPayload extends ChunkPayload {
    /**
     * Values are stored as given, with no length or character check.
     */
    private String keyword;
    private String text;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String value) {
        keyword = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }
}
