package com.aspose.python.pdf.internal.imaging.internal.gif;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.gif2.GifFrame;

/**
 * Holds the 6-byte header and the 7-byte logical screen descriptor after it, 13 bytes in all at
 * the start of the file. Setters raise the modified flag only when a value actually changes.
 */
public class GifHeader {
    /**
     * Number of bytes in the header.
     */
    private static final int HEADER_SIZE = 6;

    /**
     * Number of bytes in the logical screen descriptor.
     * This block contains screen size and global palette information.
     */
    private static final int DESCRIPTOR_SIZE = 7;

    /**
     * Version identifier. Must be the "GIF" mark.
     */
    private final byte[] signature;

    /**
     * Version of the file's format.
     */
    private final byte[] version;

    /**
     * Logical screen width in pixels.
     */
    private int width;

    /**
     * Logical screen height in pixels.
     */
    private int height;

    /**
     * Stores several data in the single byte.
     */
    private byte packedFields;

    /**
     * color index to be used for the areas, that are not a part
     * of the image.
     */
    private byte backgroundColorIndex;

    /**
     * Assumed ratio of width to height, or 0 when not used.
     */
    private byte pixelAspectRatio;

    /**
     * Set when a field was changed since the header was last written.
     */
    private boolean modified;

    /**
     * Initializes a new instance of the GifHeader class.
     *
     * @param width                 The width.
     * @param height                The height.
     * @param packedFields          The packed fields.
     * @param backgroundColorIndex  Index of the background color.
     * @param pixelAspectRatio      The pixel aspect ratio.
     */
    public GifHeader(int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio) {
        // Defaults to the GIF89a signature and version.
        this(new byte[] {0x47, 0x49, 0x46, 0x38, 0x39, 0x61}, //'GIF89a' mark
             width, height, packedFields, backgroundColorIndex, pixelAspectRatio);
    }

    /**
     * Initializes a new instance of the GifHeader class.
     *
     * @param formatVersion         Version of the file's format.
     * @param width                 The width.
     * @param height                The height.
     * @param packedFields          The packed fields.
     * @param backgroundColorIndex  Index of the background color.
     * @param pixelAspectRatio      The pixel aspect ratio.
     */
    public GifHeader(byte[] formatVersion, int width, int height, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
    {
        if (formatVersion == null)
        {
            throw new ArgumentNullException("formatVersion");
        }

        // Exactly six bytes are required: the first three become the signature, the last three the
        // version. They are copied, so later changes to the caller's array do not reach this
        // header.
        if (formatVersion.length != HEADER_SIZE)
        {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly "+HEADER_SIZE+" bytes.");
        }

        this.signature = new byte[3];
        this.version = new byte[3];

        System.arraycopy(formatVersion, 0, signature, 0, 3);
        System.arraycopy(formatVersion, 3, version, 0, 3);

        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * True after a setter changes a field, until writeTo is called.
     */
    public boolean isModified()
    {
        return modified;
    }

    /**
     * Gets the index of the background color.
     *
     * @return  Index of the background color.
     */
    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    /**
     * Sets the index of the background color.
     *
     * @param value   Index of the background color's index in the palette.
     */
    public void setBackgroundColorIndex(byte value) {
        if ((value & 0xff) != (this.backgroundColorIndex & 0xff)) {
            this.backgroundColorIndex = value;
            modified = true;
        }
    }

    /**
     * Gets the signature to identify GIF file. Must be the 'GIF' mark.
     *
     * @return Identification mark.
     */
    public String getSignature() {
        return CodePageEncoding.getAscii().getString(signature, 0, signature.length);
    }

    /**
     * Gets the version. Must be '87a' or '89a'.
     *
     * @return Version of the file's format.
     */
    public String getVersion()
    {
        return CodePageEncoding.getAscii().getString(version, 0, version.length);
    }

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the width.
     *
     * @param value the value.
     */
    public void setWidth(int value) {
        if (value != this.width) {
            this.width = value;
            modified = true;
        }
    }

    /**
     * Gets the height.
     *
     * @return The height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the height.
     *
     * @param value the value.
     */
    public void setHeight(int value) {
        if (value != this.height) {
            this.height = value;
            modified = true;
        }
    }

    /**
     * Gets width divided by height.
     *
     * @return  Assumed ratio of width to height, or 0 when not used.
     */
    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }


    /**
     * Sets width divided by height.
     *
     * @param value  Value of pixel aspect ratio used for this GIF image.
     */
    public void setPixelAspectRatio(byte value) {
        if ((pixelAspectRatio & 0xFF) != (value & 0xFF)) {
            this.pixelAspectRatio = value;
            modified = true;
        }
    }

    /**
     * Gets a value indicating whether this GifHeader has global color table.
     *
     * @return true if this GifHeader has global color table; otherwise, false.
     */
    public boolean hasGlobalColorTable()
    {
        // Bit 7 (0x80) of the packed byte marks the global color table.
        return (packedFields & 0xff & 0x80) != 0;
    }

    /**
     * Sets a value indicating whether this GifHeader has global color table.
     *
     * @param value the value.
     */
    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                packedFields = (byte) (packedFields & 0xff | 0x80);
            } else {
                packedFields = (byte) (packedFields & 0xff & 0x7f);
            }

            modified = true;
        }
    }

    /**
     * Gets a value indicating whether this GifHeader is sorted.
     *
     * @return true if sorted; otherwise, false.
     */
    public boolean isSorted() {
        // Bit 3 (0x08) is the sort flag.
        return (packedFields & 0xff & 0x8) != 0;
    }

    /**
     * Sets a value indicating whether this GifHeader is sorted.
     *
     * @param value the value.
     */
    public void setSorted(boolean value) {
        if (value != isSorted()) {
            if (value) {
                packedFields = (byte) (packedFields & 0xff | 0x8);
            } else {
                packedFields = (byte) (packedFields & 0xff & 0xf7);
            }

            modified = true;
        }
    }

    /**
     * Gets the color resolution.
     *
     * @return the color resolution.
     */
    public byte getColorResolution() {
        // Value in packed fields between 0x10 etc to 0x70
        return (byte) ((packedFields & 0xFF & 0x70) >> 4);
    }

    /**
     * Sets the color resolution.
     *
     * @param value The resolution of the color.
     */
    public void setColorResolution(byte value) {
        // Only the low three bits of the value are stored, in bits 4 to 6. A value of 9 stores 1,
        // which is 0x10.
        if ((value & 0xFF) != (getColorResolution() & 0xFF)) {
            //clear
            packedFields = (byte) (packedFields & 0xFF & 0x8f);

            int valueByte = value & 0xFF;
            //normalize input and set values from 0x10 to 0x70.
            packedFields = (byte) (packedFields & 0xFF | (byte) (((valueByte & 0x7) << 4)) & 0xFF);

            modified = true;
        }
    }

    /**
     * Gets size of the Global Color Table.
     *
     * @return Size of the Global Color Table.
     */
    public int getColorTableSize() {
        // The low three bits are an exponent: 0 gives 2 entries and 7 gives 256.
        return 2 << (packedFields & 0x07);
    }

    /**
     * Sets size of the Global Color Table.
     *
     * @param value Size of the Global Color Table.
     */
    public void setColorTableSize(int value) {
        // Sizes round down to a power of two. 256 stores 7, while 100 halves five times to 3 and
        // stores 5, which reads back as 64. Values below 4 store 0, which reads back as 2.
        if (value != getColorTableSize()) {
            byte i = 0;
            while (value > 3) {
                value >>= 1;
                i++;
            }

            // Only the low three bits are replaced; the flag bits are kept.
            packedFields = (byte)((int)packedFields & 0xf8);
            packedFields = (byte)((int)packedFields | i);

            modified = true;
        }
    }

    /**
     * Packs presented values to the single byte.
     *
     * @param colorTableSize Size of the Global Color Table.
     * @param globalColorTable Do we have a Global Color Table?
     * @param sorted Is the Global Color Table sorted?
     * @param colorResolution 3bit value in range from 0 to 7
     *
     * @return Packed byte.
     */
    public static byte packFlags(int colorTableSize, boolean globalColorTable, boolean sorted,byte colorResolution) {
        // Packed byte layout: bit 7 global color table, bits 4 to 6 color resolution, bit 3 sort
        // flag, bits 0 to 2 size exponent. The size rounds down to a power of two, as in
        // setColorTableSize.
        byte result = 0;
        byte i = 0;

        while (colorTableSize > 3) {
            colorTableSize >>= 1;
            i++;
        }
        result = i;

        if (sorted) {
            result = (byte)((int)result | 0x8);
        }

        //compare as unsigned value
        if ((colorResolution & 0xFF) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }
        // The resolution is known to be 0 to 7 here, so the shift cannot reach bit 7.
        result = (byte) (result & 0xFF | (byte) (((colorResolution & 0xFF) << 4)) & 0xFF);

        if (globalColorTable) {
            result =  (byte)((int)result | 0x80);
        }
        return result;
    }

    /**
     * Sets the used palette.
     *
     * @param value the value.
     */
    public void setPalette(ColorPalette3 value){
        // The size bits and the global color table flag are rebuilt from the palette, and the sort
        // flag and color resolution of the current byte are kept. The header is marked modified
        // even if the byte does not change.
        this.packedFields = (byte) ((packedFields & 0x78) | (GifFrame.buildPackedFlags(value, false, false) & 0x87));
        modified = true;
    }

    /**
     * Writes the GifHeader to the specified stream.
     *
     * @param stream the stream.
     */
    public void writeTo(OffsetStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The header is always written at the start of the stream, whatever the current position.
        stream.setPosition(0);
        stream.write(signature);
        stream.write(version);
        // Width and height take two bytes each.
        stream.write(ByteConverter.getBytes((short) width));
        stream.write(ByteConverter.getBytes((short) height));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);

        // Writing clears the modified flag.
        modified = false;
    }

    /**
     * Reads the header from specified stream.
     *
     * @param stream the stream.
     * @param silentLoad the silent load.
     *
     * @return the loaded GifHeader instance.
     */
    public static GifHeader read(OffsetStream stream, boolean silentLoad) {
        // Reading always starts at the beginning of the stream, not at the current position.
        stream.seekBegin();

        // Stays null when silentLoad turns a short stream or an unknown signature into a quiet
        // failure.
        GifHeader res = null;
        byte[] buf = new byte[HEADER_SIZE];
        int loadedBytesCount = stream.read(buf);
        if (loadedBytesCount == buf.length) {
            //gif signature must be GIF87a or GIF89a
            if (  (buf[0] & 0xff) == 0x47
                    &&(buf[1] & 0xff) == 0x49
                        &&(buf[2] & 0xff) == 0x46
                            &&(buf[3] & 0xff) == 0x38
                                &&((buf[4] & 0xff) == 0x39 || (buf[4] & 0xff) == 0x37)
                                    &&(buf[5] & 0xff) == 0x61) {
                // Only versions 87a and 89a are accepted. The descriptor directly follows the
                // header.
                byte[] descriptor = new byte[DESCRIPTOR_SIZE];
                // A single read must return all seven descriptor bytes; a short read counts as a
                // truncated file.
                int descriptorBytesCount = stream.read(descriptor);
                if (descriptorBytesCount == descriptor.length) {
                    int width = ByteConverter.toUInt16(descriptor, 0);
                    int height = ByteConverter.toUInt16(descriptor, 2);

                    byte packed = descriptor[4];
                    byte backgroundColorIndex = descriptor[5];
                    byte pixelAspectRatio = descriptor[6];
                    // buf holds exactly six bytes, so it passes the constructor's length check.
                    res = new GifHeader(buf, width, height, packed, backgroundColorIndex, pixelAspectRatio);
                } else if (!silentLoad) {
                    throw new ImageFormatException(StringHelper.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{descriptor.length, descriptorBytesCount}));
                }
            } else if (!silentLoad) {
                throw new ImageFormatException("The GIF version is not supported.");
            }
        } else if (!silentLoad) {
            // Logical signature is corrupted. Cannot define if this image is GIF or not
            throw new ImageFormatException(StringHelper.format("Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[]{buf.length, loadedBytesCount}));
        }
        return res;
    }
}
