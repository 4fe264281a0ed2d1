/*
 * Parses an ICC lookup-table tag and maps a pixel's channel values through it. read branches on
 * the signature. The mft1/mft2 layout is read in sequence: matrix, per-channel input tables, CLUT,
 * then output tables. The mAB/mBA layout holds offsets from the tag start to optional curve sets,
 * a matrix and a CLUT. evaluate runs the parsed stages in the order of the tag type. For mft1/mft2
 * the matrix step depends on inputColorSpace, so setColorSpaces must be called before evaluate for
 * XYZ input to pass through the matrix.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

/**
 * A lookup-table tag ('mft1', 'mft2', 'mAB ', 'mBA '): the number of input and output channels,
 * the colour spaces it converts between (the profile sets them from its header: device to PCS for
 * A2B tags, PCS to device for B2A tags), and the processing elements of its type, which evaluate
 * normalized (0..1) values.
 */
public class LutTag extends TagData
{
    private static final int MFT1 = 1835430961;
    private static final int MFT2 = 1835430962;
    private static final int MAB = 1832993312;
    private static final int MBA = 1833058592;
    private static final long XYZ_SPACE = 1482250784L;

    private int inputChannels;
    private int outputChannels;
    private int inputColorSpace;
    private int outputColorSpace;
    // 3x3 (mft1/mft2) or 3x4 (mAB/mBA, the last three are offsets); null when absent
    private float[] matrix;
    // mft1/mft2 input and output tables, samples normalized to 0..1
    private float[][] inputTables;
    private float[][] outputTables;
    private int[] gridPoints;
    private float[] clut;
    // mAB/mBA curve sets; null when absent
    private CurveTag[] aCurves;
    private CurveTag[] mCurves;
    private CurveTag[] bCurves;

    @Override
    public void read(IccReader reader)
    {
        // The position is taken before the base header is read because every mAB/mBA offset counts
        // from the start of the tag.
        long start = reader.getPosition();
        super.read(reader);
        // Channel counts are unsigned bytes, masked to 0..255.
        inputChannels = reader.readByte() & 0xFF;
        outputChannels = reader.readByte() & 0xFF;
        if (signature == MFT1 || signature == MFT2)
        {
            // mft1/mft2 store one grid size that every input dimension shares; the byte after it
            // is skipped.
            int grid = reader.readByte() & 0xFF;
            reader.readByte();
            matrix = reader.readS15Fixed16Array(9);
            gridPoints = new int[inputChannels];
            java.util.Arrays.fill(gridPoints, grid);
            // mft1 always has 256 8-bit entries per table; mft2 reads its own entry counts and
            // uses 16-bit samples.
            int inputEntries = 256;
            int outputEntries = 256;
            if (signature == MFT2)
            {
                inputEntries = reader.readUInt16();
                outputEntries = reader.readUInt16();
            }
            inputTables = new float[inputChannels][];
            for (int i = 0; i < inputChannels; i++)
            {
                inputTables[i] = readSamples(reader, inputEntries, signature == MFT2);
            }
            // The CLUT holds gridSize() times outputChannels samples. For example, 3 inputs with a
            // grid of 17 and 3 outputs give 17*17*17*3 = 14739 samples.
            clut = readSamples(reader, gridSize() * outputChannels, signature == MFT2);
            outputTables = new float[outputChannels][];
            for (int i = 0; i < outputChannels; i++)
            {
                outputTables[i] = readSamples(reader, outputEntries, signature == MFT2);
            }
        }
        else
        {
            // Two bytes are skipped before the five offsets.
            reader.readUInt16();
            long bOffset = reader.readUInt32();
            long matrixOffset = reader.readUInt32();
            long mOffset = reader.readUInt32();
            long clutOffset = reader.readUInt32();
            long aOffset = reader.readUInt32();
            // mAB: A curves (inputs), CLUT, M curves, matrix, B curves (outputs);
            // mBA: B curves (inputs), matrix, M curves, CLUT, A curves (outputs).
            boolean ab = signature == MAB;
            // An offset of zero means the element is absent: its field stays null and evaluate
            // skips that stage.
            if (bOffset != 0)
            {
                // In mAB the B curves act on the outputs and in mBA on the inputs, so the count
                // switches with the signature. The same holds for the M and A curves below.
                bCurves = readCurves(reader, start + bOffset, ab ? outputChannels : inputChannels);
            }
            if (matrixOffset != 0)
            {
                reader.setPosition(start + matrixOffset);
                // Twelve values: the 3x3 matrix row by row, then one offset per row.
                matrix = reader.readS15Fixed16Array(12);
            }
            if (mOffset != 0)
            {
                mCurves = readCurves(reader, start + mOffset, ab ? outputChannels : inputChannels);
            }
            if (clutOffset != 0)
            {
                reader.setPosition(start + clutOffset);
                // Sixteen grid-point bytes are always present, but only the first inputChannels
                // are used, each with its own size.
                byte[] points = reader.readBytes(16);
                gridPoints = new int[inputChannels];
                for (int i = 0; i < inputChannels; i++)
                {
                    gridPoints[i] = points[i] & 0xFF;
                }
                // A precision of 2 selects 16-bit CLUT samples, and anything else 8-bit; three
                // bytes after it are skipped.
                int precision = reader.readByte() & 0xFF;
                reader.readBytes(3);
                clut = readSamples(reader, gridSize() * outputChannels, precision == 2);
            }
            if (aOffset != 0)
            {
                aCurves = readCurves(reader, start + aOffset, ab ? inputChannels : outputChannels);
            }
        }
    }

    @Override
    protected void checkSignature()
    {
        if (signature != MFT1 && signature != MFT2 && signature != MAB && signature != MBA)
        {
            throw new InvalidProfileException();
        }
    }

    /**
     * Only inputColorSpace is read by evaluate, where it decides whether the mft matrix applies.
     */
    public void setColorSpaces(int input, int output)
    {
        inputColorSpace = input;
        outputColorSpace = output;
    }

    public int getInputChannels()
    {
        return inputChannels;
    }

    public int getOutputChannels()
    {
        return outputChannels;
    }

    public int getInputColorSpace()
    {
        return inputColorSpace;
    }

    public int getOutputColorSpace()
    {
        return outputColorSpace;
    }

    /**
     * Whether the tag is a 16-bit lookup table ('mft2'), whose Lab values use the legacy 16-bit
     * encoding (L 100 at 0xFF00).
     */
    public boolean isLegacyLab()
    {
        return signature == MFT2;
    }

    /**
     * Converts the first getInputChannels() values of the pixel into getOutputChannels() values,
     * in place; all values are 0..1.
     */
    public void evaluate(float[] pixel)
    {
        // The work array is sized to the larger channel count so that stages writing
        // outputChannels values fit. The pixel must hold inputChannels values to read and
        // outputChannels to write.
        float[] values = new float[Math.max(inputChannels, outputChannels)];
        System.arraycopy(pixel, 0, values, 0, inputChannels);
        if (signature == MFT1 || signature == MFT2)
        {
            // The matrix applies only to XYZ input.
            if ((inputColorSpace & 0xFFFFFFFFL) == XYZ_SPACE && inputChannels == 3)
            {
                // The mft matrix has no offsets, so only the first nine values are used.
                applyMatrix(values, false);
            }
            for (int i = 0; i < inputChannels; i++)
            {
                values[i] = lookup(inputTables[i], values[i]);
            }
            // interpolate returns a new array; the output tables then read from it.
            values = interpolate(values);
            for (int i = 0; i < outputChannels; i++)
            {
                values[i] = lookup(outputTables[i], values[i]);
            }
        }
        else if (signature == MAB)
        {
            // Every stage is optional, and a null curve set or matrix leaves the values unchanged.
            applyCurves(aCurves, values);
            if (clut != null)
            {
                values = interpolate(values);
            }
            applyCurves(mCurves, values);
            if (matrix != null)
            {
                applyMatrix(values, true);
            }
            applyCurves(bCurves, values);
        }
        else
        {
            // mBA runs the stages in reverse order from mAB: B curves, matrix, M curves, CLUT,
            // then A curves.
            applyCurves(bCurves, values);
            if (matrix != null)
            {
                applyMatrix(values, true);
            }
            applyCurves(mCurves, values);
            if (clut != null)
            {
                values = interpolate(values);
            }
            applyCurves(aCurves, values);
        }
        // Each output is passed through clampUnit before being written back into the pixel.
        for (int i = 0; i < outputChannels; i++)
        {
            pixel[i] = RegionProcessor.clampUnit(values[i]);
        }
    }

    private int gridSize()
    {
        // The product of the grid sizes per input, for example {17, 17, 17} gives 4913. An empty
        // grid gives 1.
        int size = 1;
        for (int points : gridPoints)
        {
            size *= points;
        }
        return size;
    }

    private static float[] readSamples(IccReader reader, int count, boolean sixteenBit)
    {
        return sixteenBit ? reader.readUInt16NormalizedArray(count) : reader.readUInt8NormalizedArray(count);
    }

    /**
     * Reads a sequence of 'curv'/'para' elements, each starting on a four-byte boundary.
     */
    private static CurveTag[] readCurves(IccReader reader, long position, int count)
    {
        CurveTag[] curves = new CurveTag[count];
        for (int i = 0; i < count; i++)
        {
            // The type is read at the element start to pick the class, and the reader is then
            // moved back so that read sees the whole element, including its signature.
            reader.setPosition(position);
            int type = (int) reader.readUInt32();
            TagData data = TagData.create(type);
            if (!(data instanceof CurveTag))
            {
                // An element that is not a curve type makes the profile invalid.
                throw new InvalidProfileException();
            }
            reader.setPosition(position);
            data.read(reader);
            curves[i] = (CurveTag) data;
            // The next element starts at the next four-byte boundary. For example, an end at 78
            // gives (78 + 3) & ~3 = 80.
            position = (reader.getPosition() + 3) & ~3L;
        }
        return curves;
    }

    private static void applyCurves(CurveTag[] curves, float[] values)
    {
        if (curves != null)
        {
            // Curve i maps value i, so a set of curves.length curves touches only the first
            // curves.length values.
            for (int i = 0; i < curves.length; i++)
            {
                values[i] = curves[i].evaluate(values[i]);
            }
        }
    }

    private void applyMatrix(float[] values, boolean withOffsets)
    {
        // The three inputs are copied first because each row writes back into values while later
        // rows still need the originals.
        float x = values[0];
        float y = values[1];
        float z = values[2];
        for (int row = 0; row < 3; row++)
        {
            float v = matrix[row * 3] * x + matrix[row * 3 + 1] * y + matrix[row * 3 + 2] * z;
            if (withOffsets)
            {
                // Offsets sit after the nine matrix entries, one per output row, at indices 9, 10
                // and 11.
                v += matrix[9 + row];
            }
            values[row] = RegionProcessor.clampUnit(v);
        }
    }

    /**
     * Piecewise-linear lookup in a table of evenly spaced samples.
     */
    private static float lookup(float[] table, float value)
    {
        // An empty table passes the value through unchanged, and a one-entry table maps everything
        // to that entry.
        if (table.length == 0)
        {
            return value;
        }
        if (table.length == 1)
        {
            return table[0];
        }
        // For example, with five entries and value 0.6: position 2.4, index 2, fraction 0.4,
        // giving table[2] + 0.4 * (table[3] - table[2]).
        float position = RegionProcessor.clampUnit(value) * (table.length - 1);
        int index = (int) position;
        // Only a value of 1 reaches the last index, and it returns the last entry directly so that
        // index + 1 stays in range.
        if (index >= table.length - 1)
        {
            return table[table.length - 1];
        }
        float fraction = position - index;
        return table[index] + (table[index + 1] - table[index]) * fraction;
    }

    /**
     * Multilinear interpolation in the colour lookup table: the grid cell around the input point
     * and the weights of its 2^n corners.
     */
    private float[] interpolate(float[] values)
    {
        int n = inputChannels;
        int[] base = new int[n];
        float[] fraction = new float[n];
        int[] stride = new int[n];
        int step = outputChannels;
        // The last input varies fastest. With 3 inputs on a grid of 17 and 3 outputs, the strides
        // are 867, 51 and 3.
        for (int i = n - 1; i >= 0; i--)
        {
            stride[i] = step;
            step *= gridPoints[i];
        }
        for (int i = 0; i < n; i++)
        {
            float position = RegionProcessor.clampUnit(values[i]) * (gridPoints[i] - 1);
            // The base is capped at gridPoints - 2 so that the upper corner stays inside the grid.
            // On a grid of 17, an input of 1 gives position 16, base 15 and fraction 1.
            base[i] = Math.min((int) position, Math.max(gridPoints[i] - 2, 0));
            fraction[i] = gridPoints[i] > 1 ? position - base[i] : 0;
        }
        float[] result = new float[Math.max(n, outputChannels)];
        // There are 2^n corners, and bit i of the corner number selects the upper neighbour in
        // dimension i; 3 inputs give 8 corners.
        for (int corner = 0; corner < (1 << n); corner++)
        {
            float weight = 1;
            int offset = 0;
            for (int i = 0; i < n; i++)
            {
                boolean upper = (corner & (1 << i)) != 0;
                // A dimension with fewer than two points has no upper neighbour, so those corners
                // get zero weight and are skipped.
                if (upper && gridPoints[i] < 2)
                {
                    weight = 0;
                    break;
                }
                weight *= upper ? fraction[i] : 1 - fraction[i];
                offset += (base[i] + (upper ? 1 : 0)) * stride[i];
            }
            if (weight == 0)
            {
                continue;
            }
            for (int o = 0; o < outputChannels; o++)
            {
                result[o] += weight * clut[offset + o];
            }
        }
        return result;
    }
}
