/*
 * Plugs MICR reading into ResultMerger. For each row it fetches a gray bitmap and decodes MICR
 * lines from it. When inverse recognition is enabled, it also decodes the inverted image. The
 * merged results then pass through filterResults. decodeAll drives the rows through ScanTask.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

public class MicrDecoder extends ResultMerger {
    @Override
    protected List<DecodeResult> scanRow(int row) {
        // The check returned by getImage() is tested around each step and passed to MicrReader.
        getImage().test(true);
        List<DecodeResult> result = new ArrayList<>();
        ByteBitmap img = null;

        getImage().test(true);
        img = getOptions().getByteBitmap(row, FilterType.Gray, false);
        getImage().test(true);
        result.addAll(MicrReader.readMicr(img, getImage()));

        if (BarcodeQualityChecks.isInverseImageEnabled(getDecoder().recognitionSettings)) {
            getImage().test(true);
            // The inverted pass fetches the gray bitmap again and reads its inverse, so both
            // polarities reach filterResults together.
            img = getOptions().getByteBitmap(row, FilterType.Gray, false);
            getImage().test(true);
            ByteBitmap inversed = BitmapUtils.invert(img);
            getImage().test(true);
            result.addAll(MicrReader.readMicr(inversed, getImage()));
        }
        getImage().test(true);
        List<DecodeResult> filtered = filterResults(result);
        getImage().test(true);
        return filtered;
    }


    @Override
    public List<FilterType> getLines() {
        // Only the gray filter is requested, matching the bitmaps that scanRow asks for.
        List<FilterType> result = new ArrayList<>();
        result.add(FilterType.Gray);
        return result;
    }


    @Override
    public boolean supports(BaseDecodeType type) {
        return BarcodeTypeChecks.isMicr(type);
    }

    @Override
    public List<DecodeResult> decodeAll() {
        getImage().test(true);
        List<DecodeResult> result = new ScanTask(this).collect();
        getImage().test(true);
        return result;
    }
}
