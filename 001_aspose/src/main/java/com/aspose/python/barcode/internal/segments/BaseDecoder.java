package com.aspose.python.barcode.internal.segments;

import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.decoding5.BitBuffer;

abstract class BaseDecoder
{
    // Decodes all segments of the bit stream
    protected abstract MutableText decodeSegments(BitBuffer bits);
    protected ModeTable modes;

    /**
     * Returns null rather than throwing on malformed data. Only RuntimeException is caught, such
     * as out-of-range table indices or bit reads.
     */
    public MutableText decode(BitBuffer bits)
    {
        try
        {
            return decodeSegments(bits);
        }
        catch (RuntimeException e)
        {
            // Invalid values may cause exceptions but there's no point propagating them
            // upward, decoder should just
            // stop decoding
            return null;
        }
    }


    // Mode table is an abstraction of a simple dictionary (int -> mode) that allows
    // us
    // easily define mode sets at the creation point
    protected static class ModeTable
    {
        public ModeTable()
        {
        }

        private final HashDictionary<Integer, SegmentMode> table = new HashDictionary<Integer, SegmentMode>();

        /**
         * The first registration wins, and later adds for the same id are ignored.
         */
        public void addMode(int identifier, SegmentMode mode)
        {
            if (!table.containsKey(identifier))
            {
                table.add(identifier, mode);
            }
        }

        /**
         * Returns null both for unknown ids and for ids registered with a null mode.
         */
        public SegmentMode findMode(int identifier)
        {
            if (table.containsKey(identifier))
            {
                return table.get(identifier);
            }
            else
            {
                return null;
            }
        }
    }
}
