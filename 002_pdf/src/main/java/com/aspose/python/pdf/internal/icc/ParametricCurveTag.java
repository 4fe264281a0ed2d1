/*
 * Reads and evaluates an ICC parametric curve. read checks the function type, then reads only the
 * parameters that type needs into a fixed seven-slot array; unread slots stay 0. evaluate clamps
 * the input and the result through clampUnit.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

/**
 * A 'para' tag: one of the five parametric curve functions of the ICC specification, with
 * parameters g, a, b, c, d, e, f as the function type needs them, evaluated over 0..1.
 */
public class ParametricCurveTag extends CurveTag
{
    /**
     * The number of parameters for function types 0 to 4, in order g, a, b, c, d, e, f.
     */
    private static final int[] PARAMETER_COUNTS = {1, 3, 4, 5, 7};
    private int functionType;
    private float[] parameters = new float[7];

    @Override
    public void read(IccReader reader)
    {
        super.read(reader);
        functionType = reader.readUInt16();
        reader.readUInt16();
        // A type outside 0..4 is rejected before any parameter is read.
        if (functionType < 0 || functionType >= PARAMETER_COUNTS.length)
        {
            throw new InvalidProfileException();
        }
        // For example, type 3 reads five values (g, a, b, c, d), and e and f stay 0.
        float[] read = reader.readS15Fixed16Array(PARAMETER_COUNTS[functionType]);
        System.arraycopy(read, 0, parameters, 0, read.length);
    }

    @Override
    protected void checkSignature()
    {
        // 'para'
        if (signature != 1885434465)
        {
            throw new InvalidProfileException();
        }
    }

    @Override
    public float evaluate(float x)
    {
        x = RegionProcessor.clampUnit(x);
        float g = parameters[0], a = parameters[1], b = parameters[2], c = parameters[3];
        float d = parameters[4], e = parameters[5], f = parameters[6];
        double y;
        switch (functionType)
        {
            case 0:
                y = Math.pow(x, g);
                break;
            case 1:
                y = x >= -b / a ? Math.pow(a * x + b, g) : 0;
                break;
            case 2:
                y = x >= -b / a ? Math.pow(a * x + b, g) + c : c;
                break;
            case 3:
                y = x >= d ? Math.pow(a * x + b, g) : c * x;
                break;
            default:
                y = x >= d ? Math.pow(a * x + b, g) + e : c * x + f;
                break;
        }
        return RegionProcessor.clampUnit((float) y);
    }

    @Override
    public boolean isIdentity()
    {
        // Only a plain gamma curve whose exponent is near 1 counts as identity.
        return functionType == 0 && RegionProcessor.isNearOne(parameters[0]);
    }
}
