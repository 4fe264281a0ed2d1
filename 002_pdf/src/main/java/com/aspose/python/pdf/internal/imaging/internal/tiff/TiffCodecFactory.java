/*
 * Picks a codec object for one TIFF image from the compression code in a TiffOptions. Codes 5, 8
 * and 32946 get extra settings taken from the options' sample layout. The caller's memory scope is
 * attached before the codec is returned. Any code outside the handled set raises an exception that
 * names the code through TiffCompressions.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.CcittDecoder;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.CcittEncoder;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.FlateEncoder;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.PackBitsEncoder;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.PredictorEncoder;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.UncompressedEncoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Фабрика для создания экземпляров кодека
 */
public final class TiffCodecFactory {
    /**
     * The private constructor leaves the static create method as the only entry point.
     */
    private TiffCodecFactory() {
    }

    /**
     * Создание кодеков на запись
     */
    public static TiffDecoder create(
            TiffOptions dataOptions
            , int height
            , int lineNumber
            , MemoryScope rawDataSource) {
        TiffDecoder result;

        // Codes 2–4 share one CCITT class and 8 and 32946 share the flate class, so several codes
        // fall through to one branch.
        switch (dataOptions.getCompression()) {
            case 2:
            case 3:
            case 4:
                result = new CcittEncoder(dataOptions, height, lineNumber);
                break;

            case 5:
                PredictorEncoder lzwEncoder = new PredictorEncoder(dataOptions, height, lineNumber);
                // The & 0xFFFF masks read the 16-bit sample values as unsigned, so a stored value
                // above 32767 does not turn negative.
                lzwEncoder.setBitsPerComponent(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                lzwEncoder.setColorsPerRow(dataOptions.getSamplesPerPixel() & 0xFFFF);
                lzwEncoder.setColumns(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                lzwEncoder.setPredictor(dataOptions.getPredictor());
                lzwEncoder.setColors(8);
                result = lzwEncoder;
                break;

            case 6:
            case 7:
                result = new CcittDecoder(dataOptions, height, lineNumber);
                break;

            case 8:
            case 32946:
                FlateEncoder zipEncoder = new FlateEncoder(dataOptions, height, lineNumber, true);
                zipEncoder.setBitsPerComponent(dataOptions.getSamplesPerPixel() & 0xFFFF);
                zipEncoder.setColumns(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                // Colors is the height times the samples per pixel, so a height of 16 with 3
                // samples per pixel gives 48.
                zipEncoder.setColors(height * (dataOptions.getSamplesPerPixel() & 0xFFFF));
                result = zipEncoder;
                break;

            case 32773:
                result = new PackBitsEncoder(dataOptions, height, lineNumber);
                break;

            case 1:
                result = new UncompressedEncoder(dataOptions, height, lineNumber);
                break;

            default:
                // Unknown codes fail here, before any memory scope is set.
                throw new ArgumentOutOfRangeException(
                        StringHelper.concat(new String[]{"codec not supported - Codec #",
                                EnumBase.toString(TiffCompressions.class, dataOptions.getCompression())}));
        }

        // Every branch that reaches this line has assigned result, so the scope is attached
        // whichever codec was chosen.
        result.setMemoryScope(rawDataSource);
        return result;
    }
}
