/*
 * Converts images between java.awt BufferedImage objects and in-memory BMP files, and repackages
 * raw DIB blocks and a 16-bit-aligned legacy bitmap layout into BMP form. Each instance shares
 * three pieces of state: data, a byte array whose first 14 bytes are the BMP file header with the
 * DIB header right after; length, the count of bytes following that file header; and image, the
 * decoded picture. The reading constructors and methods fill data and length. The getters, copy
 * methods, equals and hashCode then read them, and getImage decodes data lazily, first through
 * ImageIO and then through the static BMP decoder. The private header writers must run after data
 * has its final size, and the short writeInfoHeader overload needs image set first.
 */
package com.aspose.python.barcode.internal.bitmap2;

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
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import com.aspose.python.barcode.internal.exceptions.ImageReadException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

/**
 * Every method that copies or measures the DIB starts at index FILE_HEADER_SIZE of data, so any
 * code that fills data must keep that 14-byte slot in front, even where the header bytes are left
 * zero.
 */
public final class BmpImage
{
    static final boolean VERBOSE = false;
    /**
     * Size of the BMP file header: the two signature bytes, a 32-bit file size at offset 2, 4
     * reserved bytes at 6 and the 32-bit pixel data offset at 10.
     */
    static final int FILE_HEADER_SIZE = 14;
    /**
     * Written by writeColorMasks into the colour space type field of the 108-byte header used for
     * ARGB output.
     */
    static final int colorSpaceTag = 0x206E6957;
    static final int profileTag = 0x42475273;

    /**
     * These codes go into the compression field at file offset 30, and the same values are
     * reported to callers through imageFormat_out to say how the pixel data is stored.
     */
    static final int BI_RGB = 0;
    static final int BI_RLE8 = 1;
    static final int BI_RLE4 = 2;
    static final int BI_BITFIELDS = 3;
    static final int BI_JPEG = 4;
    static final int BI_PNG = 5;

    /**
     * Decoded picture; it may be null until getImage decodes data, and setImage can replace it
     * without touching data.
     */
    private BufferedImage image;

    /**
     * Whole BMP file bytes. It is null until a constructor or read method fills it, and every
     * getter returns 0 in that case.
     */
    byte[] data;
    /**
     * Bytes after the file header that the copy methods export. It is not always data.length minus
     * 14, because readBmpBlock and setRawData pad data to a multiple of 4 beyond length.
     */
    int length;
    /**
     * Zero means not yet computed, so a hash that really is 0 is recomputed on every call.
     */
    private int hashCache = 0;

    /**
     * Leaves data null, so getLength, getByteCount and the copy methods report nothing until a
     * read method fills the object.
     */
    public BmpImage()
    {
    }

    /**
     * Stores the array as given without parsing it. length stays 0, so getLength and copyTo treat
     * the object as empty, while getImage can still decode data.
     */
    public BmpImage(byte[] data)
    {
        this.data = data;
    }

    /**
     * Picks the first ImageIO reader that recognises the bytes and decodes image 0 with it. BMP
     * input is kept as is. PNG or JPEG input is wrapped behind a 54-byte BMP header whose
     * compression field names the embedded format. Input that no reader recognises goes to
     * decodeImageWithFormat. A format other than these three leaves data null and length 0.
     */
    public BmpImage(byte[] data, int[] imageFormat_out) throws ImageReadException
    {
        try (ImageInputStream inputStream = ImageIO.createImageInputStream(new ByteArrayInputStream(data)))
        {
            Iterator<ImageReader> iterator = ImageIO.getImageReaders(inputStream);
            if (iterator.hasNext())
            {
                ImageReader readerSpi = iterator.next();
                // Stays 0 (BI_RGB) unless the PNG/JPEG branch changes it.
                int imageFormat_out_value = 0;
                String format = readerSpi.getFormatName();
                readerSpi.setInput(inputStream);
                try
                {
                    // The reader must be released even when decoding throws, so dispose sits in
                    // the finally block.
                    this.image = readerSpi.read(0);
                }
                finally
                {
                    readerSpi.dispose();
                }
                // imageFormat_out is not written in this branch; only the PNG/JPEG branch sets it.
                if ( format.equalsIgnoreCase("BMP") )
                {
                    imageFormat_out_value = BI_RGB;
                    this.data = data;
                    this.length = this.data.length - FILE_HEADER_SIZE;
                }
                else if ( format.equalsIgnoreCase("PNG") || format.equalsIgnoreCase("JPEG") ||
                        format.equalsIgnoreCase("JPG") )
                {
                    // For example, a reader reporting "jpeg" gives BI_JPEG (4), and "png" gives
                    // BI_PNG (5).
                    imageFormat_out_value = (format.equalsIgnoreCase("JPEG") || format.equalsIgnoreCase("JPG"))
                            ? BI_JPEG : BI_PNG;
                    if ( imageFormat_out != null )
                        imageFormat_out[0] = imageFormat_out_value;
                    // 14-byte file header plus a 40-byte info header; the compressed stream
                    // follows directly, with no palette, at offset 54.
                    int headerSize = FILE_HEADER_SIZE + 40;
                    this.data = new byte[headerSize + data.length];
                    writeFileHeader(headerSize);
                    // This overload takes width and height from this.image, so the read at the top
                    // of the constructor must already have succeeded. Bits per pixel is 0, and the
                    // image size field holds the byte length of the compressed stream.
                    writeInfoHeader(40, 0, imageFormat_out_value, data.length, 0, 0);
                    for(int i = 0, j = headerSize; i < data.length; i++, j++)
                        this.data[j] = data[i];
                    // length equals 40 plus the input size, covering the info header and the
                    // embedded stream.
                    this.length = this.data.length - FILE_HEADER_SIZE;
                }
            }
            else
            {
                // The decoder writes the compression code into this local array, not into the
                // caller's imageFormat_out. It returns null when the bytes do not parse, but data
                // is still kept so the raw bytes remain available.
                int[] imageFormat_out_value = new int[1];
                this.image = decodeImageWithFormat(data, imageFormat_out_value);
                boolean supported = (this.image != null) && (imageFormat_out_value[0] != BI_JPEG)
                        && (imageFormat_out_value[0] != BI_PNG);
                this.data = data;
                this.length = this.data.length - FILE_HEADER_SIZE;
            }
        }
        catch (IOException exception)
        {
            // Any stream or reader failure surfaces as ImageReadException, and the IOException is
            // not attached.
            throw new ImageReadException("Can't read image");
        }
    }

    /**
     * Serialises a BufferedImage into one of five layouts. With alpha, it uses a palette whose
     * fourth byte holds alpha, or else 32-bit BI_BITFIELDS. Without alpha, it uses an embedded
     * PNG/JPEG when compress is set and a writer exists, otherwise a palette, otherwise 24-bit
     * BI_RGB. The chosen compression code is written to imageFormat_out at the end.
     */
    public BmpImage(BufferedImage bufferedImage, boolean compress, int[] imageFormat_out) throws ImageReadException
    {
        // image must be set before any writeInfoHeader call, because the short overload reads the
        // width and height from it.
        this.image = bufferedImage;
        ColorModel colorModel = bufferedImage.getColorModel();
        int dataSize = 0;
        int dibHeaderSize = 0;
        int xPixelsPerMeter = 0;
        int yPixelsPerMeter = 0;
        int imageFormat_out_value = 0;
        if (colorModel.hasAlpha())
        {
            if (colorModel instanceof IndexColorModel && ((IndexColorModel) colorModel).getPixelSize() <= 8)
            {
                IndexColorModel indexColorModel = (IndexColorModel)colorModel;
                int pixelSize = indexColorModel.getPixelSize();
                // Pixel sizes are rounded to widths BMP supports. 1 and 2 stay as they are, 3 or 4
                // becomes 4, and 5 to 8 becomes 8; for example, a 3-bit model is written as 4-bit
                // with 16 palette slots.
                if (pixelSize > 2)
                    pixelSize = pixelSize <= 4? 4: 8;
                int colorsNeded = 1 << pixelSize;
                // Rows are padded to whole 32-bit words. For example, width 10 at 4 bits needs 40
                // bits, and (40 + 31) / 32 * 4 gives 8 bytes per row.
                int rowSize = (bufferedImage.getWidth() * pixelSize + 31) / 32 * 4;
                dataSize = rowSize * bufferedImage.getHeight();
                dibHeaderSize = 40;
                // Each palette entry takes 4 bytes, so 4-bit output has 40 + 16 * 4 = 104 bytes
                // between the file header and the pixels.
                dibHeaderSize += colorsNeded * 4;
                int imageOffset = FILE_HEADER_SIZE + dibHeaderSize;
                data = new byte[imageOffset + dataSize];
                writeFileHeader(imageOffset);
                // The header size field stays 40 while the pixel offset includes the palette.
                // Compression remains 0 (BI_RGB), and the used-colours field of 0 means the full 1
                // << pixelSize palette.
                writeInfoHeader(40, pixelSize, imageFormat_out_value, dataSize, xPixelsPerMeter, yPixelsPerMeter);
                // the palette follows the 40-byte info header
                int dataOffset = FILE_HEADER_SIZE + 40;
                for (int i = 0; i < colorsNeded; i++)
                {
                    data[dataOffset++] = (byte)indexColorModel.getBlue(i);
                    data[dataOffset++] = (byte)indexColorModel.getGreen(i);
                    data[dataOffset++] = (byte)indexColorModel.getRed(i);
                    // In this branch the fourth palette byte carries the entry's alpha rather than
                    // 0.
                    data[dataOffset++] = (byte)indexColorModel.getAlpha(i);
                }

                WritableRaster writableRaster = bufferedImage.getRaster();
                int pixelPerByte = 8 / pixelSize;
                int maxCol = bufferedImage.getWidth();
                int maxRow = bufferedImage.getHeight();

                dataOffset = FILE_HEADER_SIZE + dibHeaderSize;
                // Rows are written top to bottom to match the negative height that writeInfoHeader
                // stores. Each new row starts at its padded offset, so leftover padding bytes keep
                // the zero from allocation.
                for (int row = 0; row < maxRow; row++)
                {
                    int bitsRemained = 0;
                    int dataIndex = dataOffset + rowSize * row;
                    byte byteValue = 0;
                    for (int col = 0; col < maxCol; col++)
                    {
                        int index = writableRaster.getSample(col, row, 0);
                        if (bitsRemained >= 8)
                        {
                            data[dataIndex++] = byteValue;
                            byteValue = 0;
                            bitsRemained = 0;
                        }
                        // Indices fill each byte from the high bits down. At 4 bits the first
                        // pixel shifts by 4 and the second by 0; at 2 bits the shifts are 6, 4, 2
                        // and 0. A byte is flushed only when the next pixel arrives.
                        byteValue |= index << (8 - pixelSize - bitsRemained);
                        bitsRemained += pixelSize;
                    }

                    // Flushes the last byte of a row when the width does not fill it, for example
                    // the fifth pixel of a 4-bit row.
                    if (bitsRemained > 0)
                    {
                        data[dataIndex] = byteValue;
                    }
                }
            }
            else // ARGB bitmap
            {
                // Each 32-bit pixel already ends on a word boundary, so no row padding is needed
                // and dataSize is width * height * 4.
                int pixelSize = 32;
                // 40 bytes of basic fields plus masks, colour space type and zeroed colour space
                // data, filled by writeColorMasks.
                dibHeaderSize = 108;
                dataSize = bufferedImage.getWidth() * bufferedImage.getHeight() * 4;
                int imageOffset = FILE_HEADER_SIZE + dibHeaderSize;
                data = new byte[imageOffset + dataSize];
                writeFileHeader(imageOffset);
                imageFormat_out_value = BI_BITFIELDS;
                writeInfoHeader(dibHeaderSize, pixelSize, imageFormat_out_value, dataSize, xPixelsPerMeter, yPixelsPerMeter);
                // The masks describe the ARGB int that getRGB returns, written with the same
                // ByteUtils.writeInt used for the header fields: alpha in the top byte, then red,
                // green and blue.
                writeColorMasks(0xFF000000, 0x00FF0000, 0x0000FF00, 0x000000FF);
                int dataOffset = FILE_HEADER_SIZE + dibHeaderSize;
                for (int row = 0; row < bufferedImage.getHeight(); row++)
                {
                    for (int col = 0; col < bufferedImage.getWidth(); col++)
                    {
                        ByteUtils.writeInt(data, dataOffset, bufferedImage.getRGB(col, row));
                        dataOffset += 4;
                    }
                }
            }
        }
        else // 'Displayable' images
        {
            boolean jpegAvailable = false, pngAvailable = false;
            // Compression is attempted only if the caller asks for it and ImageIO has at least one
            // writer for JPEG or PNG.
            if ( compress )
            {
                jpegAvailable = ImageIO.getImageWritersByFormatName("JPEG").hasNext();
                pngAvailable = ImageIO.getImageWritersByFormatName("PNG").hasNext();
            }
            byte[] compressedData = null;
            if ( jpegAvailable || pngAvailable )
            {
                try
                {
                    ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
                    // PNG is chosen for indexed models, or whenever no JPEG writer exists;
                    // otherwise JPEG is used. An indexed image with both writers available becomes
                    // PNG, and an RGB image with both becomes JPEG.
                    if ( pngAvailable && (colorModel instanceof IndexColorModel || !jpegAvailable) )
                    {
                        imageFormat_out_value = BI_PNG;
                        ImageIO.write(bufferedImage, "PNG", compressedStream);
                    }
                    else
                    {
                        imageFormat_out_value = BI_JPEG;
                        ImageIO.write(bufferedImage, "JPEG", compressedStream);
                    }
                    compressedData = compressedStream.toByteArray();
                }
                catch (IOException ioObject)
                {
                    // continue as "Compression == false"
                    imageFormat_out_value = BI_RGB;
                }
            }
            if ( compressedData != null )
            {
                // Same 54-byte wrapper as the reading constructor: the info header names the
                // embedded format, and the stream starts at offset 54.
                int headerSize = FILE_HEADER_SIZE + 40;
                data = new byte[headerSize + compressedData.length];
                writeFileHeader(headerSize);
                writeInfoHeader(40, 0, imageFormat_out_value, compressedData.length, xPixelsPerMeter, yPixelsPerMeter);
                for(int i = 0, j = headerSize; i < compressedData.length; i++, j++)
                    this.data[j] = compressedData[i];
            }
            else if (colorModel instanceof IndexColorModel && ((IndexColorModel) colorModel).getPixelSize() <= 8)
            {
                IndexColorModel indexColorModel = (IndexColorModel)colorModel;
                int pixelSize = indexColorModel.getPixelSize();
                if (pixelSize > 2)
                    pixelSize = pixelSize <= 4? 4: 8;
                int colorsNeded = 1 << pixelSize;
                int rowSize = (bufferedImage.getWidth() * pixelSize + 31) / 32 * 4;
                dataSize = rowSize * bufferedImage.getHeight();
                dibHeaderSize = 40;
                dibHeaderSize += colorsNeded * 4;
                int imageOffset = FILE_HEADER_SIZE + dibHeaderSize;
                data = new byte[imageOffset + dataSize];
                writeFileHeader(imageOffset);
                writeInfoHeader(40, pixelSize, imageFormat_out_value, dataSize, xPixelsPerMeter, yPixelsPerMeter);
                // the palette follows the 40-byte info header
                int dataOffset = FILE_HEADER_SIZE + 40;
                for (int i = 0; i < colorsNeded; i++)
                {
                    data[dataOffset++] = (byte)indexColorModel.getBlue(i);
                    data[dataOffset++] = (byte)indexColorModel.getGreen(i);
                    data[dataOffset++] = (byte)indexColorModel.getRed(i);
                    data[dataOffset++] = (byte) 0;
                }

                WritableRaster writableRaster = bufferedImage.getRaster();
                int pixelPerByte = 8 / pixelSize;
                int maxCol = bufferedImage.getWidth();
                int maxRow = bufferedImage.getHeight();

                dataOffset = FILE_HEADER_SIZE + dibHeaderSize;
                for (int row = 0; row < maxRow; row++)
                {
                    int bitsRemained = 0;
                    int dataIndex = dataOffset + rowSize * row;
                    byte byteValue = 0;
                    for (int col = 0; col < maxCol; col++)
                    {
                        int index = writableRaster.getSample(col, row, 0);
                        if (bitsRemained >= 8)
                        {
                            data[dataIndex++] = byteValue;
                            byteValue = 0;
                            bitsRemained = 0;
                        }
                        byteValue |= index << (8 - pixelSize - bitsRemained);
                        bitsRemained += pixelSize;
                    }

                    if (bitsRemained > 0)
                    {
                        data[dataIndex] = byteValue;
                    }
                }
            }
            else
            {
                // Fallback for every other opaque image: 24-bit BI_RGB. For example, width 5 needs
                // 15 bytes and is padded to 16, and the pad byte stays zero from allocation.
                int pixelSize = 24;
                dibHeaderSize = 40;
                int rowSize = (bufferedImage.getWidth() * pixelSize + 31) / 32 * 4;
                dataSize = rowSize * bufferedImage.getHeight();
                int imageOffset = FILE_HEADER_SIZE + dibHeaderSize;
                data = new byte[imageOffset + dataSize];
                writeFileHeader(imageOffset);
                imageFormat_out_value = BI_RGB;
                writeInfoHeader(dibHeaderSize, pixelSize, imageFormat_out_value, dataSize, xPixelsPerMeter, yPixelsPerMeter);
                for (int row = 0; row < bufferedImage.getHeight(); row++)
                {
                    int dataOffset = FILE_HEADER_SIZE + dibHeaderSize + row * rowSize;
                    for (int col = 0; col < bufferedImage.getWidth(); col++)
                    {
                        int rgb = bufferedImage.getRGB(col, row);
                        // getRGB returns 0xAARRGGBB, so the low byte is blue. Writing the low,
                        // middle and high bytes yields the B, G, R order BMP expects, and alpha is
                        // dropped.
                        data[dataOffset++] = (byte)rgb;
                        data[dataOffset++] = (byte)(rgb >> 8);
                        data[dataOffset++] = (byte)(rgb >> 16);
                    }
                }
            }
        }

        // Reported only after every branch has settled, so a failed compression attempt reports
        // BI_RGB.
        if ( imageFormat_out != null )
            imageFormat_out[0] = imageFormat_out_value;
        // length covers the DIB header, palette and pixels, and copyTo exports exactly these
        // bytes.
        this.length = this.data.length - FILE_HEADER_SIZE;
    }

    /**
     * Builds a BMP file from a DIB header at startIndex and a separate pixel block of
     * lengthOfBlock bytes at startIndexOfBlock. Palette bytes, if any, follow the header, and
     * offsetFromInfoHeader minus the header size tells how many are present. The result is header,
     * palette, then pixels packed together, and the return value is startIndex + length.
     */
    public int readBmpBlock(byte[] bytes, int startIndex, int offsetFromInfoHeader, int startIndexOfBlock, int lengthOfBlock) throws IOException
    {
        // The span from the header start to the end of the pixel block; anything shorter than a
        // 40-byte info header is rejected.
        this.length = startIndexOfBlock + lengthOfBlock - startIndex;
        if ( this.length < 40 )
        {
            this.image = null;
            this.length = 0;
            // On rejection the start index is returned unchanged, so a caller's position does not
            // advance.
            return startIndex;
        }
        int bitCount = ByteUtils.readUnsignedShort(bytes, startIndex + 14);
        int dibHeaderSize = ByteUtils.readInt(bytes, startIndex);
        int paletteSize = 0;
        int compression = ByteUtils.readInt(bytes, startIndex + 16);
        // Palette sizes follow the used-colours field at header offset 32. 0, or a count above 1
        // << bitCount, means the full table; for example, 8 bits with 0 gives 256 entries, which
        // is 1024 bytes.
        if ( bitCount < 15 )
        {
            int colors = ByteUtils.readInt(bytes, startIndex + 32);
            if ( colors == 0 || colors > (1 << bitCount) )
                colors = (1 << bitCount);
            paletteSize = colors * 4;
        }
        else if ( dibHeaderSize == 40 && compression == BI_BITFIELDS )
        {
            // A 40-byte header with BI_BITFIELDS is followed by three 4-byte colour masks, handled
            // here as a 12-byte palette.
            paletteSize = 12;
        }

        // If the source span cannot hold header, block and palette, length is enlarged. For
        // example, header 40, block 100, palette 1024 and a span of only 140 give 140 - 40 - 100 =
        // 0 < 1024, so length becomes 1164.
        if ( this.length - dibHeaderSize - lengthOfBlock < paletteSize )
            this.length = dibHeaderSize + lengthOfBlock + paletteSize;

        int dataLength = FILE_HEADER_SIZE + this.length;
        // Rounds the file up to a multiple of 4; for example, 14 + 1165 = 1179 becomes 1180.
        if ( (dataLength%4) != 0 )
            dataLength = (dataLength/4 + 1) * 4;
        this.data = new byte[dataLength];

        for(int i = 0; i < dibHeaderSize; i++)
            data[FILE_HEADER_SIZE + i] = bytes[startIndex+i];
        if(compression!=BI_BITFIELDS)
            ByteUtils.writeInt(data, 46, paletteSize / 4);   // colors used
        // Number of palette bytes actually present in the source between the header end and the
        // pixel data.
        int palLength = offsetFromInfoHeader - dibHeaderSize;
        if (palLength < paletteSize)
        {
            // not enough palette entries in the source: fill with a gray ramp
            for(int i = 0; i < paletteSize; i += 4)
            {
                // Entry i/4 gets grey level i * 255 / (paletteSize - 4). With 2 colours (8 bytes),
                // entry 0 is 0 and entry 1 is 255. The copy below then overwrites the start of
                // this ramp with whatever source entries exist.
                byte b = (byte)(paletteSize > 4 ? (i * 255) / (paletteSize - 4) : 0);
                data[FILE_HEADER_SIZE + dibHeaderSize + i] = b;
                data[FILE_HEADER_SIZE + dibHeaderSize + i + 1] = b;
                data[FILE_HEADER_SIZE + dibHeaderSize + i + 2] = b;
                data[FILE_HEADER_SIZE + dibHeaderSize + i + 3] = 0;
            }
        }
        else
        {
            // With a full source palette, only paletteSize bytes are taken, ignoring any extra
            // bytes before the pixel block.
            palLength = paletteSize;
        }

        for(int i = 0, j = startIndex + dibHeaderSize, k = FILE_HEADER_SIZE + dibHeaderSize; i < palLength; i++, j++, k++)
            data[k] = bytes[j];
        // The pixel block is placed directly after the palette, whatever gap separated them in the
        // source.
        for(int i = 0, j = startIndexOfBlock, k = FILE_HEADER_SIZE + dibHeaderSize + paletteSize; i < lengthOfBlock; i++, j++, k++)
            data[k] = bytes[j];
        for(int i = length + FILE_HEADER_SIZE; i < dataLength; i++)
            data[i] = 0;

        data[0] = (byte)'B';
        data[1] = (byte)'M';
        // In this method the file size field includes the padding, unlike setRawData, which stores
        // 14 + length.
        ByteUtils.writeInt(data, 2, data.length); // file size
        ByteUtils.writeInt(data, 6, 0); // reserved
        ByteUtils.writeInt(data, 10, FILE_HEADER_SIZE + dibHeaderSize + paletteSize); // pixel data offset

        return startIndex + length;
    }

    /**
     * Reads data.length for the size field, so data must already be allocated at its final size.
     */
    private void writeFileHeader(int imageOffset)
    {
        data[0] = (byte)'B';
        data[1] = (byte)'M';
        ByteUtils.writeInt(data, 2, data.length);          // file size
        ByteUtils.writeInt(data, 6, 0);                    // reserved
        ByteUtils.writeInt(data, 10, imageOffset);        // pixel data offset
    }

    /**
     * Convenience overload that uses the dimensions of this.image, which must be non-null.
     */
    private void writeInfoHeader(int dibHeaderSize, int pixelSize, int compression, int dataSize, int xPixelsPerMeter,
                                 int yPixelsPerMeter)
    {
        writeInfoHeader(dibHeaderSize, image.getWidth(), image.getHeight(), pixelSize, compression, dataSize, xPixelsPerMeter, yPixelsPerMeter);
    }

    /**
     * Offsets are absolute positions in data, that is 14 plus the field offset inside the header.
     * Only the 40-byte info header fields are written; the larger ARGB header gets its remaining
     * fields from writeColorMasks.
     */
    private void writeInfoHeader(int dibHeaderSize, int width, int height, int pixelSize, int compression, int dataSize,
                                 int xPixelsPerMeter, int yPixelsPerMeter)
    {
        ByteUtils.writeInt(data, FILE_HEADER_SIZE, dibHeaderSize);          // header size
        ByteUtils.writeInt(data, 18, width);                                //cX
        // A negative height marks rows stored top to bottom, which is the order every writer in
        // this class uses.
        ByteUtils.writeInt(data, 22, -height);                              //cY y < 0 - top to down bitmap
        ByteUtils.writeShort(data, 26, (short)1);                                     // bi_planes
        ByteUtils.writeShort(data, 28, (short)pixelSize);                            // bits per pixel
        ByteUtils.writeInt(data, 30, compression);                                 // bi_compression
        ByteUtils.writeInt(data, 34, dataSize);                            //bi_imagesize
        ByteUtils.writeInt(data, 38, xPixelsPerMeter);                     //horizontal pels/meter - 0
        ByteUtils.writeInt(data, 42, yPixelsPerMeter);                     //vertical pels/meter - 0
        ByteUtils.writeInt(data, 46, 0);                                           //used colors count - all
        ByteUtils.writeInt(data, 50, 0);                                           //important colors count - all
    }

    /**
     * Fills the fields after the first 40 header bytes: red, green and blue masks at header
     * offsets 40 to 48, alpha at 52, and the colour space type at 56, then zeroes 74 to 107. The
     * array is freshly allocated, so unwritten bytes are already zero.
     */
    private void writeColorMasks(int alpha, int red, int green, int blue)
    {
        ByteUtils.writeInt(data, 54, red);
        ByteUtils.writeInt(data, 58, green);
        ByteUtils.writeInt(data, 62, blue);
        ByteUtils.writeInt(data, 66, alpha);
        ByteUtils.writeInt(data, 70, colorSpaceTag);                 // color space type
        Arrays.fill(data, 74, 108, (byte)0);                     // unused
    }

    /**
     * Wraps size bytes of a packed DIB (header, palette and pixels) behind a file header, copying
     * them as they are. Only the pixel data offset is computed, from the header size, bit depth
     * and colour count. When icon is set, each palette entry counts as 2 bytes instead of 4.
     */
    public void setRawData(byte[] bytes, int startIndex, int size, boolean icon) throws IOException
    {
        this.length = size;
        if ( this.length < 40 )
        {
            this.image = null;
            this.length = 0;
            return;
        }
        int dataLength = FILE_HEADER_SIZE + this.length;
        if ( (dataLength%4) != 0 )
            dataLength = (dataLength/4 + 2) * 4;
        this.data = new byte[dataLength];
        for(int i = 0; i < this.length; i++)
            data[i + FILE_HEADER_SIZE] = bytes[startIndex+i];
        for(int i = length + FILE_HEADER_SIZE; i < dataLength; i++)
            data[i] = 0;

        data[0] = (byte)'B';
        data[1] = (byte)'M';
        // The size field records the unpadded file length.
        ByteUtils.writeInt(data, 2, FILE_HEADER_SIZE + this.length); // file size
        ByteUtils.writeInt(data, 6, 0); // reserved
        int dibHeaderSize = ByteUtils.readInt(bytes, startIndex);
        short bitsPerPixel = ByteUtils.readShort(bytes, startIndex + 14);
        int colorsUsed = ByteUtils.readInt(bytes, startIndex + 32);
        // A used-colours value of 0 with 8 or fewer bits means a full table; for example, 8 bits
        // gives 256 entries.
        if ( colorsUsed == 0 && bitsPerPixel <= 8 )
            colorsUsed = 1 << bitsPerPixel;
        // Icons above 8 bits and any image above 16 bits get no palette. A 16-bit non-icon keeps
        // the colour count as read.
        if ( (icon && bitsPerPixel > 8) || bitsPerPixel > 16 )	// 24-bits for both icons & bmps
            colorsUsed = 0;
        // Example: a 40-byte header at 8 bits with 0 colours gives 14 + 40 + 256 * 4 = 1078, or 14
        // + 40 + 256 * 2 = 566 for an icon.
        int imageOffset = FILE_HEADER_SIZE + dibHeaderSize + colorsUsed*(icon? 2: 4);
        ByteUtils.writeInt(data, 10, imageOffset);
    }

    /**
     Reads a legacy bitmap: width, height, planes and bits per pixel as 16-bit values, followed by the pixel rows.
     */
    public int readBitmapFromBytes(byte[] bytes, int startIndex, int length) throws ImageReadException
    {
        // length is the end index of the usable bytes, so remained is what lies between startIndex
        // and that end. Fewer than 16 bytes clears the object and returns 0.
        int remained = length - startIndex;
        int startIndex1 = startIndex;
        if ( remained < 16 )
        {
            this.image = null;
            this.length = 0;
            return 0;
        }
        int w = ByteUtils.readUnsignedShort(bytes, startIndex);
        startIndex += 2;
        int h = ByteUtils.readUnsignedShort(bytes, startIndex);
        startIndex += 2;
        int planes = ByteUtils.readUnsignedShort(bytes, startIndex);
        startIndex += 2;
        int bits = ByteUtils.readUnsignedShort(bytes, startIndex);
        startIndex += 2;

        // Only single-plane data is accepted; anything else throws rather than returning 0.
        if ( planes != 1 )
            throw new ImageReadException("Error reading bitmap.");
        // Legacy rows are padded to 16 bits. For example, 1 bit at width 10 gives (10 + 15) / 16 *
        // 2 = 2 bytes, and 24 bits at width 3 gives 87 / 16 * 2 = 10 bytes.
        int widthInBytes = ((bits * w + 15) / 16) * 2;
        // Every depth is decoded into a 24-bit BGR image, and no palette is read from the input.
        BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_3BYTE_BGR);
        switch ( bits )
        {
            case 1:
            case 2:
            case 4:
                int maxPackedPixels = 8 / bits;
                int palSize = 1 << bits;
                int[] pal = new int[palSize];
                for ( int i = 0; i < palSize; i++ )
                {
                    // Palette-less depths get an evenly spaced grey ramp; 2 bits gives levels 0,
                    // 85, 170 and 255.
                    int gr = (int)(255.0 * i / (palSize - 1) + 0.5);
                    pal[i] = gr | (gr << 8) | (gr << 16);
                }
                int shifIndex = 8 - bits;
                for(int row = 0; row < h; row++)
                {
                    int startCol = startIndex;
                    byte motherByte = 0;
                    int motherBits = 0;
                    for(int col = 0; col < w; col++)
                    {
                        // Pixels come from the high bits first. A new source byte is loaded after
                        // 8 / bits pixels, and each row restarts on its padded offset.
                        if(motherBits == 0)
                        {
                            motherBits = maxPackedPixels;
                            motherByte = bytes[startCol++];
                        }
                        bufferedImage.setRGB(col, row, pal[((motherByte & 0xFF) >> shifIndex)]);
                        motherByte <<= bits;
                        motherBits--;
                    }
                    startIndex += widthInBytes;
                }
                break;
            case 8:
                for(int row = 0; row < h; row++)
                {
                    int startCol = startIndex;
                    for(int col = 0; col < w; col++)
                    {
                        int pix8 = bytes[startCol++] & 0xFF;
                        // 8-bit values are used directly as grey levels.
                        bufferedImage.setRGB(col, row, pix8 | (pix8 << 8) | (pix8 << 16));
                    }
                    startIndex += widthInBytes;
                }
                break;
            case 16:
                for(int row = 0; row < h; row++)
                {
                    int startCol = startIndex;
                    for(int col = 0; col < w; col++)
                    {
                        int p16 = ByteUtils.readShort(bytes, startCol);
                        // Each 5-bit channel from the low bits up (blue, green, red) is scaled to
                        // 0..255 with rounding: 31 gives 255, and 16 gives 131.6 + 0.5, which
                        // truncates to 132.
                        int b = (int)(255.0 * (p16 & 0x1F) / 31 + 0.5);
                        p16 >>= 5;
                        int g = (int)(255.0 * (p16 & 0x1F) / 31 + 0.5);
                        p16 >>= 5;
                        int r = (int)(255.0 * (p16 & 0x1F) / 31 + 0.5);
                        bufferedImage.setRGB(col, row, b | (g << 8) | (r << 16));
                        startCol += 2;
                    }
                    startIndex += widthInBytes;
                }
                break;
            case 24:
            case 32:

                int deltaDiv8 = bits / 8;
                for(int row = 0; row < h; row++)
                {
                    int startCol = startIndex;
                    for(int col = 0; col < w; col++)
                    {
                        // The first three bytes are taken as blue, green and red. For 32 bits the
                        // step of 4 skips the fourth byte.
                        int rgb = (bytes[startCol] & 0xFF) | (bytes[startCol + 1] & 0xFF) << 8 | (bytes[startCol + 2] & 0xFF) << 16;
                        bufferedImage.setRGB(col, row, rgb);
                        startCol += deltaDiv8;
                    }
                    startIndex +=widthInBytes;
                }
                break;
            default:
                throw new ImageReadException("Error reading bitmap: unknown pixel format.");
        }
        this.image = bufferedImage;
        // Bytes consumed: the 8-byte legacy header plus h padded rows. Width 10, height 2 at 1 bit
        // gives 8 + 2 * 2 = 12.
        this.length = startIndex - startIndex1;
        // The first 14 bytes are left zero, keeping the FILE_HEADER_SIZE offset that copyTo and
        // getLength assume; the raw legacy bytes follow unchanged.
        data = new byte[FILE_HEADER_SIZE + this.length];
        for(int i = 0; i < this.length; i++)
            this.data[FILE_HEADER_SIZE + i] = bytes[startIndex1++];
        return this.length;
    }

    /**
     * Reads the layout writeLegacyHeader produces — four 16-bit values, one skipped byte, then a
     * bit-count byte, then 2-byte-aligned rows — and rebuilds a full BMP with 4-byte-aligned rows
     * and a grey palette. It returns the number of input bytes consumed.
     */
    public int readBitmapCore(byte[] bytes, int startIndex, int length) throws ImageReadException
    {
        int remained = length - startIndex;
        int startIndex1 = startIndex;
        if ( remained < 16 )
        {
            this.image = null;
            this.length = 0;
            this.data = null;
            return 0;
        }
        short typeOfBitmap = ByteUtils.readShort(bytes, startIndex);
        startIndex += 2;
        short w = ByteUtils.readShort(bytes, startIndex);
        startIndex += 2;
        short h = ByteUtils.readShort(bytes, startIndex);
        startIndex += 2;
        short planes = ByteUtils.readShort(bytes, startIndex);
        startIndex += 2;
        startIndex++;
        byte bits = bytes[startIndex++];
        // Source rows are 16-bit aligned, while BMP rows are 32-bit aligned; for example, width 10
        // at 1 bit is 2 bytes in the source and 4 in the BMP.
        int widthInBytes = ((bits * w + 15) / 16) * 2;
        int rowSize = (bits * w + 31) / 32 * 4;

        int palSize = 0;
        // Depths below 16 get a palette of 1 << bits grey entries; 24-bit input gets none.
        if ( bits < 16 )
            palSize = 1 << bits;
        int dibHeaderSize = 40 + palSize * 4;
        int dataLength = dibHeaderSize + FILE_HEADER_SIZE + rowSize * h;
        data = new byte[dataLength];
        this.length = dataLength - FILE_HEADER_SIZE;

        // The long writeInfoHeader overload takes w and h directly, so image does not have to be
        // set here.
        writeFileHeader(dibHeaderSize + FILE_HEADER_SIZE);
        // The positive h is negated by writeInfoHeader, marking the rows as top-down, which
        // matches the copy order below.
        writeInfoHeader(40, w, h, bits, BI_RGB, rowSize * h, 0, 0);
        for (int i = 0; i < palSize; i++)
        {
            int gr = (int)(255.0 * i / (palSize - 1) + 0.5);
            // Blue, green and red get the same grey level, and the fourth byte keeps its zero from
            // allocation.
            data[FILE_HEADER_SIZE + 40 + i * 4] = data[FILE_HEADER_SIZE + 40 + i * 4 + 1] = data[FILE_HEADER_SIZE + 40 + i * 4 + 2] = (byte)gr;
        }
        for(int row = 0; row < h; row++)
        {
            // Only widthInBytes are copied per row; the extra bytes of each 4-byte-aligned row
            // stay zero.
            System.arraycopy(bytes, startIndex + widthInBytes * row, data, dibHeaderSize + FILE_HEADER_SIZE + rowSize * row, widthInBytes);
        }
        startIndex += widthInBytes * h;
        // Consumed count: the 10 header bytes plus h source rows.
        return startIndex - startIndex1;
    }

    /**
     * Same decoding without reporting the compression code.
     */
    static BufferedImage decodeImage(byte[] bytes)
    {
        return decodeImageWithFormat(bytes, null);
    }
    /**
     Decodes a BMP file held in a byte array. The DIB header may be a 12-byte BitmapCoreHeader
     or a BitmapInfoHeader (40 bytes) or one of its larger successors.
     */
    static BufferedImage decodeImageWithFormat(byte[] bytes, int[] imageFormat_out)
    {
        BufferedImage img = null;
        ColorModel colorModel = null;

        // The smallest accepted input is the file header plus the 4-byte DIB size field; shorter
        // or null input returns null instead of throwing.
        if (bytes == null || bytes.length < FILE_HEADER_SIZE + 4)
            return null;

        // The pixel offset must fall inside the array, or decoding stops with null.
        int dataOffset = ByteUtils.readInt(bytes, 10); // pixel data offset
        if (dataOffset < 0 || dataOffset > bytes.length)
            return null;

        // DIB header
        int dibIndex = FILE_HEADER_SIZE;
        int dibHeaderSize = ByteUtils.readInt(bytes, dibIndex);
        // 12 is the smallest DIB header, and the declared size must fit within the bytes after the
        // file header.
        if (dibHeaderSize < 12 || dibHeaderSize > bytes.length - FILE_HEADER_SIZE)
            return null;
        short bitPerPixel;
        int width = 0, height = 0, compression = 0, alphaMask = 0;
        int redMask = 0, greenMask = 0, blueMask = 0;
        int usedClrs = 0;

        // The 12-byte core header uses 16-bit width and height at +4 and +6, and the bit count at
        // +10; compression stays 0.
        if(dibHeaderSize == 12) // BitmapCoreHeader, RGB triples follow
        {
            width = ByteUtils.readShort(bytes, dibIndex + 4);
            height = ByteUtils.readShort(bytes, dibIndex + 6);
            bitPerPixel = ByteUtils.readShort(bytes, dibIndex + 10);
        }
        else // BitmapInfoHeader or later, RGB quads follow
        {
            // The info header must be present through the used-colours field at +32, which ends at
            // +36.
            if (bytes.length < dibIndex + 36)
                return null;
            width = ByteUtils.readInt(bytes, dibIndex + 4);
            height = ByteUtils.readInt(bytes, dibIndex + 8);
            bitPerPixel = ByteUtils.readShort(bytes, dibIndex + 14);
            compression = ByteUtils.readInt(bytes, dibIndex + 16); // 0 - RGB
            usedClrs = ByteUtils.readInt(bytes, dibIndex + 32);
            // Masks sit right after the first 40 header bytes, both in larger headers and after a
            // 40-byte BI_BITFIELDS header. Alpha is read only when the header extends past 52
            // bytes.
            if ( dibHeaderSize > 40 || compression == BI_BITFIELDS ) {
                if (bytes.length < dibIndex + 52 || (dibHeaderSize > 52 && bytes.length < dibIndex + 56))
                    return null;
                redMask = ByteUtils.readInt(bytes, dibIndex + 40);
                greenMask = ByteUtils.readInt(bytes, dibIndex + 44);
                blueMask = ByteUtils.readInt(bytes, dibIndex + 48);

                if (dibHeaderSize > 52)
                    alphaMask = ByteUtils.readInt(bytes, dibIndex + 52);
            }
        }
        // Negative height means top-down storage; h is the row count either way.
        int h = height > 0? height: -height;
        // The compression code is reported before decoding, so a caller sees it even when the
        // result is null.
        if (imageFormat_out != null)
            imageFormat_out[0] = compression;
        switch(compression)
        {
            case BI_JPEG:
            case BI_PNG:
                try
                {
                    // Embedded PNG or JPEG data is handed to ImageIO from the pixel offset to the
                    // end of the array; a read failure leaves img null.
                    img = javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes, dataOffset, bytes.length - dataOffset));
                }
                catch (java.io.IOException e)
                {
                }
                break;
            case BI_RGB:
                if (bitPerPixel <= 0 || width <= 0 || h <= 0)
                    return null;
                // Computed in long so that a large width times bit count cannot overflow. For
                // example, width 3 at 24 bits gives (72 + 31) / 32 * 4 = 12 bytes per row.
                long rowStride = ((long) width * bitPerPixel + 31) / 32 * 4;
                if (rowStride > Integer.MAX_VALUE)
                    return null;
                int rowSize = (int) rowStride;
                if(bitPerPixel == 1)
                {
                    // The length check covers the palette bytes read by the loop below, up to the
                    // third entry's red byte at +10. The 2-entry colour model uses only the first
                    // two triples.
                    if (bytes.length < FILE_HEADER_SIZE + dibHeaderSize + 11
                            || !rowsFit(bytes, dataOffset, h, rowStride, ((long) width * bitPerPixel + 7) / 8))
                        return null;
                    byte[] clrs = new byte[2 * 3 + 3];
                    int j = 0;
                    for(int i = 0; i < 3; i++)
                    {
                        // Palette quads are stored as B, G, R, reserved; they are copied out as R,
                        // G, B triples, the order IndexColorModel expects.
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4 + 2];
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4 + 1];
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4];
                    }
                    colorModel = new IndexColorModel(bitPerPixel, 2, clrs, 0, false);
                    img = buildIndexedImage(colorModel, width, height, bytes, dataOffset, bitPerPixel, rowSize);
                }
                else if(bitPerPixel <= 8)
                {
                    // The palette size is taken from the gap between the header end and the pixel
                    // data. An offset of 1078 with a 40-byte header gives (1078 - 14 - 40) / 4 =
                    // 256 entries.
                    int clrsCount = (dataOffset - FILE_HEADER_SIZE - dibHeaderSize) / 4;
                    if (clrsCount < 0
                            || !rowsFit(bytes, dataOffset, h, rowStride, ((long) width * bitPerPixel + 7) / 8))
                        return null;
                    byte[] clrs = new byte[clrsCount * 3 + 3];
                    int j = 0;
                    for(int i = 0; i < clrsCount; i++)
                    {
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4 + 2];
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4 + 1];
                        clrs[j++] = bytes[FILE_HEADER_SIZE + dibHeaderSize + i * 4];
                    }
                    colorModel = new IndexColorModel(bitPerPixel, clrsCount, clrs, 0, false);
                    img = buildIndexedImage(colorModel, width, height, bytes, dataOffset, bitPerPixel, rowSize);
                }
                else if(bitPerPixel == 16)
                {
                    // 16-bit BI_RGB uses fixed 5-5-5 masks, while alphaMask keeps any value read
                    // from a header longer than 52 bytes.
                    redMask = 0x7C00;
                    greenMask = 0x03E0;
                    blueMask = 0x001F;
                    rowSize = (int) rowStride;
                    if (!rowsFit(bytes, dataOffset, h, rowStride, width * 2L))
                        return null;
                    return reencodeAsPng(buildDirectImage(width, height, bytes, dataOffset, bitPerPixel, redMask, greenMask,
                            blueMask, alphaMask, rowSize));

                }
                else if(bitPerPixel == 24)
                {
                    // 24-bit pixels become an opaque sRGB byte image; buildIndexedImage reverses
                    // each B, G, R triple into R, G, B to match it.
                    colorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB), false, false,
                            Transparency.OPAQUE, DataBuffer.TYPE_BYTE);
                    if (!rowsFit(bytes, dataOffset, h, rowStride, width * 3L))
                        return null;
                    img = buildIndexedImage(colorModel, width, height, bytes, dataOffset, bitPerPixel, rowSize);
                }
                else
                {
                    // Remaining depths use fixed 8-8-8 masks with no alpha; for 32 bits the top
                    // byte of each pixel is ignored.
                    redMask = 0x00FF0000;
                    greenMask = 0x0000FF00;
                    blueMask = 0x000000FF;
                    if (!rowsFit(bytes, dataOffset, h, rowStride, (long) width * (bitPerPixel / 8)))
                        return null;
                    return reencodeAsPng(buildDirectImage(width, height, bytes, dataOffset, bitPerPixel, redMask, greenMask,
                            blueMask, 0, rowSize));
                }
                break;
            // BI_BITFIELDS uses the masks read from the header; the row fit check assumes at least
            // one byte per pixel.
            case BI_BITFIELDS:
                if (bitPerPixel <= 0 || width <= 0 || h <= 0)
                    return null;
                rowStride = ((long) width * bitPerPixel + 31) / 32 * 4;
                if (rowStride > Integer.MAX_VALUE
                        || !rowsFit(bytes, dataOffset, h, rowStride, (long) width * Math.max(bitPerPixel / 8, 1)))
                    return null;
                rowSize = (int) rowStride;
                return reencodeAsPng(buildDirectImage(width, height, bytes, dataOffset, bitPerPixel, redMask, greenMask,
                        blueMask, alphaMask, rowSize));
        }
        // Indexed results are also passed through the PNG round trip, while a 24-bit component
        // image is returned as built.
        if(colorModel != null && colorModel instanceof IndexColorModel)
            img = reencodeAsPng(img);
        return img;
    }

    /**
     * The last row's start plus the bytes actually read from it must fit in the array. For
     * example, offset 54, 2 rows, stride 12 and 9 bytes read gives 54 + 12 + 9 = 75, which must be
     * at most bytes.length.
     */
    private static boolean rowsFit(byte[] bytes, int dataOffset, int rows, long rowStride, long rowBytes)
    {
        return rows > 0 && rowStride >= 0 && rowBytes >= 0
                && dataOffset + (rows - 1) * rowStride + rowBytes <= bytes.length;
    }

    /**
     * Writes the image as PNG, appends four zero bytes after the stream and reads it back, so the
     * caller receives whatever image ImageIO's PNG reader builds. On IOException or
     * IndexOutOfBoundsException the input image is returned; if reading back yields null, null is
     * returned.
     */
    private static BufferedImage reencodeAsPng   (BufferedImage img)
    {
        ByteArrayOutputStream tmpOs = new ByteArrayOutputStream();
        try
        {
            ImageIO.write(img, "png", tmpOs);
            tmpOs.write(0);tmpOs.write(0);tmpOs.write(0);tmpOs.write(0);
            img = ImageIO.read(new ByteArrayInputStream(tmpOs.toByteArray()));
        }
        catch (IOException | IndexOutOfBoundsException e)
        {
        }

        return img;
    }

    /**
     * Copies pixel rows into a fresh buffer, top row first, as the raster of a new image in the
     * given colour model. At 8 bits or fewer, rows are packed back to back at (width * bits + 7) /
     * 8 bytes. At 16, 24 and 32 bits, the bytes of each pixel are reversed.
     */
    private static BufferedImage buildIndexedImage(ColorModel colorModel, int width, int height, byte[] bytes,
                                                   int dataOffset, int bitPerPixel, int rowSize)
    {
        int h = height > 0? height: -height;
        int srcRowSize = ((width * bitPerPixel + 15) / 16) * 2;
        // The expression equals h * srcRowSize, a 2-byte-aligned row size that is never smaller
        // than the packed rows written.
        byte[] dstData = new byte[(h * srcRowSize * 4 + 3) / 4];
        int dataIndex = 0, rdi = 0, delta = 0;

        // Positive height means bottom-up storage, so reading starts at the last stored row and
        // steps back. For h = 3, stride 12 and offset 54, rows are read at 78, 66 and then 54.
        if(height > 0)
        {
            rdi = dataOffset + (h-1) * rowSize;
            delta = -rowSize;
        }
        else
        {
            rdi = dataOffset;
            delta = rowSize;
        }

        if(bitPerPixel <= 8)
        {
            int maxCol = (width * bitPerPixel + 7) / 8;

            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < maxCol; col++)
                    dstData[dataIndex++] = bytes[i++];
                rdi += delta;
            }
        }
        else if(bitPerPixel == 16)
        {
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    dstData[dataIndex++] = bytes[i+1];
                    dstData[dataIndex++] = bytes[i];
                    i += 2;
                }
                rdi += delta;
            }
        }
        else if(bitPerPixel == 24)
        {
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    dstData[dataIndex++] = bytes[i+2];
                    dstData[dataIndex++] = bytes[i+1];
                    dstData[dataIndex++] = bytes[i];
                    i += 3;
                }
                rdi += delta;
            }
        }
        else if(bitPerPixel == 32)
        {
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    dstData[dataIndex++] = bytes[i+3];
                    dstData[dataIndex++] = bytes[i+2];
                    dstData[dataIndex++] = bytes[i+1];
                    dstData[dataIndex++] = bytes[i];
                    i += 4;
                }
                rdi += delta;
            }
        }

        DataBufferByte buffer = new DataBufferByte(dstData, dstData.length);
        WritableRaster raster = WritableRaster.createWritableRaster(colorModel.createCompatibleSampleModel(width, h), buffer, null);
        return new BufferedImage(colorModel, raster, false, null);
    }

    /**
     * Reads each pixel into one element of a byte, short or int buffer, with bit positions given
     * by the masks in a DirectColorModel. Rows are produced top row first, in the same way as
     * buildIndexedImage. Depths other than up to 8, 16, 24 or 32 return null.
     */
    private static BufferedImage buildDirectImage(int width, int height, byte[] bytes, int dataOffset, int bitPerPixel,
                                                  int redMask, int greenMask, int blueMask, int alphaMask,
                                                  int rowSize)
    {
        boolean hasAlpha = alphaMask != 0;
        Object data = null;
        int dataIndex = 0, rdi = 0, delta = 0;
        int h = height > 0? height: -height;
        if(height > 0)
        {
            rdi = dataOffset + (h-1) * rowSize;
            delta = -rowSize;
        }
        else
        {
            rdi = dataOffset;
            delta = rowSize;
        }
        // A zero alpha mask selects the three-mask model, so the image is opaque.
        ColorModel colorModel = (hasAlpha)
                ? new DirectColorModel(bitPerPixel, redMask, greenMask, blueMask, alphaMask)
                : new DirectColorModel(bitPerPixel, redMask, greenMask, blueMask);
        int byteCount = bitPerPixel / 8;
        DataBuffer dataBuffer = null;

        if(bitPerPixel <= 8)
        {
            byte[] dataByte = new byte[width * h];
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    dataByte[dataIndex++] = bytes[i];
                    i += byteCount;
                }
                rdi += delta;
            }
            dataBuffer = new DataBufferByte(dataByte, dataByte.length);
        }
        else if(bitPerPixel == 16)
        {
            short[] dataShort = new short[width * h];
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    // The 16-bit value is read with ByteUtils.readShort, so it is matched against
                    // the masks in that byte order.
                    dataShort[dataIndex++] = ByteUtils.readShort(bytes, i);
                    i += byteCount;
                }
                rdi += delta;
            }
            dataBuffer = new DataBufferUShort(dataShort, dataShort.length);
        }
        else if(bitPerPixel == 24)
        {
            int[] dataInt = new int[width * h];
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    // Bytes B, G, R are assembled into 0x00RRGGBB, which fits the fixed 8-8-8
                    // masks.
                    dataInt[dataIndex++] = ((bytes[i+2] & 0xFF) << 16) + ((bytes[i+1] & 0xFF) << 8) + (bytes[i] & 0xFF);
                    i += byteCount;
                }
                rdi += delta;
            }
            dataBuffer = new DataBufferInt(dataInt, dataInt.length);
        }
        else if(bitPerPixel == 32)
        {
            int[] dataInt = new int[width * h];
            for(int row = 0; row < h; row++)
            {
                int i = rdi;
                for(int col = 0; col < width; col++)
                {
                    dataInt[dataIndex++] = ByteUtils.readInt(bytes, i);
                    i += byteCount;
                }
                rdi += delta;
            }
            dataBuffer = new DataBufferInt(dataInt, dataInt.length);
        }
        else
        {
            return null;
        }
        WritableRaster raster = WritableRaster.createWritableRaster(colorModel.createCompatibleSampleModel(width, h), dataBuffer, null);
        return new BufferedImage(colorModel, raster, false, null);
    }

    /**
     * DIB bytes after the file header, or 0 when data is null, even if length is set.
     */
    public int getLength()
    {
        if(data == null)
            return 0;
        return length;
    }

    public int getByteCount()
    {
        if ( data == null )
            return 0;
        return length;
    }

    /**
     * Predicts the legacy form written by writeLegacyHeader: 10 header bytes plus height rows of
     * 2-byte-aligned width. At 24 bits, width 3 and height 2, that is 10 + 10 * 2 = 30. It reads
     * image directly, not through getImage, so image must already be set.
     */
    public int getEstimatedSize()
    {
        if ( data == null )
            return 0;
        return 10 + (ByteUtils.readShort(data, 28) * image.getWidth() + 15)/16*2 * image.getHeight(); // legacy header size + pixel rows
    }

    public int getDibHeaderSize()
    {
        if ( data == null )
            return 0;
        // The pixel data offset minus 14 covers the DIB header and palette; an offset of 1078
        // gives 1064.
        return ByteUtils.readInt(data, 10) - FILE_HEADER_SIZE;
    }

    public int getBodyLength()
    {
        if ( data == null )
            return 0;
        // Counts from the pixel data offset to the end of the DIB bytes given by length; padding
        // beyond length is not included.
        int bodyOffset = ByteUtils.readInt(data, 10);
        return length - bodyOffset + FILE_HEADER_SIZE;
    }

    /**
     * Exports the DIB without the file header and returns the offset just past the copied bytes.
     * With no data it copies nothing and returns arrayOffset.
     */
    public int copyTo(byte[] theArray, int arrayOffset)
    {
        if(data == null)
            return arrayOffset;
        System.arraycopy(data, FILE_HEADER_SIZE, theArray, arrayOffset, length);
        return arrayOffset + length;
    }

    public int copyDataTo(byte[] theArray, int arrayOffset)
    {
        if(data == null)
            return arrayOffset;
        System.arraycopy(data, FILE_HEADER_SIZE, theArray, arrayOffset, length);
        return arrayOffset + length;
    }

    /**
     * Writes the legacy layout that readBitmapCore reads: a zero 16-bit value, width, height and
     * 2-byte row width, one untouched byte, the bit count, then the rows. The returned offset
     * points just past the 10 header bytes, not past the rows. It needs image set and a valid
     * pixel offset in data.
     */
    public int writeLegacyHeader(byte[] theArray, int arrayOffset)
    {
        ByteUtils.writeShort(theArray, arrayOffset, (short)0);
        arrayOffset += 2;
        ByteUtils.writeShort(theArray, arrayOffset, (short)image.getWidth()); //width
        arrayOffset += 2;
        ByteUtils.writeShort(theArray, arrayOffset, (short)image.getHeight()); // height
        arrayOffset += 2;
        short bits = ByteUtils.readShort(data, 28);
        int widthInBytes = ((bits * image.getWidth() + 15) / 16) * 2;
        ByteUtils.writeShort(theArray, arrayOffset, (short)widthInBytes);
        arrayOffset += 2;
        arrayOffset++;
        theArray[arrayOffset++] = (byte)bits;
        // Source rows are 4-byte aligned, but only the 2-byte-aligned widthInBytes of each are
        // copied, in stored order.
        int srcWidthInBytes = (bits * image.getWidth() + 31) / 32 * 4;
        int pixelsOffset = getDibHeaderSize() + FILE_HEADER_SIZE;

        for(int row = 0; row < image.getHeight(); row++)
        {
            System.arraycopy(data, pixelsOffset + srcWidthInBytes * row, theArray, arrayOffset +  widthInBytes * row, widthInBytes);
        }
        return arrayOffset;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two objects match when length and the first length bytes of data match. The comparison
        // starts at index 0, so the file header is included.
        if(obj == null || !(obj instanceof BmpImage))
            return false;
        BmpImage other = (BmpImage)obj;
        if(length != other.length)
            return false;
        for(int i = 0; i < length; i++)
            if(data[i] != other.data[i])
                return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // The same length bytes of data that equals compares feed the hash, so equal objects hash
        // alike.
        if(hashCache != 0)
            return hashCache;
        int hash = 0;
        for(int i = 0; i < length; i++)
            hash = hash * 31 + data[i];
        hashCache = hash;
        return hashCache;
    }

    public BufferedImage getImage()
    {
        // Decodes lazily and keeps the result: ImageIO is tried first, then the static BMP
        // decoder. All exceptions are swallowed, so null comes back when both fail or data is
        // null.
        if(image == null)
        {
            try
            {
                image = javax.imageio.ImageIO.read(new ByteArrayInputStream(data));
            }
            catch (Exception e)
            {
            }
            if(image == null)
            {
                try
                {
                    image = decodeImage(data);
                }
                catch (Exception e)
                {
                }
            }
        }
        return image;
    }

    /**
     * Replaces only the decoded picture. data, length and hashCache are left as they were, so the
     * two can describe different images.
     */
    public void setImage(BufferedImage bitmap)
    {
        this.image = bitmap;
    }

    public byte[] getData()
    {
        // Returns the internal array itself, so writes through it change this object, and a cached
        // hash is not reset.
        return data;
    }
}
