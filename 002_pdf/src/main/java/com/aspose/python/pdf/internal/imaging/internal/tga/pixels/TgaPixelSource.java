/*
 * Serves a RasterImage's pixels to callers as 32-bit ARGB values in rectangular regions, while
 * offering no raw-data path. loadPartialArgb32Pixels wraps the caller's processor in an
 * ArgbPixelLoader and gives it the image's buffer settings as its memory scope. It then passes the
 * loader, the requested rectangle and the load options to FrameEncoder.loadPixels. The loader's
 * process reads each region through PixelReader and forwards the pixels to the processor. Its size
 * methods report memory use as 4 bytes of ARGB output plus the image's own bytes for each pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.tga.pixels;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelLoader2;
import com.aspose.python.pdf.internal.imaging.internal.palette3.MemoryLimits;
import com.aspose.python.pdf.internal.imaging.internal.pixels3.PixelReader;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.raster.RasterImage;

public class TgaPixelSource extends DisposableBase implements ArgbPartialLoader {
    private final ImageLoadOptions sourceSettings;
    
    private final RasterImage image;
    
    public TgaPixelSource(RasterImage image, ImageLoadOptions sourceSettings) {
        this.image = image;
        this.sourceSettings = sourceSettings;
    }
    
    /**
     * Always reports false, so callers must use the ARGB path. loadRawData throws
     * NotSupportedException.
     */
    @Override
    public final boolean isRawDataAvailable() {
        return false;
    }
    
    @Override
    public final RawDataSettings getRawDataSettings() {
        return null;
    }
    
    @Override
    public final void loadRawData(Rectangle2 rect, RawDataSettings rawDataSettings, RawPixelProcessor processor) {
        throw new NotSupportedException();
    }
    
    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor processor) {
        ArgbPixelLoader loader = new ArgbPixelLoader(this, processor);
        
        // The memory scope must be set before loading starts.
        loader.setMemoryScope(image.getBufferSettings());
        FrameEncoder.loadPixels(rect, loader, sourceSettings);
    }
    
    /**
     * Holds the owning source so that nested loaders can reach its private image.
     */
    private static class PixelLoaderBase extends ImageCodecBase {
        protected final TgaPixelSource owner;
        
        protected PixelLoaderBase(TgaPixelSource owner) {
            this.owner = owner;
        }
        
        protected final int[] readPixels(Rectangle2 rect) {
            return PixelReader.readRegion(owner.image, rect);
        }
    }
    
    private static class ArgbPixelLoader extends PixelLoaderBase implements PixelLoader2 {
        private final ArgbPixelProcessor processor;
        
        public ArgbPixelLoader(TgaPixelSource owner, ArgbPixelProcessor processor) {
            super(owner);
            this.processor = processor;
        }
        
        @Override
        public final void process(Rectangle2 rect) {
            int pixelCount = rect.getWidth() * rect.getHeight();
            
            // A limit of 0 or less means no limit. Otherwise, a region whose pixel count exceeds
            // the limit fails before any pixels are read. The limit counts pixels, not bytes.
            if ((MemoryLimits.getLimit() > 0) && (pixelCount > MemoryLimits.getLimit())) {
                throw new OutOfMemoryError();
            }
            
            int[] pixels = readPixels(rect);
            
            // The processor gets the region's pixels, its top-left location and the point at its
            // right and bottom edges.
            processor.process(rect, pixels, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
        }
        
        @Override
        public final long getRegionSize(Rectangle2 rect) {
            // For a 10 x 10 region of a 3-byte-per-pixel image, this gives 400 bytes of ARGB
            // output plus 300 bytes of source pixels, 700 in all.
            long baseBytes = 4L * rect.getWidth() * rect.getHeight();
            long pixelBytes = owner.image.getBytesPerPixel();
            
            return baseBytes + rect.getWidth() * rect.getHeight() * pixelBytes;
        }
        
        @Override
        public final long getRowSize(Rectangle2 rect) {
            // Same sum as getRegionSize for a single row: for example, a 10-pixel row at 3 bytes
            // gives 40 + 30 = 70.
            long baseBytes = rect.getWidth() * 4L;
            long pixelBytes = owner.image.getBytesPerPixel();
            
            return baseBytes + rect.getWidth() * pixelBytes;
        }
        
        @Override
        public final long getBytesPerPixel() {
            // Four bytes of ARGB output plus the image's bytes per pixel, so a 3-byte image gives
            // 7.
            return 4L + owner.image.getBytesPerPixel();
        }
    }
}
