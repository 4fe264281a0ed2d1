/*
 * Decodes raw bitmap bytes held in a Box into a PNG image sized from the given geometry. The
 * PixelSource contract calls process once per area. Each call reads that area's rows from the Blob
 * data, converts them to ARGB ints and saves them into the sink at the same area. The Box's top
 * value picks a 3-byte colour layout, a 4-byte layout with an ignored fourth byte, or a 4-byte
 * layout carrying alpha. The sink is created in the constructor and released by dispose.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile;

import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.drawing3.Blob;
import com.aspose.python.pdf.internal.drawing3.Box;
import com.aspose.python.pdf.internal.png.PngImage;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * Converts raw bitmap to PNG
 */
public class RawImageDecoder implements PixelSource, Disposable
{

    /**
     * Created in the constructor and set to null by dispose, after which getSink returns null.
     */
    private RasterImage sink;
    /**
     * Its top value picks the pixel layout, and its resource is cast to Blob to get the bytes.
     */
    private final Box source;
    private final RectangleF geometry = new RectangleF();

    public RawImageDecoder(Box source, RectangleF geometry)
    {
        // The width and height are converted with toInt, and that same converted width later sets
        // the row stride in process.
        this.sink = new PngImage(TypeChecks.toInt(geometry.getWidth()), TypeChecks.toInt(geometry.getHeight()),
                6);
        
        geometry.copyTo(this.geometry);

        this.source = source;
    }

    public RasterImage getSink()
    {
        return sink;
    }

    @Override
    public void process(Rectangle2 area)
    {
        // Allocate block for rectangle
        int[] pixels = new int[area.getWidth() * area.getHeight()];

        // Calculate start offset and per-row step
        int index = 0;
        float destRectWidth = geometry.getWidth();
        // Start offset and row step both use the integer geometry width scaled by the bytes per
        // pixel, and every row adds area.x pixels before reading. For a width of 100, area x 10 and
        // area width 20, the step is 100 - 20 - 10 = 70 pixels.
        int bytesPerPixel = source.getTop() == 0x00021808 ? 3 : 4;
        // Skips area.y whole source rows. For example, y 5, width 100 and 4 bytes per pixel start
        // at byte 2000.
        int bgrIndex = area.getY() * TypeChecks.toInt(destRectWidth) * bytesPerPixel;
        int bgrStep = (TypeChecks.toInt(destRectWidth) - area.getWidth()) * bytesPerPixel;
        bgrStep -= area.getX() * bytesPerPixel;

        byte[] bgr = ((Blob) source.getResource()).getData();

        int rowCount = area.getHeight();
        int columnCount = area.getWidth();

        switch ( source.getTop() )
        {
            case 0x00021808: // 24 bits per pixel
                // Every row advances by area.x, then width, then step pixels, for a total of one
                // full geometry row. This keeps the rows aligned.
                for ( int y = 0; y < rowCount; y++ )
                {
                    int x = 0;
                    int alpha, blue, green, red;
                    bgrIndex += area.getX() * bytesPerPixel;
                    for ( ; x < columnCount; x++ )
                    {
                        // If any pixel would read past the data, the method returns before
                        // saveArgb32Pixels, so nothing from this area reaches the sink.
                        if ( !isInRange(bgr, bgrIndex, 3) )
                        {
                            return;
                        }
                        // This layout reads red first, then green, then blue, while both 4-byte
                        // layouts read blue first.
                        red = bgr[bgrIndex++] & 0xff;
                        green = bgr[bgrIndex++] & 0xff;
                        blue = bgr[bgrIndex++] & 0xff;

                        // Convert to int ARGB
                        alpha = 0xff;
                        int argb = (alpha << 24) | (red << 16) | (green << 8 | blue);
                        pixels[index++] = argb;
                    }

                    // Move to next line
                    bgrIndex += bgrStep;
                }
                break;
            case 0x00022009: // 32 bits per pixel, padding byte skipped
                for ( int y = 0; y < rowCount; y++ )
                {
                    int x = 0;
                    int alpha, blue, green, red;
                    bgrIndex += area.getX() * bytesPerPixel;
                    for ( ; x < columnCount; x++ )
                    {
                        if ( !isInRange(bgr, bgrIndex, 4) )
                        {
                            return;
                        }
                        blue = bgr[bgrIndex++] & 0xff;
                        green = bgr[bgrIndex++] & 0xff;
                        red = bgr[bgrIndex++] & 0xff;
                        // The fourth byte is skipped and alpha is forced to 255.
                        bgrIndex++;

                        // Convert to int ARGB
                        alpha = 0xff;
                        int argb = (alpha << 24) | (red << 16) | (green << 8 | blue);
                        pixels[index++] = argb;
                    }

                    // Move to next line
                    bgrIndex += bgrStep;
                }
                break;
            case 0x0026200A: // 32 bits per pixel with alpha
                for ( int y = 0; y < rowCount; y++ )
                {
                    int x = 0;
                    int alpha, blue, green, red;
                    bgrIndex += area.getX() * bytesPerPixel;
                    for ( ; x < columnCount; x++ )
                    {
                        if ( !isInRange(bgr, bgrIndex, 4) )
                        {
                            return;
                        }
                        blue = bgr[bgrIndex++] & 0xff;
                        green = bgr[bgrIndex++] & 0xff;
                        red = bgr[bgrIndex++] & 0xff;
                        // Alpha comes from the fourth byte, so transparency in the data is kept.
                        alpha = bgr[bgrIndex++] & 0xff;

                        // Convert to int ARGB
                        int argb = (alpha << 24) | (red << 16) | (green << 8 | blue);
                        pixels[index++] = argb;
                    }

                    // Move to next line
                    bgrIndex += bgrStep;
                }
                break;
            default:
                // An unrecognised layout code writes nothing for the area.
                return;
        }

        // Write decoded pixels
        sink.saveArgb32Pixels(area, pixels);
    }

    /**
     * Compares offset with length subtracted from data.length, not offset + length with it, so a
     * large offset cannot overflow the sum. For 12 bytes, offset 9 and length 3, the check 9 <= 9
     * passes.
     */
    private static boolean isInRange(byte[] data, int offset, int length)
    {
        return data != null && offset >= 0 && offset <= data.length - length;
    }

    /**
     * Safe to call more than once, because the null check skips repeated disposal.
     */
    @Override
    public void dispose()
    {
        if ( sink != null )
        {
            sink.dispose();
            sink = null;
        }

    }
}
