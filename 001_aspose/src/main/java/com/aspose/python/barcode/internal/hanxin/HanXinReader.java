/*
 * Reads Han Xin symbols as a ResultMerger. For each row index, scanRow runs HanXinDecoding on a
 * gray bitmap, and optionally on colour-quantized and blurred bitmaps. It removes overlapping
 * duplicates across all passes, converts the survivors to DecodeResult objects and filters them.
 * decodeAll hands the work to ScanTask, and getLines reports the filter types that scanRow may
 * request.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.recognition.BarcodeQualityChecks;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.decoderesult.PlainResult;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

public class HanXinReader extends ResultMerger {
    @Override
    protected List<DecodeResult> scanRow(int rowIndex) {
        getImage().test(true);
        List<HanXinCandidate> candidates = new ArrayList<>();
        // Options are rebuilt on every call from getDecoder(), with getImage() serving as the
        // progress check.
        HanXinOptions hxOptions = new HanXinOptions(getDecoder(), getImage());
        getImage().test(true);
        ByteBitmap grayRow = getOptions().getByteBitmap(rowIndex, FilterType.Gray, false);
        getImage().test(true);
        candidates.addAll(HanXinDecoding.findCandidates(grayRow, hxOptions));
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings) && getOptions().isSupported(FilterType.ColorQuantization)) {
            getImage().test(true);
            ByteBitmap colorRow = getOptions().getByteBitmap(rowIndex, FilterType.ColorQuantization, false);
            getImage().test(true);
            // The colour pass works on a copy with binarizeMode forced to Black, so the
            // inverse-image setting does not apply to it and hxOptions stays unchanged for the
            // blur pass.
            HanXinOptions options = new HanXinOptions(hxOptions);
            options.binarizeMode = ColorMode.Black;
            candidates.addAll(HanXinDecoding.findCandidates(colorRow, options));
        }
        // The blur pass is added for any deconvolution mode other than FAST.
        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            getImage().test(true);
            ByteBitmap blurRow = getOptions().getByteBitmap(rowIndex, FilterType.Blur, false);
            getImage().test(true);
            // The blur pass reuses the unmodified options from the gray pass.
            candidates.addAll(HanXinDecoding.findCandidates(blurRow, hxOptions));
        }
        getImage().test(true);
        // Duplicates are removed over the merged list, so gray-pass hits come first and win
        // overlaps among flagged candidates.
        List<DecodeResult> results = toResults(HanXinDecoding.removeDuplicates(candidates, getImage()));
        getImage().test(true);
        List<DecodeResult> uniqueResults = filterResults(results);
        getImage().test(true);
        return uniqueResults;
    }

    protected final List<DecodeResult> toResults(List<HanXinCandidate> candidates) {
        List<DecodeResult> list = new ArrayList<>();
        for (int i = 0; i < candidates.size(); i++) {
            HanXinCandidate candidate = candidates.get(i);
            DecodeResult decodeResult = candidate.gs1 ? new PlainResult(DecodeType.GS_1_HAN_XIN, candidate.text) : new PlainResult(DecodeType.HAN_XIN, candidate.text);
            decodeResult.location = new Quad(candidate.topLeft, candidate.topRight, candidate.bottomRight, candidate.bottomLeft);
            // The score is the angle that GeometryUtils.computeAngle derives from the corner quad.
            decodeResult.score = GeometryUtils.computeAngle(decodeResult.location);
            // The inverted flag comes from the candidate's deduplicate flag; only non-inverted
            // results get quality 100 here.
            decodeResult.inverted = candidate.deduplicate;
            if (!decodeResult.inverted) {
                decodeResult.quality = 100.0f;
            }
            list.add(decodeResult);
        }
        return list;
    }

    @Override
    public boolean supports(BaseDecodeType decodeType) {
        return BarcodeTypeChecks.isHanXin(decodeType);
    }

    @Override
    public List<DecodeResult> decodeAll() {
        getImage().test(true);
        // The scan over rows is carried out by ScanTask, which calls back into this reader.
        List<DecodeResult> list = new ScanTask(this).collect();
        getImage().test(true);
        return list;
    }

    @Override
    public List<FilterType> getLines() {
        List<FilterType> result = new ArrayList<>();
        result.add(FilterType.Gray);
        if (BarcodeQualityChecks.isComplexBackgroundEnabled(getDecoder().recognitionSettings)) {
            result.add(FilterType.ColorQuantization);
        }
        if (BarcodeQualityChecks.isDeconvolutionNotFast(getDecoder().recognitionSettings)) {
            result.add(FilterType.Blur);
        }
        return result;
    }
}
