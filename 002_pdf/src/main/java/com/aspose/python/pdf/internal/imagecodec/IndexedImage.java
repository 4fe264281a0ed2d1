/*
 * Fills a rectangular region of a bitmap from a byte buffer that holds one palette index per
 * pixel, with padding bytes after each row. Both fill paths decode through readSamples. fillRaster
 * writes the raw indices into the raster's first band, so the raster's own colour model turns them
 * into colours. fillImage instead replaces each index with an entry from
 * ColorPalette.extendedPalette and writes packed ARGB values through setRGB. Region position,
 * size, row padding and the source bytes come from fields and getters inherited from ImageFiller,
 * and these are set up by the superclass constructor.
 */
package com.aspose.python.pdf.internal.imagecodec;

import com.aspose.python.pdf.internal.bitmapformat.BitmapFormatInfo;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging4.ColorPalette;
import com.aspose.python.pdf.internal.imaging4.ImageData2;

/**
 * Fills an image from one-byte palette indices.
 */
@Deprecated
public class IndexedImage extends ImageFiller {

    // 16 standard colours, 24 empty entries, then the 6x6x6 colour cube
    private static final Color2[] palette = {
            Color2.fromArgb(0xFF000000), Color2.fromArgb(0xFF800000), Color2.fromArgb(0xFF008000), Color2.fromArgb(0xFF808000),
            Color2.fromArgb(0xFF000080), Color2.fromArgb(0xFF800080), Color2.fromArgb(0xFF008080), Color2.fromArgb(0xFF808080),
            Color2.fromArgb(0xFFc0c0c0), Color2.fromArgb(0xFFff0000), Color2.fromArgb(0xFF00ff00), Color2.fromArgb(0xFFffff00),
            Color2.fromArgb(0xFF0000ff), Color2.fromArgb(0xFFff00ff), Color2.fromArgb(0xFF00ffff), Color2.fromArgb(0xFFffffff),
            Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
            Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
            Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
            Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000), Color2.fromArgb(0x00000000),
            Color2.fromArgb(0xFF000000), Color2.fromArgb(0xFF000033), Color2.fromArgb(0xFF000066), Color2.fromArgb(0xFF000099), Color2.fromArgb(0xFF0000CC), Color2.fromArgb(0xFF0000FF),
            Color2.fromArgb(0xFF003300), Color2.fromArgb(0xFF003333), Color2.fromArgb(0xFF003366), Color2.fromArgb(0xFF003399), Color2.fromArgb(0xFF0033CC), Color2.fromArgb(0xFF0033FF),
            Color2.fromArgb(0xFF006600), Color2.fromArgb(0xFF006633), Color2.fromArgb(0xFF006666), Color2.fromArgb(0xFF006699), Color2.fromArgb(0xFF0066CC), Color2.fromArgb(0xFF0066FF),
            Color2.fromArgb(0xFF009900), Color2.fromArgb(0xFF009933), Color2.fromArgb(0xFF009966), Color2.fromArgb(0xFF009999), Color2.fromArgb(0xFF0099CC), Color2.fromArgb(0xFF0099FF),
            Color2.fromArgb(0xFF00CC00), Color2.fromArgb(0xFF00CC33), Color2.fromArgb(0xFF00CC66), Color2.fromArgb(0xFF00CC99), Color2.fromArgb(0xFF00CCCC), Color2.fromArgb(0xFF00CCFF),
            Color2.fromArgb(0xFF00FF00), Color2.fromArgb(0xFF00FF33), Color2.fromArgb(0xFF00FF66), Color2.fromArgb(0xFF00FF99), Color2.fromArgb(0xFF00FFCC), Color2.fromArgb(0xFF00FFFF),
            Color2.fromArgb(0xFF330000), Color2.fromArgb(0xFF330033), Color2.fromArgb(0xFF330066), Color2.fromArgb(0xFF330099), Color2.fromArgb(0xFF3300CC), Color2.fromArgb(0xFF3300FF),
            Color2.fromArgb(0xFF333300), Color2.fromArgb(0xFF333333), Color2.fromArgb(0xFF333366), Color2.fromArgb(0xFF333399), Color2.fromArgb(0xFF3333CC), Color2.fromArgb(0xFF3333FF),
            Color2.fromArgb(0xFF336600), Color2.fromArgb(0xFF336633), Color2.fromArgb(0xFF336666), Color2.fromArgb(0xFF336699), Color2.fromArgb(0xFF3366CC), Color2.fromArgb(0xFF3366FF),
            Color2.fromArgb(0xFF339900), Color2.fromArgb(0xFF339933), Color2.fromArgb(0xFF339966), Color2.fromArgb(0xFF339999), Color2.fromArgb(0xFF3399CC), Color2.fromArgb(0xFF3399FF),
            Color2.fromArgb(0xFF33CC00), Color2.fromArgb(0xFF33CC33), Color2.fromArgb(0xFF33CC66), Color2.fromArgb(0xFF33CC99), Color2.fromArgb(0xFF33CCCC), Color2.fromArgb(0xFF33CCFF),
            Color2.fromArgb(0xFF33FF00), Color2.fromArgb(0xFF33FF33), Color2.fromArgb(0xFF33FF66), Color2.fromArgb(0xFF33FF99), Color2.fromArgb(0xFF33FFCC), Color2.fromArgb(0xFF33FFFF),
            Color2.fromArgb(0xFF660000), Color2.fromArgb(0xFF660033), Color2.fromArgb(0xFF660066), Color2.fromArgb(0xFF660099), Color2.fromArgb(0xFF6600CC), Color2.fromArgb(0xFF6600FF),
            Color2.fromArgb(0xFF663300), Color2.fromArgb(0xFF663333), Color2.fromArgb(0xFF663366), Color2.fromArgb(0xFF663399), Color2.fromArgb(0xFF6633CC), Color2.fromArgb(0xFF6633FF),
            Color2.fromArgb(0xFF666600), Color2.fromArgb(0xFF666633), Color2.fromArgb(0xFF666666), Color2.fromArgb(0xFF666699), Color2.fromArgb(0xFF6666CC), Color2.fromArgb(0xFF6666FF),
            Color2.fromArgb(0xFF669900), Color2.fromArgb(0xFF669933), Color2.fromArgb(0xFF669966), Color2.fromArgb(0xFF669999), Color2.fromArgb(0xFF6699CC), Color2.fromArgb(0xFF6699FF),
            Color2.fromArgb(0xFF66CC00), Color2.fromArgb(0xFF66CC33), Color2.fromArgb(0xFF66CC66), Color2.fromArgb(0xFF66CC99), Color2.fromArgb(0xFF66CCCC), Color2.fromArgb(0xFF66CCFF),
            Color2.fromArgb(0xFF66FF00), Color2.fromArgb(0xFF66FF33), Color2.fromArgb(0xFF66FF66), Color2.fromArgb(0xFF66FF99), Color2.fromArgb(0xFF66FFCC), Color2.fromArgb(0xFF66FFFF),
            Color2.fromArgb(0xFF990000), Color2.fromArgb(0xFF990033), Color2.fromArgb(0xFF990066), Color2.fromArgb(0xFF990099), Color2.fromArgb(0xFF9900CC), Color2.fromArgb(0xFF9900FF),
            Color2.fromArgb(0xFF993300), Color2.fromArgb(0xFF993333), Color2.fromArgb(0xFF993366), Color2.fromArgb(0xFF993399), Color2.fromArgb(0xFF9933CC), Color2.fromArgb(0xFF9933FF),
            Color2.fromArgb(0xFF996600), Color2.fromArgb(0xFF996633), Color2.fromArgb(0xFF996666), Color2.fromArgb(0xFF996699), Color2.fromArgb(0xFF9966CC), Color2.fromArgb(0xFF9966FF),
            Color2.fromArgb(0xFF999900), Color2.fromArgb(0xFF999933), Color2.fromArgb(0xFF999966), Color2.fromArgb(0xFF999999), Color2.fromArgb(0xFF9999CC), Color2.fromArgb(0xFF9999FF),
            Color2.fromArgb(0xFF99CC00), Color2.fromArgb(0xFF99CC33), Color2.fromArgb(0xFF99CC66), Color2.fromArgb(0xFF99CC99), Color2.fromArgb(0xFF99CCCC), Color2.fromArgb(0xFF99CCFF),
            Color2.fromArgb(0xFF99FF00), Color2.fromArgb(0xFF99FF33), Color2.fromArgb(0xFF99FF66), Color2.fromArgb(0xFF99FF99), Color2.fromArgb(0xFF99FFCC), Color2.fromArgb(0xFF99FFFF),
            Color2.fromArgb(0xFFCC0000), Color2.fromArgb(0xFFCC0033), Color2.fromArgb(0xFFCC0066), Color2.fromArgb(0xFFCC0099), Color2.fromArgb(0xFFCC00CC), Color2.fromArgb(0xFFCC00FF),
            Color2.fromArgb(0xFFCC3300), Color2.fromArgb(0xFFCC3333), Color2.fromArgb(0xFFCC3366), Color2.fromArgb(0xFFCC3399), Color2.fromArgb(0xFFCC33CC), Color2.fromArgb(0xFFCC33FF),
            Color2.fromArgb(0xFFCC6600), Color2.fromArgb(0xFFCC6633), Color2.fromArgb(0xFFCC6666), Color2.fromArgb(0xFFCC6699), Color2.fromArgb(0xFFCC66CC), Color2.fromArgb(0xFFCC66FF),
            Color2.fromArgb(0xFFCC9900), Color2.fromArgb(0xFFCC9933), Color2.fromArgb(0xFFCC9966), Color2.fromArgb(0xFFCC9999), Color2.fromArgb(0xFFCC99CC), Color2.fromArgb(0xFFCC99FF),
            Color2.fromArgb(0xFFCCCC00), Color2.fromArgb(0xFFCCCC33), Color2.fromArgb(0xFFCCCC66), Color2.fromArgb(0xFFCCCC99), Color2.fromArgb(0xFFCCCCCC), Color2.fromArgb(0xFFCCCCFF),
            Color2.fromArgb(0xFFCCFF00), Color2.fromArgb(0xFFCCFF33), Color2.fromArgb(0xFFCCFF66), Color2.fromArgb(0xFFCCFF99), Color2.fromArgb(0xFFCCFFCC), Color2.fromArgb(0xFFCCFFFF),
            Color2.fromArgb(0xFFFF0000), Color2.fromArgb(0xFFFF0033), Color2.fromArgb(0xFFFF0066), Color2.fromArgb(0xFFFF0099), Color2.fromArgb(0xFFFF00CC), Color2.fromArgb(0xFFFF00FF),
            Color2.fromArgb(0xFFFF3300), Color2.fromArgb(0xFFFF3333), Color2.fromArgb(0xFFFF3366), Color2.fromArgb(0xFFFF3399), Color2.fromArgb(0xFFFF33CC), Color2.fromArgb(0xFFFF33FF),
            Color2.fromArgb(0xFFFF6600), Color2.fromArgb(0xFFFF6633), Color2.fromArgb(0xFFFF6666), Color2.fromArgb(0xFFFF6699), Color2.fromArgb(0xFFFF66CC), Color2.fromArgb(0xFFFF66FF),
            Color2.fromArgb(0xFFFF9900), Color2.fromArgb(0xFFFF9933), Color2.fromArgb(0xFFFF9966), Color2.fromArgb(0xFFFF9999), Color2.fromArgb(0xFFFF99CC), Color2.fromArgb(0xFFFF99FF),
            Color2.fromArgb(0xFFFFCC00), Color2.fromArgb(0xFFFFCC33), Color2.fromArgb(0xFFFFCC66), Color2.fromArgb(0xFFFFCC99), Color2.fromArgb(0xFFFFCCCC), Color2.fromArgb(0xFFFFCCFF),
            Color2.fromArgb(0xFFFFFF00), Color2.fromArgb(0xFFFFFF33), Color2.fromArgb(0xFFFFFF66), Color2.fromArgb(0xFFFFFF99), Color2.fromArgb(0xFFFFFFCC), Color2.fromArgb(0xFFFFFFFF)
    };


    /**
     * Only forwards its arguments to ImageFiller; the fill methods later read the region fields
     * and data that the superclass derives from them.
     */
    public IndexedImage(BitmapImage bitmap, BitmapFormatInfo info, ImageData2 imageData) {
        super(bitmap, info, imageData);
    }

    @Override
    protected void fillRaster() {
        // These are unpadded, row-major indices from 0 to 255, one per pixel of the region.
        int[] samples = readSamples(false);
        // This writes band 0 of the width by height block at x,y. The array length of width*height
        // matches that block exactly.
        getRaster().setSamples(x, y, width, height, 0, samples);
    }

    @Override
    protected void fillImage() {
        // Here each index is already turned into a colour value, so the image receives colours
        // rather than indices.
        int[] rgb = readSamples(true);
        // Offset 0 with scansize width works because readSamples has already removed the row
        // padding, so consecutive rows sit back to back in the array.
        getImage().setRGB(x, y, width, height, rgb, 0, width);
    }

    /**
     * Reads with its own byte offset, separate from the output index, so that row padding is
     * skipped. The source must hold at least (height-1)*(width+rowStride)+width bytes, or the last
     * read goes past the end of the array. A zero width or height gives an empty array without
     * entering the loop.
     */
    private int[] readSamples(boolean asRgb) {
        final byte[] data = getData();
        int offset = 0;
        // The output holds one int per pixel of the region, with no padding.
        final int[] samples = new int[width * height];
        // Trace with width 3 and rowStride 1: bytes 0, 1 and 2 are read, then 2 is added to the
        // offset, so the next row starts at byte 4. The third row starts at byte 8. So rowStride
        // counts only the padding bytes after each row, not the full row length.
        for (int i = 0; i < samples.length; ++i) {
            // Masking turns the signed byte into 0 to 255. For example, byte 0xFF becomes 255
            // instead of -1, which would be a negative index in lookupColor.
            int v = data[offset] & 0x00ff;
            samples[i] = asRgb ? lookupColor(v) : v;

            // at the end of a row also skip rowStride bytes
            if ((i + 1) % width == 0)
                offset += rowStride + 1;
            else
                ++offset;
        }
        // Row-major order, matching the scansize and block size used by both callers.
        return samples;
    }

    /**
     * The index is used as is, with no range check. The table must therefore have an entry for
     * every index value the data contains, up to 255.
     */
    private int lookupColor(int i) {
        final int[] colorTable16 = ColorPalette.extendedPalette;
        // The int stored in the table is returned as the pixel value handed to setRGB, so its
        // entries are treated as packed ARGB colours.
        return colorTable16[i];
    }

}
