package com.aspose.python.pdf.internal.imaging.internal.pixelaccess;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

/**
 * Walks the data elements of a region of an image, pixel after pixel and row after row: next reads
 * the next element, put writes it. An element is what the image's raster stores for a pixel: one
 * packed int for the packed-int and 16-bit packed formats, one sample per band otherwise.
 */
public class PixelCursor {
    private final int x, y, width;
    private final WritableRaster raster;
    private final int elementsPerPixel;
    private final int transferType;
    private Object pixel;
    private int column, row, element;

    public PixelCursor(int x, int y, int width, int height, BufferedImage image) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.raster = image.getRaster();
        this.elementsPerPixel = raster.getNumDataElements();
        this.transferType = raster.getTransferType();
    }

    /**
     * Reads the next element of the region, unsigned for byte and 16-bit elements.
     */
    public int next() {
        if (element == 0) {
            pixel = raster.getDataElements(x + column, y + row, pixel);
        }
        int value = getElement(element);
        advance(false);
        return value;
    }

    /**
     * Writes the next element of the region; a pixel is stored once all its elements are put.
     */
    public void put(int value) {
        if (pixel == null) {
            pixel = raster.getDataElements(x, y, null);
        }
        setElement(element, value);
        advance(true);
    }

    private void advance(boolean store) {
        if (++element < elementsPerPixel) {
            return;
        }
        if (store) {
            raster.setDataElements(x + column, y + row, pixel);
        }
        element = 0;
        if (++column == width) {
            column = 0;
            row++;
        }
    }

    private int getElement(int index) {
        switch (transferType) {
            case DataBuffer.TYPE_BYTE:
                return ((byte[]) pixel)[index] & 0xff;
            case DataBuffer.TYPE_USHORT:
            case DataBuffer.TYPE_SHORT:
                return ((short[]) pixel)[index] & 0xffff;
            default:
                return ((int[]) pixel)[index];
        }
    }

    private void setElement(int index, int value) {
        switch (transferType) {
            case DataBuffer.TYPE_BYTE:
                ((byte[]) pixel)[index] = (byte) value;
                break;
            case DataBuffer.TYPE_USHORT:
            case DataBuffer.TYPE_SHORT:
                ((short[]) pixel)[index] = (short) value;
                break;
            default:
                ((int[]) pixel)[index] = value;
                break;
        }
    }
}
