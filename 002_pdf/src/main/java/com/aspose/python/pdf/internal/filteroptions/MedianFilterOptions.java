package com.aspose.python.pdf.internal.filteroptions;

/**
 * Options of the median filter: the side of the square window.
 */
public class MedianFilterOptions extends ImageFilter {

    private final int size;

    public MedianFilterOptions(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
