package com.aspose.python.barcode.internal.colorspace;

import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;

/**
 * The color space of CMYK image data, given by its ICC profile; an image in this space is
 * 32 bpp CMYK.
 */
public class ICCColorSpace extends ICC_ColorSpace {
    public ICCColorSpace(ICC_Profile profile) {
        super(profile);
    }
}
