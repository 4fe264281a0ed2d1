/*
 * Reads Data Matrix symbols for the recognition pipeline. scanRow takes the gray filtered bitmap
 * for a row and, depending on the recognition settings, also a color-quantized and a blurred one.
 * It decodes each of them at full size and on repeatedly downsampled copies through MatrixDecoder,
 * turns the raw ScanResults into typed DecodeResults and passes them through the inherited
 * filterResults. convertResult chooses between plain, GS1 and HIBC types, so its outcome depends
 * on gs1Enabled, which supports() sets as a side effect; supports must therefore be called with
 * the requested type before results are converted. getLines reports almost the same filter set
 * that scanRow uses.
 */
package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.checksum.HibcChecksum;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.ScanResult;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class DataMatrixReader extends ResultMerger {

    /**
     * Set only by supports(), not configured directly; when true, convertResult tries to parse
     * each text as a GS1 element string and relabels the result GS_1_DATA_MATRIX when parsing
     * succeeds.
     */
    protected boolean gs1Enabled = false;

    @Override
    protected List<DecodeResult> scanRow(int row) {
        // getImage() serves as the BoolCheck that is handed to every decoder stage, and test(true)
        // is called on it between each expensive step of the row scan.
        getImage().test(true);
        List<DecodeResult> coll = new GenericList2<DecodeResult>();
        GenericList2<ScanResult> buf = new GenericList2<ScanResult>();
        ScanOptions options = new ScanOptions(getDecoder().recognitionSettings);
        getImage().test(true);
        ByteBitmap gr = getOptions().getByteBitmap(row, FilterType.Gray, false);
        getImage().test(true);
        buf.addRange(decodeLayer(gr, options, getImage()));
        // The color-quantized layer is decoded only when complex-background mode is on and the
        // options can produce that filter. Its options copy sets inverseMode to Black, so
        // MatrixDecoder.decodeAll skips the inverted-bitmap pass for it; the downsampled passes in
        // decodeScaledLayer build their own options and do not see this change.
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings) && getOptions().isSupported(FilterType.ColorQuantization)) {
            getImage().test(true);
            ByteBitmap qm = getOptions().getByteBitmap(row, FilterType.ColorQuantization, false);
            getImage().test(true);
            ScanOptions optionsColor = new ScanOptions(options);
            optionsColor.inverseMode = ColorMode.Black;
            buf.addRange(decodeLayer(qm, optionsColor, getImage()));
            getImage().test(true);
        }
        // A blurred layer is added for the slower deconvolution settings, and it reuses the
        // unmodified base options.
        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            getImage().test(true);
            ByteBitmap bl = getOptions().getByteBitmap(row, FilterType.Blur, false);
            getImage().test(true);
            buf.addRange(decodeLayer(bl, options, getImage()));
        }
        // Raw hits from all layers are converted together and only then handed to the inherited
        // filterResults.
        coll.addAll(convertResults(buf));
        getImage().test(true);
        List<DecodeResult> results = filterResults(coll);
        getImage().test(true);
        return results;
    }

    /**
     * Each layer is decoded once at its own resolution and then on the shrunk copies from
     * decodeScaledLayer. The two lists are concatenated without merging, so one symbol can appear
     * several times here.
     */
    private List<ScanResult> decodeLayer(ByteBitmap bitmap, ScanOptions ctx, BoolCheck check) {
        List<ScanResult> decoded = new ArrayList<ScanResult>();
        decoded.addAll(MatrixDecoder.decodeAll(bitmap, ctx, getImage()));
        decoded.addAll(decodeScaledLayer(bitmap, getDecoder().recognitionSettings, getImage()));
        return decoded;
    }

    /**
     * Uses fresh options built from the settings, not the caller's ScanOptions. Unless the
     * minimal-x-dimension mode is selected, the module size is fixed at 2 for every shrunk copy.
     * In that mode it starts from the configured x-dimension and is divided by the divisor on each
     * pass; for example, 8 becomes 2 after the first shrink.
     */
    private List<ScanResult> decodeScaledLayer(ByteBitmap bitmap, RecognitionSettings settings, BoolCheck check) {
        List<ScanResult> decoded = new ArrayList<ScanResult>();
        ScanOptions options = new ScanOptions(settings);
        if (settings.getXDimensionMode() != XDimensionMode.USE_MINIMAL_X_DIMENSION) {
            options.xDimension = 2;
        } else {
            options.xDimension = settings.getXDimension();
        }
        getImage().test(true);
        int divisor = 4;
        int scale = 1;
        // Retry on downsampled copies and map the hits back to the original coordinates
        while (bitmap.width / divisor >= 50 && bitmap.height / divisor >= 50) {
            // scale accumulates the total reduction so that corners can be scaled back. For
            // example, an 800x600 image passes the test (200 and 150 are both at least 50) and is
            // decoded at scale 4; if the shrunk copy is 200x150, the next test gives 50 and 37 and
            // the loop ends. An image under 200 pixels on either side is never downsampled.
            scale *= divisor;
            if (settings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
                options.xDimension /= divisor;
            }
            bitmap = BitmapUtils.shrinkDecimate(bitmap, divisor);
            getImage().test(true);
            List<ScanResult> r = MatrixDecoder.decodeAll(bitmap, options, check);
            getImage().test(true);
            decoded.addAll(MatrixDecoder.applyTransform(r, 0, 0, scale));
        }
        return decoded;
    }

    /**
     * Converts one result for each input and keeps the input order.
     */
    protected List<DecodeResult> convertResults(List<ScanResult> src) {
        List<DecodeResult> dst = new ArrayList<DecodeResult>();
        for (int i = 0; i < src.size(); i++) {
            ScanResult s = src.get(i);
            dst.add(convertResult(s));
        }
        return dst;
    }

    /**
     * The type checks run in sequence, and a later match overrides an earlier one. The GS1 parse
     * may switch the type to GS_1_DATA_MATRIX, then each requested HIBC variant is checked against
     * a trailing checksum character and can replace it. Finally, readerParams.isReversed() enables
     * a text replacement.
     */
    protected DecodeResult convertResult(ScanResult scanResult) {
        boolean cleanup = getDecoder().readerParams.isReversed();
        SingleDecodeType type = DecodeType.DATA_MATRIX;
        String val = scanResult.text;
        if (gs1Enabled) {
            String replaced = val.replace("", Character.toString('\u00e8'));
            String[] gs1val = { "" };
            if (Gs1Helper.tryParseElementString(replaced, new char[] {}, true, gs1val)) {
                type = DecodeType.GS_1_DATA_MATRIX;
                val = gs1val[0];
            }
        }
        // The LIC check computes the HibcChecksum over all but the last character and compares the
        // first character of that checksum with the text's last character.
        if (getDecoder().decodeType.containsAny(DecodeType.HIBC_DATA_MATRIX_LIC) && !StringHelper.isNullOrEmpty(val)) {
            String checksum = new HibcChecksum(StringHelper.substringRange(val, 0, (val.length() - 1))).calculate();
            char actualChecksum = val.charAt(val.length() - 1);
            if (checksum != null && checksum.charAt(0) == actualChecksum && StringHelper.startsWith(val, "")) {
                type = DecodeType.HIBC_DATA_MATRIX_LIC;
            }
        }
        // For the PAS variant, when both the startsWith and endsWith checks pass, the checked
        // window starts 7 characters in and its length drops by 9. The checksum is computed only
        // when the window is at least 4 characters long, so short input never reaches the charAt
        // on a negative index.
        if (getDecoder().decodeType.containsAny(DecodeType.HIBC_DATA_MATRIX_PAS) && !StringHelper.isNullOrEmpty(val)) {
            int offset = 0;
            int length = val.length();
            if (StringHelper.startsWith(val, "")) {
                if (StringHelper.endsWith(val, "")) {
                    offset += 7;
                    length -= 9;
                }
            }
            String checksum = length >= 4 ? new HibcChecksum(StringHelper.substringRange(val, offset, (length - 1))).calculate() : null;
            if (checksum != null && checksum.charAt(0) == val.charAt(offset + length - 1) && "".equals(StringHelper.substringRange(val, offset, 2))) {
                type = DecodeType.HIBC_DATA_MATRIX_PAS;
            }
        }
        if (cleanup && !StringHelper.isNullOrEmpty(val)) {
            val = StringHelper.replaceString(val, "", "");
        }
        // The ScanResult is cast and updated in place rather than copied, so the returned
        // DecodeResult is the same object the decoders produced; only the location is replaced
        // with a new Quad.
        DecodeResult res = ((DecodeResult) scanResult);
        res.type = type;
        res.text = val;
        res.inverted = scanResult.inverted;
        res.location = new Quad(scanResult.location);
        // score holds the angle computed from the quad. quality is forced to 100 only for
        // non-inverted hits, and inverted hits keep whatever quality they already carried.
        res.score = GeometryUtils.computeAngle(res.location);
        if (!res.inverted) {
            res.quality = 100f;
        }
        return res;
    }

    @Override
    public boolean supports(BaseDecodeType type) {
        boolean regular = BarcodeTypeChecks.isDataMatrix(type);
        boolean gs1 = BarcodeTypeChecks.isGs1DataMatrix(type);
        this.gs1Enabled = gs1;
        return regular | gs1;
    }

    @Override
    public List<DecodeResult> decodeAll() {
        getImage().test(true);
        List<DecodeResult> result = new ScanTask(this).collect();
        getImage().test(true);
        return result;
    }

    @Override
    public List<FilterType> getLines() {
        List<FilterType> types = new ArrayList<FilterType>();
        types.add(FilterType.Gray);
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings)) {
            types.add(FilterType.ColorQuantization);
        }
        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            types.add(FilterType.Blur);
        }
        return types;
    }
}
