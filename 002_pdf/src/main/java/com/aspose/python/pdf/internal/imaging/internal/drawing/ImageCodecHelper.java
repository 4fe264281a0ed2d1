/*
 * Moves images between objects and byte arrays. It saves a bitmap in an in-memory bitmap format,
 * loads a raster image from bytes with a fallback loader, and wraps bytes as a base64 data URI
 * labelled as BMP. Every stream is created and released within the same call.
 */
package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;

public final class ImageCodecHelper {
  public static byte[] saveToBytes(Bitmap image) {
    if (image == null) {
      throw new ArgumentNullException("image");
    } else {
      ImageStream stream = new ImageStream();

      try {
        image.writeToStream(stream, ImageFormat2.memoryBmp());
        // The array is taken before the finally block disposes the stream, and disposal runs even
        // if writing throws.
        return stream.toArray();
      } finally {
        stream.dispose();
      }
    }
  }

  public static RasterImage loadImage(byte[] imageBytes) {
    if (imageBytes == null) {
      throw new ArgumentNullException("imageBytes");
    } else {
      ImageStream stream = new ImageStream(imageBytes);

      try {
        // If the primary opener throws anything, the stream is rewound to 0 before the fallback
        // loader reads it, because the failed attempt may have moved the position. Exceptions from
        // the fallback loader propagate.
        return RasterImage.openStream(stream);
      } catch (Exception e) {
        stream.setPosition(0L);
        return ImageUtils.loadImage(stream);
      } finally {
        stream.close();
      }
    }

  }

  public static String toBmpDataUri(byte[] imageBytes) {
    if (imageBytes == null) {
      throw new ArgumentNullException("imageBytes");
    } else {
      // The media type is always image/bmp, whatever format the bytes hold. An empty array
      // produces the header with an empty base64 payload.
      return StringHelper.concat(new String[]{"data:image/bmp;base64,", ValueConverter.toBase64String(imageBytes)});
    }
  }

  private ImageCodecHelper() {
  }
}
