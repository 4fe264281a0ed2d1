package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

/**
 * iTXt with the XMP keyword: the XMP packet text and its language tag.
 */
public class XmpPayload extends ChunkPayload {
    private String text;
    private String language;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        language = value;
    }
}
