/*
 * Runs MicroPdf417 recognition over several preprocessed versions of one image and over shrunk
 * copies of each. scanRow decodes the gray bitmap, then optionally a color-quantized bitmap with
 * black-only binarization and a blurred bitmap, and passes all results through filterResults.
 * getLines lists the same filter types under the same settings checks, without the isSupported
 * test that scanRow also applies. recognizeInBitmap decodes at full size, then repeatedly shrinks
 * the bitmap by 3, adjusting xDimension and passing the cumulative factor to offsetResults.
 * decodeAll hands the work to a ScanTask.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.micropdf.decoder.MicroPdfDecoder;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;
import com.aspose.python.barcode.internal.scan.ColorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi pass recognizer which also scans downsampled copies of the image.
 */
public class MultiPassRecognizer extends ResultMerger {
    @Override
    protected List<DecodeResult> scanRow(int threshold) {
        List<DecodeResult> tmp = new ArrayList<DecodeResult>();
        RecognitionSettings setup = new RecognitionSettings(getDecoder(), getImage());
        ByteBitmap bitmap = null;
        getImage().test(true);
        // The gray bitmap is always decoded; the other two kinds depend on the decoder's
        // recognition settings.
        bitmap = getOptions().getByteBitmap(threshold, FilterType.Gray, false);
        getImage().test(true);
        tmp.addAll(recognizeInBitmap(bitmap, setup));
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings)) {
            if (getOptions().isSupported(FilterType.ColorQuantization)) {
                getImage().test(true);
                bitmap = getOptions().getByteBitmap(threshold, FilterType.ColorQuantization, false);
                getImage().test(true);
                // The change is made on a copy, so setup keeps its binarization mode for the blur
                // pass below.
                RecognitionSettings loSettings = new RecognitionSettings(setup);
                loSettings.binarizationMode = ColorMode.Black;
                tmp.addAll(recognizeInBitmap(bitmap, loSettings));
            }
        }

        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            getImage().test(true);
            bitmap = getOptions().getByteBitmap(threshold, FilterType.Blur, false);
            getImage().test(true);
            tmp.addAll(recognizeInBitmap(bitmap, setup));
        }

        getImage().test(true);
        tmp = filterResults(tmp);
        getImage().test(true);
        return tmp;
    }

    private List<DecodeResult> recognizeInBitmap(ByteBitmap bitmap, RecognitionSettings setup) {
        List<DecodeResult> tmp = new ArrayList<DecodeResult>();
        tmp.addAll(MicroPdfDecoder.decode(bitmap, setup));
        RecognitionSettings scaledSettings = new RecognitionSettings(setup);
        // In LARGE mode the scaled passes start from xDimension 3.0, the same value
        // RecognitionSettings assigns for LARGE.
        if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.LARGE) {
            scaledSettings.xDimension = 3.0f;
        }

        scaledSettings.scaledPass = true;
        getImage().test(true);
        int tries = 3; //magic constant
        int scaledFactor = 1;
        // Shrinks while both sides divided by 3 are still at least 300: a 2000x1200 bitmap
        // qualifies (666 and 400), but an 800x800 one does not (266). scaledFactor grows 3, 9, 27
        // with each pass. With USE_MINIMAL_X_DIMENSION, xDimension falls by a factor of 3 each
        // time, for example 3.0 to 1.0.
        while (bitmap.width / tries >= 300 && bitmap.height / tries >= 300) {
            scaledFactor *= tries;
            if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
                scaledSettings.xDimension /= tries;
            }
            // downsample the bitmap by the factor
            bitmap = BitmapUtils.shrinkMedian(bitmap, tries);
            getImage().test(true);
            List<DecodeResult> newValues = MicroPdfDecoder.decode(bitmap, scaledSettings);
            getImage().test(true);
            // The offsets are zero; only the cumulative factor goes to GeometryUtils.translate for
            // each corner.
            offsetResults(newValues, 0, 0, scaledFactor);
            tmp.addAll(newValues);
        }

        return tmp;
    }

    /**
     * Rewrites all four corners of every result's location in place.
     */
    private static void offsetResults(List<DecodeResult> tmp, int dx, int dy, int dz) {
        for (int i = 0; i < tmp.size(); i++) {
            DecodeResult row = tmp.get(i);
            row.location.topLeft = GeometryUtils.translate(row.location.topLeft, dx, dy, dz);
            row.location.topRight = GeometryUtils.translate(row.location.topRight, dx, dy, dz);
            row.location.bottomRight = GeometryUtils.translate(row.location.bottomRight, dx, dy, dz);
            row.location.bottomLeft = GeometryUtils.translate(row.location.bottomLeft, dx, dy, dz);
        }
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        return BarcodeTypeChecks.isMicroPdf417(type);
    }

    @Override
    public List<DecodeResult> decodeAll() {
        getImage().test(true);
        List<DecodeResult> results = new ScanTask(this).collect();
        getImage().test(true);
        return results;
    }

    @Override
    public List<FilterType> getLines() {
        // Mirrors scanRow: Gray first, then ColorQuantization and Blur under the same settings
        // checks.
        List<FilterType> lines = new ArrayList<FilterType>();
        lines.add(FilterType.Gray);
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings)) {
            lines.add(FilterType.ColorQuantization);
        }

        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            lines.add(FilterType.Blur);
        }

        return lines;
    }
}
