/*
 * Moves a colour that the supplied check rejects onto the context's boundary at the colour's own
 * hue. The boundary is sampled in 5000 even steps from getMinChroma, and the sampled point nearest
 * the colour replaces its first two LCh components. The result is then written back into the
 * caller's array.
 */
package com.aspose.python.barcode.internal.gamut;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.color.ColorConverter;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

class NearestBoundaryClipper implements GamutMapper {
    @Override
    public final void mapGamut(float[] LCH, GamutTask IsInGamut, GamutMappingContext gamutMappingContext) {
        if (IsInGamut.isInGamut(LCH))
            return;
        if (gamutMappingContext == null)
            throw new ArgumentNullException("gamutMappingContext");

        // Works on a copy of the first three values, so the caller's array changes only after the
        // search ends.
        float[] l = new float[3];
        System.arraycopy(LCH, 0, l, 0, l.length);
        ColorConverter.normalizeLab(l);
        float[] lch = ColorConverter.labToLch(l);
        float aBis = lch[0];
        float bBis = lch[1];
        float hBis = lch[2];
        float bestC = 7000;
        float bestB = 7000;
        float bestD = 7000;
        float minDist = 7000;

        final int cntSteps = 5000;
        // With PrmgGamutMappingContext this is (100 - 3.1373) / 5000, about 0.0194 per step.
        float deltaC = (gamutMappingContext.getMaxChroma() - gamutMappingContext.getMinChroma()) / cntSteps;
        float C = gamutMappingContext.getMinChroma();
        // Search the boundary at this hue for the point closest to the colour
        for (int i = 0; i < cntSteps; i++) {
            float bBound = gamutMappingContext.getBoundaryAt(hBis, C);
            // Distance in the plane of lch[0] and lch[1]; the hue stays fixed, so only those two
            // components can move.
            float ad = (float) (MathHelper.sqrt((C - aBis) * (C - aBis) + (bBound - bBis) * (bBound - bBis)));
            if (ad < minDist) {
                minDist = ad;
                bestC = C;
                bestB = bBound;
            }
            C += deltaC;
        }
        lch[0] = bestC;
        lch[1] = bestB;
        lch[2] = hBis;
        // Undoes the conversions in reverse order of the ones applied above.
        lch = ColorConverter.lchToLab(lch);
        ColorConverter.denormalizeLab(lch);
        System.arraycopy(lch, 0, LCH, 0, lch.length);
    }
}
