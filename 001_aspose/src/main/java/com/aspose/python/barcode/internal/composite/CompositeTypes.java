/*
 * Builds the decode settings for a GS1 composite pass. canUseComposite decides from the caller's
 * options, and in one case from a list of earlier results, whether composite decoding applies.
 * toCompositeType returns a new options object. Its decode type lists the linear and PDF
 * symbologies that can form a composite and were not already requested, plus the composite type
 * itself. Both methods are static and keep no state.
 */
package com.aspose.python.barcode.internal.composite;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultiDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;

public class CompositeTypes
{
    /**
     * Returns false unless GS_1_COMPOSITE_BAR is in opts.decodeType. When both PDF417 and MicroPDF417 are
     * also requested, it returns true only if some basic result has one of those two types.
     * Otherwise it returns true without reading basics.
     */
    public static boolean canUseComposite(DecodeOptions opts, java.util.List<DecodeResult> basics)
    {
        if (!opts.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR))
        {
            return false;
        }

        // Order does not matter here; the list only serves the contains test below, which needs
        // the result type to compare equal to one of these two constants.
        java.util.List<SingleDecodeType> pdfTypes = new java.util.ArrayList<SingleDecodeType>();
        pdfTypes.add(DecodeType.MICRO_PDF_417);
        pdfTypes.add(DecodeType.PDF_417);

        if (opts.decodeType.containsAny(DecodeType.PDF_417) && opts.decodeType.containsAny(DecodeType.MICRO_PDF_417))
        {
            for (DecodeResult dr : basics)
            {
                if (pdfTypes.contains(dr.type))
                {
                    return true;
                }
            }

            return false;
        }

        // Reached when at most one of the two PDF types is requested, so basics is not examined;
        // an empty basics list still yields true here.
        return true;
    }

    /**
     * Replaces c on the copy with a multi type holding every listed linear and PDF type not
     * already in opts.decodeType, plus GS_1_COMPOSITE_BAR. The types previously in c are not carried over,
     * and basics is not read.
     */
    public static DecodeOptions toCompositeType(java.util.List<DecodeResult> basics, DecodeOptions opts)
    {
        // All changes go to this new object, and decodeType is the only field reassigned below.
        DecodeOptions updated = new DecodeOptions(opts);

        java.util.List<SingleDecodeType> optionalLinear = new java.util.ArrayList<SingleDecodeType>();
        optionalLinear.add(DecodeType.UPCA);
        optionalLinear.add(DecodeType.EAN_13);
        optionalLinear.add(DecodeType.EAN_8);
        optionalLinear.add(DecodeType.UPCE);
        optionalLinear.add(DecodeType.GS_1_CODE_128);
        optionalLinear.add(DecodeType.DATABAR_OMNI_DIRECTIONAL);
        optionalLinear.add(DecodeType.DATABAR_TRUNCATED);
        optionalLinear.add(DecodeType.DATABAR_LIMITED);
        optionalLinear.add(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
        optionalLinear.add(DecodeType.DATABAR_STACKED);
        optionalLinear.add(DecodeType.DATABAR_EXPANDED);
        optionalLinear.add(DecodeType.DATABAR_EXPANDED_STACKED);

        java.util.List<SingleDecodeType> optionalPdf = new java.util.ArrayList<SingleDecodeType>();
        optionalPdf.add(DecodeType.MICRO_PDF_417);
        optionalPdf.add(DecodeType.PDF_417);

        // Fourteen types in all: twelve linear types, then the two PDF types; the composite type
        // is not among them.
        java.util.List<SingleDecodeType> allOptional = new java.util.ArrayList<SingleDecodeType>(optionalLinear);
        allOptional.addAll(optionalPdf);
        com.aspose.python.barcode.internal.collections2.GenericList2<SingleDecodeType> optList = new com.aspose.python.barcode.internal.collections2.GenericList2<SingleDecodeType>(allOptional);

        // A one-element array that the anonymous predicate below reads.
        final java.util.List<SingleDecodeType>[] forbidden = new java.util.List[] {new java.util.ArrayList<SingleDecodeType>()};

        // A decode type that is neither single nor multi leaves forbidden empty, so all fourteen
        // types stay. Example: a single EAN_13 request forbids EAN_13 and leaves thirteen.
        if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(updated.decodeType, SingleDecodeType.class))
        {
            forbidden[0].add((SingleDecodeType)updated.decodeType);
        }
        else if (com.aspose.python.barcode.internal.util3.NumberUtil.isInstanceOf(updated.decodeType, MultiDecodeType.class))
        {
            forbidden[0].addAll(((MultiDecodeType)updated.decodeType).getSingleTypes());
        }

        optList.removeAllMatching(new com.aspose.python.barcode.internal.arrays.AsyncPredicate<SingleDecodeType>()
            {
                @Override
                public boolean evaluate(SingleDecodeType elem)
                {
                    return forbidden[0].contains(elem);
                }
            });

        // The listed types never include the composite type, so this check always passes and the
        // type is appended last; in the EAN_13 example the final multi type holds fourteen
        // entries.
        if (!optList.contains(DecodeType.GS_1_COMPOSITE_BAR))
        {
            optList.add(DecodeType.GS_1_COMPOSITE_BAR);
        }

        updated.decodeType = new MultiDecodeType(optList.toArray(new SingleDecodeType[0]));
        return updated;
    }
}
