/*
 * Reads this symbology from one image row at a time. For a row it takes a gray bitmap, builds
 * DecodeOptions from the decoder's settings with the image as the check object, and decodes. It
 * decodes an inverted copy as well only when inversion is ENABLED. Results then get an angle score
 * and a quality scaled to percent. decodeAll runs the scan through ResultMerger.ScanTask, and the
 * image's test(true) is called around each stage.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode.BarcodeDecoder;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode reader for OneCode
 */
public class OneCodeReader extends ResultMerger {

    @Override
    protected List<DecodeResult> scanRow(int scanRow) {
        this.getImage().test(true);

        ByteBitmap currBitmap = this.getOptions().getByteBitmap(scanRow,
                FilterType.Gray, false);

        this.getImage().test(true);

        DecodeOptions options = new DecodeOptions(this.getDecoder(), scanRow, this.getImage());
        List<DetailedResult> results = new ArrayList<>(BarcodeDecoder.decodeImage(currBitmap, this.getDecoder().decodeType, options));

        // Only ENABLED adds the inverted pass; its results are appended without any de-duplication
        // here.
        if (options.inverseMode == InverseImageMode.ENABLED) {
            this.getImage().test(true);
            results.addAll(BarcodeDecoder.decodeImage(BitmapUtils.invert(currBitmap), this.getDecoder().decodeType, options));
        }

        return normalizeResults(results);
    }

    /**
     * Changes the input objects in place rather than copying them, so running it twice on the same
     * list multiplies quality by 10000.
     */
    protected static List<DecodeResult> normalizeResults(List<DetailedResult> input) {
        List<DecodeResult> results = new ArrayList<>();
        for (int idx = 0; idx < input.size(); idx++) {
            DecodeResult res = input.get(idx);
            res.score = GeometryUtils.computeAngle(res.location);
            // For example, a quality of 0.85 becomes 85.
            res.quality *= 100.0f;
            results.add(res);
        }
        return results;
    }

    @Override
    public boolean supports(BaseDecodeType symbology) {
        // Accepts any 1D or postal type, not just this one symbology.
        return (DecodeType.is1D(symbology) || DecodeType.isPostal(symbology));
    }

    @Override
    public List<DecodeResult> decodeAll() {
        this.getImage().test(true);

        List<DecodeResult> results = new ResultMerger.ScanTask(this).collect();

        this.getImage().test(true);
        return results;
    }

    @Override
    public List<FilterType> getLines() {
        // Gray is the only filter listed, matching the one scanRow requests.
        List<FilterType> lines = new ArrayList<FilterType>();
        lines.add(FilterType.Gray);
        return lines;
    }
}
