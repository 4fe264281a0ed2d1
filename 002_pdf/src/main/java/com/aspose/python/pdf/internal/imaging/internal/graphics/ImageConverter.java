/*
 * Encodes a raster image, or a rectangle of it, into a BitmapSource for metafile records. The
 * region is saved with BitmapCodec and rewound, then converted with a fixed pixel format code into
 * the stream the BitmapSource owns. The temporary stream is disposed afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphics;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.codec.BitmapCodec;
import com.aspose.python.pdf.internal.imaging.internal.common.Clock;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.metarecords.BitmapSource;

public final class ImageConverter {
    private ImageConverter() {
    }

    public static BitmapSource convertImage(RasterImage image) {
        return convertImageRegion(image, RectangleF.to_RectangleF(image.getBounds()));
    }

    public static BitmapSource convertImageRegion(Image2 srcImage, RectangleF region) {
        // asType yields null for any image that is not a RasterImage, and such images are rejected
        // with NotSupportedException.
        RasterImage swImage = TypeChecks.asType(srcImage, RasterImage.class);

        if (swImage == null)
            throw new NotSupportedException("Support only raster images.");

        Rectangle2 sourceRectangle = new Rectangle2(
                TypeChecks.toInt32(region.getX()),
                TypeChecks.toInt32(region.getY()),
                TypeChecks.toInt32(region.getWidth()),
                TypeChecks.toInt32(region.getHeight()));

        BitmapSource bitmapSource = new BitmapSource();

        bitmapSource.setStream(new ImageStream());

        ImageStream imgStream = BitmapCodec.saveToStream(swImage, sourceRectangle, Clock.getDefault());
        try {
            // Rewinding to 0 makes the conversion read the saved image from its first byte,
            // whatever position the save left behind.
            imgStream.setPosition(0L);

            BitmapCodec.convertPixelFormat(imgStream, bitmapSource.getStream(), 137224);
        } finally {
            imgStream.dispose();
        }

        return bitmapSource;
    }
}
