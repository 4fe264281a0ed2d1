package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/**
 * One image file directory ready to be written: the main entries, sorted by tag, and the Exif and
 * GPS entries, each written as a nested directory that a LONG entry (tags 0x8769 and 0x8825)
 * points to. The values that do not fit an entry's four-byte field are written after the
 * directory, each padded to a multiple of four bytes.
 */
public class ExifDirectory {
    private static final int EXIF_IFD_TAG = 0x8769;
    private static final int GPS_IFD_TAG = 0x8825;

    private final GenericList2<TiffDataType> entries = new GenericList2<TiffDataType>();

    public ExifDirectory(TiffDataType[] entries, TiffDataType[] exifEntries, TiffDataType[] gpsEntries) {
        boolean hasExif = exifEntries != null && exifEntries.length > 0;
        boolean hasGps = gpsEntries != null && gpsEntries.length > 0;
        if (entries != null) {
            for (TiffDataType entry : entries) {
                // A pointer read from a file is replaced by the nested directory written here.
                if (entry == null || (hasExif && entry.getTag() == EXIF_IFD_TAG)
                        || (hasGps && entry.getTag() == GPS_IFD_TAG)) {
                    continue;
                }
                this.entries.add3(entry);
            }
        }
        if (hasExif) {
            this.entries.add3(new SubDirectory(EXIF_IFD_TAG, exifEntries));
        }
        if (hasGps) {
            this.entries.add3(new SubDirectory(GPS_IFD_TAG, gpsEntries));
        }
        this.entries.sortNatural();
    }

    /**
     * Writes "II" or "MM" by the stream's byte order, 42, and the offset of the first directory,
     * which follows the eight header bytes.
     */
    public static void writeHeader(TiffDataStream stream) {
        stream.writeUInt16(stream.getByteOrder());
        stream.writeUInt16(42);
        stream.writeUInt32(stream.getPosition() + 4);
    }

    /**
     * Replaces the entries with the same tags; tags not present are ignored.
     */
    public void replaceEntries(TiffDataType[] replacements) {
        for (TiffDataType replacement : replacements) {
            if (replacement == null) {
                continue;
            }
            for (int i = 0; i < entries.size(); i++) {
                if (entries.getAt(i).getTag() == replacement.getTag()) {
                    entries.setAt(i, replacement);
                    break;
                }
            }
        }
    }

    /** The entry count, the entries and the next-directory offset: 2 + 12 * n + 4 bytes. */
    public long computeIfdSize() {
        return 2L + 12L * countWritten(entries) + 4L;
    }

    /**
     * Writes the directory at the stream's position and the values that do not fit their entries
     * from dataOffset on (rounded up to a multiple of four). The next-directory offset is the end
     * of those values, or 0 for the last directory; the stream is left at that end.
     */
    public void write(TiffDataStream stream, long dataOffset, boolean lastDirectory) {
        long offset = align(dataOffset);
        long end = writeDirectory(stream, entries, offset);
        stream.writeUInt32(lastDirectory ? 0 : end);
        stream.seek(offset, 0);
        writeValues(stream, entries);
    }

    private static long align(long offset) {
        return (offset + 3) & ~3L;
    }

    private static boolean isWritten(TiffDataType entry) {
        return entry != null && entry.hasValues();
    }

    private static int countWritten(GenericList2<TiffDataType> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (isWritten(list.getAt(i))) {
                count++;
            }
        }
        return count;
    }

    /** Writes the count and the entries, giving out-of-line values consecutive offsets. */
    private static long writeDirectory(TiffDataStream stream, GenericList2<TiffDataType> list, long offset) {
        stream.writeUInt16(countWritten(list));
        long current = offset;
        for (int i = 0; i < list.size(); i++) {
            TiffDataType entry = list.getAt(i);
            if (!isWritten(entry)) {
                continue;
            }
            entry.write(stream, current);
            current += align(entry.getUnsignedValue());
        }
        return current;
    }

    /** Writes the out-of-line values in entry order, each padded to four bytes. */
    private static void writeValues(TiffDataStream stream, GenericList2<TiffDataType> list) {
        for (int i = 0; i < list.size(); i++) {
            TiffDataType entry = list.getAt(i);
            if (!isWritten(entry) || entry.getUnsignedValue() == 0) {
                continue;
            }
            long written = entry.readValue(stream);
            long padding = align(written) - written;
            if (padding > 0) {
                stream.write(new byte[(int) padding]);
            }
        }
    }

    /**
     * A LONG entry whose value is the offset of a nested directory; its out-of-line data is that
     * directory followed by the values of its entries.
     */
    private static final class SubDirectory extends TiffDataType {
        private final GenericList2<TiffDataType> children = new GenericList2<TiffDataType>();

        SubDirectory(int tag, TiffDataType[] entries) {
            super(tag);
            for (TiffDataType entry : entries) {
                if (entry != null) {
                    children.add3(entry);
                }
            }
            children.sortNatural();
        }

        @Override
        public long count() {
            return 1;
        }

        @Override
        public int getType() {
            return 4;
        }

        @Override
        public long getRawValue() {
            long size = 2L + 12L * countWritten(children) + 4L;
            for (int i = 0; i < children.size(); i++) {
                TiffDataType entry = children.getAt(i);
                if (isWritten(entry)) {
                    size += align(entry.getUnsignedValue());
                }
            }
            return size;
        }

        @Override
        public Object getValue() {
            return children.toArray(new TiffDataType[0]);
        }

        @Override
        public void setValue(Object value) {
            throw new NotSupportedException("A nested directory takes its entries when it is created.");
        }

        @Override
        protected TiffDataType createCopy() {
            return new SubDirectory(getTag(), children.toArray(new TiffDataType[0]));
        }

        /** Writes the nested directory at the stream's position; returns the bytes written. */
        @Override
        public long readValue(TiffDataStream stream) {
            long start = stream.getPosition();
            long dataOffset = start + 2L + 12L * countWritten(children) + 4L;
            writeDirectory(stream, children, dataOffset);
            stream.writeUInt32(0);
            writeValues(stream, children);
            return stream.getPosition() - start;
        }

        @Override
        protected void readData(TiffDataStream stream, long count) {
            throw new NotSupportedException("A nested directory is only written.");
        }

        @Override
        protected void writeData(TiffDataStream stream, long offset) {
            stream.writeUInt32(offset);
        }
    }
}
