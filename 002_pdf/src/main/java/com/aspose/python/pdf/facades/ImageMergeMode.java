package com.aspose.python.pdf.facades;

/**
 * How PdfConverter.mergeImages lays the images out on the merged image.
 */
public enum ImageMergeMode {
    /**
     * Top to bottom: as wide as the widest image, as tall as all together.
     */
    Vertical,

    /**
     * Left to right: as wide as all together, as tall as the tallest image.
     */
    Horizontal,

    /**
     * A grid of cells the size of the largest image, each image centred in its cell.
     */
    Center
}
