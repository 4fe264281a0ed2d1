/*
 * Sorts TIFF write options into image type codes 1 to 4, and returns 0 when the compression mode
 * is not 0 or no rule matches. Rules are checked in order and the first match wins. Photometric
 * and compression use TIFF standard values: photometric 0 and 1 are grayscale, 2 is RGB and 3 is
 * palette; compression 1 is none, 2 is CCITT Huffman RLE and 32773 is PackBits.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public final class ImageTypeDetector
{
    public static int detectImageType(TiffOptions options)
    {
        if(options == null){
            throw new ArgumentNullException("options");
        }

        if (options.getCompressionMode() == 0)
        {
            int photometric = options.getPhotometric();
            int compression = options.getCompression();
            int[] bitsPerSample = options.getBitsPerSample();
            // Masking with 0xFFFF reads bit depths as unsigned 16-bit values. Only this rule
            // accepts compression 2, so 8-bit gray with compression 2 returns 0.
            if ((photometric == 0 || photometric == 1) && (compression == 1 || compression == 32773 || compression == 2) && bitsPerSample.length == 1 && (bitsPerSample[0] & 0xFFFF) == 1)
            {
                return 1;
            }

            if ((photometric == 0 || photometric == 1) && (compression == 1 || compression == 32773) && bitsPerSample.length == 1 && ((bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8))
            {
                return 2;
            }

            if (photometric == 3 && (compression == 1 || compression == 32773) && bitsPerSample.length == 1 && ((bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8))
            {
                return 3;
            }

            // RGB needs at least three 8-bit samples and no color map; extra samples beyond three
            // are allowed.
            if (photometric == 2 && (compression == 1 || compression == 32773) && bitsPerSample.length >= 3 && (bitsPerSample[0] & 0xFFFF) == 8 && (bitsPerSample[1] & 0xFFFF) == 8 && (bitsPerSample[2] & 0xFFFF) == 8 && (options.getSamplesPerPixel() & 0xFFFF) >= 3 && options.getColorMap() == null)
            {
                return 4;
            }

        }

        return 0;
    }

    private ImageTypeDetector()
    {
    }
}
