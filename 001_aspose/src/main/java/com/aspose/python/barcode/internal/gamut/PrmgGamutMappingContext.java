/*
 * Supplies a gamut boundary from fixed tables and routes colour clipping through a GamutMapper
 * strategy. clipColor remembers the caller's check. It then hands the strategy a wrapper task that
 * calls isInside, with this object as the context the strategy queries through getBoundaryAt and
 * the min and max getters. isInside uses the remembered check when one is set; otherwise it
 * compares the colour's LCh against the interpolated table boundary. getBoundaryAt blends the four
 * table cells around a hue and an l value, and getBoundary does the same in one dimension over a
 * per-hue table.
 */
package com.aspose.python.barcode.internal.gamut;

import com.aspose.python.barcode.internal.color.ColorConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PrmgGamutMappingContext implements GamutMappingContext {
    private final GamutMapper clippingStrategy;

    public PrmgGamutMappingContext(GamutMapper clippingStrategy) {
        this.clippingStrategy = clippingStrategy;
        // The field is assigned first, but a null argument still ends construction with
        // ArgumentNullException.
        if (clippingStrategy == null)
            throw new ArgumentNullException("clippingStrategy");
    }

    /**
     * Set by clipColor and kept afterwards, so later isInside calls keep using the last task;
     * while it is null, isInside falls back to the table check.
     */
    private GamutTask gamutCheck;
    
    @Override
    public final void clipColor(float[] LCH, GamutTask IsInGamut) {
        // Stored before mapping so that the wrapper passed to the strategy reaches the caller's
        // task through isInside.
        gamutCheck = IsInGamut;
        if (clippingStrategy != null)
            clippingStrategy.mapGamut(LCH, new GamutTask() {
                @Override
                public String getName() {
                    return "Aspose.Icc.Strategies.PrmgGamutMappingContext.IsInGamut(System.Single[])";
                }

                @Override
                public boolean isInGamut(float[] LCH) {
                    return isInside(LCH);
                }
            }, this);
    }
    
    @Override
    public final boolean isInside(float[] LCH) {
        return gamutCheck != null ? gamutCheck.isInGamut(LCH) : isInGamutBounds(LCH);
    }

    @Override
    public final float getBoundaryAt(float h, float l) {
        // Only l in [3.1373, 100] is accepted; -1 marks anything outside, and isInGamutBounds
        // reads it as out of gamut.
        if (l < getMinChroma() || l > getMaxChroma())
            return -1;

        int n1 = 0;
        int lIndex = 0;
        float hK = 0f;
        float q = 0f;
        // Wraps the hue into [0, 360) so the row index stays within the table's 37 rows.
        while (h < 0)
            h += 360;

        while (h >= 360)
            h -= 360;

        // getMinLightness (10) acts as the hue step: hIndex picks the row, and hK is the fraction
        // of the step past it. For example, h = 25 with hIndex 2 gives hK = 0.5.
        int hIndex = NumberUtil.castToInt32(h / getMinLightness(), 13);
        hK = (h - hIndex * getMinLightness()) / getMinLightness();

        // getMaxLightness (5) acts as the column step in l.
        if (l < getMaxLightness()) {
            lIndex = n1;
            // The first column pair spans 3.1373 to 5 rather than 0 to 5, so l = 4 gives q =
            // 0.8627 / 1.8627, about 0.463.
            q = (l - getMinChroma()) / (getMaxLightness() - getMinChroma());
        } else if (l >= getMaxChroma()) {
            // Reached only for l = 100, since larger values already returned -1; with 21 columns
            // lIndex is 19, and q = 1 selects the last column.
            lIndex = boundaryTable[hIndex].length - 2;
            q = 1;
        } else {
            // For example, l = 37 with lIndex 7 gives q = (37 - 35) / 5 = 0.4, between column 7
            // (35) and column 8 (40).
            lIndex = NumberUtil.castToInt32((l - getMaxLightness()) / getMaxLightness(), 13) + 1;
            q = (l - lIndex * getMaxLightness()) / getMaxLightness();
        }
        // Bilinear interpolation between the neighbouring table cells
        double term1 = (1.0 - q) * boundaryTable[hIndex][lIndex] + q * boundaryTable[hIndex][lIndex + 1];
        // Uses the next row, which exists even near 360 because the last row repeats the first.
        double term2 = (1.0 - q) * boundaryTable[hIndex + 1][lIndex] + q * boundaryTable[hIndex + 1][lIndex + 1];
        return (float) ((1.0 - hK) * term1 + hK * term2);
    }

    /**
     * Has 37 entries, one per 10 degrees of hue from 0 to 360, with the last equal to the first,
     * indexed like boundaryTable's rows.
     */
    private final float[] cuspLightnessByHue = new float[] {45, 45, 50, 50, 50, 55, 70, 80, 85, 95, 90, 85, 75, 65, 60, 55, 50, 50, 50, 50, 50, 55, 50, 50, 50, 45, 45, 40, 30, 30, 20, 30, 30, 40, 45, 45, 45};

    @Override
    public final float getBoundary(float h) {
        while (h < 0) h += 360;
        while (h >= 360) h -= 360;
        float hK;

        // Uses the same hue indexing as getBoundaryAt, but interpolates linearly between two
        // neighbouring entries.
        int hIndex = NumberUtil.castToInt32(h / getMinLightness(), 13);
        hK = (h - hIndex * getMinLightness()) / getMinLightness();
        // For example, hIndex 1 with hK 0.5 gives 0.5 × 45 + 0.5 × 50 = 47.5.
        return (float) ((1.0 - hK) * cuspLightnessByHue[hIndex] + (hK) * cuspLightnessByHue[hIndex + 1]);
    }


    // Rows step through hue in 10 degree steps, columns through lightness in steps of 5
    private final float[][] boundaryTable = {
            {0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0},
            {0, 10, 24, 38, 50, 62, 73, 82, 90, 92, 91, 87, 82, 75, 67, 58, 48, 37, 26, 13, 0},
            {0, 10, 23, 37, 50, 62, 73, 84, 93, 94, 94, 90, 85, 78, 70, 60, 50, 39, 27, 14, 0},
            {0, 9, 22, 35, 48, 61, 74, 86, 98, 100, 101, 96, 90, 83, 75, 65, 54, 42, 30, 15, 0},
            {0, 8, 21, 34, 47, 60, 73, 83, 93, 97, 101, 99, 97, 90, 83, 73, 61, 47, 34, 17, 0},
            {0, 8, 20, 32, 43, 55, 66, 77, 88, 95, 99, 101, 100, 98, 92, 85, 72, 56, 40, 20, 0},
            {0, 7, 17, 27, 37, 47, 57, 67, 76, 84, 91, 96, 100, 102, 103, 98, 90, 72, 51, 26, 0},

            {0, 6, 16, 25, 34, 43, 52, 60, 68, 76, 83, 90, 96, 100, 104, 107, 109, 100, 74, 37, 0},
            {0, 6, 15, 23, 32, 40, 48, 57, 64, 71, 78, 85, 91, 97, 103, 107, 110, 113, 110, 70, 0},
            {0, 6, 14, 22, 30, 39, 47, 55, 62, 68, 75, 82, 88, 95, 101, 106, 112, 117, 120, 123, 0},
            {0, 6, 14, 22, 30, 38, 46, 54, 61, 68, 74, 81, 88, 94, 100, 106, 109, 112, 112, 92, 0},
            {0, 6, 14, 22, 31, 39, 47, 55, 63, 69, 76, 83, 89, 96, 100, 103, 106, 107, 102, 75, 0},
            {0, 6, 15, 24, 32, 41, 49, 58, 66, 73, 80, 87, 93, 98, 101, 102, 99, 91, 73, 50, 0},
            {0, 6, 16, 25, 35, 44, 54, 63, 72, 80, 87, 93, 97, 101, 99, 94, 86, 73, 56, 34, 0},

            {0, 7, 18, 28, 38, 48, 57, 67, 77, 86, 95, 98, 101, 97, 93, 85, 75, 61, 44, 26, 0},
            {0, 7, 19, 30, 40, 51, 62, 72, 83, 92, 97, 99, 96, 91, 85, 76, 66, 52, 37, 22, 0},
            {0, 7, 20, 32, 44, 56, 68, 80, 92, 96, 99, 97, 92, 87, 79, 70, 59, 46, 33, 19, 0},
            {0, 8, 20, 32, 43, 53, 64, 75, 85, 91, 96, 93, 89, 82, 75, 65, 55, 42, 30, 17, 0},
            {0, 8, 20, 31, 41, 52, 62, 72, 81, 87, 92, 90, 86, 79, 71, 61, 52, 40, 28, 15, 0},
            {0, 8, 20, 30, 40, 50, 60, 68, 76, 82, 87, 85, 82, 76, 69, 60, 50, 39, 27, 14, 0},
            {0, 8, 20, 30, 38, 47, 56, 63, 70, 76, 82, 81, 77, 72, 66, 58, 49, 38, 27, 14, 0},

            {0, 8, 20, 29, 37, 46, 53, 60, 66, 73, 79, 80, 75, 70, 64, 57, 49, 38, 27, 14, 0},
            {0, 8, 20, 29, 37, 45, 52, 59, 65, 71, 76, 75, 72, 68, 63, 56, 48, 38, 27, 14, 0},
            {0, 9, 20, 29, 38, 46, 53, 59, 65, 70, 75, 73, 71, 66, 61, 54, 46, 36, 26, 13, 0},
            {0, 10, 22, 31, 40, 48, 55, 61, 67, 71, 74, 70, 66, 61, 56, 49, 41, 32, 23, 12, 0},
            {0, 11, 24, 34, 43, 51, 59, 65, 70, 73, 71, 68, 63, 58, 52, 45, 38, 30, 21, 11, 0},
            {0, 14, 27, 38, 48, 57, 64, 69, 73, 73, 70, 66, 61, 56, 50, 43, 35, 28, 20, 10, 0},
            {0, 17, 32, 45, 55, 65, 70, 75, 75, 73, 70, 66, 61, 55, 49, 42, 34, 27, 19, 10, 0},

            {0, 21, 42, 55, 68, 75, 81, 80, 79, 76, 72, 67, 61, 55, 49, 41, 34, 26, 18, 9, 0},
            {0, 26, 52, 68, 83, 86, 89, 87, 84, 80, 75, 69, 63, 57, 50, 42, 35, 27, 18, 10, 0},
            {0, 25, 69, 82, 95, 94, 93, 91, 88, 85, 79, 73, 66, 59, 52, 44, 36, 28, 19, 10, 0},
            {0, 21, 51, 74, 91, 97, 100, 98, 95, 90, 84, 77, 70, 63, 55, 47, 39, 30, 20, 10, 0},
            {0, 18, 41, 62, 79, 91, 102, 101, 98, 95, 89, 83, 76, 68, 60, 51, 42, 32, 22, 11, 0},
            {0, 16, 35, 53, 71, 82, 91, 100, 104, 102, 98, 91, 84, 76, 67, 57, 47, 36, 24, 12, 0},

            {0, 14, 31, 46, 61, 73, 83, 92, 101, 103, 99, 95, 89, 80, 71, 61, 50, 38, 26, 13, 0},
            {0, 12, 28, 42, 55, 68, 77, 86, 94, 96, 93, 90, 85, 77, 68, 58, 48, 37, 25, 13, 0},
            {0, 11, 26, 39, 52, 64, 74, 83, 91, 92, 91, 87, 82, 75, 67, 57, 47, 37, 25, 13, 0}
    };
    
    /**
     * Used as the 10-degree hue step of both tables.
     */
    @Override
    public final float getMinLightness() {return 10;}
    
    /**
     * Used as the 5-unit step between boundaryTable columns.
     */
    @Override
    public final float getMaxLightness() {return 5;}
    
    /**
     * Lowest l that getBoundaryAt accepts, and the start of NearestBoundaryClipper's search.
     */
    @Override
    public final float getMinChroma() {return 3.1373f;}
    
    /**
     * Highest l accepted, matching the last column (20 × 5).
     */
    @Override
    public final float getMaxChroma() {return 100;}

    private boolean isInGamutBounds(float[] LCH) {
        float[] l = new float[3];
        System.arraycopy(LCH, 0, l, 0, l.length);
        ColorConverter.normalizeLab(l);
        float[] lch = ColorConverter.labToLch(l);
        // Looks up the boundary at the colour's hue, lch[2], and lch[0]; the colour passes only
        // when lch[1] does not exceed it, so an l outside [3.1373, 100] fails through the -1.
        float boundaryLast = getBoundaryAt(lch[2], lch[0]);
        return !((boundaryLast < 0) || (lch[1] > boundaryLast));
    }

}
