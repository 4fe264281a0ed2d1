/*
 * Chooses and builds a TiffDecoder from the compression value stored in the TIFF options, passing
 * on the image width and height. Some branches also adjust the decoder or the options before
 * returning, so one create call yields a ready decoder. A compression value with no branch is
 * rejected with ArgumentOutOfRangeException3, whose message carries the enum name of that value.
 */
package com.aspose.python.pdf.internal.tiff3;

import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffDecoder;

import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.CcittDecoder;
import com.aspose.python.pdf.internal.tiff.decoder.DeflateDecoder;
import com.aspose.python.pdf.internal.tiff.decoder.DirectDecoder;
import com.aspose.python.pdf.internal.tiff.decoder.PackBitsDecoder;
import com.aspose.python.pdf.internal.tiff.decoder.PackedStripDecoder;
import com.aspose.python.pdf.internal.tiff.decoder.PredictorDecoder;
import com.aspose.python.pdf.internal.tiff4.ShortArrayValue;
import com.aspose.python.pdf.internal.tiff4.UnsignedShortArrayEntry;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.tiffenums.TiffCompressions;

class TiffCodecFactory
{
    public static TiffDecoder create(TiffOptions options, int width, int height)
    {
        TiffDecoder decoder;

        switch (options.getCompression())
        {
            case 1:
                decoder = new DirectDecoder(options, width, height);
                break;


            // Compression values 2, 3 and 4 share one CCITT decoder, and 8 and 32946 further down
            // share one deflate decoder; each decoder gets the same options object and reads its
            // other settings from it.
            case 2:
            case 3:
            case 4:
                decoder = new CcittDecoder(options, width, height);
                break;


            case 5:
                PredictorDecoder predictorDecoder = new PredictorDecoder(options, width, height);
                predictorDecoder.setStripLength(options.getPredictor());
                predictorDecoder.setSamplesPerPixel(TypeHelper.castObjectToInt(Integer.valueOf(options.getSamplesPerPixel()), 8));
                predictorDecoder.setWidth(TypeHelper.castObjectToInt(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                // The stride is the width times the samples per pixel, so 100 pixels with 3
                // samples give 300.
                predictorDecoder.setStride(width * TypeHelper.castObjectToInt(Integer.valueOf(options.getSamplesPerPixel()), 8));
                predictorDecoder.setHeight(8);
                decoder = predictorDecoder;
                break;


            case 7:
                // Rows per strip is set to the full height, so the whole image is handled as one
                // strip. The two tags below are added to the options before the decoder is built,
                // so its constructor already finds them there.
                options.setRowsPerStrip(TypeHelper.toLong(Integer.valueOf(height), 9));

                ShortArrayValue chroma = new ShortArrayValue(530);
                chroma.setValues(new short[] { 2, 2 });
                UnsignedShortArrayEntry orientation = new UnsignedShortArrayEntry(284);
                orientation.setValues(new int[] { 1 });
                options.addTag(chroma);
                options.addTag(orientation);

                decoder = new PackedStripDecoder(options, width, height);
                break;


            case 8:
            case 32946:
                int reserved = 1;
                // Only the first bits-per-sample entry is used. The stride is the width times the
                // samples per pixel, so 200 pixels with 4 samples give 800.
                decoder = new DeflateDecoder(options, width, height, true);
                ((DeflateDecoder)decoder).setSamplesPerPixel(options.getSamplesPerPixel());
                ((DeflateDecoder)decoder).setBitsPerSample(options.getBitsPerSample()[0]);
                ((DeflateDecoder)decoder).setStride(width * options.getSamplesPerPixel());
                break;


            case 32773:
                decoder = new PackBitsDecoder(options, width, height);
                break;


            default:
                throw new ArgumentOutOfRangeException3(StringHelper.concat(new String[] { "codec not supported - Codec #", EnumBase.getName(TiffCompressions.class, options.getCompression()) }));
        }

        return decoder;
    }
}
