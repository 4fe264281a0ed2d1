package com.aspose.python.pdf.internal.gif3;

import com.aspose.python.pdf.internal.chunks.ImageDataChunk;
import com.aspose.python.pdf.internal.chunks.TransparencyChunk;
import com.aspose.python.pdf.internal.codec.PixelDecoder;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.exceptions.ImageDataException;
import com.aspose.python.pdf.internal.imaging5.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging5.ArrayPalette;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging5.IntPair;
import com.aspose.python.pdf.internal.imaging5.PixelRowBuffer;
import com.aspose.python.pdf.internal.imaging5.PngOutputStream;
import com.aspose.python.pdf.internal.imaging5.RawDataSettings;
import com.aspose.python.pdf.internal.imaging5.ReadStatus;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging5.RegionProcessor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.loading.LoadContext;
import com.aspose.python.pdf.internal.loading.Palette;
import com.aspose.python.pdf.internal.loading.PixelCallback;
import com.aspose.python.pdf.internal.loading.RegionCallback;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

/** 
 An indexed image backed by a stream of pixel data. 
*/
public class IndexedImage implements ImageSource
{
	/** 
	 Stream data. 
	*/
	private final PngOutputStream pixelsStream;

	/** 
	 Palette.
	*/
	private final Palette palette;
	
	private final int width;
	
	private final int height;
	
	/** 
	 Initializes a new instance of the IndexedImage class. 
	 
	 @param loadPixelsDataStream Pixels stream.
	 @param loadStreamOffset Offset in stream.
	 @param isInterlaced Whether the pixel data is interlaced.
	 @param pixelsPalette Palette.
	 @param width Width.
	 @param height Height.
	 @param bitDepth Bit depth.
	*/
	public IndexedImage(PngOutputStream loadPixelsDataStream, long loadStreamOffset, boolean isInterlaced, Palette pixelsPalette, int width, int height, int bitDepth)
	{
		if (loadPixelsDataStream == null)
		{
			throw new ArgumentNullException2("loadPixelsDataStream");
		}

		if (pixelsPalette == null)
		{
			throw new ArgumentNullException2("pixelsPalette");
		}

		this.streamOffset = loadStreamOffset;
		this.pixelsStream = loadPixelsDataStream;
		this.palette = pixelsPalette;
		this.width = width;
		this.height = height;
		this.bitDepth = bitDepth;
		this.isTiled = isInterlaced;
	}

	@Override
	public boolean isRawAccessible()
	{
		return false;
	}

	@Override
	public RawDataSettings getRawSettings()
	{
		throw new NotSupportedException3();
	}

	public Palette getPalette()
	{
		return this.palette;
	}

	@Override
	public void readRaw(Rectangle2 rawDataBounds, RawDataSettings rawDataSettings, LoadContext consumer)
	{
		throw new NotSupportedException3();
	}

	/** 
	 Sets filter settings. 
	 
	 @param currentFilterSettings Filter settings.
	*/
	public void setFilterSettings(ImageDataChunk currentFilterSettings)
	{
		this.filterSettings = currentFilterSettings;
	}

	@Override
	public void loadPixels(Rectangle2 loadBounds, PixelCallback consumer)
	{
		PaletteRowSink rowsToArgbConverter = new PaletteRowSink(loadBounds.copy(), this, consumer);
		this.writePixels(loadBounds.copy(), rowsToArgbConverter);
	}

	/** 
	 Writes the pixels. 
	 
	 @param loadBounds Load bounds.
	 @param consumer Consumer.
	*/
	public void writePixels(Rectangle2 loadBounds, LoadContext consumer)
	{
		this.pixelsStream.seek(this.streamOffset, 0);
		PixelDecoder decoder = new PixelDecoder(this.pixelsStream, this.bitDepth);
		decoder.start();
		PixelBlockDecoder converter = new PixelBlockDecoder(decoder, consumer, loadBounds.copy());
		Rectangle2.fromLTRB(0, 0, TypeHelper.unboxToInt32(Integer.valueOf(width), 8), loadBounds.getBottom()).copyTo(loadBounds);

		// Interlaced or not
		if (isTiled)
		{
			RegionProcessor.processInterlaced(loadBounds.copy(), TypeHelper.unboxToInt32(Integer.valueOf(width), 8),
					TypeHelper.unboxToInt32(Integer.valueOf(height), 8), converter);
		}
		else
		{
			RegionProcessor.process(loadBounds.copy(), converter);
		}
	}

	/** 
	 Stream offset. 
	*/
	private final long streamOffset;

	/** 
	 Bit depth. 
	*/
	private final int bitDepth;

	/** 
	 Is interlaced. 
	*/
	private final boolean isTiled;

	/** 
	 Filter settings. 
	*/
	private ImageDataChunk filterSettings;

	/** 
	 Converts ARGB pixels to palette indices and writes them to a bytes consumer. 
	*/
	private static class PaletteIndexer implements PixelCallback
	{
		private final LoadContext sink;

		private final Palette palette;

		private final ColorMap colorMap;

		/** 
		 Maps color map indices to the written indices. 
		*/
		private final int[] indexMap;

		private final byte transparentIndex;

		private final int transparentColor;

		private boolean useIndexMap = true;

		public PaletteIndexer(LoadContext sink, Palette palette, int[] indexMap, byte transparentIndex, int transparentColor)
		{
			this.sink = sink;
			this.palette = palette;
			this.colorMap = new ColorMap(palette);
			this.indexMap = indexMap;
			this.transparentIndex = transparentIndex;
			this.transparentColor = transparentColor;
			if (this.indexMap == null)
			{
				this.useIndexMap = false;
			}
		}

		@Override
		public void onPixels(Rectangle2 bounds, int[] pixels, IntPair startPixel, IntPair endPixel)
		{
			byte[] indices = new byte[pixels.length];
			if (this.useIndexMap)
			{
				for (int i = 0; i < pixels.length; i++)
				{
					if (pixels[i] == this.transparentColor)
					{
						indices[i] = this.transparentIndex;
					}
					else
					{
						indices[i] = TypeHelper.unboxToByte(Integer.valueOf(this.indexMap[this.colorMap.getColorIndex(pixels[i])]), 9);
					}
				}
			}
			else
			{
				for (int i = 0; i < pixels.length; i++)
				{
					indices[i] = TypeHelper.unboxToByte(Integer.valueOf(this.colorMap.getColorIndex(pixels[i])), 9);
				}
			}

			this.sink.onBytes(bounds.copy(), indices, startPixel.copy(), endPixel.copy());
		}
	}

	/** 
	 An ARGB consumer that writes a palette stored image to a rows consumer. 
	*/
	private static class PaletteRowSink implements LoadContext
	{
		/** 
		 Convertion bound. 
		*/
		private final Rectangle2 bounds = new Rectangle2();

		/** 
		 The owner 'IndexedImage' instance. 
		*/
		private final IndexedImage owner;

		/** 
		 The rows consumer where converted rows will be written to. 
		*/
		private final PixelCallback rowSink;

		private PixelRowBuffer pendingRow;

		/** 
		 Initializes a new instance of the PaletteRowSink class. 
		 
		 @param loadBounds Load bounds.
		 @param linkedImage Image.
		 @param consumer Consumer.
		*/
		public PaletteRowSink(Rectangle2 loadBounds, IndexedImage linkedImage, PixelCallback consumer)
		{
			loadBounds.copyTo(this.bounds);
			this.owner = linkedImage;
			this.rowSink = consumer;
		}

		/** 
		 Writes bytes. 
		 
		 @param relativeBounds The relative bounds of the pixels in the whole frame.
		 @param scanlinesData Scanlines data.
		 @param bufferStartPixel Buffer start pixel.
		 @param bufferEndPixel Buffer end pixel
		*/
		@Override
		public void onBytes(Rectangle2 relativeBounds, byte[] scanlinesData, IntPair bufferStartPixel, IntPair bufferEndPixel)
		{
			int[] palette = this.owner.palette.getArgb();
			if (this.owner.filterSettings != null)
			{
				TransparencyChunk trns = this.owner.filterSettings.getTransparency();
				if (trns != null && trns.isValid())
				{
					int transparencyIndex = TypeHelper.castToInt32(trns.getIndex(), 6);
					if (transparencyIndex >= 0 && transparencyIndex < palette.length)
					{
						palette[transparencyIndex] &= 0xffffff;
					}
				}
			}

			IndexedRowMapper indexedRowsWriter = new IndexedRowMapper(scanlinesData, relativeBounds.copy(), palette, this.rowSink);
			RegionProcessor.process(this.bounds.copy(), indexedRowsWriter);
		}
		
		@Override
		public void onBytesWithBuffer(Rectangle2 relativeBounds, byte[] scanlinesData, IntPair bufferStartPixel,
				IntPair bufferEndPixel, PixelRowBuffer output) {
			throw new NotSupportedException3();
		}
	}

	/** 
	 An indexed colors consumer for writing rows to a rows writer. 
	*/
	private static class IndexedRowMapper implements RegionCallback
	{
		/** 
		 Image data. 
		*/
		private final byte[] rowData;

		/** 
		 Load size. 
		*/
		private Rectangle2 sourceBounds = new Rectangle2();

		/** 
		 Color palette. 
		*/
		private final int[] palette;

		/** 
		 Consumer. 
		*/
		private final PixelCallback consumer;

		/** 
		 Initializes a new instance of the IndexedRowMapper class. 
		 
		 @param rowsData Rows data.
		 @param rowsBounds Rows size.
		 @param palette32Bit 32-bit palette.
		 @param consumer Consumer.
		*/
		public IndexedRowMapper(byte[] rowsData, Rectangle2 rowsBounds, int[] palette32Bit, PixelCallback consumer)
		{
			this.palette = palette32Bit;
			this.rowData = rowsData;
			rowsBounds.copyTo(this.sourceBounds);
			this.consumer = consumer;
		}

		/** 
		 Called for the region. 
		 
		 @param rectangle Rectangle.
		*/
		@Override
		public void onRegion(Rectangle2 rectangle)
		{
			Rectangle2 area = Rectangle2.intersect(this.sourceBounds.copy(), rectangle.copy()).copy();
			if (area.isEmpty())
			{
				return;
			}

			int[] rowScanlines = new int[area.getWidth() * area.getHeight()];
			for (int currentRow = area.getTop(); currentRow < area.getBottom(); currentRow++)
			{
				int rowStart = (currentRow - this.sourceBounds.getTop()) * this.sourceBounds.getWidth();
				
				int rowOffset = ((currentRow - area.getTop()) * area.getWidth());
				for (int idx = 0; idx < area.getWidth(); idx++)
				{
					rowScanlines[idx + rowOffset] = this.palette[TypeHelper.castToInt32(rowData[rowStart + idx], 6)];
				}
			}

			this.consumer.onPixels(area.copy(), rowScanlines, area.getLocation().copy(), new IntPair(area.getRight(), area.getBottom()));
		}
	}

	/** 
	 Decodes the pixel indices of each region and writes the clipped part to a bytes consumer. 
	*/
	private static class PixelBlockDecoder implements RegionCallback
	{
		/** 
		 Source decoded pixel data. 
		*/
		private final PixelDecoder decoder;

		/** 
		 Pixels palette. 
		*/
		private final Palette emptyPalette = null;

		/** 
		 Color mappings. 
		*/
		private final ArrayPalette emptyList = null;

		/** 
		 Intermediate color indices. 
		*/
		private final int[] emptyIndices = null;

		private final byte zeroFill = 0;

		private final int zeroOffset = 0;

		private final int zeroStride = 0;

		private final boolean unusedFlag = false;

		/** 
		 Producer.
		*/
		private final LoadContext sink;

		/** 
		 Rectangle bound to load pixels. 
		*/
		private final Rectangle2 clipBounds = new Rectangle2();

		/** 
		 Initializes a new instance of the PixelBlockDecoder class. 
		 
		 @param decoder Decoder.
		 @param consumer Consumer.
		 @param clipBounds Clip bounds.
		*/
		public PixelBlockDecoder(PixelDecoder decoder, LoadContext consumer, Rectangle2 clipBounds)
		{
			clipBounds.copyTo(this.clipBounds);
			this.decoder = decoder;
			this.sink = consumer;
		}

		/** 
		 Callback for the region rectangle. 
		 
		 @param decMcuBlockRegion Region rectangle.
		*/
		@Override
		public void onRegion(Rectangle2 decMcuBlockRegion)
		{
			int tileWidthInPixels = decMcuBlockRegion.getWidth();
			int tileHeightInPixels = decMcuBlockRegion.getHeight();
			int tilePixelsCount = tileWidthInPixels * tileHeightInPixels;

			if ((ArrayAllocator.getMaxLength() > 0) && (tilePixelsCount > ArrayAllocator.getMaxLength()))
			{
				throw new OutOfMemoryException();
			}

			Rectangle2 clipedRegion = Rectangle2.intersect(decMcuBlockRegion.copy(), this.clipBounds.copy()).copy();
			byte[] indices = new byte[tilePixelsCount];
			byte[] clipped = null;
			if (clipedRegion.getWidth() > 0 && clipedRegion.getHeight() > 0 && !clipedRegion.equals(TypeHelper.box(decMcuBlockRegion)))
			{
				clipped = new byte[(clipedRegion.getWidth() * clipedRegion.getHeight())];
			}

			ReadStatus readResult = this.decoder.read(indices, indices.length).getStatus();
			if ((indices.length != readResult.count) || !readResult.complete)
			{
				throw new ImageDataException("Found inconsistency in image data. The image data contained has incorrect pixels count.");
			}

			if (clipedRegion.getWidth() > 0 && clipedRegion.getHeight() > 0)
			{
				Rectangle2 translatedRegion = new Rectangle2(clipedRegion.getLeft() - decMcuBlockRegion.getLeft(), clipedRegion.getTop() - decMcuBlockRegion.getTop(), clipedRegion.getWidth(), clipedRegion.getHeight());
				byte[] buffer = ArrayAllocator.copyRegion(indices, tileWidthInPixels, tileHeightInPixels, clipped, translatedRegion.copy(), false);
				translatedRegion.offset(decMcuBlockRegion.getLocation().copy());
				this.sink.onBytes(translatedRegion.copy(), buffer, translatedRegion.getLocation().copy(), new IntPair(translatedRegion.getRight(), translatedRegion.getBottom()));
			}
		}
	}
}
