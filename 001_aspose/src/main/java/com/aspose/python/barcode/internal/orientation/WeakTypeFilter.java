/*
 * Filter whose excludeStrongMatches walks the results once. It keeps any result whose type is not
 * in weakTypes and applies text-length gates to the rest. Weak results with three or more
 * characters always pass.
 */
package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops results of weak barcode types whose short text comes with a low
 * quality, a short side or a small area.
 */
public class WeakTypeFilter extends ResultFilter {

    protected com.aspose.barcode.barcoderecognition.BaseDecodeType[] weakTypes = new com.aspose.barcode.barcoderecognition.BaseDecodeType[]{
        com.aspose.barcode.barcoderecognition.DecodeType.STANDARD_2_OF_5,
        com.aspose.barcode.barcoderecognition.DecodeType.MATRIX_2_OF_5,
        com.aspose.barcode.barcoderecognition.DecodeType.MSI,
        com.aspose.barcode.barcoderecognition.DecodeType.RM_4_SCC,
        com.aspose.barcode.barcoderecognition.DecodeType.IATA_2_OF_5,
        com.aspose.barcode.barcoderecognition.DecodeType.CODE_11
    };

    protected List<DecodeResult> excludeStrongMatches(List<DecodeResult> res) {

        List<DecodeResult> committed = new ArrayList<>();
        for (int i = 0; i < res.size(); i++) {
            // The context check runs for every result, weak or not.
            this.getContext().test(true);

            DecodeResult r = res.get(i);

            if (!r.type.containsAny(weakTypes)) {
                committed.add(r);
                continue;
            }
            double a = GeometryUtil.area(r.location);
            // side is the shorter of the left and right edges, measured corner to corner.
            double side = MathHelper.min(
                    GeometryUtil.distance(r.location.topLeft, r.location.bottomLeft),
                    GeometryUtil.distance(r.location.topRight, r.location.bottomRight));
            
            // Text of one character or none needs quality of at least 0.9. Text under three
            // characters also needs side at least 15 and area at least 500. Example: text "7" with
            // quality 0.95, side 20 and area 400 passes the first two gates and is dropped by the
            // area gate.
            if (r.text.length() < 2) {
                if (r.quality < 0.9) continue;
            }

            if (r.text.length() < 3) {
                if (side < 15) continue;
            }

            if (r.text.length() < 3) {
                if (a < 500) continue;
            }
            committed.add(r);
        }
        return committed;
    }

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        return excludeStrongMatches(res);
    }
}
