package com.aspose.python.pdf;

/**
 * A device colour space, as a page's transparency group blends in it (its CS entry).
 */
public enum ColorSpace {
    DeviceRGB,
    DeviceCMYK,
    DeviceGray
}
