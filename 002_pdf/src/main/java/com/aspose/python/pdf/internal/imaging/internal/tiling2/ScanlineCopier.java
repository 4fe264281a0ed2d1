/*
 * Rearranges and extracts the bytes of a rectangular region of a raw pixel buffer, working from
 * the format's bits per pixel and the image size in ImageMetrics. The two compact methods move the
 * rows of a narrower region from full image stride to tight packing inside the same buffer: one
 * works on a byte array and one on a PixelBuffer. The two extract methods return the region's
 * bytes as an array, one reading from a PixelBuffer and one from a byte array.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiling2;

import com.aspose.python.pdf.internal.imaging.internal.tiff.ImageMetrics;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;

public final class ScanlineCopier {
	
	// Packs the rows of the region tightly one after another at the start of the buffer.
	public static void compactRows(byte[] data, Rectangle2 bounds, RawDataSettings rawDataSettings, ImageMetrics metrics) {
        // A region as wide as the image already has the tight layout, so nothing moves.
        if (bounds.getWidth() >= metrics.getWidth())
        {
            return;
        }

        int bpp = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
        int dstOffset = bounds.getLeft() * bpp / 8;
        // Counts the bytes from the one holding the left edge to the one holding the last bit. At
        // 1 bit per pixel, left 3 and right 13 give 12 / 8 - 0 + 1 = 2.
        int dstBoundsStride = (bounds.getRight() * bpp - 1) / 8 - dstOffset + 1;

        byte[] temp = new byte[dstBoundsStride];
        // The image stride comes from the buffer length divided by the image height, so the buffer
        // must hold exactly that many equal rows.
        int stride = data.length / metrics.getHeight();
        int regionHeight = bounds.getHeight();
        
        // Row 0 already sits at offset 0, and each later row is read from the start of its stride.
        for (int y = 1; y < regionHeight; y++) {
        	int srcIndex = y * stride;
            int dstIndex = y * dstBoundsStride;
            // A direct copy is used when the target range ends at or before the source start;
            // otherwise the row goes through temp. Stride 10 with target stride 4 copies directly,
            // while stride 5 with target stride 4 overlaps at row 1.
            if (dstIndex + dstBoundsStride <= srcIndex) {
            	System.arraycopy(data, srcIndex, data, dstIndex, dstBoundsStride);
            } else {
            	System.arraycopy(data, srcIndex, temp, 0, dstBoundsStride);
            	System.arraycopy(temp, 0, data, dstIndex, dstBoundsStride);
            }
        }
    }
	
	/**
	 * Performs the same compaction as compactRows, carried out through ByteBuffer2 on a
	 * PixelBuffer.
	 */
	public static void compactStreamRows(PixelBuffer data, Rectangle2 bounds, RawDataSettings rawDataSettings, ImageMetrics metrics)
    {
        if (bounds.getWidth() >= metrics.getWidth())
        {
            return;
        }

        byte[] temp;
        int stride;
        int bpp = rawDataSettings.getPixelDataFormat().getBitsPerPixel();

        int dataStride = (bounds.getRight() * bpp - 1)/8 - (bounds.getLeft() * bpp)/8 + 1;
        
        temp = new byte[dataStride];
        stride = data.getLength() / metrics.getHeight();


        for (int y = 1; y < bounds.getHeight(); y++)
        {
            int offset = y * stride;
            int newOffset = y * dataStride;
            if (newOffset + dataStride <= offset)
            {
                ByteBuffer2.copyRange(data, offset, data, newOffset, dataStride);
            }
            else
            {
                ByteBuffer2.copyToArray(data, offset, temp, (long)0, dataStride);
                ByteBuffer2.copyFromArray(temp, (long)0, data, newOffset, dataStride);
            }
        }
    }
	
	// Returns the region's pixel bytes; the whole buffer is used when the region covers the image.
	public static byte[] extractRegion(PixelBuffer source, Rectangle2 bounds, RawDataSettings rawDataSettings, ImageMetrics metrics)
    {
        byte[] dstData;
        if (bounds.getWidth() >= metrics.getWidth() && bounds.getHeight() >= metrics.getHeight())
        {
            if (source instanceof ByteArrayBuffer)
            {
                dstData = (byte[]) source.getArray();
            }
            else
            {
                // Any other buffer type has a new array of the buffer's length filled from it.
                dstData = (byte[])ArrayAllocator.getAllocator(2)
                    .allocate(byte.class, source.getLength());
                ByteBuffer2.copyToArray(source, (long)0, dstData, (long)0, dstData.length);
            }
        }
        else
        {
            int bpp = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
            dstData = (byte[])ArrayAllocator.getAllocator(2).allocate(byte.class,
                bounds.getWidth() * bounds.getHeight() * bpp / 8);
            // A full-width region is one contiguous run starting at its top row, so a single copy
            // is enough.
            if (bounds.getWidth() == metrics.getWidth())
            {
                ByteBuffer2.copyToArray(source, ((long)bounds.getTop() * metrics.getWidth() * bpp / 8), dstData, (long)0, dstData.length);
            }
            else
            {
                // Offsets assume rows packed at width * bpp / 8 bytes with no padding. For width
                // 100 at 24 bpp, a region with left 10, top 5 and width 20 gives lines of 60
                // bytes, the first at (5 * 100 + 10) * 3 = 1530.
                int lineLength = bounds.getWidth() * bpp / 8;
                for (int y = bounds.getTop(), ly = 0; y < bounds.getBottom(); y++, ly++)
                {
                    ByteBuffer2.copyToArray(source,
                        ((long)(y * metrics.getWidth() + bounds.getLeft()) * bpp / 8L),
                        dstData,
                        ((long)ly * lineLength),
                        lineLength);
                }
            }
        }

        return dstData;
    }
	
	public static byte[] extractRegionFromArray(byte[] source, Rectangle2 bounds, RawDataSettings rawDataSettings, ImageMetrics metrics)
    {
        byte[] dstData;
        if (bounds.getWidth() >= metrics.getWidth() && bounds.getHeight() >= metrics.getHeight())
        {
            // The caller gets the source array itself.
            dstData = source;	
        }
        else
        {
            int bpp = rawDataSettings.getPixelDataFormat().getBitsPerPixel();
            dstData = (byte[])ArrayAllocator.getAllocator(2).allocate(byte.class,
                bounds.getWidth() * bounds.getHeight() * bpp / 8);
            if (bounds.getWidth() == metrics.getWidth())
            {
            	System.arraycopy(source, (int)((long)bounds.getTop() * metrics.getWidth() * bpp / 8), dstData, 0, dstData.length);
            }
            else
            {
                int lineLength = bounds.getWidth() * bpp / 8;
                for (int y = bounds.getTop(), ly = 0; y < bounds.getBottom(); y++, ly++)
                {
                	// The offset is computed in long and then cast to int for System.arraycopy.
                	int offset = (int)(((long)y * metrics.getWidth() + bounds.getLeft()) * bpp / 8);
                	System.arraycopy(source, offset, dstData, (ly * lineLength), lineLength);
                }
            }
        }

        return dstData;
    }
}
