package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff.TiffTag;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the parts of a TIFF file the loader needs: the header (byte order and magic number 42), one
 * image file directory (a 16-bit entry count, then 12-byte entries), the EXIF and GPS
 * sub-directories an IFD points to, and the XMP (tag 700) and ICC profile (tag 34675) data.
 */
public final class TiffDirectoryReader {
    /**
     * The compressions the frame loader decodes itself: none, CCITT RLE/Group 3/Group 4, LZW,
     * old and new JPEG, deflate, PackBits. The loader hands other compressions to the bitmap
     * decoder.
     */
    public static final List<Integer> COMPRESSION_REGISTRY = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 32773, 32946);

    private static final int TAG_XMP = 700;
    private static final int TAG_EXIF_IFD = 34665;
    private static final int TAG_GPS_IFD = 34853;
    private static final int TAG_ICC_PROFILE = 34675;

    private TiffDirectoryReader() {
    }

    /**
     * A reader in the byte order of the header ("II" little-endian, "MM" big-endian), or null for a
     * stream that is not TIFF when throwOnError is false. The stream position is not changed.
     */
    public static BinaryReader openReader(OffsetStream stream, boolean throwOnError) {
        byte[] header = new byte[4];
        long position = stream.getPosition();
        int read;
        try {
            stream.seek(0L, 0);
            read = stream.read(header, 0, header.length);
        } finally {
            stream.seek(position, 0);
        }

        if (read == header.length) {
            if (header[0] == 0x49 && header[1] == 0x49 && header[2] == 42 && header[3] == 0) {
                return new BinaryReader(stream);
            }

            if (header[0] == 0x4D && header[1] == 0x4D && header[2] == 0 && header[3] == 42) {
                return new BigEndianBinaryReader(stream);
            }
        }

        if (throwOnError) {
            throw new ImageException("The stream is not a TIFF file.");
        }

        return null;
    }

    /**
     * Reads the directory at offset: its entry count and its entries.
     */
    public static IfdDirectory readDirectory(BinaryReader reader, ImageLoadOptions options, long offset) {
        int count = reader.readUInt16(offset);
        TiffTag[] entries = new TiffTag[count];
        for (int i = 0; i < count; i++) {
            entries[i] = TiffTag.readTag(reader, offset + 2L + 12L * i);
        }

        return new IfdDirectory(entries, count);
    }

    /**
     * The directory's own entries with the entries of its EXIF and GPS sub-directories, when it
     * points to any.
     */
    public static ExifInfo readExifInfo(TiffTag[] entries, BinaryReader reader, long ifdOffset, ImageLoadOptions options) {
        long exifOffset = findOffset(entries, TAG_EXIF_IFD);
        long gpsOffset = findOffset(entries, TAG_GPS_IFD);
        TiffTag[] exifEntries = exifOffset > 0 ? readDirectory(reader, options, exifOffset).entries : new TiffTag[0];
        TiffTag[] gpsEntries = gpsOffset > 0 ? readDirectory(reader, options, gpsOffset).entries : new TiffTag[0];
        return new ExifInfo(exifOffset > 0 || gpsOffset > 0, entries, exifEntries, gpsEntries);
    }

    /**
     * The XMP packet of tag 700, or null when the directory has none.
     */
    public static XmpDocument readXmpData(TiffTag[] entries) {
        byte[] data = findBytes(entries, TAG_XMP);
        return data == null || data.length == 0 ? null : new XmpMetaPacket(data).getMetadata();
    }

    /**
     * Puts the ICC profile of tag 34675 into iccRef[0]; a directory without one leaves it as it is.
     */
    public static void readEmbeddedData(TiffTag[] entries, byte[][] iccRef) {
        byte[] profile = findBytes(entries, TAG_ICC_PROFILE);
        if (profile != null) {
            iccRef[0] = profile;
        }
    }

    private static TiffTag find(TiffTag[] entries, int tagId) {
        for (TiffTag entry : entries) {
            if (entry != null && entry.getTagId() == tagId) {
                return entry;
            }
        }

        return null;
    }

    private static byte[] findBytes(TiffTag[] entries, int tagId) {
        TiffTag tag = find(entries, tagId);
        Object value = tag == null ? null : tag.getValue();
        return value instanceof byte[] ? (byte[]) value : null;
    }

    private static long findOffset(TiffTag[] entries, int tagId) {
        TiffTag tag = find(entries, tagId);
        Object value = tag == null ? null : tag.getValue();
        if (value instanceof long[] && ((long[]) value).length > 0) {
            return ((long[]) value)[0];
        }

        if (value instanceof int[] && ((int[]) value).length > 0) {
            return ((int[]) value)[0] & 0xFFFFFFFFL;
        }

        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /**
     * The entries of one directory and their count.
     */
    public static final class IfdDirectory {
        public final TiffTag[] entries;
        public final int entryCount;

        IfdDirectory(TiffTag[] entries, int entryCount) {
            this.entries = entries;
            this.entryCount = entryCount;
        }
    }

    /**
     * The entries of a directory (IFD 0), of its EXIF sub-directory (IFD 1) and of its GPS
     * sub-directory (IFD 2); hasExifData tells whether the directory points to either.
     */
    public static final class ExifInfo {
        private final boolean exifData;
        private final TiffTag[] ifd0Entries;
        private final TiffTag[] ifd1Entries;
        private final TiffTag[] ifd2Entries;

        ExifInfo(boolean exifData, TiffTag[] ifd0Entries, TiffTag[] ifd1Entries, TiffTag[] ifd2Entries) {
            this.exifData = exifData;
            this.ifd0Entries = ifd0Entries;
            this.ifd1Entries = ifd1Entries;
            this.ifd2Entries = ifd2Entries;
        }

        public boolean hasExifData() {
            return exifData;
        }

        public TiffTag[] getIfd0Entries() {
            return ifd0Entries;
        }

        public TiffTag[] getIfd1Entries() {
            return ifd1Entries;
        }

        public TiffTag[] getIfd2Entries() {
            return ifd2Entries;
        }
    }
}
