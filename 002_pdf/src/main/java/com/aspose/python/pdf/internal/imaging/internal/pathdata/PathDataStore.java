/*
 * Parses and rebuilds vector mask resource data. The constructor reads the version and flags words
 * and hands the remaining bytes to PathRecordSerializer, and getBytes reverses this by writing the
 * two words ahead of the serialized records. All flag accessors share the single flags int, and
 * each setter changes only its own bit through setFlag, so the other bits are kept.
 */
package com.aspose.python.pdf.internal.imaging.internal.pathdata;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;

/**
 * The data of a vector mask resource: a 4-byte version, 4 bytes of flags (bit 0 inverted, bit 1
 * not linked, bit 2 disabled), then the 26-byte path records, all big-endian.
 */
public final class PathDataStore {
    private int version;
    private int flags;
    private PathRecord[] paths = new PathRecord[0];

    public PathDataStore() {
    }

    public PathDataStore(byte[] data) {
        version = readInt(data, 0);
        flags = readInt(data, 4);
        // Data shorter than 8 bytes gives an empty record block instead of a negative array size.
        // For example, 6 bytes give length 0, and the copy is skipped.
        byte[] records = new byte[Math.max(0, data.length - 8)];
        if (records.length > 0) {
            System.arraycopy(data, 8, records, 0, records.length);
        }
        ObjectList<PathRecord> list = PathRecordSerializer.fromBytes(records);
        paths = list.toArray(new PathRecord[0]);
    }

    public PathRecord[] getPaths() {
        return paths;
    }

    public void setPaths(PathRecord[] value) {
        paths = value;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public boolean isInverted() {
        return (flags & 1) != 0;
    }

    public void setInverted(boolean value) {
        setFlag(1, value);
    }

    public boolean isNotLinked() {
        return (flags & 2) != 0;
    }

    public void setNotLinked(boolean value) {
        setFlag(2, value);
    }

    public boolean isDisabled() {
        return (flags & 4) != 0;
    }

    public void setDisabled(boolean value) {
        setFlag(4, value);
    }

    public int getLength() {
        // Adds the 8 header bytes to a fixed size per record. For example, with a RECORD_SIZE of
        // 26, three records give 8 + 78 = 86.
        return 8 + paths.length * PathRecord.RECORD_SIZE;
    }

    public byte[] getBytes() {
        ObjectList<PathRecord> list = new ObjectList<PathRecord>();
        for (PathRecord record : paths) {
            list.addItem(record);
        }
        byte[] records = PathRecordSerializer.toBytes(list);
        byte[] data = new byte[8 + records.length];
        writeInt(data, 0, version);
        writeInt(data, 4, flags);
        System.arraycopy(records, 0, data, 8, records.length);
        return data;
    }

    private void setFlag(int bit, boolean value) {
        // Sets or clears only the given mask. For example, flags 5 with bit 4 cleared becomes 1.
        flags = value ? flags | bit : flags & ~bit;
    }

    private static int readInt(byte[] data, int offset) {
        // A truncated word reads as 0 instead of throwing, so short data gives a version or flags
        // of 0.
        if (data.length < offset + 4) {
            return 0;
        }
        return ((data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static void writeInt(byte[] data, int offset, int value) {
        // Writes the most significant byte first, and each byte cast keeps only the low 8 bits of
        // its shift.
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
