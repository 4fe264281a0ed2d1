/*
 * Parses TIFF-structured data (whole TIFF files and EXIF blocks) into image frames and tag
 * metadata. readImage checks the header with readTiff. readImages then walks the chain of image
 * file directories (IFDs), reading each one with readDirectory and resolving EXIF and GPS
 * sub-directories through readSubIfds. It fills in missing strip byte counts and wraps each
 * directory in a TiffFrame with its own ImageDataReader. readMetadata follows the same header and
 * IFD layout but only gathers tags. All helpers share one TiffDataStream and move its position, so
 * each step seeks to an absolute offset before reading rather than relying on where the previous
 * step stopped.
 */
package com.aspose.python.barcode.internal.imagecodec;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.ccitt.JpegStripPage;
import com.aspose.python.barcode.internal.ccitt.MultiStripDecoder;
import com.aspose.python.barcode.internal.codecs.ImageFactoryAlt;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions2.ChecksumException;
import com.aspose.python.barcode.internal.exceptions2.PositionedConversionException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.metadata.ImageMetadata;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteOrderHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.tiff2.Differencer;
import com.aspose.python.barcode.internal.tiff2.ImageDataReader;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiff2.TiffFrame;
import com.aspose.python.barcode.internal.tiff4.TiffImage;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.tiffio.BinaryWriter;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory;
import com.aspose.python.barcode.internal.tiffvalue.LongTagValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;
import java.util.HashSet;
import java.util.Set;

/**
 * Serves as the TIFF image factory; instances keep no per-call state, and the set of accepted
 * compression codes is static and shared by all of them.
 */
public class TiffReader implements ImageFactoryAlt {

    /**
     * Compression tag values that readImages accepts; filled once in the static initializer. A
     * directory whose Compression tag holds any other value fails with NotSupportedException.
     */
    private static final GenericList2<Integer> supportedCompressions;

    /**
     * Validates an EXIF block starting at the stream's current position and returns a data stream
     * over it in the detected byte order. Because parseByteOrder is called with throwing enabled,
     * an unknown mark throws; a magic number other than 42 also throws, so this method either
     * throws or returns a stream.
     */
    public static TiffDataStream readExif(ByteStream stream) {
        TiffDataStream result = null;
        byte[] buffer = new byte[4];
        stream.read(buffer, 0, buffer.length);

        // The first two bytes are the byte-order mark; both accepted marks consist of two equal
        // bytes, so the value is the same whatever byte order readInt16 uses.
        short tmp = (short) ByteConverter.readInt16(buffer, 0);
        int[] order = { 0 };
        boolean known = parseByteOrder(tmp, true, order);
        int byteOrder = order[0];
        // The magic number at bytes 2 and 3 must be decoded in the file's own order: the
        // big-endian bytes 0x00 0x2A read in the opposite order would give 0x2A00 = 10752, not 42.
        if (known) {
            short magicNumber = byteOrder == 0x4d4d
                    ? (short) ByteOrderHelper.readBigEndianShort(buffer, 2)
                    : (short) ByteConverter.readInt16(buffer, 2);

            if (magicNumber != 42) {
                throw new ChecksumException(
                        "The EXIF header is unknown. Probably it is not a EXIF data format.");
            }

            // Rewinds relative to the current position instead of to zero, so the header may sit
            // anywhere inside a larger stream and the returned stream begins at it.
            stream.seek(stream.position() - 4L);
            result = TiffDataStreamFactory.create(stream, byteOrder);
        }

        return result;
    }

    /**
     * Maps a two-byte mark to 0x4949 (II, little-endian) or 0x4d4d (MM, big-endian) and returns it
     * through order[0], which the caller must allocate with at least one element. Any other value
     * stores 0 and returns false, or throws ChecksumException when throwOnUnknown is set.
     */
    public static boolean parseByteOrder(short byteOrder, boolean throwOnUnknown, int[] order) {
        boolean result = true;
        if (byteOrder == 0x4949) {
            order[0] = 0x4949;
        } else if (byteOrder == 0x4d4d) {
            order[0] = 0x4d4d;
        } else {
            order[0] = 0;
            result = false;

            if (throwOnUnknown) {
                throw new ChecksumException(
                        "The tiff header byte order is unknown. Probably it is not a tiff file format.");
            }
        }
        return result;
    }

    /**
     * Reads tiff header from stream.
     * @param stream Stream from which to read.
     * @param throwOnUnknown Indicates whether an exception has to be thrown on unknown tiff header.
     */
    public static TiffDataStream readTiff(ByteStream stream, boolean throwOnUnknown) {
        TiffDataStream result = null;

        byte[] buffer = new byte[4];
        stream.read(buffer, 0, buffer.length);

        short tmp = (short) ByteConverter.readInt16(buffer, 0);
        int[] order = { 0 };
        boolean known = parseByteOrder(tmp, throwOnUnknown, order);
        int byteOrder = order[0];
        // With throwOnUnknown false, an unknown mark or a magic number other than 42 yields null
        // instead of an exception, so callers can test whether the data is TIFF at all.
        if (known) {
            short magicNumber = byteOrder == 0x4d4d
                    ? (short) ByteOrderHelper.readBigEndianShort(buffer, 2)
                    : (short) ByteConverter.readInt16(buffer, 2);

            boolean valid42 = true;

            if (magicNumber != 42) {
                valid42 = false;

                if (throwOnUnknown) {
                    throw new ChecksumException(
                            "The tiff header is unknown. Probably it is not a tiff file format.");
                }
            }

            if (valid42) {
                // Seeks to absolute position 0, so the header must be at the very start of the
                // stream; TIFF offsets are counted from that point.
                stream.seek(0L, 0);
                result = TiffDataStreamFactory.create(stream, byteOrder);
            }
        }
        return result;
    }

    /**
     * Always validates the header strictly, so non-TIFF input fails here with ChecksumException
     * before any directory is parsed. Each frame found in the IFD chain becomes one page of the
     * returned TiffImage.
     */
    @Override
    public RasterImage readImage(ImageStream imageStream, PixelSettings settings) {
        TiffDataStream dataStream = TiffReader.readTiff(imageStream.getByteStream(), true);
        TiffFrame[] frames = readImages(dataStream, settings);
        return new TiffImage(frames);
    }

    /**
     * Collects tags from the first IFD, whose offset is the 4-byte value at position 4, plus any
     * EXIF and GPS sub-directories. Returns null when that offset is 0, or when the first IFD has
     * no tags and no sub-directory. Entries are read with null settings, so a malformed entry
     * always propagates an exception here.
     */
    static com.aspose.python.barcode.internal.metadata.ImageFileDirectory readMetadata(TiffDataStream stream) {
        stream.seek(4L, 0);
        RasterImage2 image = null;
        long startOffset = NumberUtil.toLong(stream.readUInt(), 10);
        com.aspose.python.barcode.internal.metadata.ImageFileDirectory result = null;

        if (startOffset > 0L) {
            long seekOffset = stream.seek(startOffset, 0);
            TiffDataType[] entries = readEntries(stream);
            // Skips the 2-byte count and 12 bytes per entry to reach the 4-byte next-IFD offset;
            // with 5 entries that pointer lies 2 + 60 = 62 bytes past the value seek returned.
            stream.seek(seekOffset + (2 + (12 * entries.length)), 0);

            int nextIfdOffset = NumberUtil.toInt(stream.readUInt(), 10);

            // The second IFD is scanned for a JPEG thumbnail: Compression (tag 0x103) equal to 6,
            // together with tag 0x201 (JPEG data offset) and tag 0x202 (its byte length).
            if (nextIfdOffset != 0) {
                stream.seek(nextIfdOffset, 0);

                TiffDataType[] exifEntries = readEntries(stream);
                int tag;

                boolean isExifFile = false;
                long jpegIfOffset = 0, jpegIfByteCount = 0;
                for (int i = 0; i < exifEntries.length; i++) {
                    tag = NumberUtil.normalizeInt(exifEntries[i].getTag(), 8);
                    // The entry for tag 0x103 is cast to UnsignedShortArrayValue, so that tag must
                    // be stored as shorts or a ClassCastException is raised.
                    if (tag == 0x103
                            && NumberUtil.normalizeInt(((UnsignedShortArrayValue) exifEntries[i])
                                    .getValue7()[0], 8) == 6) {
                        isExifFile = true;
                    }
                    if (NumberUtil.normalizeInt(exifEntries[i].getTag(), 8) == 0x201) {
                        jpegIfOffset = ((LongTagValue) exifEntries[i]).getValues()[0];
                    }
                    if (NumberUtil.normalizeInt(exifEntries[i].getTag(), 8) == 0x202) {
                        jpegIfByteCount = ((LongTagValue) exifEntries[i]).getValues()[0];
                    }
                }

                // Bytes are only read when the offset and the length are positive, the length fits
                // an int-sized array, and offset + length stays within the stream, so a bad
                // pointer never triggers a read past the end or an oversized allocation.
                if (isExifFile && NumberUtil.normalizeLong(jpegIfOffset, 10) > 0
                        && NumberUtil.normalizeLong(jpegIfByteCount, 10) > 0
                        && NumberUtil.normalizeLong(jpegIfByteCount, 10) <= Integer.MAX_VALUE
                        && NumberUtil.normalizeLong(jpegIfOffset, 10)
                                + NumberUtil.normalizeLong(jpegIfByteCount, 10) <= stream.length()) {
                    stream.seek(NumberUtil.toLong(Long.valueOf(jpegIfOffset), 10), 0);
                    byte[] value = new byte[(int) NumberUtil.normalizeLong(Long.valueOf(jpegIfByteCount), 10)];
                    stream.read(value, 0,
                            NumberUtil.toInt(Long.valueOf(jpegIfByteCount), 10));
                }
            }

            // Passing startOffset lets readSubIfd recognise a pointer back to this same IFD, which
            // then comes back as tree.getMain() holding the same array as entries.
            IfdTree tree = readSubIfds(entries, stream, startOffset, null);

            // The main tags are merged with tree.getMain() only when that is a different array, so
            // a self-pointer does not list the main tags twice.
            if (tree.hasAny()) {
                GenericList2<TiffDataType> directory = new GenericList2<TiffDataType>();
                directory.addRange(SystemArray.wrap(entries));
                if (tree.getMain() != null && tree.getMain() != entries) {
                    directory.addRange(SystemArray.wrap(tree.getMain()));
                }

                com.aspose.python.barcode.internal.metadata.ImageFileDirectory metadata = new com.aspose.python.barcode.internal.metadata.ImageFileDirectory((TiffDataType[]) directory.toArray(new TiffDataType[0]),
                        tree.getExifIfd(), tree.getGpsIfd());
                metadata.setImage(image);

                result = metadata;
            } else if (entries.length > 0) {
                com.aspose.python.barcode.internal.metadata.ImageFileDirectory metadata = new com.aspose.python.barcode.internal.metadata.ImageFileDirectory(entries);
                metadata.setImage(image);

                result = metadata;
            }
        }
        return result;
    }

    /**
     * Looks for the pointer tag starting from the last entry and stops at the first match,
     * whatever its form, so if the tag occurs twice the last occurrence is the one examined. The
     * pointer is used only when the entry has a count of 1 or is a LongTagValue, and its first
     * value is the target offset. Returns null when the tag is absent, unusable or points past the
     * stream end. Returns entries itself when the pointer equals startOffset; otherwise it reads
     * the directory there and restores the stream position afterwards.
     */
    private static TiffDataType[] readSubIfd(TiffDataType[] entries, TiffDataStream stream, long startOffset,
                                             int tag, PixelSettings settings) {
        TiffDataType[] result = null;

        for (int i = entries.length - 1; i >= 0; i--) {
            if (NumberUtil.normalizeInt(entries[i].getTag(), 8) == NumberUtil.normalizeInt(tag, 8)) {
                TiffDataType entry = entries[i];

                if (NumberUtil.normalizeLong(Long.valueOf(entry.count()), 10) == 1
                        || TypeHelper.typeOf(entry) == NumberUtil.classType(LongTagValue.class)) {
                    long ifdOffset = NumberUtil.toLong(NumberUtil.cast(entries[i].getValue(), long[].class)[0], 10);

                    if (ifdOffset <= stream.length()) {
                        if (ifdOffset == startOffset) {
                            result = entries;
                        } else {
                            long lastPosition = stream.position();
                            stream.seek(ifdOffset, 0);
                            result = readDirectory(stream, settings).entries;
                            stream.seek(lastPosition, 0);
                        }
                    }
                    break;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Resolves the EXIF pointer (tag 0x8769) and then the GPS pointer (tag 0x8825). A pointer that
     * lands on the directory being read is recorded as main rather than as a sub-directory,
     * detected by reference identity with entries; if both pointers do so, main is set twice to
     * the same array.
     */
    private static IfdTree readSubIfds(TiffDataType[] entries, TiffDataStream stream, long startOffset,
                                       PixelSettings settings) {
        IfdTree result = new IfdTree();

        TiffDataType[] subIfd = readSubIfd(entries, stream, startOffset, 0x8769, settings);
        if (subIfd != null) {
            if (subIfd == entries) {
                result.setMain(subIfd);
            } else {
                result.setExifIfd(subIfd);
            }
        }

        subIfd = readSubIfd(entries, stream, startOffset, 0x8825, settings);
        if (subIfd != null) {
            if (subIfd == entries) {
                result.setMain(subIfd);
            } else {
                result.setGpsIfd(subIfd);
            }
        }
        return result;
    }

    /**
     * Reads one IFD at the current stream position, which must be at its 2-byte entry count. With
     * null settings any malformed entry throws. copy() reuses the same array reference, so the
     * result is the array readDirectory built.
     */
    public static TiffDataType[] readEntries(TiffDataStream stream) {
        return readDirectory(stream, null).copy().entries;
    }

    /**
     * Reads the entry count, then each 12-byte entry from directoryOffset onward. It seeks back to
     * each entry's own slot before reading, because TiffDataType.read may leave the stream
     * elsewhere. If an entry fails and settings has a non-zero error mode, the entries read so far
     * are kept and the rest dropped; with null settings or error mode 0 the exception propagates.
     * The returned offset field holds the declared entry count, not a byte position.
     */
    private static ImageFileDirectory readDirectory(TiffDataStream stream, PixelSettings settings) {
        ImageFileDirectory result;
        long entriesCount = NumberUtil.normalizeLong(stream.readEntryCount(), 8);
        long directoryOffset = stream.position();

        TiffDataType[] entries = new TiffDataType[(int) NumberUtil.normalizeLong(entriesCount, 10)];

        for (int i = 0; i < NumberUtil.normalizeLong(entriesCount, 10); i++) {
            stream.seek(directoryOffset, 0);
            try {
                entries[i] = TiffDataType.read(stream);
            } catch (PositionedConversionException exception) {
                if (settings == null || settings.getErrorMode() == 0) {
                    throw exception;
                }

                // Keep only the entries read so far.
                TiffDataType[] buffer = new TiffDataType[i];
                System.arraycopy(entries, 0, buffer, 0, i);
                entries = buffer;
                break;
            }
            // Entry i starts at the end of the count word plus 12 * i; for example, if the count
            // ends at 10, the third entry starts at 34.
            directoryOffset += 12L;
        }

        ImageFileDirectory imageFileDirectory = new ImageFileDirectory();
        // readImages multiplies this value by 12 to skip the directory, so it stays the declared
        // count, which matches the on-disk size even when parsing stopped early.
        imageFileDirectory.offset = NumberUtil.toLong(entriesCount, 10);
        imageFileDirectory.entries = entries;
        result = imageFileDirectory;
        return result;
    }

    /**
     * Stores the value of tag 347 (JPEGTables) as bytes in data[0], using the first matching
     * entry. When the tag is absent, data[0] is left untouched, so readImages keeps tables from an
     * earlier directory for later frames.
     */
    private static void extractJpegTables(TiffDataType[] entries, byte[][] data) {
        for (TiffDataType entry : entries) {
            if (NumberUtil.normalizeInt(entry.getTag(), 8) == 347) {
                data[0] = NumberUtil.cast(entry.getValue(), byte[].class);
                return;
            }
        }
    }

    /**
     * Fills in StripByteCounts when strip offsets exist, the first offset is non-zero, and byte
     * counts are absent or start with 0. The stream must be positioned at ifdEnd, the 4-byte
     * next-IFD offset, which is read to bound the image data. offset is where this IFD starts. For
     * compression other than 1, strips are sized from the gap between the computed data start and
     * the next IFD (or stream end); for compression 1 they are sized from the estimated scan-line
     * length.
     */
    private static void adjustStripOffsets(TiffOptions options, TiffDataStream stream, long offset,
                                           long ifdEnd) {
        TiffDataType[] tags = options.getTags();
        long ifdTagCount = NumberUtil.normalizeLong(tags.length, 9);

        // Strip offsets are present while strip byte counts are missing or zero.
        long[] byteCounts = options.getStripByteCounts();
        long[] offsets = options.getStripOffsets();

        if (offsets != null) {
            if (offsets.length > 0
                    && NumberUtil.normalizeLong(Long.valueOf(offsets[0]), 10) != 0
                    && (byteCounts == null || byteCounts.length > 0
                            && NumberUtil.normalizeLong(Long.valueOf(byteCounts[0]), 10) == 0)) {
                // Missing byte counts get a zeroed array the same length as offsets, so every
                // strip receives an estimate below.
                if (byteCounts == null) {
                    byteCounts = new long[offsets.length];
                }

                // readUInt advances past the pointer; the seek back to ifdEnd leaves the stream on
                // that pointer again.
                long nextIfdOffset = stream.readUInt();
                stream.seek(ifdEnd, 0);

                // A next offset of 0 (last IFD) or one past the end is replaced by the stream
                // length, so the estimate runs to the end of the data.
                if (NumberUtil.normalizeLong(Long.valueOf(nextIfdOffset), 10) == 0
                        || NumberUtil.normalizeLong(nextIfdOffset, 10) > stream.length()) {
                    nextIfdOffset = NumberUtil.normalizeLong(stream.length(), 11);
                }

                long stripLength = 0L;

                if (options.getCompression2() != 1) {
                    // Data is assumed to start after this IFD at offset + 2 + 12 * tagCount + 4,
                    // for example 8 + 2 + 120 + 4 = 134 for 10 tags at offset 8; each tag's
                    // getUnsignedValue is then added.
                    long startOffset = NumberUtil.normalizeLong(NumberUtil.normalizeLong(NumberUtil.normalizeLong(
                            NumberUtil.normalizeLong(NumberUtil.normalizeLong(offset, 11), 10)
                            + NumberUtil.normalizeLong(2L, 10), 10)
                            + NumberUtil.normalizeLong(NumberUtil.normalizeLong(ifdTagCount, 10)
                            * NumberUtil.normalizeLong(12, 9), 10), 10)
                            + 4L, 10);

                    for (TiffDataType entry : tags) {
                        startOffset = NumberUtil.normalizeLong(NumberUtil.normalizeLong(startOffset, 10)
                                + NumberUtil.normalizeLong(entry.getUnsignedValue(), 10), 10);
                    }

                    // Subtracting all lengths.
                    long imageDataLength = NumberUtil.normalizeLong(NumberUtil.normalizeLong(nextIfdOffset, 10)
                            - NumberUtil.normalizeLong(startOffset, 10), 10);

                    // If the next IFD is at 10134 and the data start is 134, this gives 10000
                    // bytes, and every strip is given that length before the last one is clipped.
                    stripLength = imageDataLength;

                    // For planar images the length is divided by the number of samples per pixel.
                    if (options.getPlanarConfiguration() == 2) {
                        // With 3 samples per pixel, 10000 bytes become 3333 per strip; integer
                        // division drops the remainder.
                        stripLength = NumberUtil.normalizeLong(NumberUtil.normalizeLong(stripLength, 10)
                                / NumberUtil.normalizeLong(options.getSamplesPerPixel(), 8), 10);
                    }

                    // Fill strips byte counts data.
                    int i = 0;
                    for (; i < byteCounts.length; i++) {
                        byteCounts[i] = stripLength;
                    }

                    // Adjusting the last strip length so it will not exceed the next directory or end of the file.
                    i--;
                    // After the fill loop, i equals the array length, so the decrement selects the
                    // last strip; both branches of the entry check guarantee at least one element.
                    // A last strip at 9000 with 3333 bytes would end past 10134, so its count
                    // becomes 10134 - 9000 = 1134.
                    if (NumberUtil.normalizeLong(NumberUtil.normalizeLong(offsets[i], 10)
                            + NumberUtil.normalizeLong(byteCounts[i], 10), 10)
                            > NumberUtil.normalizeLong(nextIfdOffset, 10)) {
                        byteCounts[i] = NumberUtil.normalizeLong(NumberUtil.normalizeLong(nextIfdOffset, 10)
                                - NumberUtil.normalizeLong(offsets[i], 10), 10);
                    }
                } else {
                    // Each uncompressed strip gets scan-line bytes times the value
                    // Differencer.computeStride returns for these options, and no strip is
                    // clipped.
                    long scanlineSize = estimateScanLineSize(options);
                    long stripCount = NumberUtil.normalizeLong(Differencer.computeStride(options), 9);

                    for (int i = 0; i < byteCounts.length; i++) {
                        byteCounts[i] = NumberUtil.normalizeLong(NumberUtil.normalizeLong(scanlineSize, 10)
                                * NumberUtil.normalizeLong(stripCount, 10), 10);
                    }
                }

                // The patched counts are stored back into options before readImages builds the
                // reader's TiffOptions from it.
                options.setStripByteCounts(byteCounts);
            }
        }
    }

    /**
     * Returns the byte length of one scan line, rounding bits up to whole bytes, and uses only
     * bitsPerSample[0]. Planar data (configuration other than 1) counts one sample per pixel.
     * Chunky data multiplies width by samples per pixel: width 100, 3 samples and 8 bits give 2400
     * bits, or 300 bytes, and width 10 at 1 bit gives (10 + 7) / 8 = 2. Throws ErrorCodeException
     * when bits per sample is missing. For YCbCr it also throws when the subsampling value is
     * empty, has a horizontal factor of 0, or is not an int array.
     */
    private static long estimateScanLineSize(TiffOptions options) {
        long bytesPerScanLine;

        // For interleaved images SamplesPerPixel is taken into account.
        long pixelsPerScanLine;

        int[] bitsPerSample = options.getBitsPerSample();
        if (bitsPerSample == null || bitsPerSample.length == 0) {
            throw new ErrorCodeException(
                    "Cannot estimate scan line size for YcBcR since bits per sample is not specified.");
        }

        if (options.getPlanarConfiguration() != 1) {
            pixelsPerScanLine = options.getImageWidth();
        } else {
            // For YcBcR the scan line must be adjusted to sub sampling.
            if (options.getPhotometric() == 6) {
                TiffDataType subSamplingCandidate = options.getTag(530);
                if (subSamplingCandidate == null) {
                    subSamplingCandidate = new UnsignedShortArrayValue(530);
                    subSamplingCandidate.setValue(new int[] { 2 });
                }

                if (NumberUtil.isInstance(subSamplingCandidate.getValue(), int[].class)) {
                    int[] subSampling = NumberUtil.cast(subSamplingCandidate.getValue(), int[].class);
                    if (subSampling.length == 0) {
                        throw new ErrorCodeException(
                                "Cannot estimate scan line size for YcBcR "
                                        + "since YcbcrSubSampling tag contains empty array.");
                    }

                    int subSampleHorizontal = subSampling[0];
                    if (NumberUtil.normalizeInt(subSampleHorizontal, 8) == 0) {
                        throw new ErrorCodeException(
                                "Cannot estimate scan line size for "
                                        + "YcBcR since YcbcrSubSampling tag contains invalid value.");
                    }

                    // Rounds the width up to whole subsampling blocks: width 101 with factor 2
                    // gives (101 + 1) / 2 = 51 blocks.
                    long skippedSamples = (NumberUtil.toLong(options.getImageWidth(), 10)
                            + (NumberUtil.toLong(subSampleHorizontal, 8) - 1)) / NumberUtil.toLong(subSampleHorizontal, 8);

                    // Checking possible overflow of the skipped samples.
                    if (skippedSamples > Integer.MAX_VALUE) {
                        skippedSamples = 0;
                    }

                    // Blocks times factor times bits: 51 * 2 * 8 = 816 bits, so the result below
                    // is (816 + 7) / 8 = 102 bytes.
                    skippedSamples = NumberUtil.normalizeLong(NumberUtil.normalizeLong(NumberUtil.normalizeLong(
                            NumberUtil.normalizeLong(NumberUtil.normalizeLong(skippedSamples, 11), 10)
                                    * NumberUtil.normalizeLong(subSampleHorizontal, 8), 10), 10)
                            * NumberUtil.normalizeLong(bitsPerSample[0], 8), 10);

                    long result = NumberUtil.normalizeLong(NumberUtil.normalizeLong(
                            skippedSamples + 7, 10) / 8, 10);
                    // Adds 2 * (result / factor) bytes: 102 + 2 * (102 / 2) = 204 for the example.
                    return NumberUtil.normalizeLong(NumberUtil.normalizeLong(result, 10)
                            + NumberUtil.normalizeLong(2
                            * NumberUtil.normalizeLong(NumberUtil.normalizeLong(result, 10)
                            / NumberUtil.normalizeLong(subSampleHorizontal, 8), 10), 10), 10);
                }

                // Reached only when the subsampling value is not an int array.
                throw new ErrorCodeException(
                        "Cannot estimate scan line size for YcBcR "
                                + "since YcbcrSubSampling tag is not short type.");
            }
            pixelsPerScanLine = NumberUtil.normalizeLong(NumberUtil.normalizeLong(options.getImageWidth(), 10)
                    * NumberUtil.normalizeLong(options.getSamplesPerPixel(), 8), 10);
        }

        bytesPerScanLine = NumberUtil.normalizeLong(NumberUtil.normalizeLong(NumberUtil.normalizeLong(NumberUtil.
                normalizeLong(pixelsPerScanLine, 10) * NumberUtil.normalizeLong(bitsPerSample[0], 8), 10) + 7, 10) / 8,
                10);
        return bytesPerScanLine;
    }

    /**
     * Walks the IFD chain from the first-IFD pointer at byte 4, just after the byte-order mark and
     * magic number, and builds one TiffFrame per directory. startOffset has two meanings: before
     * the seek at the top it is the position of a 4-byte pointer, and after readUInt it is the IFD
     * that pointer names. A pointer of 0, one at or past the stream end, or one already visited
     * ends the walk. Any RuntimeException is rethrown as ChecksumException with the original
     * message appended.
     */
    private TiffFrame[] readImages(TiffDataStream stream, PixelSettings settings) {
        try {
            GenericList2<TiffFrame> resultList = new GenericList2<TiffFrame>();

            long startOffset = 4L;
            Set<Long> visitedIfdOffsets = new HashSet<>();
            byte[][] data = new byte[][] { null };

            do {
                TiffFrame frame;

                stream.seek(startOffset, 0);
                startOffset = NumberUtil.toLong(stream.readUInt(), 10);

                // Check bounds.
                if (startOffset >= stream.length()) {
                    break;
                }
                // HashSet.add returns false for an offset seen before, so a last IFD whose next
                // pointer names an earlier IFD stops the walk instead of repeating frames.
                if (startOffset > 0L && !visitedIfdOffsets.add(startOffset)) {
                    break;
                }

                if (startOffset > 0L) {
                    stream.seek(startOffset, 0);
                    // The stream is unlocked only while the directory is read and relocked in
                    // finally, so it is locked again even when readDirectory throws.
                    stream.setLocked(false);
                    {
                        ImageFileDirectory metadata = new ImageFileDirectory();

                        try {
                            readDirectory(stream, settings).copyInto(metadata);
                        } finally {
                            stream.setLocked(true);
                        }

                        TiffOptions options = new TiffOptions(metadata.entries);

                        // Try to read tree structure.
                        IfdTree tree = readSubIfds(metadata.entries, stream, startOffset, settings);

                        // Move past the directory to the next directory offset.
                        long currentOffset = startOffset;
                        // metadata.offset is the entry count, so this lands on the next-IFD
                        // pointer: an IFD at 8 with 10 entries gives 8 + 120 + 2 = 130, which the
                        // next iteration seeks to and reads.
                        startOffset += 12 * metadata.offset + 2;
                        stream.seek(startOffset, 0);

                        // Recompute strip byte counts when they are missing.
                        adjustStripOffsets(options, stream, currentOffset, startOffset);

                        // This check comes after adjustStripOffsets, so an empty directory ends
                        // the walk without producing a frame, even if later IFDs exist.
                        if (metadata.entries.length <= 0) {
                            break;
                        }

                        int height = NumberUtil.toInt(options.getImageLength(), 10);
                        int width = NumberUtil.toInt(options.getImageWidth(), 10);

                        extractJpegTables(metadata.entries, data);

                        // Tag 259 is Compression; when it is absent, the supported-code check is
                        // skipped.
                        if (options.hasTag((int) 259)) {
                            if (supportedCompressions.findIndex(options.getCompression2()) < 0) {
                                throw new NotSupportedException("Unsupported compression "
                                        + "type " + EnumBase.getName(TiffCompressions.class,
                                        options.getCompression2()));
                            }
                        }

                        // The reader gets a new TiffOptions built from options after the strip
                        // counts were patched, while the frame receives options itself.
                        TiffOptions opts = new TiffOptions(options);
                        ImageDataReader reader = new ImageDataReader(opts, width, height, stream.getStream(),
                                settings);

                        // Decoders of the multi-strip kind receive the JPEG tables from data[0],
                        // which is null if no directory so far carried tag 347.
                        MultiStripDecoder decoder = NumberUtil.tryCast(reader.getDecoder(), MultiStripDecoder.class);
                        if (decoder != null) {
                            decoder.setData(data[0]);
                        }

                        // JPEG strip decoders also get the raw entries of this directory.
                        if (NumberUtil.isInstance(reader.getDecoder(), JpegStripPage.class)) {
                            JpegStripPage jpegStripPage = NumberUtil.tryCast(reader.getDecoder(), JpegStripPage.class);
                            jpegStripPage.setTagEntries(metadata.entries);
                        }

                        frame = new TiffFrame(options, width, height, reader);

                        // Sub-directory tags are attached only when main, EXIF or GPS was found;
                        // the metadata is enabled only when the stream is a BinaryWriter.
                        if (tree.hasAny()) {
                            ImageMetadata directory = new ImageMetadata();
                            directory.setEntriesGroup0(tree.getMain());
                            directory.setEntriesGroup1(tree.getExifIfd());
                            directory.setEntriesGroup2(tree.getGpsIfd());
                            directory.setEnabled(NumberUtil.isInstance(stream, BinaryWriter.class));
                            frame.setDirectory(directory);
                        }
                    }
                    resultList.addItem(frame);
                }
            } while (startOffset > 0L);

            // The array is sized from the list, so a chain whose first pointer is 0 yields a
            // zero-length array.
            TiffFrame[] framesToReturn = new TiffFrame[resultList.size()];
            resultList.copyTo(framesToReturn, 0);

            return framesToReturn;
        } catch (RuntimeException exception) {
            throw new ChecksumException(
                    StringHelper.concatAll("Unable to read file. Exception: ", exception.getMessage()));
        }
    }

    static {
        // Ten accepted compression codes, sorted into ascending order after being added.
        supportedCompressions = new GenericList2<Integer>();
        supportedCompressions.addItem(5);
        supportedCompressions.addItem(3);
        supportedCompressions.addItem(2);
        supportedCompressions.addItem(4);
        supportedCompressions.addItem(7);
        supportedCompressions.addItem(1);
        supportedCompressions.addItem(32946);
        supportedCompressions.addItem(8);
        supportedCompressions.addItem(6);
        supportedCompressions.addItem(32773);

        supportedCompressions.sortNatural();
    }

    /**
     * Holds the tag arrays reached through the EXIF and GPS pointers of one directory; main is set
     * instead when a pointer names the directory itself. hasAny reports whether any of the three
     * is set.
     */
    private static class IfdTree {
        private TiffDataType[] main;
        private TiffDataType[] exifIfd;
        private TiffDataType[] gpsIfd;

        public TiffDataType[] getMain() {
            return main;
        }

        public void setMain(TiffDataType[] value) {
            main = value;
        }

        public TiffDataType[] getExifIfd() {
            return exifIfd;
        }

        public void setExifIfd(TiffDataType[] value) {
            exifIfd = value;
        }

        public TiffDataType[] getGpsIfd() {
            return gpsIfd;
        }

        public void setGpsIfd(TiffDataType[] value) {
            gpsIfd = value;
        }

        public boolean hasAny() {
            return getMain() != null || getExifIfd() != null || getGpsIfd() != null;
        }
    }

    /**
     * Result of readDirectory: the parsed entries plus, in offset, the declared entry count rather
     * than a byte position. copy and both clone methods return a new holder that shares the same
     * entries array; equality compares entries with TypeHelper.equalsOrSame and then the count.
     */
    private static class ImageFileDirectory extends TypedBase {
        public TiffDataType[] entries;
        public long offset;

        public ImageFileDirectory() {
        }

        public void copyInto(ImageFileDirectory value) {
            ImageFileDirectory target = value == null ? new ImageFileDirectory() : value;

            // Perform copying.
            target.entries = this.entries;
            target.offset = this.offset;
        }

        public ImageFileDirectory copy() {
            ImageFileDirectory value = new ImageFileDirectory();
            this.copyInto(value);
            return value;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean matches(ImageFileDirectory that) {
            return TypeHelper.equalsOrSame(that.entries, this.entries) && that.offset == this.offset;
        }

        @Override
        public boolean equals(Object that) {
            if (TypeHelper.isSameReference(null, that)) {
                return false;
            }

            if (TypeHelper.isSameReference(this, that)) {
                return true;
            }

            if (!(that instanceof ImageFileDirectory)) {
                return false;
            }

            return matches((ImageFileDirectory) that);
        }

        /**
         * Delegates to v1.equals, so v1 must not be null; a null v2 gives false.
         */
        public static boolean equal(ImageFileDirectory v1, ImageFileDirectory v2) {
            return v1.equals(v2);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * obj must be an ImageFileDirectory, or the cast throws ClassCastException.
         */
        @Override
        public void CloneTo(Object obj) {
            this.copyInto((ImageFileDirectory) obj);
        }
    }
}
