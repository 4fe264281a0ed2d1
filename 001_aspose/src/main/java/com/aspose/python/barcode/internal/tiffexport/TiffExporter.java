/*
 * Writes a raster image to a stream as TIFF using the given TiffOptions. draw is drawInContext
 * with an empty clip rectangle. drawInContext rejects null arguments, non-raster images and
 * non-TIFF options, then wraps the stream, writes the file header and encodes each frame into an
 * image directory. A TiffImage writes every one of its frames, flagging only the last as final,
 * while any other raster becomes a single final frame. The wrapping container is closed when done,
 * even on failure.
 */
package com.aspose.python.barcode.internal.tiffexport;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ImageOptionsBase;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.tiffdirectory.ImageDirectory;
import com.aspose.python.barcode.internal.tiffdirectory.ImageDirectoryFactory;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Drawer;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiff4.TiffImage;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class TiffExporter implements Drawer {

    @Override
    public final void draw(RasterImage image, ByteStream stream, ImageOptionsBase optionsBase) {
        drawInContext(image, stream, optionsBase, IntRect.empty.copy());
    }

    @Override
    public final void drawInContext(RasterImage image, ByteStream stream, ImageOptionsBase optionsBase,
            IntRect clipRect) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (optionsBase == null) {
            throw new ArgumentNullException("optionsBase");
        }

        RasterImage2 raster = NumberUtil.safeCast(image, RasterImage2.class);
        if (raster == null) {
            throw new ArgumentException("Cannot export non raster images.", "image");
        }
        TiffOptions options = NumberUtil.safeCast(optionsBase, TiffOptions.class);
        if (options == null) {
            throw new ArgumentException("Expected TiffOptions.", "optionsBase");
        }

        StreamContainer container = new StreamContainer(stream);
        try {
            ImageDirectory directory = ImageDirectoryFactory.create(container, options.getByteOrder());
            // Byte order marker followed by the TIFF magic number, then the offset of the first directory
            directory.writeHeader(new short[]{(short) options.getByteOrder(), 42});
            // 8 is the size of the header just written (two-byte order marker, two-byte 42,
            // four-byte offset), so the first directory follows it directly.
            directory.writeOffset(8L);
            if (NumberUtil.isInstance(image, TiffImage.class)) {
                TiffFrame[] tiffArray = ((TiffImage) image).clearRenderSource();
                for (int i = 0; i < tiffArray.length; i++) {
                    TiffFrame tiff = tiffArray[i];
                    // Each frame passes its own render source and metadata; the last-frame flag is
                    // true only when i reaches length - 1, for example frame index 2 of 3.
                    TiffFrame.decodeInto(tiff, directory, i == tiffArray.length - 1, options,
                            tiff.clearRenderSource(), tiff.getMetadata3(), clipRect.copy());
                }
            } else {
                // No render source or metadata is passed for a plain raster.
                TiffFrame.decodeInto(raster, directory, true, options, null, null, clipRect.copy());
            }
        } finally {
            if (container != null) {
                container.close();
            }
        }
    }
}
