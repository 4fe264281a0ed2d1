/*
 * Decodes a rectangular region of a strip-organized TIFF image into 32-bit or 64-bit pixels and
 * hands them to a Layouter. decode picks one of three region tasks from the inherited tiled flag
 * and the planar configuration, and AreaProcessor then drives that task's reset for the region.
 * The strip tasks map image rows to strips through a StepTable and read raw bytes with
 * ChunkReader, one row at a time or a run of strip rows at a time. They interleave separate sample
 * planes and, under the YCbCr subsampling factors, upsample planes 1 and 2 before a RowSink turns
 * bytes into pixels. A failed read either throws CodedDecodeException or, when a mask source with
 * a nonzero index is given, fills the rest of the strip with that source's color.
 */
package com.aspose.python.barcode.internal.tiff6;

import com.aspose.python.barcode.internal.arrays.AsyncPredicate;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.alloc.AllocatorFactory;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.OutOfMemoryException;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.AreaProcessor;
import com.aspose.python.barcode.internal.imaging.ColorUtils;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.Payload;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tasks.RegionTask;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.pipeline.Resettable;
import com.aspose.python.barcode.internal.pipeline.WideLayouter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ChunkReader;
import com.aspose.python.barcode.internal.imaging.ReadResult;
import com.aspose.python.barcode.internal.strips.RowSink;
import com.aspose.python.barcode.internal.strips.StepTable;
import com.aspose.python.barcode.internal.subsampling.Decoder;
import com.aspose.python.barcode.internal.subsampling.SubsamplingBase;
import com.aspose.python.barcode.internal.tiff4.StripReader;
import com.aspose.python.barcode.internal.tiff4.TiffColorConverter;
import com.aspose.python.barcode.internal.tiling.TileDecoder;
import com.aspose.python.barcode.internal.tiling.TileProcessor;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

/**
 * Performs decoding of strip-encoded TIFF files.
 */
public class TiffStripDecoder extends StripReader
{
	/**
	 * Maximum number of pixels in a decoded region; zero or less disables the check.
	 */
	private static int sizeLimit;

	public static int getSizeLimit()
	{
		return sizeLimit;
	}

	/**
	 * The field is static, so the value applies to every decoder instance at once; both strip
	 * region tasks compare the region's pixel count against it before allocating their output
	 * array.
	 */
	public static void setSizeLimit(int value)
	{
		sizeLimit = value;
	}

	/**
	 * One chunk read as the strip loops take it: count is the read status, offset the bytes read.
	 */
	private static Payload toPayload(ReadResult result)
	{
		Payload chunk = new Payload();
		chunk.data = result.buffer;
		// A nonzero count marks a failed read: the strip loops test it to choose between filling
		// with the mask color and throwing, and they take label as the error details.
		chunk.count = result.status;
		chunk.offset = result.count;
		chunk.label = result.message;
		return chunk;
	}

	/**
	 * Handed to the strip region tasks. When it is non-null with a nonzero index, its transform's
	 * ARGB value replaces the default background as the fill color, and a failed strip read is
	 * filled instead of thrown.
	 */
	private final ItemState maskSource;

	/**
	 * Creates new instance of TIFF strip decoder.
	 * @param frame Image file directory.
	 */
	public TiffStripDecoder(TiffOptions frame, int tileWidth, int tileHeight, ItemState maskSource)
	{
		super(frame, tileWidth, tileHeight);
		this.maskSource = maskSource;
	}

	/**
	 * Builds a single region task for the whole rectangle and runs it; each task receives its own
	 * copy of rect, so later changes to the caller's rectangle do not reach it.
	 */
	@Override
	public void decode(TiffDataStream stream, IntRect rect, Layouter params)
	{
		int planar = getOptions().getPlanarConfiguration();
		// Selection order: a set tiled flag wins regardless of planar configuration; otherwise
		// planar configuration 1 gets the single-offset-list reader and any other value gets the
		// reader that splits offsets into one list per sample plane.
		RegionTask regionTask = tiled
			? new SeparateStripDecoder(this, stream, params)
			: (planar == 1
			? new ContiguousStripDecoder(this, stream, params, rect.copy())
			: (RegionTask) new ScaledStripDecoder(this, stream, params, rect.copy()));
		// AreaProcessor calls back into the task's reset with the region, which is where all
		// reading and layout happen.
		AreaProcessor.processWhole(rect.copy(), regionTask);
	}


	/**
	 * Decodes the image tile by tile: reset hands the region to a TileProcessor, which calls
	 * decodeTile once per tile and passes each returned pixel array on to params.
	 */
	static class SeparateStripDecoder extends RegionTask implements TileDecoder, Resettable
	{
		private final TiffDataStream stream;

		private final Layouter params;

		private final TiffStripDecoder owner;
		/**
		 * Per-sample lookup tables built from the options and handed to every raw converter this
		 * task creates.
		 */
		private final int[][] strips;

		/**
		 * Set when photometric is 6 and compression is neither 6 nor 7. Whole-tile data then goes
		 * through the subsampling decoder, and in separate-plane mode planes 1 and 2 are
		 * upsampled.
		 */
		private final boolean jpeg;

		private Decoder decoder;
		/**
		 * Samples per pixel, read as an unsigned 16-bit value. In separate-plane mode it is the
		 * number of planes, and so the number of offsets read per tile.
		 */
		private int stripCount;

		/**
		 * Creates new instance of tiff strip processor/decoder.
		 * @param owner Decoder owning the image file directory.
		 * @param stream Data stream for reading.
		 * @param params Target of the decoded pixels.
		 */
		public SeparateStripDecoder(TiffStripDecoder owner, TiffDataStream stream, Layouter params)
		{
			this.params = params;
			this.stream = stream;
			this.owner = owner;
			strips = TiffColorConverter.createLookupTable(owner.getOptions());
			stripCount = (owner.getOptions().getSamplesPerPixel() & 0xFFFF);
			this.jpeg = owner.getOptions().getPhotometric() == 6 && owner.getCompression() != 7 && owner.getCompression() != 6;
			if (this.jpeg)
			{
				// The decoder is sized to one tile and reused for every tile that decodeContiguous
				// reads.
				this.decoder = SubsamplingBase.createDecoder(owner.getOptions(), owner.tileWidth, owner.tileHeight);
			}
		}

		@Override
		public void reset(IntRect rect)
		{
			// A fresh TileProcessor per reset covers the image width in tiles of the owner's size,
			// with this task as the per-tile callback.
			new TileProcessor(owner.getWidth(), owner.tileWidth, owner.tileHeight, params).processTiles(rect.copy(), this);
		}

		@Override
		public final int[] decodeTile(int tileId, int stripCount, int samplesPerPixel, IntRect tileBounds)
		{
			// Planar configuration 1 keeps all samples of a tile in one block. Any other value
			// stores one block per sample plane, and those blocks must be read and interleaved.
			return owner.getOptions().getPlanarConfiguration() == 1
				? decodeContiguous(tileId, stripCount, samplesPerPixel, tileBounds.copy())
				: decodeSeparate(tileId, stripCount, samplesPerPixel, tileBounds.copy());
		}

		private int[] decodeContiguous(int tileId, int stripCount, int samplesPerPixel, IntRect tileBounds)
		{
			// Offsets and byte counts are taken as unsigned 32-bit values; a stored int of -1
			// becomes 4294967295, which checkedByteCount then rejects.
			long byteCount = owner.stripByteCounts[tileId] & 0xFFFFFFFFL;
			long offset = owner.stripOffsets[tileId] & 0xFFFFFFFFL;

			// The byte count is validated and checked against the owner's memory limit before any
			// array is allocated.
			byte[] data = new byte[checkedByteCount(byteCount, tileId)];
			stream.read(data, 0, offset, data.length);

			// Without subsampling, the raw tile bytes go straight to the converter.
			byte[] buffer = jpeg ? this.decoder.decode(data) : data;

			int size = tileBounds.getWidth() * tileBounds.getHeight();

			// The pixel count of the tile bounds is checked before the int output array is
			// created; a refusal leaves nothing allocated.
			owner.checkMemoryLimit(size);
			int[] argb32rgba = new int[size];
			int offsetPayload = 0;
			RowSink buf = owner.createRawConverter(owner.getOptions(), this.strips, tileBounds.copy(), false);
            // RowSink reports how far it wrote through this one-element array, because Java cannot
            // pass an int by reference.
            int[] positionRef = new int[]{offsetPayload};
            buf.writeBytes(buffer, buffer.length, argb32rgba, size, positionRef);
            offsetPayload = positionRef[0];

			return argb32rgba;
		}

		private int[] decodeSeparate(int tileId, int stripCount, int samplesPerPixel, IntRect tileBounds)
		{
			// One raw buffer per sample plane, filled in plane order.
			byte[][] payloads = new byte[this.stripCount][];
			SubsamplingBase upsampler = null;
			if (this.jpeg)
			{
				// The upsampler is sized to one tile and serves planes 1 and 2 of this tile only.
				upsampler = new SubsamplingBase(owner.getOptions(), owner.tileWidth, owner.tileHeight);
			}

			// Offsets are laid out plane after plane. With 12 offsets and 3 planes there are 4 per
			// plane, so tile 2 of plane 1 is at index 1 * 4 + 2 = 6.
			int itemsPerPlane = owner.stripOffsets.length / this.stripCount;
			for (int sample = 0; sample < this.stripCount; sample++)
			{
				int offset = sample * itemsPerPlane + tileId;

				long byteCount = owner.stripByteCounts[offset] & 0xFFFFFFFFL;
				long startOffset = owner.stripOffsets[offset] & 0xFFFFFFFFL;

				byte[] data = new byte[checkedByteCount(byteCount, offset)];
				stream.read(data, 0, startOffset, data.length);

				// Only planes 1 and 2 are upsampled; plane 0 and any planes past 2 are used as
				// read.
				if (sample == 1 || sample == 2)
				{
					data = this.jpeg ? upsampler.upsample(data) : data;
				}

				payloads[sample] = data;
			}

			// Computed in long so that a large tile width times height does not overflow before
			// the cast at allocation.
			long size = (owner.tileWidth * (long)owner.tileHeight);

			byte[] data2 = AllocatorFactory.shared(0).allocateBytes((int)(size * this.stripCount));
			{
				long pixelCount = size;
				// Interleaves the planes pixel by pixel. With 3 planes, pixel 0 takes bytes 0, 1
				// and 2 of the output, pixel 1 takes bytes 3, 4 and 5, and so on; each plane must
				// hold at least tileWidth * tileHeight bytes.
				for (long len = 0; len < pixelCount; len += 1)
				{
					long sampleCount = this.stripCount;
					for (long boffs = 0; boffs < sampleCount; boffs += 1)
					{
						data2[((int)(len * this.stripCount + boffs))] = payloads[((int)(boffs))][((int)(len))];
					}
				}
			}

			int size2 = tileBounds.getWidth() * tileBounds.getHeight();
			// Estimated memory is the output pixel count times the element size for code 9, plus
			// the layouter's own estimate when params is also a LongMapper.
			long allocated = size2 * NumberUtil.elementSize(9);
			LongMapper longParams = NumberUtil.tryCast(params, LongMapper.class);
			if (longParams != null)
			{
				allocated += longParams.mapLong(size2);
			}

			owner.checkMemoryLimit(allocated);

			int[] argb32rgba = new int[size2];
			int offsetPayload = 0;
			RowSink buf = owner.createRawConverter(owner.getOptions(), this.strips, tileBounds.copy(), false);
            int[] positionRef = new int[]{offsetPayload};
            buf.writeBytes(data2, data2.length, argb32rgba, size2, positionRef);
            offsetPayload = positionRef[0];
			return argb32rgba;
		}

		/**
		 * Array lengths are ints, so any count above Integer.MAX_VALUE is rejected with the strip
		 * index in the message. An accepted count must still pass the owner's memory limit before
		 * it is cast.
		 */
		private int checkedByteCount(long byteCount, int stripIndex)
		{
			if (byteCount > Integer.MAX_VALUE)
			{
				throw new CodedDecodeException(
					StringHelper.format("Invalid strip byte count {0} for strip {1}",
						new Object[]{Long.valueOf(byteCount), Integer.valueOf(stripIndex)}));
			}
			owner.checkMemoryLimit(byteCount);
			return (int)byteCount;
		}
	}

	/**
	 * Reads strips whose offsets are stored as one run per sample plane. It takes rows of the
	 * requested region from every plane, interleaves their bytes and converts them. For
	 * photometric 6 outside compressions 6 and 7, planes 1 and 2 are read as subsampled blocks and
	 * upsampled.
	 */
	static class ScaledStripDecoder extends RegionTask implements Resettable
	{
		/**
		 * Runs once when the class is initialized and registers with NumberUtil a factory that
		 * returns new Payload instances.
		 */
		static
		{
			NumberUtil.register(Payload.class, new ValueProvider()
			{
				public Payload create()
				{
					return new Payload();
				}

				@Override
				public Object get()
				{
					return create();
				}
			});
		}

		private final TiffDataStream stream;

		/**
		 * Strip offsets split by plane: the first index is the plane and the second the strip
		 * number within that plane.
		 */
		private final long[][] stripOffsets;
		private final Layouter params;
		/**
		 * Used as a strip-to-row map: valueAt(k) is treated as the first image row of strip k, and
		 * indexOf(row) as the strip holding that row.
		 */
		private final StepTable rowIndex;
		/**
		 * Bytes in one image row of a single plane. Example: 24 bits per pixel, width 10 and 3
		 * samples give ((240 + 7) / 8) / 3 = 30 / 3 = 10.
		 */
		private final int rowBytes;
		private final RowSink decoder;
		private final ItemState maskSource;

		/**
		 * Color written by fillRun; the constructor replaces it with the mask source's transform
		 * color when that source has a nonzero index.
		 */
		private int fillValue = ColorUtils.getDefaultBackground();
		private final int bitsPerSample;

		private final int columns;
		private final int startRow;
		/**
		 * Index of the last byte of a full plane row. With the numbers above it is ((240 - 1) / 8)
		 * / 3 = 29 / 3 = 9, and it is compared with endByte to detect full-width regions.
		 */
		private final int lastByteIndex;
		/**
		 * Top row of the last region passed to reset. Until the first reset it holds Java's
		 * default of 0.
		 */
		private int decodedRegion;
		/**
		 * After a failed read with a fill-enabled mask source, this holds the first row of the
		 * next strip; rows above it are filled, not read, and the value carries over to later
		 * resets.
		 */
		private int stripLimit;

		private final TiffStripDecoder owner;
		private int samplesPerPixel = 1;

		public ScaledStripDecoder(TiffStripDecoder owner, TiffDataStream stream, Layouter params, IntRect region)
		{
			// These two fields take the left and right edges of the constructor's region, not a
			// row or a column count; the read loops compare them with each new region's left and
			// right.
			startRow = region.getLeft();
			columns = region.getRight();
			this.params = params;
			this.stream = stream;
			this.owner = owner;
			// 273 is the StripOffsets tag
			long[] stripOffsets = owner.getOptions().getLongTagValues(273);
			this.samplesPerPixel = (owner.getOptions().getSamplesPerPixel() & 0xFFFF);
			// Strips per plane: the offset count divided by samples per pixel, with the division
			// assumed exact.
			int len = stripOffsets.length / samplesPerPixel;
			int[][] ss = TiffColorConverter.createLookupTable(owner.getOptions());
			this.decoder = owner.createRawConverter(owner.getOptions(), ss, region.copy(), is16Bit());
			this.bitsPerSample = owner.getOptions().getBitsPerPixel();
			// The bits-per-pixel value is spread evenly over the planes, which assumes every plane
			// carries the same number of bits.
			this.rowBytes = ((bitsPerSample * owner.getWidth() + 7) / 8) / samplesPerPixel;
			this.maskSource = owner.maskSource;
			lastByteIndex = ((bitsPerSample * owner.getWidth() - 1) / 8) / samplesPerPixel;
			// A mask source with a nonzero index switches both the fill color and the failure
			// behaviour of the read loops.
			if (maskSource != null && maskSource.getIndex() != 0)
			{
				fillValue = maskSource.getTransform().getArgb();
			}
			rowIndex = new StepTable(owner.getHeight(), stripOffsets.length / samplesPerPixel, owner.getRowsPerStrip());
			// The divisibility check runs after the StepTable is built from the same quotient, so
			// a bad offset count can still reach the StepTable constructor before this exception
			// is thrown.
			if (stripOffsets.length % samplesPerPixel != 0)
			{
				throw new CodedDecodeException(
					StringHelper.format("Invalid strip offsets value {0} for samples count {1}",
						new Object[]{Integer.valueOf(stripOffsets.length), Integer.valueOf(owner.getOptions().getSamplesPerPixel())}));
			}

			this.stripOffsets = new long[samplesPerPixel][];
			long[] stripOffsets2 = owner.getOptions().getLongTagValues(273);
			{
				int len2 = samplesPerPixel;
				// Copies contiguous runs from the flat tag array. With 6 offsets and 3 planes,
				// plane 0 gets entries 0 to 1, plane 1 gets 2 to 3 and plane 2 gets 4 to 5.
				for (int offs = 0; offs < len2; offs++)
				{
					long[] result = new long[len];
					SystemArray.copy(stripOffsets2, offs * len, result, 0, len);
					this.stripOffsets[offs] = result;
				}
			}
		}

		/**
		 * True only when params is a WideLayouter and every bits-per-sample entry of the frame
		 * options is exactly 16, in which case pixels travel as long values.
		 */
		private boolean is16Bit()
		{
			boolean result = false;
			if (NumberUtil.isInstance(params, WideLayouter.class))
			{
				result = true;
				for (int item : owner.getFrame().getFrameOptions().getBitsPerSample())
				{
					if ((item & 0xFFFF) != 16) return false;
				}
			}

			return result;
		}

		/**
		 * Reads the region with the upsampling or the plain reader, converts or composites the
		 * result, records the region's top row and then lays the pixels out.
		 */
		@Override
		public void reset(IntRect region)
		{
			Object argb32rgba = null;
			// Captured before reading, because the readers still compare decodedRegion with the
			// new top row and the field must keep the previous value until they finish.
			int currentRow = region.getTop();
			argb32rgba = owner.getOptions().getPhotometric() == 6 && owner.getCompression() != 7 && owner.getCompression() != 6
				? readUpsampled(region.copy())
				: readStrips(region.copy());
			// The 64-bit branch skips applyColorConversion; only compositing and the wide layout
			// apply to it.
			if (is16Bit())
			{
				long[] argb64rgba = NumberUtil.castTo(argb32rgba, long[].class);
				if (maskSource != null && maskSource.isVisible())
				{
				}

				if (owner.isContiguous())
				{
					owner.compositeOverBackground16(argb64rgba, 0, argb64rgba.length);
				}
				// Recorded after reading so that the next reset sees this region's top row.
				decodedRegion = currentRow;
				((WideLayouter)params).layoutWide(region.copy(), argb64rgba, region.getLocation().copy(),
					new IntPoint(region.getRight(), region.getBottom()));
			}
			else
			{
				int[] args32rgba = NumberUtil.castTo(argb32rgba, int[].class);
				// Color conversion runs when there is no mask source or the mask source is
				// visible.
				if (maskSource == null || maskSource.isVisible())
				{
					applyColorConversion(owner.getOptions(), args32rgba, region.copy(), maskSource);
				}
				if (owner.isContiguous())
				{
					owner.compositeOverBackground(args32rgba, 0, args32rgba.length);
				}
				decodedRegion = currentRow;
				params.layout(region.copy(), args32rgba, region.getLocation().copy(),
					new IntPoint(region.getRight(), region.getBottom()));
			}
		}

		/**
		 * Fills an output array of width times height pixels for the region and returns it as
		 * long[] when is16Bit holds, otherwise as int[].
		 */
		private Object readStrips(IntRect region)
		{
			int width = region.getWidth();
			int left = region.getLeft();
			int height = region.getHeight();
			int right = region.getRight();
			int startRow = region.getTop();
			int bottom = region.getBottom();
			int size = width * height;
			// Memory is estimated per output element, using element size code 11 for 64-bit pixels
			// or code 9 plus the layouter's estimate otherwise, and is checked before allocation.
			long allocated;
			if (is16Bit())
			{
				allocated = size * NumberUtil.elementSize(11);
			}
			else
			{
				allocated = size * NumberUtil.elementSize(9);
				LongMapper longParams = NumberUtil.tryCast(params, LongMapper.class);
				if (longParams != null)
				{
					allocated += longParams.mapLong(size);
				}
			}

			owner.checkMemoryLimit(allocated);
			// A positive static limit caps the region's pixel count whatever the memory check
			// says; at zero or below the check is skipped.
			if (TiffStripDecoder.sizeLimit > 0 && size > TiffStripDecoder.sizeLimit)
			{
				throw new OutOfMemoryException();
			}

			Object argb32rgba1 = null;

			if (is16Bit())
			{
				 argb32rgba1 = new long[size];
			}
			else
			{
				argb32rgba1 = new int[size];
			}
			int currentPosition = 0;
			// When the region starts at the recorded top row, copyRow writes into the output first
			// and advances currentPosition, so reading resumes after those pixels.
			if (decodedRegion == startRow)
			{
                int[] positionRef = new int[]{currentPosition};
                decoder.copyRow(argb32rgba1, size, positionRef);
                currentPosition = positionRef[0];
			}
			// Despite its name this is true only when every bits-per-sample entry equals 16, which
			// selects two-byte interleaving below.
			boolean mixed8and16bitsPerSample = true;
			for (int item : owner.getOptions().getBitsPerSample())
			{
				if ((item & 0xFFFF) != 16)
				{
					mixed8and16bitsPerSample = false;
					break;
				}
			}

			if (currentPosition < size)
			{
				// Byte range of the region within one plane row. Example: 24 bits per pixel, 3
				// planes, left 3, right 9, currentPosition 0 give startByte (72 >> 3) / 3 = 3,
				// endByte (215 >> 3) / 3 = 8 and blockSize 6.
				int startByte = (bitsPerSample * (left + currentPosition) >> 3) / samplesPerPixel;
				int endByte = (bitsPerSample * right - 1 >> 3) / samplesPerPixel;
				int blockSize = endByte - startByte + 1;
				int stripNumber = 0;
				// A region starting at row 0 begins at strip 0 without a lookup.
				if (startRow > 0)
				{
					stripNumber = rowIndex.indexOf(startRow);
				}
				// Each pass advances position by whole rows. The loop stops once the output is
				// full or the region's bottom is reached.
				for (int position = startRow; currentPosition < size && position < bottom; )
				{
					// Moves to the next strip when position reaches that strip's first row, but
					// only while right equals the right edge captured at construction.
					if (position == rowIndex.valueAt(stripNumber + 1) && columns == right)
					{
						stripNumber++;
					}
					// Rows before stripLimit lie in a strip that already failed. They are filled,
					// and position is recomputed from the filled pixel count.
					if (position < stripLimit)
					{
						int run = width * (stripLimit - startRow);
                        int[] positionRef = new int[]{currentPosition};
                        fillRun(argb32rgba1, size, run, positionRef);
                        currentPosition = positionRef[0];
						position = currentPosition / width + startRow;
					}
					else
					{
						// fillRange runs only for regions whose left edge matches the one captured
						// at construction.
						if (left == this.startRow)
						{
							decoder.fillRange(left, position);
						}
						int rl = 1;
						// When the region spans full plane rows, the rest of the current strip is
						// read in one go, capped at the region height; otherwise one row is read
						// per pass.
						if (startByte == 0 && endByte == lastByteIndex)
						{
							rl = MathHelper.min(rowIndex.valueAt(stripNumber + 1) - position, height);
						}
						// Output pixel count that must be reached once these rl rows are written;
						// the chunk loop keeps reading until currentPosition gets there.
						long part = (position + rl - startRow) * width;
						// Bytes to read from each plane. Example: rl 4 and blockSize 6 give 24.
						long drl = rl * blockSize;
						Payload[] payloads1 = createBuffers(samplesPerPixel);
						ChunkReader[] prefetch = new ChunkReader[samplesPerPixel];
						{
							int planeCount = samplesPerPixel;
							for (int offset = 0; offset < planeCount; offset++)
							{
								// Start of the row in this plane: the strip's unsigned offset,
								// plus the rows already inside the strip times rowBytes, plus
								// startByte.
								long base = (stripOffsets[offset][stripNumber] & 0xFFFFFFFFL) + (position - rowIndex.valueAt(stripNumber)) * this.rowBytes + startByte;
								prefetch[offset] = new ChunkReader(this.stream.getStream(), base, drl);
							}
						}
						// ChunkReader may deliver the block in several chunks; each pass reads one
						// chunk from every plane.
						while (true)
						{
							{
								int planeCount = samplesPerPixel;
								for (int offset = 0; offset < planeCount; offset++)
								{
									toPayload(prefetch[offset].read()).copyTo(payloads1[offset]);
								}
							}
							// Any plane reporting a nonzero status counts as a failure for all
							// planes.
							if (SystemArray.exists(payloads1, new AsyncPredicate<Payload>()
							{
								@Override
								public boolean evaluate(Payload v)
								{
									return v.count != 0;
								}
							}))
							{
								// With a fill-enabled mask source, the failed strip's remaining
								// rows are filled, and stripLimit makes later passes fill rather
								// than re-read them.
								if (maskSource != null && maskSource.getIndex() != 0)
								{
									stripLimit = rowIndex.valueAt(stripNumber + 1);
									int run = width * (stripLimit - startRow);
                                    int[] positionRef = new int[]{currentPosition};
                                    fillRun(argb32rgba1, size, run, positionRef);
                                    currentPosition = positionRef[0];
								}
								else
								{
									// The error message names the strip number and the label of
									// the first plane that failed.
									int broken = SystemArray.findIndex(payloads1, new AsyncPredicate<Payload>()
									{
										@Override
										public boolean evaluate(Payload v)
										{
											return v.count != 0;
										}
									});
									throw new CodedDecodeException(
										StringHelper.concatAll(new String[]{
											"Failed to decode the image strip ", DigitFormat.format(stripNumber), ". Details: ", payloads1[broken].label}));
								}
							}
							else
							{
								// Holds one chunk from every plane, interleaved; the loops below
								// index each plane up to drl bytes.
								byte[] abgr8 = AllocatorFactory.shared(0).allocateBytes((int)(drl * samplesPerPixel));
								// For 16-bit samples, two bytes per plane are copied per step so
								// that each sample stays whole: plane 0 bytes 0 and 1, then plane
								// 1 bytes 0 and 1, and so on.
								if (mixed8and16bitsPerSample)
								{
									int idx = 0;
									for (long i = 0; i < drl; i += 2)
									{
										for (int offset = 0; offset < samplesPerPixel; offset++)
										{
											abgr8[idx++] = payloads1[offset].data[((int)(i))];
											abgr8[idx++] = payloads1[offset].data[((int)(i + 1))];
										}
									}
								}
								else
								{
									int idx = 0;
									for (long i = 0; i < drl; i += 1)
									{
										for (int offset = 0; offset < samplesPerPixel; offset++)
										{
											abgr8[idx++] = payloads1[offset].data[((int)(i))];
										}
									}
								}
                                int[] positionRef = new int[]{currentPosition};
                                decoder.writeBytes(abgr8, abgr8.length, argb32rgba1, size, positionRef);
                                currentPosition = positionRef[0];
								// Keeps reading chunks until the output reaches part.
								if (currentPosition < part)
								{
									continue;
								}
							}
							break;
						} // end of reading strip prefetch loop

						// The loop moves by the rows just handled; a failure that was filled still
						// advances by rl.
						position += rl;
					}
				}
			}
			return argb32rgba1;
		}

		/**
		 * Like readStrips, but planes 1 and 2 are read from subsampled data and upsampled to full
		 * size before interleaving. It accepts 32-bit output only.
		 */
		private Object readUpsampled(IntRect region)
		{
			if (is16Bit())
			{
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = region.getWidth();
			int left = region.getLeft();
			int height = region.getHeight();
			int right = region.getRight();
			int startRow = region.getTop();
			int bottom = region.getBottom();
			int size = width * height;
			// Horizontal and vertical subsampling factors, read as unsigned 16-bit values.
			int factor = owner.getOptions().getYCbCrSubsampling()[0] & 0xFFFF;
			int factor2 = owner.getOptions().getYCbCrSubsampling()[1] & 0xFFFF;
			// Number of subsampled columns across the whole image. This local hides the columns
			// field, which is still used through this.columns in the strip-advance test.
			int columns = ((int)(owner.getOptions().getImageWidth())) / factor;
			int lcolumn = left / factor;
			// Range of subsampled columns the region touches. Example: factor 2, left 3, right 9
			// give lcolumn 1 and rcolumn 8 / 2 = 4; max keeps rcolumn valid for an empty region.
			int rcolumn = MathHelper.max(left, right - 1) / factor;
			long allocated = size * NumberUtil.elementSize(9);
			LongMapper longParams = NumberUtil.tryCast(params, LongMapper.class);
			if (longParams != null)
			{
				allocated += longParams.mapLong(size);
			}

			owner.checkMemoryLimit(allocated);
			if (TiffStripDecoder.sizeLimit > 0 && size > TiffStripDecoder.sizeLimit)
			{
				throw new OutOfMemoryException();
			}

			int currentPosition = 0;
			int[] argb32rgba1 = new int[size];

			if (decodedRegion == startRow)
			{
                int[] positionRef = new int[]{currentPosition};
                decoder.copyRow(argb32rgba1, size, positionRef);
                currentPosition = positionRef[0];
			}
			if (currentPosition < size)
			{
				int startByte = (bitsPerSample * (left + currentPosition)) / 8 / samplesPerPixel;
				int endByte = (bitsPerSample * right - 1) / 8 / samplesPerPixel;
				int blockSize = endByte - startByte + 1;
				int stripNumber = 0;
				if (startRow > 0)
				{
					stripNumber = rowIndex.indexOf(startRow);
				}
				for (int position = startRow; currentPosition < size && position < bottom; )
				{
					if (position == rowIndex.valueAt(stripNumber + 1) && this.columns == right)
					{
						stripNumber++;
					}
					if (position < stripLimit)
					{
						int run = width * (stripLimit - startRow);
                        int[] positionRef = new int[]{currentPosition};
                        fillRun(argb32rgba1, size, run, positionRef);
                        currentPosition = positionRef[0];
						position = currentPosition / width + startRow;
					}
					else
					{
						if (left == this.startRow)
						{
							decoder.fillRange(left, position);
						}
						// Subsampled row that holds position; with factor2 of 2, row 5 falls in
						// subsampled row 2.
						int y0 = position / factor2;
						int rl = 1;
						int block = 0;
						if (startByte == 0 && endByte == lastByteIndex)
						{
							rl = MathHelper.min(rowIndex.valueAt(stripNumber + 1) - position, height);
							block = 1;
						}
						// The subsampled block covers whole subsampling cells. With lcolumn 1,
						// rcolumn 4 and factor 2 it is 8 pixels wide; a single row at position 5
						// gives y0 = y1 = 2 and a block height of 2.
						int y1 = (position + rl - 1) / factor2;
						int blockWidth = (rcolumn - lcolumn + 1) * factor;
						int blockHeight = (y1 - y0 + 1) * factor2;
						long part = (position + rl - startRow) * width;
						long drl = rl * blockSize;
						Payload[] payloads1 = createBuffers(samplesPerPixel);
						ChunkReader[] prefetch = new ChunkReader[samplesPerPixel];
						{
							int planeCount = samplesPerPixel;
							for (int offset = 0; offset < planeCount; offset++)
							{
								// Planes 1 and 2 are read as a block of blockWidth times
								// blockHeight bytes; all other planes are read like readStrips.
								if (offset == 1 || offset == 2)
								{
									// Offset of the block within the plane: the subsampled row and
									// column from the strip start, less the strip's first row
									// scaled by columns / factor2.
									long base = (stripOffsets[offset][stripNumber] & 0xFFFFFFFFL) + (y0 * columns + lcolumn) - columns * rowIndex.valueAt(stripNumber) / factor2;
									long len = blockWidth * blockHeight;
									prefetch[offset] = new ChunkReader(this.stream.getStream(), base, len);
								}
								else
								{
									long base = (stripOffsets[offset][stripNumber] & 0xFFFFFFFFL) + (position - rowIndex.valueAt(stripNumber)) * this.rowBytes + startByte;
									prefetch[offset] = new ChunkReader(this.stream.getStream(), base, drl);
								}
							}
						}
						while (true)
						{
							{
								int planeCount = samplesPerPixel;
								for (int offset = 0; offset < planeCount; offset++)
								{
									toPayload(prefetch[offset].read()).copyTo(payloads1[offset]);
								}
							}
							if (SystemArray.exists(payloads1, new AsyncPredicate<Payload>()
							{
								@Override
								public boolean evaluate(Payload v)
								{
									return v.count != 0;
								}
							}))
							{
								if (maskSource != null && maskSource.getIndex() != 0)
								{
									stripLimit = rowIndex.valueAt(stripNumber + 1);
									int run = width * (stripLimit - startRow);
                                    int[] positionRef = new int[]{currentPosition};
                                    fillRun(argb32rgba1, size, run, positionRef);
                                    currentPosition = positionRef[0];
								}
								else
								{
									int broken = SystemArray.findIndex(payloads1, new AsyncPredicate<Payload>()
									{
										@Override
										public boolean evaluate(Payload v)
										{
											return v.count != 0;
										}
									});
									throw new CodedDecodeException(
										StringHelper.concatAll(new String[]{
											"Failed to decode the image strip ", DigitFormat.format(stripNumber), ". Details: ", payloads1[broken].label}));
								}
							}
							else
							{
								byte[][] abgr8 = new byte[samplesPerPixel][];
								{
									int planeCount = samplesPerPixel;
									for (int offset = 0; offset < planeCount; offset++)
									{
										if (offset == 1 || offset == 2)
										{
											SubsamplingBase upsampler = new SubsamplingBase(owner.getOptions(), blockWidth, blockHeight);
											byte[] _in = payloads1[offset].data;
											byte[] _out = upsampler.upsample(_in);
											// In full-width mode the whole run of drl bytes is
											// wanted in one copy; otherwise blockSize bytes are
											// wanted for each of rl rows.
											long bytes = block != 0 ? drl : blockSize;
											int iterations = block != 0 ? 1 : rl;
											boolean fill = block != 0 && _out.length == bytes;
											// The upsampled buffer is used directly only when it
											// already has exactly the expected length.
											byte[] result = fill ? _out : new byte[((int)(bytes * iterations))];
											if (!fill)
											{
												for (int idx = 0; idx < iterations; idx++)
												{
													// Source offset of the region's row inside the
													// upsampled block. Example: position 5, y0 2,
													// factor2 2, blockWidth 8, left 3, lcolumn 1, factor
													// 2 give (5 - 4) * 8 + 3 - 2 = 9.
													SystemArray.copy(_out, (position + idx - y0 * factor2) * blockWidth + left - lcolumn * factor, result, (int)(idx * bytes), (int)(bytes));
												}
											}
											abgr8[offset] = result;
										}
										else
										{
											abgr8[offset] = payloads1[offset].data;
										}
									}
								}
								// Interleaves one byte per plane per step, so every plane buffer
								// must hold at least drl bytes.
								byte[] data2 = AllocatorFactory.shared(0).allocateBytes((int)(drl * samplesPerPixel));
								{
									long byteCount = drl;
									for (long len = 0; len < byteCount; len += 1)
									{
										long sampleCount = samplesPerPixel;
										for (long boffs = 0; boffs < sampleCount; boffs += 1)
										{
											data2[((int)(len * samplesPerPixel + boffs))] = abgr8[((int)(boffs))][((int)(len))];
										}
									}
								}
                                int[] positionRef = new int[]{currentPosition};
                                decoder.writeBytes(data2, data2.length, argb32rgba1, size, positionRef);
                                currentPosition = positionRef[0];
								if (currentPosition < part)
								{
									continue;
								}
							}
							break;
						} // end of reading strip prefetch loop

						position += rl;
					}
				}
			}
			return argb32rgba1;
		}

		/**
		 * Creates distinct Payload objects, because copyTo writes into each slot of the array.
		 */
		private Payload[] createBuffers(int size)
		{
			Payload[] result = new Payload[size];
			for (int i = 0; i < size; i++) result[i] = new Payload();
			return result;
		}

		/**
		 * Writes fillValue from position[0] up to the smaller of length and run, both read as
		 * absolute output indexes. Example: run 1600 and position 800 fill 800 pixels.
		 */
		private void fillRun(Object result, int length, int run, int[] position)
		{
			int times = MathHelper.min(length - position[0], run - position[0]);
			int[] i32 = NumberUtil.tryCast(result, int[].class);
			if (i32 != null)
			{
				int fillValue = this.fillValue;
				for (int i = 0; i < times; i++) i32[position[0]++] = fillValue;
			}
			else
			{
				long[] i64 = NumberUtil.tryCast(result, long[].class);
				if (i64 != null)
				{
					// For 64-bit output, the 32-bit fill color is widened through ColorUtils
					// first.
					long fillValue = ColorUtils.expandToLong(this.fillValue);
					for (int i = 0; i < times; i++) i64[position[0]++] = fillValue;
				}
			}
		}
	}

	/**
	 * Reads strips with a single offset list, where every sample of a row sits together, so no
	 * plane interleaving is needed. Its reset, fill and memory-check steps are the same as in the
	 * separate-plane reader.
	 */
	static class ContiguousStripDecoder extends RegionTask implements Resettable
	{
		private final TiffDataStream stream;

		/**
		 * One unsigned offset per strip, read from tag 273.
		 */
		private final long[] stripOffsets;
		private final Layouter params;
		private final StepTable rowIndex;
		private final int rowBytes;
		private final RowSink decoder;
		private final ItemState maskSource;

		private int fillValue = ColorUtils.getDefaultBackground();
		private final int bitsPerSample;

		private final int columns;
		private final int startRow;
		private final int lastByteIndex;
		private int decodedRegion;
		private int stripLimit;

		private final TiffStripDecoder owner;

		public ContiguousStripDecoder(TiffStripDecoder owner, TiffDataStream stream, Layouter params, IntRect region)
		{
			startRow = region.getLeft();
			columns = region.getRight();
			this.params = params;
			this.stream = stream;
			this.owner = owner;
			// 273 is the StripOffsets tag
			this.stripOffsets = owner.getOptions().getLongTagValues(273);
			// Unlike the separate-plane reader, the strip count is the whole offset list.
			this.rowIndex = new StepTable(owner.getHeight(), stripOffsets.length, owner.getRowsPerStrip());
			int[][] strips = TiffColorConverter.createLookupTable(owner.getOptions());
			this.decoder = owner.createRawConverter(owner.getOptions(), strips, region.copy(), is16Bit());
			this.bitsPerSample = owner.getOptions().getBitsPerPixel();
			// Full interleaved row size in bytes. Example: 24 bits per pixel and width 10 give
			// (240 + 7) / 8 = 30, and lastByteIndex is 239 / 8 = 29.
			this.rowBytes = (bitsPerSample * owner.getWidth() + 7) / 8;
			this.maskSource = owner.maskSource;
			lastByteIndex = (bitsPerSample * owner.getWidth() - 1) / 8;
			if (maskSource != null && maskSource.getIndex() != 0)
			{
				fillValue = maskSource.getTransform().getArgb();
			}

		}

		private boolean is16Bit()
		{
			boolean result = false;
			if (NumberUtil.isInstance(params, WideLayouter.class))
			{
				result = true;
				for (int item : owner.getFrame().getFrameOptions().getBitsPerSample())
				{
					if ((item & 0xFFFF) != 16) return false;
				}
			}

			return result;
		}

		/**
		 * Same flow as the separate-plane reset: read, convert or composite, record the top row,
		 * lay out.
		 */
		@Override
		public void reset(IntRect region)
		{
			Object argb32rgba = null;
			int currentRow = region.getTop();
			argb32rgba = owner.getOptions().getPhotometric() == 6 && owner.getCompression() != 7 && owner.getCompression() != 6
				? readUpsampled(region.copy())
				: readStrips(region.copy());
			if (is16Bit())
			{
				long[] argb64rgba = NumberUtil.castTo(argb32rgba, long[].class);
				if (maskSource != null && maskSource.isVisible())
				{
				}

				if (owner.isContiguous())
				{
					owner.compositeOverBackground16(argb64rgba, 0, argb64rgba.length);
				}
				decodedRegion = currentRow;
				((WideLayouter)params).layoutWide(region.copy(), argb64rgba, region.getLocation().copy(),
					new IntPoint(region.getRight(), region.getBottom()));
			}
			else
			{
				int[] args32rgba = NumberUtil.castTo(argb32rgba, int[].class);
				if (maskSource == null || maskSource.isVisible())
				{
					applyColorConversion(owner.getOptions(), args32rgba, region.copy(), maskSource);
				}
				if (owner.isContiguous())
				{
					owner.compositeOverBackground(args32rgba, 0, args32rgba.length);
				}
				decodedRegion = currentRow;
				params.layout(region.copy(), args32rgba, region.getLocation().copy(),
					new IntPoint(region.getRight(), region.getBottom()));
			}

		}

		/**
		 * Same fill rule as the separate-plane version: it stops at the smaller of the array
		 * length and the absolute run end.
		 */
		private void fillRun(Object result, int length, int run, int[] position)
		{
			int times = MathHelper.min(length - position[0], run - position[0]);
			int[] i32 = NumberUtil.tryCast(result, int[].class);
			if (i32 != null)
			{
				int fillValue = this.fillValue;
				for (int i = 0; i < times; i++) i32[position[0]++] = fillValue;
			}
			else
			{
				long[] i64 = NumberUtil.tryCast(result, long[].class);
				if (i64 != null)
				{
					long fillValue = ColorUtils.expandToLong(this.fillValue);
					for (int i = 0; i < times; i++) i64[position[0]++] = fillValue;
				}

			}
		}

		/**
		 * Reads the region row by row, or as a run of strip rows when the region spans full rows,
		 * straight from the interleaved strips.
		 */
		private Object readStrips(IntRect region)
		{
			int width = region.getWidth();
			int left = region.getLeft();
			int height = region.getHeight();
			int right = region.getRight();
			int startRow = region.getTop();
			int bottom = region.getBottom();
			int size = width * height;
			long allocated;
			if (is16Bit())
			{
				allocated = size * NumberUtil.elementSize(11);
			}
			else
			{
				allocated = size * NumberUtil.elementSize(9);
				LongMapper longParams = NumberUtil.tryCast(params, LongMapper.class);
				if (longParams != null)
				{
					allocated += longParams.mapLong(size);
				}
			}

			owner.checkMemoryLimit(allocated);
			if (TiffStripDecoder.sizeLimit > 0 && size > TiffStripDecoder.sizeLimit)
			{
				throw new OutOfMemoryException();
			}

			int currentPosition = 0;

			Object argb32rgba1 = null;
			if (is16Bit())
			{
				argb32rgba1 = new long[size];
			}
			else
			{
				argb32rgba1 = new int[size];
			}

			if (decodedRegion == startRow)
			{
                int[] positionRef = new int[]{currentPosition};
                decoder.copyRow(argb32rgba1, size, positionRef);
                currentPosition = positionRef[0];
			}
			if (currentPosition < size)
			{
				// Byte range within one full row. Example: 24 bits per pixel, left 3, right 9 give
				// startByte 9, endByte 215 / 8 = 26 and blockSize 18.
				int startByte = (bitsPerSample * (left + currentPosition)) / 8;
				int endByte = (bitsPerSample * right - 1) / 8;
				int blockSize = endByte - startByte + 1;
				int stripNumber = 0;
				if (startRow > 0)
				{
					stripNumber = rowIndex.indexOf(startRow);
				}
				for (int position = startRow; currentPosition < size && position < bottom; )
				{
					if (position == rowIndex.valueAt(stripNumber + 1) && columns == right)
					{
						stripNumber++;
					}
					if (position < stripLimit)
					{
						int run = width * (stripLimit - startRow);
                        int[] positionRef = new int[]{currentPosition};
                        fillRun(argb32rgba1, size, run, positionRef);
                        currentPosition = positionRef[0];
						position = currentPosition / width + startRow;
					}
					else
					{
						if (left == this.startRow)
						{
							decoder.fillRange(left, position);
						}
						// Row start: the strip's unsigned offset, plus rows already inside the
						// strip times rowBytes, plus startByte.
						long base = (stripOffsets[stripNumber] & 0xFFFFFFFFL) + (position - rowIndex.valueAt(stripNumber)) * this.rowBytes + startByte;
						int rl = 1;
						if (startByte == 0 && endByte == lastByteIndex)
						{
							rl = MathHelper.min(rowIndex.valueAt(stripNumber + 1) - position, height);
						}
						long part = (position + rl - startRow) * width;
						Payload item;
						// rl * blockSize is computed in int before ChunkReader receives it.
						ChunkReader tile = new ChunkReader(this.stream.getStream(), base, rl * blockSize);
						while (true)
						{
							item = toPayload(tile.read());
							if (item.count != 0)
							{
								if (maskSource != null && maskSource.getIndex() != 0)
								{
									stripLimit = rowIndex.valueAt(stripNumber + 1);
									int run = width * (stripLimit - startRow);
                                    int[] positionRef = new int[]{currentPosition};
                                    fillRun(argb32rgba1, size, run, positionRef);
                                    currentPosition = positionRef[0];
								}
								else
								{
									throw new CodedDecodeException(StringHelper.concatAll(new String[]{"Failed to decode the image strip ", DigitFormat.format(stripNumber), ". Details: ", item.label}));
								}
							}
							else
							{
                                int[] positionRef = new int[]{currentPosition};
                                // offset holds the byte count delivered by this chunk, so only the
                                // bytes read reach the converter.
                                decoder.writeBytes(item.data, item.offset, argb32rgba1, size, positionRef);
                                currentPosition = positionRef[0];
								if (currentPosition < part)
								{
									continue;
								}
							}
							break;
						} // end of reading strip tile loop

						position += rl;
					}
				}
			}
			return argb32rgba1;
		}

		/**
		 * Reads subsampled interleaved data through a subsampling decoder sized to each block and
		 * copies the region's part of each decoded row into the output. It accepts 32-bit output
		 * only.
		 */
		private Object readUpsampled(IntRect region)
		{
			if (is16Bit())
			{
				throw new NotImplementedException("Upsampling 16-bit TIFF image data is not supported at the moment.");
			}
			int width = region.getWidth();
			int left = region.getLeft();
			int height = region.getHeight();
			int right = region.getRight();
			int startRow = region.getTop();
			int bottom = region.getBottom();
			int size = width * height;
			// Local samples per pixel, used to scale the column offset into decoded rows.
			int samplesPerPixel = owner.getOptions().getSamplesPerPixel() & 0xFFFF;
			int factor = owner.getOptions().getYCbCrSubsampling()[0] & 0xFFFF;
			int factor2 = owner.getOptions().getYCbCrSubsampling()[1] & 0xFFFF;
			int columns = ((int)(owner.getOptions().getImageWidth())) / factor;
			int lcolumn = left / factor;
			int rcolumn = MathHelper.max(left, right - 1) / factor;
			long allocated;
			if (is16Bit())
			{
				allocated = size * NumberUtil.elementSize(11);
			}
			else
			{
				allocated = size * NumberUtil.elementSize(9);
				LongMapper longParams = NumberUtil.tryCast(params, LongMapper.class);
				if (longParams != null)
				{
					allocated += longParams.mapLong(size);
				}
			}

			owner.checkMemoryLimit(allocated);
			if (TiffStripDecoder.sizeLimit > 0 && size > TiffStripDecoder.sizeLimit)
			{
				throw new OutOfMemoryException();
			}

			Object argb32rgba1 = null;
			int currentPosition = 0;

			if (is16Bit())
			{
				argb32rgba1 = new long[size];

			}
			else
			{
				argb32rgba1 = new int[size];
			}
			if (decodedRegion == startRow)
			{
                int[] positionRef = new int[]{currentPosition};
                decoder.copyRow(argb32rgba1, size, positionRef);
                currentPosition = positionRef[0];
			}
			else
			{
				argb32rgba1 = new int[size];
			}
			if (currentPosition < size)
			{
				int startByte = (bitsPerSample * (left + currentPosition)) / 8;
				int endByte = (bitsPerSample * right - 1) / 8;
				int blockSize = endByte - startByte + 1;
				int stripNumber = 0;
				if (startRow > 0)
				{
					stripNumber = rowIndex.indexOf(startRow);
				}
				for (int position = startRow; currentPosition < size && position < bottom; )
				{
					if (position == rowIndex.valueAt(stripNumber + 1) && this.columns == right)
					{
						stripNumber++;
					}
					if (position < stripLimit)
					{
						int run = width * (stripLimit - startRow);
                        int[] positionRef = new int[]{currentPosition};
                        fillRun(argb32rgba1, size, run, positionRef);
                        currentPosition = positionRef[0];
						position = currentPosition / width + startRow;
					}
					else
					{
						if (left == this.startRow)
						{
							decoder.fillRange(left, position);
						}
						int y0 = position / factor2;
						long base = (stripOffsets[stripNumber] & 0xFFFFFFFFL);
						long rowStart = base + (position - rowIndex.valueAt(stripNumber)) * rowBytes + startByte;
						// rows up to the end of the region or of the current subsampling block
						int rl = MathHelper.min(MathHelper.max(startRow, bottom - 1) + 1 - position, (y0 + 1) * factor2 - position);
						int block = 0;
						if (startByte == 0 && endByte == lastByteIndex)
						{
							rl = MathHelper.min(rowIndex.valueAt(stripNumber + 1) - position, height);
							block = 1;
						}
						int y1 = (position + rl - 1) / factor2;
						int blockWidth = (rcolumn - lcolumn + 1) * factor;
						int blockHeight = (y1 - y0 + 1) * factor2;
						// A new decoder per pass, sized to the subsampled block just computed.
						Decoder blockDecoder = SubsamplingBase.createDecoder(owner.getOptions(), blockWidth, blockHeight);
						int unitSize = blockDecoder.scanlineSize();
						// Block start: the subsampled row and column scaled by the decoder's
						// scanline size, less the strip's first row times rowBytes.
						long start = base + (y0 * columns + lcolumn) * unitSize - rowIndex.valueAt(stripNumber) * rowBytes;
						long length = blockWidth * blockHeight * unitSize;
						long part = (position + rl - startRow) * width;
						long drl = rl * blockSize;
						ChunkReader tile = new ChunkReader(this.stream.getStream(), start, length);
						while (true)
						{
							Payload item;
							item = toPayload(tile.read());
							if (item.count != 0)
							{
								if (maskSource != null && maskSource.getIndex() != 0)
								{
									stripLimit = rowIndex.valueAt(stripNumber + 1);
									int run = width * (stripLimit - startRow);
                                    int[] positionRef = new int[]{currentPosition};
                                    fillRun(argb32rgba1, size, run, positionRef);
                                    currentPosition = positionRef[0];
								}
								else
								{
									throw new CodedDecodeException(StringHelper.concatAll(new String[]{"Failed to decode the image strip ", DigitFormat.format(stripNumber), ". Details: ", item.label}));
								}
							}
							else
							{
								byte[] decoded = blockDecoder.decode(item.data);
								long bytes = block != 0 ? drl : blockSize;
								int iterations = block != 0 ? 1 : rl;
								// In full-width mode a decoded buffer of exactly drl bytes goes
								// straight to the converter.
								boolean whole = block != 0 && decoded.length == bytes;
								byte[] row = whole ? decoded : new byte[(int)bytes];
								if (whole)
								{
                                    int[] positionRef = new int[]{currentPosition};
                                    decoder.writeBytes(row, row.length, argb32rgba1, size, positionRef);
                                    currentPosition = positionRef[0];
								}
								else
								{
									for (int idx = 0; idx < iterations; idx++)
									{
										// Copies blockSize bytes of row position + idx. The pixel
										// offset within the block is scaled by samples per pixel,
										// so with the earlier numbers and 3 samples it starts at 9
										// * 3 = 27.
										SystemArray.copy(decoded, ((position + idx - y0 * factor2) * blockWidth + left - lcolumn * factor) * samplesPerPixel, row, 0, row.length);
                                        int[] positionRef = new int[]{currentPosition};
                                        decoder.writeBytes(row, row.length, argb32rgba1, size, positionRef);
                                        currentPosition = positionRef[0];
									}
								}
								if (currentPosition < part)
								{
									continue;
								}
							}
							break;
						} // end of reading strip tile loop

						position += rl;
					}
				}
			}
			return argb32rgba1;
		}
	}

}
