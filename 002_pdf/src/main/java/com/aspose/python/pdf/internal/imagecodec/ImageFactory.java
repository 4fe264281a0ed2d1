/*
 * Picks the PixelFormatImage subclass that will wrap a bitmap, switching on the integer type code
 * from the BitmapFormatInfo. Most codes map straight to one class. Two branches also look at the
 * bitmap's BufferedImage before choosing between two classes: one checks its colour space, the
 * other checks its raster's data buffer type. The bitmap, format info and metadata go unchanged to
 * whichever constructor is chosen, and a code not listed raises ArgumentException2.
 */
package com.aspose.python.pdf.internal.imagecodec;

import java.awt.color.ColorSpace;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;

import com.aspose.python.pdf.internal.bitmapformat.BitmapFormatInfo;
import com.aspose.python.pdf.internal.colorspace.CmykColorSpace;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.pixelformat.Argb1555Image;
import com.aspose.python.pdf.internal.pixelformat.Argb64Image;
import com.aspose.python.pdf.internal.pixelformat.ByteArgbImage;
import com.aspose.python.pdf.internal.pixelformat.CmykColorSpaceImage;
import com.aspose.python.pdf.internal.pixelformat.CmykImage;
import com.aspose.python.pdf.internal.pixelformat.Gray16Image;
import com.aspose.python.pdf.internal.pixelformat.Indexed1Image;
import com.aspose.python.pdf.internal.pixelformat.Indexed4Image;
import com.aspose.python.pdf.internal.pixelformat.Indexed8Image;
import com.aspose.python.pdf.internal.pixelformat.IntArgbImage;
import com.aspose.python.pdf.internal.pixelformat.PArgb64Image;
import com.aspose.python.pdf.internal.pixelformat.PixelFormatImage;
import com.aspose.python.pdf.internal.pixelformat.Rgb24Image;
import com.aspose.python.pdf.internal.pixelformat.Rgb48Image;
import com.aspose.python.pdf.internal.pixelformat.Rgb555Image;
import com.aspose.python.pdf.internal.pixelformat.Rgb565Image;

public class ImageFactory {

    /**
     * Keeps no state, so each call builds a new wrapper. The BufferedImage is only touched by the
     * two branches that inspect it, so the other codes never read the image itself.
     */
    public PixelFormatImage create(BitmapImage image, BitmapFormatInfo zSoftImageCodec, ImageData2 metaData) {
        switch (zSoftImageCodec.getType()) {
            case 8207:
                // the colour space of the image picks the CMYK handler
            	ColorModel cm = image.getBufferedImage().getColorModel();
            	ColorSpace cs = cm.getColorSpace();
            	
            	// Only an instance of CmykColorSpace gets CmykColorSpaceImage; any other space,
            	// for example a standard RGB one, falls through to CmykImage.
            	if (cs instanceof CmykColorSpace)
            		return new CmykColorSpaceImage(image, zSoftImageCodec, metaData);
            	else
            		return new CmykImage(image, zSoftImageCodec, metaData);
            case 135173:
                return new Rgb555Image(image, zSoftImageCodec, metaData);
            case 135174:
                return new Rgb565Image(image, zSoftImageCodec, metaData);
            case 137224:
                return new Rgb24Image(image, zSoftImageCodec, metaData);
            // These three codes share one branch, so they get the same choice between byte-backed
            // and int-backed ARGB handling.
            case 139273: // FALL
            case 925707: // FALL
            case 2498570:
            	DataBuffer db = image.getBufferedImage().getRaster().getDataBuffer();
            	// A byte-typed buffer goes to ByteArgbImage; every other data type, such as
            	// DataBuffer.TYPE_INT, goes to IntArgbImage.
            	if(db.getDataType() == DataBuffer.TYPE_BYTE)
            		return new ByteArgbImage(image, zSoftImageCodec, metaData);
            	else
            		return new IntArgbImage(image, zSoftImageCodec, metaData);
            case 196865:
                return new Indexed1Image(image, zSoftImageCodec, metaData);
            case 197634:
                return new Indexed4Image(image, zSoftImageCodec, metaData);
            case 198659:
                return new Indexed8Image(image, zSoftImageCodec, metaData);
            case 397319:
                return new Argb1555Image(image, zSoftImageCodec, metaData);
            case 1052676:
            	return new Gray16Image(image, zSoftImageCodec, metaData);
            case 1060876:
                return new Rgb48Image(image, zSoftImageCodec, metaData);
            case 1851406:
                return new PArgb64Image(image, zSoftImageCodec, metaData);
            case 3424269:
                return new Argb64Image(image, zSoftImageCodec, metaData);
            // Any type code not matched above, including ones that are valid elsewhere, ends here
            // with an exception rather than a null.
            default:
                throw new ArgumentException2("Parameter is not valid");
        }
    }
}
