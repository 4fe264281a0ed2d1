package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The pixel rows that one MCU row of a JPEG frame gives for an output region.
 */
final class ItemGroup {
    private ItemGroup() {
    }

    /**
     * The part of the region that the MCU row covers: the region's columns and the MCU row's pixel
     * rows (8 x the largest vertical sampling factor each), cut to the region's rows. The last MCU
     * row of the frame ends with the region, whatever padding its blocks hold below the image.
     *
     * @param mcuRow              The MCU row.
     * @param lastMcuRow          The frame's last MCU row.
     * @param maxVerticalSampling The largest vertical sampling factor of the components.
     * @param region              The output region.
     */
    static Rectangle2 getBandRegion(int mcuRow, int lastMcuRow, int maxVerticalSampling, Rectangle2 region) {
        int mcuHeight = maxVerticalSampling * 8;
        int top = Math.max(mcuRow * mcuHeight, region.getTop());
        int bottom = mcuRow >= lastMcuRow ? region.getBottom() : Math.min((mcuRow + 1) * mcuHeight, region.getBottom());
        return new Rectangle2(region.getLeft(), top, region.getWidth(), Math.max(bottom - top, 0));
    }
}
