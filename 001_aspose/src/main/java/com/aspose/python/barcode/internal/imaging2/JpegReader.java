/*
 * Parses the body of a JPEG APP0 segment from a stream positioned just after its marker: it reads
 * the segment length and a five-byte identifier. For a JFIF identifier it fills a JfifHeader with
 * units, densities, version and an optional RGB thumbnail. For a JFXX identifier it skips the rest
 * of the segment and returns null. For any other identifier it returns null without reading
 * further.
 */
package com.aspose.python.barcode.internal.imaging2;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.jpeg3.JfifHeader;
import com.aspose.python.barcode.internal.jpeg3.JpegImage;
import com.aspose.python.barcode.internal.jpeg3.JpegInputStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;

/**
 * The Class JpegReader.
 */
public class JpegReader
{

    /**
     * Reads Jpeg headers.
     *
     * @param stream the stream
     * @return the jfif header
     */
    public static JfifHeader read(JpegInputStream stream)
    {
        JfifHeader result = null;
        byte[] identifier = new byte[5];
        int tag;
        int headerLength = 0;
        int[] output = { 0 };

        // Each read stores its value in output[0], and the slot is zeroed before every read, so a
        // read that stores nothing leaves 0 rather than the previous field's value.
        stream.readUint16(output);
        headerLength = output[ 0 ];
        stream.read(identifier, 0, identifier.length);
        // The five identifier bytes include a terminator after the four letters, so a prefix test
        // rather than string equality decides the format.
        String format = Encoding.getUTF8().getString(identifier, 0, identifier.length);

        if (StringHelper.startsWith(format, "JFIF"))
        {
            // try to decode JFIF header
            result = new JfifHeader();
            int thumbnailW = 0;
            int thumbnailH = 0;
            int thumbnailSize;
            int xDensity;
            int yDensity;

            // read version and units
            int version;
            int units;

            output[ 0 ] = 0;
            stream.readUint16(output);
            version = output[ 0 ];

            output[ 0 ] = 0;
            stream.readUint8(output);
            units = output[ 0 ];

            result.setUnits((byte)units);

            output[ 0 ] = 0;
            stream.readUint16(output);
            xDensity = output[ 0 ];

            output[ 0 ] = 0;
            stream.readUint16(output);
            yDensity = output[ 0 ];

            // Casting to short keeps the low 16 bits, so a density above 32767 is stored as a
            // negative short.
            result.setXDensity((short)xDensity);
            result.setYDensity((short)yDensity);

            output[ 0 ] = 0;
            stream.readUint8(output);
            thumbnailW = output[ 0 ];

            output[ 0 ] = 0;
            stream.readUint8(output);
            thumbnailH = output[ 0 ];

            // Thumbnail pixels follow as three bytes each, so a 4×3 thumbnail reads 12 pixels, or
            // 36 bytes. A zero width or height skips the loop and leaves no thumbnail set.
            thumbnailSize = thumbnailH * thumbnailW;
            if (thumbnailSize != 0 && thumbnailW != 0)
            {
                int[] data = new int[thumbnailSize];

                // read packed RGB pixels
                int tmp = 0;
                int[] buffer1R = { 0 };
                int m;
                int[] buffer1G = { 0 };
                int[] buffer1B = { 0 };
                int pixeldata = 0;

                for (tmp = 0; tmp < thumbnailSize; ++tmp)
                {
                    buffer1R[ 0 ] = 0;
                    stream.readUint8(buffer1R);
                    m = buffer1R[ 0 ];

                    buffer1G[ 0 ] = 0;
                    stream.readUint8(buffer1G);
                    int n = buffer1G[ 0 ];

                    buffer1B[ 0 ] = 0;
                    stream.readUint8(buffer1B);
                    int b = buffer1B[ 0 ];
                    // Packs one pixel as 0xRRGGBB with a zero top byte, e.g. R=0x12, G=0x34,
                    // B=0x56 gives 0x00123456.
                    data[tmp] = (m << 16) +
                            (n << 8) +
                            b;
                }

                result.setThumbnail(new JpegImage(thumbnailW, thumbnailH));
                result.getThumbnail().fill(new IntRect(0, 0, thumbnailW, thumbnailH), data);
            }

            result.setVersion((short)version);
        }
        else if (StringHelper.startsWith(format, "JFXX"))
        {
            // skip the rest of this segment
            stream.skip(headerLength - 7);
        }
        // Null is returned for JFXX and unknown identifiers. The JFXX branch skips headerLength
        // minus 7, the 2-byte length plus the 5-byte identifier already read, so a length of 16
        // skips 9 bytes.
        return result;
    }
}
