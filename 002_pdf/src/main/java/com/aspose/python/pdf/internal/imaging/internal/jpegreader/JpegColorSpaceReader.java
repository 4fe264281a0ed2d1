/*
 * Extends the JDK JPEG reader so that it always offers one 3-byte BGR output type. It also lets
 * callers compare the base reader's private color space code, read by reflection, against one of
 * five color type numbers.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpegreader;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.sun.imageio.plugins.jpeg.JPEGImageReader;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageTypeSpecifier;
import javax.imageio.spi.ImageReaderSpi;

public class JpegColorSpaceReader extends JPEGImageReader {

    public JpegColorSpaceReader(ImageReaderSpi originatingProvider) {
        super(originatingProvider);
    }

    /**
     * Ignores imageIndex and returns a fresh one-element iterator, so callers always decode into
     * TYPE_3BYTE_BGR.
     */
    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex) throws IOException
    {
        List<ImageTypeSpecifier> list = new ArrayList<ImageTypeSpecifier>(1);
        list.add(ImageTypeSpecifier.createFromBufferedImageType(BufferedImage.TYPE_3BYTE_BGR));

        return list.iterator();
    }

    /**
     * Maps msColorType 0, 1, 2, 3 and 4 to the expected codes 1, 3, 4, 11 and 2; for example, 3
     * matches only when the code is 11.
     */
    public boolean matchesColorType(int msColorType)
    {
        // A -1 from a failed read equals none of the expected codes, so every valid msColorType
        // then yields false.
        int colorSpaceCode = readColorSpaceCode();
        switch (msColorType)
        {
            case 0:
				return colorSpaceCode == 1;
            case 1:
	            return colorSpaceCode == 3;
            case 2:
	            return colorSpaceCode == 4;
            case 3:
	            return colorSpaceCode == 11;
            case 4:
	            return colorSpaceCode == 2;
            default:
                throw new ArgumentOutOfRangeException("msColorType");
        }
    }

    /**
     * Reads the private color space code of the base reader, or -1 if it is not available.
     */
    private int readColorSpaceCode()
    {
        // Any failure here, such as a missing field or refused access, is swallowed and gives -1.
        try
        {
            Field field = JPEGImageReader.class.getDeclaredField("colorSpaceCode");
            field.setAccessible(true);
            Object fieldValue = field.get(this);
            field.setAccessible(false);
            if (!(fieldValue instanceof Integer))
            {
                return -1;
            }

            return (Integer) fieldValue;
        }
        catch (Throwable ex) { }

        return -1;
    }
}
