/*
 * Copies a font file from one stream to another, rebuilding its header and table directory and
 * inflating compressed table data on the way. copyFont checks the leading signature through
 * OffsetTable, reads one TableRecord per table, sorts the records by tag and gives each table a
 * new 4-byte-aligned offset. It then writes a header with binary-search fields, the new directory,
 * and each table's data padded out to its planned offset. The input stream is read strictly
 * forward through the header and directory, after which readTableData seeks to each table by
 * absolute position.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.compression.DeflateStream;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xmlio.DataWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.Bits;

import java.util.Comparator;

public class FontCopier
{
    /**
     * Rounds up to the next multiple of 4 by adding 3 and clearing the two low bits: 13 becomes
     * 16, while 16 and 0 stay unchanged.
     */
    private static int alignTo4(int offset)
    {
        return (offset + 0b11) & (~0b11);
    }

    /**
     * Counts the powers of two that do not exceed value, then subtracts one. For 10, the powers 1,
     * 2, 4 and 8 pass and 16 fails, so count is 4 and the result is 3. Any value below 1 gives -1.
     */
    private static int floorLog2(int value)
    {
        int count = 0;
        while (MathHelper.pow(2.0, count) <= value)
        {
            ++count;
        }

        return (count - 1);
    }

    /**
     * Returns false only when the signature check in readOffsetTable fails, and in that case
     * writes nothing. Otherwise it writes the whole font and flushes destination before returning
     * true.
     */
    public static boolean copyFont(Stream source, Stream destination)
    {
        BigEndianReader reader = new BigEndianReader(source);
        DataWriter writer = new DataWriter(destination);
        OffsetTable offsetTable = new OffsetTable();

        if (!offsetTable.readOffsetTable(reader))
        {
            return false;
        }

        // The directory records follow the header directly, so they must be read in order before
        // any seeking takes place.
        TableRecord[] tables = new TableRecord[offsetTable.tableCount];
        for (int i = 0; i < tables.length; i++)
        {
        	final TableRecord t = new TableRecord();
            t.readRecord(reader);
            tables[i] = t;
        }

        // TableOffsetComparator compares tags, so both the output directory and the order of the
        // table data follow the tags.
        SystemArray.sort(tables, new TableOffsetComparator());

        // Data starts after a 12-byte header and 16 bytes per directory record. With 10 tables it
        // starts at 172. A table of length 50 placed there ends at 222, which aligns the next
        // table to 224.
        int offset = 0x0C + 0x10 * (offsetTable.tableCount & 0xFFFF);
        for (TableRecord table : tables)
        {
            int newOffset = alignTo4(offset);
            table.newOffset = newOffset & 0xFFFFFFFFL;
            offset = newOffset + (int)table.length;
        }

        writer.writeLong(Bits.reverseLongBytes(offsetTable.fontRevision));
        writer.writeShort(Bits.reverseUnsignedShortBytes(offsetTable.tableCount));

        // searchRange is 16 times the largest power of two not above the table count. For 10
        // tables log2 is 3, searchRange is 128 and the last field is 160 - 128 = 32.
        int log2 = floorLog2(offsetTable.tableCount & 0xFFFF) & 0xFFFF;
        int searchRange = (16 * (1 << (log2 & 0xFFFF))) & 0xFFFF;

        writer.writeShort(Bits.reverseUnsignedShortBytes(searchRange));
        writer.writeShort(Bits.reverseUnsignedShortBytes(log2));
        writer.writeShort(Bits.reverseUnsignedShortBytes((16 * (offsetTable.tableCount & 0xFFFF) - (searchRange & 0xFFFF)) & 0xFFFF));

        // Each directory entry gets four values. reserved is the fifth value read for the record,
        // newOffset replaces the source position, and the second and third values read are not
        // written.
        for (TableRecord table : tables)
        {
            writer.writeLong(Bits.reverseLongBytes(table.tag));
            writer.writeLong(Bits.reverseLongBytes(table.reserved));
            writer.writeLong(Bits.reverseLongBytes(table.newOffset));
            writer.writeLong(Bits.reverseLongBytes(table.length));
        }

        for (TableRecord table : tables)
        {
            // Zeros fill the space up to the planned offset. When the stream is already at or past
            // it, nothing is written and the data follows directly.
            int gap = (int)((table.newOffset & 0xFFFFFFFFL) - writer.getStream().getPosition());
            if (gap > 0)
            {
                byte[] padding = new byte[gap];
                writer.writeBytes(padding);
            }

            byte[] tableData = readTableData(reader, table);
            writer.writeBytes(tableData);
        }

        destination.flush();
        return true;
    }

    /**
     * Holds the five 32-bit values of one directory record in the order they are read.
     * readTableData uses the second value (checksum) as the source position, the third (offset) as
     * the stored byte count and the fourth (length) as the byte count after inflation. copyFont
     * fills in newOffset.
     */
    private static class TableRecord
    {
        public long tag;
        public long checksum;
        public long offset;
        public long length;
        public long reserved;
        public long newOffset;

        public void readRecord(BigEndianReader reader)
        {
            tag = reader.readUInt32();
            checksum = reader.readUInt32();
            offset = reader.readUInt32();
            length = reader.readUInt32();
            reserved = reader.readUInt32();
        }
    }

    /**
     * Orders records by their tag values using Int64.compare.
     */
    private static class TableOffsetComparator implements Comparator<TableRecord>
    {
        public int compare(TableRecord a, TableRecord b)
        {
            return Int64.compare(a.tag, b.tag);
        }
    }

    /**
     * copyFont uses only magicNumber, fontRevision and tableCount. The other reads move the reader
     * past the header to the first directory record.
     */
    private static class OffsetTable
    {
        public long magicNumber;
        public long fontRevision;
        public long checksumAdjustment;
        public int tableCount;
        public long createdTime;
        public int unitsPerEm;
        public int indexToLocFormat;
        public long modifiedTime;
        public long xMin;
        public long yMin;
        public long xMax;
        public long yMax;

        public boolean readOffsetTable(BigEndianReader reader)
        {
            magicNumber = reader.readUInt32();
            // A mismatch stops here with nothing more read, which makes copyFont return false.
            if ((magicNumber & 0xFFFFFFFFL) != 0x77_4F_46_46L)
            {
                return false;
            }

            fontRevision = reader.readUInt32();
            checksumAdjustment = reader.readUInt32();
            tableCount = reader.readUShort();
            // A 16-bit value is read and discarded so that the fields after it line up.
            reader.readUShort();
            createdTime = reader.readUInt32();
            unitsPerEm = reader.readUShort();
            indexToLocFormat = reader.readUShort();
            modifiedTime = reader.readUInt32();
            xMin = reader.readUInt32();
            yMin = reader.readUInt32();
            xMax = reader.readUInt32();
            yMax = reader.readUInt32();

            return true;
        }
    }

    /**
     * Seeks to an absolute position and reads the stored bytes. When the expected length exceeds
     * the stored count, the bytes are inflated through DeflateStream into a buffer of the expected
     * length, for example 120 stored bytes into 300. Otherwise the stored bytes are returned
     * unchanged.
     */
    private static byte[] readTableData(BigEndianReader reader, TableRecord table)
    {
        reader.getStream().seek(table.checksum & 0xFFFFFFFFL, 0);
        byte[] tableData = reader.readBytes((int)table.offset);

        if ((table.length & 0xFFFFFFFFL) > (table.offset & 0xFFFFFFFFL))
        {
            final DeflateStream stream = new DeflateStream(new MemoryStream(tableData), 1);
            tableData = new byte[(int)table.length];
            stream.read(tableData, 0, tableData.length);
        }

        return tableData;
    }
}
