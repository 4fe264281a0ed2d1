package com.aspose.python.pdf.internal.svg2;

/**
 * Takes what an SvgExporter writes: the SVG document itself, and the images and fonts it refers
 * to, which the callback stores and names (the URL the document refers to them by).
 */
public interface SvgCallback {
    void writeBytes(byte[] data, String extension);

    void writeString(String text, String extension);

    /** Stores the image under the name; returns the URL the document refers to it by. */
    String saveImage(byte[] data, int kind, String name);

    /** Stores the font under the name; returns the URL the document refers to it by. */
    String saveFont(byte[] data, String name);
}
