/*
 * Identifies an image format from its leading bytes, reads its size and resolution, and converts
 * between several raster and metafile byte layouts. The detectImageType codes are 0 for unknown, 1
 * EMF, 2 WMF, 3 PICT, 4 JPEG, 5 PNG, 6 BMP, 7 GIF and 8 TIFF, and getImageInfoByType and
 * typeToExtension key on these same codes. Other helpers wrap DIB or 1-bit pixel data as BMP
 * files, wrap or strip a placeable WMF header, build small WMF files, and render an image to PNG
 * below a pixel-count limit. Most methods open their own ImageStream over the given array and
 * dispose it when done. The only shared state is the immutable knownTokens list, whose index
 * positions both extension mapping and PNG chunk parsing depend on.
 */
package com.aspose.python.pdf.internal.imaging.internal.imageformat;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.collections.StringIndex;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.metafile2.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.metafiles.MetafileHeaderReader;
import com.aspose.python.pdf.internal.imaging.internal.metafiles.PlaceableWmfReader;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.utils.BigEndianReader;
import com.aspose.python.pdf.internal.imaging.internal.util.BitUtils;
import com.aspose.python.pdf.internal.imaging.internal.common.CommonUtils;
import com.aspose.python.pdf.internal.imaging.internal.utils.ExposedMember;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * Provides a common functionality for Image processing classes.
 */
public final class ImageFormatHelper {
    /**
     * Ratio between per-meter and per-inch resolutions, equal to 1 / 0.0254, used by
     * pixelsToInches and inchesToPixels.
     */
    private static final double INCHES_PER_METER = 39.37007874015748;

    /**
     * Default dpi value to use in case of missing information.
     */
    public static final float DEFAULT_DPI = 96.0F;

    /**
     * Maximum render resolution.
     */
    public static final int MAX_RENDER_DPI = 300;

    /**
     * The list positions are the case labels in extensionToType (0 to 10) and getPngInfo (11 to
     * 13). Inserting or reordering an entry changes both mappings.
     */
    private static final StringIndex knownTokens = new StringIndex("bmp",
        "emf",
        "jpg",
        "jpeg",
        "png",
        "wmf",
        "pict",
        "pct",
        "gif",
        "tif",
        "tiff",
        "IHDR",
        "pHYs",
        "IEND");

    /**
     * Detects a type of the image by inspecting source bytes.
     *
     * @param src
     *        Source byte array.
     * @return Image type code.
     */
    @ExposedMember
    public static int detectImageType(final byte[] src) {
        // A null or empty array returns the unknown code before any stream is opened.
        if (src == null || src.length == 0) {
            return 0;
        }

        // The first probe that matches wins, so the order of checks decides ambiguous inputs.
        // Probes read at fixed offsets, so a short array can make a read fail. The catch turns any
        // such failure into the unknown code 0 instead of propagating it.
        try {
            if (isWmf(src)) {
                return 2;
            }

            if (isPlaceableWmf(src)) {
                return 2;
            }

            if (isEmf(src)) {
                return 1;
            }

            if (isJpeg(src)) {
                return 4;
            }

            if (isPng(src)) {
                return 5;
            }

            if (isBmp(src)) {
                return 6;
            }

            if (isPict(src)) {
                return 3;
            }

            if (isGif(src)) {
                return 7;
            }

            // TIFF is probed last. A failed TIFF check is the final fallback to 0.
            if (!isTiff(src)) {
                return 0;
            }
            return 8;
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Converts image type to valid file format extension.
     *
     * @param imageType
     *        Image type
     * @return the string representation
     */
    public static String typeToExtension(final int imageType) {
        // Inverse of the detectImageType codes. Code 0 and any unlisted value throw, so callers
        // must screen out the unknown code first.
        switch (imageType) {
            case 1:
                return "emf";

            case 2:
                return "wmf";

            case 3:
                return "pict";

            case 4:
                return "jpeg";

            case 5:
                return "png";

            case 6:
                return "bmp";

            case 7:
                return "gif";

            case 8:
                return "tif";

            default:
                throw new InvalidOperationException("Cannot convert image type to string.");
        }
    }

    /**
     * Converts the image type from its string representation.
     *
     * @param extension
     *        Image type string (i.e. ".png").
     * @return Image type code.
     */
    public static int extensionToType(final String extension) {
        // Surrounding whitespace is removed before the empty check, so a blank string also maps to
        // 0.
        final String trimmedExtension = StringHelper.trim(extension);
        if (!CommonUtils.isNotEmpty(trimmedExtension)) {
            return 0;
        }

        // substring(1) drops the first character on the assumption that it is the leading dot.
        // ".PNG" becomes "png", index 4, type 5. A bare "png" becomes "ng", which is not found and
        // gives 0.
        switch (knownTokens.indexOf(StringHelper.toLowerCase(StringHelper.substring(trimmedExtension, 1)))) {
            case 0: // bmp
                return 6;

            case 1: // emf
                return 1;

            case 2: // jpg
            case 3: // jpeg
                return 4;

            case 4: // png
                return 5;

            case 5: // wmf
                return 2;

            case 6: // pict
            case 7: // pct
                return 3;

            case 8: // gif
                return 7;

            case 9: // tif
            case 10: // tiff
                return 8;

            default:
                return 0;
        }
    }

    /**
     * Retrieves the information about the image.
     *
     * @param image
     *        The image.
     * @return Image info instance.
     */
    public static ImageInfo getImageInfo(final byte[] image) {
        // Detection and parsing are separate steps. An undetected array falls to the placeholder
        // branch of getImageInfoByType rather than failing.
        final int imageType = detectImageType(image);

        return getImageInfoByType(image, imageType);
    }

    /**
     * Retrieves the information about the image.
     *
     * @param image
     *        The image.
     * @param imageType
     *        Image type.
     * @return Image info instance.
     */
    @ExposedMember
    public static ImageInfo getImageInfoByType(final byte[] image, final int imageType) {
        // The cases use the same codes as detectImageType. Code 3 (PICT) is parsed by getPcxInfo,
        // which reads a PICT header.
        switch (imageType) {
            case 1:
                return getEmfInfo(image);

            case 2:
                return getWmfInfo(image);

            case 3:
                return getPcxInfo(image);

            case 4:
                return getJpegInfo(image);

            case 5:
                return getPngInfo(image);

            case 6:
                return getBmpInfo(image);

            case 7:
                return getGifInfo(image);

            case 8:
                return getTiffInfo(image);

            default:
                // Unknown codes get a fixed 100 by 100 placeholder at 96 dpi instead of an
                // exception.
                return ImageInfo.create(100, 100, 96.0, 96.0);
        }
    }

    /**
     * Determines the TIFF format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a TIFF image, {@code false} otherwise.
     */
    public static boolean isTiff(final byte[] src) {
        return ExifReader.isTiffData(src);
    }

    /**
     * Determines the JPEG format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a JPEG image, {@code false} otherwise.
     */
    public static boolean isJpeg(final byte[] src) {
        final ImageStream stm = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(stm);
            // Compares the first two bytes, read as one 16-bit word, with the JPEG start-of-image
            // marker. The mask only widens the value to long.
            return (reader.readUInt16() & 0xFFFFFFFFL) == 0xd8ffL;
        } finally {
            stm.dispose();
        }
    }

    /**
     * Determines the PNG format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a PNG image, {@code false} otherwise.
     */
    public static boolean isPng(final byte[] src) {
        final ImageStream stm = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(stm);
            // The eight-byte PNG signature is compared as two 32-bit words. The second word is
            // read only when the first matches.
            if (reader.readUInt32() != 0x474e5089L) {
                return false;
            }

            return reader.readUInt32() == 0x0a1a0a0dL;
        } finally {
            stm.dispose();
        }
    }

    /**
     * Determines the BMP format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a BMP image, {@code false} otherwise.
     */
    public static boolean isBmp(final byte[] src) {
        final ImageStream stm = new ImageStream(src);
        try {
            final BinaryReader readers = new BinaryReader(stm);

            // Signature 'BM' (2).
            if ((readers.readUInt16() & 0xFFFFFFFFL) != 0x4d42L) {
                return false;
            }

            // File size (4) and reserved (2) and reserved (2)
            final long fileSize = readers.readUInt32();
            // One 32-bit read skips both 16-bit reserved fields.
            readers.readUInt32();

            // Data offset.
            final long dataOffset = readers.readUInt32();

            // Was file size specified?
            if (fileSize != 0) {
                // Check file size consistency.
                if (dataOffset > fileSize) {
                    // A data offset beyond the declared file size rejects the data. A declared
                    // size of zero skips this consistency check.
                    return false;
                }
            }

            // Header size.
            final long headerSize = readers.readUInt32();
            // A 12-byte core header stores width and height as 16-bit values, so one 32-bit read
            // skips both. Larger headers use two 32-bit fields. Sizes below 16 other than 12 are
            // rejected, and any larger size is accepted.
            final boolean coreHeader = headerSize == 12;

            if (!coreHeader && headerSize < 16) {
                return false;
            }

            // Skips width/height values.
            if (coreHeader) {
                readers.readUInt32();
            } else {
                readers.readInt32();
                readers.readInt32();
            }

            // Planes data.
            if ((readers.readUInt16() & 0xFFFFFFFFL) != 1) {
                // The plane count must be exactly 1.
                return false;
            }

            // Bits-per-pixel.
            final long bpp = readers.readUInt16() & 0xFFFFFFFFL;
            // Only these pixel depths pass. For example, a 2-bit value rejects the data.
            if (bpp != 1
                && bpp != 4
                && bpp != 8
                && bpp != 16
                && bpp != 24
                && bpp != 32) {
                return false;
            }

            return true;
        } finally {
            stm.dispose();
        }
    }

    /**
     * Determines the GIF format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a GIF image, {@code false} otherwise.
     */
    public static boolean isGif(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            // Check token
            final BinaryReader reader = new BinaryReader(sourceStream);
            // Masking to the low 24 bits compares only the first three bytes with the signature,
            // so the fourth byte may hold anything.
            return (reader.readInt32() & 16777215) == 4606279;
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Determines the PICT format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a PICT image, {@code false} otherwise.
     */
    public static boolean isPict(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            // Skips the size word and the four frame coordinates, 10 bytes in all, so the next
            // word read is the opcode at offset 10.
            reader.readUInt16();
            reader.readUInt16(); // top
            reader.readUInt16();
            reader.readUInt16(); // bottom
            reader.readUInt16();
            // The byte swap turns the little-endian read into the big-endian value stored in the
            // file.
            final int opcode = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            // One opcode value is accepted on its own. The other is accepted only when the
            // following word equals 0x2ff. Any other value returns false.
            if (opcode == 0x1101) {
                return true;
            } else if (opcode != 0x11) {
                return false;
            }

            final int version = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            if (version == 0x2ff) {
                return true;
            } else {
                return false;
            }
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Determines the DIB format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a DIB image, {@code false} otherwise.
     */
    public static boolean isDibHeader(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            // Checks header size
            final long headerSize = reader.readUInt16() & 0xFFFFFFFFL;
            if (headerSize != 40) {
                return false;
            }

            return true;
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Determines the WMF format.
     *
     * @param src
     *        The image raw data.
     * @return {@code true} if bytes represent a WMF image, {@code false} otherwise.
     */
    public static boolean isWmf(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            // The first word must be 0 or 1, and the next word (the header length) must be 9.
            final short num = reader.readInt16();
            final boolean isWmf = num == 0 || num == 1;
            if (!isWmf) {
                return false;
            }

            if (reader.readInt16() != 9) {
                return false;
            }

            // Skips the remaining header fields. The last header word must be zero.
            reader.readInt16();
            reader.readInt32();
            reader.readInt16();
            reader.readInt32();
            return reader.readInt16() == 0;
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Defines whether raw data belong to placeable WMF format.
     *
     * @param src
     *        Raw data.
     * @return {@code true} if image belongs to placeable WMF format, {@code false} otherwise.
     */
    public static boolean isPlaceableWmf(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            // A placeable file starts with this 32-bit key followed by a zero word.
            if (reader.readUInt32() != 0x9AC6CDD7L) {
                return false;
            }

            return reader.readInt16() == 0;
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Defines whether raw data belong to WMF format, placeable or not.
     *
     * @param src
     *        Image raw data.
     * @return {@code true} if {@code src} is a WMF image, {@code false} otherwise
     */
    public static boolean isAnyWmf(final byte[] src) {
        // The plain layout is tried first, and the placeable one only when that fails.
        return isWmf(src) || isPlaceableWmf(src);
    }

    /**
     * Determines the EMF format.
     *
     * @param src
     *        Image raw data.
     * @return {@code true} if {@code src} is an EMF image, {@code false} otherwise
     */
    public static boolean isEmf(final byte[] src) {
        final ImageStream sourceStream = new ImageStream(src);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            // The first 32-bit value must be 1, and a fixed signature must sit at byte offset 40.
            // A shorter array makes a read fail here.
            if (reader.readUInt32() != 1L) {
                return false;
            }

            reader.getBaseStream().setPosition(40);
            final long signature = reader.readUInt32();
            return signature == 0x464D4520L;
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Verifies vector image type.
     *
     * @param imageType
     *        Image type code.
     * @return {@code true} if {@code imageType} is a vector image type, {@code false} otherwise
     */
    public static boolean isVectorType(final int imageType) {
        // Only the WMF (2) and EMF (1) codes count as vector.
        return imageType == 2 || imageType == 1;
    }

    /**
     * Verifies vector image format.
     *
     * @param src
     *        Image raw data.
     * @return {@code true} if {@code src} is vector image, {@code false} otherwise
     */
    public static boolean isVectorImage(final byte[] src) {
        // Goes through full detection, so unreadable data yields 0 and therefore false.
        final int imageType = detectImageType(src);
        return isVectorType(imageType);
    }

    /**
     * Returns 0 when the data is not EMF. It returns 3 for an EMF whose second record does not
     * match the expected comment layout, and 4 or 5 when it does match, chosen by bit 0 of the
     * flags word.
     */
    public static int classifyEmf(final byte[] src) {
        if (isEmf(src)) {
            final ImageStream sourceStream = new ImageStream(src);
            try {
                final BinaryReader reader = new BinaryReader(sourceStream);
                reader.readUInt32(); // record type
                final long recordSize = reader.readUInt32(); // record size

                // The header is the first record and starts at byte 0, so its record size is also
                // the absolute offset of the second record.
                reader.getBaseStream().setPosition(recordSize);
                // The second record must have type 0x46, otherwise the data counts as plain EMF.
                if (reader.readUInt32() != 0x00000046L) {
                    return 3;
                }

                // Skips the two 32-bit fields between the record type and the signature.
                reader.readInt32();
                reader.readInt32();
                final int signature = reader.readInt32();
                if (signature != 0x2B464D45) {
                    return 3;
                }

                final int format = reader.readUInt16();
                if (format != 0x4001) {
                    return 3;
                }

                final int flags = reader.readUInt16();
                // Flags with bit 0 set give 5, and clear give 4. For example, flags 0x0003 gives 5
                // and 0x0002 gives 4.
                return (flags & 0x0001) == 1 ? 5 : 4;
            } finally {
                sourceStream.dispose();
            }
        }

        return 0;
    }

    /**
     * These codes differ from detectImageType: 1 plain WMF, 2 placeable WMF, then 0, 3, 4 or 5
     * from classifyEmf.
     */
    public static int classifyVector(final byte[] src) {
        if (isWmf(src)) {
            return 1;
        }

        if (isPlaceableWmf(src)) {
            return 2;
        }

        return classifyEmf(src);
    }

    public static int detectStreamType(final ByteStream bs) {
        // Rewinds so that the header copy starts at byte 0. Classification sees at most the first
        // 512 bytes.
        bs.setPosition(0);

        return classifyVector(CommonUtils.readHeader(bs, 512));
    }

    /**
     * The reader must sit at the start of a DIB, and init is the number of DIB bytes to copy, info
     * header included. The info header is parsed only for getSize, then the reader rewinds so the
     * header bytes are copied as well.
     */
    public static byte[] wrapDibAsBmp(final BinaryReader reader, final int init) {
        final int dibStart = (int) reader.getBaseStream().getPosition();

        final BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        infoHeader.read(reader);
        reader.getBaseStream().setPosition(dibStart);

        // The output is the 14-byte file header followed by exactly init bytes copied from the
        // reader.
        final byte[] bmpData = new byte[14 + init];

        final ImageStream bmsToReadStream = new ImageStream(bmpData);
        try {
            final BinaryWriter writer = new BinaryWriter(bmsToReadStream);
            final BitmapFileHeader fileHeader = new BitmapFileHeader();

            // Addition binds tighter than the mask, so the sum is masked. For example, init 1000
            // gives fileSize 1014.
            fileHeader.fileSize = 14 + init & 0xFFFFFFFFL;
            fileHeader.dataOffset = 54 + infoHeader.getSize() & 0xFFFFFFFFL;
            fileHeader.write(writer);
            // Flushing puts the file header bytes into bmpData before the raw read writes the rest
            // of the array directly.
            writer.flush();

            reader.read(bmpData, 14, init);

            return bmpData;
        } finally {
            bmsToReadStream.dispose();
        }
    }

    /**
     * Reads the info header and the getSize bytes that follow it, then copies init pixel bytes
     * found bitsOffset bytes after the DIB start. The result is a BMP with a file header, a
     * rewritten info header, those extra bytes and the pixels.
     */
    public static byte[] readDibAsBmp(final BinaryReader reader, int bitsOffset, int init) {
        final long dibStart = reader.getBaseStream().getPosition();

        final BitmapInfoHeader infoHeader = new BitmapInfoHeader();
        infoHeader.read(reader);
        final long remainingBytes = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // Rejects a negative size, or one larger than the bytes left in the stream, before any
        // allocation depends on it.
        if (infoHeader.getSize() < 0 || infoHeader.getSize() > remainingBytes) {
            throw new InvalidOperationException("Invalid bitmap header size.");
        }
        // The 40 is the space taken by the rewritten info header. With getSize 8 and init 100,
        // outputDatasize is 48, the buffer is 162 bytes and dataOffset is 62.
        final int outputDatasize = 40 + infoHeader.getSize();
        final byte[] bmpData = reader.readBytes(infoHeader.getSize());

        // bitsOffset is measured from the DIB start, not from the current position.
        reader.getBaseStream().setPosition(dibStart + bitsOffset);

        final byte[] bmsToReadData = new byte[14 + outputDatasize + init];

        final ImageStream bmsToReadStream = new ImageStream(bmsToReadData);
        try {
            final BinaryWriter writer = new BinaryWriter(bmsToReadStream);
            final BitmapFileHeader fileHeader = new BitmapFileHeader();

            fileHeader.fileSize = 14 + outputDatasize + init & 0xFFFFFFFFL;
            fileHeader.dataOffset = 14 + outputDatasize & 0xFFFFFFFFL;
            fileHeader.write(writer);

            infoHeader.write(writer);
            writer.write(bmpData);

            writer.flush();

            // The pixel bytes fill the tail after the headers and the copied extra bytes.
            reader.read(bmsToReadData, 14 + outputDatasize, init);

            return bmsToReadData;
        } finally {
            bmsToReadStream.dispose();
        }
    }

    public static byte[] buildBitmapFromPixels(int width, int height, int xRes, int yRes, int planes, int bpp, int stride, byte[] pixels) {
        // Only single-plane 1-bit data is supported, which matches the two-entry palette written
        // below.
        if (planes != 1) {
            throw new InvalidOperationException("Expected 1 plane only here.");
        }

        if (bpp != 1) {
            throw new InvalidOperationException("Expected 1 bit per pixel only here.");
        }

        // 62 is the 14-byte file header, the 40-byte info header and two 4-byte palette entries.
        // The pixel area holds every row padded to a multiple of 4 bytes.
        final int bitmapSize = 62 + CommonUtils.alignUp(stride, 4) * height;
        final byte[] bitmapData = new byte[bitmapSize];
        final ImageStream stream = new ImageStream(bitmapData);
        try {
            final BinaryWriter writer = new BinaryWriter(stream);

            final BitmapFileHeader fileHeader = new BitmapFileHeader();
            fileHeader.fileSize = bitmapSize & 0xFFFFFFFFL;
            fileHeader.dataOffset = 62L;
            fileHeader.write(writer);

            final BitmapInfoHeader infoHeader = new BitmapInfoHeader();
            infoHeader.width = width;
            infoHeader.height = height;
            infoHeader.planes = planes;
            infoHeader.bitCount = bpp;
            infoHeader.xPelsPerMeter = xRes;
            infoHeader.yPelsPerMeter = yRes;
            infoHeader.write(writer);

            // Writes palette.
            writer.writeInt32(0);
            // Palette index 0 is zero and index 1 is 0x00FFFFFF.
            writer.writeInt32(0x00FFFFFF);

            writer.flush();

            // With stride 3 and height 2, each row is padded to 4 bytes, paddingSize is 1 and the
            // file is 62 + 8 = 70 bytes.
            int paddingSize = CommonUtils.alignUp(stride, 4) - stride;
            int targetIndex = (int) fileHeader.dataOffset;
            // Rows are copied from last to first because a BMP with a positive height stores the
            // bottom row first. pixels must hold at least stride * height bytes, top row first.
            for (int y = height - 1; y >= 0; y--) {
                // Copies data.
                for (int x = 0; x < stride; x++) {
                    bitmapData[targetIndex] = pixels[y * stride + x];

                    targetIndex++;
                }

                // Write align byte.
                for (int j = 0; j < paddingSize; j++) {
                    bitmapData[targetIndex] = 0;

                    targetIndex++;
                }
            }
        } finally {
            stream.dispose();
        }

        return bitmapData;
    }

    /**
     * Retrieves information about the BMP image.
     *
     * @param image
     *        The image.
     * @return The bitmap data structure.
     */
    public static ImageInfo getBmpInfo(byte[] image) {
        final ImageStream str = new ImageStream(image);
        try {
            // Skips the 14-byte file header to reach the info header.
            str.setPosition(14L);
            final BinaryReader readers = new BinaryReader(str);
            final BitmapInfoHeader infoHeader = new BitmapInfoHeader();
            infoHeader.read(readers);

            // Height is made positive because a negative height marks a top-down bitmap.
            // Resolutions are stored per meter, so 3780 becomes about 96.01 dpi.
            return ImageInfo.create(infoHeader.width, MathHelper.abs(infoHeader.height), pixelsToInches(infoHeader.xPelsPerMeter), pixelsToInches(infoHeader.yPelsPerMeter));
        } finally {
            str.dispose();
        }
    }

    /**
     * Retrieves information about the GIF image.
     *
     * @param image
     *        The image.
     * @return The GIF information.
     */
    public static ImageInfo getGifInfo(byte[] image) {
        final ImageStream str = new ImageStream(image);
        try {
            // Offset 6 is just past the 6-byte signature and version, where width and then height
            // follow. Resolution is reported as 0, which renderAtDefaultDpi treats as unknown.
            str.setPosition(6L);
            final BinaryReader readers = new BinaryReader(str);
            return ImageInfo.create(readers.readUInt16(), readers.readUInt16(), 0.0, 0.0);
        } finally {
            str.dispose();
        }
    }

    /**
     * Retrieves information about the PNG image.
     *
     * @param image
     *        The image.
     * @return {@link ImageInfo}
     */
    public static ImageInfo getPngInfo(byte[] image) {
        final ImageStream str = new ImageStream(image);
        try {
            final BigEndianReader readers = new BigEndianReader(str);
            // Skips the 8-byte signature so the loop starts at the first chunk's length field.
            str.setPosition(8L);
            int width = 0;
            int height = 0;

            double dpiX = 0;
            double dpiY = 0;
            boolean interesting = false;
            // The loop ends after a pHYs or IEND chunk, at the end of the data, or on a negative
            // length.
            while (!interesting && str.getPosition() < str.getLength()) {
                final long length = readers.readLong();
                if (length < 0) {
                    break;
                }
                final String token = StringHelper.fromChars(readers.readAsciiChars(4));

                final int tokenIndex = knownTokens.indexOf(token);
                switch (tokenIndex) {
                    case 11: // IHDR
                    {
                        width = readers.readInt();
                        height = readers.readInt();
                        // Seeks back over the 8 bytes just read, so the common skip below still
                        // lands on the next chunk.
                        str.seek(-8L, 1);
                        break;
                    }

                    case 12: // pHYs
                    {
                        final int x, y;
                        x = (int) readers.readLong();
                        y = (int) readers.readLong();
                        short unit = (short) (readers.readByte() & 0xff);
                        // Only unit 1 (per meter) is converted to dpi. Other units leave the
                        // resolution at 0.
                        if (unit == 1) {
                            dpiX = pixelsToInches(x);
                            dpiY = pixelsToInches(y);
                        }

                        // The 9 bytes read here are not rewound, but setting the flag ends the
                        // loop, so the position after the skip is never used.
                        interesting = true;
                        break;
                    }

                    case 13: // IEND
                    {
                        interesting = true;
                        break;
                    }
                }
                // Skips the chunk data plus its 4-byte CRC.
                str.seek(length + 4L, 1);
            }

            // Without a pHYs chunk both resolutions stay 0.
            return ImageInfo.create(width, height, dpiX, dpiY);
        } finally {
            str.dispose();
        }
    }

    /**
     * Retrieves information about the JPEG image.
     *
     * @param image
     *        The image.
     * @return information about JPEG image.
     */
    public static ImageInfo getJpegInfo(byte[] image) {
        final ImageStream str = new ImageStream(image);
        try {
            final BigEndianReader readers = new BigEndianReader(str);
            // Skips the first marker word.
            readers.readUInt16();
            int marker = readers.readUInt16();
            // dpi stays zero unless an APP0 or APP1 segment supplies a value.
            FloatPoint dpi = FloatPoint.ZERO.copy();
            // Skip segments until a start-of-frame marker is reached.
            for (; (marker & 0xfff0) != 0xffc0 || marker == 0xffc4 || marker == 0xffcc; marker = readers.readUInt16()) {
                // The loop runs until a marker in FFC0 to FFCF other than FFC4 and FFCC is found.
                // The one-element array lets readJpegSegment replace dpi.
                FloatPoint[] dpiRef = {dpi};
                boolean handled = readJpegSegment(marker, readers, dpiRef);
                dpiRef[0].copyTo(dpi);
                // An unhandled segment is skipped using its length, which counts its own 2 bytes,
                // hence the minus 2.
                if (!handled) {
                    str.seek(readers.readUInt16() - 2L, 1);
                }
            }

            // At the frame marker, skips the 2-byte length and 1-byte precision. Height comes
            // before width.
            str.seek(3L, 1);
            final int h, w;
            h = readers.readUInt16();
            w = readers.readUInt16();
            return ImageInfo.create(w, h, dpi.getX(), dpi.getY());
        } finally {
            str.dispose();
        }
    }

    private static boolean readJpegSegment(int marker, final BigEndianReader readers, final FloatPoint[] point) {
        // Returns true only for APP0 and APP1, and those readers move past the whole segment
        // themselves.
        if (marker == 0xffe0) {
            readJfif(readers, point);
            return true;
        }

        if (marker == 0xffe1) {
            readExif(readers, point);
            return true;
        }

        return false;
    }

    private static void readJfif(final BigEndianReader readers, final FloatPoint[] point) {
        int dataSize = readers.readUInt16();

        // Skips 7 bytes after the length to reach the units byte and the two density words.
        readers.getBaseStream().seek(7L, 1);
        short colorSpace = (short) (readers.readByte() & 0xff);
        int xRes = readers.readUInt16();
        int yRes = readers.readUInt16();
        // Unit 1 is used as is. Unit 2 is per centimeter, so 28 becomes 71.12. Any other unit
        // leaves the point unchanged.
        switch (colorSpace) {
            case 1: {
                point[0] = new FloatPoint(xRes, yRes);
                break;
            }

            case 2: {
                point[0] = new FloatPoint((float) (xRes * 2.54), (float) (yRes * 2.54));
                break;
            }
        }

        // 14 bytes of the segment have been consumed so far (2 + 7 + 1 + 2 + 2), so this lands
        // just after the segment.
        readers.getBaseStream().seek(dataSize - 14L, 1);
    }

    private static void readExif(final BigEndianReader readers, final FloatPoint[] flPoint) {
        // The start is taken before the length word because the length counts itself. start +
        // dataSize is then the next marker, however far ExifReader read.
        final long exifSectionStart = readers.getBaseStream().getPosition();
        final int dataSize = readers.readUInt16();
        String readChunk = StringHelper.fromChars(readers.readAsciiChars(6));
        if (StringHelper.startsWith(readChunk, "Exif")) {
            final ExifReader exifReader = new ExifReader(readers);
            // A value replaces the point only when both resolutions are positive.
            if (exifReader.getDpiX() > 0.0 && exifReader.getDpiY() > 0.0) {
                flPoint[0] = new FloatPoint((float) exifReader.getDpiX(), (float) exifReader.getDpiY());
            }
        }

        readers.getBaseStream().setPosition(exifSectionStart + dataSize);
    }

    /**
     * Retrieves information about the TIFF image.
     *
     * @param image
     *        The image.
     * @return The TIFF information.
     */
    public static ImageInfo getTiffInfo(byte[] image) {
        final ExifReader exifReader = new ExifReader(image);

        return ImageInfo.create(exifReader.getWidth(), exifReader.getHeight(), exifReader.getDpiX(), exifReader.getDpiY());
    }

    /**
     * Retrieves information about the WMF image.
     *
     * @param image
     *        The image.
     * @return {@link ImageInfo}
     */
    public static ImageInfo getWmfInfo(byte[] image) {
        // Plain WMF goes straight to ImageSource. Placeable WMF first tries the bounds and dpi in
        // its header.
        if (isWmf(image)) {
            return getWmfInfoFallback(image);
        } else if (isPlaceableWmf(image)) {
            final ImageStream str = new ImageStream(image);
            try {
                BinaryReader reader = new BinaryReader(str);
                PlaceableWmfReader bounds = new PlaceableWmfReader();
                bounds.read(reader);
                RectangleF rect = bounds.getBounds();
                ImageInfo nfo = ImageInfo.create((int) rect.getX(), (int) rect.getY(),
                    (int) rect.getWidth(), (int) rect.getHeight(),
                    (double) bounds.getDpi(), (double) bounds.getDpi());
                // A positive width or height is enough to accept the header values. When both are
                // non-positive, the fallback is used.
                if (nfo.getWidth() > 0 || nfo.getHeight() > 0) {
                    return nfo;
                } else {
                    return getWmfInfoFallback(image);
                }
            } finally {
                str.dispose();
            }
        } else {
            // Non-WMF data throws instead of returning a placeholder.
            throw new InvalidOperationException("Unexpected image type.");
        }
    }

    private static ImageInfo getWmfInfoFallback(byte[] src) {
        ImageSource is = new ImageSource(src);
        // Width and height are truncated to int.
        return ImageInfo.create((int) is.getSize().getWidth(), (int) is.getSize().getHeight(), is.getDpiX(), is.getDpiY());
    }

    /**
     * Retrieves information about the EMF image.
     *
     * @param image
     *        The image.
     * @return {@link ImageInfo}
     */
    public static ImageInfo getEmfInfo(byte[] image) {
        final ImageStream str = new ImageStream(image);
        try {
            BinaryReader reader = new BinaryReader(str);
            MetafileHeaderReader emf = new MetafileHeaderReader();
            emf.read(reader);

            final RectI bounds = emf.getBounds();
            // Bounds and resolution come from the EMF header reader.
            return ImageInfo.create(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), emf.getDpiX(), emf.getDpiY());
        } finally {
            str.dispose();
        }
    }

    /**
     * Retrieves information about the PICT image.
     *
     * @param image
     *        The image.
     * @return {@link ImageInfo}
     */
    public static ImageInfo getPcxInfo(byte[] image) {
        final ImageStream sourceStream = new ImageStream(image);
        try {
            final BinaryReader reader = new BinaryReader(sourceStream);
            int top, left, right, bottom;
            // PICT header words are big-endian, so each is byte-swapped. The resolution values are
            // derived from the frame extents through NumberUtils.inchesFromPixels.
            reader.readUInt16(); // PictSize (low end)
            top = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            left = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            bottom = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            right = BitUtils.reverseUnsignedShortBytes(reader.readUInt16());
            return ImageInfo.create(left, top, right, bottom, NumberUtils.inchesFromPixels((double) (right - left)), NumberUtils.inchesFromPixels((double) (bottom - top)));
        } finally {
            sourceStream.dispose();
        }
    }

    /**
     * Prepends a placeable header built from info's left, top, right, bottom and dpiX, then
     * appends the metafile bits unchanged.
     */
    public static byte[] wrapAsPlaceableWmf(byte[] metafileBits, ImageInfo info) {
        final ImageStream ms = new ImageStream();
        try {
            final BinaryWriter bw = new BinaryWriter(ms, CodePageEncoding.getDefaultEncoding());
            // The checksum is the XOR of the values written before it. Zero fields leave it
            // unchanged.
            int checksum = 0;

            bw.write(0xcdd7);
            checksum ^= 0xcdd7;
            bw.write(0x9ac6);
            checksum ^= 0x9ac6;

            // Reserved.
            bw.write((short) 0);

            // Left.
            bw.write((short) info.getLeft());
            checksum ^= info.getLeft();

            // Top.
            bw.write((short) info.getTop());
            checksum ^= info.getTop();

            // Right.
            bw.write((short) info.getRight());
            checksum ^= info.getRight();

            // Bottom.
            bw.write((short) info.getBottom());
            checksum ^= info.getBottom();

            // Dpi.
            bw.write((short) (int) info.getDpiX());
            // Only dpiX is written and included in the checksum, truncated to int.
            checksum ^= (int) info.getDpiX();

            // Two zero words come before the checksum.
            bw.write((short) 0);
            bw.write((short) 0);
            bw.write(checksum);

            bw.write(metafileBits);

            return ms.toArray();
        } finally {
            ms.dispose();
        }
    }

    public static byte[] stripPlaceableHeader(byte[] data) {
        if (isPlaceableWmf(data)) {
            // A placeable header is 22 bytes. Data that is not placeable is returned as the same
            // array.
            int placeableHeaderSize = 22;
            byte[] result = new byte[data.length - placeableHeaderSize];
            System.arraycopy(data, placeableHeaderSize, result, 0, result.length);
            return result;
        }

        return data;
    }

    // Embeds the DIB of a BMP file into a WMF that stretch-blits it.
    public static byte[] wrapAsBmpIcon(byte[] dib) {
        // read infoheader out, so we get a handle on data size
        ImageStream innerStream = new ImageStream(dib);
        // The input is read as a whole BMP file: a file header, then an info header.
        BinaryReader innerReader = new BinaryReader(innerStream);
        BitmapFileHeader bmpInner = new BitmapFileHeader();
        bmpInner.read(innerReader);
        BitmapInfoHeader infoH = new BitmapInfoHeader();
        infoH.read(innerReader);

        // Moves back 40 bytes to the start of the info header, so the copy below takes the info
        // header and everything after it.
        innerStream.seek(-40L, 1);

        // A 1014-byte input gives 1000 DIB bytes, and imageSizeInWords is (1000 + 26 + 1) / 2 =
        // 513. The 26 covers the record fields written before the DIB, and the +1 rounds up.
        byte[] dibIcon = new byte[dib.length - 14];
        innerStream.read(dibIcon, 0, dibIcon.length);

        // Size in 16-bit words.
        int imageSizeInWords = (dibIcon.length + 26 + 1) / 2;

        ImageStream teststream = new ImageStream();
        BinaryWriter sw = new BinaryWriter(teststream);
        // Metafile header.
        sw.write(1);
        sw.write(9);
        sw.write(0x0300);
        // The total size in words is the image record plus 30 words for the header and the first
        // five records (9 + 4 + 5 + 5 + 3 + 4), plus 4 and 3 for the last two records.
        sw.write(imageSizeInWords + 30 + 4 + 3 & 0xFFFFFFFFL);
        sw.write(0);
        // The largest-record field holds the image record, since it is the biggest.
        sw.write(imageSizeInWords & 0xFFFFFFFFL);
        sw.write(0);

        // Records: size in words, function, parameters.
        sw.write(4L);
        sw.write(0x0103);
        sw.write(8);

        sw.write(5L);
        sw.write(0x020b);
        sw.write(0);
        sw.write(0);

        sw.write(5L);
        sw.write(0x020c);
        // The extent is one larger than the bitmap in each direction.
        sw.write(infoH.height + 1);
        sw.write(infoH.width + 1);

        sw.write(3L);
        sw.write(0x1e);

        sw.write(4L);
        sw.write(0x0107);
        sw.write(4);

        sw.write(imageSizeInWords & 0xFFFFFFFFL);
        sw.write(0x0b41);
        sw.write(0x00CC0020L); // ROP; 0xCC0020 = SrcCopy
        sw.write(infoH.height);
        sw.write(infoH.width);
        sw.write(0);
        sw.write(0);
        sw.write(infoH.height);
        sw.write(infoH.width);
        sw.write(0);
        sw.write(0);

        sw.write(dibIcon);
        // The odd-length pad keeps the record a whole number of 16-bit words, matching the
        // rounded-up count.
        if (CommonUtils.isOdd(dibIcon.length)) {
            sw.write((byte) 0); // pad to an even length
        }

        sw.write(4L);
        sw.write(0x0127);
        sw.write(0xffff);
        // The final 3-word record with function 0 ends the metafile.
        sw.write(3L);
        sw.write(0x00);
        sw.flush();

        return teststream.toArray();
    }

    // Builds a WMF that only sets the window origin and extent.
    public static byte[] createBlankWmf(int height, int width) {
        // Same header layout as wrapAsBmpIcon. The total of 26 words is 9 for the header plus
        // records of 4, 5, 5 and 3, and 5 is the largest record.
        ImageStream stream = new ImageStream();
        BinaryWriter writer = new BinaryWriter(stream);
        writer.write(1);
        writer.write(9);
        writer.write(768);
        writer.write(26L);
        writer.write(0);
        writer.write(5L);
        writer.write(0);

        writer.write(4L);
        writer.write(259);
        writer.write(8);

        writer.write(5L);
        writer.write(523);
        writer.write(0);
        writer.write(0);

        writer.write(5L);
        writer.write(524);
        // Height is written before width, as the parameter order suggests, each one larger than
        // requested.
        writer.write(height + 1);
        writer.write(width + 1);

        writer.write(3L);
        writer.write(0);
        writer.flush();
        return stream.toArray();
    }

    public static byte[] renderAtDefaultDpi(final byte[] image) {
        // A resolution of 0 means unknown. A single known value is copied to the other axis, and
        // when both are 0, DEFAULT_DPI is used.
        final ImageInfo imageInfo = getImageInfo(image);
        SizeF baseRender = new SizeF((float) imageInfo.getDpiX(), (float) imageInfo.getDpiY());
        // if only one resolution is known, use it for both
        if (baseRender.getHeight() == 0.0F && baseRender.getWidth() != 0.0F) {
            baseRender = new SizeF(baseRender.getWidth(), baseRender.getWidth());
        } else if (baseRender.getHeight() != 0.0F && baseRender.getWidth() == 0.0F) {
            baseRender = new SizeF(baseRender.getHeight(), baseRender.getHeight());
        } else if (baseRender.getHeight() == 0.0F && baseRender.getWidth() == 0.0F) {
            baseRender = new SizeF(DEFAULT_DPI, DEFAULT_DPI);
        }
        // The resolution pair is passed as desiredSize, which rasterizeToSize divides into the
        // render dpi.
        return rasterizeToSize(image, baseRender);
    }

    public static byte[] rasterizeToSize(final byte[] image, SizeF desiredSize) {
        final RasterImage img = RasterImage.openStream(new ImageStream(image));
        try {
            int dpi = MAX_RENDER_DPI;
            int desiredSizeX;
            int desiredSizeY;
            // Halve the resolution until the bitmap fits the pixel limit.
            while (true) {
                // The scale is the render dpi over the source dpi. A 100 by 100 image at 72 dpi
                // scales by about 4.17 to 416 by 416.
                float scaleY = dpi / desiredSize.getHeight();
                float scaleX = dpi / desiredSize.getWidth();
                desiredSizeX = (int) (img.getSize().getWidth() * scaleX);
                desiredSizeY = (int) (img.getSize().getHeight() * scaleY);
                if (!exceedsPixelLimit(desiredSizeX, desiredSizeY)) {
                    break;
                }

                // Integer halving goes 300, 150, 75, 37 and so on until the pixel count fits.
                dpi /= 2;
            }

            final Bitmap b = new Bitmap(desiredSizeX, desiredSizeY);
            byte[] result;
            try {
                // The bitmap is tagged with the dpi actually used, not the requested one.
                b.setResolution(dpi, dpi);
                final GraphicsContext ig = createRenderer(b);
                try {
                    ig.setAntialiasMode(7);
                    ig.drawImage(img, 0, 0);
                } finally {
                    ig.dispose();
                }

                final ImageStream memStream = new ImageStream();
                try {
                    // The result is always PNG-encoded, whatever the input format.
                    b.writeToStream(memStream, ImageFormat2.png());
                    result = CommonUtils.toByteArray(memStream);
                } finally {
                    memStream.dispose();
                }
            } finally {
                b.dispose();
            }

            return result;
        } finally {
            if (img != null) {
                img.dispose();
            }
        }
    }

    public static GraphicsContext createRenderer(final RasterImage image) {
        return GraphicsContext.create(image);
    }

    public static boolean exceedsPixelLimit(final int currentPixelsCount, final int maxPixelsCount) {
        // Multiplies the two arguments as long so large sizes cannot overflow int. The limit is 20
        // * 1024 * 1024. For example, 5000 by 5000 (25,000,000) exceeds it.
        return (long) currentPixelsCount * maxPixelsCount > 20971520L;
    }

    static double pixelsToInches(int pixels) {
        // Converts a per-meter value to per-inch: 3780 gives about 96.01.
        return (pixels / INCHES_PER_METER);
    }

    static int inchesToPixels(double inches) {
        // The inverse truncates: 96 gives 3779.
        return (int) (inches * INCHES_PER_METER);
    }

    /**
     * A private constructor prevents instances, since all members are static.
     */
    private ImageFormatHelper() {
    }
}
