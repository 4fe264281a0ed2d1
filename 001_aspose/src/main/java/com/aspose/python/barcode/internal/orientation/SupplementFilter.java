/*
 * Filter that drops SUPPLEMENT results unless the search targeted SUPPLEMENT or a result of a
 * listed main type is present. Every path returns a new list, unchanged from the input except for
 * that drop. The checks run in order, and each early return keeps all results.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters out EAN2\5 supplement barcodes in case there is no exclusively
 * specified search of such barcode and no main barcode type is found.
 */
public class SupplementFilter extends ResultFilter {

    /**
     * Static and filled by the first constructor call, then shared by every instance. It lists the
     * types that count as main barcodes in filter.
     */
    private static com.aspose.barcode.barcoderecognition.BaseDecodeType[] supplementTypes = null;

    public SupplementFilter() {
        if (supplementTypes == null) {
            supplementTypes = new com.aspose.barcode.barcoderecognition.BaseDecodeType[]{
                com.aspose.barcode.barcoderecognition.DecodeType.UPCA,
                com.aspose.barcode.barcoderecognition.DecodeType.UPCE,
                com.aspose.barcode.barcoderecognition.DecodeType.EAN_13,
                com.aspose.barcode.barcoderecognition.DecodeType.EAN_8,
                com.aspose.barcode.barcoderecognition.DecodeType.INTERLEAVED_2_OF_5,
                com.aspose.barcode.barcoderecognition.DecodeType.STANDARD_2_OF_5,
                com.aspose.barcode.barcoderecognition.DecodeType.ISBN,
                com.aspose.barcode.barcoderecognition.DecodeType.ISMN,
                com.aspose.barcode.barcoderecognition.DecodeType.ISSN};
        }
    }

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        committed.addAll(res);

        boolean hasSuplementType = false;
        for (int i = 0; i < res.size(); i++) {
            // Result types are compared with ==, so only the SUPPLEMENT constant itself counts
            // here and in the final loop.
            if (res.get(i).type == com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT) {
                hasSuplementType = true;
                break;
            }
        }
        if (!hasSuplementType) {
            return committed;
        }
        // decodeType is compared with SUPPLEMENT by reference.
        if (getHints().decodeType == com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT) {
            return committed;
        }

        boolean hasMainType = false;
        for (int i = 0; i < res.size(); i++) {
            // Example: SUPPLEMENT found with UPCA keeps both. SUPPLEMENT found alone is dropped,
            // leaving an empty list, unless the hints' decodeType is SUPPLEMENT.
            if (res.get(i).type.containsAny(supplementTypes)) {
                hasMainType = true;
                break;
            }
        }

        if (hasMainType) {
            return committed;
        }

        committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).type != com.aspose.barcode.barcoderecognition.DecodeType.SUPPLEMENT) {
                committed.add(res.get(i));
            }
        }

        return committed;
    }
}
