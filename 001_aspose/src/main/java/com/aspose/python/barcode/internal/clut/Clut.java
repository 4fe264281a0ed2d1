package com.aspose.python.barcode.internal.clut;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.icc.ColorUtils;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.icc2.ProfileReader;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Colour lookup table data store.
 * This class defines methods to read and interpolate the data contained in CLUT table.
 */
public class Clut {
    /**
     * Align data to 32 bits
     */
    protected byte[] data = null;

    /**
     * Number of input channels
     */
    protected byte inputChannels;

    /**
     * Number of output channels
     */
    protected byte outputChannels;

    /**
     * Number of grid points
     */
    protected byte gridPoints;

    /**
     * Precision of table values (1 or 2 bytes)
     */
    protected byte precision;

    /**
     * A normalized to 1.0 table which represents a spectral pseudo-volume
     */
    protected float[] table;

    /**
     * Offsets to a sequential memory location in the table to be interpolated
     */
    protected int[] offsets;

    /**
     * Creates a new Clut instance
     *
     * @param inputChannels  number of input channels
     * @param outputChannels number of output channels
     * @param gridPoints     number of grid points
     * @param precision      precision of values: 1 or 2 bytes
     */
    public Clut(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        this.inputChannels = inputChannels;
        this.outputChannels = outputChannels;
        this.gridPoints = gridPoints;
        this.precision = precision;

        this.table = null;
        this.offsets = null;
    }

    /**
     * Factory method for CLUT
     */
    public static Clut create(byte inputChannels, byte outputChannels, byte gridPoints, byte precision) {
        return ClutFactory.create(inputChannels, outputChannels, gridPoints, precision);
    }

    /**
     * Reads CLUT table header
     *
     * @param reader ProfileReader object
     */
    public final void read(ProfileReader reader) {
        byte[] grid = reader.readBytes(16);
        this.precision = reader.readByte();

        // Align data
        this.data = reader.readBytes(3);

        this.gridPoints = grid[0];
        readTable(reader);
    }

    /**
     * Reads CLUT table data
     */
    public final void readTable(ProfileReader reader) {
        // Interpolation needs at least two grid points per dimension
        if ((gridPoints & 0xFF) < 2)
            throw new ArgumentException("CLUT must have at least 2 grid points");

        // Derive size of the grid
        int size = NumberUtil.castToInt(MathHelper.pow((double) (gridPoints & 0xFF), (double) (inputChannels & 0xFF)), 14) * (outputChannels & 0xFF);

        switch (precision) {
            case 1:
                this.table = reader.readNormalizedBytes(size);
                break;

            case 2:
                this.table = reader.readNormalizedUInt16s(size);
                break;
        }
    }

    /**
     * Computes offsets to the linear data
     */
    public void computeOffsets() {
        this.offsets = new int[8];

        offsets[0] = 0;

        this.offsets[1] = (outputChannels & 0xFF) * (gridPoints & 0xFF) * (gridPoints & 0xFF);

        //	Precompute numbers which could be added to the base offset (Y row)
        this.offsets[2] = (outputChannels & 0xFF) * (gridPoints & 0xFF);

        //	Precompute numbers which could be added to the base offset (Y plane, Z row)
        this.offsets[3] = offsets[1] + offsets[2];

        //	Precompute numbers which could be added to the base offset (X plane, Z row)
        this.offsets[4] = (outputChannels & 0xFF);

        //	Precompute numbers which could be added to the base offset (X and Z planes)
        this.offsets[5] = offsets[4] + offsets[1];

        //	Precompute numbers which could be added to the base offset (X and Y planes)
        this.offsets[6] = offsets[4] + offsets[2];

        //	Precompute numbers which could be added to the base offset (XYZ planes)
        this.offsets[7] = offsets[6] + offsets[1];
    }

    /**
     * Transforms the array of normalized to 1.0 coordinates
     * to the array of normalized to 1.0 colorant components
     */
    public void interpolate(float[] input) {
        // Normalize inputs
        for (int k = 0; k < (inputChannels & 0xFF); k++)
            input[k] = ColorUtils.clampToUnit(input[k]);

        // Pre-compute normalized values for coordinates in grid
        byte x = (byte) ((gridPoints & 0xFF) - 1);
        byte y = (byte) ((gridPoints & 0xFF) - 1);
        byte z = (byte) ((gridPoints & 0xFF) - 1);

        // Convert values to position in grid
        float fx = input[0] * (x & 0xFF);
        float fy = input[1] * (y & 0xFF);
        float fz = input[2] * (z & 0xFF);

        // Calculate base offset in output array
        int px = NumberUtil.castToInt(fx, 13);
        int py = NumberUtil.castToInt(fy, 13);
        int pz = NumberUtil.castToInt(fz, 13);

        // Calculate remaining offset
        float rx = fx - px;
        float ry = fy - py;
        float rz = fz - pz;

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

        float cz = 1 - rz;
        float cy = 1 - ry;
        float cx = 1 - rx;

        // Calculate base offset
        int offset = px * offsets[1] + py * offsets[2] + pz * offsets[4];

        float[] coeff = new float[]{
                cz * cy * cx,
                cz * cy * rx,
                cz * ry * cx,
                cz * ry * rx,

                rz * cy * cx,
                rz * cy * rx,
                rz * ry * cx,
                rz * ry * rx
        };

        double result;

        for (int k = 0; k < (outputChannels & 0xFF); k++) {
            result = 0;

            for (int n = 0; n < 8; n++)
                result += table[offset + offsets[n] + k] * coeff[n];

            input[k] = ColorUtils.clampToUnit((float) result);
        }
    }

    /**
     * Clamps index within the array boundaries
     */
    protected static void clampIndex(byte border, int[] point, float[] delta) {
        if (point[0] == (border & 0xFF)) {
            point[0]--;
            delta[0] = 1.0f;
        }
    }
}
