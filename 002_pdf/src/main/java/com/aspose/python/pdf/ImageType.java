/*
 * Wraps one ImageFormat2 per image file type. Each static getter builds a new ImageType, so
 * equality and hashing defer to the wrapped format: equals compares formats by identity, making
 * two getJpeg() results equal only when ImageFormat2.jpeg() returns the same object each time.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.imaging4.ImageFormat2;

/** The file format an image is saved in: JPEG, PNG, BMP, GIF, TIFF or EMF. */
public final class ImageType
{
    private final ImageFormat2 format;

    private ImageType(ImageFormat2 format)
    {
        this.format = format;
    }

    public static ImageType getJpeg()
    {
        return new ImageType(ImageFormat2.jpeg());
    }

    public static ImageType getPng()
    {
        return new ImageType(ImageFormat2.png());
    }

    public static ImageType getBmp()
    {
        return new ImageType(ImageFormat2.bmp());
    }

    public static ImageType getGif()
    {
        return new ImageType(ImageFormat2.gif());
    }

    public static ImageType getTiff()
    {
        return new ImageType(ImageFormat2.tiff());
    }

    public static ImageType getEmf()
    {
        return new ImageType(ImageFormat2.emf());
    }

    /** The image format the type stands for. */
    ImageFormat2 getImageFormat()
    {
        return format;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Identity comparison of the formats keeps equals consistent with hashCode, since
        // identical objects share a hash code.
        return obj instanceof ImageType && ((ImageType) obj).format == format;
    }

    @Override
    public int hashCode()
    {
        return format.hashCode();
    }

    @Override
    public String toString()
    {
        return format.toString();
    }
}
