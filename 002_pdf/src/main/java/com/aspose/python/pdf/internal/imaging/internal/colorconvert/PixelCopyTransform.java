package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class PixelCopyTransform extends ColorConverter {
    @Override
    protected void convertLine(byte[] source, int srcIndex, int srcLength, int depth, int width, byte[] dest, int destIndex, int height) {
        // Copies height * width bytes with no format change, so source and destination layouts
        // must match. For example, width 100 and height 3 copies 300 bytes.
        System.arraycopy(source, srcIndex, dest, destIndex, height * width);
    }

    @Override
    protected void convertPlanes(Rectangle2 rectangle, byte[][] planes, int srcIndex, int srcLength, int srcBitOffset, int width, byte[] dest, int destIndex, int height, int depth) {
        int destPtr;
        int channelsCount = sourceFormat.getChannelsCount();
        int bottom = rectangle.getBottom();
        int right = rectangle.getRight();
        int left = rectangle.getLeft();
        // Interleaves the planes pixel by pixel into dest rows height bytes apart from destIndex.
        // depth serves as the row stride of each plane, so row y starts at y * depth.
        for (int y = rectangle.getTop(); y < bottom; y++) {
            int index = y * depth;
            destPtr = destIndex + (y - rectangle.getTop()) * height;
            for (int x = left; x < right; x++) {
                for (int i = 0; i < channelsCount; i++)
                    dest[destPtr++] = planes[i][index + x];
            }
        }
    }
}
