/*
 * Decodes a device-independent bitmap into a RasterImage and fits it to a target rectangle. The
 * bitmap is first encoded as BMP bytes and loaded, with two fallback loaders. For a non-identity
 * source transform it is then redrawn onto a new canvas of the same size, and in either branch it
 * is resized when the target and first source rectangle differ in size. The resize writes the
 * target size back into the caller's first source rectangle, and a flag-guarded finally releases
 * any half-built image.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoding2.BmpEncoder;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.records.DeviceIndependentBitmap;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;

public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Null input returns null; srcRects must hold at least one rectangle, since both size checks
     * read srcRects[0].
     */
    public static RasterImage loadTransformedImage(DeviceIndependentBitmap pixelStream, Rectangle2 targetRect, Rectangle2[] srcRects, Matrix2 xformSrc, int argbDefault, int argbMissing) {
        if (pixelStream == null) {
            return null;
        }
        RasterImage image = null;
        // Stays true until every step succeeds, so the outer finally disposes the image on any
        // exception, checked or not.
        boolean failed = true;
        try {
            byte[] data = BmpEncoder.encode(pixelStream);
            ImageStream stream = new ImageStream(data);
            try {
                image = (RasterImage) Image2.loadFromStart(stream);
            } catch (ErrorDetail e) {
                // Not loadable as is: re-encode it through a bitmap, else fall back to the stream loader
                ImageStream converted = new ImageStream();
                Bitmap bitmap = null;
                try {
                    bitmap = new Bitmap(stream);
                    bitmap.writeToStream(converted, ImageFormat2.png());
                    // Rewinds the converted stream after writing so the loader reads the PNG from
                    // its start.
                    converted.seek(0L, 0);
                    image = (RasterImage) Image2.loadData(converted);
                } catch (Exception ex) {
                    // The last attempt rewinds the original BMP stream and loads it through an
                    // InputStream view.
                    stream.setPosition(0L);
                    image = (RasterImage) Image2.load(stream.toInputStream());
                } finally {
                    if (bitmap != null) {
                        bitmap.dispose();
                    }
                }
            }
            if (xformSrc != null && !xformSrc.isIdentity()) {
                Preconditions.fail(StringHelper.concat(new String[]{TypeChecks.typeOf(ImageLoader.class).getName(), "xformSrc != null"}));
                RasterImage transformed = null;
                boolean transformFailed = true;
                try {
                    PngOptions options = new PngOptions();
                    try {
                        options.setSource(new ColorMap());
                        // The new image matches the source size; cleared to argbDefault, it shows
                        // that color wherever the transformed drawing leaves pixels uncovered.
                        transformed = (RasterImage) Image2.create(options, image.getWidth(), image.getHeight());
                        ImageGraphics canvas = new ImageGraphics(transformed);
                        canvas.clear(new Color2(argbDefault));
                        canvas.setTransform(xformSrc);
                        canvas.drawImage(image, 0, 0, image.getWidth(), image.getHeight());
                        // Example: target 200x100 with srcRects[0] 100x100 gives scaleX 2 and
                        // scaleY 1, so a 100x100 image becomes 200x100.
                        if (targetRect.getWidth() != srcRects[0].getWidth() || targetRect.getHeight() != srcRects[0].getHeight()) {
                            float scaleX = (float) targetRect.getWidth() / srcRects[0].getWidth();
                            float scaleY = (float) targetRect.getHeight() / srcRects[0].getHeight();
                            transformed.resize(TypeChecks.toInt(transformed.getWidth() * scaleX),
                                    TypeChecks.toInt(transformed.getHeight() * scaleY));
                            // After this srcRects[0] holds the target's width and height, so the
                            // caller's rectangle reflects the scale already applied.
                            srcRects[0].setWidth(targetRect.getWidth());
                            srcRects[0].setHeight(targetRect.getHeight());
                        }
                        // The untransformed source is closed because the result replaces it;
                        // clearing transformFailed keeps the finally below from closing the new
                        // image.
                        image.close();
                        image = transformed;
                        transformFailed = false;
                    } finally {
                        options.dispose();
                    }
                } finally {
                    if (transformFailed) {
                        if (transformed != null) {
                            transformed.close();
                        }
                        if (image != null) {
                            image.close();
                            // Nulling image keeps the outer finally from releasing it a second
                            // time while the exception passes on.
                            image = null;
                        }
                    }
                }
            } else if (targetRect.getWidth() != srcRects[0].getWidth() || targetRect.getHeight() != srcRects[0].getHeight()) {
                // Same scale as the transform branch, but applied to the loaded image in place.
                float scaleX = (float) targetRect.getWidth() / srcRects[0].getWidth();
                float scaleY = (float) targetRect.getHeight() / srcRects[0].getHeight();
                image.resize(TypeChecks.toInt(image.getWidth() * scaleX), TypeChecks.toInt(image.getHeight() * scaleY));
                srcRects[0].setWidth(targetRect.getWidth());
                srcRects[0].setHeight(targetRect.getHeight());
            }
            failed = false;
        } catch (IOException e) {
            // the partly loaded image is released below and null is returned
        } finally {
            if (failed && image != null) {
                image.dispose();
                image = null;
            }
        }
        return image;
    }
}
