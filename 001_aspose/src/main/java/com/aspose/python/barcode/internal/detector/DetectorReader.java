package com.aspose.python.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.BarcodeTypeChecks;
import com.aspose.python.barcode.internal.filter2.FilterType;
import com.aspose.python.barcode.internal.postprocess.ResultMerger;

import java.util.ArrayList;
import java.util.List;

/**
 * The DotCode stage of the decode pipeline. Stand-in: this package holds the DotCode dot
 * detection (ClusterGrouper, FinderLocator, BarcodeDetector, QuadFitter, ScanPathBuilder), but the
 * program holds no DotCode codeword decoder to turn a dot grid into text, so the stage takes part in
 * the pipeline for the DotCode decode types and finds no result.
 */
public class DetectorReader extends ResultMerger {

    @Override
    protected List<DecodeResult> scanRow(int y) {
        getImage().test(true);
        return new ArrayList<DecodeResult>();
    }

    @Override
    public boolean supports(BaseDecodeType symbologyType) {
        return BarcodeTypeChecks.isDotCode(symbologyType);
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
