/*
 * Builds a 256-entry table from the given values once, and transfer rounds its input to the
 * nearest entry index, so each call is a single array read.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class TransferTable implements TransferFunction
{
    private float[] lookup;

    /**
     * Resamples values into 256 entries by linear interpolation. With values {0, 1}, entry 128
     * becomes about 0.502. A single value fills every entry. An empty array gives identity.
     */
    public TransferTable(float[] values)
    {
        lookup = new float[256];
        int valueCount = values.length;
        for (int i = 0; i < 256; i++)
        {
            if (valueCount == 0)
            {
                lookup[i] = i / (float)255;
                continue;
            }
            // index is the position of entry i within values. With 3 values, i 200 gives 400/255 =
            // 1.569, so entry 200 is values[1] plus 0.569 of the step to values[2].
            float index = i * (valueCount - 1) / (float)255;
            int integerPart = TypeHelper.castToInt(MathHelper.floor(index), 14);
            // index2 is clamped to the last value, so entry 255, where index equals valueCount -
            // 1, does not read past the array. A single value gives integerPart and index2 both 0.
            int index2 = integerPart + 1 > valueCount - 1 ? valueCount - 1 : integerPart + 1;
            lookup[i] = values[integerPart] + (index - integerPart) * (values[index2] - values[integerPart]);
        }
    }

    @Override
    public float transfer(float value)
    {
        // value times 255 is rounded to the nearest index, so value must round into 0 to 255; 0.5
        // gives 127.5, which rounds to 128. A value outside that range has no entry, and the array
        // access throws.
        int index = TypeHelper.castToInt(MathHelper.round(value * 255), 14);
        return lookup[index];
    }
}
