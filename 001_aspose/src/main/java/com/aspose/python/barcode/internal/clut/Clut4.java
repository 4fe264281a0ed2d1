/*
 * Four-input colour lookup table that maps four normalized coordinates to the output channels by
 * quadrilinear interpolation over the table loaded by the inherited readers. computeOffsets must
 * run before interpolate, since the constructor leaves offsets null and interpolate indexes it.
 * interpolate finds the grid cell around the input, blends its 16 corners and writes the results
 * back into the same array.
 */
package com.aspose.python.barcode.internal.clut;

import com.aspose.python.barcode.internal.icc.ColorUtils;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class Clut4 extends Clut {
    public Clut4(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        super(inputChannels, outputChannels, gridPoints, precision);
    }


    @Override
    public void computeOffsets() {
        // Strides into the flattened table: the fourth input varies fastest (offsets[8] =
        // outputChannels), then the third (offsets[4]), the second (offsets[2]) and the first
        // (offsets[1]). Every other entry sums these, so bit 0 of the index steps the first axis,
        // bit 1 the second, bit 2 the third and bit 3 the fourth. With 17 grid points and 3
        // outputs the strides are 3, 51, 867 and 14739.
        this.offsets = new int[16];
        offsets[0] = 0;
        offsets[1] = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);

        offsets[2] = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);
        offsets[3] = offsets[2] + offsets[1];

        offsets[4] = (outputChannels & 0xFF) * (gridPoints & 0xFF);
        offsets[5] = offsets[4] + offsets[1];
        offsets[6] = offsets[4] + offsets[2];
        offsets[7] = offsets[4] + offsets[3];

        offsets[8] = outputChannels & 0xFF;
        offsets[9] = offsets[8] + offsets[1];
        offsets[10] = offsets[8] + offsets[2];
        offsets[11] = offsets[8] + offsets[3];
        offsets[12] = offsets[8] + offsets[4];
        offsets[13] = offsets[8] + offsets[5];
        offsets[14] = offsets[8] + offsets[6];
        offsets[15] = offsets[8] + offsets[7];
    }

    @Override
    public void interpolate(float[] input) {
        byte x = (byte) ((gridPoints & 0xFF) - 1);
        byte y = (byte) ((gridPoints & 0xFF) - 1);
        byte z = (byte) ((gridPoints & 0xFF) - 1);
        byte x4 = (byte) ((gridPoints & 0xFF) - 1);

        float fx = ColorUtils.clampToUnit(input[0]) * (x & 0xFF);
        float fy = ColorUtils.clampToUnit(input[1]) * (y & 0xFF);
        float fz = ColorUtils.clampToUnit(input[2]) * (z & 0xFF);
        float f4 = ColorUtils.clampToUnit(input[3]) * (x4 & 0xFF);

        int px = NumberUtil.castToInt(fx, 13);
        int py = NumberUtil.castToInt(fy, 13);
        int pz = NumberUtil.castToInt(fz, 13);
        int p4 = NumberUtil.castToInt(f4, 13);

        float rx = fx - px;
        float ry = fy - py;
        float rz = fz - pz;
        float rw = f4 - p4;

        // An input of exactly 1.0 lands on the last grid index (16 of 0..16), which has no upper
        // neighbour; clampIndex moves it to 15 with fraction 1.0, so the cell stays inside the
        // table and the last point gets full weight.
        int[] pxRef = {px};
        float[] rxRef = {rx};
        clampIndex(x, pxRef, rxRef);
        px = pxRef[0];
        rx = rxRef[0];

        int[] pyRef = {py};
        float[] ryRef = {ry};
        clampIndex(y, pyRef, ryRef);
        py = pyRef[0];
        ry = ryRef[0];

        int[] pzRef = {pz};
        float[] rzRef = {rz};
        clampIndex(z, pzRef, rzRef);
        pz = pzRef[0];
        rz = rzRef[0];

        int[] p4Ref = {p4};
        float[] rwRef = {rw};
        clampIndex(x4, p4Ref, rwRef);
        p4 = p4Ref[0];
        rw = rwRef[0];

        float cw = 1 - rw;
        float cz = 1 - rz;
        float cy = 1 - ry;
        float cx = 1 - rx;

        int offset = px * offsets[1] + py * offsets[2] + pz * offsets[4] + p4 * offsets[8];

        // Entry n weights the corner whose axis steps are the bits of n, matching the offsets
        // layout; the 16 weights sum to 1.
        float[] coeff = new float[] {
                cw * cz * cy * cx,
                cw * cz * cy * rx,
                cw * cz * ry * cx,
                cw * cz * ry * rx,
                cw * rz * cy * cx,
                cw * rz * cy * rx,
                cw * rz * ry * cx,
                cw * rz * ry * rx,

                rw * cz * cy * cx,
                rw * cz * cy * rx,
                rw * cz * ry * cx,
                rw * cz * ry * rx,
                rw * rz * cy * cx,
                rw * rz * cy * rx,
                rw * rz * ry * cx,
                rw * rz * ry * rx
        };

        float result;

        // Results overwrite input from index 0, so the array must hold at least four entries and
        // at least outputChannels.
        for (int k = 0; k < (outputChannels & 0xFF); k++)
        {
            result = 0;

            for (int n = 0; n < 16; n++)
                result += table[offset + offsets[n] + k] * coeff[n];

            input[k] = ColorUtils.clampToUnit(result);
        }
    }
}
