package com.aspose.python.pdf.internal.imaging.internal.rawunpack;

/**
 * A limit of a raw image section. Integer.MAX_VALUE marks it as not set (see DngImage.parseRaw).
 */
public class SectionLimits {
    private int limit;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
