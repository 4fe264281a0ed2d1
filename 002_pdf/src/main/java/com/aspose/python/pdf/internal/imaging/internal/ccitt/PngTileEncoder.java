/*
 * Encodes a whole image that arrives as ARGB tiles and hands the encoded bytes to a row buffer
 * sink in one piece. The constructor turns the TIFF options into CompressionInfo settings and
 * creates the JpegImage writer. writeTile feeds each tile to that writer and subtracts the tile's
 * area from a pixel count. The tile that brings the count to zero triggers the save and the
 * hand-off to the sink. Disposing releases the writer.
 */
package com.aspose.python.pdf.internal.imaging.internal.ccitt;

import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RowBufferProcessor;
import com.aspose.python.pdf.internal.jpeg.JpegImage;
import com.aspose.python.pdf.internal.tifftags.TiffShortValue;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.fileio.ImageStream;

class PngTileEncoder extends DisposableBase {
    private final int width;
    private final int height;
    private final RowBufferProcessor sink;
    private JpegImage pngWriter;
    private int remainingPixels;
    
    PngTileEncoder(int width, int height, RowBufferProcessor sink, TiffOptions options, MemoryScope memoryScope) 
    {
        this.width = width;
        this.height = height;
        this.sink = sink;
        // Counts down by each tile's area, and output is produced only when it reaches exactly
        // zero, so the tiles must cover the image once with no overlap or gap.
        this.remainingPixels = this.height * this.width;

        CompressionInfo pngOptions = new CompressionInfo();
        pngOptions.setColorType(BitDepthMapper.mapColorType(options.getPhotometric()));
        pngOptions.setQuality(options.getQuality());

        // For photometric 6 the chroma subsampling comes from tag 530, read as short values: the
        // luma component takes its horizontal and vertical factors, the two chroma components 1.
        if (options.getPhotometric() == 6)
        {
            int[] factors = ((TiffShortValue) options.getTag(530)).getValues();
            pngOptions.setHorizontalSampling(new byte[] {(byte) factors[0], 1, 1});
            pngOptions.setVerticalSampling(new byte[] {(byte) factors[1], 1, 1});
        }
        pngOptions.setBitsPerChannel((byte) options.getBitsPerSample()[0]);
        // The mask reads the stored byte as unsigned before comparing it with 8; any other depth
        // selects compression type 2.
        pngOptions.setCompressionType(((pngOptions.getBitsPerChannel() & 0xff) == 8) ? 0 : 2);
        this.pngWriter = new JpegImage(pngOptions, width, height);
        pngWriter.setBufferSettings(memoryScope, false);
        
    }

    // Collects tiles; once every pixel has arrived the encoded image is handed to the sink.
    public void writeTile(int[] pixels, Rectangle2 bounds) 
    {
    	this.pngWriter.saveArgb32Pixels(bounds, pixels);
        this.remainingPixels -= bounds.getWidth() * bounds.getHeight();
        if (this.remainingPixels == 0)
        {
            ImageStream result = new ImageStream();
            try
            {
            	this.pngWriter.saveToStream(result);
                byte[] bytes = result.toArray();
                this.sink.processBuffer(bytes, bytes.length);
                // The sink receives the whole encoded buffer in one call, and finishRows is then
                // called with the full image height.
                this.sink.finishRows(this.height);
            }
            finally
            {
                // Closing in finally releases the stream even when saving or the sink throws.
                result.close();
            }
        }
    }

    @Override
	protected void releaseManagedResources() {
		if (this.pngWriter != null)
        {
			this.pngWriter.dispose();
            // Clearing the field makes a second dispose skip the writer.
            this.pngWriter = null;
        }
		
		super.releaseManagedResources();
	}
}
