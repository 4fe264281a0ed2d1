/*
 * Converts between raster images and BMP byte layouts, keeping a complete BMP file in data (a
 * 14-byte file header followed by the DIB) alongside an optional decoded BufferedImage. Bytes
 * enter through the constructors (whole files, PNG or JPEG streams, or a BufferedImage to encode)
 * or through the readDib, setDibData, readBitmapCore and readRawBitmap parsers, which take a
 * region of a larger buffer and report how many bytes they consumed. decodeImage and its helpers
 * turn BMP headers and rows, bottom-up or top-down, into images, and the copy and header methods
 * write the DIB, or a 10-byte raw header with 2-byte-aligned rows, back into a caller's buffer.
 * Where headers are built by writeFileHeader and writeInfoHeader, data must already have its final
 * size, and image must be set, before they are called. dataLength counts the DIB bytes after the
 * file header and is what equals, hashCode and the copy methods work from.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import static com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec.readInt;
import static com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec.readShort;
import static com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec.readUnsignedShort;
import static com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec.writeInt;
import static com.aspose.python.pdf.internal.imaging.internal.binaryutil.ByteCodec.writeShort;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferUShort;
import java.awt.image.DirectColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

public final class BmpImage
{
    static final boolean DEBUG_MODE = false;

    /**
     * Size of the BMP file header ('BM', file size, reserved word, pixel offset); every DIB offset
     * into data is shifted by this, and dataLength excludes it.
     */
    static final int FILE_HEADER_SIZE = 14;
    /**
     * Written into the color-space-type slot of the 108-byte header by writeV5Fields.
     */
    static final int COLOR_PROFILE_TAG = 0x206E_6957;
    static final int COLOR_SPACE_TYPE = 0x4247_5273;

    /**
     * Values of the info header's compression field; decodeImage handles RGB, BITFIELDS, JPEG and
     * PNG, and any other value, including the two run-length codes, makes it return null.
     */
    static final int COMPRESSION_RGB = 0;
    static final int COMPRESSION_RLE8 = 1;
    static final int COMPRESSION_RLE4 = 2;
    static final int COMPRESSION_BITFIELDS = 3;
    static final int COMPRESSION_JPEG = 4;
    static final int COMPRESSION_PNG = 5;


    /**
     * Decoded picture; when null, getImage decodes data on demand, but writeInfoHeader's short
     * form, getRawPixelSize and writeHeaderTo read width and height from this field directly and
     * need it set.
     */
    private BufferedImage image;
    /**
     * Complete BMP file bytes with the 14-byte file header first; getData hands out this same
     * array.
     */
    byte[] data;

    /**
     * Bytes of the DIB after the file header; it can be smaller than data.length - 14 where the
     * array is padded, as in readDib and setDibData.
     */
    int dataLength;

    /**
     * 0 means not computed yet.
     */
    private int hashCache = 0;

    public BmpImage() {}

    /**
     * Stores the array without parsing it; dataLength stays 0, so the size getters report 0 until
     * a reader sets it.
     */
    public BmpImage(byte[] data)
    {
        this.data = data;
    }

    /**
     * Tries ImageIO first: a BMP is kept as given, a PNG or JPEG stream is wrapped behind a
     * 40-byte info header whose compression field names its format, and bytes no ImageIO reader
     * recognises are parsed by decodeImage as a BMP. DataTypeOut, when given, is set only in the
     * PNG/JPEG branch. Any IOException becomes FormatException2.
     */
    public BmpImage(byte[] data, int[] DataTypeOut) throws FormatException2 {
        int DataType;

        try (final ImageInputStream imageStream = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            final Iterator<ImageReader> readers = ImageIO.getImageReaders(imageStream);
            if (readers.hasNext()) {
                final ImageReader reader = readers.next();
                final String formatName = reader.getFormatName();
                reader.setInput(imageStream);
                try {
                    // The image has to be read before the wrapping branch below, because
                    // writeInfoHeader takes width and height from it.
                    image = reader.read(0);
                } finally {
                    reader.dispose();
                }

                if (formatName.equalsIgnoreCase("BMP")) {
                    DataType = COMPRESSION_RLE8;
                    this.data = data;
                    dataLength = this.data.length - FILE_HEADER_SIZE;
                } else if (formatName.equalsIgnoreCase("PNG") || formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG")) {
                    DataType = (formatName.equalsIgnoreCase("JPEG") || formatName.equalsIgnoreCase("JPG")) ? COMPRESSION_JPEG : COMPRESSION_PNG;
                    if (DataTypeOut != null) {
                        DataTypeOut[0] = DataType;
                    }

                    // The header is the file header plus a 40-byte info header with bit count 0
                    // and no palette, so the compressed stream starts right after it; a 1000-byte
                    // PNG gives a 1054-byte data array and a dataLength of 1040.
                    final int fileHeaderLength = FILE_HEADER_SIZE + 40;
                    this.data = new byte[fileHeaderLength + data.length];
                    writeFileHeader(fileHeaderLength);
                    writeInfoHeader(40, 0, DataType, data.length, 0, 0);
                    for (int i = 0, k = fileHeaderLength; i < data.length; i++, k++) {
                        this.data[k] = data[i];
                    }
                    dataLength = this.data.length - FILE_HEADER_SIZE;
                }
            } else {
                // No ImageIO reader matched, so the bytes are treated as a BMP and decoded by this
                // class; GType receives its compression field.
                final int[] GType = new int[1];
                this.image = decodeImage(data, GType);
                DataType = this.image != null && GType[0] != COMPRESSION_JPEG && GType[0] != COMPRESSION_PNG ?
                        COMPRESSION_RLE8 :
                        COMPRESSION_RGB;
                this.data = data;
                dataLength = this.data.length - FILE_HEADER_SIZE;
            }
        } catch (final IOException e) {
            throw new FormatException2("Can't read image");
        }
    }

    /**
     * Encodes image into a BMP. Images with alpha become a palette BMP with alpha in each entry's
     * fourth byte when indexed at 8 bits or fewer, otherwise 32-bit BITFIELDS; opaque images are
     * stored as an embedded PNG or JPEG when useEncoders is set and a writer exists, otherwise as
     * palette rows or 24-bit BGR rows. dataTypeOut receives the compression value chosen.
     */
    public BmpImage(BufferedImage image, boolean useEncoders, int[] dataTypeOut) throws FormatException2 {
        this.image = image;

        int dataType = COMPRESSION_RGB;

        final ColorModel colorModel = image.getColorModel();

        int fileHeaderLength, bpp, lineLength, dataLen, v, i, row, bits, bytePos, w, h, shift, bmpPalOffset;
        IndexColorModel icm;
        Raster R;

        if (colorModel.hasAlpha()) {
            if (colorModel instanceof IndexColorModel && ((IndexColorModel) colorModel).getPixelSize() <= 8) {
                icm = (IndexColorModel) colorModel;

                bpp = icm.getPixelSize();
                // Pixel sizes are rounded up to depths BMP rows support: 1 and 2 stay, 3 and 4
                // become 4, 5 to 8 become 8.
                if (bpp <= 2) {
                    bpp = bpp;
                } else if (bpp <= 4) {
                    bpp = 4;
                } else {
                    bpp = 8;
                }

                // One palette slot per possible index, so palSize is 2, 4, 16 or 256 whatever the
                // color model's own size.
                final int palSize = 1 << (bpp);
                // Rows are padded to whole 32-bit words: width 10 at 4 bpp gives (40 + 31) / 32 *
                // 4 = 8 bytes.
                lineLength = (image.getWidth() * (bpp) + 31) / 32 * 4; //length 4-byte aligned
                dataLen = lineLength * image.getHeight();

                fileHeaderLength = FILE_HEADER_SIZE + 40 + palSize * 4;
                this.data = new byte[fileHeaderLength + dataLen];
                writeFileHeader(fileHeaderLength);
                writeInfoHeader(40, bpp, dataType, dataLen, 0, 0);

                bmpPalOffset = FILE_HEADER_SIZE + 40;
                // BMP palette entries are blue, green, red and a fourth byte, which this branch
                // fills with the entry's alpha.
                for (i = 0; i < palSize; i++) {
                    this.data[bmpPalOffset++] = (byte) icm.getBlue(i);
                    this.data[bmpPalOffset++] = (byte) icm.getGreen(i);
                    this.data[bmpPalOffset++] = (byte) icm.getRed(i);
                    this.data[bmpPalOffset++] = (byte) icm.getAlpha(i);
                }

                R = image.getRaster();

                final int valsPerByte = 8 / bpp;
                w = image.getWidth();
                h = image.getHeight();

                // indices are packed starting at the most significant bits
                for (i = 0, row = FILE_HEADER_SIZE + 40 + palSize * 4; i < h; i++, row += lineLength) {
                    shift = 0;
                    bits = 0;
                    for (bytePos = row, v = 0; v < w; v++) {
                        final int sample = R.getSample(v, i, 0);
                        if (shift >= 8) {
                            this.data[bytePos++] = (byte) bits;
                            bits = 0;
                            shift = 0;
                        }
                        // Each index goes into the highest free bits: at 4 bpp, samples 3 then 10
                        // give 0x30 then 0x3A, and a full byte is flushed only when the next pixel
                        // arrives or the row ends.
                        bits |= sample << (8 - bpp - shift);
                        shift += bpp;
                    }

                    // Writes the last, possibly partial, byte of the row; the row's padding stays
                    // zero from the new array.
                    if (shift > 0) {
                        this.data[bytePos] = (byte) bits;
                    }
                }
            } else {
                // Non-indexed alpha images use 32 bits per pixel with channel masks, which needs
                // the 108-byte header so an alpha mask can be stored.
                bpp = 32;
                fileHeaderLength = FILE_HEADER_SIZE + 108;

                dataType = COMPRESSION_BITFIELDS;
                // 32-bit rows are always a multiple of 4 bytes, so no padding term is needed.
                dataLen = image.getWidth() * image.getHeight() * 4;
                this.data = new byte[fileHeaderLength + dataLen];

                writeFileHeader(fileHeaderLength);
                writeInfoHeader(108, bpp, dataType, dataLen, 0, 0);
                // The masks are given in ARGB layout, the same layout as the packed getRGB values
                // stored below.
                writeV5Fields(0xFF000000, 0x00FF0000, 0x0000FF00, 0x000000FF);

                for (i = 0, v = FILE_HEADER_SIZE + 108; i < image.getHeight(); i++) {
                    for (int j = 0; j < image.getWidth(); j++, v += 4) {
                        writeInt(this.data, v, image.getRGB(j, i));
                    }
                }
            }
        } else {
            boolean compressJPEG, compressPNG;

            compressJPEG = compressPNG = false;

            // With useEncoders false both flags stay false and one of the uncompressed paths is
            // used.
            if (useEncoders) {
                compressJPEG = ImageIO.getImageWritersByFormatName("JPEG").hasNext();

                compressPNG = ImageIO.getImageWritersByFormatName("PNG").hasNext();
            }

            byte[] data = null;

            try {
                // Throwing here reuses the catch below to select uncompressed output when no
                // writer is available.
                if (!compressJPEG && !compressPNG) {
                    throw new IOException();

                }
                final ByteArrayOutputStream BOS = new ByteArrayOutputStream();
                // PNG is chosen for indexed images or when no JPEG writer exists; otherwise JPEG,
                // so opaque true-color images are stored lossily when both writers exist.
                if (compressPNG && (colorModel instanceof IndexColorModel || !compressJPEG)) {
                    dataType = COMPRESSION_PNG;
                    ImageIO.write(image, "PNG", BOS);
                } else {
                    dataType = COMPRESSION_JPEG;
                    ImageIO.write(image, "JPEG", BOS);
                }
                data = BOS.toByteArray();
            } catch (final IOException e) {
                // data stays null here, which selects one of the uncompressed branches below.
                dataType = COMPRESSION_RGB;
            }

            if (data != null) {
                //if compressed image exist -> write it to file
                fileHeaderLength = FILE_HEADER_SIZE + 40;
                this.data = new byte[fileHeaderLength + data.length];
                writeFileHeader(fileHeaderLength);
                writeInfoHeader(40, 0, dataType, data.length, 0, 0);
                for (i = 0, v = fileHeaderLength; i < data.length; i++, v++) {
                    this.data[v] = data[i];
                }
            } else if (colorModel instanceof IndexColorModel && ((IndexColorModel) colorModel).getPixelSize() <= 8) {
                icm = (IndexColorModel) colorModel;
                bpp = icm.getPixelSize();

                if (bpp <= 2) {
                    bpp = bpp;
                } else if (bpp <= 4) {
                    bpp = 4;
                } else {
                    bpp = 8;
                }

                final int palSize = 1 << (bpp);
                lineLength = (image.getWidth() * (bpp) + 31) / 32 * 4; //length 4-byte aligned
                dataLen = lineLength * image.getHeight();

                fileHeaderLength = FILE_HEADER_SIZE + 40 + palSize * 4;
                this.data = new byte[fileHeaderLength + dataLen];
                writeFileHeader(fileHeaderLength);
                writeInfoHeader(40, bpp, dataType, dataLen, 0, 0);

                bmpPalOffset = FILE_HEADER_SIZE + 40;

                for (i = 0; i < palSize; i++) {
                    this.data[bmpPalOffset++] = (byte) icm.getBlue(i);
                    this.data[bmpPalOffset++] = (byte) icm.getGreen(i);
                    this.data[bmpPalOffset++] = (byte) icm.getRed(i);
                    // Opaque images leave each palette entry's fourth byte zero.
                    this.data[bmpPalOffset++] = 0;
                }

                R = image.getRaster();

                int valsPerByte = 8 / bpp;
                w = image.getWidth();
                h = image.getHeight();

                // indices are packed starting at the most significant bits
                for (i = 0, row = FILE_HEADER_SIZE + 40 + palSize * 4; i < h; i++, row += lineLength) {
                    shift = 0;
                    bits = 0;
                    for (bytePos = row, v = 0; v < w; v++) {
                        final int sample = R.getSample(v, i, 0);
                        if (shift >= 8) {
                            this.data[bytePos++] = (byte) bits;
                            bits = 0;
                            shift = 0;
                        }
                        bits |= sample << (8 - bpp - shift);
                        shift += bpp;
                    }
                    if (shift > 0) {
                        this.data[bytePos] = (byte) bits;
                    }
                }
            } else {
                // Remaining case: 24-bit BGR with rows padded to 4 bytes, e.g. width 10 needs 30
                // bytes, rounded up to 32.
                bpp = 24;
                fileHeaderLength = FILE_HEADER_SIZE + 40;
                lineLength = (image.getWidth() * (bpp) + 31) / 32 * 4; //length 4-byte aligned
                dataLen = lineLength * image.getHeight();

                this.data = new byte[fileHeaderLength + dataLen];
                writeFileHeader(fileHeaderLength);
                dataType = COMPRESSION_RGB;
                writeInfoHeader(40, bpp, dataType, dataLen, 0, 0);

                // row is recomputed from i after each increment, which is the same as adding
                // lineLength.
                for (i = 0, row = fileHeaderLength; i < image.getHeight(); i++, row = fileHeaderLength + i * lineLength) {
                    bytePos = row;
                    for (int j = 0; j < image.getWidth(); j++) {
                        int rgb = image.getRGB(j, i);
                        // getRGB packs 0xAARRGGBB; blue, the low byte, goes first, then green,
                        // then red, which is BMP byte order, and alpha is dropped.
                        this.data[bytePos++] = (byte) rgb;
                        this.data[bytePos++] = (byte) (rgb >> 8);
                        this.data[bytePos++] = (byte) (rgb >> 16);
                    }
                }
            }
        }

        // Receives the compression actually stored, which is RGB when encoding to PNG or JPEG was
        // not done.
        if (dataTypeOut != null) {
            dataTypeOut[0] = dataType;
        }
        dataLength = this.data.length - FILE_HEADER_SIZE;
    }

    /**
     * Builds a BMP file from a DIB spread across mem: the info header at ptr, palette bytes after
     * it up to pxOffset (measured from ptr), and put bytes of pixel data at pixelPtr. Returns the
     * position after the consumed span, or ptr unchanged when it is shorter than 40 bytes.
     */
    public int readDib(byte[] mem, int ptr, int pxOffset, int pixelPtr,
                       int put) throws IOException
    {
        int bitsPerPixel;

        // Span from the header start to the end of the pixel data.
        dataLength = pixelPtr + put - ptr;

        if (dataLength < 40) {
            image = null;
            dataLength = 0;
            return ptr;
        }

        // biBitCount lies at offset 14 of the info header.
        bitsPerPixel = readUnsignedShort(mem, ptr + 2 + 12);

        int biSize = readInt(mem, ptr);
        int biCompression = readInt(mem, ptr + 16);
        int clrUsed;

        // Palettes apply only below 15 bits per pixel; biClrUsed of 0, or larger than 2^bits, is
        // replaced by 2^bits, then converted to bytes, so 8 bpp with biClrUsed 0 gives 1024.
        if (bitsPerPixel < 15) {
            clrUsed = readInt(mem, ptr + 32);

            if (clrUsed == 0 || clrUsed > 1 << bitsPerPixel) {
                clrUsed = 1 << bitsPerPixel;
            }

            clrUsed *= 4;
        } else if (biSize == 40 && biCompression == BmpImage.COMPRESSION_BITFIELDS) {
            clrUsed = 3 * 4;
        } else {
            clrUsed = 0;
        }

        // If the span is too short to hold the palette, the DIB is lengthened so the palette area
        // fits, and the returned pointer advances by this larger amount.
        if (dataLength - biSize - put < clrUsed)
        {
            dataLength = biSize + put + clrUsed;
        }
        // Pads the file to a multiple of 4 bytes: 14 + 1079 = 1093 becomes 1096.
        int bmpEndLen = FILE_HEADER_SIZE + dataLength;
        if (bmpEndLen % 4 != 0) {
            bmpEndLen = (bmpEndLen / 4 + 1) * 4;
        }

        data = new byte[bmpEndLen];

        for (int i = 0; i < biSize; i++) {
            data[FILE_HEADER_SIZE + i] = mem[ptr + i];
        }

        if (biCompression != BmpImage.COMPRESSION_BITFIELDS) {
            // biClrUsed is rewritten as an explicit entry count; with BITFIELDS the copied field
            // is left as it was.
            writeInt(data, FILE_HEADER_SIZE + 32, clrUsed / 4);
        }

        // clrl is the number of palette bytes the source really has between the header and the
        // pixels.
        int clrl = pxOffset - biSize;
        if (clrl >= clrUsed) {
            clrl = clrUsed;
        } else { // palette incomplete: fill with a grayscale ramp
            // With 4 entries (16 bytes) the ramp is 0, 85, 170, 255 and a single entry is black;
            // any entries the source does have then overwrite the start of the ramp.
            for (int i = 0; i < clrUsed; i += 4) {
                byte color = (byte) (clrUsed > 4 ? 255 * i / (clrUsed - 4) : 0);
                data[FILE_HEADER_SIZE + biSize + i] = color;
                data[FILE_HEADER_SIZE + biSize + i + 1] = color;
                data[FILE_HEADER_SIZE + biSize + i + 2] = color;
                data[FILE_HEADER_SIZE + biSize + i + 3] = 0x00;
            }
        }

        for (int i = 0; i < clrl; i++) {
            data[FILE_HEADER_SIZE + biSize + i] = mem[
                    ptr + biSize + i];
        }

        // Pixels go right after the header and the full palette, whatever gap the source had.
        int bitsOffset = FILE_HEADER_SIZE + biSize + clrUsed;

        for (int i = 0; i < put; i++) {
            data[bitsOffset + i] = mem[
                    pixelPtr + i];
        }

        // Padding bytes are already zero in a new array; this loop makes that explicit.
        for (int i = FILE_HEADER_SIZE + dataLength; i < bmpEndLen; i++) {
            data[i] = 0;
        }

        data[0] = 'B'; // 0x42
        data[1] = 'M'; // 0x4D
        // The size field holds the padded array length.
        writeInt(data, 2, data.length);
        writeInt(data, 6, 0x0000); // reserved

        writeInt(data, 10, bitsOffset); //bits offset

        ptr += dataLength;
        return ptr;
    }

    /**
     * Fills the file header from data's current length, so data must already have its final size;
     * fileHeaderLength becomes the pixel-data offset.
     */
    private void writeFileHeader(int fileHeaderLength) {
        data[0x00] = 'B'; // 0x42
        data[0x01] = 'M'; // 0x4D
        writeInt(data, 0x02, data.length);
        writeInt(data, 0x06, 0x0000); // reserved
        writeInt(data, 0x0a, fileHeaderLength); // bits offset
    }

    /**
     * Takes width and height from image, which must be non-null.
     */
    private void writeInfoHeader(int biSize, int bitCount, int compression, int imageSize, int pixPelmm_h, int pixPelmm_v) {
        writeInfoHeader(biSize, image.getWidth(), image.getHeight(), bitCount, compression, imageSize, pixPelmm_h, pixPelmm_v);
    }

    /**
     * The height is stored negated, marking rows as top-down, the order the callers here write
     * rows in; biClrUsed 0 lets readers derive the palette size from the bit count.
     */
    private void writeInfoHeader(int biSize, int width, int height, int bitCount, int compression, int imageSize, int pixPelmm_h, int pixPelmm_v) {
        // 40 bytes info header
        int offset = FILE_HEADER_SIZE;
        writeInt(data, offset, biSize);				//header size
        writeInt(data, offset + 0x04, width); 	//width
        writeInt(data, offset + 0x08, -height); //height
        writeShort(data, offset + 0x0c, (short) 1); 		//biPlanes
        writeShort(data, offset + 0x0e, (short) bitCount);  //bitCount
        writeInt(data, offset + 0x10, compression); 		//biCompression
        writeInt(data, offset + 0x14, imageSize); 			//biSizeImage
        writeInt(data, offset + 0x18, pixPelmm_h);			//pixels per meter h
        writeInt(data, offset + 0x1c, pixPelmm_v);			//pixels per meter v
        writeInt(data, offset + 0x20, 0x00);				//ClrUsed
        writeInt(data, offset + 0x24, 0x0000);				//ClrImportant
    }

    /**
     * Writes the masks in header order red, green, blue, alpha right after the 40-byte info
     * header, then the color space type; the arguments arrive alpha first. Only bytes from 74 up
     * to index 107 are cleared here; the rest of the header is zero already from the new array.
     */
    private void writeV5Fields(int Alpha, int Red, int Green, int Blue) {
        // write 68 bytes fields
        int offset = 40 + FILE_HEADER_SIZE;
        writeInt(data, offset, Red);
        writeInt(data, offset + 0x04, Green);
        writeInt(data, offset + 0x08, Blue);
        writeInt(data, offset + 0x0c, Alpha);
        writeInt(data, offset + 0x10, COLOR_PROFILE_TAG);		//Color space type
        for (offset += 0x14; offset < 108; offset++) {
            data[offset] = 0;
        }
    }

    /**
     * Wraps length bytes of a packed DIB (header, optional palette, pixels) from dibData at ptr in
     * a BMP file header. palBits counts palette entries as 2 bytes instead of 4 when the pixel
     * offset is computed.
     */
    public void setDibData(byte[] dibData, int ptr, int length, boolean palBits) throws IOException {
        this.dataLength = length;

        if (this.dataLength < 40) {
            image = null;
            this.dataLength = 0;
            return;
        }

        int bmpEndLen = FILE_HEADER_SIZE + this.dataLength;
        if (bmpEndLen % 4 != 0) {
            // Example of the padding: 14 + 41 = 55 becomes 60, while an aligned length adds
            // nothing.
            bmpEndLen = (bmpEndLen / 4 + 2) * 4;
        }

        data = new byte[bmpEndLen];

        for (int i = 0; i < this.dataLength; i++) {
            data[FILE_HEADER_SIZE + i] = dibData[ptr + i];
        }

        for (int i = FILE_HEADER_SIZE + this.dataLength; i < bmpEndLen; i++) {
            data[i] = 0;
        }

        data[0] = 'B'; // 0x42
        data[1] = 'M'; // 0x4D
        // The size field counts the unpadded DIB, unlike readDib, which stores the padded length.
        writeInt(data, 0x02, FILE_HEADER_SIZE + this.dataLength);
        writeInt(data, 0x06, 0x0000); // reserved

        // set pixel data offset
        int biSize = readInt(dibData, ptr);
        int bitCount = readShort(dibData, ptr + 14);
        // biClrUsed; 0 at 8 bits or fewer means a full 2^bitCount palette, e.g. 256 entries at 8
        // bpp.
        int p = readInt(dibData, ptr + 32);
        if (p == 0 && bitCount <= 8) {
            p = 1 << bitCount;
        }
        // No palette bytes are counted above 16 bits, or above 8 bits when palBits is set.
        if (palBits && bitCount > 8 || bitCount > 16) {
            p = 0;
        }
        // Example: biSize 40, 8 bpp, biClrUsed 0 and palBits false give 14 + 40 + 256 * 4 = 1078.
        writeInt(data, 0x0a, FILE_HEADER_SIZE + biSize + p * (palBits ? 2 : 4));

    }

    /**
     * Parses a compact bitmap record at ptr: 16-bit width, height, plane count and bit depth, then
     * rows padded to 2 bytes, top row first. Pixels are decoded into a 24-bit BGR image, with 1 to
     * 8 bpp shown as gray levels; the consumed bytes are copied into data after a 14-byte gap that
     * is left zero. Returns the bytes consumed, or 0 when fewer than 16 bytes remain.
     */
    public int readBitmapCore(byte[] mem, int ptr,
                              int endPtr) throws FormatException2
    {
        int startPtr = ptr;
        int i;
        int bits;
        int bitsPerPixel;

        int red, green, blue;

        if (endPtr - ptr < 16) {
            image = null;
            dataLength = 0;
            return 0;
        }

        final int wid = readUnsignedShort(mem, ptr);
        ptr += 2;
        final int hei = readUnsignedShort(mem, ptr);
        ptr += 2;
        int planes = readUnsignedShort(mem, ptr);
        ptr += 2;
        bitsPerPixel = readUnsignedShort(mem, ptr);
        ptr += 2;

        if (planes != 1) {
            throw new FormatException2("Error reading bitmap.");
        }

        // Example: 10 pixels at 1 bpp give (10 + 15) / 16 * 2 = 2 bytes per row.
        int lineLength = (bitsPerPixel * wid + 15) / 16 * 2; //length 2-byte aligned

        // The long product keeps a large row length times height from overflowing before the
        // bounds check; depths the switch does not know still throw below.
        if (bitsPerPixel == 0 || (long) lineLength * hei > endPtr - ptr) {
            throw new FormatException2("Error reading bitmap.");
        }

        final BufferedImage Img = new BufferedImage(wid, hei, BufferedImage.TYPE_3BYTE_BGR);

        switch (bitsPerPixel) {
            case 1: // monochrome
            case 2: // 2 BPP
            case 4: {// 4 BPP
                final int BitsPerIndex = bitsPerPixel;
                final int ColorsPerByte = 8 / BitsPerIndex;

                // Gray ramp of 2^bits levels: 1 bpp gives 0 and 255, 2 bpp gives 0, 85, 170, 255,
                // and 4 bpp steps by 17.
                i = 1 << BitsPerIndex;
                int[] colors = new int[i];
                for (int k = 0; k < i; ++k) {
                    final int gray = (int) (255.0 * k / (i - 1) + .5);
                    colors[k] = gray | (gray << 8) | (gray << 16);
                }

                for (int y = 0; y < hei; y++) {
                    int Ptr2 = ptr;
                    int shift = 0;
                    byte packed = 0;
                    for (int x = 0; x < wid; x++) {
                        // packed is refilled every 8 / bits pixels; its top bits hold the current
                        // index, and shifting left moves the next one up.
                        if (shift == 0) {
                            shift = ColorsPerByte;
                            packed = mem[Ptr2++];
                        }
                        // Masking with 0xff keeps sign extension of the byte out of the index.
                        int index = (packed & 0xff) >> (8 - BitsPerIndex);
                        Img.setRGB(x, y, colors[index]);
                        packed <<= BitsPerIndex;
                        shift--;
                    }
                    // Rows advance by the padded length, skipping the padding bytes.
                    ptr += lineLength;
                }
            }
            break;
            case 8: {// 8 BPP
                for (int y = 0; y < hei; y++) {
                    int Ptr2 = ptr;
                    for (int x = 0; x < wid; x++) {
                        bits = mem[Ptr2++] & 0xff;
                        // An 8-bit value is used directly as a gray level.
                        Img.setRGB(x, y, bits | (bits << 8) | (bits << 16));
                    }
                    ptr += lineLength;
                }
            }
            break;

            case 16:
            {
                for (int y = 0; y < hei; y++) {
                    int Ptr2 = ptr;
                    for (int x = 0; x < wid; x++) {
                        // 5-5-5 layout with blue in the low bits; each 5-bit channel is scaled to
                        // 0-255, so 16 becomes 132 and 31 becomes 255.
                        bits = readShort(mem, Ptr2);
                        blue = bits & 0x1f;
                        blue = (int) ((blue / 31.0 * 255.0) + .5);
                        green = (bits >> 5) & 0x1f;
                        green = (int) ((green / 31.0 * 255.0) + .5);
                        red = (bits >> 10) & 0x1f;
                        red = (int) ((red / 31.0 * 255.0) + .5);

                        bits = blue | (green << 8) | (red << 16);

                        Img.setRGB(x, y, bits);
                        Ptr2 += 2;
                    }
                    ptr += lineLength;
                }
            }
            break;
            case 24: // 24 bit RGB
            case 32: { // 32 bit RGB
                int bytesPerColor = bitsPerPixel / 8;

                for (int y = 0; y < hei; y++) {
                    int Ptr2 = ptr;
                    for (int x = 0; x < wid; x++, Ptr2 += bytesPerColor) {
                        // Bytes are blue, green, red; the fourth byte of a 32-bit pixel is
                        // skipped.
                        Img.setRGB(x, y, (mem[Ptr2] & 0xff) | (mem[Ptr2 + 1] & 0xff) << 8 | (mem[Ptr2 + 2] & 0xff) << 16);
                    }

                    ptr += lineLength;
                }
            }
            break;
            default:
                throw new FormatException2("Error reading bitmap: unknown pixel format.");

        }

        image = Img;
        // Only the consumed bytes, header through last row, count as the DIB length.
        dataLength = ptr - startPtr;

        data = new byte[FILE_HEADER_SIZE + dataLength];

        for (i = 0; i < dataLength; i++) {
            data[FILE_HEADER_SIZE + i] = mem[startPtr++];
        }

        return dataLength;
    }

    /**
     * Reads the 10-byte raw header that writeHeaderTo produces (a skipped word, 16-bit width and
     * height, a skipped row-length word, a skipped byte and the bit count) and converts the
     * 2-byte-aligned rows after it into a BMP with a gray palette. Returns the bytes consumed: 10
     * plus the row data.
     */
    public int readRawBitmap(byte[] mem, int ptr,
                             int endPtr) throws FormatException2 {
        int startPtr = ptr;
        byte bitsPerPixel;

        if (endPtr - ptr < 16) {
            image = null;
            dataLength = 0;
            data = null;
            return 0;
        }

        readShort(mem, ptr);
        ptr += 2;
        final short wid = readShort(mem, ptr);
        ptr += 2;
        final short hei = readShort(mem, ptr);
        ptr += 2;
        readShort(mem, ptr);

        ptr += 2;
        ptr++;

        bitsPerPixel = mem[ptr++];

        // Source rows are 2-byte aligned and BMP rows 4-byte aligned: width 10 at 1 bpp is 2 bytes
        // in and 4 bytes out.
        int lineLength = (bitsPerPixel * wid + 15) / 16 * 2; //length 2-byte aligned

        int dataLen = (bitsPerPixel * wid + 31) / 32 * 4 * hei; //length 4-byte aligned

        int palLen = 0;

        // Depths below 16 get a palette of 2^bits entries.
        if (bitsPerPixel < 16) {
            palLen = 1 << bitsPerPixel;
        }

        int fileHeaderLength = FILE_HEADER_SIZE + 40 + palLen * 4;
        data = new byte[fileHeaderLength + dataLen];
        dataLength = data.length - FILE_HEADER_SIZE;
        writeFileHeader(fileHeaderLength);

        final int dataType = COMPRESSION_RGB;
        // The negative height stored by writeInfoHeader keeps the source's top-first row order.
        writeInfoHeader(40, wid, hei, bitsPerPixel, dataType, dataLen, 0, 0);
        for (int k = 0; k < palLen; k++) {
            // Gray ramp over the palette; the fourth byte of each entry stays zero.
            final int gray = (int) (255.0 * k / (palLen - 1) + .5);
            data[FILE_HEADER_SIZE + 40 + k * 4] = (byte) gray;
            data[FILE_HEADER_SIZE + 40 + k * 4 + 1] = (byte) gray;
            data[FILE_HEADER_SIZE + 40 + k * 4 + 2] = (byte) gray;
        }

        final int bmpWidth_bytes = (bitsPerPixel * wid + 31) / 32 * 4;
        int dstRowStart, srcRowStart;

        for (int y = 0; y < hei; y++) {
            srcRowStart = ptr + lineLength * y;
            dstRowStart = fileHeaderLength + bmpWidth_bytes * y;
            // Copies lineLength bytes per row; the extra bytes of each 4-byte-aligned BMP row stay
            // zero.
            System.arraycopy(mem, srcRowStart, data, dstRowStart,
                    lineLength);
        }

        ptr += lineLength * hei;

        return ptr - startPtr;
    }

    static BufferedImage decodeImage(byte[] Data) {
        return decodeImage(Data, null);
    }

    /**
     * Parses a BMP file in Data into an image, returning null when the headers or sizes do not
     * fit, and reports the compression field through dataTypeOut even when decoding then fails.
     * Both the 12-byte core header and info headers of 40 bytes or more are read.
     */
    static BufferedImage decodeImage(byte[] Data, int[] dataTypeOut) {
        final int bitmapHeaderOffset = 14;
        final int offset = readInt(Data, 10);

        BufferedImage BI = null;

        ColorModel colorModel = null;

        final int biSize = readInt(Data, bitmapHeaderOffset + 0x00);
        final int[] ClrMasks = new int[4];
        int width, height;
        short bitCount;
        int compression;
        // The 12-byte core header has 16-bit width and height and no compression field.
        if (biSize == 12) {
            width = readShort(Data, bitmapHeaderOffset + 0x04);
            height = readShort(Data, bitmapHeaderOffset + 0x06);

            bitCount = readShort(Data, bitmapHeaderOffset + 0x0a);
            compression = COMPRESSION_RGB;
        } else {
            width = readInt(Data, bitmapHeaderOffset + 0x04);
            height = readInt(Data, bitmapHeaderOffset + 0x08);
            bitCount = readShort(Data, bitmapHeaderOffset + 0x0e);
            compression = readInt(Data, bitmapHeaderOffset + 0x10);
            readInt(Data, bitmapHeaderOffset + 0x20);

            // Masks follow the 40-byte header, either inside a longer header or as the three
            // BITFIELDS entries; the alpha mask at 0x34 exists only in headers longer than 52
            // bytes and otherwise stays 0.
            if (biSize > 0x28 || compression == COMPRESSION_BITFIELDS) {
                ClrMasks[0] = readInt(Data, bitmapHeaderOffset + 0x28);
                ClrMasks[1] = readInt(Data, bitmapHeaderOffset + 0x28 + 0x04);
                ClrMasks[2] = readInt(Data, bitmapHeaderOffset + 0x28 + 0x08);

                if (biSize > 0x34) {
                    ClrMasks[3] = readInt(Data, bitmapHeaderOffset + 0x34);
                }
            }
        }

        final int absHeight = Math.abs(height);

        //note: width * bitCount may not be 4-bytes aligned, so first make sure that it is 4-byte aligned and only then calculate how many bytes are in row
        final int lineLen = ((width * bitCount + 31) / 32 * 4);

        byte[] pal;

        if (dataTypeOut != null) {
            dataTypeOut[0] = compression;
        }

        if (biSize < 0 || offset < 0 || offset > Data.length) {
            return null;
        }

        // Embedded PNG or JPEG streams have no row layout to check, so only other compressions are
        // measured against the array length.
        if (compression != COMPRESSION_JPEG && compression != COMPRESSION_PNG
                && !pixelDataFits(Data.length, offset, width, height, bitCount)) {
            return null;
        }

        switch (compression) {
            case COMPRESSION_BITFIELDS: // use BitFields
                return recodeAsPng(createDirectImage(width, height, Data, offset, bitCount, ClrMasks[0],
                        ClrMasks[1], ClrMasks[2], ClrMasks[3], lineLen));
            case COMPRESSION_JPEG: // JPG
            case COMPRESSION_PNG:  // use PNG
            {
                try {
                    // The embedded stream runs from the pixel offset to the end of Data; a read
                    // failure leaves BI null.
                    BI = ImageIO.read(new ByteArrayInputStream(Data, offset, Data.length - offset));
                } catch (final IOException e) {
                }
                return BI; //Do not recode as png
            }
            case COMPRESSION_RGB: { // Bitmap
                if (bitCount == 1) {
                    final int palSize = 2;
                    // Bounds check for the three 4-byte palette entries read below.
                    if (bitmapHeaderOffset + (long) biSize + 3 * 4 > Data.length) {
                        return null;
                    }
                    pal = new byte[palSize * 3 + 3];

                    int palOffset = 0;
                    for (int i = 0; i < 3; i++) {
                        final int palPtr = bitmapHeaderOffset + biSize + i * 4;
                        // Entries are stored blue, green, red, reserved and are reordered into the
                        // RGB triples IndexColorModel takes.
                        pal[palOffset++] = Data[palPtr + 2];
                        pal[palOffset++] = Data[palPtr + 1];
                        pal[palOffset++] = Data[palPtr];
                    }

                    colorModel = new IndexColorModel(bitCount, palSize, pal, 0, false);

                    BI = createIndexedImage(colorModel, width, height, Data, offset, bitCount, lineLen);
                } else if (bitCount <= 8) {
                    // The palette fills the gap between the header end and the pixel offset, 4
                    // bytes per entry: offset 1078 with a 40-byte header gives (1078 - 14 - 40) /
                    // 4 = 256 entries.
                    int palSize = (offset - bitmapHeaderOffset - biSize) / 4;
                    if (palSize < 0) {
                        return null;
                    }
                    pal = new byte[palSize * 3 + 3];
                    int palOffset = 0;

                    for (int i = 0; i < palSize; i++)
                    {
                        final int palPtr = bitmapHeaderOffset + biSize + i * 4;
                        pal[palOffset++] = Data[palPtr + 2];
                        pal[palOffset++] = Data[palPtr + 1];
                        pal[palOffset++] = Data[palPtr];
                    }

                    colorModel = new IndexColorModel(bitCount, palSize, pal, 0, false);


                    BI = createIndexedImage(colorModel, width, height, Data, offset, bitCount, lineLen);
                } else if (bitCount == 16) {
                    // 16-bit pixels without BITFIELDS use fixed 5-5-5 masks.
                    return recodeAsPng(createDirectImage(width, height, Data, offset, bitCount, 0x7c00, 0x03e0,
                            0x001f, ClrMasks[3], lineLen));
                } else if (bitCount == 24) {
                    // 24-bit rows go through createIndexedImage, which reorders each pixel's bytes
                    // into the red, green, blue order of this byte component model.
                    colorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
                            Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                    BI = createIndexedImage(colorModel, width, height, Data, offset, bitCount, lineLen);
                } else {
                    // 32-bit pixels are read as 8-8-8 RGB with no alpha.
                    return recodeAsPng(createDirectImage(width, height, Data, offset, bitCount, 0x00ff0000,
                            0x0000ff00, 0x000000ff, 0, lineLen));
                }
            }
            break;
        }

        // Only palette images are recoded here; 24-bit images keep their component color model.
        if (colorModel != null && colorModel instanceof IndexColorModel) {
            BI = recodeAsPng(BI);
        }

        return BI;
    }

    /**
     * Checks in long arithmetic that all rows, padded to 4 bytes, lie between offset and the end
     * of the array; Integer.MIN_VALUE is rejected because Math.abs leaves it negative. Example:
     * width 3 at 24 bits with height -2 needs 12 * 2 = 24 bytes.
     */
    private static boolean pixelDataFits(int length, int offset, int width, int height, int bitCount) {
        if (width <= 0 || bitCount <= 0 || height == 0 || height == Integer.MIN_VALUE) {
            return false;
        }
        final long rowBytes = ((long) width * bitCount + 31) / 32 * 4;
        return rowBytes * Math.abs(height) <= (long) length - offset;
    }

    /**
     * Round-trips the image through an in-memory PNG, so the result is the image ImageIO's PNG
     * reader builds; four zero bytes follow the PNG stream before it is read back. On an
     * IOException or IndexOutOfBoundsException the input image is returned as it was.
     */
    private static BufferedImage recodeAsPng(BufferedImage bi) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(bi, "png", out);
            out.write(0);
            out.write(0);
            out.write(0);
            out.write(0);
            bi = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        } catch (final IOException e1) {
        } catch (final IndexOutOfBoundsException e2) {
        }

        return bi;
    }

    /**
     * Copies rows into a contiguous byte raster top row first and wraps it with colorModel. A
     * positive height means the file stores the bottom row first, so copying starts at the last
     * stored row and steps backwards; a negative height is already top-down.
     */
    private static BufferedImage createIndexedImage(ColorModel colorModel, int width, int height, byte[] data,
                                                    int offset, int bitCount, int lineLen) {
        int absHeight = Math.abs(height);
        // Sized by rows padded to 2 bytes, which is at least the unpadded row length copied below;
        // the (n * 4 + 3) / 4 step leaves n unchanged.
        byte[] raster = new byte[(absHeight * ((width * bitCount + 15) / 16 * 2) * 4 + 3) / 4];
        int opPtr;
        int step;
        if (height > 0) {
            opPtr = offset + (absHeight - 1) * lineLen;
            step = -lineLen;
        } else {
            opPtr = offset;
            step = lineLen;
        }

        int px = 0;
        int lLen;

        DataBufferByte db;
        WritableRaster r;

        if (bitCount <= 8) {
            // Packed rows are copied without BMP padding, so they sit back to back: width 10 at 4
            // bpp copies 5 bytes of each 8-byte row.
            lLen = ((width * bitCount + 7) / 8);
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int ptr = opPtr;
                for (int x = 0; x < lLen; x++) {
                    raster[px++] = data[ptr++];
                }
            }
        } else if (bitCount == 16) {
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int ptr = opPtr;
                for (int x = 0; x < width; x++) {
                    // The two bytes of each 16-bit pixel are swapped.
                    raster[px++] = data[ptr + 1];
                    raster[px++] = data[ptr];
                    ptr += 2;
                }
            }
        } else if (bitCount == 24) {
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int ptr = opPtr;
                for (int x = 0; x < width; x++) {
                    // BGR bytes are reversed into RGB for the sRGB byte model.
                    raster[px++] = data[ptr + 2];
                    raster[px++] = data[ptr + 1];
                    raster[px++] = data[ptr];
                    ptr += 3;
                }
            }
        } else if (bitCount == 32) {
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int ptr = opPtr;
                for (int x = 0; x < width; x++) {
                    // The four bytes of each pixel are written in reverse order.
                    raster[px++] = data[ptr + 3];
                    raster[px++] = data[ptr + 2];
                    raster[px++] = data[ptr + 1];
                    raster[px++] = data[ptr];
                    ptr += 4;
                }
            }
        }

        db = new DataBufferByte(raster, raster.length);

        r = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(width, absHeight), db, null);

        return new BufferedImage(colorModel, r, false, null);
    }

    /**
     * Builds an image whose DirectColorModel decodes each pixel with the given masks, copying rows
     * top row first as createIndexedImage does; an alpha mask of 0 gives an opaque model. Returns
     * null for bit counts other than those up to 8, 16, 24 and 32.
     */
    private static BufferedImage createDirectImage(int width, int height, byte[] data, int offset, int bitCount,
                                                   int redMask, int greenMask, int blueMask, int alphaMask, int lineLen) {
        final boolean hasAlpha = alphaMask != 0;
        int absHeight = Math.abs(height);
        int ptr;
        DataBuffer db = null;

        int opPtr;
        int step;
        if (height > 0) {
            opPtr = offset + (absHeight - 1) * lineLen;
            step = -lineLen;
        } else {
            opPtr = offset;
            step = lineLen;
        }

        ColorModel colorModel = hasAlpha ? new DirectColorModel(bitCount, redMask, greenMask, blueMask, alphaMask) :
                new DirectColorModel(bitCount, redMask, greenMask, blueMask);

        final int bytesPerColor = (bitCount / 8);

        if (bitCount <= 8) {
            ptr = 0;
            byte[] raster = new byte[width * absHeight];
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int p = opPtr;
                for (int x = 0; x < width; x++, p += bytesPerColor) {
                    raster[ptr++] = data[p];
                }
            }

            db = new DataBufferByte(raster, raster.length);
        } else if (bitCount == 16) {
            ptr = 0;
            short[] raster = new short[width * absHeight];
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int p = opPtr;
                for (int x = 0; x < width; x++, p += bytesPerColor) {
                    raster[ptr++] = readShort(data, p);
                }
            }

            db = new DataBufferUShort(raster, raster.length);
        } else if (bitCount == 24) {
            ptr = 0;
            int[] raster = new int[width * absHeight];
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int p = opPtr;
                for (int x = 0; x < width; x++, p += bytesPerColor) {
                    // Three bytes in blue, green, red order form 0xRRGGBB, the layout the 8-8-8
                    // masks expect.
                    raster[ptr++] = ((data[p + 2] & 0xff) << 16) + ((data[p + 1] & 0xff) << 8) + (data[p] & 0xff);
                }
            }

            db = new DataBufferInt(raster, raster.length);
        } else if (bitCount == 32) {
            ptr = 0;
            int[] raster = new int[width * absHeight];
            for (int y = 0; y < absHeight; y++, opPtr += step) {
                int p = opPtr;
                for (int x = 0; x < width; x++, p += bytesPerColor) {
                    raster[ptr++] = readInt(data, p);
                }
            }

            db = new DataBufferInt(raster, raster.length);
        } else {
            return null;
        }

        final WritableRaster r = Raster.createWritableRaster(colorModel.createCompatibleSampleModel(width, absHeight),
                db,
                null);

        return new BufferedImage(colorModel, r, false, null);
    }

    /**
     * 0 when no data is held, otherwise the DIB length; getDataSize returns the same value.
     */
    public int getDataLength() {
        if (data == null) {
            return 0;
        }

        return dataLength;
    }

    public int getDataSize() {
        if (data == null) {
            return 0;
        }

        return dataLength;
    }

    /**
     * Length of the raw form written by writeHeaderTo: the 10-byte header plus rows padded to 2
     * bytes, using the bit count at file offset 28, so image must be set. Example: 10 pixels wide
     * at 1 bpp with 5 rows gives 10 + 2 * 5 = 20.
     */
    public int getRawPixelSize() {
        if (data == null) {
            return 0;
        }

        return 10 + (readShort(data, 14 + 14) * image.getWidth() + 15) / 16 * 2 * image.getHeight();
    }

    /**
     * Turns the file header's pixel offset into an offset from the DIB start, e.g. 1078 becomes
     * 1064.
     */
    public int getPixelDataOffset() {
        if (data == null) {
            return 0;
        }

        return readInt(data, 0x0a) - FILE_HEADER_SIZE;
    }

    /**
     * Bytes from the pixel data to the end of the DIB: a 1164-byte DIB with pixel offset 1078
     * gives 1164 - 1078 + 14 = 100.
     */
    public int getTrailingLength() {
        if (data == null) {
            return 0;
        }

        final int fileHeaderLength = readInt(data, 0x0a);
        return dataLength - fileHeaderLength + FILE_HEADER_SIZE;
    }

    /**
     * Copies the DIB, without the file header, into mem at ptr and returns the position after it;
     * mem must have dataLength bytes free there. appendDataTo does exactly the same.
     */
    public int copyDataTo(byte[] mem, int ptr) {
        if (data == null) {
            return ptr;
        }

        System.arraycopy(data, FILE_HEADER_SIZE, mem, ptr, dataLength);
        return ptr + dataLength;
    }

    public int appendDataTo(byte[] mem, int ptr) {
        if (data == null) {
            return ptr;
        }

        System.arraycopy(data, FILE_HEADER_SIZE, mem, ptr, dataLength);
        return ptr + dataLength;
    }

    /**
     * Writes the 10-byte raw header that readRawBitmap reads, then the pixel rows re-padded from
     * 4-byte to 2-byte alignment in the order data stores them; the byte before the bit count is
     * left as mem held it. Returns the position just after the header, not after the rows;
     * getRawPixelSize gives the total length.
     */
    public int writeHeaderTo(byte[] mem, int ptr) {
        writeShort(mem, ptr, (short) 0);

        ptr += 2;
        writeShort(mem, ptr, (short) image.getWidth());

        ptr += 2;

        int hei = image.getHeight();
        writeShort(mem, ptr, (short) hei);

        ptr += 2;

        // Bit count from the info header at file offset 28.
        final short bitsPerPixel = readShort(data, 28); // bitsPerPixel
        final int lineLength = (bitsPerPixel * image.getWidth() + 15) / 16 * 2; //length 2-byte aligned

        writeShort(mem, ptr, (short) (lineLength));

        ptr += 2 + 1; //skip 0x0

        mem[ptr++] = (byte) bitsPerPixel;

        final int bmpWidth_bytes = (bitsPerPixel * image.getWidth() + 31) / 32 * 4;

        int dstRowStart, srcRowStart;
        final int pxo = getPixelDataOffset() + FILE_HEADER_SIZE;

        for (int y = 0; y < hei; y++) {
            srcRowStart = pxo + bmpWidth_bytes * y;
            dstRowStart = ptr + lineLength * y;
            System.arraycopy(data, srcRowStart, mem, dstRowStart,
                    lineLength);
        }

        return ptr;
    }

    /**
     * Equal when dataLength matches and the first dataLength bytes of data, counted from the start
     * of the file header, match; image is not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof BmpImage)) {
            return false;
        }

        final BmpImage i = (BmpImage) obj;

        if (dataLength != i.dataLength) {
            return false;
        }

        for (int k = 0; k < dataLength; k++) {
            if (data[k] != i.data[k]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Hashes the same bytes that equals compares, so equal objects hash alike; a result of 0
     * cannot be told apart from the unset cache and is recomputed on each call.
     */
    @Override
    public int hashCode() {
        if (hashCache == 0) {
            int r = 0;

            for (int k = 0; k < dataLength; k++) {
                r = r * 31 + data[k];
            }

            hashCache = r;
        }

        return hashCache;
    }

    /**
     * Decodes data on first use, first with ImageIO and then with decodeImage; failures are
     * swallowed, so the result may be null.
     */
    public BufferedImage getImage()
    {
        if (image == null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(data));
            } catch (final Exception e) {}

            if (image == null) {
                try {
                    image = decodeImage(data);
                } catch (final Exception e) {}
            }
        }

        return image;
    }

    public void setImage(BufferedImage Image) {
        image = Image;
    }

    /**
     * Returns the internal array itself, so a caller's changes alter this object's bytes.
     */
    public byte[] getData() {return data;}
}
