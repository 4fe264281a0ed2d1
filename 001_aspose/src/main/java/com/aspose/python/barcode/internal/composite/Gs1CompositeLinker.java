/*
 * Joins a 2D component and a linear component found in the same image into one GS1 composite
 * result. linkComposites scans every detection. A padded MicroPDF417 result looks for a linear
 * mate from a family picked by its quietZone value. A padded PDF417, Macro or Compact PDF417
 * result looks for a GS1-128, SCC-14, SSCC-18 or EAN-14 mate. pickNearest chooses the mate by
 * overlap with the 2D region stretched along its sides, then by centre distance.
 * createCompositeRecord merges the pair, and filter exposes the whole pass as a result filter.
 */
package com.aspose.python.barcode.internal.composite;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.decoderesult.DecodeResult;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.DualTypeResult;
import com.aspose.python.barcode.internal.decoderesult.TextDetailResult;
import com.aspose.python.barcode.internal.geometry2.Quad;

public class Gs1CompositeLinker extends com.aspose.python.barcode.internal.filter2.ResultFilter
{
    /**
     * Placed between the two component texts in the joined composite text.
     */
    private static final char SEPARATOR = 124;

    public static java.util.List<DecodeResult> linkComposites(java.util.List<DecodeResult> detections)
    {
        // Every detection starts out unused, and these flags later decide which inputs survive
        // next to the composites. Equal results share one key and so one flag.
        HashDictionary<DecodeResult, Boolean> usedResults = new HashDictionary<DecodeResult, Boolean>();
        
        {
            for (int i = 0; i < detections.size(); i++)
            {
                usedResults.set(detections.get(i), false);
            }
        }

        java.util.List<DecodeResult> linked = new java.util.ArrayList<DecodeResult>();
        
        {
            for (int i = 0; i < detections.size(); i++)
            {
                DecodeResult candidate = detections.get(i);
                DecodeResult mate = null;
                
                // Only a TextDetailResult with padded set passes either test, so the casts below
                // match the checks.
                if (hasMicroPdfCompanion(candidate))
                {
                    mate = findLinearCandidate(
                            com.aspose.python.barcode.internal.util3.NumberUtil.<TextDetailResult>castTo(candidate, TextDetailResult.class),
                            detections);
                }

                if (hasPdfCompanion(candidate))
                {
                    mate = findGs1Candidate(
                            com.aspose.python.barcode.internal.util3.NumberUtil.<TextDetailResult>castTo(candidate, TextDetailResult.class),
                            detections);
                }

                if (null != mate)
                {
                    // Both sides are flagged so that they are dropped from the output and appear
                    // only inside the composite.
                    usedResults.set(candidate, true);
                    usedResults.set(mate, true);

                    linked.add(createCompositeRecord(
                            com.aspose.python.barcode.internal.util3.NumberUtil.<TextDetailResult>castTo(candidate, TextDetailResult.class),
                            com.aspose.python.barcode.internal.util3.NumberUtil.<DetailedResult>castTo(mate, DetailedResult.class)));
                }
            }
        }

        // With no pairing, the input list itself is returned, not a new list.
        if (linked.size() <= 0)
        {
            return detections;
        }

        // Example: detections [EAN-13 A, padded MicroPDF417 B with quietZone 4, QR C], where B
        // pairs with A, give [C, composite of B and A]. Unpaired inputs keep their order, and all
        // composites follow them.
        java.util.List<DecodeResult> orphaned = new java.util.ArrayList<DecodeResult>();
        
        {
            for (int i = 0; i < detections.size(); i++)
            {
                if (!usedResults.get(detections.get(i)))
                {
                    orphaned.add(detections.get(i));
                }
            }
        }

        orphaned.addAll(linked);

        return orphaned;
    }

    /**
     * Here linear receives the 2D candidate and gs1 the linear mate, as linkComposites passes
     * them. For UPC-E, UPC-A, EAN-8, EAN-13 and the non-expanded DataBar types, the mate's label
     * is appended to its text before joining. The location takes its top edge from the 2D part and
     * its bottom edge from the mate. Quality is the higher of the two, and score comes from the
     * angle of that quad.
     */
    private static DecodeResult createCompositeRecord(TextDetailResult linear, DetailedResult gs1)
    {
        String gs1Data = gs1.text;

        if (gs1.type.containsAny(DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, 
                DecodeType.EAN_8, DecodeType.DATABAR_LIMITED, DecodeType.UPCA, 
                DecodeType.EAN_13, DecodeType.DATABAR_OMNI_DIRECTIONAL))
        {
            gs1Data = com.aspose.python.barcode.internal.arrays.StringHelper.concat2(gs1Data, gs1.label);
        }

        String joined = com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(
                new String[] {gs1Data, com.aspose.python.barcode.internal.arrays.CharHelper.charToString(SEPARATOR), linear.text});

        DualTypeResult composite = new DualTypeResult(DecodeType.GS_1_COMPOSITE_BAR, joined);
        composite.primaryType = gs1.type;
        composite.primaryText = gs1Data;
        composite.secondaryType = linear.type;
        composite.secondaryText = linear.text;
        composite.inverted = false;
        composite.quality = com.aspose.python.barcode.internal.arrays.MathHelper.max(gs1.quality, linear.quality);
        composite.location = new Quad(linear.location.topLeft, linear.location.topRight, 
                gs1.location.bottomRight, gs1.location.bottomLeft);
        composite.score = com.aspose.python.barcode.internal.decoderesult.GeometryUtils.computeAngle(composite.location);
        return composite;
    }

    /**
     * quietZone selects which linear family may pair. 2 allows UPC-E and the stacked DataBar
     * types; 3 allows EAN-8 and DataBar Limited; 4 allows UPC-A, EAN-13, GS1-128 and the
     * omnidirectional and expanded DataBar types. Any other value leaves the list empty, so
     * pickNearest returns null.
     */
    private static DecodeResult findLinearCandidate(TextDetailResult pdfResult, java.util.List<DecodeResult> detections)
    {
        java.util.List<DecodeResult> filtered = new java.util.ArrayList<DecodeResult>();
        
        BaseDecodeType[] upcFamily = new BaseDecodeType[] {DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, 
                DecodeType.DATABAR_STACKED};
        BaseDecodeType[] ean8Family = new BaseDecodeType[] {DecodeType.EAN_8, DecodeType.DATABAR_LIMITED};
        BaseDecodeType[] upcaFamily = new BaseDecodeType[] {DecodeType.UPCA, DecodeType.EAN_13, 
                DecodeType.GS_1_CODE_128, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_EXPANDED, 
                DecodeType.DATABAR_EXPANDED_STACKED};

        {
            for (int i = 0; i < detections.size(); i++)
            {
                DecodeResult entry = detections.get(i);
                switch (pdfResult.quietZone)
                {
                    case 2:
                        if (entry.type.containsAny(upcFamily))
                        {
                            filtered.add(entry);
                        }
                        break;
                    case 3:
                        if (entry.type.containsAny(ean8Family))
                        {
                            filtered.add(entry);
                        }
                        break;
                    case 4:
                        if (entry.type.containsAny(upcaFamily))
                        {
                            filtered.add(entry);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return pickNearest(pdfResult, filtered);
    }

    /**
     * Unlike the MicroPDF case, quietZone plays no part in this filter.
     */
    private static DecodeResult findGs1Candidate(TextDetailResult pdfResult, java.util.List<DecodeResult> detections)
    {
        java.util.List<DecodeResult> gs1Types = new java.util.ArrayList<DecodeResult>();
        
        {
            for (int i = 0; i < detections.size(); i++)
            {
                if (detections.get(i).type.containsAny(DecodeType.GS_1_CODE_128, DecodeType.SCC_14, 
                        DecodeType.SSCC_18, DecodeType.EAN_14))
                {
                    gs1Types.add(detections.get(i));
                }
            }
        }

        return pickNearest(pdfResult, gs1Types);
    }

    private static DecodeResult pickNearest(TextDetailResult reference, java.util.List<DecodeResult> candidates)
    {
        // No candidates means no mate, and no geometry is computed.
        if (candidates.size() <= 0)
        {
            return null;
        }

        final com.aspose.python.barcode.internal.geometry2.Line sourceDiag = com.aspose.python.barcode.internal.geometry2.GeometryUtil.diagonalOf(reference.location);

        com.aspose.python.barcode.internal.graphics.IntPoint sourceCenter = com.aspose.python.barcode.internal.geometry2.GeometryUtil.centerOf(reference.location);

        // Reference value that the measured diagonal is divided by. For MicroPDF417 it is one of
        // four values picked by quietZone, with 37 for any value other than 2, 3 or 4; every other
        // type uses 136.
        double nominalWidth;
        if (reference.type.containsAny(DecodeType.MICRO_PDF_417))
        {
            switch (reference.quietZone)
            {
                case 2:
                    nominalWidth = 54;
                    break;
                case 3:
                    nominalWidth = 81;
                    break;
                case 4:
                    nominalWidth = 98;
                    break;
                default:
                    nominalWidth = 37;
                    break;
            }
        }
        else
        {
            nominalWidth = 136;
        }

        double currWidth = com.aspose.python.barcode.internal.geometry2.GeometryUtil.distance(sourceDiag.start, sourceDiag.end);
        // The search margin scales with how large the symbol appears. Example: a PDF417 result
        // with a 272-pixel diagonal gives 30 * 272 / 136 = 60 pixels. A MicroPDF417 with quietZone
        // 2 and a 108-pixel diagonal also gives 60.
        double fudge = 30 * (currWidth / nominalWidth);

        com.aspose.python.barcode.internal.geometry2.Direction leftEdge = new com.aspose.python.barcode.internal.geometry2.Direction(
                reference.location.topLeft, reference.location.bottomLeft);

        com.aspose.python.barcode.internal.geometry2.Direction rightEdge = new com.aspose.python.barcode.internal.geometry2.Direction(
                reference.location.topRight, reference.location.bottomRight);

        // The top corners stay put. Only the bottom corners are moved, by fudge pixels along the
        // left and right side edges, with the top corners as reference points.
        com.aspose.python.barcode.internal.graphics.IntPoint extTL = reference.location.topLeft.copy();

        com.aspose.python.barcode.internal.graphics.IntPoint extTR = reference.location.topRight.copy();

        com.aspose.python.barcode.internal.graphics.IntPoint extBL = com.aspose.python.barcode.internal.geometry2.GeometryUtil.toIntPoint(
                com.aspose.python.barcode.internal.geometry2.GeometryUtil.projectPoint(leftEdge, fudge, com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(reference.location.bottomLeft), com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(reference.location.topLeft), false));

        com.aspose.python.barcode.internal.graphics.IntPoint extBR = com.aspose.python.barcode.internal.geometry2.GeometryUtil.toIntPoint(
                com.aspose.python.barcode.internal.geometry2.GeometryUtil.projectPoint(rightEdge, fudge, com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(reference.location.bottomRight), com.aspose.python.barcode.internal.graphics.IntPoint.toFloatPoint(reference.location.topRight), false));

        com.aspose.python.barcode.internal.geometry2.Quad expandedRegion = new com.aspose.python.barcode.internal.geometry2.Quad(extTL, extTR, extBR, extBL);
        DecodeResult nearest = null;
        // Starts at the int maximum so that the first overlapping candidate always sets it. Strict
        // less-than keeps the earlier candidate on a tie.
        double minDist = 2147483647;
        
        {
            for (int i = 0; i < candidates.size(); i++)
            {
                DecodeResult entry = candidates.get(i);
                // Only candidates whose location overlaps the stretched region, as
                // GeometryUtil.overlaps judges it with factor 1.5, are ranked, and then by the
                // distance between centres.
                if (com.aspose.python.barcode.internal.geometry2.GeometryUtil.overlaps(expandedRegion, entry.location, 1.5))
                {
                    if (null == nearest)
                    {
                        nearest = entry;
                    }

                    double d = com.aspose.python.barcode.internal.geometry2.GeometryUtil.distance(sourceCenter, 
                            com.aspose.python.barcode.internal.geometry2.GeometryUtil.centerOf(entry.location));

                    if (d < minDist)
                    {
                        nearest = entry;
                        minDist = d;
                    }
                }
            }
        }

        return nearest;
    }

    /**
     * Inputs that are not a TextDetailResult get null from the as call, and so false.
     */
    private static boolean hasMicroPdfCompanion(DecodeResult result)
    {
        TextDetailResult pdf = com.aspose.python.barcode.internal.util3.NumberUtil.<TextDetailResult>as(result, TextDetailResult.class);
        if (null != pdf)
        {
            return pdf.type.containsAny(DecodeType.MICRO_PDF_417) && pdf.padded;
        }

        return false;
    }

    private static boolean hasPdfCompanion(DecodeResult result)
    {
        TextDetailResult pdf = com.aspose.python.barcode.internal.util3.NumberUtil.<TextDetailResult>as(result, TextDetailResult.class);
        if (null != pdf)
        {
            return pdf.type.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417, DecodeType.COMPACT_PDF_417) && pdf.padded;
        }

        return false;
    }

    /**
     * Runs the linking pass on the filter's input list, returning that same list when nothing
     * pairs.
     */
    @Override
    public java.util.List<DecodeResult> filter(java.util.List<DecodeResult> m)
    {
        return com.aspose.python.barcode.internal.composite.Gs1CompositeLinker.linkComposites(m);
    }
}
