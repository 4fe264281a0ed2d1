/*
 * Runs Code 128 post-processing on decoded results. Only a SegmentedResult gets a Code128Decoder.
 * Any RuntimeException is swallowed, and because segments are appended only after the whole list
 * is built, a failure leaves the result unchanged.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.SegmentedResult;
import com.aspose.python.barcode.internal.util3.NumberUtil;

abstract class Code128Postprocessor {
    protected abstract void processBarcode(DetailedResult result);
    /**
     * Returns true when the decode type includes any of the Code 128 based symbologies listed.
     */
    public static boolean containsCode128(BaseDecodeType type) {
        return type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.EAN_14,
                DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL);
    }
    public static void process(DetailedResult result) {
        try {
            Code128Postprocessor postprocessor = null;
            if (NumberUtil.isInstanceOf(result, SegmentedResult.class))
                postprocessor = new Code128Decoder();
            if (null != postprocessor)
                postprocessor.processBarcode(result);
        }
        catch (RuntimeException e) {
            return;
        }
    }
}
