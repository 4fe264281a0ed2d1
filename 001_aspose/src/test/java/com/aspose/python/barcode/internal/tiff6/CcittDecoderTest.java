/*
 * Writes a bilevel image with the ImageIO TIFF writer in each CCITT compression, parses the first
 * directory into TiffOptions, and decodes the strips with CcittDecoder twice, for the whole image
 * and for a sub-rectangle, comparing each decoded pixel with the source. The decoder reads from
 * the same TiffDataStream the directory was parsed from.
 */
package com.aspose.python.barcode.internal.tiff6;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.PixelCollector;
import com.aspose.python.barcode.internal.io.ByteBuffer2;
import com.aspose.python.barcode.internal.tiff7.TiffParser;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** CCITT RLE (1D), T.4 (2D-mixed Group 3) and T.6 (Group 4) strips decode to the bilevel pixels written. */
class CcittDecoderTest
{
    @ParameterizedTest
    @ValueSource(strings = { "CCITT RLE", "CCITT T.4", "CCITT T.6" })
    void decodesWholeImageAndSubRectangle(String compression) throws Exception
    {
        int w = 67, h = 41;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                image.setRGB(x, y, ((x / 3 + y / 4) % 3 == 0) || (x > 40 && y > 20 && (x * 7 + y * 13) % 4 == 0) ? 0xFF000000 : 0xFFFFFFFF);

        // next() throws NoSuchElementException when no TIFF writer is registered.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(bytes))
        {
            writer.setOutput(out);
            ImageWriteParam param = writer.getDefaultWriteParam();
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            param.setCompressionType(compression);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        byte[] data = bytes.toByteArray();
        // Byte order comes from the file's first byte, 'M' meaning big-endian.
        int order = data[0] == 'M' ? TiffDataStream.BIG_ENDIAN : TiffDataStream.LITTLE_ENDIAN;
        TiffDataStream stream = new TiffDataStream(new ByteBuffer2(data), order);
        // The first directory offset is the 32-bit value at byte 4.
        TiffOptions options = new TiffOptions(TiffParser.readEntries(stream, stream.readUInt32(4L)));
        options.setByteOrder(order);

        for (IntRect rect : new IntRect[] { new IntRect(0, 0, w, h), new IntRect(5, 7, 30, 20) })
        {
            PixelCollector pixels = new PixelCollector(rect.copy());
            new CcittDecoder(options, w, h, null).decode(stream, rect.copy(), pixels);
            int[] argb = pixels.getPixels();
            // Decoded pixels are row-major with the rectangle's width; for the rectangle at 5,7 of
            // width 30, argb[y * 30 + x] is image pixel 5 + x, 7 + y.
            for (int y = 0; y < rect.getHeight(); y++)
                for (int x = 0; x < rect.getWidth(); x++)
                    assertEquals(image.getRGB(rect.getX() + x, rect.getY() + y) & 0xFFFFFF, argb[y * rect.getWidth() + x] & 0xFFFFFF,
                        compression + " at " + (rect.getX() + x) + "," + (rect.getY() + y));
        }
    }
}
