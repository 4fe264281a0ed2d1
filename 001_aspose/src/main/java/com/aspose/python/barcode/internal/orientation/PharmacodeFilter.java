package com.aspose.python.barcode.internal.orientation;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.filter2.ResultFilter;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters out Pharmacode results when other barcode types are found together,
 * when they cover a tiny part of the image in a non-exclusive search, or when
 * only Pharmacodes are found while all types are searched. All results are kept
 * when Pharmacodes cover a large part of the image and either Pharmacode was
 * searched exclusively or there is at most one result.
 */
public class PharmacodeFilter extends ResultFilter {

    @Override
    public List<DecodeResult> filter(List<DecodeResult> res) {
        List<DecodeResult> committed = new ArrayList<>();
        committed.addAll(res);

        boolean explicitPharmacode = getHints().decodeType.equals(com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE);
        boolean allTypes = getHints().decodeType.equals(com.aspose.barcode.barcoderecognition.DecodeType.ALL_SUPPORTED_TYPES);

        IntSize sf = this.getEngine().getSize().copy();

        // part is the share of the image covered by Pharmacode-type results; e.g. one of area
        // 250000 on a 1000 by 1000 image gives 0.25, above the 0.2 needed to keep everything.
        double fullArea = sf.getWidth() * sf.getHeight();
        double area = 0;

        for (int i = 0; i < res.size(); i++) {
            // This sum uses containsAny, while the loops below compare the type with ==.
            if (res.get(i).type.containsAny(com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE)) {
                area += GeometryUtil.area(res.get(i).location);
            }
        }

        double part = area / fullArea;

        if ((explicitPharmacode || res.size() <= 1) && (0.2 < part)) {
            return committed;
        }

        boolean mixed = false;
        boolean typesSet1 = false;

        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).type == com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE) {
                typesSet1 = true;
            } else {
                mixed = true;
            }
        }

        // At this point mixed means a Pharmacode and another type were both found.
        mixed = typesSet1 && mixed;
        mixed = mixed || typesSet1 && !explicitPharmacode && (part < 0.01); // non exclusive Pharmacode search => ignore Pharmacode
        // The !mixed term cannot change the outcome: this line only adds any Pharmacode found
        // under an all-types search.
        mixed = mixed || typesSet1 && !mixed && allTypes; // only Pharmacodes found while all types are searched => drop them

        if (!mixed) {
            return committed;
        }

        // Removes only results whose type is PHARMACODE; all others stay in order.
        committed = new ArrayList<>();

        for (int i = 0; i < res.size(); i++) {
            if (res.get(i).type != com.aspose.barcode.barcoderecognition.DecodeType.PHARMACODE) {
                committed.add(res.get(i));
            }
        }

        return committed;
    }
}
