package com.aspose.python.pdf;

/**
 * The formats a device or converter writes a page image in.
 */
public enum ImageFormat {
    Bmp,
    Jpeg,
    Gif,
    Png,
    Tiff,
    Emf,
    Dicom
}
