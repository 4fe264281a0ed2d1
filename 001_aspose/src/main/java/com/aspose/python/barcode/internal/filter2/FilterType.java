package com.aspose.python.barcode.internal.filter2;

/**
 * The image filters a decoding stage can ask the filter chain for. Gray is the plain grayscale
 * image, ARGBImage the color image, ColorQuantization the grayscale image reduced to the dominant
 * hue, and Blur the locally thresholded grayscale image.
 */
public enum FilterType {
    Gray,
    ARGBImage,
    ColorQuantization,
    Blur
}
