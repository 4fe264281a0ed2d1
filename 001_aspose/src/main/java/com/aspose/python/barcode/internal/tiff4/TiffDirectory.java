/*
 * Builds a TIFF image file directory from tagged entries and writes it to a TiffDataStream. The
 * constructor combines base, EXIF, GPS and extra entries into one sorted list, and wraps the EXIF
 * and GPS groups as nested sub-directory entries. write emits the entry count, the entry records
 * with the offsets of their values, and the next-directory pointer. It then seeks to the aligned
 * data offset and writes each value's bytes, padded to a multiple of 4. writeHeader is meant to
 * run once before the first directory, and SubIfdEntry reuses the same data and padding helpers to
 * write its child directory as its own value.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.renderoptions.ElementCounter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class TiffDirectory
{
    /**
     * The constructor compares these tags with the low 16 bits of getRawTag, and the EXIF and GPS
     * values also become the tags of the SubIfdEntry objects it builds.
     */
    private static final int EXIF_IFD_TAG = 0x8769;
    private static final int GPS_IFD_TAG = 0x8825;
    private static final int XMP_TAG = 0x2BC;
    /**
     * Matches what writeHeader emits: two 16-bit fields followed by one 32-bit offset.
     */
    public static final int HEADER_LENGTH = 8;

    /**
     * After sorting, write serializes entries in this list's order, and replaceEntries swaps items
     * in place by index.
     */
    private final GenericList2<TiffEntry> entries;

    /**
     * baseEntries must be non-null because the loop iterates it; the other arrays may be null or
     * empty, and then nothing is added for them.
     */
    public TiffDirectory(TiffEntry[] baseEntries, TiffEntry[] exifEntries,TiffEntry[] gpsEntries, TiffEntry[] extraEntries)
    {
        entries = new GenericList2<TiffEntry>(SystemArray.wrap(baseEntries));

        for (TiffEntry entry : baseEntries)
        {
            if ((entry.getRawTag() & 0xFFFF) == EXIF_IFD_TAG ||
                    (entry.getRawTag() & 0xFFFF) == GPS_IFD_TAG ||
                    (entry.getRawTag() & 0xFFFF) == XMP_TAG)
            {
                entries.contains2(entry);
            }
        }

        if (exifEntries != null && exifEntries.length > 0)
        {
            // All EXIF entries are packed into a single entry whose value is a nested directory.
            entries.add3(new SubIfdEntry(exifEntries, EXIF_IFD_TAG));
        }

        if (gpsEntries != null && gpsEntries.length > 0)
        {
            entries.add3(new SubIfdEntry(gpsEntries, GPS_IFD_TAG));
        }

        if (extraEntries != null && extraEntries.length > 0)
        {
            for (TiffEntry entry : extraEntries)
            {
                entries.add3(entry);
            }
        }

        // Sorting after every addition puts the list in the entries' natural order, whichever
        // argument array supplied them.
        entries.sortNatural();
    }

    /**
     Gets the count of entries.
     
     @return The count of entries.
    */
    public final int getEntryCount()
    {
        return ElementCounter.countRenderable(entries.toArray(new TiffEntry[0]));
    }

    public static void writeHeader(TiffDataStream directory)
    {
        int byteOrder = 0x4949;
        if (directory.isBigEndian())
        {
            byteOrder = 0x4D4D;
        }

        directory.writeUInt16((short)byteOrder);
        directory.writeUInt16((short)42);
        // Two 16-bit values have been written by now, so when writing starts at position 0 the
        // stored offset is 4 + 4 = 8, the byte right after the header.
        directory.writeUInt32(directory.getPosition() + 4 & 0xFFFFFFFFL);
    }

    /**
     * For each given entry, only the first existing entry with the same raw tag is replaced, and
     * the scan then stops; entries whose tag is absent are dropped, not added. Unlike the
     * constructor, this compares the full raw tag.
     */
    public final void replaceEntries(TiffEntry[] entries)
    {
        for (TiffEntry tiffEntry : entries)
        {
            for (int i = 0; i < this.entries.size(); i++)
            {
                if (this.entries.getAt(i).getRawTag() == tiffEntry.getRawTag())
                {
                    this.entries.setAt(i, tiffEntry);
                    break;
                }
            }

        }
    }

    /**
     * Example: 10 entries give 10 * 12 + 2 + 4 = 126 bytes.
     */
    public final long getDirectorySize()
    {
        /*
        12 bytes per entry + entry count + next directory offset
         */
        return getEntryCount() * 12L + 2 + 4;
    }

    public final void write(TiffDataStream directory, long offset, boolean lastDirectory)
    {
        //Data start on 2 WORD boundary
        long difference = 4 - offset % 4;
        // Example: offset 10 gives 10 % 4 = 2 and a difference of 2, so data moves to 12; offset
        // 12 gives a difference of 4, which leaves it unchanged.
        if (difference != 4)
        {
            offset += difference;
        }

        directory.writeUInt16(getEntryCount() & 0xFFFF);
        TiffEntry[] entries = this.entries.toArray(new TiffEntry[0]);
        // Writes the entry records, passing each one the running data offset; the returned offset,
        // past all value data, becomes the next-directory pointer unless this is the last
        // directory.
        long nextOffset = writeEntryData(directory, entries, offset);
        //0 in last IFD
        directory.writeUInt32(lastDirectory ? 0 & 0xFFFFFFFFL : nextOffset & 0xFFFFFFFFL);
        // Seeks to the aligned data area so the values land at the offsets the records were just
        // given.
        directory.setPosition(offset);
        writeEntryPadding(directory, entries);
    }

    /**
     * Skips null entries, entries without a value and Placeholder instances; each remaining entry
     * advances the offset by its value size, read as an unsigned 32-bit number.
     */
    private static long writeEntryData(TiffDataStream directory, TiffEntry[] entries, long offset)
    {
        long currentOffset = offset;
        for (TiffEntry entry : entries)
        {
            if (entry == null || !entry.hasValue() || NumberUtil.isInstanceOf(entry, Placeholder.class))
            {
                continue;
            }

            entry.write(directory, currentOffset);
            currentOffset += entry.getValueLong() & 0xFFFFFFFFL;
        }

        return currentOffset;
    }

    private static void writeEntryPadding(TiffDataStream directory,TiffEntry[] entries)
    {
        for (TiffEntry entry : entries)
        {
            if (entry == null || !entry.hasValue() || NumberUtil.isInstanceOf(entry, Placeholder.class))
            {
                continue;
            }

            // writeContent returns the number of bytes written; 6 bytes give 4 - 2 = 2 zero bytes
            // of padding, while 8 bytes give a width of 4 and no padding.
            long width = 4 - entry.writeContent(directory) % 4;
            if (width != 4)
            {
                directory.write(new byte[(int)width]);
            }

        }
    }

    /**
     * An entry whose value is a whole child directory: its 12-byte record holds an offset, and
     * writeContent writes the child count, the child records, a terminator field and the child
     * values.
     */
    private static class SubIfdEntry extends TiffEntry
    {
        private final TiffEntry[] entries;
        private final long valueSize;
        /**
         * Counts only children that pass the same filter as writeEntryData, so the count written
         * matches the number of records written.
         */
        private long childCount;

        public SubIfdEntry(TiffEntry[] entries, int tag)
        {
            super(tag);
            this.entries = entries;

            long totalSize = 0;
            for (TiffEntry entry : entries)
            {
                if (entry == null || !entry.hasValue() || NumberUtil.isInstanceOf(entry, Placeholder.class))
                {
                    continue;
                }
                totalSize = (totalSize & 0xFFFFFFFFL) + (entry.getValueLong() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
                childCount++;
            }

            // Example: two children with 4- and 8-byte values give 12 + 2 * 12 = 36, plus 4 = 40;
            // every sum is masked so it wraps at 2^32.
            totalSize =  (totalSize & 0xFFFFFFFFL) + (12 * (childCount & 0xFFFFFFFFL ) & 0xFFFFFFFFL ) & 0xFFFFFFFFL;
            if ((totalSize & 0xFFFFFFFFL) > 0)
            {
                totalSize = (totalSize & 0xFFFFFFFFL) + 4 & 0xFFFFFFFFL;
            }

            valueSize = totalSize;
        }

        @Override
        public long getCount()
        {
            return 1;
        }

        @Override
        public int getType()
        {
            return 4;
        }

        @Override
        public long getRawValue()
        {
            return valueSize;
        }

        @Override
        public Object getValue()
        {
            throw new NotImplementedException();
        }

        @Override
        public void setValue(Object value)
        {
            throw new NotImplementedException();
        }

        @Override
        public long writeContent(TiffDataStream directory)
        {
            directory.writeUInt16((int) (childCount & 0xFFFF));
            // Child values begin after the 2-byte count just written plus 12 bytes for each child
            // record.
            long currentOffset = (directory.getPosition() + (12 * (childCount & 0xFFFFFFFFL ) & 0xFFFFFFFFL)) +  2;

            writeEntryData(directory, entries, currentOffset);
            directory.writeUInt16((short)0);
            writeEntryPadding(directory, entries);

            long size = getValueLong() & 0xFFFFFFFFL;
            long deltaSize = size - (valueSize & 0xFFFFFFFFL);
            // When getValueLong exceeds the precomputed valueSize, deltaSize zero bytes are
            // appended; an equal or smaller size adds nothing.
            if (deltaSize > 0)
            {
                directory.write(new byte[(int)deltaSize]);
            }

            return size;
        }

        @Override
        protected void readValue(TiffDataStream reader, long count, long offset)
        {
            throw new NotImplementedException();
        }

        @Override
        protected void writeValueBody(TiffDataStream directory, long offset)
        {
            // The record's value field holds the 32-bit offset of the child directory.
            directory.writeUInt32(offset & 0xFFFFFFFFL);
        }

        @Override
        protected TiffEntry createInstance()
        {
            throw new NotImplementedException();
        }
    }
}
