/*
 * Hands a raster image to a device context as an image entry. drawBitmap sizes the context, then
 * registers a writer that saves the image's pixel data at the requested quality. When some pixel
 * is not fully opaque, it also registers a second writer that emits one alpha byte per pixel, and
 * then it finishes the context. The opacity check runs an AlphaDetector over the pixels and stops
 * early by cancelling a token it installs as current. Indexes come from indexCache, which lives as
 * long as the renderer, so an image seen again reuses its index across calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.IntMap;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.io.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatSize;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FormSource;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class BitmapRenderer
{
    /**
     * Maps image hash codes to indexes handed out in first-seen order.
     */
    private final IntMap indexCache;

    public BitmapRenderer()
    {
        indexCache = new IntMap();
    }

    public final void drawBitmap(
            final RasterImage image,
            DeviceContext deviceContext,
            SizeF size,
            final int quality)
    {
        SizeF imageSize = Size2.to_SizeF(image.getSize());
        // An empty size keeps the image's own pixel size. Any other size is copied into imageSize,
        // so the caller's object is not held.
        if (SizeF.op_Inequality(size, SizeF.getEmpty()))
        {
            size.CloneTo(imageSize);
        }

        // The context is sized before the image is added and finished afterwards, and drawBitmap
        // keeps that order.
        deviceContext.setSize(imageSize.getWidth(), imageSize.getHeight());

        Action<ByteStream> imageWriter = new Action<ByteStream>()
        {
            @Override
            public void invoke(ByteStream ld1)
            {
                // Kept so the finally block restores it even if save throws, which leaves the
                // image as it was found.
                Color transparentColor = image.getTransparentColor();
                try
                {
                    // The transparent color is white only while the color data is written.
                    image.setTransparentColor(Color.getWhite());

                    CompressionInfo options = new CompressionInfo();
                    try
                    {
                        options.setQuality(quality);
                        options.setResolutionSettings(new Resolution2(image.getHorizontalResolution(), image.getVerticalResolution()));

                        // Wraps the passed stream at offset zero and saves the full bounds, using
                        // the quality and the image's horizontal and vertical resolution.
                        image.save(new OffsetStream(ld1, 0L), options, image.getBounds());
                    }
                    finally
                    {
                        options.close();
                    }
                }
                finally
                {
                    image.setTransparentColor(transparentColor);
                }
            }
        };

        // Stays null for images with no non-opaque pixel, so the sink gets no alpha data for them.
        Action<ByteStream> alphaWriter = null;
        if (hasSemiTransparency(image))
        {
            alphaWriter = new Action<ByteStream>()
            {
                @Override
                public void invoke(ByteStream ld1)
                {
                    AlphaWriter target = new AlphaWriter(ld1);
                    image.loadPartialArgb32Pixels(image.getBounds(), target);
                }
            };
        }

        FloatSize size2 = new FloatSize(imageSize.getWidth(), imageSize.getHeight());
        deviceContext.getImageSink().addImage(getColorIndex(image),
                new FormSource(image.getWidth(), image.getHeight()), size2, imageWriter, alphaWriter);

        deviceContext.finish();
    }

    private int getColorIndex(RasterImage image)
    {
        // The first image seen gets 0. A second image with a different hash code gets 1. Any later
        // image whose hash code was already seen gets that earlier index back.
        int hashCode = image.hashCode();
        int[] identifier = new int[] { 0 };
        if (indexCache.tryGetValue(hashCode, identifier))
        {
            return identifier[0];
        }

        // The count before insertion is the next index, so indexes run 0, 1, 2 without gaps.
        int idx = indexCache.getCount();
        indexCache.put(hashCode, idx);
        return idx;
    }

    private static boolean hasSemiTransparency(RasterImage image)
    {
        // Returns without reading pixels when the image has neither alpha nor a transparent color.
        if (!image.hasAlpha() && !image.hasTransparentColor())
        {
            return false;
        }

        AlphaDetector detector = new AlphaDetector();
        try
        {
            try
            {
                // The detector cancels its own token at the first non-opaque pixel. The resulting
                // CancelledException only ends the scan early, and the answer is read from the
                // detector.
                image.loadPartialArgb32Pixels(image.getBounds(), detector);
            }
            catch (CancelledException invalidOp)
            {
            }
            return detector.isTranslucent();
        }
        finally
        {
            // Puts back the token that was current before the detector was built, also when
            // loading throws.
            detector.dispose();
        }
    }

    // Writes the alpha byte of each pixel to the output in buffer-sized chunks.
    private static class AlphaWriter implements ArgbPixelProcessor
    {
        private static final int bufferSize = 87040;

        private final ByteStream output;
        private final byte[] buffer;

        public AlphaWriter(ByteStream output)
        {
            this.output = output;
            this.buffer = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bufferSize);
        }

        @Override
        public final void process(Rectangle2 bounds, int[] pixels, Point2 start, Point2 end)
        {
            // Copies in chunks: 200000 pixels become 87040, 87040 and then 25920 bytes, each
            // written as soon as it is filled.
            int to_process = pixels.length;
            int length;
            for (int processed = 0; processed < to_process; processed += length)
            {
                length = MathUtils.min(buffer.length, to_process - processed);
                for (int i = 0; i < length; i++)
                {
                    // Shifting right by 24 leaves the alpha in the low byte, so 0x80FF0000 gives
                    // byte 0x80.
                    buffer[i] = (byte) (pixels[processed + i] >> 24);
                }

                this.output.write(this.buffer, 0, length);
            }
        }
    }

    // Stops pixel loading through cancellation as soon as a non-opaque pixel is seen.
    private static class AlphaDetector implements ArgbPixelProcessor, Disposable
    {
        /**
         * The token that was current at construction, restored by dispose.
         */
        private final CancellationToken original;
        private final CancellationToken work;
        private boolean translucent = false;

        public AlphaDetector()
        {
            this.original = TokenFactory.getCurrent();
            this.work = new TokenFactory();
            // Making the new token current lets cancel below interrupt the pixel loading already
            // in progress.
            TokenFactory.setCurrent(work);
        }

        public final boolean isTranslucent()
        {
            return this.translucent;
        }

        @Override
        public final void process(Rectangle2 bounds, int[] pixels, Point2 start, Point2 end)
        {
            // Once a translucent pixel is found, any further chunks the loader delivers are
            // ignored.
            if (this.isTranslucent())
            {
                return;
            }

            for (int pixel : pixels)
            {
                // Any alpha below 255 counts, fully transparent pixels included.
                if ((pixel >>> 24 & 255) != 255)
                {
                    this.translucent = true;
                    this.work.cancel();
                    break;
                }
            }
        }

        @Override
        public final void dispose()
        {
            TokenFactory.setCurrent(this.original);
        }
    }
}
