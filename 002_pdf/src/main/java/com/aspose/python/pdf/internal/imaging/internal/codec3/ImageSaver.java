/*
 * saveImage drives the encoding: it checks the colour type and bit depth, loads the region's ARGB
 * pixels, picks and checks the palette for indexed output, then writes the chunks in a fixed
 * order. Each chunk passes through writeChunk, which frames its data with a big-endian length and
 * a CRC-32. The pixels flow from encodeScanlines to encodePass, which turns each pixel into
 * samples with putPixel and putSample and filters each row with applyFilter. compress then
 * deflates the whole scanline buffer, and writeImageData cuts it into IDAT chunks. Every member is
 * static and keeps no state between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes a region of a raster image as a PNG file (PNG specification, second edition): the
 * signature, IHDR, PLTE and tRNS for indexed colour, pHYs for the options' resolution, tIME for the
 * modification time, iTXt for XMP, the zlib-compressed filtered scanlines (Adam7 when interlaced)
 * in IDAT, and IEND. The options give the colour type (0, 2, 3, 4, 6), the bit depth (1, 2, 4, 8 or
 * 16 as the colour type allows) and the filter type (0-4 for every row, 5 adaptive).
 */
public final class ImageSaver {
    /**
     * The fixed eight-byte PNG file signature; saveImage writes it before any chunk.
     */
    static final byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
    /**
     * Upper size of one IDAT chunk and also the deflate output buffer size; for example, 150000
     * bytes of zlib data become IDAT chunks of 65536, 65536 and 18928 bytes.
     */
    private static final int IDAT_CHUNK_SIZE = 65536;
    // Adam7 passes: starting column, starting row, column step, row step
    private static final int[][] ADAM7 = {
            {0, 0, 8, 8}, {4, 0, 8, 8}, {0, 4, 4, 8}, {2, 0, 4, 4}, {0, 2, 2, 4}, {1, 0, 2, 2}, {0, 1, 1, 2}};

    /**
     * Only static members, so no instance is made.
     */
    private ImageSaver() {
    }

    /**
     * Saves the bounds of the image to the stream.
     *
     * @param stream   The destination.
     * @param image    The image whose ARGB pixels are written.
     * @param options  Colour type, bit depth, filter, interlacing, palette, resolution and XMP.
     * @param bounds   The region of the image to write.
     * @param reserved The caller's flag; PngImage passes false and the encoder reads nothing from it.
     * @param dateTime The modification time as DateTime text ("G"), written as tIME; none when empty.
     */
    public static void saveImage(ByteStream stream, RasterImage image, PngOptions options, Rectangle2 bounds,
                                 boolean reserved, String dateTime) {
        int colorType = options.getColorType();
        // The mask reads the option's bit depth as an unsigned value from 0 to 255 before it is
        // checked.
        int bitDepth = options.getBitDepth() & 0xFF;
        // Checked before anything is written, so a bad combination throws and leaves the stream
        // untouched.
        checkDepth(colorType, bitDepth);
        int width = bounds.getWidth();
        int height = bounds.getHeight();
        // The region's pixels, row by row; encodePass reads pixel (x, y) at y * width + x.
        int[] argb = image.loadArgb32Pixels(bounds);

        ColorPalette3 palette = null;
        if (colorType == 3) {
            // A palette in the options wins over the image's own.
            palette = options.getPalette() != null ? options.getPalette() : image.getPalette();
            if (palette == null) {
                throw new ArgumentException("An indexed PNG needs a palette.");
            }
            // An index of bitDepth bits can address 2^bitDepth entries; at depth 4, a palette of
            // 17 entries throws, while 16 entries pass.
            if (palette.getEntriesCount() > (1 << bitDepth)) {
                throw new ArgumentException(StringHelper.concat(new String[]{"The palette has more entries than ",
                        String.valueOf(bitDepth), "-bit indices can address."}));
            }
        }

        // Chunk order: the signature, then IHDR, then PLTE (which must come before IDAT), then the
        // ancillary chunks, the image data, and IEND last.
        write(stream, SIGNATURE);
        writeHeader(stream, width, height, bitDepth, colorType, options.isInterlaced());
        if (palette != null) {
            writePalette(stream, palette);
        }
        Resolution2 resolution = options.getResolutionSettings();
        if (resolution != null) {
            writePhysicalSize(stream, resolution);
        }
        if (!StringHelper.isNullOrEmpty(dateTime)) {
            writeTime(stream, DateTime.parse(dateTime));
        }
        XmpDocument xmp = options.getXmpData();
        if (xmp != null) {
            writeXmp(stream, xmp.serialize());
        }
        // The whole filtered image is built in memory first, because compress deflates it in one
        // pass.
        byte[] data = encodeScanlines(argb, width, height, colorType, bitDepth, palette, options.getFilterType(),
                options.isInterlaced());
        writeImageData(stream, data);
        // IEND carries no data: its chunk is a zero length, the type and the CRC of the type
        // alone.
        writeChunk(stream, "IEND", new byte[0]);
    }

    /**
     * Colour type 0 allows 1 to 16 bits, type 3 up to 8, and types 2, 4 and 6 only 8 or 16; for
     * example, type 2 at depth 4 throws. An unknown colour type throws before any depth is looked
     * at.
     */
    static void checkDepth(int colorType, int bitDepth) {
        boolean valid;
        switch (colorType) {
            case 0:
                valid = bitDepth == 1 || bitDepth == 2 || bitDepth == 4 || bitDepth == 8 || bitDepth == 16;
                break;
            case 3:
                valid = bitDepth == 1 || bitDepth == 2 || bitDepth == 4 || bitDepth == 8;
                break;
            case 2:
            case 4:
            case 6:
                valid = bitDepth == 8 || bitDepth == 16;
                break;
            default:
                throw new ArgumentException(StringHelper.concat(new String[]{"Unknown PNG colour type ",
                        String.valueOf(colorType), "."}));
        }
        if (!valid) {
            throw new ArgumentException(StringHelper.concat(new String[]{"Bit depth ", String.valueOf(bitDepth),
                    " is not allowed for PNG colour type ", String.valueOf(colorType), "."}));
        }
    }

    static void writeHeader(ByteStream stream, int width, int height, int bitDepth, int colorType,
                                     boolean interlaced) {
        // Bytes 10 and 11 (the compression and filter methods) stay 0 from the new array; width
        // and height go in big-endian.
        byte[] data = new byte[13];
        putInt(data, 0, width);
        putInt(data, 4, height);
        data[8] = (byte) bitDepth;
        data[9] = (byte) colorType;
        // compression method 0 (deflate), filter method 0 (adaptive filtering with five types)
        data[12] = (byte) (interlaced ? 1 : 0);
        writeChunk(stream, "IHDR", data);
    }

    /**
     * PLTE, and tRNS when an entry is not opaque (alpha of each entry up to the last such one).
     */
    static void writePalette(ByteStream stream, ColorPalette3 palette) {
        int count = palette.getEntriesCount();
        byte[] rgb = new byte[count * 3];
        // Index of the last entry whose alpha is not 255; for example, with 5 entries where only
        // entry 2 is translucent, tRNS holds 3 alpha bytes, and entries 3 and 4 count as opaque.
        int lastTranslucent = -1;
        for (int i = 0; i < count; i++) {
            int color = palette.getArgb32Color(i);
            rgb[i * 3] = (byte) (color >> 16);
            rgb[i * 3 + 1] = (byte) (color >> 8);
            rgb[i * 3 + 2] = (byte) color;
            // The unsigned shift yields alpha as 0-255; a signed shift would go negative for alpha
            // 128 and above.
            if ((color >>> 24) != 255) {
                lastTranslucent = i;
            }
        }
        writeChunk(stream, "PLTE", rgb);
        if (lastTranslucent >= 0) {
            byte[] alpha = new byte[lastTranslucent + 1];
            for (int i = 0; i < alpha.length; i++) {
                alpha[i] = (byte) (palette.getArgb32Color(i) >>> 24);
            }
            writeChunk(stream, "tRNS", alpha);
        }
    }

    /**
     * pHYs in pixels per metre (unit 1): 96 dpi gives 3780.
     */
    static void writePhysicalSize(ByteStream stream, Resolution2 resolution) {
        byte[] data = new byte[9];
        // The resolution is divided by the metres per inch and rounded; for example, 72 gives
        // 2834.6, which becomes 2835.
        putInt(data, 0, (int) Math.round(resolution.getHorizontalResolution() / 0.0254));
        putInt(data, 4, (int) Math.round(resolution.getVerticalResolution() / 0.0254));
        data[8] = 1;
        writeChunk(stream, "pHYs", data);
    }

    /**
     * The year takes two bytes, high byte first; the month, day, hour, minute and second take one
     * byte each.
     */
    private static void writeTime(ByteStream stream, DateTime time) {
        byte[] data = new byte[7];
        data[0] = (byte) (time.getYear() >> 8);
        data[1] = (byte) time.getYear();
        data[2] = (byte) time.getMonth();
        data[3] = (byte) time.getDay();
        data[4] = (byte) time.getHour();
        data[5] = (byte) time.getMinute();
        data[6] = (byte) time.getSecond();
        writeChunk(stream, "tIME", data);
    }

    /**
     * iTXt with the XMP keyword, uncompressed, no language tag or translated keyword.
     */
    static void writeXmp(ByteStream stream, String xmp) {
        // The keyword takes 17 bytes, so data is 22 + text length long, and the UTF-8 text starts
        // at offset 22.
        byte[] keyword = CodePageEncoding.getAscii().getBytes("XML:com.adobe.xmp");
        byte[] text = CodePageEncoding.getUtf8().getBytes(xmp);
        // The five bytes after the keyword stay 0 from the new array; these are the separators and
        // flags that the comment below lists.
        byte[] data = new byte[keyword.length + 5 + text.length];
        System.arraycopy(keyword, 0, data, 0, keyword.length);
        // keyword NUL, compression flag 0, compression method 0, empty language NUL, empty keyword NUL
        System.arraycopy(text, 0, data, keyword.length + 5, text.length);
        writeChunk(stream, "iTXt", data);
    }

    private static void writeImageData(ByteStream stream, byte[] scanlines) {
        byte[] zlib = compress(scanlines);
        // Splits the zlib stream into consecutive IDAT chunks; only their concatenation is one
        // valid stream, so the order must be kept.
        for (int offset = 0; offset < zlib.length; offset += IDAT_CHUNK_SIZE) {
            int length = Math.min(IDAT_CHUNK_SIZE, zlib.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(zlib, offset, chunk, 0, length);
            writeChunk(stream, "IDAT", chunk);
        }
    }

    /**
     * The zlib stream of the filtered scanlines.
     */
    static byte[] compress(byte[] scanlines) {
        // finish() marks all input as given, so deflate is called until finished() reports the
        // stream is complete; end() in finally frees the native zlib memory even when deflate
        // throws.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
        try {
            deflater.setInput(scanlines);
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[IDAT_CHUNK_SIZE];
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                compressed.write(buffer, 0, n);
            }
            return compressed.toByteArray();
        } finally {
            deflater.end();
        }
    }

    /**
     * The filtered scanlines of the whole image, or of the seven Adam7 passes one after another.
     */
    static byte[] encodeScanlines(int[] argb, int width, int height, int colorType, int bitDepth,
                                          ColorPalette3 palette, int filterType, boolean interlaced) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes per whole pixel for the filters, at least 1: RGBA at 16 bits gives 8, while grey
        // at 2 bits gives 0 and is raised to 1.
        int bytesPerPixel = Math.max(1, channels(colorType) * bitDepth / 8);
        if (!interlaced) {
            encodePass(out, argb, width, 0, 0, 1, 1, width, height, colorType, bitDepth, palette, filterType,
                    bytesPerPixel);
        } else {
            for (int[] pass : ADAM7) {
                // Ceiling of the columns left from the pass's start at its step: width 10 with
                // start 4 and step 8 gives (10 - 4 + 7) / 8 = 1; width 3 gives 6 / 8 = 0, so the
                // pass is skipped.
                int passWidth = (width - pass[0] + pass[2] - 1) / pass[2];
                int passHeight = (height - pass[1] + pass[3] - 1) / pass[3];
                // an empty pass has no scanlines at all, not even filter bytes
                if (passWidth > 0 && passHeight > 0) {
                    encodePass(out, argb, width, pass[0], pass[1], pass[2], pass[3], passWidth, passHeight,
                            colorType, bitDepth, palette, filterType, bytesPerPixel);
                }
            }
        }
        return out.toByteArray();
    }

    private static void encodePass(ByteArrayOutputStream out, int[] argb, int imageWidth, int x0, int y0, int dx,
                                   int dy, int passWidth, int passHeight, int colorType, int bitDepth,
                                   ColorPalette3 palette, int filterType, int bytesPerPixel) {
        // Bits per row rounded up to whole bytes: 5 pixels of 2-bit grey give 10 bits, so 2 bytes.
        int rowBytes = (passWidth * channels(colorType) * bitDepth + 7) / 8;
        // Starts as zeros, so the first row of each pass is filtered against a row of zero bytes.
        byte[] previous = new byte[rowBytes];
        byte[] current = new byte[rowBytes];
        byte[] filtered = new byte[rowBytes];
        for (int row = 0; row < passHeight; row++) {
            // Needed because putSample ORs sub-byte samples into the row; after the swap this
            // buffer still holds the row from two steps back.
            Arrays.fill(current, (byte) 0);
            int y = y0 + row * dy;
            for (int col = 0; col < passWidth; col++) {
                // Indexes the full image width, since a pass picks every dx-th pixel of every
                // dy-th row.
                int pixel = argb[y * imageWidth + x0 + col * dx];
                putPixel(current, col, pixel, colorType, bitDepth, palette);
            }
            // chooseFilter uses filtered as scratch and leaves the last candidate tried in it, so
            // applyFilter must run again with the chosen type.
            int type = filterType == 5 ? chooseFilter(current, previous, bytesPerPixel, filtered) : filterType;
            applyFilter(type, current, previous, bytesPerPixel, filtered);
            out.write(type);
            out.write(filtered, 0, rowBytes);
            // The unfiltered row becomes the one above, as the Up, Average and Paeth filters
            // predict from raw bytes, not filtered ones.
            byte[] swap = previous;
            previous = current;
            current = swap;
        }
    }

    /**
     * Samples per pixel: grey, indexed and any other type give 1.
     */
    private static int channels(int colorType) {
        switch (colorType) {
            case 2:
                return 3;
            case 4:
                return 2;
            case 6:
                return 4;
            default:
                return 1;
        }
    }

    /**
     * Alpha is dropped for colour types 0, 2 and 3; only types 4 and 6 keep it as a separate
     * sample.
     */
    private static void putPixel(byte[] row, int col, int argb, int colorType, int bitDepth, ColorPalette3 palette) {
        int a = argb >>> 24;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        switch (colorType) {
            case 0: {
                int value = gray(r, g, b);
                // Below 8 bits, the top bits of the luma are kept: 200 at depth 2 gives 200 >> 6 =
                // 3.
                putSample(row, col, bitDepth < 8 ? value >> (8 - bitDepth) : value, bitDepth);
                break;
            }
            case 3:
                // The index of the palette colour nearest to the pixel, so colours outside the
                // palette are approximated.
                putSample(row, col, palette.getNearestColorIndex(argb), bitDepth);
                break;
            case 4:
                putSample(row, col * 2, gray(r, g, b), bitDepth);
                putSample(row, col * 2 + 1, a, bitDepth);
                break;
            case 2:
                putSample(row, col * 3, r, bitDepth);
                putSample(row, col * 3 + 1, g, bitDepth);
                putSample(row, col * 3 + 2, b, bitDepth);
                break;
            default:
                putSample(row, col * 4, r, bitDepth);
                putSample(row, col * 4 + 1, g, bitDepth);
                putSample(row, col * 4 + 2, b, bitDepth);
                putSample(row, col * 4 + 3, a, bitDepth);
                break;
        }
    }

    /**
     * Luma of an 8-bit colour with the Rec. 601 weights.
     */
    private static int gray(int r, int g, int b) {
        // Adding 500 rounds to the nearest integer: white gives (255000 + 500) / 1000 = 255.
        return (r * 299 + g * 587 + b * 114 + 500) / 1000;
    }

    /**
     * Stores sample number index of a row: 16 bits take an 8-bit value times 257; below 8 bits the
     * value (already at that depth) is packed high bits first.
     */
    private static void putSample(byte[] row, int index, int value, int bitDepth) {
        switch (bitDepth) {
            case 16: {
                // Multiplying by 257 maps 0-255 onto 0-65535 exactly: 255 becomes 65535, and 128
                // becomes 32896. The high byte is written first.
                int wide = value * 257;
                row[index * 2] = (byte) (wide >> 8);
                row[index * 2 + 1] = (byte) wide;
                break;
            }
            case 8:
                row[index] = (byte) value;
                break;
            default: {
                int perByte = 8 / bitDepth;
                // Sample index 0 at 4 bits gets shift 4 (the high nibble of byte 0), and index 3
                // gets shift 0 (the low nibble of byte 1).
                int shift = 8 - bitDepth * (index % perByte + 1);
                // ORing relies on the row having been cleared first; the mask drops any bits above
                // the depth.
                row[index / perByte] |= (byte) ((value & ((1 << bitDepth) - 1)) << shift);
                break;
            }
        }
    }

    /**
     * The adaptive choice: the filter whose output has the least sum of absolute signed bytes.
     */
    private static int chooseFilter(byte[] row, byte[] previous, int bpp, byte[] scratch) {
        int best = 0;
        // A strict comparison means a tie keeps the lower filter type. Bytes count as signed, so a
        // difference of 255 adds 1.
        long bestSum = Long.MAX_VALUE;
        for (int type = 0; type <= 4; type++) {
            applyFilter(type, row, previous, bpp, scratch);
            long sum = 0;
            for (byte value : scratch) {
                sum += Math.abs((int) value);
            }
            if (sum < bestSum) {
                bestSum = sum;
                best = type;
            }
        }
        return best;
    }

    private static void applyFilter(int type, byte[] row, byte[] previous, int bpp, byte[] out) {
        for (int i = 0; i < row.length; i++) {
            int x = row[i] & 0xFF;
            // a is the byte one pixel to the left, b the byte above and c the byte above-left. The
            // filters work on bytes, not samples, so each byte of a 16-bit sample is predicted on
            // its own, and bytes before bpp take 0.
            int a = i >= bpp ? row[i - bpp] & 0xFF : 0;
            int b = previous[i] & 0xFF;
            int c = i >= bpp ? previous[i - bpp] & 0xFF : 0;
            int predicted;
            switch (type) {
                case 0:
                    predicted = 0;
                    break;
                case 1:
                    predicted = a;
                    break;
                case 2:
                    predicted = b;
                    break;
                case 3:
                    // The average is floored: a = 3 and b = 4 predict 3.
                    predicted = (a + b) >> 1;
                    break;
                case 4:
                    predicted = paeth(a, b, c);
                    break;
                default:
                    throw new ArgumentException(StringHelper.concat(new String[]{"Unknown PNG filter type ",
                            String.valueOf(type), "."}));
            }
            // The byte cast wraps modulo 256: x = 10 with a prediction of 20 stores 246.
            out[i] = (byte) (x - predicted);
        }
    }

    /**
     * Returns the neighbour nearest to a + b - c, and on a tie prefers a, then b. For example, a =
     * 10, b = 20 and c = 15 give p = 15 with distances 5, 5 and 0, so c is returned.
     */
    private static int paeth(int a, int b, int c) {
        int p = a + b - c;
        int pa = Math.abs(p - a);
        int pb = Math.abs(p - b);
        int pc = Math.abs(p - c);
        if (pa <= pb && pa <= pc) {
            return a;
        }
        return pb <= pc ? b : c;
    }

    private static void writeChunk(ByteStream stream, String type, byte[] data) {
        byte[] typeBytes = CodePageEncoding.getAscii().getBytes(type);
        byte[] length = new byte[4];
        // The length counts the data alone, not the type or the CRC.
        putInt(length, 0, data.length);
        write(stream, length);
        write(stream, typeBytes);
        write(stream, data);
        // The CRC covers the type and the data but not the length; casting getValue to int keeps
        // its low 32 bits for putInt.
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] crcBytes = new byte[4];
        putInt(crcBytes, 0, (int) crc.getValue());
        write(stream, crcBytes);
    }

    static void write(ByteStream stream, byte[] data) {
        stream.write(data, 0, data.length);
    }

    /**
     * Big-endian, as every multi-byte PNG integer is written: 3780 becomes 00 00 0E C4.
     */
    private static void putInt(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 24);
        data[offset + 1] = (byte) (value >> 16);
        data[offset + 2] = (byte) (value >> 8);
        data[offset + 3] = (byte) value;
    }
}
