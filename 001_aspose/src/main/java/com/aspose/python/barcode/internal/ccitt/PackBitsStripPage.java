/*
 * Decodes PackBits-compressed TIFF strips for the shared strip loop in AbstractStripPage. Each
 * time that loop opens a strip, setupDecoder wraps the positioned StreamReader in a new
 * PackBitsDecoder. Each decodeStrip call then takes one raw block from it through createSource and
 * expands it into the caller's buffer.
 */
package com.aspose.python.barcode.internal.ccitt;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterSource;
import com.aspose.python.barcode.internal.codecs.SourceProvider;
import com.aspose.python.barcode.internal.faxcoding.StreamReader;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public class PackBitsStripPage extends AbstractStripPage
{
    /**
     * Replaced on every setupDecoder call, so it always reads from the strip most recently sought.
     */
    private PackBitsDecoder decoder;

    // / Specific decoder.
    public PackBitsStripPage(TiffOptions options, int imageWidth, int imageHeight, PixelSettings decodeOptions)
    {
        super(options, imageWidth, imageHeight, decodeOptions);
    }

    // / Initializes the decoder with the stream.
    @Override
    protected void setupDecoder(StreamReader stripReader)
    {
        decoder = new PackBitsDecoder(stripReader);
    }

    // / Decodes the strip into the specified data array.
    @Override
    protected DecodeResult decodeStrip(byte[] data, int count)
    {
        // The returned count is the number of bytes written, never more than data.length.
        return decoder.decodeBytes(data);
    }

    /// <summary>
    /// A PackBits data decoder.
    /// </summary>
    private static class PackBitsDecoder
    {
        private SourceProvider decoder;

        public PackBitsDecoder(SourceProvider decoder)
        {
            this.decoder = decoder;
        }

        public DecodeResult decodeBytes(byte[] data)
        {
            DecodeResult decodeResult = new DecodeResult();
            int length = 0;
            // A non-zero errorCode makes the result fail with the source's message, with count
            // left at its default.
            RasterSource decodeResultValue = this.decoder.createSource();
            if (decodeResultValue.errorCode != 0)
            {
                DecodeResult result = new DecodeResult();
                result.success = false;
                result.errorMessage = decodeResultValue.errorMessage;
                return result;
            }

            // Expansion starts at offset 0 of both arrays. It stops when data is full, even if raw
            // bytes remain.
            length = unpackBits(decodeResultValue.data, 0, data, 0);

            decodeResult = new DecodeResult();
            decodeResult.success = true;
            decodeResult.count = length;
            return decodeResult;
        }

        /**
         * Expands PackBits runs until the output is full or the input ends, and returns the number
         * of bytes written. A header n from 0 to 127 copies the next n + 1 bytes, a header from -1
         * to -127 repeats the next byte 1 - n times, and -128 is skipped. For example, the input
         * 2, a, b, c, -3, x yields a b c x x x x.
         */
        private static int unpackBits(byte[] src, int soff, byte[] dst, int doff)
        {
            int sp = soff;
            int dp = doff;
            int el_dst = dst.length;
            int el_src = src.length;
            int n;
            byte repeat = 0;

            while (dp < el_dst && sp < el_src)
            {
                n = src[ sp++ ];

                if (n >= 0 && n <= 127)
                {
                    // Literal run -- copy data as-is
                    n++;
                    for (int i = 0; i < n; i++)
                    {
                        // A literal run cut short by either end copies what is available; the
                        // outer loop then ends as well.
                        if (!(dp < el_dst && sp < el_src))
                        {
                            break;
                        }

                        dst[ dp++ ] = src[ sp++ ];
                    }
                }
                else if (n <= -1 && n >= -127)
                {
                    // Repetitive run - copy first byte *(1 - n)
                    if (sp >= el_src)
                    {
                        // A repeat header with no byte after it ends decoding.
                        break;
                    }

                    repeat = src[ sp++ ];
                    n = -n;
                    // n is now positive, so the run is n + 1 bytes long, clipped at the end of the
                    // output.
                    for (int i = 0; i < n + 1 && dp < el_dst; i++)
                    {
                        dst[ dp++ ] = repeat;
                    }
                }
                // -128 is a no-op header; it was consumed above.
            }

            return dp - doff;
        }
    }
}
