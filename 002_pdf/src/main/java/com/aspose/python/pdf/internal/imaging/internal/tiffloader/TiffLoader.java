/*
 * Reads TIFF files and TIFF-structured Exif blocks into frames and directory objects. The
 * byte-order and version header is checked first, and an ExifStream of the matching endianness is
 * built over the data. load() then follows the IFD chain from offset 4, turning each IFD into a
 * TiffFrame. Each frame gets options built from its entries, estimated strip byte counts when
 * those are missing, any JPEG tables and an ImageDecoder. Exif and GPS sub-IFDs are found through
 * their pointer tags and attached as ExifData. readImageData builds a single ExifDirectory from
 * the first IFD instead of frames.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiffloader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ImageContainer;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ShortReader;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.dicom.CompressionType2;
import com.aspose.python.pdf.internal.imaging.internal.exifstreams.BigEndianStream;
import com.aspose.python.pdf.internal.imaging.internal.exifstreams.ExifStream;
import com.aspose.python.pdf.internal.imaging.internal.exifstreams.TiffExifReader;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.ExifShortEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiffvalues.TiffLongValue;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.p728.TiffOptions;
import com.aspose.python.pdf.internal.imaging.internal.imageloaders.ImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.FormatCodeException;
import com.aspose.python.pdf.internal.imaging.internal.errors.EncodeException;
import com.aspose.python.pdf.internal.imaging.internal.errors.PositionalException;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifData;
import com.aspose.python.pdf.internal.imaging.internal.exif.ExifDirectory;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.DirectoryEntry;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.ScanLineCalculator;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffFrame;
import com.aspose.python.pdf.internal.imaging.internal.tiff8.TiffImage;
import com.aspose.python.pdf.internal.imaging.internal.tiff7.TiffJpegDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff7.TiffTileDecoder;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import java.util.HashSet;
import java.util.Set;

public class TiffLoader implements ImageLoader {
    /**
     * Compression codes the loader accepts; the static block sorts this list, which the
     * binarySearch in readAllImages needs.
     */
    private static final ObjectList<Integer> supportedCompressions = new ObjectList<>();

    /**
     * Holds one parsed IFD; readIfdBlock stores the entry count in offset, and readAllImages uses
     * that count to step past the entry table.
     */
    private static class IfdBlock extends CloneableBase {
        // number of entries in the IFD
        public long offset;
        public DirectoryEntry[] entries;

        public IfdBlock() {}

        /**
         * Assigns the entries array reference, so both blocks share one array; duplicate() and
         * both clone methods build on this.
         */
        public void copyInto(TiffLoader.IfdBlock target)
        {
            target.entries = entries;
            target.offset = offset;
        }

        public IfdBlock duplicate()
        {
            IfdBlock target = new IfdBlock();
            copyInto(target);
            return target;
        }

        @Override
        public Object clone() {
            return this.duplicate();
        }

        /**
         * Entries are compared element by element through deepEquals, not by array identity, and
         * the offset must also match.
         */
        private boolean isSameAs(TiffLoader.IfdBlock other)
        {
            return ObjectHelper.deepEquals(other.entries, entries)
                    && other.offset == offset;
        }

        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) return false;
            if (ObjectHelper.referenceEquals(this, obj)) return true;
            if (!(obj instanceof TiffLoader.IfdBlock)) return false;
            return isSameAs((TiffLoader.IfdBlock) obj);
        }

        public static boolean areEqual(TiffLoader.IfdBlock objA, TiffLoader.IfdBlock objB) {
            return objA.equals(objB);
        }

        @Override
        public Object Clone() {
            return this.duplicate();
        }

        @Override
        public void CloneTo(Object target) {
            copyInto((TiffLoader.IfdBlock) target);
        }
    }

    /**
     * Results of resolving the Exif and GPS pointer tags of one IFD. When a pointer leads back to
     * the root IFD itself, that root array goes into entries rather than into exifEntries or
     * gpsEntries.
     */
    private static class SubIfdGroups
    {
        private DirectoryEntry[] exifEntries;
        private DirectoryEntry[] gpsEntries;
        private DirectoryEntry[] entries;

        public DirectoryEntry[] getEntries() {
            return entries;
        }

        public void setEntries(DirectoryEntry[] value) {
            entries = value;
        }

        public DirectoryEntry[] getExifEntries() {
            return exifEntries;
        }

        public void setExifEntries(DirectoryEntry[] value) {
            exifEntries = value;
        }

        public DirectoryEntry[] getGpsEntries() {
            return gpsEntries;
        }

        public void setGpsEntries(DirectoryEntry[] value) {
            gpsEntries = value;
        }

        /**
         * True if at least one of the three groups was resolved, which decides whether callers
         * build Exif data at all.
         */
        public boolean hasEntries()
        {
            return getEntries() != null || getExifEntries() != null || getGpsEntries() != null;
        }
    }
    static {
        supportedCompressions.addItem(5); // LZW
        supportedCompressions.addItem(3); // CCITT T.4
        supportedCompressions.addItem(2); // CCITT modified Huffman RLE
        supportedCompressions.addItem(4); // CCITT T.6
        supportedCompressions.addItem(7); // JPEG
        supportedCompressions.addItem(1); // no compression
        supportedCompressions.addItem(32946); // Deflate
        supportedCompressions.addItem(8); // Adobe Deflate
        supportedCompressions.addItem(6); // old-style JPEG
        supportedCompressions.addItem(32773); // PackBits

        supportedCompressions.sort();
    }

    /**
     * Like readTiffHeader, but a bad byte order or version always throws. Afterwards it moves back
     * by only the 4 header bytes instead of to position 0, so the header may start anywhere in the
     * stream.
     */
    public static ExifStream readExifHeader(ByteStream stream) {
        ExifStream exifStream = null;

        byte[] header = new byte[4];
        stream.read(header, 0, 4);

        // The two bytes are the same in either byte order ("II" or "MM"), so they can be read
        // before the endianness is known.
        short byteOrderShort = (short)ByteConverter.toUInt16(header, 0);
        int[] byteOrderHolder = {0};
        boolean isOkByteOrder = TiffLoader.checkByteOrder(byteOrderShort, true, byteOrderHolder);
        int byteOrder = byteOrderHolder[0];

        if (isOkByteOrder) {
            short versionShort;
            // The version 42 must be read in the byte order that was just detected; the big-endian
            // path reads it through ShortReader.
            if (byteOrder == 19789) { // "MM": big-endian
                versionShort = ShortReader.readShort(header, 2);
            } else {
                versionShort = (short)ByteConverter.toUInt16(header, 2);
            }

            if (versionShort != 42) {
                throw new EncodeException("The EXIF header is unknown. Probably it is not a EXIF data format.");
            }

            //restore position
            stream.setPosition(stream.getPosition() - 4L);

            exifStream = TiffExifReader.read(stream, byteOrder);
        }

        return exifStream;
    }

    /**
     * Reports the detected byte order through result[0], and sets 0 when neither marker matches. A
     * false return is only possible when throwExceptionOnError is false.
     */
    public static boolean checkByteOrder(short byteOrderShort, boolean throwExceptionOnError, int[] result) {
        boolean isOkByteOrder = true;
        if (byteOrderShort == 18761) { // "II": little-endian
            result[0] = 18761;
        } else if (byteOrderShort == 19789) { // "MM": big-endian
            result[0] = 19789;
        } else {
            result[0] = 0;
            isOkByteOrder = false;
            if (throwExceptionOnError) {
                throw new EncodeException("The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }
        return isOkByteOrder;
    }

    /**
     * Returns null without throwing when throwExceptionOnError is false and either the byte order
     * or the version 42 check fails. On success it rewinds to offset 0 before the reader is built,
     * so the header must be at the start of the stream.
     */
    public static ExifStream readTiffHeader(ByteStream stream, boolean throwExceptionOnError) {
        ExifStream result = null;

        byte[] header = new byte[4];
        stream.read(header, 0, 4);

        short byteOrderShort = (short)ByteConverter.toUInt16(header, 0);
        int[] byteOrderHolder = {0};
        boolean isOkByteOrder = TiffLoader.checkByteOrder(byteOrderShort, throwExceptionOnError, byteOrderHolder);
        int byteOrder = byteOrderHolder[0];

        if (isOkByteOrder) {
            short versionShort;
            if (byteOrder == 19789) { // "MM": big-endian
                versionShort = ShortReader.readShort(header, 2);
            } else {
                versionShort = (short)ByteConverter.toUInt16(header, 2);
            }
            boolean isTagIdOk = true;
            if (versionShort != 42)
            {
                isTagIdOk = false;
                if (throwExceptionOnError)
                {
                    throw new EncodeException("The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }
            if (isTagIdOk) {
                stream.seek(0L, 0);
                result = TiffExifReader.read(stream, byteOrder);
            }
        }

        return result;
    }

    @Override
    public ImageContainer load(StreamSource streamSource, LoadOptions loadOptions) {
        // Passing true makes a malformed header throw instead of returning null, so readAllImages
        // always gets a reader.
        TiffFrame[] frames = readAllImages(readTiffHeader(streamSource.getStream(), true), loadOptions);

        return new TiffImage(frames);
    }

    /**
     * Returns null when the first IFD offset is 0, or when the first IFD has no entries and no
     * Exif or GPS sub-IFD. The sink stays null in both directories this method creates.
     */
    static ExifDirectory readImageData(ExifStream stream) {
        stream.seek(4L, 0);
        RasterImageBase2 sink = null;

        // The 32-bit offset is masked to an unsigned value, so offsets of 2 GB and above do not
        // turn negative.
        long firstIfdOffset = stream.readInt32() & 0xFFFFFFFFL;
        ExifDirectory directory = null;
        if (firstIfdOffset > 0) {
            // The position returned by seek is kept as the IFD start. For 5 entries at offset 8,
            // the next-IFD pointer sits at 8 + 5*12 + 2 = 70.
            long posBeforeReadEntries = stream.seek(firstIfdOffset, 0);

            DirectoryEntry[] rootEntries = readRootEntries(stream);

            // skip the entries of the first IFD to reach the next IFD offset
            stream.seek(posBeforeReadEntries + ((rootEntries.length * 12) + 2), 0);

            // This pointer is the second IFD in the chain. Its compression (0x0103), JPEG offset
            // (0x0201) and JPEG length (0x0202) tags are checked for an embedded JPEG thumbnail.
            int subIfdOffset = TypeChecks.toInt(stream.readInt32(), 10);
            if (subIfdOffset != 0) {
                stream.seek(subIfdOffset, 0);
                DirectoryEntry[] itemsArray = readRootEntries(stream);

                boolean isJpegCompressed = false;
                long jpegOffsets = 0;
                long jpegByteCounts = 0;
                for (int index = 0; index < itemsArray.length; index++) {
                    if (TypeChecks.toUInt16(itemsArray[index].getTag(), 8) == 0x0103
                            && TypeChecks.toUInt16(((ExifShortEntry) itemsArray[index]).getShorts()[0], 8) == 6) {
                        isJpegCompressed = true;
                    }
                    if (TypeChecks.toUInt16(itemsArray[index].getTag(), 8) == 0x0201) {
                        jpegOffsets = ((TiffLongValue) itemsArray[index]).getLongs()[0];
                    }
                    if (TypeChecks.toUInt16(itemsArray[index].getTag(), 8) == 0x0202) {
                        jpegByteCounts = ((TiffLongValue) itemsArray[index]).getLongs()[0];
                    }
                }

                // The thumbnail is read only if both values are positive, the length fits an int
                // array, and offset plus length does not pass the end of the stream.
                if (isJpegCompressed
                        && TypeChecks.toLong(jpegOffsets, 10) > 0
                        && TypeChecks.toLong(jpegByteCounts, 10) > 0
                        && (jpegByteCounts & 0xFFFFFFFFL) <= Integer.MAX_VALUE
                        && (jpegOffsets & 0xFFFFFFFFL) + (jpegByteCounts & 0xFFFFFFFFL) <= stream.getLength()) {
                    // read past the JPEG thumbnail data, which is not kept
                    stream.seek(jpegOffsets & 0xFFFFFFFFL, 0);

                    byte[] jpg = new byte[(int)(jpegByteCounts & 0xFFFFFFFFL)];
                    stream.read(jpg, 0, TypeChecks.toInt(jpegByteCounts, 10));
                }
            }

            // Passing null load options means a damaged sub-IFD entry throws rather than being
            // truncated.
            SubIfdGroups subIfdGroups = collectSubIfdGroups(rootEntries, stream, firstIfdOffset, null);

            if (subIfdGroups.hasEntries()) {
                // collect IFD
                ObjectList entryList = new ObjectList<>();
                entryList.addRange(SystemArray.asList(rootEntries));

                // When a pointer leads back to the root IFD, getEntries() is the root array
                // itself; this identity check stops those entries from being added twice.
                if ((subIfdGroups.getEntries() != null) && (subIfdGroups.getEntries() != rootEntries)) {
                    entryList.addRange(SystemArray.asList(subIfdGroups.getEntries()));
                }

                directory = new ExifDirectory();
                directory.setEntries((DirectoryEntry[]) entryList.toArray(new DirectoryEntry[0]));
                directory.setExifEntries(subIfdGroups.getExifEntries());
                directory.setGpsEntries(subIfdGroups.getGpsEntries());
                directory.setSink(sink);
            } else if (rootEntries.length > 0) {
                directory = new ExifDirectory();
                directory.setEntries(rootEntries);
                directory.setSink(sink);
            }
        }

        return directory;
    }

    /**
     * Scans from the last entry backwards, so the last entry with the tag wins. The loop breaks at
     * the first match even when that entry cannot be used, and returns null when there is no match
     * or the pointer is past the stream end.
     */
    private static DirectoryEntry[] findSubIfdByTag(DirectoryEntry[] entries, ExifStream reader, long rootOffset, int tag, LoadOptions loadOptions) {
        DirectoryEntry[] visited = null;
        for (int i = entries.length - 1; i >= 0; i--) {
            if (TypeChecks.toUInt16(entries[i].getTag(), 8) == TypeChecks.toUInt16(tag, 8)) {
                DirectoryEntry entry = entries[i];
                // Only an entry with a count of 1 or of type TiffLongValue is treated as a
                // pointer; its first long value is masked to unsigned.
                if ((TypeChecks.toLong(entry.getCount(), 10) == 1)
                        || (ObjectHelper.getType(entry) == TypeChecks.typeIdOf(TiffLongValue.class))) {
                    long ptr = TypeChecks.cast(entries[i].getValue(), long[].class)[0] & 0xFFFFFFFFL;
                    if (ptr <= reader.getLength()) {
                        // A pointer back to the IFD being read returns the same array instead of
                        // reading it again; collectSubIfdGroups relies on this identity.
                        if (ptr == rootOffset) {
                            visited = entries;
                        } else {
                            // The caller's position is saved and restored, so looking up a sub-IFD
                            // does not disturb reading of the main IFD.
                            long originalPosition = reader.getPosition();
                            reader.seek(ptr, 0);

                            visited = readIfdBlock(reader, loadOptions).entries;

                            reader.seek(originalPosition, 0);
                        }
                    }
                }
                break;
            }
        }
        return visited;
    }

    /**
     * Looks up the Exif pointer first and then the GPS pointer. If both point back to the root
     * IFD, entries is simply set to the same array twice.
     */
    private static SubIfdGroups collectSubIfdGroups(DirectoryEntry[] entries, ExifStream reader, long rootOffset, LoadOptions loadOptions) {
        SubIfdGroups subIfdGroups = new SubIfdGroups();

        DirectoryEntry[] exifEntries = findSubIfdByTag(entries, reader, rootOffset, 0x8769, loadOptions); // Exif IFD pointer
        if (exifEntries != null) {
            if (exifEntries == entries) {
                subIfdGroups.setEntries(exifEntries);
            } else {
                subIfdGroups.setExifEntries(exifEntries);
            }
        }
        DirectoryEntry[] gpsEntries = findSubIfdByTag(entries, reader, rootOffset, 0x8825, loadOptions); // GPS IFD pointer
        if (gpsEntries != null) {
            if (gpsEntries == entries) {
                subIfdGroups.setEntries(gpsEntries);
            } else {
                subIfdGroups.setGpsEntries(gpsEntries);
            }
        }
        return subIfdGroups;
    }

    /**
     * Uses no load options, so any PositionalException from an entry is passed on to the caller.
     * The duplicate shares the entries array with the block just read.
     */
    public static DirectoryEntry[] readRootEntries(ExifStream reader) {
        IfdBlock block = readIfdBlock(reader, null);
        IfdBlock result = block.duplicate();
        return result.entries;
    }

    /**
     * The reader must stand on the 2-byte entry count of an IFD. Because the count is an unsigned
     * 16-bit value, the array holds between 0 and 65535 entries.
     */
    private static IfdBlock readIfdBlock(ExifStream reader, LoadOptions loadOptions) {
        long entryCount = TypeChecks.toLong(reader.readUInt16(), 8);
        long currentOffset = reader.getPosition();

        DirectoryEntry[] result = new DirectoryEntry[(int) TypeChecks.toLong(entryCount, 10)];
        for (int i = 0; i < TypeChecks.toLong(entryCount, 10); i++) {
            // Seeking to each 12-byte slot before reading means the next entry is read from the
            // right place, whatever position the previous read left behind.
            reader.seek(currentOffset, 0);
            try {
                result[i] = DirectoryEntry.read(reader);
                currentOffset += 12;
            } catch (PositionalException e) {
                // Without load options, or with tolerance 0, a bad entry aborts loading. Any other
                // tolerance keeps the first i entries and stops.
                if ((loadOptions == null) || (loadOptions.getTolerance() == 0)) {
                    throw e;
                }
                // keep the entries read so far
                DirectoryEntry[] truncated = new DirectoryEntry[i];
                System.arraycopy(result, 0, truncated, 0, i);
                result = truncated;

                break;
            }
        }
        IfdBlock ifdBlock = new IfdBlock();
        ifdBlock.offset = entryCount & 0xFFFFFFFFL;
        ifdBlock.entries = result;
        return ifdBlock;
    }

    /**
     * Writes through a one-element array so the caller keeps its earlier value when no JPEGTables
     * tag (0x015B) is present. The first matching entry is used.
     */
    private static void extractJpegTables(DirectoryEntry[] entries, byte[][] tableData) {
        for (DirectoryEntry entry : entries) {
            if (TypeChecks.toUInt16(entry.getTag(), 8) == 0x015B) {
                tableData[0] = TypeChecks.cast(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * The stream must stand on the next-IFD pointer of the current IFD. That pointer is read here,
     * and then the stream is moved to sequentialIfdEndOffset.
     */
    private static void fixStripOffsets(TiffOptions tiffFrame, ExifStream stream, long currentIfdOffset, long sequentialIfdEndOffset) {
        DirectoryEntry[] tags = tiffFrame.getTags();
        long tagCount = TypeChecks.toLong(tags.length, 9);
        long[] stripBytes = tiffFrame.getStripByteCounts();
        long[] offsets = tiffFrame.getStripOffsets();

        // strip byte counts are estimated only when offsets exist and the counts are missing or zero
        if ((offsets != null) && (offsets.length > 0) && (TypeChecks.toLong(offsets[0], 10) != 0)
                && ((stripBytes == null) || ((stripBytes.length > 0) && (TypeChecks.toLong(stripBytes[0], 10) == 0)))) {
            if (stripBytes == null) {
                stripBytes = new long[offsets.length];
            }
            long nextIfdOffset = stream.readInt32();
            stream.seek(sequentialIfdEndOffset, 0);

            // A zero or out-of-range next-IFD pointer is replaced by the stream length, so the
            // last IFD's strips are taken to run to the end of the file.
            if ((TypeChecks.toLong(nextIfdOffset, 10) == 0) || (TypeChecks.toLong(nextIfdOffset, 10) > stream.getLength())) {
                nextIfdOffset = TypeChecks.toLong(stream.getLength(), 11);
            }

            // Uncompressed strips get scan line size times rows per strip. For example, a 300-byte
            // line and 16 rows give 4800 bytes for every strip.
            if (tiffFrame.getCompression() == 1) { // uncompressed
                long scanlineSize = estimateScanLineSize(tiffFrame);
                long rowsInStrip = TypeChecks.toLong(ScanLineCalculator.calculate(tiffFrame), 9);
                for (int index = 0; index < stripBytes.length; index++) {
                    stripBytes[index] = TypeChecks.toLong(TypeChecks.toLong(scanlineSize, 10) * TypeChecks.toLong(rowsInStrip, 10), 10);
                }
            } else {
                // end of the IFD: count field, entries and next-IFD offset
                long ifdEndOffset = TypeChecks.toLong(TypeChecks.toLong(
                        TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(currentIfdOffset, 11), 10) + TypeChecks.toLong(2L, 10), 10)
                        + TypeChecks.toLong(TypeChecks.toLong(tagCount, 10) * TypeChecks.toLong(12, 9), 10), 10)
                        + 4L, 10);

                // Each tag's out-of-line data is assumed to follow the IFD. For an IFD at 8 with
                // 10 tags, the start is 8 + 2 + 120 + 4 = 134 plus the sum of getTotalSize.
                for (DirectoryEntry tag : tags) {
                    ifdEndOffset = TypeChecks.toLong(TypeChecks.toLong(ifdEndOffset, 10) + TypeChecks.toLong(tag.getTotalSize(), 10), 10);
                }

                // Every compressed strip gets the whole gap between the end of the IFD data and
                // the next IFD. It is divided by the samples per pixel when the planes are stored
                // separately.
                long bytesPerStrip = TypeChecks.toLong(TypeChecks.toLong(nextIfdOffset, 10) - TypeChecks.toLong(ifdEndOffset, 10), 10);
                if (tiffFrame.getPlanarConfiguration() == 2) { // planar, separate planes
                    // the size is split across the sample planes
                    bytesPerStrip = TypeChecks.toLong(TypeChecks.toLong(bytesPerStrip, 10) / TypeChecks.toLong(tiffFrame.getSamplesPerPixel(), 8), 10);
                }

                for (int i = 0; i < stripBytes.length; i++) {
                    stripBytes[i] = bytesPerStrip;
                }

                // the last strip must not run past the next IFD
                int lastItemIdx = stripBytes.length - 1;
                // Example: last offset 900, estimated size 200, next IFD at 1000 gives 1100 >
                // 1000, so the size is cut to 100.
                if (TypeChecks.toLong(TypeChecks.toLong(offsets[lastItemIdx], 10) + TypeChecks.toLong(stripBytes[lastItemIdx], 10), 10)
                        > TypeChecks.toLong(nextIfdOffset, 10)) {
                    stripBytes[lastItemIdx] = TypeChecks.toLong(TypeChecks.toLong(nextIfdOffset, 10) - TypeChecks.toLong(offsets[lastItemIdx], 10), 10);
                }
            }

            tiffFrame.setStripByteCounts(stripBytes);
        }
    }

    /**
     * Returns the bytes in one row of a strip, rounded up to whole bytes, and uses only the first
     * bits-per-sample value.
     */
    private static long estimateScanLineSize(TiffOptions tiffOptions) {
        int[] bitsPerSample = tiffOptions.getBitsPerSample();

        if ((bitsPerSample == null) || (bitsPerSample.length == 0)) {
            throw new FormatCodeException("Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        long beforeCalcScanLineSize;
        if (tiffOptions.getPlanarConfiguration() == 1) { // contiguous (chunky)
            if (tiffOptions.getPhotometric() == 6) { // YCbCr
                DirectoryEntry subSamplingTag = tiffOptions.getTag(0x0212);
                if (subSamplingTag == null) {
                    // With no YCbCrSubSampling tag, a horizontal factor of 2 is assumed.
                    subSamplingTag = new ExifShortEntry(0x0212);
                    subSamplingTag.setValue(new int[]{2});
                }

                if (!TypeChecks.isInstance(subSamplingTag.getValue(), int[].class)) {
                    throw new FormatCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag is not short type.");
                }

                int[] subSamples = TypeChecks.cast(subSamplingTag.getValue(), int[].class);
                if (subSamples.length == 0) {
                    throw new FormatCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains empty array.");
                }

                int subsampleVal = subSamples[0];
                if (TypeChecks.toUInt16(subsampleVal, 8) == 0) {
                    throw new FormatCodeException("Cannot estimate scan line size for YcBcR since YcbcrSubSampling tag contains invalid value.");
                }
                // The chroma width is rounded up, for example (100 + 1) / 2 = 50. A result above
                // Integer.MAX_VALUE becomes 0.
                long cbCrWidth = ((tiffOptions.getImageWidth() & 0xFFFFFFFFL) + ((subsampleVal & 0xFFFFL) - 1)) / (subsampleVal & 0xFFFFL);
                if (cbCrWidth > Integer.MAX_VALUE) {
                    cbCrWidth = 0;
                }

                // For width 100, factor 2 and 8 bits: (50*2*8 + 7) / 8 = 100 luma bytes, plus 2 *
                // (100 / 2) = 100 chroma bytes, giving 200.
                long dataUnitsPerCbCr = TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(
                        TypeChecks.toLong(TypeChecks.toLong(cbCrWidth, 11), 10) * TypeChecks.toLong(subsampleVal, 8), 10), 10)
                        * TypeChecks.toLong(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
                return TypeChecks.toLong(TypeChecks.toLong(dataUnitsPerCbCr, 10)
                        + TypeChecks.toLong(2L * TypeChecks.toLong(TypeChecks.toLong(dataUnitsPerCbCr, 10) / TypeChecks.toLong(subsampleVal, 8), 10), 10), 10);
            }
            // Chunky data holds all samples in one row: width 100, 3 samples and 8 bits give
            // (300*8 + 7) / 8 = 300 bytes.
            beforeCalcScanLineSize = TypeChecks.toLong(TypeChecks.toLong(tiffOptions.getImageWidth(), 10) * TypeChecks.toLong(tiffOptions.getSamplesPerPixel(), 8), 10);
        } else {
            // With separate planes a row holds one sample per pixel: width 10 at 1 bit gives (10 +
            // 7) / 8 = 2 bytes.
            beforeCalcScanLineSize = tiffOptions.getImageWidth();
        }

        return TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(TypeChecks.toLong(beforeCalcScanLineSize, 10)
                * TypeChecks.toLong(bitsPerSample[0], 8), 10) + 7L, 10) / 8L, 10);
    }

    /**
     * Every RuntimeException raised while walking the chain, decoding options or building decoders
     * is rethrown as an EncodeException carrying the original message.
     */
    private TiffFrame[] readAllImages(ExifStream reader, LoadOptions loadOptions) {
        int width;
        int height;
        ObjectList frames = new ObjectList<>();

        byte[] tableData = null;
        try {
            // Offset 4 holds the first IFD pointer. Each later loop pass moves walkOffset to the
            // current IFD's next-IFD pointer slot and reads the next pointer from there.
            long walkOffset = 4;
            Set<Long> visitedIfdOffsets = new HashSet<>();

            while (true) {
                reader.seek(walkOffset, 0);
                walkOffset = reader.readInt32() & 0xFFFFFFFFL;
                // A pointer at or past the end of the stream ends the walk without error.
                if (walkOffset >= reader.getLength()) {
                    break;
                }
                // A pointer to an already visited IFD ends the walk, so a looping chain cannot
                // repeat forever.
                if (walkOffset > 0 && !visitedIfdOffsets.add(walkOffset)) {
                    break;
                }

                if (walkOffset > 0) {
                    reader.seek(walkOffset, 0);

                    // Disable buffering to measure exact block length
                    reader.setBuffered(false);

                    IfdBlock block = new IfdBlock();
                    try {
                        // The finally block turns buffering back on even when reading the IFD
                        // throws.
                        readIfdBlock(reader, loadOptions).copyInto(block);
                    } finally {
                        reader.setBuffered(true);
                    }

                    TiffOptions tiffFrame = new TiffOptions(block.entries);

                    SubIfdGroups subIfdGroups = collectSubIfdGroups(block.entries, reader, walkOffset, loadOptions);

                    // Fix invalid strip offsets
                    long currentIfdOffset = walkOffset;
                    // block.offset holds the entry count, so this moves to the next-IFD pointer:
                    // an IFD at 8 with 10 entries gives 8 + 120 + 2 = 130.
                    walkOffset += 12L * block.offset + 2L;
                    // fixStripOffsets reads the next-IFD pointer from the current position, so
                    // this seek must come first.
                    reader.seek(walkOffset, 0);
                    fixStripOffsets(tiffFrame, reader, currentIfdOffset, walkOffset);

                    // An empty IFD ends the walk after its strip counts were checked, and no frame
                    // is added for it.
                    if (block.entries.length <= 0) {
                        break;
                    }

                    height = TypeChecks.toInt(tiffFrame.getImageLength(), 10);
                    width = TypeChecks.toInt(tiffFrame.getImageWidth(), 10);
                    // tableData carries over between iterations, so a frame without its own
                    // JPEGTables tag reuses the tables of an earlier frame.
                    byte[][] tableHolder = new byte[][] { tableData };
                    extractJpegTables(block.entries, tableHolder);
                    tableData = tableHolder[0];

                    // The compression is checked only when the tag is present. A frame without the
                    // tag passes this check whatever getCompression() returns.
                    if (tiffFrame.hasTag(0x0103 /* compression */)
                            && supportedCompressions.binarySearch(tiffFrame.getCompression()) < 0) {
                        throw new NotSupportedException("Unsupported compression type " + EnumBase.getName(CompressionType2.class, tiffFrame.getCompression()));
                    }

                    // The decoder gets its own TiffOptions built from the frame's options, while
                    // the frame keeps tiffFrame.
                    TiffOptions decoderOptions = new TiffOptions(tiffFrame);
                    ImageDecoder imageDecoder = new ImageDecoder(decoderOptions, width, height, reader.getByteStream(), loadOptions);
                    // Only tile decoders take the shared JPEG tables, and only JPEG decoders take
                    // the raw IFD entries.
                    TiffTileDecoder tileDecoder = TypeChecks.asType(imageDecoder.getDecoder(), TiffTileDecoder.class);
                    if (tileDecoder != null) {
                        tileDecoder.setTableData(tableData);
                    }
                    if (TypeChecks.isInstance(imageDecoder.getDecoder(), TiffJpegDecoder.class)) {
                        TypeChecks.asType(imageDecoder.getDecoder(), TiffJpegDecoder.class).setTags(block.entries);
                    }
                    TiffFrame frame = new TiffFrame(tiffFrame, width, height, imageDecoder);

                    if (subIfdGroups.hasEntries()) {
                        ExifData exifData = new ExifData();
                        // The root IFD goes into slot 0 only when a pointer referred back to it;
                        // the Exif and GPS sub-IFDs go into slots 1 and 2.
                        exifData.setIfd0Entries(subIfdGroups.getEntries());
                        exifData.setIfd1Entries(subIfdGroups.getExifEntries());
                        exifData.setIfd2Entries(subIfdGroups.getGpsEntries());
                        // Big-endian output is chosen when the reader is a BigEndianStream, so
                        // written Exif data keeps the source byte order.
                        exifData.setWriteBigEndian(TypeChecks.isInstance(reader, BigEndianStream.class));
                        frame.setExifData(exifData);
                    }
                    frames.addItem(frame);
                }

                // A next-IFD pointer of 0 marks the last IFD in the chain.
                if (walkOffset == 0) {
                    break;
                }
            }

            TiffFrame[] result = new TiffFrame[frames.size()];
            frames.copyToTArray(result, 0);
            return result;
        } catch (RuntimeException ex) {
            throw new EncodeException(StringHelper.concat(new String[]{"Unable to read file. Exception: ", ex.getMessage()}));
        }
    }
}
