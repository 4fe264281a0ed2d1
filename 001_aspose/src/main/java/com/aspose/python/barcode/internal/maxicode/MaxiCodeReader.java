/*
 * Plugs MaxiCode reading into the ResultMerger scan. scanRow takes the gray bitmap for a row index
 * and decodes it at full size, then at sizes shrunk threefold each pass. It maps the smaller-scale
 * quads back to full-size coordinates and passes the combined list through filterResults.
 * decodeAll drives the scan through ScanTask, and getLines requests only the gray filter;
 * getImage().test(true) is called between stages.
 */
package com.aspose.python.barcode.internal.maxicode;

import com.aspose.python.barcode.internal.aztec.DecodeOptions;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

public class MaxiCodeReader extends ResultMerger {

    @Override
    protected List<DecodeResult> scanRow(int y) {
        getImage().test(true);
        List<DecodeResult> result = new ArrayList<>();
        DecodeOptions options = new DecodeOptions(getDecoder(), getImage());
        ByteBitmap gray = getOptions().getByteBitmap(y, FilterType.Gray, false);

        getImage().test(true);

        result.addAll(decodeWithScales(gray, options));

        getImage().test(true);

        result = filterResults(result);

        getImage().test(true);

        return result;
    }

    /**
     * Decodes at full size, then shrinks by 3 each pass while both sides are at least 150 pixels
     * (side / 3 >= 50 in integer division). A 600 x 450 bitmap gives a pass at factor 3 and, if
     * decimation divides sides by 3, one at factor 9 on 66 x 50, then stops.
     */
    private List<DecodeResult> decodeWithScales(ByteBitmap gray, DecodeOptions options) {
        List<DecodeResult> result = new ArrayList<>();
        result.addAll(MaxiCodeDecoder.decode(gray, options));

        // Shrunken passes use a copy of the options with extendedScan on. Under LARGE mode
        // xDimension is set to 3, and under USE_MINIMAL_X_DIMENSION it is divided by 3 at each
        // pass to follow the shrink.
        DecodeOptions compactOptions = new DecodeOptions(options);
        if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.LARGE) {
            compactOptions.xDimension = 3;
        }

        compactOptions.extendedScan = true;
        getImage().test(true);

        int scale = 3;
        int rest = 1;
        while ((gray.width / scale >= 50) && (gray.height / scale >= 50)) {
            rest *= scale;
            if (getDecoder().recognitionSettings.getXDimensionMode() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
                compactOptions.xDimension /= scale;
            }

            gray = BitmapUtils.shrinkDecimate(gray, scale);

            getImage().test(true);
            List<DecodeResult> temp2 = MaxiCodeDecoder.decode(gray, compactOptions);
            getImage().test(true);

            // rest is the cumulative factor (3, 9, 27 and so on) and is passed with zero offsets,
            // so corners found in the shrunken bitmap are scaled back to full-size coordinates.
            offsetResults(temp2, 0, 0, rest);
            result.addAll(temp2);
        }

        return result;
    }

    /**
     * Rewrites all four corners of every result's location in place through
     * GeometryUtils.translate with the given offsets and scale.
     */
    public static void offsetResults(List<DecodeResult> results, int x, int y, int scale) {
        for (int i = 0; i < results.size(); i++) {
            DecodeResult result = results.get(i);
            result.location.topLeft = GeometryUtils.translate(result.location.topLeft, x, y, scale);
            result.location.topRight = GeometryUtils.translate(result.location.topRight, x, y, scale);
            result.location.bottomRight = GeometryUtils.translate(result.location.bottomRight, x, y, scale);
            result.location.bottomLeft = GeometryUtils.translate(result.location.bottomLeft, x, y, scale);
        }
    }


    @Override
    public boolean supports(BaseDecodeType symbologyType) {
        return BarcodeTypeChecks.isMaxiCode(symbologyType);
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
        List<FilterType> lines = new ArrayList<FilterType>();
        lines.add(FilterType.Gray);
        return lines;
    }
}
