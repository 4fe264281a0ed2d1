package com.aspose.python.barcode.internal.resources;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class IconDirEntry
{
    public byte width; // Width, in pixels, of the image
    public byte height; // Height, in pixels, of the image
    public byte colorCount; // Number of colors in image (0 if >=8bpp)
    public byte reserved; // Reserved (must be 0)
    public short planes; // Color Planes
    public short bitCount; // Bits per pixel
    public int bytesInRes; // How many bytes in this resource?
    public int imageOffset; // Where in the file is this image?
    public byte[] imageData;

    @Override
    public String toString()
    {
        // Java bytes are signed, so & 0xFF prints width and height as 0 to 255; a stored byte of
        // -128 shows as 128.
        return StringHelper.concatObjects("ICONDIRENTRY (", width & 0xFF, "x", height & 0xFF, " ", bitCount, " bpp)");
    }
}
