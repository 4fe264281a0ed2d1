/*
 * Base for JBIG2 region segments. parse reads the region width, height, x, y and a flags value
 * from the reader, in that order, and init obtains the region bitmap from the subclass's
 * loadReferredSegments.
 */
package com.aspose.python.pdf.internal.jbig2;

abstract class RegionSegment extends Segment {
    protected int regionWidth;
    protected int regionHeight;
    protected int regionX;
    protected int regionY;
    protected byte flags;
    protected int mode;
    protected BitImage bitmap;


    RegionSegment(Segment.SegmentHeader header) {
        super(header);
    }

    protected abstract BitImage loadReferredSegments();

    @Override
    protected void init() {
        super.init();
        bitmap = loadReferredSegments();
    }

    @Override
    protected void parse() {
        super.parse();
        regionWidth = reader.readBits(4);
        regionHeight = reader.readBits(4);
        regionX = reader.readBits(4);
        regionY = reader.readBits(4);
        flags = (byte) reader.readBits(1);
        // Keeps only the low three bits of flags; for example, flags 0x0D gives mode 5.
        mode = flags & 0xFF & 0x07;
        reader.checkNotEnded();
    }

    int getRegionWidth() {
        return regionWidth;
    }

    int getRegionHeight() {
        return regionHeight;
    }

    int getRegionX() {
        return regionX;
    }

    int getRegionY() {
        return regionY;
    }

    BitImage getBitmap() {
        return bitmap;
    }

    int getMode() {
        return mode;
    }
}
