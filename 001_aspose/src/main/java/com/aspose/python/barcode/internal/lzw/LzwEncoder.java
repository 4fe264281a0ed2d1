/*
 * Compresses byte indices into LZW codes handed to a subclass's writeCode, keeping the current
 * string between encode calls so input may arrive in pieces; start must run before encode, and
 * flush writes the last string's code. Strings live in one int array as a trie: each node takes
 * slotStride ints, the first holding its code and the rest a relative link per next byte to a
 * child, or 0. At the 12-bit limit a clear code is written and the trie rebuilt. With terminalBits
 * 3 and nonzero maxDiff, a search may follow children whose palette colors are near the input
 * color.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.wrappederrors.ValidationException;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;

abstract class LzwEncoder extends CodeTable
{
    /**
     * Node capacity; with root size 8 the array holds 4095 × 257 ints.
     */
    private static final int MAX_TABLE_SIZE = 4095;
    private int[] table;
    private int slotStride;
    private int prevIndex;
    private boolean started;
    private int clearCode2;
    private int nextSlot;
    /**
     * -1 until start runs, which encode checks; afterwards it is the number of codes added since
     * the last table reset.
     */
    private int entryCount = -1;
    private int transparentIndex = -1;
    /**
     * Stored times 10, so the accepted 0 to 1000 becomes 0 to 10000, compared against squared
     * color distances.
     */
    private int maxDiff;
    private Buffer palette;

    protected LzwEncoder(int resultCodeSize, int terminalBits)
    {
        super(resultCodeSize, terminalBits);
    }

    protected LzwEncoder(int resultCodeSize, int terminalBits, int maxDiff, Buffer palette, int transparentIndex)
    {
        super(resultCodeSize, terminalBits);
        if (maxDiff >= 0 && maxDiff <= 1000)
        {
            this.maxDiff = maxDiff * 10;
            this.palette = palette;
            this.transparentIndex = transparentIndex;
        }
        else
        {
            throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
        }
    }

    /**
     * Sets the width to root size plus one, builds the root nodes, and sets started false so the
     * next data begins with a clear code. For root size 8 the stride is 257.
     */
    public final void start()
    {
        setBitWidth(getCodeSize() + 1);
        clearCode2 = 1 << getCodeSize();
        slotStride = clearCode2 + 1;
        initTable();
        updateMaxCode();
        started = false;
    }

    protected abstract void writeCode(int resultCodeSize);

    /**
     * Writes the code of the string still being matched, which encode leaves in prevIndex.
     */
    public void flush(int transparentIndex)
    {
        writeCode(table[prevIndex]);
    }

    public final void encode(byte[] values, int length)
    {
        if (values == null)
        {
            throw new ArgumentNullException("values");
        }

        if (entryCount == -1)
        {
            throw new ValidationException("StartEncoding method was not called first.");
        }

        if (length > 0)
        {
            int offset = 0;
            String text;

            // First data after start: a clear code leads the stream and the first byte starts the
            // current string, so matching begins at index 1.
            if (started == false)
            {
                writeCode(getClearCode());
                prevIndex = (values[0] & 255) * slotStride;
                offset = 1;
                started = true;
            }

            int[] tableArray = table;
            int p = prevIndex;

            // The lossy path needs terminalBits 3 and a nonzero maxDiff; BlockEncoder passes 2, so
            // it always takes the exact loop.
            if (getTerminalBits() == 3 && maxDiff > 0)
            {
                LzwEncoder.SearchNode node = null;
                int i = offset - 1;
                LzwEncoder.RgbDelta originalDt = new LzwEncoder.RgbDelta();
                originalDt.red = 0;
                originalDt.green = 0;
                originalDt.blue = 0;
                long maxDelta = NumberUtil.castToUInt32(0, 9);

                do
                {
                    // Finds from node p the furthest input position reachable through existing
                    // children. The byte at node.position is the first one not covered, and since
                    // that byte begins the new string, the next search starts after it.
                    node = searchBestPath(values, length, i + 1, p, maxDelta, originalDt.copy()).copy();
                    i = node.position;
                    if (i >= length)
                    {
                        // All input matched: node.code stays as the current string, carried to the
                        // next call or to flush.
                        break;
                    }

                    int val = values[node.position] & 255;
                    int ival = node.code + val + 1;
                    text = "The best lossy node has a descendant.";
                    // The slot must be empty, because an exact child for this byte has distance 0
                    // and the search would have followed it one position further.
                    Diagnostics.assertTrue(tableArray[ival] == 0, text);
                    tableArray[ival] = nextSlot - ival;
                    tableArray[nextSlot] = getFirstCode() + entryCount++;
                    nextSlot = (clearCode2 + entryCount) * slotStride;
                    // The code is written at the old width and widening follows, so the width
                    // changes between codes.
                    writeCode(tableArray[node.code]);
                    if (entryCount > getMaxCode())
                    {
                        increaseBitWidth();
                    }

                    if (getBitWidth() == MAX_CODE_BITS && entryCount == getMaxCode())
                    {
                        writeCode(getClearCode());
                        reset();
                        initTable();
                    }

                    p = val * slotStride;
                }
                while (true);

                p = node.code;
            }
            else
            {
                // Greedy match: follow the child for each byte while one exists; on a miss, add
                // that child, write the current string's code and restart from the byte's root
                // node.
                for (; offset < length; ++offset)
                {
                    int s = values[offset] & 255;
                    int j = p + s + 1;
                    int q = tableArray[j];
                    if (q != 0)
                    {
                        p = j + q;
                    }
                    else
                    {
                        // With root size 8 the first added node sits at 256 × 257 = 65792 with
                        // code 258. From root 65 (slot 16705) with byte 66, the cell is 16772 and
                        // holds 65792 - 16772 = 49020.
                        tableArray[j] = nextSlot - j;
                        tableArray[nextSlot] = getFirstCode() + entryCount++;
                        nextSlot = (clearCode2 + entryCount) * slotStride;
                        writeCode(tableArray[p]);
                        if (entryCount > getMaxCode())
                        {
                            increaseBitWidth();
                        }

                        // At 12 bits, reaching maxCode writes a clear code, restores the starting
                        // width and empties the trie; for BlockEncoder with root size 8 that
                        // happens after 3837 added codes.
                        if (getBitWidth() == MAX_CODE_BITS && entryCount == getMaxCode())
                        {
                            writeCode(getClearCode());
                            reset();
                            initTable();
                        }

                        p = s * slotStride;
                    }
                }
            }

            prevIndex = p;
        }
    }

    /**
     * Squared RGB distance between two packed colors, red in bits 16 to 23, with the carried error
     * added once in full and once halved, keeping the smaller sum. Mixed transparency gives
     * 0x2000000 and two transparent entries give 0. Reds 10 and 4 with carried red error 2 give 64
     * and 49, so 49 passes maxDiff 5, stored as 50.
     */
    private static long colorDistance(int first, int second, boolean firstTransparent, boolean secondTransparent, LzwEncoder.RgbDelta previousError)
    {
        if (firstTransparent != secondTransparent)
        {
            return 0x2000000L;
        }

        if (firstTransparent == true)
        {
            return 0;
        }

        int r1 = (first >> 16) & 255;
        int g1 = (first >> 8) & 255;
        int b1 = first & 255;
        int r2 = (second >> 16) & 255;
        int g2 = (second >> 8) & 255;
        int b2 = second & 255;

        int rd = r1 - r2 + previousError.red;
        int gd = g1 - g2 + previousError.green;
        int bd = b1 - b2 + previousError.blue;
        int half_rd = r1 - r2 + previousError.red / 2;
        int half_gd = g1 - g2 + previousError.green / 2;
        int half_bd = b1 - b2 + previousError.blue / 2;

        long x = (rd * rd + gd * gd + bd * bd) & 0xFFFFFFFFL;
        long half_x = (half_rd * half_rd + half_gd * half_gd + half_bd * half_bd) & 0xFFFFFFFFL;
        return (x & 0xFFFFFFFFL) < ((half_x & 0xFFFFFFFFL)) ? x : half_x;
    }

    /**
     * Error carried to the next pixel: this pixel's per-channel difference plus three quarters of
     * the carried error, or zero when either color is transparent. A difference of 6 with carried
     * 4 gives 6 + 3 = 9.
     */
    private static LzwEncoder.RgbDelta colorDelta(int first, int second, boolean firstTransparent, boolean secondTransparent, LzwEncoder.RgbDelta previousError)
    {
        if (firstTransparent || secondTransparent)
        {
            LzwEncoder.RgbDelta t = new LzwEncoder.RgbDelta();
            t.red = 0;
            t.green = 0;
            t.blue = 0;
            return t;
        }

        int r1 = (first >> 16) & 255;
        int g1 = (first >> 8) & 255;
        int b1 = first & 255;
        int r2 = (second >> 16) & 255;
        int g2 = (second >> 8) & 255;
        int b2 = second & 255;

        LzwEncoder.RgbDelta dt = new LzwEncoder.RgbDelta();
        dt.red = (short)(r1 - r2 + previousError.red * 3 / 4);
        dt.green = (short)(g1 - g2 + previousError.green * 3 / 4);
        dt.blue = (short)(b1 - b2 + previousError.blue * 3 / 4);

        return dt;
    }

    /**
     * Allocates the trie once and zeroes it on later resets. Each root node then gets its own byte
     * value as its code, and nextSlot points just past the roots.
     */
    private void initTable()
    {
        if (table == null)
        {
            table = new int[MAX_TABLE_SIZE * slotStride];
        }
        else
        {
            SystemArray.clear(table, 0, table.length);
        }

        for (int i = 0; i < clearCode2; ++i)
        {
            table[slotStride * i] = i;
        }

        entryCount = 0;
        nextSlot = clearCode2 * slotStride;
    }

    /**
     * Depth-first search over the existing children of prevStringIndex for the input from position
     * on. A child for byte s is followed when s equals the input byte or its palette color is
     * within maxDiff; its cost adds that distance and it passes on a new carried error. best keeps
     * the furthest position reached, ties going to lower cost.
     */
    private LzwEncoder.SearchNode searchBestPath(byte[] values, int size, int position, int prevStringIndex, long maxDifference, LzwEncoder.RgbDelta error)
    {
        LzwEncoder.SearchNode best = new LzwEncoder.SearchNode();
        best.code = prevStringIndex;
        best.position = position;
        best.cost = maxDifference;

        if (position > size - 1)
        {
            return best;
        }

        int index = values[position] & 255;
        int indexColor = palette.getValueAt(index);
        for (int i = 1; i < slotStride; ++i)
        {
            int k = table[prevStringIndex + i];
            if (k == 0)
            {
                continue;
            }

            int s = i - 1;
            int node = prevStringIndex + i + k;
            int sColor = palette.getValueAt(s);
            long distance = index == i - 1 ? 0 : colorDistance(indexColor, sColor, index == transparentIndex, s == transparentIndex, error.copy());
            if ((distance & 0xFFFFFFFFL) > maxDiff)
            {
                continue;
            }

            LzwEncoder.RgbDelta dt = colorDelta(indexColor, sColor, index == transparentIndex, s == transparentIndex, error.copy()).copy();

            LzwEncoder.SearchNode descendant = searchBestPath(
                values,
                size,
                position + 1,
                node,
                maxDifference + NumberUtil.castToUInt32(distance, 10),
                dt.copy()).copy();

            if (descendant.position > best.position ||
                (descendant.position == best.position && descendant.cost < best.cost))
            {
                descendant.copyTo(best);
            }
        }

        return best;
    }

    /**
     * Carried per-channel color error, copied and compared by value over the three channels.
     */
    static class RgbDelta extends TypedBase
    {
        public short red;
        public short green;
        public short blue;
        public RgbDelta copy()
        {
            LzwEncoder.RgbDelta target = new LzwEncoder.RgbDelta();
            copyTo(target);
            return target;
        }

        public void copyTo(LzwEncoder.RgbDelta target)
        {
            if (target == null)
            {
                target = new LzwEncoder.RgbDelta();
            }

            target.red = this.red;
            target.green = this.green;
            target.blue = this.blue;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean matches(LzwEncoder.RgbDelta other)
        {
            return other.red == this.red && other.green == this.green && other.blue == this.blue;
        }

        @Override
        public boolean equals(Object other)
        {
            if (TypeHelper.isSameReference(null, other))
            {
                return false;
            }

            if (TypeHelper.isSameReference(this, other))
            {
                return true;
            }

            if (other instanceof LzwEncoder.RgbDelta == false)
            {
                return false;
            }

            return matches((LzwEncoder.RgbDelta)other);
        }

        public static boolean equal(LzwEncoder.RgbDelta left, LzwEncoder.RgbDelta right)
        {
            return left.equals(right);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((LzwEncoder.RgbDelta)target);
        }
    }

    /**
     * Search result holding the matched node's slot, the first uncovered input position and the
     * summed color cost, copied and compared by value.
     */
    static class SearchNode extends TypedBase
    {
        public int code;
        public int position;
        public long cost;
        public LzwEncoder.SearchNode copy()
        {
            LzwEncoder.SearchNode target = new LzwEncoder.SearchNode();
            copyTo(target);
            return target;
        }

        public void copyTo(LzwEncoder.SearchNode target)
        {
            if (target == null)
            {
                target = new LzwEncoder.SearchNode();
            }

            target.code = this.code;
            target.position = this.position;
            target.cost = this.cost;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean matches(LzwEncoder.SearchNode other)
        {
            return other.code == this.code && other.position == this.position && other.cost == this.cost;
        }

        @Override
        public boolean equals(Object other)
        {
            if (TypeHelper.isSameReference(null, other))
            {
                return false;
            }

            if (TypeHelper.isSameReference(this, other))
            {
                return true;
            }

            if (other instanceof LzwEncoder.SearchNode == false)
            {
                return false;
            }

            return matches((LzwEncoder.SearchNode)other);
        }

        public static boolean equal(LzwEncoder.SearchNode left, LzwEncoder.SearchNode right)
        {
            return left.equals(right);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object target)
        {
            copyTo((LzwEncoder.SearchNode)target);
        }
    }
}
