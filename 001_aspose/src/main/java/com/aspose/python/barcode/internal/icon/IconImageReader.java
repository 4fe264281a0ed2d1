/*
 * Implements an ImageIO reader for icon files. The directory is parsed on first use, recording
 * each entry's data size and offset; setInput discards it so new input is parsed afresh. Each
 * image is decoded once on first request: its bytes are kept as is when they start with the PNG
 * signature, or else wrapped as a BMP file, then handed to ImageIO.read. Width, height, type and
 * read all share that cached decode.
 */
package com.aspose.python.barcode.internal.icon;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Iterator;

import javax.imageio.IIOException;
import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads the images of an icon (.ico) file. Each directory entry holds either a PNG image or a
 * device-independent bitmap whose height counts the colour and the transparency mask; the latter
 * is read as a BMP file of half that height. Both are decoded by the platform's ImageIO readers.
 */
public class IconImageReader extends ImageReader
{
    /**
     * Byte offset of each entry's image data, by index; while null, the directory has not been
     * parsed for the current input.
     */
    private int[] offsets;

    private int[] sizes;

    /**
     * Decoded images by index; an entry stays null until decode fills it.
     */
    private BufferedImage[] images;

    public IconImageReader(ImageReaderSpi originatingProvider)
    {
        super(originatingProvider);
    }

    @Override
    public void setInput(Object input, boolean seekForwardOnly, boolean ignoreMetadata)
    {
        super.setInput(input, seekForwardOnly, ignoreMetadata);
        offsets = null;
        sizes = null;
        images = null;
    }

    private ImageInputStream stream() throws IIOException
    {
        // Only an ImageInputStream is accepted; null or any other input throws.
        if (!(input instanceof ImageInputStream))
        {
            throw new IIOException("No input stream is set.");
        }
        return (ImageInputStream) input;
    }

    private void readDirectory() throws IOException
    {
        if (offsets != null)
        {
            return;
        }
        ImageInputStream in = stream();
        // Icon header: three little-endian 16-bit words, reserved (0), type (1 icon, 2 cursor) and
        // entry count, then 16-byte entries.
        in.setByteOrder(ByteOrder.LITTLE_ENDIAN);
        in.seek(0);
        int reserved = in.readUnsignedShort();
        int type = in.readUnsignedShort();
        int count = in.readUnsignedShort();
        if (reserved != 0 || (type != 1 && type != 2))
        {
            throw new IIOException("Not an icon file.");
        }
        offsets = new int[count];
        sizes = new int[count];
        for (int i = 0; i < count; i++)
        {
            // The 8 skipped bytes come before size and offset, so each loop pass consumes one
            // 16-byte entry.
            in.skipBytes(8);
            sizes[i] = in.readInt();
            offsets[i] = in.readInt();
        }
        images = new BufferedImage[count];
    }

    private void checkIndex(int imageIndex) throws IOException
    {
        readDirectory();
        if (imageIndex < 0 || imageIndex >= offsets.length)
        {
            throw new IndexOutOfBoundsException("imageIndex");
        }
    }

    private BufferedImage decode(int imageIndex) throws IOException
    {
        checkIndex(imageIndex);
        if (images[imageIndex] != null)
        {
            return images[imageIndex];
        }
        ImageInputStream in = stream();
        byte[] data = new byte[sizes[imageIndex]];
        in.seek(offsets[imageIndex]);
        in.readFully(data);
        byte[] file = data;
        // At least 8 bytes and the first four PNG signature bytes mark a PNG; anything else is
        // taken as a bitmap.
        boolean png = data.length >= 8 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G';
        if (!png)
        {
            file = toBmpFile(data);
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(file));
        if (image == null)
        {
            throw new IIOException("Unsupported icon image.");
        }
        images[imageIndex] = image;
        return image;
    }

    /**
     * Prefixes the bitmap with a BMP file header and halves its height, which in an icon counts
     * both the colour bitmap and the mask below it.
     */
    private static byte[] toBmpFile(byte[] dib) throws IIOException
    {
        if (dib.length < 40)
        {
            throw new IIOException("Truncated icon bitmap.");
        }
        ByteBuffer header = ByteBuffer.wrap(dib).order(ByteOrder.LITTLE_ENDIAN);
        int headerSize = header.getInt(0);
        int height = header.getInt(8);
        int bitCount = header.getShort(14) & 0xFFFF;
        int colorsUsed = header.getInt(32);
        // Palette entries: colours used when nonzero, else 2 to the bit count for 8 bits or fewer,
        // else none; a 4-bit bitmap with 0 colours used has 16.
        int paletteEntries = colorsUsed != 0 ? colorsUsed : (bitCount <= 8 ? 1 << bitCount : 0);
        ByteBuffer file = ByteBuffer.allocate(14 + dib.length).order(ByteOrder.LITTLE_ENDIAN);
        file.put((byte) 'B').put((byte) 'M');
        file.putInt(14 + dib.length);
        file.putInt(0);
        // Pixel data offset: 14-byte file header, info header and 4-byte palette entries; a
        // 40-byte header and 16 entries give 14 + 40 + 64 = 118.
        file.putInt(14 + headerSize + paletteEntries * 4);
        file.put(dib);
        // The info header's height sits at 14 + 8 in the file; a 32x32 icon stores 64, written
        // back as 32.
        file.putInt(14 + 8, height / 2);
        return file.array();
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException
    {
        readDirectory();
        return offsets.length;
    }

    @Override
    public int getWidth(int imageIndex) throws IOException
    {
        return decode(imageIndex).getWidth();
    }

    @Override
    public int getHeight(int imageIndex) throws IOException
    {
        return decode(imageIndex).getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
    {
        return Collections.singletonList(new ImageTypeSpecifier(decode(imageIndex))).iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata()
    {
        return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex)
    {
        return null;
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param) throws IOException
    {
        // param is ignored and the cached instance itself is returned, so every caller shares it.
        return decode(imageIndex);
    }
}
