/*
 * Holds the scale limits and x-dimension shared by the decoders, plus static helpers that build
 * candidate bit sequences. The helpers glue a fixed prefix or suffix onto each element of a list,
 * or join every element of one list with every element of another. When two lists are joined,
 * their two counts are packed into one number with computeCellIndex, and splitIndex turns such a
 * number back into a row and column pair. For example, computeCellIndex(2, 3, 10, 0) gives 23, and
 * splitIndex(23, 10, 0) gives (2, 3).
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.tuples.Pair;

abstract class DecoderBase2 extends DecodeTypeHolder
{

    /**
     * Neither constructor changes these scale bounds, so they start at 0.5 and 6.0.
     */
    public float minScale = 0.5f;
    /**
     * Stays 0 when the decoder is built with null options or with the no-argument constructor.
     */
    public float xDimension = 0;
    public float maxScale = 6.0f;
    public boolean allowExtended = true;


    protected DecoderBase2(DecodeOptions flags)
    {
        if (null != flags)
        {
            // A switch on a null enum throws NullPointerException, so flags.xDimensionMode must be
            // set. Any mode not listed, including the automatic one, falls to the 1.75 default.
            switch (flags.xDimensionMode)
            {
                case SMALL:
                    xDimension = 0.9f;
                    break;
                case LARGE:
                    xDimension = 3.0f;
                    break;
                case USE_MINIMAL_X_DIMENSION:
                    xDimension = flags.xDimension;
                    break;
                default:
                    xDimension = 1.75f;
                    break;
            }
        }
    }


    protected DecoderBase2()
    {
    }


    /**
     * Maps each code to itself. Duplicate codes collapse into one entry, and an empty array gives
     * an empty map.
     */
    protected static java.util.Map<Integer, Integer> identityMap(int[] codes)
    {
        java.util.Map<Integer, Integer> list = new java.util.HashMap<Integer, Integer>();


        for (int i = 0; i < codes.length; ++i)
        {
            list.put(codes[i], codes[i]);
        }
        return list;
    }


    protected static java.util.List<BarElement> prependSequences(BarElement prefix, java.util.List<BarElement> lines)
    {
        java.util.List<BarElement> outlist = new java.util.ArrayList<BarElement>();
        // Each output has the prefix bits first, then the item bits, and a count equal to the sum
        // of both counts. For example, a prefix with count 2 and 3 bytes plus an item with count 5
        // and 4 bytes gives count 7 and 7 bytes. The inverted flag is taken from the prefix.
        int lineCount = prefix.count;


        for (int i = 0; i < lines.size(); ++i)
        {
            BarElement item = lines.get(i);
            int totalCount = lineCount + item.count;
            byte[] bits = new byte[item.bits.length + prefix.bits.length];
            int off = 0;
            System.arraycopy(prefix.bits, 0, bits, off, prefix.bits.length);
            off += prefix.bits.length;
            System.arraycopy(item.bits, 0, bits, off, item.bits.length);
            off += item.bits.length;
            BarElement symbol = new BarElement(bits, totalCount, prefix.inverted);
            outlist.add(symbol);
        }
        return outlist;
    }


    protected static java.util.List<BarElement> appendSequences(BarElement suffix, java.util.List<BarElement> lines)
    {
        java.util.List<BarElement> outlist = new java.util.ArrayList<BarElement>();
        int lineCount = suffix.count;


        for (int i = 0; i < lines.size(); ++i)
        {
            BarElement item = lines.get(i);
            // Same summing as prependSequences, but the suffix bits go last and the inverted flag
            // comes from each item, not from the suffix.
            int totalCount = lineCount + item.count;
            byte[] bits = new byte[item.bits.length + suffix.bits.length];
            System.arraycopy(item.bits, 0, bits, 0, item.bits.length);
            System.arraycopy(suffix.bits, 0, bits, item.bits.length, suffix.bits.length);
            BarElement symbol = new BarElement(bits, totalCount, item.inverted);
            outlist.add(symbol);
        }
        return outlist;
    }


    // joins every sequence of the first list with every sequence of the second
    protected static java.util.List<BarElement> combineSequences(java.util.List<BarElement> lines0, java.util.List<BarElement> lines1, int step, int startOffset)
    {
        // The output has lines0.size() * lines1.size() entries, ordered by lines0 first. Each
        // count is the packed index from computeCellIndex, narrowed to int. For example, counts 2
        // and 3 with step 10 and offset 100 give 123.
        java.util.List<BarElement> newcombo = new java.util.ArrayList<BarElement>();
        for (int i0 = 0; i0 < lines0.size(); ++i0)
        {
            BarElement bar0 = lines0.get(i0);
            for (int i1 = 0; i1 < lines1.size(); ++i1)
            {
                BarElement bar1 = lines1.get(i1);
                byte[] bits = new byte[bar0.bits.length + bar1.bits.length];
                System.arraycopy(bar0.bits, 0, bits, 0, bar0.bits.length);
                System.arraycopy(bar1.bits, 0, bits, bar0.bits.length, bar1.bits.length);
                long size = computeCellIndex(bar0.count, bar1.count, step, startOffset);
                BarElement bar = new BarElement(bits, (int)size, bar0.inverted);
                newcombo.add(bar);
            }
        }
        return newcombo;
    }


    public static long computeCellIndex(int index0, int index1, int stride, int offset)
    {
        // The value is widened to long before the multiply, so index0 * stride cannot overflow int
        // arithmetic.
        long area = index0;
        area *= stride;
        area += index1;
        area += offset;
        return area;
    }


    public static Pair<Integer, Integer> splitIndex(long number, int scale, int minvalue)
    {
        long cellIndex = number;


        // A nonzero minvalue acts as a floor: smaller numbers give null, and larger ones are
        // reduced modulo minvalue first. For example, splitIndex(123, 10, 100) reduces 123 to 23
        // and returns (2, 3).
        if (0 != minvalue)
        {
            if (number < minvalue)
            {
                return null;
            }
            cellIndex = (number % minvalue);
        }
        int r = (int)(cellIndex / scale);
        int c = (int)(cellIndex % scale);
        return new Pair<Integer, Integer>(r, c);
    }


}
