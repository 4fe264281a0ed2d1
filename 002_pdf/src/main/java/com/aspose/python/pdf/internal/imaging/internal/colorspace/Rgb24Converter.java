/*
 * Passes 8-bit RGB through unchanged: byte rows are copied as they are, and packed ints are split
 * into three bytes per pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ColorEncoder;

public class Rgb24Converter extends ColorEncoder {
    public Rgb24Converter(RawPixelProcessor rawPixelProcessor) {
        this.next = rawPixelProcessor;
        this.format = PixelFormat.getRgb24BppPng();
    }

    @Override
    protected void convertRow(byte[] originalRow, byte[] targetRow) {
        // Copies originalRow.length bytes, so targetRow must be at least as long.
        System.arraycopy(originalRow, 0, targetRow, 0, originalRow.length);
    }

    @Override
    protected byte[] toBytes(int[] data) {
        byte[] bytes = new byte[data.length * 3];
        int cur = 0;
        for (int datum : data) {
            // Red comes from bits 16 to 23, then green, then blue; the top byte is dropped, so
            // 0x11223344 yields 0x22, 0x33, 0x44.
            bytes[cur++] = (byte) (datum >> 16 & 0xFF);
            bytes[cur++] = (byte) (datum >> 8 & 0xFF);
            bytes[cur++] = (byte) (datum & 0xFF);
        }

        return bytes;
    }
}
