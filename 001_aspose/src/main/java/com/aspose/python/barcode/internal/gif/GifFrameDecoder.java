/*
 * Decodes one LZW-compressed GIF frame into ARGB rows. readPixels wraps the caller's
 * ScanlineFilter in a FrameDataHandler and calls renderFrame. renderFrame seeks the stream to the
 * stored data offset, starts an LzwDecoder and lets ImageRenderer drive an LzwDecodingSink over
 * the frame, either plainly or interlaced. The sink decodes each rectangle to palette index bytes,
 * clips them to the requested region and hands them to FrameDataHandler, which maps indices to
 * colors through PaletteIndexMapper and passes int rows to the listener. The palette and the
 * optional graphic control frame are shared state read on every row batch, so setGraphicControl
 * must come before readPixels to affect transparency.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.exceptions.data.UnsupportedFormatException;
import com.aspose.python.barcode.internal.gif2.GifFrame;
import com.aspose.python.barcode.internal.gif2.GraphicControlExtension;
import com.aspose.python.barcode.internal.codecs.DataSink;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.rle.LzwDecoder;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.DecodeResult;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageCache;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageRenderer;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.MemoryUtils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PaletteMapper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class GifFrameDecoder implements FilterPipeline
{
    /**
     * Frame width in pixels; renderFrame reads it as unsigned 16-bit through & 0xFFFF, so -1 would
     * become 65535.
     */
    private final int width;
    
    private final int height;
    
    private final int lzwMinCodeSize;
    
    /**
     * Selects ImageRenderer.renderInterlaced over the plain render in renderFrame.
     */
    private final boolean interlaced;
    
    private final ImageStream dataStream;
    
    /**
     * Stream position of the compressed data; renderFrame seeks here on every call, so the frame
     * can be decoded more than once.
     */
    private final long dataOffset;
    
    /**
     * Palette whose values turn decoded indices into colors; it is never null, because the
     * constructor rejects null.
     */
    private final PaletteAccess palette;
    
    /**
     Frame whose graphic control settings define the transparent color.
    */
    private GifFrame graphicControl;
    
    @Override
    public boolean isSupported()
    {
        return false;
    }
    
    @Override
    public RawDataSettings getOptions()
    {
        throw new NotImplementedException();
    }
    
    public PaletteAccess getPalette()
    {
        return palette;
    }
    
    @Override
    public void readRawData(PixelContext rectangle, RawDataSettings settings, ScanlineWriter rowSink)
    {
        throw new NotImplementedException();
    }
    
    /**
     * Stored without checks; null leaves every palette entry as it is when rows are converted.
     */
    public void setGraphicControl(GifFrame value)
    {
        graphicControl = value;
    }
    /**
     * Receives the index bytes the LZW sink emits and turns them into color rows for the listener
     * given to readPixels.
     */
    private static class FrameDataHandler implements ScanlineWriter
    {
        private final PixelContext region = new PixelContext();
        
        private final ScanlineFilter rowListener;
        
        private final GifFrameDecoder owner;
        
        private PixelSettings pixelData;
        
        public FrameDataHandler(PixelContext region, GifFrameDecoder owner, ScanlineFilter rowListener)
        {
            // Copies the region into the handler's own PixelContext, so later changes to the
            // argument's instance do not move the render area.
            region.copyTo(this.region);
            this.owner = owner;
            this.rowListener = rowListener;
        }
        
        @Override
        public void writeRows(PixelContext rectangle, byte[] rawRow, PixelSink dataStart, PixelSink dataEnd)
        {
            // The palette's value array is fetched for each batch, and the transparency step below
            // masks into this same array.
            int[] indexTable = owner.palette.getValues();
            if (owner.graphicControl != null)
            {
                /**
                 Find out whether any transparency in original pixels exist.
                */
                GraphicControlExtension control = owner.graphicControl.getGraphicControl();
                if (control != null && control.hasTransparency())
                {
                    // & 0xFF gives 0..255, so only the upper bound matters: index 200 with a
                    // 16-entry palette is skipped. Clearing the top byte zeroes alpha but keeps
                    // RGB, so 0xFF336699 becomes 0x00336699.
                    int transparentIndex = control.getTransparentIndex() & 0xFF;
                    if (transparentIndex >= 0 && transparentIndex < indexTable.length)
                    {
                        // Hide transparent color
                        indexTable[transparentIndex] = indexTable[transparentIndex] & 0x00FFFFFF;
                    }
                }
            }
            // The mapper gets the raw bytes together with the rectangle they cover, and
            // ImageRenderer.render then drives it over the handler's region.
            PaletteIndexMapper colorDecoder = new PaletteIndexMapper(rawRow, rectangle.copy(), indexTable, rowListener);
            ImageRenderer.render(region.copy(), colorDecoder);
        }
        @Override
        public void writeRowsUnsupported(PixelContext rectangle, byte[] rawRow, PixelSink dataStart, PixelSink dataEnd, PixelSettings settings)
        {
            throw new NotImplementedException();
        }
    }
    
    /**
     * Converts a block of palette index bytes, laid out row by row over sourceRegion, into int
     * colors for the part that overlaps each requested region.
     */
    private static class PaletteIndexMapper implements DataSink
    {
        private final byte[] pixels;
        
        private final int[] palette;
        
        private final ScanlineFilter rowListener;
        
        private final PixelContext sourceRegion;
        
        public PaletteIndexMapper(byte[] pixels, PixelContext sourceRegion, int[] palette, ScanlineFilter rowListener)
        {
            this.sourceRegion = new PixelContext();
            this.palette = palette;
            this.pixels = pixels;
            sourceRegion.copyTo(this.sourceRegion);
            this.rowListener = rowListener;
        }
        
        @Override
        public void apply(PixelContext region)
        {
            int[] convertedPixels;
            // Only the overlap of the source block and the request is converted; with no overlap,
            // the method returns without calling the listener.
            PixelContext clip = PixelContext.intersect(sourceRegion.copy(), region.copy()).copy();
            if (clip.isEmpty())
                return;
            convertedPixels = new int[clip.getWidth() * clip.getHeight()];
            {
                int targetRowOffset = clip.getY();
                while (targetRowOffset < clip.getBottom())
                {
                    // Row start in pixels: with sourceRegion (0,8,100,4) and target row 10, the
                    // offset is (10 - 8) * 100 = 200. Converted rows start at 0 in the clip-sized
                    // array.
                    int sourceRowOffset = (targetRowOffset - sourceRegion.getY()) * sourceRegion.getWidth();
                    int convertedRowOffset = (targetRowOffset - clip.getY()) * clip.getWidth();
                    for (int i = 0; i < clip.getWidth(); i++)
                    {
                        // & 0xFF turns the signed byte into a palette index from 0 to 255, so byte
                        // -1 reads entry 255.
                        convertedPixels[i + convertedRowOffset] = palette[pixels[i + sourceRowOffset] & 0xFF];
                    }
                    targetRowOffset++;
                }
            }
            rowListener.accept(clip.copy(), convertedPixels, clip.getLocation(), new PixelSink(clip.getRight(), clip.getBottom()));
        }
    }
    
    /**
     * Works in the opposite direction from PaletteIndexMapper: it takes int color rows, finds the
     * nearest palette index for each and writes the index bytes to a ScanlineWriter.
     */
    private static class TransparentIndexMapper implements ScanlineFilter
    {
        private final PaletteAccess palette;
        
        private final ScanlineWriter rowSink;
        
        private final PaletteMapper colorIndexer;
        
        private final int[] colorMap;
        
        private final byte replacementValue;
        
        private final int transparentIndex;
        
        private boolean hasColorMap = true;
        
        public TransparentIndexMapper(ScanlineWriter rowSink, PaletteAccess palette, int[] colorMap, byte replacementValue, int transparentIndex)
        {
            this.rowSink = rowSink;
            this.palette = palette;
            colorIndexer = new PaletteMapper(palette.getValues());
            this.colorMap = colorMap;
            this.replacementValue = replacementValue;
            this.transparentIndex = transparentIndex;
            if (this.colorMap == null)
            {
                hasColorMap = false;
            }
        }
        
        /**
         Maps the row's colors to palette indices and writes them to the row sink.
        
         @param rectangle Rectangle of pixels being processed.
         @param row Individual row being read from stream.
         @param dataStart Start point of the row.
         @param dataEnd End point of the row.
        */
        @Override
        public void accept(PixelContext rectangle, int[] row, PixelSink dataStart, PixelSink dataEnd)
        {
            byte[] buffer = new byte[row.length];
            if (hasColorMap)
            {
                for (int i = 0; i < row.length; i++)
                {
                    // Transparent pixels take the replacement index.
                    if (row[i] == transparentIndex)
                    {
                        buffer[i] = replacementValue;
                    }
                    else
                    {
                        // The nearest palette index is remapped through colorMap, and the cast
                        // keeps only the low 8 bits of the result.
                        buffer[i] = (byte)colorMap[colorIndexer.nearestIndex(row[i])];
                    }
                }
            }
            else
            {
                for (int i = 0; i < row.length; i++)
                {
                    // Without a color map the nearest index itself is stored, so no transparency
                    // replacement happens on this path.
                    buffer[i] = (byte)colorIndexer.nearestIndex(row[i]);
                }
            }
            rowSink.writeRows(rectangle.copy(), buffer, dataStart, dataEnd);
        }
    }
    
    /**
     * Pulls LZW-decoded index bytes for each rectangle the renderer requests and forwards only the
     * part inside its region.
     */
    private static class LzwDecodingSink implements DataSink
    {
        private final ScanlineWriter rowSink;
        
        private final LzwDecoder lzwDecoder;
        
        private final PaletteAccess palette = null;
        
        private final Palette colorSpace = null;
        
        private final int[] colorTable = null;
        
        private final PixelContext region;
        
        private final byte fillValue = 0;
        
        private final int channels = 0;
        
        private final int bitsPerPixel = 0;
        
        private final boolean flipped = false;
        
        public LzwDecodingSink(LzwDecoder completeLzwCodes, ScanlineWriter rowSink, PixelContext region)
        {
            this.region = new PixelContext();
            region.copyTo(this.region);
            lzwDecoder = completeLzwCodes;
            this.rowSink = rowSink;
        }
        
        /**
         Decodes the pixels of the rectangle and writes the part inside the frame region to the row sink.
        
         @param rectangle Rectangle being processed.
        */
        @Override
        public void apply(PixelContext rectangle)
        {
            int totalPixels = rectangle.getWidth() * rectangle.getHeight();
            // A pixel limit of zero or less disables the check; otherwise a rectangle larger than
            // the limit fails before any buffer is allocated.
            if ((ImageCache.getPixelLimit() > 0) && (totalPixels > ImageCache.getPixelLimit()))
            {
                throw new OutOfMemoryException();
            }
            PixelContext clip = PixelContext.intersect(rectangle.copy(), region.copy()).copy();
            // The buffer covers the whole rectangle, since LZW data is sequential and every pixel
            // of it must be decoded even when little of it is kept.
            byte[] buffer = new byte[totalPixels];
            byte[] original = null;
            if (!(clip.getWidth() <= 0 || clip.getHeight() <= 0))
            {
                // Convert input buffer to original pixels only when needed.
                if (!clip.equals(rectangle))
                {
                    // original stays null when the clip matches the rectangle or is empty;
                    // otherwise it is sized to the clip.
                    original = new byte[clip.getWidth() * clip.getHeight()];
                }
            }
            // The decoder must deliver exactly totalPixels bytes; a short count or a failed result
            // throws UnsupportedFormatException.
            DecodeResult result = lzwDecoder.decode(buffer, buffer.length);
            int totalRead = result.count;
            if (buffer.length != totalRead || !result.success)
            {
                throw new UnsupportedFormatException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
            }
            // Decoding ran before this check, so rectangles outside the region still consume their
            // compressed bytes and keep the stream aligned for later rows.
            if (clip.getWidth() > 0 && clip.getHeight() > 0)
            {
                // Copies the clip out of the decoded rectangle, in rectangle-relative coordinates:
                // rectangle (0,8,100,4) and clip (0,10,100,2) give (0,2,100,2).
                PixelContext adjustedClip = new PixelContext(clip.getX() - rectangle.getX(), clip.getY() - rectangle.getY(), clip.getWidth(), clip.getHeight());
                byte[] convertedToOriginal = MemoryUtils.copyRegion(buffer, rectangle.getWidth(), rectangle.getHeight(), original, adjustedClip.copy(), false);
                // The clipped pixels go out at the clip's own place in the frame.
                rowSink.writeRows(clip.copy(), convertedToOriginal, clip.getLocation(), new PixelSink(clip.getRight(), clip.getBottom()));
            }
        }
    }
    
    /**
     * Only the stream and palette are checked for null; the sizes, offset and code size are stored
     * as given.
     */
    public GifFrameDecoder(ImageStream loadPixelsDataStream, long loadPixelsDataOffset, boolean interlaced, PaletteAccess pixelsPalette, int frameWidth, int frameHeight, int lzwMinimumCodeSize)
    {
        if (loadPixelsDataStream == null)
            throw new ArgumentNullException("loadPixelsDataStream");
        if (pixelsPalette == null)
            throw new ArgumentNullException("pixelsPalette");
        dataOffset = loadPixelsDataOffset;
        dataStream = loadPixelsDataStream;
        palette = pixelsPalette;
        width = frameWidth;
        height = frameHeight;
        lzwMinCodeSize = lzwMinimumCodeSize;
        this.interlaced = interlaced;
    }
    
    /**
     Decodes the frame area and passes the rows converted to colors to the listener.
    
     @param region Target area of the image.
     @param rowListener Listener that receives the decoded rows.
    */
    @Override
    public void readPixels(PixelContext region, ScanlineFilter rowListener)
    {
        // The handler and renderFrame each get a separate copy of region, so renderFrame's
        // overwrite of its argument leaves the handler's area intact.
        FrameDataHandler rowSink = new FrameDataHandler(region.copy(), this, rowListener);
        renderFrame(region.copy(), rowSink);
    }
    
    public void renderFrame(PixelContext region, ScanlineWriter rowSink)
    {
        // Seeking back to dataOffset on every call restarts decoding at the start of the frame
        // data.
        dataStream.seek(dataOffset, 0);
        LzwDecoder decoder = new LzwDecoder(dataStream, lzwMinCodeSize);
        decoder.initialize();
        // The sink keeps a copy of the requested region, taken before the next two lines widen
        // region, so output is still clipped to the request.
        LzwDecodingSink lzwDecoderSink = new LzwDecodingSink(decoder, rowSink, region.copy());
        // Rendering starts at row 0 across the full width and runs down to the requested bottom.
        // For a request (10,20,30,5), the section is (0,0,width,25), because earlier rows must be
        // decoded to reach row 20.
        PixelContext section = PixelContext.of(0, 0, width & 0xFFFF, region.getBottom());
        section.copyTo(region);
        if (interlaced)
        {
            // The interlaced render also receives the full frame size, masked to unsigned 16-bit.
            ImageRenderer.renderInterlaced(region.copy(), width & 0xFFFF, height & 0xFFFF, lzwDecoderSink);
        }
        else
        {
            ImageRenderer.render(region.copy(), lzwDecoderSink);
        }
    }
}
