/*
 * Reads and writes the optional tail of a record body: a float array of weights and an array of
 * IntRange elements. How many of each are present is not stored here. The counts come from the
 * Metrics fields getOrder and getEnd, which RecordBodyCodec reads just before.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.reader2.StreamArrayUtils;
import com.aspose.python.pdf.internal.drawing3.IntRange;
import com.aspose.python.pdf.internal.drawing3.Metrics;
import com.aspose.python.pdf.internal.drawing3.WeightedSet;

public final class ExtrasCodec
{
    private ExtrasCodec()
    {
    }

    /**
     * A count of zero or less skips that part and leaves the matching WeightedSet property unset.
     */
    public static WeightedSet readExtras(final Metrics block, BinaryReader reader)
    {
        final WeightedSet info = new WeightedSet();
        if (block.getOrder() > 0)
        {
            info.setWeights(StreamArrayUtils.readFloatArray(block.getOrder(), reader));
        }

        if (block.getEnd() > 0)
        {
            final IntRange[] pairs = new IntRange[block.getEnd()];

            for (int i = 0; i < pairs.length; i++)
            {
                pairs[i] = CoordPairCodec2.readCoordPair(reader);
            }

            info.setElements(pairs);
        }

        return info;
    }

    /**
     * The counts come from values, not from the arrays in block, so the two must agree or a later
     * read will consume a different number of items than were written.
     */
    public static void writeExtras(final WeightedSet block, final Metrics values, BinaryWriter writer)
    {
        if (values.getOrder() > 0)
        {
            StreamArrayUtils.writeFloatArray(block.getWeights(), writer);
        }

        if (values.getEnd() > 0)
        {
            final IntRange[] pairs = block.getElements();

            for (IntRange pair : pairs)
            {
                CoordPairCodec2.writeCoordPair(pair, writer);
            }
        }
    }
}
