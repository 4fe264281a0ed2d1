/*
 * Holds a font's horizontal metrics: one advance width and left side bearing per glyph up to the
 * hhea count of full metrics, then bare left side bearings for the rest of the glyphs up to the
 * maxp glyph count. Each public getter calls ensureLoaded first, so a table from an existing font
 * is parsed on first use through readTable, which seeks to the table offset and reads big-endian
 * entries. A table marked new is written from these in-memory fields by writeTable; otherwise the
 * base class writes it. isConsistent checks both sizes against hhea and maxp, and copyFrom and
 * setData replace all contents at once.
 */
package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

public class HmtxTable extends FontTable
{
    /**
     * Full metrics in file order, one for each glyph index from 0 to numberOfHMetrics minus 1.
     */
    private LongHorMetricList leftSideBearings;

    /**
     * Bearings for the glyphs past the full-metric range, which carry no advance width of their
     * own.
     */
    private short[] extraLeftSideBearings;

    /**
     * Advance width of the last full metric, or 0 when there are none.
     */
    private int lastAdvanceWidth;

    HmtxTable(SfntFile reader, TrueTypeFont font)
    {
        super(reader, font);
        // A table built anew starts with no metrics (addGlyph appends one a glyph) and no bare
        // bearings, so that it can be written.
        this.leftSideBearings = new LongHorMetricList();
        this.extraLeftSideBearings = new short[0];
    }

    /**
     * Used for a table found in an existing font; its fields stay unset until a getter triggers
     * ensureLoaded and so readTable.
     */
    HmtxTable(TableData reader, long offset, long length, long padded_length)
    {
        super(reader, offset, length, padded_length);
    }

    static final String TAG  = "hmtx";

    static final String  TABLE_TAG = TAG;

    public static String getTag()  {
        return TAG;
    }

    /**
     * Returns the live list, so changes made through it change this table.
     */
    public LongHorMetricList getMetrics() {
        ensureLoaded();
        return leftSideBearings;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public short[] getLeftSideBearings() {
        ensureLoaded();
        return extraLeftSideBearings;
    }

    /**
     * @return the lastAdvanceWidth
     */
    public int getLastAdvanceWidth() {
        ensureLoaded();
        return lastAdvanceWidth;
    }


    @Override
    void readBase(FontDataReader reader)
    {
        super.readBase(reader);
    }

    @Override
    void readTable(FontDataReader reader)
    {
        super.readTable(reader);

        if (!isNewTable())
        {
            // Masking keeps only the low 32 bits, so the seek position can never be negative.
            reader.seek(getOffset() & 0xFFFFFFFFL);
            // The hhea count is an unsigned 16-bit value; the mask turns a stored -1 into 65535
            // rather than a negative loop bound.
            int count = 0xFFFF & getFont().getSfnt().getHhea().getNumberOfHMetrics();
            leftSideBearings = new LongHorMetricList(count);
            extraLeftSideBearings = new short[]{};

            for (int i = 0; i < count; i++)
            {
                // Each full entry takes 4 bytes: an unsigned advance, then a signed bearing.
                int advanceWidth = reader.readUInt16();
                short leftSideBearing = reader.readInt16();
                leftSideBearings.addEntry(new LongHorMetric(advanceWidth, leftSideBearing));
            }
            // glyphs beyond numberOfHMetrics only carry a left side bearing
            count = 0xFFFF & getFont().getSfnt().getMaxp().getNumGlyphs();
            // Example: 300 glyphs and 250 full metrics leave 50 bare bearings of 2 bytes each.
            count -= 0xFFFF & getFont().getSfnt().getHhea().getNumberOfHMetrics();
            // If hhea reports more full metrics than maxp has glyphs, count is negative, the bare
            // array stays empty and lastAdvanceWidth is not set.
            if (count >= 0)
            {
                extraLeftSideBearings = new short[count];
                lastAdvanceWidth = (leftSideBearings.getCount() > 0) ? leftSideBearings.getEntry(leftSideBearings.getCount()-1).getAdvanceWidth() : 0;
                for (int i = 0; i < count; i++)
                {
                    extraLeftSideBearings[i] = reader.readFWord();
                }
            }
        }
        else
        {
            // A new table reads nothing from the font and starts empty.
            leftSideBearings = new LongHorMetricList();
            extraLeftSideBearings = new short[] {};
        }
    }

    @Override
    void writeTable(byte[][] tables_raw, long[] offsets, long[] lengths)
    {
        // Only a new table is written from these fields; a loaded one goes through the base class.
        if (isNewTable())
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                BigEndianWriter writer = new BigEndianWriter(stream, true);
                try
                {
                    // The write order must match readTable: all full metrics first, then the bare
                    // bearings.
                    for (int i = 0; i < leftSideBearings.getCount(); i++)
                    {
                        LongHorMetric metric = leftSideBearings.getEntry(i).copy();
                        writer.writeUInt16(metric.getAdvanceWidth());
                        writer.writeInt16(metric.getLeftSideBearing());
                    }
                    for (short v : extraLeftSideBearings)
                    {
                        writer.writeFWord(v);
                    }
                    // Hands the written bytes to the base routine that fills the output arrays.
                    writeTableData(writer, stream, tables_raw, offsets, lengths);
                }
                finally
                {
                    writer.dispose();
                }
            }
            finally
            {
                stream.dispose();
            }
        }
        else
        {
            super.writeTable(tables_raw, offsets, lengths);
        }
    }

    @Override
    boolean isConsistent()
    {
        // Both checks always run; the result is false if either size disagrees.
        boolean consitent = true;
        int count = 0xFFFF & getFont().getSfnt().getHhea().getNumberOfHMetrics();
        if (leftSideBearings.getCount() != count)
        {
            consitent = false;
        }
        count = 0xFFFF & getFont().getSfnt().getMaxp().getNumGlyphs();
        // Same subtraction as in readTable; when it is negative no array length can match, so such
        // a table reports inconsistent.
        count -= 0xFFFF & getFont().getSfnt().getHhea().getNumberOfHMetrics();
        if (extraLeftSideBearings.length != count)
        {
            consitent = false;
        }

        return consitent;
    }

    @Override
    void copyFrom(FontTable src)
    {
        // A null source leaves this table unchanged.
        if (src == null)
        {
            return;
        }
        // asType yields null when src is not an HmtxTable, which raises a FontException.
        HmtxTable cmapSrc = TypeHelper.asType(src, HmtxTable.class);
        if (cmapSrc == null)
        {
            throw new FontException("Incorrect table  passed to copy in '" + TAG + "' table");
        }


        // getMetrics loads the source first, so its fields are filled before the loop reads them
        // directly.
        int count = cmapSrc.getMetrics().getCount();
        leftSideBearings = new LongHorMetricList(count);

        for (int i = 0; i < count; i++)
        {
            // Together with the copy inside addEntry, this leaves the new list with no entry
            // objects shared with the source.
            LongHorMetric srcMetric = cmapSrc.leftSideBearings.getEntry(i).copy();
            leftSideBearings.addEntry(new LongHorMetric(srcMetric.getAdvanceWidth(), srcMetric.getLeftSideBearing()));
        }

         // The bearings are deep-cloned, so later edits to either table's array leave the other
         // unchanged.
         extraLeftSideBearings = TypeHelper.castTo(SystemArray.wrap(cmapSrc.extraLeftSideBearings).deepClone(), short[].class);
         lastAdvanceWidth =  cmapSrc.lastAdvanceWidth;
    }

    /**
     * Stores the arguments by reference, with no copy and no consistency check.
     */
    void setData(HmtxTable.LongHorMetricList leftSideBearingsList, short[] extraLeftSideBearingsList, int lastAdvanceWidthValue)
    {
        this.leftSideBearings = leftSideBearingsList;
        this.extraLeftSideBearings = extraLeftSideBearingsList;
        this.lastAdvanceWidth = lastAdvanceWidthValue;
    }

    /**
     * One glyph's advance width and left side bearing; mutable and compared by both fields.
     */
    public static class LongHorMetric
    {
        private int advanceWidth;

        public LongHorMetric()
        {

        }

        LongHorMetric(int advance_width, short left_side_bearing)
        {
            leftSideBearing = left_side_bearing;
            advanceWidth = advance_width;
        }

        public int getAdvanceWidth() {
            return advanceWidth;
        }
        void setAdvanceWidth(int advanceWidth) {
            this.advanceWidth = advanceWidth;
        }

        public short getLeftSideBearing() {
            return leftSideBearing;
        }
        void setLeftSideBearing(short leftSideBearing) {
            this.leftSideBearing = leftSideBearing;
        }

        private short leftSideBearing;

        private void copyTo(HmtxTable.LongHorMetric copy)
        {
            copy.advanceWidth = this.advanceWidth;
            copy.leftSideBearing = this.leftSideBearing;
        }

        /**
         * Returns a new object with the same two fields, so changes to it do not reach this one.
         */
        public LongHorMetric copy()
        {
            HmtxTable.LongHorMetric copy = new HmtxTable.LongHorMetric();
            this.copyTo(copy);
            return copy;
        }

        private boolean isEqualTo(HmtxTable.LongHorMetric obj)
        {
            return obj.advanceWidth == this.advanceWidth &&
                    obj.leftSideBearing == this.leftSideBearing;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof HmtxTable.LongHorMetric))
            {
                return false;
            }
            return this.isEqualTo((HmtxTable.LongHorMetric)obj);
        }

        /**
         * obj1 must be non-null, since its equals is called.
         */
        public static boolean areEqual(HmtxTable.LongHorMetric obj1, HmtxTable.LongHorMetric obj2)
        {
            return (obj1.equals(obj2));
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return this.copy();
        }
    }

    /**
     * List of full metrics that stores copies on add and set, while getEntry returns the stored
     * object itself.
     */
    public static class LongHorMetricList
    {
        private GenericList<LongHorMetric> entries;

        LongHorMetricList(int count)
        {
            this.entries = new GenericList<LongHorMetric>(count);
        }

        LongHorMetricList()
        {
            this.entries = new GenericList<LongHorMetric>();
        }

        public int getCount()
        {
            return this.entries.size();
        }

        public LongHorMetric getEntry(int index)
        {
            return this.entries.get_Item(index);
        }

        void setEntry( int index, HmtxTable.LongHorMetric value)
        {
            // Stores a copy, so later changes to value do not reach the list.
            this.entries.set_Item(index, value.copy());
        }

        void addEntry(HmtxTable.LongHorMetric value)
        {
            // Appends a copy, so the caller's object stays separate from the table.
            this.entries.addItem(value.copy());
        }

        public GenericList<LongHorMetric> getEntries() {
            return entries;
        }
    }
}
