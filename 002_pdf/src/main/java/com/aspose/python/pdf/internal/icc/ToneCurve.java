/*
 * Reads a 'curv' tag into normalized entries and evaluates it as a one-dimensional curve on [0,1].
 * No entries means identity, one entry means a power function, and more entries mean linear
 * interpolation between equally spaced samples.
 */
package com.aspose.python.pdf.internal.icc;

import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imageexceptions.InvalidProfileException;

class ToneCurve extends CurveTag
{
    @Override
    public void read(IccReader reader)
    {
        // The type signature is checked before anything else is read, which relies on loadTagData
        // rewinding to the tag's start.
        signature = TypeHelper.toInt(reader.readUInt32(), 10);
        checkSignature();

        reserved = reader.readUInt32();
        entries = reader.readUInt16NormalizedArray(TypeHelper.toInt(Long.valueOf(reader.readUInt32()), 10));
    }

    @Override
    public float evaluate(float x)
    {
        x = RegionProcessor.clampUnit(x);

        if (entries.length == 0)
        {
            return x;
        }

        if (entries.length == 1)
        {
            // The stored entry is the raw value divided by 65535, so multiplying back and dividing
            // by 256 gives the exponent: raw 512 gives 2, which maps x 0.5 to 0.25.
            return TypeHelper.toFloat(MathHelper.pow(x, TypeHelper.toFloat(Double.valueOf(entries[0] * 65535.0 / 256.0), 14)), 14);
        }

        // Example: entries 0, 0.25 and 1 with x 0.75 give n 2, i 1, d 0.5 and a result of 0.625; x
        // 1 gives i = n and returns the last entry without reading entries[n + 1].
        int n = entries.length - 1;
        int i = TypeHelper.toInt(x * n, 13);

        if (i != n)
        {
            float d = x * n - i;
            float res = entries[i] + (entries[i + 1] - entries[i]) * d;

            if (res > 1)
            {
                res = 1;
            }

            return res;
        }
        else
        {
            return entries[i];
        }
    }

    @Override
    public boolean isIdentity()
    {
        if (getEntries().length == 0)
        {
            return true;
        }

        if (getEntries().length == 1)
        {
            return RegionProcessor.isNearOne(entries[0] * 65535.0F / 256.0F);
        }

        int n = entries.length - 1;

        for (int i = 0; i < entries.length; i++)
        {
            // The curve counts as identity when every sample lies within EPSILON of i/n, the
            // straight line through equally spaced points.
            if (MathHelper.abs(entries[i] - TypeHelper.toFloat(Integer.valueOf(i), 9) / TypeHelper.toFloat(Integer.valueOf(n), 9)) > RegionProcessor.EPSILON)
            {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void checkSignature()
    {
        // 'curv'
        if (signature != 1668641398)
        {
            throw new InvalidProfileException();
        }
    }
}
