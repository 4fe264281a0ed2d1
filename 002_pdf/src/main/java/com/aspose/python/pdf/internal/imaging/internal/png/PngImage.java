/*
 * Decodes PNG image data into pixel regions delivered to caller-supplied pixel processors. The
 * constructor joins the payloads of all image data chunks into one buffer. Each load opens a
 * FilteredStreamReader over that buffer. loadPartialArgb32Pixels picks a color decoder and, when
 * needed, a bit-depth unpacker, then hands off to loadRawData. loadRawData adds a format converter
 * if the requested format differs, then routes by interlace method: non-interlaced data goes
 * through decodeRegion, and Adam7 data goes through decodeInterlaced. For non-interlaced images,
 * one reader per pixel loader is kept in a lock-guarded cache so that successive partial loads
 * resume where the previous one stopped; lastRow decides when that reader is released.
 */
package com.aspose.python.pdf.internal.imaging.internal.png;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ImageDataChunk;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.Argb32Unpacker;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.BytesToArgbAdapter;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.GrayUnpacker;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.Gray16Unpacker;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.PaletteUnpacker;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert.Rgb24Unpacker;
import com.aspose.python.pdf.internal.imaging.internal.pixelutil.InterlaceGeometry;
import com.aspose.python.pdf.internal.imaging.internal.pixelfilter.ConvertingProcessor;
import com.aspose.python.pdf.internal.imaging.internal.pixelfilter.FilteredStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.pixelfilter.ReaderHolder;
import com.aspose.python.pdf.internal.imaging.internal.bitdepth.UnpackerFactory;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitCopier;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LongPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelBufferCopier;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.imageexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.errors.ResourceLimitException;
import com.aspose.python.pdf.internal.imageexceptions.ImageFormatException;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.util.Iterator;

/**
 * Disposal releases every cached reader and then the joined data buffer.
 */
public class PngImage extends DisposableBase implements ArgbPartialLoader {
	/**
	 * Guards every access to cache, because loadRawData and disposal can reach the cache without
	 * holding the monitor of the synchronized method.
	 */
	private final Object lock = new Object();
	/**
	 * Holds the concatenated chunk payloads, sized to the sum of their lengths; every reader opens
	 * its own stream over it.
	 */
	private final ByteBuffer2 dataStream;
	private final ImageLoadOptions context;
	/**
	 * Describes the source pixel format; it is built once in the constructor, and loadRawData
	 * compares requested formats against it.
	 */
	private final ReaderHolder rawDataSettings;
	private ImageHeader header;
	private final MemoryScope streamFactory;
	/**
	 * Maps a pixel loader to the reader that has already consumed the rows it was given; it is
	 * only filled for non-interlaced images.
	 */
	private final Dictionary<ArgbPixelProcessor, FilteredStreamReader> cache = new Dictionary<ArgbPixelProcessor, FilteredStreamReader>();
	/**
	 * Bottom row of the current partial load; once a decoded strip reaches it, the reader is
	 * dropped from the cache. It stays -1 until the first load.
	 */
	private int lastRow = -1;

	/**
	 * Makes two passes over the chunk list: the first sums the lengths to size the buffer, the
	 * second copies each chunk in list order. The header must be set first, because
	 * createRawDataSettings reads it.
	 */
	public PngImage(ImageHeader header, ObjectList<ImageDataChunk> dataChunks, ImageLoadOptions context, MemoryScope streamFactory) {
		this.setHeader(header);
		this.context = context;
		this.streamFactory = streamFactory;
		rawDataSettings = this.createRawDataSettings();
		int dataSize = 0;
		Iterator<ImageDataChunk> sizeIterator = dataChunks.iterator();
		try {
			while (sizeIterator.hasNext()) {
				ImageDataChunk dataChunk = sizeIterator.next();
				dataSize += dataChunk.getLength();
			}
		}
		finally {
			// The iterator is disposed only when it implements Disposable.
			if (TypeChecks.isInstance(sizeIterator, Disposable.class))
				((Disposable) sizeIterator).dispose();
		}

		this.dataStream = this.streamFactory.allocateByteCollection(dataSize);
		ByteBufferStream s = new ByteBufferStream(this.dataStream);
		try {
			s.setPosition((long)0);
			Iterator<ImageDataChunk> chunkIterator = dataChunks.iterator();
			try {
				while (chunkIterator.hasNext()) {
					ImageDataChunk chunk = chunkIterator.next();
					// Each chunk's source stream is positioned at the chunk's own offset before
					// exactly its length is copied, so the buffer holds only payload bytes.
					chunk.getStream().setPosition(chunk.getOffset());
					s.write(chunk.getStream(), chunk.getLength());
				}
			}
			finally {
				((Disposable) chunkIterator).dispose();
			}
		}
		finally {
			(s).dispose();
		}
	}

	/**
	 * For each of count pixels in a pass row, x = (i << blockSize) + startX. Only pixels in [left,
	 * right) of the rectangle are copied, to destOffset + (x - left) * bytesPerPixel. For example,
	 * with blockSize 3 and startX 4: i=0 gives x=4 and i=1 gives x=12. With left 10 and right 20,
	 * only i=1 is copied, at offset 2 * bytesPerPixel.
	 */
	private static void copyInterlacedPassBytes(int count, int blockSize, int startX, int bytesPerPixel, int destOffset, Rectangle2 remaining, byte[] pixels, PixelBuffer destArray) {
		int startX2 = remaining.getLeft();
		int endX = remaining.getRight();
		for (int i = 0; i < count; i++) {
			int xCoordinate = (i << blockSize) + startX;
			if ((xCoordinate >= startX2) && (xCoordinate < endX)) {
				// The long casts keep the byte offsets from overflowing int for large buffers.
				ByteBuffer2.copyFromArray(pixels, (long)i * bytesPerPixel, destArray, destOffset + ((long)(xCoordinate - startX2) * bytesPerPixel), bytesPerPixel);
			}
		}
	}

	/**
	 * Works like copyInterlacedPassBytes, but each destination row has its own stream, so
	 * positions are relative to the row start and each pixel needs a seek.
	 */
	private static void writeInterlacedPassToStream(int count, int blockSize, int startX, int bytesPerPixel, Rectangle2 bounds, byte[] pixels, OffsetStream destStream) {
		int endX = bounds.getRight();
		int startX2 = bounds.getLeft();
		for (int i = 0; i < count; i++) {
			int xCoordinate = (i << blockSize) + startX;
			if ((xCoordinate >= startX2) && (xCoordinate < endX)) {
				destStream.setPosition((long)(xCoordinate - startX2) * bytesPerPixel);
				destStream.write(pixels, i * bytesPerPixel, bytesPerPixel);
			}
		}
	}

	/**
	 * Bit-level variant for sample depths other than 8. Source and destination positions,
	 * destOffset included, are counted in bits.
	 */
	private static void copyInterlacedPassBits(int count, int blockSize, int startX, int bitsPerPixel, int destOffset, Rectangle2 remaining, byte[] pixels, PixelBuffer destArray) {
		int startX2 = remaining.getLeft();
		int endX = remaining.getRight();
		for (int i = 0; i < count; i++) {
			int xCoordinate = (i << blockSize) + startX;
			if ((xCoordinate >= startX2) && (xCoordinate < endX)) {
				BitCopier.copyBits(pixels, i * bitsPerPixel, destArray, destOffset + ((xCoordinate - startX2) * bitsPerPixel), bitsPerPixel);
			}
		}
	}

	public ImageHeader getHeader() {
		return this.header;
	}

	@Override
	public boolean isRawDataAvailable() {
		return false;
	}

	@Override
	public RawDataSettings getRawDataSettings() {
		return this.rawDataSettings;
	}

	@Override
	public synchronized void loadPartialArgb32Pixels(Rectangle2 rect, ArgbPixelProcessor pixelLoader) {
		PixelBufferCopier targetPixelBufferLoader = TypeChecks.cast(pixelLoader, PixelBufferCopier.class);
		if (targetPixelBufferLoader != null) {
			this.lastRow = targetPixelBufferLoader.getBounds().getBottom();
		}
		else {
			LongPixelLoader targetIntLoader = TypeChecks.cast(pixelLoader, LongPixelLoader.class);
			if (targetIntLoader != null) {
				this.lastRow = targetIntLoader.bounds().getBottom();
			}
			else {
				// The mask reads the header height as unsigned.
				this.lastRow = (int)(this.header.getHeight() & 0xffffffffL);
			}
		}

		// Fresh settings on each call, so the reader attached below never ends up in the shared
		// settings returned by getRawDataSettings.
		ReaderHolder rawDataSettings = this.createRawDataSettings();
		if ((this.header.getInterlaceMethod() & 0xff) == 0) {
			// one row reader per pixel loader, so sequential partial loads continue where the last one stopped
			FilteredStreamReader rowCache;
			synchronized (lock) {
				if (!cache.containsKey(pixelLoader)) {
					rowCache = createRowCache();
					cache.addItem(pixelLoader, rowCache);
				}
				else {
					rowCache = cache.get_Item(pixelLoader);
				}
			}

			rawDataSettings.setReader(rowCache);
		}

		BytesToArgbAdapter target = this.createColorDecoder(pixelLoader);
		int bitPerSample = this.header.getBitDepth() & 0xff;
		// True for every depth except 8, and for 16 unless the loader is an Argb64PixelProcessor.
		if (bitPerSample != 8 && (bitPerSample != 16 || !(TypeChecks.isOfType(pixelLoader, Argb64PixelProcessor.class)))) {
			this.loadRawData(rect, rawDataSettings, UnpackerFactory.create(bitPerSample, this.header.getColorType() == 3, target));
		}
		else {
			this.loadRawData(rect, rawDataSettings, target);
		}
	}

	/**
	 * Maps the PNG color type to an unpacker wrapping the pixel loader: 0 grayscale, 2 truecolor,
	 * 3 indexed, 4 grayscale with alpha, 6 truecolor with alpha. Any other value throws
	 * ImageFormatException.
	 */
	private BytesToArgbAdapter createColorDecoder(ArgbPixelProcessor pixelLoader)
	{
		BytesToArgbAdapter decoder;
		switch (this.header.getColorType())
		{
			case 0:
				decoder = new GrayUnpacker(pixelLoader, this.header);
				break;
			case 4:
				decoder = new Gray16Unpacker(pixelLoader, this.header);
				break;
			case 3:
				decoder = new PaletteUnpacker(pixelLoader, this.header.getPalette(), this.header);
				break;
			case 2:
				decoder = new Rgb24Unpacker(pixelLoader, this.header);
				break;
			case 6:
				decoder = new Argb32Unpacker(pixelLoader, this.header);
				break;
			default:
				throw new ImageFormatException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
		}

		return decoder;
	}

	@Override
	public void loadRawData(Rectangle2 rect, RawDataSettings rawDataSettings, RawPixelProcessor pixelLoader) {
		RawPixelProcessor effectiveLoader;
		RawDataSettings targetRawDataSettings = this.getRawDataSettings();
		ImageHeader header = this.header;
		PixelFormat sourceFormat = targetRawDataSettings.getPixelDataFormat();
		PixelFormat targetFormat = rawDataSettings.getPixelDataFormat();
		if (sourceFormat.getPixelFormat() != targetFormat.getPixelFormat() || sourceFormat.getBitsPerPixel() != targetFormat.getBitsPerPixel() || sourceFormat.getChannelsCount() != targetFormat.getChannelsCount()) {
			Object userData = null;
			if (this.context != null) {
				userData = this.context.getUserData();
			}

			// The target stride is rect width times target bits per pixel divided by 8; for
			// example, 100 pixels at 24 bits give 300 bytes.
			ColorConverter converter = PixelConverterRegistry.convert((int)(header.getWidth() & 0xffffffffL), rect.getHeight(), this.header.getRowSize((int)(this.header.getWidth() & 0xffffffffL)), header.getPalette(), sourceFormat, rect, rawDataSettings.getColorPalette(), targetFormat, (rect.getWidth() * targetFormat.getBitsPerPixel()) / 8, rawDataSettings.getDitheringMethod(), rawDataSettings.getIndexedColorConverter(), rawDataSettings.getCustomColorConverter(), rawDataSettings.getFallbackIndex(), userData);
			effectiveLoader = new ConvertingProcessor(converter, pixelLoader);
		}
		else {
			effectiveLoader = pixelLoader;
		}

		// Every path under case 1 ends in a break or a throw, so it never runs the case 0 code. A
		// second out-of-memory failure in per-row mode is retried once more before
		// ImageLoadException is thrown.
		switch (header.getInterlaceMethod()) {
			case 1:
				// on out of memory, retry with one stream per row instead of a single region buffer
				try {
					this.decodeInterlaced(rect, effectiveLoader, false);
					break;
				}
				catch (OutOfMemoryError e) {
					try {
						this.decodeInterlaced(rect, effectiveLoader, true);
						break;
					}
					catch (OutOfMemoryError ex) {
						try {
							this.decodeInterlaced(rect, effectiveLoader, true);
						}
						catch (OutOfMemoryError exx) {
							throw new ImageLoadException("PNG decoder out of memory.", exx);
						}

						break;
					}

				}
			case 0:
				// Uses the reader attached by loadPartialArgb32Pixels when one is present.
				// Otherwise a fresh reader starts from the beginning of the compressed data, so
				// direct callers always decode from the first row.
				ReaderHolder pngSettings = TypeChecks.cast(rawDataSettings, ReaderHolder.class);
				FilteredStreamReader reader = pngSettings != null && pngSettings.getReader() != null ? pngSettings.getReader() : createRowCache();
				this.decodeRegion(rect, effectiveLoader, reader);
				break;
			default:
				// Any interlace value other than 0 or 1 is rejected here.
				throw new ImageLoadException(StringHelper.format("This interlace {0} method is not supported yet.", new Object[]{Byte.valueOf(this.header.getInterlaceMethod())}), new NotSupportedException());
		}
	}

	@Override
	protected void releaseManagedResources() {
		this.releaseCache((FilteredStreamReader)null);
		this.dataStream.dispose();
		super.releaseManagedResources();
	}

	/**
	 * Each call opens a new stream over the shared buffer, so readers keep independent positions.
	 */
	private FilteredStreamReader createRowCache() {
		ByteStream stream = new ByteBufferStream(this.dataStream);
		// skip the two-byte stream header
		stream.seek((long)2, 0);
		return new FilteredStreamReader(stream, this.header);
	}

	/**
	 * Returns the filtered byte count for as many full-width rows as the rectangle is high; the
	 * rectangle's width and position are ignored. Without interlacing, if getRowSize(width) is 30,
	 * five rows need 5 * 31 = 155 bytes.
	 */
	private int computeDataSize(Rectangle2 sourceRectangle) {
		ImageHeader header = this.header;
		int sourceWidth = (int)(header.getWidth() & 0xffffffffL);
		int sourceHeight = sourceRectangle.getHeight();
		if ((header.getInterlaceMethod() & 0xff) == 0) {
			// each row is preceded by one filter type byte
			return sourceHeight * (this.header.getRowSize(sourceWidth) + 1);
		}
		else if ((header.getInterlaceMethod() & 0xff) == 1) {
			// Sums the seven passes, using the same pass row counts (evenPassOffset) and pass
			// widths (oddPassOffset) as decodeInterlaced, each row again carrying one filter byte.
			int totalDataSize = 0;
			for (int i = 0; i < 7; i++) {
				int oddOffset = InterlaceGeometry.oddPassOffset(sourceWidth, i);
				int evenOffset = InterlaceGeometry.evenPassOffset(sourceHeight, i);
				totalDataSize += evenOffset * (this.header.getRowSize(oddOffset) + 1);
			}

			return totalDataSize;
		}
		else {
			throw new ImageLoadException("Interlace not supported.", new ImageFormatException(StringHelper.format("Interlace {0} method is not supported.", new Object[]{Byte.valueOf(header.getInterlaceMethod())})));
		}
	}

	private void setHeader(ImageHeader value) {
		this.header = value;
	}

	/**
	 * Given a reader, removes the first cache entry holding that same instance and then disposes
	 * the reader, whether or not it was cached. Given null, disposes every cached reader and
	 * empties the cache.
	 */
	private void releaseCache(FilteredStreamReader reader) {
		synchronized (lock) {
			Iterator<KeyValuePair<ArgbPixelProcessor, FilteredStreamReader>> entryIterator = this.cache.iterator();
			if (reader != null) {
				try {
					while (entryIterator.hasNext()) {
						KeyValuePair<ArgbPixelProcessor, FilteredStreamReader> pair = entryIterator.next();
						// Compares by reference; the loop stops right after the removal, so
						// iteration does not continue over the modified dictionary.
						if (pair.getValue() == reader) {
							this.cache.removeItemByKey(pair.getKey());
							break;
						}
					}
				}
				finally {
					if (TypeChecks.isInstance(entryIterator, Disposable.class))
						((Disposable) entryIterator).dispose();
				}

				reader.dispose();
			}
			else {
				try {
					while (entryIterator.hasNext()) {
						KeyValuePair<ArgbPixelProcessor, FilteredStreamReader> pair = entryIterator.next();
						pair.getValue().dispose();
					}
				}
				finally {
					if (TypeChecks.isInstance(entryIterator, Disposable.class))
						((Disposable) entryIterator).dispose();
				}

				this.cache.clear();
			}
		}
	}

	/**
	 * Line size is the row size for the full image width. Indexed images always report an 8-bit
	 * indexed format whatever their bit depth, and grayscale with alpha uses the sample depth for
	 * both gray and alpha.
	 */
	private ReaderHolder createRawDataSettings() {
		ImageHeader header = this.header;
		ReaderHolder rawDataSettings = new ReaderHolder();
		rawDataSettings.setColorPalette(header.getPalette());
		rawDataSettings.setCustomColorConverter(null);
		rawDataSettings.setFallbackIndex(0);
		rawDataSettings.setIndexedColorConverter(null);
		rawDataSettings.setLineSize(this.header.getRowSize((int)(this.header.getWidth() & 0xffffffffL)));
		int sourceBitsPerPixel = this.header.getBitDepth() & 0xff;

		switch (header.getColorType()) {
			case 2:
				rawDataSettings.setPixelDataFormat(PixelFormat.getRgb(sourceBitsPerPixel));
				break;
			case 6:
				rawDataSettings.setPixelDataFormat(PixelFormat.getRgba(sourceBitsPerPixel));
				break;
			case 0:
				rawDataSettings.setPixelDataFormat(PixelFormat.getGrayscale(sourceBitsPerPixel));
				break;
			case 4:
				rawDataSettings.setPixelDataFormat(PixelFormat.getGrayscaleAlpha(sourceBitsPerPixel, sourceBitsPerPixel));
				break;
			case 3:
				rawDataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed8Bpp());
				break;
			default:
				throw new ImageFormatException("Unsupported color mode.", new ArgumentOutOfRangeException("Unsupported color mode."));
		}

		return rawDataSettings;
	}

	/**
	 * Decodes the rectangle in one call when no memory limit is in effect or it covers at most
	 * 87040 pixels. Otherwise it decodes strips of 87040 / width rows. For example, width 1000 and
	 * height 300 give strips of 87, 87, 87 and 39 rows. On failure, a reader that moved is dropped
	 * from the cache, so the next load for that loader does not resume from a half-consumed
	 * stream.
	 */
	private void decodeRegion(Rectangle2 sourceRectangle, RawPixelProcessor pixelProcessor, final FilteredStreamReader reader) {
		boolean removeFromCache = true;
		final int targetRegionSize = sourceRectangle.getWidth() * sourceRectangle.getHeight();
		int sourceWidth = (int)header.getWidth();
		int sourceHeight = (int)header.getHeight();
		// Captured before any reading, so cleanup can tell whether the reader has advanced.
		final long currentPosition = reader.getStreamPosition();
		// drops the reader from the cache if it was advanced but the load did not finish
		Runnable cleanup = new Runnable() {
			@Override
			public void run() {
				if (reader.getStreamPosition() != currentPosition) {
					PngImage.this.releaseCache(reader);
				}

			}
		};
		try {
			// Size of the whole image's filtered data, passed to every strip read.
			int totalDataSize = this.computeDataSize(new Rectangle2(0, 0, sourceWidth, sourceHeight));
			if (this.streamFactory.getEffectiveLimit() <= 0 || targetRegionSize <= 87040) {
				this.copyInterlacedPassBytesRegion(sourceRectangle, pixelProcessor, reader, sourceWidth, totalDataSize);
			}
			else {
				// with a memory limit set, large regions are decoded in horizontal strips
				int regionHeight = 87040 / sourceRectangle.getWidth();
				for (int i = 0; i < sourceRectangle.getHeight();) {
					// The last strip is shortened to the rows that remain.
					if ((i + regionHeight) > sourceRectangle.getHeight()) {
						regionHeight = sourceRectangle.getHeight() - i;
					}

					Rectangle2 rect = new Rectangle2(sourceRectangle.getX(), sourceRectangle.getY() + i, sourceRectangle.getWidth(), regionHeight);
					i += regionHeight;
					this.copyInterlacedPassBytesRegion(rect, pixelProcessor, reader, sourceWidth, totalDataSize);
				}
			}

			// Reached only on success, so the finally block skips cleanup.
			removeFromCache = false;
		}
		catch (OutOfMemoryError e) {
			cleanup.run();
			// Memory and arithmetic failures are rethrown as ResourceLimitException after the
			// reader is dropped.
			throw new ResourceLimitException("Out of memory", e, Integer.MAX_VALUE);
		}
		catch (ArithmeticException e) {
			cleanup.run();
			throw new ResourceLimitException("Buffer overflow", e, 4);
		}
		finally {
			if (removeFromCache) {
				cleanup.run();
			}
		}
	}

	/**
	 * Reads the filtered rows for the region from the reader, with a stride of row size plus one
	 * filter byte, and passes the resulting strip to FrameEncoder through a PngRowProcessor.
	 */
	private void copyInterlacedPassBytesRegion(Rectangle2 region, RawPixelProcessor pixelProcessor, FilteredStreamReader reader, int sourceWidth, int totalDataSize) {
		int dataToRead = this.computeDataSize(region);
		// computeDataSize multiplies ints, so a region too large for int comes out negative.
		if (dataToRead < 0) {
			throw new OverflowException();
		}
		byte[] strip = reader.decodeRows(this.header.getRowSize(sourceWidth) + 1, region.Clone(), totalDataSize, dataToRead);
		// When this strip reaches the bottom of the current load, no later strip needs the reader,
		// so it is released once the strip has been read.
		if (region.getBottom() >= this.lastRow) {
			this.releaseCache(reader);
		}

		PixelSource rowsHandler = new PngRowProcessor(strip, region, this.header, this.context, pixelProcessor, this.streamFactory);
		FrameEncoder.processRegion(region, rowsHandler, this.context);
	}

	/**
	 * Reads all seven passes in order from a new reader, and writes the rows inside rect into one
	 * region buffer of dataRowSize by rect-height bytes. When outOfMemory is true, it writes into
	 * one temporary stream per row instead. The assembled rows then go to the pixel loader. Here
	 * x0 and x1 are the top and bottom of rect, and destX is a full-image row index.
	 */
	private void decodeInterlaced(Rectangle2 rect, RawPixelProcessor pixelLoader, boolean outOfMemory) {
		int scanWidth = (int)(this.header.getWidth() & 0xffffffffL);
		int fullHeight = (int)(this.header.getHeight() & 0xffffffffL);
		int destHeight = rect.getHeight();
		int bitsPerChannel = this.header.getBitDepth() & 0xff;
		int channelCount = this.header.getSamplesPerPixel();
		int bitsPerPixel = bitsPerChannel * channelCount;
		int skipBytes = 0;
		int dataRowSize = this.header.getRowSize(rect.getWidth());
		ByteBuffer2 buffer = null;
		OffsetStream[] rowStreams = null;
		// Polled below so a long decode can be interrupted.
		CancellationToken cancellationToken = TokenFactory.createToken();
		try {
			if (outOfMemory) {
				rowStreams = new OffsetStream[destHeight];
			}
			else {
				buffer = this.streamFactory.allocateByteCollection(new Rectangle2(Point2.getEmpty(), new Size2(dataRowSize, destHeight)), false, (byte) 0);
			}

			FilteredStreamReader reader = this.createRowCache();
			int x0 = rect.getTop();
			int x1 = rect.getBottom();
			int i2;
			try {
				// the seven Adam7 passes
				for (int rowIndex = 0; rowIndex < 7; rowIndex++) {
					int sourceRowCount = InterlaceGeometry.evenPassOffset(fullHeight, rowIndex);
					int sourceWidth = InterlaceGeometry.oddPassOffset(scanWidth, rowIndex);
					int sourceRowSize = this.header.getRowSize(sourceWidth);
					int sourceRowStride = sourceRowSize + 1;
					int blockSize = InterlaceGeometry.oddPassShift(rowIndex);
					int startX = InterlaceGeometry.evenPassPhase(rowIndex);
					int xStride = InterlaceGeometry.passStride(rowIndex);
					int destOffset = InterlaceGeometry.oddPassPhase(rowIndex);
					int blockLength = 1 << blockSize;
					int lastVisibleOffset = ((x1 % blockLength) - startX);
					// Applies only when the region is shorter than the pass block. The pass's
					// bytes are added to skipBytes and consumed raw just before the next pass that
					// is decoded, so the stream stays aligned.
					if ((destHeight < blockLength) && (x0 > (x1 - lastVisibleOffset))) {
						// no row of this pass falls into the region; its bytes are skipped later
						skipBytes += sourceRowStride * sourceRowCount;
						continue;
					}
					if (skipBytes > 0) {
						reader.readRaw(skipBytes);
						skipBytes = 0;
					}

					// An empty pass contributes no rows, so its filter is not set up.
					if ((sourceRowCount == 0) || (sourceWidth == 0)) {
						continue;
					}
					// Reset for each pass because each pass has its own row width.
					reader.initFilter(channelCount, bitsPerChannel, sourceWidth);
					for (i2 = 0; i2 < sourceRowCount; i2++) {
						// Cancellation is checked every 100 rows to keep the check cheap.
						if (((i2 % 100) == 0) && (cancellationToken.isCancelled())) {
							throw new CancelledException("The operation has been interrupted.");
						}

						int destX = (i2 << blockSize) + startX;
						// The row is read before the range test, so rows outside the region still
						// advance the stream and the filter state.
						byte[] rowData = reader.readRow(sourceRowStride);
						if ((destX < x0) || (destX >= x1)) {
							continue;
						}

						int destY = destX - x0;
						if (!outOfMemory) {
							if (bitsPerChannel == 8) {
								// channelCount serves as the byte count per pixel, which only
								// holds for 8-bit samples.
								copyInterlacedPassBytes(sourceWidth, destOffset, xStride, channelCount, destY * dataRowSize, rect, rowData, buffer);
							}
							else {
								// The bit variant takes a bit offset, hence the factor 8 on the
								// byte offset of the row.
								copyInterlacedPassBits(sourceWidth, destOffset, xStride, bitsPerPixel, 8 * destY * dataRowSize, rect, rowData, buffer);
							}
						}
						else {
							// Row streams are created lazily, the first time a pass touches a row.
							if (rowStreams[destY] == null) {
								rowStreams[destY] = TempStreamManager.allocate(dataRowSize);
							}

							if (bitsPerChannel == 8) {
								writeInterlacedPassToStream(sourceWidth, destOffset, xStride, channelCount, rect, rowData, rowStreams[destY]);
							}
							else {
								copyInterlacedBitsToStream(sourceWidth, destOffset, xStride, bitsPerPixel, rect, rowData, rowStreams[destY]);
							}
						}
					}
				}
			}
			finally {
				reader.dispose();
			}

			if (outOfMemory) {
				// One row buffer is reused for all rows. Each row is sent as a one-pixel-high
				// rectangle, and its stream is disposed and cleared at once, so the finally block
				// skips it.
				byte[] rowBuffer = new byte[dataRowSize];
				Rectangle2 destRect = new Rectangle2(rect.getX(), x0, rect.getWidth(), 1);
				for (i2 = 0; i2 < destHeight; i2++) {
					rowStreams[i2].setPosition((long)0);
					rowStreams[i2].getBaseStream().read(rowBuffer, 0, dataRowSize);
					pixelLoader.process(destRect, rowBuffer, destRect.getLocation(), new Point2(destRect.getRight(), destRect.getBottom()));
					rowStreams[i2].dispose();
					rowStreams[i2] = null;
					destRect.setY(destRect.getY() + 1);
				}
			}
			else {
				i2 = 0;
				// Segments may cover several rows each; the row counter advances by each segment's
				// height.
				Iterator<ArraySegment<Byte>> segmentIterator = buffer.getPixels(true).iterator();
				try {
					while (segmentIterator.hasNext()) {
						ArraySegment<Byte> segment = segmentIterator.next();
						Rectangle2 destRect = new Rectangle2(rect.getX(), rect.getY() + i2, rect.getWidth(), segment.state.getHeight());
						pixelLoader.process(destRect, segment.getBytes(), destRect.getLocation(), new Point2(destRect.getRight(), destRect.getBottom()));
						i2 += segment.state.getHeight();
					}
				}
				finally {
					if (TypeChecks.isInstance(segmentIterator, Disposable.class))
						((Disposable) segmentIterator).dispose();
				}
			}
		}
		catch (ArithmeticException e) {
			// Arithmetic overflow surfaces as ResourceLimitException, like in decodeRegion.
			throw new ResourceLimitException("Buffer overflow", e, 4);
		}
		finally {
			// Frees whatever row streams and region buffer remain on any exit, including a
			// CancelledException.
			if (rowStreams != null) {
				for (OffsetStream stream : rowStreams) {
					if (stream != null) {
						stream.dispose();
					}
				}
			}

			if (buffer != null) {
				buffer.dispose();
			}
		}
	}

	/**
	 * Pixels narrower than a byte need not start on a byte boundary. The bytes covering each pixel
	 * are therefore read, merged at bit offset dstPos % 8, and written back. For example, with 2
	 * bits per pixel and x - left = 5: dstPos 10, dstEnd 12, start 1 and len 2, which fits the
	 * two-byte tmpBuf.
	 */
	private static void copyInterlacedBitsToStream(int count, int blockSize, int startX, int bitsPerPixel, Rectangle2 remaining, byte[] pixels, OffsetStream destStream) {
		byte[] tmpBuf = new byte[1 + (bitsPerPixel + 7) / 8];
		int endX = remaining.getRight();
		int startX2 = remaining.getLeft();
		for (int i = 0; i < count; i++) {
			int xCoordinate = (i << blockSize) + startX;
			if ((xCoordinate >= startX2) && (xCoordinate < endX)) {
				int srcPos = i * bitsPerPixel;
				int dstPos = (xCoordinate - startX2) * bitsPerPixel;
				int dstEnd = dstPos + bitsPerPixel;
				int start = dstPos / 8;
				int len = (dstEnd + 7) / 8 - start + 1;
				// read-modify-write of the bytes holding the pixel bits
				destStream.setPosition(start);
				destStream.read(tmpBuf, 0, len);
				BitCopier.copyBitsToArray(pixels, srcPos, tmpBuf, dstPos % 8, bitsPerPixel);
				destStream.setPosition(start);
				destStream.write(tmpBuf, 0, len);
			}
		}
	}

	/**
	 * Delivers rows of one decoded strip, covering bounds, to the raw pixel processor. The strip's
	 * rows are laid out at getRowSize(full width) bytes each.
	 */
	private static class PngRowProcessor implements PixelSource
	{
		private final MemoryScope streamFactory;
		private final byte[] pixelData;
		private final Rectangle2 bounds = new Rectangle2();
		private final ImageHeader header;
		private final ImageLoadOptions context;
		private final RawPixelProcessor processor;

		public PngRowProcessor(byte[] pixelData, Rectangle2 bounds, ImageHeader header, ImageLoadOptions context, RawPixelProcessor processor, MemoryScope streamFactory) {
			this.pixelData = pixelData;
			bounds.CloneTo(this.bounds);
			this.header = header;
			this.context = context;
			this.processor = processor;
			this.streamFactory = streamFactory;
		}

		@Override
		public void process(Rectangle2 rowsRectangle) {
			final int sourceWidth = (int)(this.header.getWidth() & 0xffffffffL);
			final int sourceHeight = (int)(this.header.getHeight() & 0xffffffffL);
			byte[] sourcePixels;
			int rowsCount = rowsRectangle.getHeight();
			// A request covering the whole image passes the strip through without copying.
			if (rowsCount == sourceHeight && rowsRectangle.getWidth() == sourceWidth && rowsRectangle.getX() == 0 && rowsRectangle.getY() == 0) {
				processor.process(rowsRectangle, pixelData, new Point2(rowsRectangle.getX(), rowsRectangle.getY()), new Point2(rowsRectangle.getRight(), rowsRectangle.getBottom()), context);
			}
			else {
				// copy the requested part of each decoded row into a compact buffer
				sourcePixels = new byte[rowsCount * this.header.getRowSize(rowsRectangle.getWidth())];
				int sourceStride = this.header.getRowSize(sourceWidth);
				int destStride = this.header.getRowSize(rowsRectangle.getWidth());
				// Rows are counted from the strip's top, and getRowSize(x) bytes skip the columns
				// left of the request; a request starting 10 rows below bounds begins 10 source
				// strides in.
				int sourceOffset = (rowsRectangle.getY() - this.bounds.getY()) * sourceStride + this.header.getRowSize(rowsRectangle.getX());
				int destOffset = 0;
				for (int srcRow = 0; srcRow < rowsCount; srcRow++) {
					System.arraycopy(this.pixelData, sourceOffset, sourcePixels, destOffset, destStride);
					sourceOffset += sourceStride;
					destOffset += destStride;
				}

				processor.process(rowsRectangle, sourcePixels, new Point2(rowsRectangle.getX(), rowsRectangle.getY()), new Point2(rowsRectangle.getRight(), rowsRectangle.getBottom()), context);
			}

			// When a memory limit applies, memory is trimmed after each batch of rows is handed
			// on.
			if (this.streamFactory.getEffectiveLimit() > 0) {
				this.streamFactory.trimOnLowMemory();
			}
		}
	}
}
