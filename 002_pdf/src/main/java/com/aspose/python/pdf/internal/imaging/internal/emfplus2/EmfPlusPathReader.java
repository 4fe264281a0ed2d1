/*
 * reads a path record: version info, point count, flags and identifier, then that many points, one
 * segment byte per point and padding. The flags read here pick the point encoding and the segment
 * class, so this header has to be read before anything else
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.emfplusenums.PathFlags;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.CompressedSegment;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.EmfPlusVersionInfo;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ItemGroup;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.PathSegment;
import com.aspose.python.pdf.internal.imaging.internal.emfplusrecords.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

import java.util.Arrays;

public class EmfPlusPathReader {
    public static ItemGroup read(BinaryReader reader) {
        ItemGroup record = new ItemGroup();
        EmfPlusVersionInfo versionInfo = new EmfPlusVersionInfo();
        versionInfo.parse(reader.readInt32());
        record.setVersionInfo(versionInfo);
        record.setCount(reader.readInt32());
        short flags = reader.readInt16();
        record.setFlags(flags);
        record.setIdentifier(reader.readInt16());
        // a positive result here means a bit outside 0x1a is set, and a message carrying the
        // flags' name goes to Preconditions.fail
        if ((flags & ~0x1a) > 0) {
            Preconditions.fail(StringHelper.concat(new String[]{"Damage EmfPlusPath flags = ",
                    EnumBase.getName(PathFlags.class, flags)}));
        }
        SystemArray points = null;
        // 0x800 takes precedence with int32 pairs, then 0x4000 with int16 pairs, otherwise float
        // pairs; count 5 reads 40, 20 or 40 bytes respectively
        if ((flags & 0x800) > 0)
            points = SystemArray.asArray(EmfPlusSmallPointReader.readSmallPoints(record.getCount(), reader));
        else if ((flags & 0x4000) > 0)
            points = SystemArray.asArray(EmfPlusShortPointReader.readShortPoints(record.getCount(), reader));
        else
            points = SystemArray.asArray(EmfPlusPointReader.readPoints(record.getCount(), reader));
        record.setPoints(points);
        PathSegment[] segments;
        // 0x1000 picks CompressedSegment over TextStyle; either way one byte per point is read and
        // passed through TypeChecks.extractBits with 6
        if ((flags & 0x1000) > 0) {
            int count = record.getCount();
            // capacity starts at min(count, 1024) and doubles, capped at count, so count 3000
            // grows 1024, 2048, 3000; the 2L keeps the doubling from overflowing int
            segments = new CompressedSegment[Math.min(count, 1024)];
            for (int index = 0; index < count; index++) {
                if (index == segments.length)
                    segments = Arrays.copyOf(segments, (int) Math.min(count, 2L * segments.length));
                CompressedSegment record1 = new CompressedSegment();
                record1.setFlags(TypeChecks.extractBits(reader.readByte(), 6));
                segments[index] = record1;
            }

        } else {
            int count = record.getCount();
            segments = new TextStyle[Math.min(count, 1024)];
            for (int index = 0; index < count; index++) {
                if (index == segments.length)
                    segments = Arrays.copyOf(segments, (int) Math.min(count, 2L * segments.length));
                TextStyle record2 = new TextStyle();
                record2.setFlags(TypeChecks.extractBits(reader.readByte(), 6));
                segments[index] = record2;
            }
        }

        record.setSegments(segments);
        // pad to a 4-byte boundary
        int padding = 4 - (int) reader.getBaseStream().getPosition() & 3;
        if (padding > 0)
            record.setPadding(reader.readBytes(padding));

        return record;
    }
}
