/*
 * Parses a path record: a packed attribute word, a point count, 16-bit flags and a reserved short,
 * then that many points, one byte per point and zero to three padding bytes that align the stream
 * to four. The flags choose the point encoding (int32, int16 or float pairs) and the per-point
 * entry type; PenDataReader reads one of these blocks after its own count.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.emfplus3.ImageFlags;
import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.rendering2.Block;
import com.aspose.python.barcode.internal.rendering2.Flags;
import com.aspose.python.barcode.internal.rendering2.Nibbles;
import com.aspose.python.barcode.internal.rendering2.PackedValue;
import com.aspose.python.barcode.internal.rendering2.Resource;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import java.util.Arrays;

public class GraphicsPathReader {
    public static Block read(BinaryReader reader)
    {
        Block result = new Block();
        PackedValue packedValue = new PackedValue();
        packedValue.visit(reader.readInt32());
        result.setAttributes(packedValue);
        result.setCount(reader.readInt32());
        // The flags are kept in a local because every branch below tests them.
        short flags = reader.readInt16();
        result.setFlags(flags);
        result.setReserved(reader.readInt16());
        // When bits outside 0x1a leave a positive value, only a diagnostic message is written and
        // parsing continues.
        if ((flags & ~0x1a) > 0)
            Diagnostics.writeMessage(StringHelper.concatAll(new String[]{
                    "Damage EmfPlusPath flags = ",
                    EnumBase.getName(ImageFlags.class, flags)}));
        SystemArray points = null;
        // 0x800 is tested before 0x4000, so with both set the int32 form wins; with neither set,
        // float pairs are read.
        if ((flags & 0x800) > 0)
            result.setTable(SystemArray.wrap((Object)PointReader.readArray(result.getCount(), reader)));
        else if ((flags & 0x4000) > 0)
            result.setTable(SystemArray.wrap((Object)ShortPointReader.readArray(result.getCount(), reader)));
        else
            result.setTable(SystemArray.wrap((Object)PointFReader.readArray(result.getCount(), reader)));

        Resource[] entries;
        // Entries are Flags objects when 0x1000 is set and Nibbles otherwise; either way each
        // point consumes one byte, passed through extractBits with 6.
        if ((flags & 0x1000) > 0)
        {
            // Capacity starts at min(count, 1024), so a large declared count grows the array only
            // as bytes are actually read.
            entries = new Flags[Math.min(result.getCount(), 1024)];

            for (int index = 0; index < result.getCount(); ++index)
            {
                if (index == entries.length)
                    entries = grow(entries, result.getCount());
                Flags entry = new Flags();
                entry.setCode(NumberUtil.extractBits(reader.readByte(), 6));
                entries[index] = entry;
            }
        }
        else
        {
            entries = new Nibbles[Math.min(result.getCount(), 1024)];
            for (int index = 0; index < result.getCount(); ++index)
            {
                if (index == entries.length)
                    entries = grow(entries, result.getCount());
                Nibbles entry = new Nibbles();
                entry.setPacked(NumberUtil.extractBits(reader.readByte(), 6));
                entries[index] = entry;
            }
        }
        result.setEntries(entries);
        // pad the record to a 4-byte boundary
        int length = 4 - (int) reader.getBaseStream().getPosition() & 3;
        // By precedence this is (4 - position) & 3: position 6 gives 2 padding bytes, while
        // position 8 gives 0 and skips the read.
        if (length > 0)
            result.setPadding(reader.readBytes(length));
        return result;
    }

    /**
     * Grows to twice the length but never past count; for count 3000 the sizes run 1024, 2048,
     * 3000.
     */
    private static Resource[] grow(Resource[] entries, int count)
    {
        return Arrays.copyOf(entries, (int) Math.min((long) count, 2L * entries.length));
    }
}
