package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions2.DecodeException;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Represents record of descriptor for the GIF image format.
*/
public class GifHeader
{
    
    /**
     * Three signature bytes plus three version bytes.
     */
    private static final int HEADER_LENGTH = 6;
    
    /**
     * Width (2), height (2), packed fields, background index and aspect ratio (1 each).
     */
    private static final int DESCRIPTOR_LENGTH = 7;
    
    private final byte[] signature;
    
    private final byte[] version;
    
    private int screenWidth;
    
    private int screenHeight;
    
    private byte packedFields;
    
    private byte backgroundColorIndex;
    
    private byte pixelAspectRatio;
    
    private boolean modified;
    
    /**
     Initializes a new instance of the {@link GifHeader} class.
    
     @param screenWidth Width of the logical screen.
     @param screenHeight Height of the logical screen.
     @param packedFields Logical screen settings.
     @param backgroundColorIndex Index of the background color in color table.
     @param pixelAspectRatio Pixel aspect ratio.
    */
    public GifHeader(int screenWidth, int screenHeight, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
    {
        // Supplies the default six-byte signature and version.
        this(new byte[] { (byte)0x47, (byte)0x49, (byte)0x46, (byte)0x38, (byte)0x39, (byte)0x61 }, screenWidth, screenHeight, packedFields, backgroundColorIndex, pixelAspectRatio);
    }
    
    /**
     Initializes a new instance of the {@link GifHeader} class.
    
     @param formatVersion Version of the format.
     @param screenWidth Width of the logical screen.
     @param screenHeight Height of the logical screen.
     @param packedFields Logical screen settings.
     @param backgroundColorIndex Index of the background color in color table.
     @param pixelAspectRatio Pixel aspect ratio.
    */
    public GifHeader(byte[] formatVersion, int screenWidth, int screenHeight, byte packedFields, byte backgroundColorIndex, byte pixelAspectRatio)
    {
        if (formatVersion == null)
        {
            throw new ArgumentNullException("formatVersion");
        }
        // The first three bytes become the signature and the last three the version; their content
        // is not checked here.
        if (formatVersion.length != HEADER_LENGTH)
        {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }
        signature = new byte[3];
        version = new byte[3];
        SystemArray.copy(formatVersion, signature, 3);
        SystemArray.copy(formatVersion, 3, version, 0, 3);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.packedFields = packedFields;
        this.backgroundColorIndex = backgroundColorIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }
    
    /**
     * True after a setter changed a value; cleared by write. The constructor leaves it false.
     */
    public boolean getModified()
    {
        return modified;
    }
    
    /**
     Gets a background color index.
    */
    public byte getBackgroundColorIndex()
    {
        return backgroundColorIndex;
    }
    
    /**
     Sets a background color index.
    */
    public void setBackgroundColorIndex(byte value)
    {
        if (NumberUtil.unsignedByte(value, 6) != NumberUtil.unsignedByte(backgroundColorIndex, 6))
        {
            backgroundColorIndex = value;
            modified = true;
        }
    }
    
    /**
     Gets the signature. Following values are allowed: GIF.
    */
    public String getSignature()
    {
        return Encoding.getASCII().getString(signature, 0, signature.length);
    }
    
    /**
     Gets the version. Following values are allowed: 87a and 89a.
    */
    public String getVersion()
    {
        return Encoding.getASCII().getString(version, 0, version.length);
    }
    
    /**
     Gets a width of the logical screen.
    */
    public int getScreenWidth()
    {
        return screenWidth;
    }
    
    /**
     Sets a width of the logical screen.
    */
    public void setScreenWidth(int value)
    {
        if (NumberUtil.unsignedInt(value, 8) != NumberUtil.unsignedInt(screenWidth, 8))
        {
            screenWidth = value;
            modified = true;
        }
    }
    
    /**
     Gets a height of the logical screen.
    */
    public int getScreenHeight()
    {
        return screenHeight;
    }
    
    /**
     Sets a height of the logical screen.
    */
    public void setScreenHeight(int value)
    {
        if (NumberUtil.unsignedInt(value, 8) != NumberUtil.unsignedInt(screenHeight, 8))
        {
            screenHeight = value;
            modified = true;
        }
    }
    
    /**
     Gets a pixel aspect.
    */
    public byte getPixelAspectRatio()
    {
        return pixelAspectRatio;
    }
    
    /**
     Sets a pixel aspect.
    */
    public void setPixelAspectRatio(byte value)
    {
        if (NumberUtil.unsignedByte(pixelAspectRatio, 6) != NumberUtil.unsignedByte(value, 6))
        {
            pixelAspectRatio = value;
            modified = true;
        }
    }
    
    /**
     Gets a value indicating whether the logical screen contains the global color table.
    */
    public boolean hasGlobalColorTable()
    {
        // Bit 7 of the packed fields.
        return (NumberUtil.unsignedByte(packedFields, 6) & 0x80) != 0;
    }
    
    /**
     Sets a value indicating whether the logical screen contains the global color table.
    */
    public void setGlobalColorTable(boolean value)
    {
        if ((value != hasGlobalColorTable()))
        {
            if (value)
            {
                packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | 0x80);
            }
            else
            {
                packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) & 0x7F);
            }
            modified = true;
        }
    }
    
    /**
     Gets a value indicating whether the global color table is ordered (sorted) by most important to least important.
    */
    public boolean isColorTableSorted()
    {
        // Bit 3 of the packed fields.
        return (NumberUtil.unsignedByte(packedFields, 6) & 0x08) != 0;
    }
    
    /**
     Sets a value indicating whether the global color table is ordered (sorted) by most important to least important.
    */
    public void setColorTableSorted(boolean value)
    {
        if ((value != isColorTableSorted()))
        {
            if (value)
            {
                packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | 0x08);
            }
            else
            {
                packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) & 0xF7);
            }
            modified = true;
        }
    }
    
    /**
     Gets a number of bits per primary color available to the original image, minus 1.
    */
    public byte getColorResolution()
    {
        // Bits 4-6. Example: packed 0xF7 gives 7.
        return NumberUtil.toByte((((NumberUtil.unsignedByte(packedFields, 6) & 0x70) >> 4)), 9);
    }
    
    /**
     Sets a number of bits per primary color available to the original image, minus 1. Only the lowest 3 bits
     of the value are stored.
    */
    public void setColorResolution(byte value)
    {
        if (NumberUtil.unsignedByte(value, 6) != NumberUtil.unsignedByte(getColorResolution(), 6))
        {
            // Bits 4-6 are cleared before the new value is written. Only the low three bits of the
            // value are kept, so 9 is stored as 1.
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) & 0x8F);
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | NumberUtil.unsignedByte(NumberUtil.toByte((((NumberUtil.unsignedByte(value, 6) & 7) << 4)), 9), 6));
            modified = true;
        }
    }
    
    /**
     Gets a number of colors in the global color table.
    */
    public int getColorTableSize()
    {
        // The low three bits hold n, and the table size is 2 << n: n=0 gives 2, n=7 gives 256.
        return 2 << (NumberUtil.unsignedByte(packedFields, 6) & 7);
    }
    
    /**
     Sets a number of colors in the global color table.
    */
    public void setColorTableSize(int value)
    {
        if (value != getColorTableSize())
        {
            byte size = 0;
            // Halves until the value is at most 3, counting steps: 256 takes 7 steps and ends at
            // 2.
            while(value > 3)
            {
                value >>= 1;
                size += 1;
            }
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) & 0xF8);
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | NumberUtil.unsignedByte(size, 6));
            modified = true;
        }
    }
    
    /**
     Composes a packed fields for the screen descriptor.
    
     @param colorTableCount The number of colors in the color table.
     @param globalColorTable Value indicating whether the global color table must be used.
     @param colorTableSorted Value indicating whether the color table must be explicitly sorted (ordered from most important to
     least important).
     @param colorResolution The color resolution, in 0-7 range.
     @return  Packed fields bit collection.
    */
    public static byte buildPackedFields(int colorTableCount, boolean globalColorTable, boolean colorTableSorted, byte colorResolution)
    {
        byte size = 0;
        while(colorTableCount > 3)
        {
            colorTableCount >>= 1;
            size++;
        }
        byte packedFields = size;
        if (colorTableSorted)
        {
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | 0x08);
        }
        // The size bits are already computed when this throws, but nothing has been returned yet.
        if (NumberUtil.unsignedByte(colorResolution, 6) > 7)
        {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }
        packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | NumberUtil.unsignedByte(NumberUtil.toByte(((NumberUtil.unsignedByte(colorResolution, 6) << 4)), 9), 6));
        if (globalColorTable)
        {
            packedFields = (byte)(NumberUtil.unsignedByte(packedFields, 6) | 0x80);
        }
        return packedFields;
    }
    
    /**
     * Always writes from the start of the stream, whatever its current position; width and height
     * are written as unsigned 16-bit values.
     */
    public void write(ImageStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        stream.seek(0L, 0);

        stream.write(signature);
        stream.write(version);
        stream.write(ByteConverter.intToUShortBytes(screenWidth));
        stream.write(ByteConverter.intToUShortBytes(screenHeight));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(pixelAspectRatio);

        // Cleared only after every field has been written.
        modified = false;
    }
    
    /**
     * With strictMode true, a wrong signature or a short read returns null; with strictMode false
     * the same cases throw DecodeException. The stream is marked before anything is read.
     */
    public static GifHeader read(ImageStream stream, boolean strictMode)
    {
        stream.rewind();
        GifHeader descriptor = null;

        byte[] data = new byte[HEADER_LENGTH];
        int totalRead = stream.read(data);
        if (totalRead == data.length)
        {
            // Accepts only the signature bytes followed by "87a" or "89a"; && binds tighter than
            // ||, so byte 4 fails only when it is neither '9' nor '7'.
            if (NumberUtil.unsignedByte(data[0], 6) != (byte)'G' ||
                    NumberUtil.unsignedByte(data[1], 6) != (byte)'I' ||
                    NumberUtil.unsignedByte(data[2], 6) != (byte)'F' ||
                    NumberUtil.unsignedByte(data[3], 6) != (byte)'8' ||
                NumberUtil.unsignedByte(data[4], 6) != (byte)'9' && NumberUtil.unsignedByte(data[4], 6) != (byte)'7' ||
                NumberUtil.unsignedByte(data[5], 6) != (byte)'a')
            {
                if (!strictMode)
                {
                    throw new DecodeException("The GIF version is not supported.");
                }
            }
            else
            {
                // The descriptor is read directly after the six header bytes.
                byte[] descriptorData = new byte[DESCRIPTOR_LENGTH];
                int descriptorRead = stream.read(descriptorData);
                if (descriptorRead == descriptorData.length)
                {
                    int screenWidth = ByteConverter.readUShort(descriptorData, 0);
                    int screenHeight = ByteConverter.readUShort(descriptorData, 2);
                    byte packedFields = descriptorData[4];
                    byte backgroundColorIndex = descriptorData[5];
                    byte pixelAspectRatio = descriptorData[6];
                    descriptor = new GifHeader(data, screenWidth, screenHeight, packedFields, backgroundColorIndex, pixelAspectRatio);
                }
                else
                {
                    if (!strictMode)
                    {
                        String message = StringHelper.format("Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[] { NumberUtil.box(descriptorData.length), NumberUtil.box(descriptorRead) });
                        throw new DecodeException(message);
                    }
                }
            }
        }
        else
        {
            if (!strictMode)
            {
                String message = StringHelper.format("Cannot deserialize data from stream. There is not enough bytes " +
                        "to read from. Expected: {0} bytes but loaded: {1} bytes", new Object[] { NumberUtil.box(data.length), NumberUtil.box(totalRead) });
                throw new DecodeException(message);
            }
        }
        return descriptor;
    }
}
