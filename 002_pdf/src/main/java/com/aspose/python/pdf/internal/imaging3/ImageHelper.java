package com.aspose.python.pdf.internal.imaging3;

import com.aspose.python.pdf.internal.units.Bits;
import com.aspose.python.pdf.internal.units.ByteStreamReader;
import com.aspose.python.pdf.internal.units.CommonUtils;
import com.aspose.python.pdf.internal.units.UnitConverter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;

/**
 * Heuristic management of Image as binary information
 * allows to express image's Info, Format, DPI, etc.
 */
public class ImageHelper {
    /**
     * Used when an image carries no resolution on either axis.
     */
    public static final float defaultDpi = 96f;
    /**
     * The starting target resolution for rasterizing, halved while the result has too many pixels.
     */
    public static final int renderDpi = 300;
    private static final double inchesPerMeter = 39.37007874015748;
    /**
     * Switch cases in getTypeFromExtension and readPngInfo use these indices: 0-10 are extensions
     * and 11-13 are PNG chunk types.
     */
    private static final NameTable formatLookup = new NameTable("bmp", "emf", "jpg", "jpeg", "png", "wmf", "pict", "pct", "gif", "tif", "tiff", "IHDR", "pHYs", "IEND");

    public static int getImageType(byte[] data) {
        if (data == null || data.length == 0) {
            return 0;
        }

        // The signature checks read past the end of short input. Any such failure is reported as
        // type 0 here instead of being thrown.
        try {
            // Order matters: the JPEG and GIF checks look at only 2 and 3 bytes, so any input an
            // earlier check accepts is classified by that check first.
            if (isWmfHeader(data)) {
                return 2; // WMF
            }

            if (isPlaceableWmf(data)) {
                return 2; // WMF
            }

            if (isEmf(data)) {
                return 1; // EMF
            }

            if (isJpeg(data)) {
                return 4; // JPEG
            }

            if (isPng(data)) {
                return 5; // PNG
            }

            if (isBmp(data)) {
                return 6; // BMP
            }

            if (isPict(data)) {
                return 3; // PICT
            }

            if (isGif(data)) {
                return 7; // GIF
            }

            if (isTiffHeader(data)) {
                return 8; // TIFF
            }

            return 0;
        } catch (RuntimeException ignored) {
            return 0;
        }
    }

    public static String getExtension(int imageType) {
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
        }

        // Type 0 (unknown) has no extension and ends up here.
        throw new CharacterException("Cannot convert image type to string.");
    }

    public static int getTypeFromExtension(String fileName) {
        String extension = Path2.getExtension(fileName);
        if (!CommonUtils.isNotEmpty(extension)) {
            return 0;
        }

        // Drops the leading dot and lowercases. The case labels are the indices in formatLookup,
        // so its order must not change.
        switch (formatLookup.indexOf(StringHelper.toLowerCase(StringHelper.substring(extension, 1)))) {
            case 0:
                return 6;
            case 1:
                return 1;
            case 2:
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 2;
            case 6:
            case 7:
                return 3;
            case 8:
                return 7;
            case 9:
            case 10:
                return 8;
            default:
                return 0;
        }
    }

    public static ImageInfo getImageInfo(byte[] data) {
        int imageType = getImageType(data);
        return readImageInfo(data, imageType);
    }

    public static ImageInfo readImageInfo(byte[] data, int imageType) {
        switch (imageType) {
            case 3: // PICT
                return readPictInfo(data);
            case 4: // JPEG
                return readJpegInfo(data);
            case 5: // PNG
                return readPngInfo(data);
            case 6: // BMP
                return readBmpInfo(data);
            case 7: // GIF
                return readGifInfo(data);
            case 8: // TIFF
                return readTiffInfo(data);
            default:
                // EMF, WMF and unrecognised data get a placeholder of 100 x 100 at 96 DPI.
                return ImageInfo.of(100, 100, 96.0, 96.0);
        }
    }

    /**
     * Determines whether stream with specified data represents a TIFF image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a TIFF image; otherwise, <c>false</c>.
     */
    public static boolean isTiffHeader(byte[] data) {
        return TiffReader.isTiffHeader(data);
    }

    /**
     * Determines whether stream with specified data represents a JFIF (JPEG) image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a JFIF (JPEG) image; otherwise, <c>false</c>.
     */
    public static boolean isJpeg(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            // The JPEG start-of-image bytes FF D8, read as a little-endian word.
            long magic = new BinaryReader(stream).readUInt16() & 0xFFFFL;

            if (magic != 0xD8FF) {
                return false;
            }

            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a PNG image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a PNG image; otherwise, <c>false</c>.
     */
    public static boolean isPng(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            long temp;
            {
                {
                    // The 8-byte PNG signature, checked as two little-endian 32-bit words.
                    temp = bin.readUInt32() & 0xFFFFFFFFL;
                }
            }

            if (temp != 0x474e5089L) {
                return false;
            }

            {
                {
                    temp = bin.readUInt32() & 0xFFFFFFFFL;
                }
            }

            if (temp != 0xa1a0a0dL) {
                return false;
            }

            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a BMP image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a BMP image; otherwise, <c>false</c>.
     */
    public static boolean isBmp(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            // MAGIC
            {
                {
                    long temp = bin.readUInt16() & 0xFFFFL;
                    if (temp != 0x4d42) {
                        // 'BM'
                        // not BMP format
                        return false;
                    }
                }
            }

            long fileLength = bin.readUInt32();

            // skip reserved bytes
            bin.readUInt32();

            long dataStartPos = bin.readUInt32();

            // A zero file length counts as unset. Only a non-zero one limits the data offset.
            if ((fileLength & 0xFFFFFFFFL) != 0L) {
                // if fileLength set, dataStartPos can not be greater than fileLength
                if ((dataStartPos & 0xFFFFFFFFL) > (fileLength & 0xFFFFFFFFL)) {
                    return false;
                }
            }

            long targetDestLoc = 12L;
            long infosize = 16L;

            long headerSize = bin.readUInt32();
            // A 12-byte core header stores width and height as two 16-bit values, read here as one
            // 32-bit value. Larger headers use two 32-bit values, so either way the next field is
            // the plane count.
            boolean isCoreHeader = headerSize == 12L;

            // any header other than the core one must be at least 16 bytes long
            if (!isCoreHeader && (headerSize & 0xFFFFFFFFL) < (infosize & 0xFFFFFFFFL)) {
                return false;
            }

            if (isCoreHeader) {
                bin.readUInt32(); // not needed
            } else {
                bin.readInt32(); // not needed
                bin.readInt32(); // not needed
            }

            {
                long tempPlanes = bin.readUInt16() & 0xFFFFL;
                // A BMP must have exactly one plane and a standard bit depth, which narrows the
                // 2-byte 'BM' match.
                if ((tempPlanes & 0xFFFFFFFFL) != 0x001) // planes
                {
                    return false;
                }
            }

            {
                long tempBitCount = bin.readUInt16() & 0xFFFFL;
                if ((tempBitCount & 0xFFFFFFFFL) != 1 && (tempBitCount & 0xFFFFFFFFL) != 4 &&
                        (tempBitCount & 0xFFFFFFFFL) != 8 && (tempBitCount & 0xFFFFFFFFL) != 16 &&
                        (tempBitCount & 0xFFFFFFFFL) != 24 && (tempBitCount & 0xFFFFFFFFL) != 32) //bitcount
                {
                    return false;
                }
            }

        } finally {
            if (stream != null)
                stream.dispose();
        }
        // Reached only when every field check has passed.
        return true;
    }

    /**
     * Determines whether stream with specified data represents a GIF image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a GIF image; otherwise, <c>false</c>.
     */
    public static boolean isGif(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            // Only the low three bytes ("GIF") are compared, so both the 87a and 89a versions
            // match.
            return (new BinaryReader(stream).readInt32() & 0xFFFFFF) == 0x464947;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a PICT image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a PICT(macpict) image; otherwise, <c>false</c>.
     */
    public static boolean isPict(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            // read unused
            bin.readUInt16();
            bin.readUInt16();
            bin.readUInt16();
            bin.readUInt16();
            bin.readUInt16();

            // Skips the 10-byte size and frame words. PICT is big-endian, so the version opcode is
            // byte-swapped. 0x0011 must be followed by 0x02FF to count.
            int temp = Bits.reverseUnsignedShortBytes(bin.readUInt16()) & 0xFFFF;
            if (temp == 0x1101) {
                return true;
            }

            if (temp == 0x0011) {
                if ((Bits.reverseUnsignedShortBytes(bin.readUInt16()) & 0xFFFF) == 0x02FF) {
                    return true;
                }
            }

            return false;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified starting data is a header for device-independent-bitmap.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified starting data is a header for device-independent-bitmap; otherwise, <c>false</c>.
     */
    public static boolean isDibInfoHeader(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            long size;
            {
                {
                    // Only the low 16 bits of the header size are read. 40 is the size of a
                    // BITMAPINFOHEADER.
                    size = new BinaryReader(stream).readUInt16() & 0xFFFFL;
                }
            }

            if ((size & 0xFFFFFFFFL) != 40L) {
                return false;
            }

            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a WMF image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a WMF image; otherwise, <c>false</c>.
     */
    public static boolean isWmfHeader(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            short type = bin.readInt16();
            // Type 0 or 1, header size 9 words, and zero in the last field. These narrow a check
            // that has no magic number.
            if (type != 0 && type != 1) {
                return false; //Type
            }

            if (bin.readInt16() != 0x9) {
                return false; //HeaderSize
            }

            bin.readInt16(); //Version
            bin.readInt32(); //Size
            bin.readInt16(); //NumberOfObjects
            bin.readInt32(); //MaxRecord

            if (bin.readInt16() != 0) {
                return false; //Reserved
            }
            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a Placeable WMF image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a Placeable WMF image; otherwise, <c>false</c>.
     */
    public static boolean isPlaceableWmf(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            {
                {
                    long temp = bin.readUInt32() & 0xFFFFFFFFL;
                    // The placeable WMF key, followed by a zero handle word.
                    if (temp != 0x9ac6cdd7L) {
                        return false;
                    }
                }
            }

            if (bin.readInt16() != 0) {
                return false;
            }
            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether stream with specified data represents a WMF(Placeable) image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a WMF image; otherwise, <c>false</c>.
     */
    public static boolean isWmf(byte[] data) {
        return isWmfHeader(data) || isPlaceableWmf(data);
    }

    /**
     * Determines whether stream with specified data represents a EMF image.
     *
     * @param data The data.
     * @return <c>true</c> if stream with specified data represents a EMF image; otherwise, <c>false</c>.
     */
    public static boolean isEmf(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            BinaryReader bin = new BinaryReader(stream);
            {
                {
                    long rectType = bin.readUInt32() & 0xFFFFFFFFL;
                    if (rectType != 1 /* EMR_HEADER */) {
                        return false;
                    }
                }
            }
            // skip 36 more bytes to check " EMF"
            bin.getBaseStream().setPosition(4 * 10);
            {
                {
                    long signature = bin.readUInt32() & 0xFFFFFFFFL;
                    if (signature != 0x464D4520L) {
                        return false;
                    }
                }
            }

            return true;
        } finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Determines whether image type is vector image type.
     *
     * @param imageType Type of the image.
     * @return <c>true</c> if image type is vector image type; otherwise, <c>false</c>.
     */
    public static boolean isVectorType(int imageType) {
        // Only EMF (1) and WMF (2) count as vector types.
        return imageType == 2 || imageType == 1;
    }

    /**
     * Determines whether image is vector image.
     *
     * @param data The data.
     * @return <c>true</c> if image is vector image; otherwise, <c>false</c>.
     */
    public static boolean isVectorImage(byte[] data) {
        return isVectorType(getImageType(data));
    }

    /**
     * Read from Bitmap-Info-Header to the stream's end.
     *
     * @param bin  The bin.
     * @param size The size.
     */
    public static byte[] readBmpData(BinaryReader bin, int size) {
        int initialPos = (int) bin.getBaseStream().getPosition();
        // The size is checked against the bytes left from the current position before the buffer
        // is allocated, so a bad size fails here and not partway through the copy.
        if (size < 0 || size > bin.getBaseStream().getLength() - initialPos) {
            throw new CharacterException("Invalid bitmap data size.");
        }

        // Read the info header
        DibInfoHeader infoHeader = new DibInfoHeader();
        infoHeader.read(bin);

        //Reset stream pos
        bin.getBaseStream().setPosition(initialPos);

        //Add file header (14 bytes) to data and read
        byte[] data = new byte[14 + size];

        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            BitmapFileHeader fh = new BitmapFileHeader();
            fh.fileSize = (14 + size) & 0xFFFFFFFFL;
            // A 40-byte info header is assumed here: 14 + 40 + color table. An 8-byte table gives
            // 62, the offset createMonochromeBmp uses.
            fh.dataOffset = (54 + infoHeader.getColorTableSize()) & 0xFFFFFFFFL;
            fh.write(writer);
            writer.flush();
            bin.read(data, 14, size);
        } finally {
            if (ms != null)
                ms.dispose();
        }
        return data;
    }

    /**
     * Read from Bitmap-Info-Header to to the stream's end. Extract images from 0 to offset into the resulted array.
     *
     * @param bin    The bin.
     * @param xor    The location of xor value.
     * @param andLen The and length.
     */
    public static byte[] readBmpWithOffset(BinaryReader bin, int xor, int andLen) {
        int initialPos = (int) bin.getBaseStream().getPosition();

        // Read the info header
        DibInfoHeader infoHeader = new DibInfoHeader();
        infoHeader.read(bin);

        int colorTableSize = infoHeader.getColorTableSize();
        // Both lengths are checked against what the stream holds before any allocation. andLen is
        // measured from initialPos + xor, where the pixel data is read from.
        if (colorTableSize < 0 || colorTableSize > bin.getBaseStream().getLength() - bin.getBaseStream().getPosition()) {
            throw new CharacterException("Invalid bitmap color table size.");
        }
        if (andLen < 0 || andLen > bin.getBaseStream().getLength() - ((long) initialPos + xor)) {
            throw new CharacterException("Invalid bitmap data size.");
        }

        int headerSize = 40 + colorTableSize;

        // Read color table
        byte[] colorTable = bin.readBytes(infoHeader.getColorTableSize());

        //Expanded data array
        bin.getBaseStream().setPosition(initialPos + xor);
        byte[] data = new byte[14 + headerSize + andLen];

        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryWriter writer = new BinaryWriter(ms);
            BitmapFileHeader fh = new BitmapFileHeader();
            fh.fileSize = (14 + headerSize + andLen) & 0xFFFFFFFFL;
            fh.dataOffset = (14 + headerSize) & 0xFFFFFFFFL;
            fh.write(writer);

            //Write the BMP info header
            infoHeader.write(writer);
            writer.write(colorTable);
            writer.flush();
            bin.read(data, 14 + headerSize, andLen);
        } finally {
            if (ms != null)
                ms.dispose();
        }
        return data;
    }


    /**
     * Creates the blank icon.
     *
     * @param width  The width.
     * @param height The height.
     */
    public static byte[] createBlankIcon(int width, int height) {
        MemoryStream stream = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(stream);

        writer.write(1);
        writer.write(9); // HeaderSize
        writer.write(0x0300); // Version
        writer.write(0x001AL); // Size
        writer.write(0); // NumberOfObjects
        writer.write(0x0005L); // MaxRecord
        writer.write(0); // NumberOfMembers

        writer.write(0x0004L); // Record 1
        writer.write(0x0103);
        writer.write(0x0008);

        writer.write(0x0005L); // Record 2
        writer.write(0x020B);
        writer.write(0);
        writer.write(0);

        writer.write(0x0005L); // Record 3
        writer.write(0x020C);
        // Extents are masked to 16 bits, so widths over 65534 wrap.
        writer.write((width + 1) & 0xFFFF);
        writer.write((height + 1) & 0xFFFF);

        writer.write(0x0003L); // Record 4
        writer.write(0);
        writer.close();
        return stream.toArray();
    }

    /**
     * Creates the monochrome BMP.
     *
     * @param width        The width.
     * @param height       The height.
     * @param xPelsPerMeter The X-pels per meter.
     * @param yPelsPerMeter The Y-pels per meter.
     * @param planes       The planes.
     * @param bitCount     The bit count.
     * @param scanlength   The scanlength.
     * @param pixelData    The pixel data.
     */
    public static byte[] createMonochromeBmp(int width, int height, int xPelsPerMeter, int yPelsPerMeter, int planes, int bitCount, int scanlength, byte[] pixelData) {
        if (planes != 1) {
            throw new CharacterException("Expected 1 plane only here.");
        }

        if (bitCount != 1) {
            throw new CharacterException("Expected 1 bit per pixel only here.");
        }

        // Two 4-byte palette entries. The pixel data starts at 14 + 40 + 8 = 62.
        final int colorTableSize = 2 * 4;
        // file header (14) + info header (40) + color table
        int size = 14 + 40 + colorTableSize +
                CommonUtils.alignUp(scanlength, 4) * height;

        byte[] data = new byte[size];
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryWriter writer = new BinaryWriter(ms);

            BitmapFileHeader fh = new BitmapFileHeader();
            fh.fileSize = (size) & 0xFFFFFFFFL;
            fh.dataOffset = 62L;
            fh.write(writer);

            DibInfoHeader info = new DibInfoHeader();
            info.width = width;
            info.height = height;
            info.planes = planes & 0xFFFF;
            info.bitCount = bitCount & 0xFFFF;
            info.xPelsPerMeter = xPelsPerMeter;
            info.yPelsPerMeter = yPelsPerMeter;

            info.write(writer);

            // Add color table
            writer.writePaletteEntry(0);
            writer.writePaletteEntry(16777215);
            writer.flush();

            // Add data, bottom row first
            int bytesPerLine = CommonUtils.alignUp(scanlength, 4);
            int dataStartPos = (int) fh.dataOffset;
            for (int i = height - 1; i >= 0; i--) {
                for (int lineIndex = 0; lineIndex < scanlength; lineIndex++) {
                    data[dataStartPos++] = pixelData[i * scanlength + lineIndex];
                }

                // Extra filling
                for (int j = 0; j < bytesPerLine - scanlength; j++) {
                    data[dataStartPos++] = 0;
                }
            }
        } finally {
            if (ms != null)
                ms.dispose();
        }
        return data;
    }

    /**
     * Read GIF info.
     *
     * @param data The data.
     */
    public static ImageInfo readGifInfo(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            // The logical screen size follows the 6-byte signature and version, little-endian. GIF
            // carries no DPI, so 0 is returned.
            ms.setPosition(6); // skip GIF87a, GIF89a
            BinaryReader reader = new BinaryReader(ms);
            int Width = reader.readUInt16() & 0xFFFF;
            int Height = reader.readUInt16() & 0xFFFF;
            return ImageInfo.of(Width, Height, 0.0, 0.0);
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Read BMP info.
     *
     * @param data The data.
     */
    public static ImageInfo readBmpInfo(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            // skip File Header
            ms.setPosition(14);
            BinaryReader reader = new BinaryReader(ms);
            DibInfoHeader infoHeader = new DibInfoHeader();
            infoHeader.read(reader);
            // A negative height marks a top-down bitmap, so the absolute value is the row count.
            return ImageInfo.of(infoHeader.width, MathHelper.absoluteValue(infoHeader.height), pixelsPerMeterToDpi(infoHeader.xPelsPerMeter), pixelsPerMeterToDpi(infoHeader.yPelsPerMeter));
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Read PNG info.
     *
     * @param data The data.
     */
    public static ImageInfo readPngInfo(byte[] data) {
        final int pngMagicSize = 8;
        MemoryStream ms = new MemoryStream(data);
        try {
            ByteStreamReader reader = new ByteStreamReader(ms);
            ms.setPosition(pngMagicSize); // PNG Magic header
            int Width = 0, Height = 0;
            double resX = 0.0;
            double resY = 0.0;
            boolean shouldExit = false;
            // Without IHDR the size stays 0 x 0, and the scan stops at pHYs, IEND or end of data.
            while (!shouldExit && ms.getPosition() < ms.getLength()) {
                long chunkSize = reader.readUInt32();
                String chunkType = StringHelper.fromBytes(reader.readBytes(4));
                switch (formatLookup.indexOf(chunkType)) {
                    case 11:  // "IHDR"
                    {
                        Width = reader.readInt32();
                        Height = reader.readInt32();
                        // Steps back over width and height so the common skip below, chunk length
                        // plus 4 CRC bytes, lands on the next chunk header.
                        ms.seek(-8, 1); // compensate reading width and height
                    }
                    break;

                    case 12:  // "pHYs"
                    {
                        int ppuX = (int) reader.readUInt32();
                        int ppuY = (int) reader.readUInt32();
                        short unit = (short) (reader.readByte() & 0xFF);
                        // Unit 1 means pixels per metre. Any other unit leaves the resolution at
                        // 0, which later means "unknown".
                        if (unit == 1) {
                            resX = pixelsPerMeterToDpi(ppuX);
                            resY = pixelsPerMeterToDpi(ppuY);
                        }
                        // This chunk is not rewound, so the skip below overshoots by the 9 bytes
                        // read. That does no harm only because the loop ends here.
                        shouldExit = true; // have what is needed
                    }
                    break;

                    case 13:  // "IEND"
                    {
                        shouldExit = true;
                    }
                    break;
                }

                ms.seek((chunkSize & 0xFFFFFFFFL) + 4 & 0xFFFFFFFFL, 1); // 4 -> CRC
            }

            return ImageInfo.of(Width, Height, resX, resY);
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Read JPEG info.
     *
     * @param data The data.
     */
    public static ImageInfo readJpegInfo(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            ByteStreamReader reader = new ByteStreamReader(ms);

            reader.readUInt16(); // start of image
            int num = reader.readUInt16();

            PointF density = PointF.EMPTY.copy();

            // walk the segments until a start-of-frame marker; 0xFFC4 and 0xFFCC share that range
            for (; (num & 0xFFFF & 0xfff0) != 0xffc0 || (num & 0xFFFF) == 0xffc4 || (num & 0xFFFF) == 0xffcc; num = reader.readUInt16()) {
                if (ms.getPosition() >= ms.getLength()) {
                    throw new CharacterException("Unexpected end of JPEG data.");
                }
                PointF[] densityRef = {density};
                boolean handled = readJpegSegment(num, reader, densityRef);
                densityRef[0].cloneTo(density);
                // Handled segments leave the stream just past themselves. Others are skipped by
                // their length, which counts its own two bytes. That is why a length under 2 is
                // rejected, since it would seek backwards.
                if (!handled) {
                    int segmentLength = reader.readUInt16() & 0xFFFF;
                    if (segmentLength < 2) {
                        throw new CharacterException("Invalid JPEG segment length.");
                    }
                    ms.seek(segmentLength - 2, 1);
                }
            }

            final int segmentLengthSize = 2;
            final int precisionSize = 1;
            // The frame segment holds length (2), precision (1), then height and width, each 16
            // bits, in that order. The first value read is therefore the height, and the width
            // comes from the next read.
            ms.seek(segmentLengthSize + precisionSize, 1);
            int size = reader.readUInt16() & 0xFFFF;

            return ImageInfo.of(reader.readUInt16() & 0xFFFF, size, density.getX(), density.getY());
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Reads a JPEG segment that carries resolution data.
     *
     * @param delim      The delim.
     * @param reader     The reader.
     * @param resolution The resolution.
     * @return <c>true</c> if the segment was read; otherwise, <c>false</c>.
     */
    private static boolean readJpegSegment(int delim, ByteStreamReader reader, PointF[] resolution) {
        if (((delim & 0xFFFF) == 0xffe0)) {
            readJfifDensity(reader, resolution);
            return true;
        }

        if (((delim & 0xFFFF) == 0xffe1)) {
            readExifSize(reader, resolution);
            return true;
        }

        return false;
    }

    /**
     * Reads the JFIF density.
     *
     * @param reader     The reader.
     * @param resolution The resolution.
     */
    private static void readJfifDensity(ByteStreamReader reader, PointF[] resolution) {
        long startPos = reader.getBaseStream().getPosition(); // position of the segment length
        int markerEndPosition = reader.readUInt16();
        if ((markerEndPosition & 0xFFFF) < 2) {
            throw new CharacterException("Invalid JPEG segment length.");
        }

        final int identifierSize = 5;
        final int versionSize = 2;
        reader.getBaseStream().seek(identifierSize + versionSize, 1);

        short units = (short) (reader.readByte() & 0xFF);
        int densityX = reader.readUInt16();
        int densityY = reader.readUInt16();

        if ((units == 0x1)) // dpi
        {
            // Unit 1 is dots per inch. Unit 2 is dots per cm and is scaled by 2.54, so 118 becomes
            // 299.72. Unit 0 gives only an aspect ratio, so the resolution is left unchanged.
            resolution[0] = new PointF((densityX & 0xFFFF), (densityY & 0xFFFF));
        } else if ((units == 0x2)) // dpcm
        {
            final double centimetersPerInch = 2.54;
            resolution[0] = new PointF((float) ((densityX & 0xFFFF) * centimetersPerInch), (float) ((densityY & 0xFFFF) * centimetersPerInch));
        }

        // Always continues after the segment, using its declared length, however much of it was
        // read.
        reader.getBaseStream().setPosition(startPos + (markerEndPosition & 0xFFFF));
    }

    /**
     * Reads the resolution from an EXIF segment.
     *
     * @param reader The reader.
     * @param result The resolution.
     */
    private static void readExifSize(ByteStreamReader reader, PointF[] result) {
        final int exifHeaderSize = 6;
        long startPos = reader.getBaseStream().getPosition(); // position of the segment length

        int size = reader.readUInt16(); // segment length
        if ((size & 0xFFFF) < 2) {
            throw new CharacterException("Invalid JPEG segment length.");
        }

        if (StringHelper.equals(StringHelper.fromBytes(reader.readBytes(exifHeaderSize)), "Exif")) {
            TiffReader tiff = new TiffReader(reader);
            // Only a resolution positive on both axes replaces the current value.
            if (tiff.getXResolution() > 0.0 && tiff.getYResolution() > 0.0) {
                result[0] = new PointF((float) tiff.getXResolution(), (float) tiff.getYResolution());
            }
        }

        // Jump to the first byte after the segment
        reader.getBaseStream().setPosition(startPos + (size & 0xFFFF));
    }

    /**
     * Read TIFF info.
     *
     * @param data The data.
     */
    public static ImageInfo readTiffInfo(byte[] data) {
        TiffReader reader = new TiffReader(data);
        return ImageInfo.of(reader.getWidth(), reader.getHeight(), reader.getXResolution(), reader.getYResolution());
    }

    /**
     * Read PICT info.
     *
     * @param data The data.
     */
    public static ImageInfo readPictInfo(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        try {
            BinaryReader reader = new BinaryReader(ms);

            // skip the first word
            reader.readUInt16();

            // switch from bigendian to littleendian for the frame
            int top = Bits.reverseUnsignedShortBytes(reader.readUInt16()) & 0xFFFF;
            int left = Bits.reverseUnsignedShortBytes(reader.readUInt16()) & 0xFFFF;
            int bottom = Bits.reverseUnsignedShortBytes(reader.readUInt16()) & 0xFFFF;
            int right = Bits.reverseUnsignedShortBytes(reader.readUInt16()) & 0xFFFF;

            ImageInfo info = ImageInfo.of(left, top, right, bottom,
                    UnitConverter.pointsToEmu(right - left),
                    UnitConverter.pointsToEmu(bottom - top));
            return info;
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Add Placeable-WMF header to the original WMF binary data.
     *
     * @param data The WMF binary data.
     * @param info The image info.
     */
    public static byte[] writePlaceableWmf(byte[] data, ImageInfo info) {
        MemoryStream ms = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(ms, CodePageEncoding.getLittleEndianUnicode());

            // The checksum is the XOR of the header words written before it. Zero words are also
            // XORed, which leaves it unchanged. The whole header is 22 bytes, the size
            // stripWmfHeader removes.
            int checksum = 0;
            final int keyLow = 0xcdd7;
            final int keyHigh = 0x9ac6;

            // magic key
            writer.write(keyLow);
            checksum ^= keyLow;
            writer.write(keyHigh);
            checksum ^= keyHigh;
            writer.write((short) 0x0000);
            checksum ^= 0x0000;
            writer.write((short) info.getLeft());
            checksum ^= info.getLeft();
            writer.write((short) info.getTop());
            checksum ^= info.getTop();
            writer.write((short) info.getRight());
            checksum ^= info.getRight();
            writer.write((short) info.getBottom());
            checksum ^= info.getBottom();
            // The resolution is stored as units per inch, rounded to a 16-bit value.
            writer.write(TypeHelper.roundToShort(Double.valueOf(info.getDpiX()), 14));
            checksum ^= TypeHelper.roundToInt(info.getDpiX(), 14);
            writer.write((short) 0x0000); // reserved
            checksum ^= 0x0000;
            writer.write((short) 0x0000); // reserved
            writer.write((checksum ^ 0x0000) & 0xFFFF); // checksum
            writer.write(data);

            return ms.toArray();
        } finally {
            if (ms != null)
                ms.dispose();
        }
    }

    /**
     * Strip Placeable-WMF from the original binary data.
     *
     * @param data The Placeable-WMF binary data.
     * @return The raw WMF binary data.
     */
    public static byte[] stripWmfHeader(byte[] data) {
        if (isPlaceableWmf(data)) {
            // Placeable Wmf has header of 22 bytes
            int headerSize = 22;

            // Assumes the 22-byte header written by writePlaceableWmf.
            byte[] strippedData = new byte[data.length - headerSize];
            SystemArray.copyRange(SystemArray.wrap(data), headerSize, SystemArray.wrap(strippedData), 0, strippedData.length);
            return strippedData;
        }

        return data;
    }

    /**
     * Convert BMP to Icon.
     *
     * @param data The data.
     */
    public static byte[] convertToIcon(byte[] data) {
        MemoryStream ms = new MemoryStream(data);
        BinaryReader reader = new BinaryReader(ms);

        BitmapFileHeader fileHeader = new BitmapFileHeader();
        fileHeader.read(reader);

        DibInfoHeader infoHeader = new DibInfoHeader();
        infoHeader.read(reader);

        // back to the start of the info header
        ms.seek(-40L, 1);

        data = new byte[data.length - 14];
        ms.read(data, 0, data.length);

        // size of the bitmap record in words
        int ripDataCount = (data.length + 26 + 1) / 2;

        // Create the ripdata
        MemoryStream result = new MemoryStream();
        BinaryWriter writer = new BinaryWriter(result);

        writer.write(0x0001); /* Type */
        writer.write(0x0009); /* HeaderSize */
        writer.write(0x0300); /* Version */
        // The Size field counts 16-bit words: 9 for the header, 21 for records 1 to 5 (4+5+5+3+4),
        // the bitmap record, then 4 for RestoreDC and 3 for EOF. A 1000-byte DIB gives 30 + 513 +
        // 4 + 3 = 550 words.
        writer.write((30 + ripDataCount + 4 + 3) & 0xFFFFFFFFL); /* Size */
        writer.write(0x0000); /* NumberOfObjects */
        writer.write((ripDataCount) & 0xFFFFFFFFL); /* MaxRecord */
        writer.write(0x0000); /* NumberOfMembers */

        writer.write(0x00000004L); /* Record 1: Size */
        writer.write(0x0103); /* SetMapMode */
        writer.write(0x0008);

        writer.write(0x00000005L); /* Record 2: Size */
        writer.write(0x020B); /* SetWindowOrg */
        writer.write(0x0000);
        writer.write(0x0000);

        writer.write(0x00000005L); /* Record 3: Size */
        writer.write(0x020C); /* SetWindowExt */
        // SetWindowExt takes the height, then the width, each plus one and masked to 16 bits.
        writer.write((infoHeader.height + 1) & 0xFFFF);
        writer.write((infoHeader.width + 1) & 0xFFFF);

        writer.write(0x00000003L); /* Record 4: Size */
        writer.write(0x001E); /* SaveDC */

        writer.write(0x00000004L); /* Record 5: Size */
        writer.write(0x0107); /* SetStretchBltMode */
        writer.write(0x0004);

        writer.write((ripDataCount) & 0xFFFFFFFFL); /* Record 6: Size */
        writer.write(0x0B41); /* DibStretchBlt */
        // The raster operation SRCCOPY copies the source unchanged.
        writer.write(0x00CC0020L); /* raster operation */

        writer.write(infoHeader.height & 0xFFFF);
        writer.write(infoHeader.width & 0xFFFF);
        writer.write(0);
        writer.write(0);

        writer.write(infoHeader.height & 0xFFFF);
        writer.write(infoHeader.width & 0xFFFF);
        writer.write(0);
        writer.write(0);

        // the bitmap itself
        writer.write(data);

        // Records are measured in whole words, so an odd-length DIB gets one padding byte to match
        // the rounded-up ripDataCount.
        if (CommonUtils.isOdd(data.length)) {
            writer.write((byte) 0x00);
        }

        writer.write(0x00000004L); /* Record 7: Size */
        writer.write(0x0127); /* RestoreDC */
        writer.write(0xFFFF);

        writer.write(0x00000003L); /* Record 8: Size */
        writer.write(0x0000); /* EOF */
        writer.close();
        return result.toArray();
    }

    /**
     * Normalize DPI resolution.
     *
     * @param imageData The ImageData.
     */
    public static byte[] normalizeResolution(byte[] imageData) {
        ImageInfo imageInfo = getImageInfo(imageData);
        SizeF dpi = new SizeF((float) imageInfo.getDpiX(), (float) imageInfo.getDpiY());
        // check if resolution is fit for generating a raster image
        if (dpi.getWidth() == 0 && dpi.getHeight() != 0) {
            dpi = new SizeF(dpi.getHeight(), dpi.getHeight());
        } else if (dpi.getWidth() != 0 && dpi.getHeight() == 0) {
            dpi = new SizeF(dpi.getWidth(), dpi.getWidth());
        } else if (dpi.getWidth() == 0 && dpi.getHeight() == 0) {
            dpi = new SizeF(defaultDpi, defaultDpi);
        }

        return rasterizeImage(imageData, dpi.copy());
    }

    /**
     * Drawing image on a Canvas with Set Resolution as DPI
     *
     * @param rasterData The content of image.
     * @param DPI        The resolution.
     */
    public static byte[] rasterizeImage(byte[] rasterData, SizeF DPI) {
        MemoryStream stream = new MemoryStream(rasterData);
        RasterImage image = RasterImage.load(stream);
        try {
            int imgMaxResolutionImg = renderDpi;
            int width, height;

            // check and set max resolution imgMaxResolution to make the output image has an acceptable size
            do {
                // Scales the pixel size so the source DPI maps to imgMaxResolutionImg. A
                // 960-pixel-wide image at 96 DPI becomes 3000 pixels at 300. The limit is halved
                // (300, 150, 75, ...) until the pixel count fits. At 0 the scale and size become
                // 0, so the loop always ends. A zero DPI divides by zero, and normalizeResolution
                // avoids that.
                float xScale = imgMaxResolutionImg / DPI.getWidth();
                float yScale = imgMaxResolutionImg / DPI.getHeight();

                height = TypeHelper.roundToInt(image.getBounds().getHeight() * yScale, 13);
                width = TypeHelper.roundToInt(image.getBounds().getWidth() * xScale, 13);
                if (!exceedsPixelLimit(height, width)) {
                    break;
                }

                imgMaxResolutionImg /= 2;
            } while (true);

            BitmapImage bitmap = new BitmapImage(height, width);
            try {
                // Records the resolution actually used after any halving, so the physical size
                // stays the same.
                bitmap.setResolution(imgMaxResolutionImg, imgMaxResolutionImg);
                Graphics2 canvas = createCanvas(bitmap);
                try {
                    canvas.setAntiAlias(7);
                    canvas.drawImage(image, 0, 0);
                } finally {
                    if (canvas != null)
                        canvas.dispose();
                }

                MemoryStream output = new MemoryStream();
                try {
                    bitmap.saveTo(output, ImageFormat2.png());
                    return CommonUtils.toByteArray(output);
                } finally {
                    if (output != null)
                        output.dispose();
                }
            } finally {
                if (bitmap != null)
                    bitmap.dispose();
            }
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    /**
     * Create Graphics2.
     *
     * @param image The image to Create Graphics2.
     */
    public static Graphics2 createCanvas(RasterImage image) {
        return Graphics2.create(image);
    }

    /**
     * Checks whether the pixel count exceeds the rendering limit.
     *
     * @param imgHeight Height of image.
     * @param imgWidth  Width of image.
     */
    public static boolean exceedsPixelLimit(int imgHeight, int imgWidth) {
        int maxResolution = 4096 * 5 * 1024;
        // Multiplies in long so large dimensions cannot overflow int. The limit is 20,971,520
        // pixels, so 5000 x 5000 (25,000,000) exceeds it.
        long temp = (long) imgHeight * imgWidth;
        return temp > maxResolution;
    }

    /**
     * Convert pixels/meter (BMP format) to DPI (dots/inches).
     *
     * @param pixelsPerMeter The pixels per meter.
     */
    public static double pixelsPerMeterToDpi(int pixelsPerMeter) {
        // 3780 pixels per metre / 39.37 gives about 96.01 DPI.
        double dpi = pixelsPerMeter / inchesPerMeter;
        return dpi;
    }

    /**
     * Convert DPI (dots/inches) to pixels/meter (BMP format).
     *
     * @param DPI The DPI.
     */
    public static int dpiToPixelsPerMeter(double DPI) {
        // 96 DPI * 39.37 rounds to 3780 pixels per metre, the inverse of pixelsPerMeterToDpi.
        int pixelsPerMeter = TypeHelper.roundToInt(DPI * inchesPerMeter, 14);
        return pixelsPerMeter;
    }
}
