package com.aspose.python.pdf.internal.imaging.internal.colormodels;

/**
 * 64-bit ARGB with premultiplied alpha, 16 bits a channel: the Rgba16ColorModel layout with the
 * premultiplied flag its protected constructor takes.
 */
public class Argb16Model extends Rgba16ColorModel {
    public Argb16Model() {
        super(true);
    }
}
