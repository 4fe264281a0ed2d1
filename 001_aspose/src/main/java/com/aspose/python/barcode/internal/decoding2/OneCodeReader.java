package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decode.BarcodeDecoder;
import com.aspose.python.barcode.internal.bitmap2.BarcodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * Barcode reader for OneCode
 */
public class OneCodeReader extends ResultMerger {

    @Override
    protected List<BarcodeResult> scanRow(int scanRow) {
        this.getCheck().check(true);

        ByteBitmap currBitmap = this.getImageSource().getBitmap(scanRow,
                FilterType.Gray, false);
        // The row stored in DecodeOptions is the source's current row after getBitmap, which can
        // differ from the requested scanRow.
        int scanRow1 = this.getImageSource().getCurrentRow();

        this.getCheck().check(true);

        List<DetailedResult> results = BarcodeDecoder.decodeImage(currBitmap, this.getSettings().c, new DecodeOptions(this.getSettings(), scanRow1, this.getCheck()));

        return normalizeResults(results);
    }

    /**
     * The same result objects are changed and returned. score is replaced by the angle of
     * location, and quality is scaled by 100, so 0.87 becomes 87.
     */
    protected static List<BarcodeResult> normalizeResults(List<DetailedResult> input) {
        List<BarcodeResult> results = new ArrayList<>();
        for (int idx = 0; idx < input.size(); idx++) {
            BarcodeResult res = input.get(idx);
            res.score = GeometryUtils.computeAngle(res.location);
            res.quality *= 100.0f;
            results.add(res);
        }
        return results;
    }

    @Override
    public boolean supports(BaseDecodeType symbology) {
        // Any 1D or postal type is accepted, not only OneCode.
        return (DecodeType.is1D(symbology) || DecodeType.isPostal(symbology));
    }

    @Override
    public List<BarcodeResult> decodeAll() {
        this.getCheck().check(true);

        List<BarcodeResult> results = new ResultMerger.ScanTask(this).run();

        this.getCheck().check(true);
        return results;
    }

    @Override
    public List<FilterType> getLines() {
        // Only the gray line is offered, matching the Gray filter that scanRow requests.
        List<FilterType> lines = new ArrayList<FilterType>();
        lines.add(FilterType.Gray);
        return lines;
    }
}
