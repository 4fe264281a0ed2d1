package com.aspose.python.pdf.devices;

/**
 * Color depth of a rendered image.
 */
public enum ColorDepth {
    /**
     * The default depth: 24 bits per pixel unless the device chooses otherwise.
     */
    Default,

    /**
     * 24 bits per pixel (RGB).
     */
    Format24bpp,

    /**
     * 8 bits per pixel, indexed.
     */
    Format8bpp,

    /**
     * 4 bits per pixel, indexed.
     */
    Format4bpp,

    /**
     * 1 bit per pixel (black and white).
     */
    Format1bpp
}
