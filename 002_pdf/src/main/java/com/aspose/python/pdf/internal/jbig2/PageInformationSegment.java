package com.aspose.python.pdf.internal.jbig2;

/**
 * The page information segment (T.88 7.4.8): the page size, the default pixel value and
 * combination operator. It holds the page bitmap, onto which the immediate region segments of
 * the page are combined as they are read (addSegment). A page of unknown height (striped,
 * 0xFFFFFFFF) grows with the regions placed on it.
 */
class PageInformationSegment extends Segment {
    private static final long UNKNOWN_HEIGHT = 0xFFFFFFFFL;

    private int pageWidth;
    private long pageHeight;
    private int pageFlags;
    private BitImage headerImage;

    PageInformationSegment(SegmentHeader header) {
        super(header);
    }

    @Override
    protected void parse() {
        super.parse();
        pageWidth = reader.readBits(4);
        pageHeight = reader.readBits(4) & 0xFFFFFFFFL;
        reader.readBits(4); // x resolution
        reader.readBits(4); // y resolution
        pageFlags = reader.readBits(1);
        reader.readBits(2); // striping information
        reader.checkNotEnded();
        int height = pageHeight == UNKNOWN_HEIGHT ? 0 : (int) pageHeight;
        headerImage = new BitImage(pageWidth, height);
        if (getDefaultPixel() != 0) {
            headerImage.fillAll();
        }
    }

    /** The default pixel value of the page (flag bit 2). */
    int getDefaultPixel() {
        return (pageFlags >> 2) & 1;
    }

    BitImage getHeaderImage() {
        return headerImage;
    }

    /** Combines the bitmap of an immediate region segment onto the page with its operator. */
    void addSegment(Segment segment) {
        if (!(segment instanceof RegionSegment)) {
            return;
        }
        RegionSegment region = (RegionSegment) segment;
        BitImage bitmap = region.getBitmap();
        if (bitmap == null) {
            return;
        }
        if (pageHeight == UNKNOWN_HEIGHT && region.getRegionY() + bitmap.getHeight() > headerImage.getHeight()) {
            BitImage grown = new BitImage(pageWidth, region.getRegionY() + bitmap.getHeight());
            if (getDefaultPixel() != 0) {
                grown.fillAll();
            }
            grown.combine(headerImage, 0, 0, 4);
            headerImage = grown;
        }
        headerImage.combine(bitmap, region.getRegionX(), region.getRegionY(), region.getMode());
    }
}
