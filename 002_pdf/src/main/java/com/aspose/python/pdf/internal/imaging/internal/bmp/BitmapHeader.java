/*
 * Holds a BMP file header and a DIB header as one editable unit, reads and validates them from a
 * stream, and writes them back. readHeader parses an optional bitmap-array prefix, the 14-byte
 * file header and a DIB header whose class is chosen by its declared size; validateHeader then
 * either throws or, in tolerant mode, reports false. The width, height, bit count and data offset
 * setters raise a dirty flag, and getFileSize, getImageSize and writeTo then recompute the pixel
 * data size and the file size before returning or writing. In the file header, the field named
 * dataOffset holds the file size, imageSize holds the bits offset and planeCount holds the type
 * signature.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.BinaryStream;
import com.aspose.python.pdf.internal.imaging.internal.compression.CompressionUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.dib.DibHeaderV5;
import com.aspose.python.pdf.internal.dib.DibHeader;
import com.aspose.python.pdf.internal.dib.DibHeaderV4;
import com.aspose.python.pdf.internal.dib.Os2DibHeader;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;

/**
 * fileHeader is final and is only ever overwritten field by field, so the object returned by
 * getFileHeader stays live, while dibHeader can be replaced by readFrom.
 */
public class BitmapHeader {
    private final ImageHeader fileHeader = new ImageHeader();
    private DibHeader dibHeader;
    /**
     * Set only when width, height, bit count or data offset actually change, and cleared only by
     * updateImageSize; the compression, resolution and color-count setters leave it alone because
     * the computed sizes depend only on stride and height.
     */
    private boolean dirty;

    public BitmapHeader(DibHeader dib) {
        // Only the header size of dib chooses which DIB header type is created; none of its values
        // are copied. A null dib or a size other than 108 or 124 gets the default header.
        if (dib != null && (dib.getHeaderSize() & 0xFFFFFFFFL) != 40) {
            if ((dib.getHeaderSize() & 0xFFFFFFFFL) == 108) {
                dibHeader = DibHeaderV4.create();
            }

            if ((dib.getHeaderSize() & 0xFFFFFFFFL) == 124) {
                dibHeader = new DibHeaderV5();
            }

            if (dibHeader != null) {
                return;
            }
        }

        dibHeader = DibHeader.createDefault();
    }

    /**
     * Uses the default DIB header; the file header keeps whatever ImageHeader starts with until
     * setDefaults or readFrom fills it.
     */
    public BitmapHeader() {
        dibHeader = DibHeader.createDefault();
    }

    public BitmapHeader(BitmapHeader other) {
        fileHeader.imageSize = other.fileHeader.imageSize;
        fileHeader.dataOffset = other.fileHeader.dataOffset;
        fileHeader.colorCount = other.fileHeader.colorCount;
        fileHeader.compression = other.fileHeader.compression;
        fileHeader.planeCount = other.fileHeader.planeCount;

        // The reference is taken from other, so both objects share one DibHeader instance, and the
        // setter calls that follow write other's values into that same instance.
        dibHeader = other.dibHeader;
        if (dibHeader == null) {
            dibHeader = DibHeader.createDefault();
        }

        dibHeader.setColorsImportant(other.dibHeader.getColorsImportant());
        dibHeader.setColorsUsed(other.dibHeader.getColorsUsed());
        dibHeader.setCompression(other.dibHeader.getCompression());
        dibHeader.setHeight(other.dibHeader.getHeight());
        dibHeader.setImageSize(other.dibHeader.getImageSize());
        dibHeader.setPlanes(other.dibHeader.getPlanes());
        dibHeader.setWidth(other.dibHeader.getWidth());
        dibHeader.setXPixelsPerMeter(other.dibHeader.getXPixelsPerMeter());
        dibHeader.setYPixelsPerMeter(other.dibHeader.getYPixelsPerMeter());
        dibHeader.setBitCount(other.dibHeader.getBitCount());
        dibHeader.setHeaderSize(other.dibHeader.getHeaderSize());

        // Copying dirty keeps a pending size recompute from being lost in the copy.
        dirty = other.dirty;
    }

    /**
     * Runs its checks in a fixed order and stops at the first failure: non-negative width,
     * bits-offset alignment, file size not below the bits offset, type signature, raw data size,
     * header size. A failure throws ImageFormatException when tolerant is false and returns false
     * otherwise.
     */
    private static boolean validateHeader(ImageHeader header, DibHeader dib, boolean tolerant) {
        // A 40-byte header marked compression 3 whose three masks are exactly these values is
        // rewritten to compression 0 in place, before any check runs, and the change stays on the
        // caller's DIB header.
        if (dib.getCompression() == 3 && dib.getHeaderSize() == 40) {
            final int[] masks = dib.getColorMasks();
            if (masks[0] == 0xFFFF0000 && masks[1] == 0xFF00FF00 && masks[2] == 0xFF0000FF) {
                dib.setCompression(0L);
            }
        }

        boolean valid = true;
        // These header sizes set os2, which only waives the file-size check below.
        final boolean os2 = (dib.getHeaderSize() & 0xFFFFFFFFL) == 12 || (dib.getHeaderSize() & 0xFFFFFFFFL) == 64 || (dib.getHeaderSize() & 0xFFFFFFFFL) == 16;
        if (dib.getWidth() < 0) {
            if (!tolerant) {
                throw new ImageFormatException("The width should be positive.");
            }

            valid = false;
        }

        if (valid) {
            final long headerSize = dib.getHeaderSize();
            // The bits offset (header.imageSize), minus the 14-byte file header, any bitmap array
            // prefix recorded in getBitsPerPixel, and the DIB header size, leaves the palette and
            // mask bytes, which must be a non-negative multiple of 4. Example with no prefix
            // counted and a 40-byte header: 1078 - 14 - 40 = 1024 passes, while 1079 gives 1025
            // and fails.
            final int offsetDiff = (int) (header.imageSize & 0xFFFFFFFFL) - (int) ((14 + header.getBitsPerPixel() + (headerSize & 0xFFFFFFFFL)));
            if (offsetDiff % 4 != 0 || offsetDiff < 0) {
                if (!tolerant) {
                    throw new ImageFormatException(StringHelper.format("The bitmap bits offset value is invalid. The difference is {0} bytes, and should be divisible by 4",
                            new Object[]{((header.imageSize & 0xFFFFFFFFL) - 14L & 0xFFFFFFFFL) + 40}));
                }

                valid = false;
            }

            if (valid) {
                // Here dataOffset holds the file size and imageSize the bits offset, so a file
                // shorter than its own bits offset fails.
                if (!os2 && (header.dataOffset & 0xFFFFFFFFL) < (header.imageSize & 0xFFFFFFFFL)) {
                    if (!tolerant) {
                        throw new ImageFormatException(StringHelper.format("The bitmap file size value is less than bitmap bits offset value. The read bitmap file size value is {0} bytes, read bits offset value is {1} bytes.",
                                new Object[]{header.dataOffset, header.imageSize}));
                    }

                    valid = false;
                }

                if (valid) {
                    // The low 16 bits of planeCount must equal one of the six signatures named in
                    // the message below.
                    if ((header.planeCount & 0xFFFF) != 0x4D42 && (header.planeCount & 0xFFFF) != 0x4142 && (header.planeCount & 0xFFFF) != 0x4943 && (header.planeCount & 0xFFFF) != 0x5043
                            && (header.planeCount & 0xFFFF) != 0x4349 && (header.planeCount & 0xFFFF) != 0x5450) {
                        if (!tolerant) {
                            TextBuilder2 builder = new TextBuilder2();
                            builder.append(
                                    StringHelper.format("The bitmap type is invalid. The read value is {0}. The supported values are: ", new Object[]{header.planeCount}));
                            builder.append(StringHelper.format("Bitmap = {0} in decimal or 0x{0:X} in hex,", new Object[]{0x4D42}));
                            builder.append(StringHelper.format("Bitmap Array = {0} in decimal or 0x{0:X} in hex,", new Object[]{0x4142}));
                            builder.append(StringHelper.format("Color Icon = {0} in decimal or 0x{0:X} in hex,", new Object[]{0x4943}));
                            builder.append(StringHelper.format("Color Pointer = {0} in decimal or 0x{0:X} in hex,", new Object[]{0x5043}));
                            builder.append(StringHelper.format("Icon = {0} in decimal or 0x{0:X} in hex,", new Object[]{0x4349}));
                            builder.append(StringHelper.format("Pointer = {0} in decimal or 0x{0:X} in hex.", new Object[]{0x5450}));
                            throw new ImageFormatException(builder.toString());
                        }

                        valid = false;
                    }

                    if (valid) {
                        if (valid) {
                            // RLE data has no fixed length per row, so only non-RLE data gets the
                            // size check.
                            final boolean rleCompressed = (dib.getCompression() & 0xFFFFFFFFL) == 2 && (dib.getBitCount() & 0xFFFF) == 4
                                    || (dib.getCompression() & 0xFFFFFFFFL) == 1 && (dib.getBitCount() & 0xFFFF) == 8;
                            if (!rleCompressed) {
                                // Despite its name, stride here is the total expected data size:
                                // row bytes times absolute height. Example: width 10 at 24 bits
                                // gives 32 bytes per row, so a height of -5 expects 160.
                                final int stride = calculateStride(dib) * MathUtils.abs(dib.getHeight());

                                // A nonzero read size fails only if it differs from the estimate,
                                // is not a multiple of 4, and still differs after rounding down to
                                // a multiple of 4. With 160 expected, 162 passes (it rounds to
                                // 160), 164 passes (it is a multiple of 4), and 170 fails (it
                                // rounds to 168).
                                if ((dib.getImageSize() & 0xFFFFFFFFL) > 0 && stride != (dib.getImageSize() & 0xFFFFFFFFL)
                                        && (((dib.getImageSize() & 0xFFFFFFFFL) % 4L & 0xFFFFFFFFL) != 0)
                                        && (stride != ((dib.getImageSize() & 0xFFFFFFFFL) - ((dib.getImageSize() & 0xFFFFFFFFL) % 4L & 0xFFFFFFFFL) & 0xFFFFFFFFL & 0xFFFFFFFFL))) {
                                    if (!tolerant) {
                                        throw new ImageFormatException(StringHelper.format(
                                                "The estimated and read bitmap raw data size are different. The estimated value is {0} bytes, the read value is {1} bytes.",
                                                new Object[]{stride, dib.getImageSize()}));
                                    }

                                    valid = false;
                                }
                            }

                            if (valid) {
                                // The header size must be one of the six sizes readHeader parses,
                                // though the message names only 40 as expected.
                                if ((dib.getHeaderSize() & 0xFFFFFFFFL) != 40 && (dib.getHeaderSize() & 0xFFFFFFFFL) != 108 && (dib.getHeaderSize() & 0xFFFFFFFFL) != 124
                                        && (dib.getHeaderSize() & 0xFFFFFFFFL) != 12 && (dib.getHeaderSize() & 0xFFFFFFFFL) != 64 && (dib.getHeaderSize() & 0xFFFFFFFFL) != 16) {
                                    if (!tolerant) {
                                        throw new ImageFormatException(StringHelper.format(
                                                "The bitmap header size is invalid. Expected value equal to {0} bytes but read value equal to {1} bytes.",
                                                new Object[]{40, dib.getHeaderSize()}));
                                    }

                                    valid = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        return valid;
    }

    /**
     * Rewinds to the start and parses in tolerant mode, so malformed data yields false instead of
     * an exception; the stream is left wherever parsing stopped.
     */
    public static boolean isValidStream(OffsetStream stream) {
        stream.seekBegin();
        return readHeader(stream, true) != null;
    }

    /**
     * Reads the optional bitmap array prefix, the 14-byte file header and the DIB header, then
     * validates them; in tolerant mode a short read or failed check returns null, and in strict
     * mode it throws.
     */
    private static HeaderPair readHeader(OffsetStream stream, boolean tolerant) {
        HeaderPair pair = null;
        boolean valid = true;
        ImageHeader header = new ImageHeader();
        byte[] signature = new byte[2];
        int read = stream.read(signature);
        // With fewer than 2 bytes there is nothing to parse; the message reports the 14-byte file
        // header as the expected size.
        if (read != 2) {
            if (!tolerant) {
                throw new ImageFormatException(StringHelper.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                        new Object[]{14, read}));
            } else {
                return null;
            }
        }

        // A bitmap array starts with its own 14-byte header that is skipped here.
        if ((ByteConverter.toUInt16(signature, 0) & 0xFFFF) == 0x4142) {
            skipFileHeaderRest(stream);
            // Records the 14 prefix bytes so that validateHeader subtracts them in its offset
            // check.
            header.setBitsPerPixel(14);
        } else {
            // Not an array: step back over the two signature bytes so the 14-byte read below
            // starts at the signature.
            stream.setPosition(stream.getPosition() - 2);
        }

        final byte[] headerBytes = new byte[14];
        int read1 = stream.read(headerBytes);
        if (read1 != 14) {
            if (!tolerant) {
                throw new ImageFormatException(StringHelper.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                        new Object[]{14, read1}));
            }

            valid = false;
        }

        if (valid) {
            // Offsets 0, 2, 6, 8 and 10 fill the signature, the file size, the two 16-bit words at
            // 6 and 8, and the bits offset; writeTo writes them back in the same order.
            header.planeCount = ByteConverter.toUInt16(headerBytes, 0);
            header.dataOffset = ByteConverter.toUInt32(headerBytes, 2);
            header.colorCount = ByteConverter.toUInt16(headerBytes, 6);
            header.compression = ByteConverter.toUInt16(headerBytes, 8);
            header.imageSize = ByteConverter.toUInt32(headerBytes, 10);

            // Peeks the 4-byte DIB size and restores the position, because the DIB header bytes
            // read next begin with that same size field.
            final long position = stream.getPosition();
            final byte[] sizeBytes = new byte[4];
            stream.read(sizeBytes);
            final long dibSize = ByteConverter.toUInt32(sizeBytes, 0);
            stream.setPosition(position);

            byte[] dibBytes;
            // Unknown sizes read 40 bytes, but the length check below compares against the
            // declared size, so the default branch passes only when that size is exactly 40; a
            // declared 56, for example, reads 40 and fails.
            switch ((int) dibSize) {
                case 12: {
                    dibBytes = new byte[12];
                    break;
                }
                case 16:
                    dibBytes = new byte[16];
                    break;
                case 64: {
                    dibBytes = new byte[64];
                    break;
                }
                case 108: {
                    dibBytes = new byte[108];
                    break;
                }
                case 124: {
                    dibBytes = new byte[124];
                    break;
                }
                default: {
                    dibBytes = new byte[40];
                    break;
                }
            }

            int read3 = stream.read(dibBytes);
            if (read3 != (dibSize & 0xFFFFFFFFL)) {
                if (!tolerant) {
                    throw new ImageFormatException(StringHelper.format("Cannot deserialize structure from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes",
                            new Object[]{40, read3}));
                }

                valid = false;
            }

            if (valid) {
                DibHeader dib;
                // Sizes 16 and 64 share the Os2DibHeader parser, 12 uses the plain parser, and
                // only the 40-byte branch goes on to readExtraData.
                switch ((int) dibSize) {
                    case 12: {
                        dib = DibHeader.parse(dibBytes);
                        break;
                    }
                    case 16:
                    case 64:
                        dib = Os2DibHeader.parseOs2(dibBytes);
                        break;
                    case 108: {
                        dib = DibHeaderV4.parseV4(dibBytes);
                        break;
                    }
                    case 124: {
                        dib = new DibHeaderV5(dibBytes);
                        break;
                    }
                    default: {
                        dib = DibHeader.parse(dibBytes);
                        // The file header is passed in an array because the reader may replace it.
                        final ImageHeader[] headers = {header};
                        DibHeader.readExtraData(dib, headers, stream);
                        header = headers[0];
                        break;
                    }
                }

                // Only validated headers leave this method; copyInto gives the pair its own copy
                // of the local file header.
                if (validateHeader(header, dib, tolerant)) {
                    pair = new HeaderPair();
                    pair.copyInto(header);
                    pair.setDibHeader(dib);
                }
            }
        }

        return pair;
    }

    /**
     * Bits per row are rounded up to a multiple of 32 and converted to bytes, so each row is
     * padded to 4 bytes. Example: width 10 at 4 bits is 40 bits, (40 + 31) / 32 = 2 words, which
     * is 8 bytes.
     */
    private static int calculateStride(DibHeader dib) {
        return 4 * ((dib.getWidth() * (dib.getBitCount() & 0xFFFF) + 31) / 32);
    }

    /**
     * Two prefix bytes are already consumed, so 12 more complete the 14-byte prefix.
     */
    private static void skipFileHeaderRest(OffsetStream stream) {
        stream.setPosition(stream.getPosition() + 12L);
    }

    public ImageHeader getFileHeader() {
        return fileHeader;
    }

    public DibHeader getDibHeader() {
        return dibHeader;
    }

    /**
     * The signature is stored in planeCount, and only its low 16 bits are returned.
     */
    public int getFileType() {
        return (fileHeader.planeCount & 0xFFFF);
    }

    public void setFileType(int value) {
        fileHeader.planeCount = value;
    }

    /**
     * The file size is kept in fileHeader.dataOffset and is refreshed first if any size input
     * changed.
     */
    public long getFileSize() {
        if (dirty) {
            updateImageSize();
        }
        return fileHeader.dataOffset;
    }

    /**
     * The bits offset is kept in fileHeader.imageSize; setting it marks the file size stale, since
     * updateImageSize adds it in.
     */
    public long getDataOffset() {
        return fileHeader.imageSize;
    }

    public void setDataOffset(long value) {
        fileHeader.imageSize = value;
        dirty = true;
    }

    public int getWidth() {
        return dibHeader.getWidth();
    }

    /**
     * Each of these size setters marks dirty only when the value changes, so setting the same
     * value keeps the cached sizes.
     */
    public void setWidth(int value) {
        if (dibHeader.getWidth() != value) {
            dibHeader.setWidth(value);
            dirty = true;
        }
    }

    public int getHeight() {
        return dibHeader.getHeight();
    }

    public void setHeight(int value) {
        if (dibHeader.getHeight() != value) {
            dibHeader.setHeight(value);
            dirty = true;
        }
    }

    public int getBitCount() {
        return dibHeader.getBitCount();
    }

    public void setBitCount(int value) {
        // Only the low 16 bits are compared, matching how the bit count is read elsewhere.
        if ((dibHeader.getBitCount() & 0xFFFF) != (value & 0xFFFF)) {
            dibHeader.setBitCount(value);
            dirty = true;
        }
    }

    public long getCompression() {
        return dibHeader.getCompression() & 0xFFFFFFFFL;
    }

    /**
     * Compression does not feed the size formula, so dirty is not set.
     */
    public void setCompression(long value) {
        dibHeader.setCompression(value);
    }

    public long getImageSize() {
        if (dirty) {
            updateImageSize();
        }
        return dibHeader.getImageSize();
    }

    public int getXPixelsPerMeter() {
        return dibHeader.getXPixelsPerMeter();
    }

    public void setXPixelsPerMeter(int value) {
        dibHeader.setXPixelsPerMeter(value);
    }

    public int getYPixelsPerMeter() {
        return dibHeader.getYPixelsPerMeter();
    }

    public void setYPixelsPerMeter(int value) {
        dibHeader.setYPixelsPerMeter(value);
    }

    public long getColorsUsed() {
        return dibHeader.getColorsUsed();
    }

    public void setColorsUsed(long value) {
        dibHeader.setColorsUsed(value);
    }

    public long getColorsImportant() {
        return dibHeader.getColorsImportant();
    }

    public void setColorsImportant(long value) {
        dibHeader.setColorsImportant(value);
    }

    /**
     * Bytes per row, padded to a 4-byte boundary by calculateStride.
     */
    public int getStride() {
        return calculateStride(dibHeader);
    }

    /**
     * 16 bits picks 565 only when isRgb565 matches its exact masks and falls back to 555
     * otherwise; bit counts other than 1, 2, 4, 8, 16, 24 and 32 throw NotSupportedException.
     */
    public PixelFormat getPixelFormat() {
        final PixelFormat pixelFormat;
        switch (getBitCount()) {
            case 1: {
                pixelFormat = PixelFormat.getRgbIndexed1Bpp();
                break;
            }
            case 2: {
                pixelFormat = PixelFormat.getRgbIndexed2Bpp();
                break;
            }
            case 4: {
                pixelFormat = PixelFormat.getRgbIndexed4Bpp();
                break;
            }
            case 8: {
                pixelFormat = PixelFormat.getRgbIndexed8Bpp();
                break;
            }
            case 16: {
                pixelFormat = isRgb565() ? PixelFormat.getRgb16Bpp565() : PixelFormat.getRgb16Bpp555();
                break;
            }
            case 24: {
                pixelFormat = PixelFormat.getRgb24Bpp();
                break;
            }
            case 32: {
                pixelFormat = PixelFormat.getRgb32Bpp();
                break;
            }
            default: {
                throw new NotSupportedException(StringHelper.concat(new String[]{"The ", IntFormatter.format(getBitCount()), " is not supported."}));
            }
        }

        return pixelFormat;
    }

    /**
     * RLE means compression 2 with 4 bits or compression 1 with 8 bits; any other pairing, such as
     * compression 1 at 4 bits, is false.
     */
    public boolean isRleCompressed() {
        return getCompression() == 2 && (getBitCount() & 0xFFFF) == 4 || getCompression() == 1 && (getBitCount() & 0xFFFF) == 8;
    }

    public final boolean isCompressed() {
        return CompressionUtils.isCompressed(getCompression());
    }

    /**
     * Resets to an empty 32-bit image with the Bitmap signature and a 54-byte bits offset, which
     * is 14 file-header bytes plus 40 DIB bytes with no palette. Fields are set directly rather
     * than through the setters, so the closing updateImageSize is what brings the sizes in line:
     * width 0 gives stride 0, image size 0 and file size 54.
     */
    public void setDefaults() {
        if (dibHeader == null) {
            dibHeader = DibHeader.createDefault();
        }
        setFileType(0x4D42);
        fileHeader.imageSize = 54;
        dibHeader.setWidth(0);
        dibHeader.setHeight(0);
        dibHeader.setBitCount(32);
        setCompression(0);
        dibHeader.setXPixelsPerMeter(0);
        dibHeader.setYPixelsPerMeter(0);
        dibHeader.setColorsImportant(0L);
        dibHeader.setColorsUsed(0L);
        dibHeader.setPlanes(1);
        dibHeader.setXPixelsPerMeter(TypeChecks.toInt(MathUtils.round(3779.527559055118)));
        dibHeader.setYPixelsPerMeter(TypeChecks.toInt(MathUtils.round(3779.527559055118)));
        updateImageSize();
    }

    /**
     * Always parses from position 0 in strict mode, so bad data throws. The parsed file header is
     * copied into the existing fileHeader object, while the DIB header object is replaced; dirty
     * is left as it was.
     */
    public void readFrom(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        stream.setPosition(0);
        final HeaderPair pair = readHeader(stream, false);
        if (pair != null) {
            pair.getFileHeader().copyTo(fileHeader);
            dibHeader = pair.getDibHeader();
        }
    }

    /**
     * Refreshes stale sizes, then validates strictly so an invalid header throws before any byte
     * is written, then writes the 14-byte file header and the DIB header from position 0 while
     * holding the stream's sync root.
     */
    public void writeTo(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (dirty) {
            updateImageSize();
        }

        // Only the file header is duplicated; the live DIB header is passed, so the mask rule at
        // the top of validateHeader can set its compression to 0.
        validateHeader(fileHeader.duplicate(), dibHeader, false);
        synchronized (stream.getSyncRoot()) {
            stream.setPosition(0);
            final BinaryStream writer = new BinaryStream(stream);
            writer.writeUInt16(fileHeader.planeCount);
            writer.writeUInt32(fileHeader.dataOffset);
            writer.writeUInt16(fileHeader.colorCount);
            writer.writeUInt16(fileHeader.compression);
            writer.writeUInt32(fileHeader.imageSize);
            DibHeader.write(stream, dibHeader);
        }
    }

    /**
     * The bit-field masks of a BI_BITFIELDS (3: red, green, blue) or BI_ALPHABITFIELDS (6: and
     * alpha) bitmap, from the V4/V5 header's fields or the masks after a 40-byte header; null for
     * other compressions.
     */
    public int[] getColorMasks() {
        final long compression = dibHeader.getCompression() & 0xFFFFFFFFL;
        if (compression != 3 && compression != 6) {
            return null;
        }

        // A V4 header supplies its four mask fields; any other header falls back to its own
        // getColorMasks.
        final DibHeaderV4 colorHeader = TypeChecks.asType(dibHeader, DibHeaderV4.class);
        final int[] masks = colorHeader != null
                ? new int[]{colorHeader.getRedMask(), colorHeader.getGreenMask(), colorHeader.getBlueMask(), colorHeader.getAlphaMask()}
                : dibHeader.getColorMasks();
        // The result is trimmed to three masks for compression 3 and four for 6, and Arrays.copyOf
        // pads with zeros if fewer are available.
        return java.util.Arrays.copyOf(masks, compression == 3 ? 3 : 4);
    }

    /**
     * Both mask getters return 0 when the header does not use bit fields.
     */
    public int getRedMask() {
        final int[] masks = getColorMasks();
        return masks == null ? 0 : masks[0];
    }

    public int getGreenMask() {
        final int[] masks = getColorMasks();
        return masks == null ? 0 : masks[1];
    }

    /**
     * Reads the masks directly rather than through getColorMasks; a 16-bit bitmap without
     * compression 3 or 6 is never treated as 565.
     */
    public boolean isRgb565() {
        if ((dibHeader.getCompression() & 0xFFFFFFFFL) != 3 && (dibHeader.getCompression() & 0xFFFFFFFFL) != 6) {
            return false;
        }

        final DibHeaderV4 colorHeader = TypeChecks.asType(dibHeader, DibHeaderV4.class);
        int redMask;
        int greenMask;
        int blueMask;
        if (colorHeader != null) {
            redMask = colorHeader.getRedMask();
            greenMask = colorHeader.getGreenMask();
            blueMask = colorHeader.getBlueMask();
        } else {
            final int[] masks = dibHeader.getColorMasks();
            redMask = masks[0];
            greenMask = masks[1];
            blueMask = masks[2];
        }

        return redMask == 0xf800 && greenMask == 0x7e0 && blueMask == 0x1f;
    }

    /**
     * The pixel data size is the absolute value of stride times height, so positive and negative
     * heights give the same size, and the file size is that value plus the bits offset, masked to
     * 32 bits. Example: stride 32, height -5 and bits offset 54 give an image size of 160 and a
     * file size of 214.
     */
    private void updateImageSize() {
        final int size = MathUtils.abs(getStride() * getHeight());
        fileHeader.dataOffset = (size & 0xFFFFFFFFL) + (getDataOffset() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
        dibHeader.setImageSize(size & 0xFFFFFFFFL);
        dirty = false;
    }

    /**
     * Carries one parsed result out of readHeader: its own copy of the file header plus the parsed
     * DIB header.
     */
    private static class HeaderPair {
        private final ImageHeader fileHeader = new ImageHeader();
        private DibHeader dibHeader;
    
        public ImageHeader getFileHeader() {
            return fileHeader;
        }
    
        public void copyInto(ImageHeader header) {
            header.copyTo(fileHeader);
        }
    
        public DibHeader getDibHeader() {
            return dibHeader;
        }
    
        public void setDibHeader(DibHeader dibHeader) {
            this.dibHeader = dibHeader;
        }
    }
}
