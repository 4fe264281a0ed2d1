package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Logger2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToBgrConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.IndexedMultiChannelConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelCopyTransform;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.YcckToRgbAlphaConverter;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.errors.CancelledException;
import com.aspose.python.pdf.internal.threading.CancellationToken;
import com.aspose.python.pdf.internal.threading.TokenFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Decodes a JPEG image band by band, converts each band to the target pixel
 * format and passes it to a {@link RawPixelProcessor}.
 */
public class JpegRegionProcessor implements PixelSource {

	private final JpegScanDecoder source;
	private final RawPixelProcessor processor;
	private final DecodeOptions options;
	private final RawDataSettings targetImage;
	private final boolean needsConversion;
	private final ArrayCache<Byte> byteBuffer;
	private Rectangle2 bufferRegion = new Rectangle2();
	private final Rectangle2 tileRegion = new Rectangle2();
	private Object nativeState;
	private MemoryScope memoryBudget;
	private PixelConversion pipeline;
	private ImageLoadOptions progress;

	public final MemoryScope getMemoryBudget() {
		return memoryBudget;
	}

	public final void setMemoryBudget(MemoryScope value) {
		memoryBudget = value;
	}

	/**
	 * @param source      JPEG scan decoder.
	 * @param processor   Output callback -- receives one band at a time.
	 * @param targetImage Optional raw data settings of the output;
	 *                    {@code null} uses the image's own raw data settings.
	 * @param options     Color profile options; missing profiles fall back to
	 *                    the default profiles.
	 * @param progress    Load options; their user data is passed to the color converters.
	 */
	public JpegRegionProcessor(
			JpegScanDecoder source,
			RawPixelProcessor processor,
			RawDataSettings targetImage,
			DecodeOptions options,
			ImageLoadOptions progress) {
		this.source = source;
		this.processor = processor;
		this.options = options;
		RawDataSettings r = targetImage;
		if (r == null)
			r = this.source.getRawDataSettings();
		this.targetImage = r;
		// Conversion is only needed when an explicit target was passed with a different pixel
		// format. A null target reuses the source settings and never converts.
		this.needsConversion = targetImage != null
				&& this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() != targetImage
						.getPixelDataFormat().getPixelFormat();

		if (progress != null) {
			initNativeState(progress);
			this.progress = progress;
		}
		// One shared byte cache serves every pipeline built by this instance. It is cleared in the
		// finally block of processRegion.
		this.byteBuffer = AbstractArrayCache.create(byte.class, 1);
	}

	// region process

	@Override
	public void process(Rectangle2 region) {
		try {
			EncodingState ctx = source.getDecoderState();
			CancellationToken token = TokenFactory.getCurrentToken();

			// The whole rewind-and-decode sequence holds the input's sync root, so no other reader
			// of the same stream can move its position mid-scan.
			synchronized (ctx.getInput().getSyncRoot()) {
				// Rewind the input so that the scan is decoded from the start.
				ctx.getInput().rewind();

				// Registering as listener makes the decoder call loadFrom for each decoded band.
				// The finally block always removes it, even on cancellation or failure.
				source.addListener(this);
				source.decodeScan(ctx.getInput(), region, -1, -1, -1, false);
				source.setupScanLayout();

				// Intersect requested region with full image
				Rectangle2 r1 = new Rectangle2(0, 0, ctx.getHeader().getWidth() & 0xffff,
						ctx.getHeader().getHeight() & 0xffff);
				Rectangle2 clipped = Rectangle2.intersect(r1, region);

				// MCU block dimensions
				int mcuW = ctx.getHeader().getMaxHorizontalSampling() * 8;
				int mcuH = ctx.getHeader().getMaxVerticalSampling() * 8;

				// Align width up to MCU boundary
				int bufW = IntMath.roundUpToMultiple(ctx.getHeader().getWidth() & 0xffff, mcuW);
				// JPEG image total height in MCU rows
				int totalMcuRows = IntMath.ceilDivide(ctx.getHeader().getHeight() & 0xffff, mcuH);
				int lastMcuRow = totalMcuRows - 1;
				// MCU rows covering the requested region.
				int regTop = clipped.getTop();
				int regBottom = clipped.getBottom();
				int mcuRow0Bound = clipped.getTop() / mcuH;
				// For example, clipped rows 20..50 with mcuH 16 give MCU rows 1..3 and blk 3.
				// regTop stays 20, not aligned to an MCU.
				int mcuRow1Bound = IntMath.ceilDivide(clipped.getBottom(), mcuH) - 1;
				// Later bands are clamped to this row, so no band reaches past the requested
				// region.
				int mcuRow1Max = mcuRow1Bound;   // absolute cap for band size halving
				int blk = mcuRow1Bound - mcuRow0Bound + 1;

				// Reusable region for the current band
				Rectangle2 chunk = new Rectangle2();

				// Decode in horizontal bands of 'blk' MCU rows, emitting each band immediately.
				while (regTop < regBottom) {
					// Cancellation is polled before each band.
					if (token.isCancellationRequested())
						throw new CancelledException("The operation has been interrupted.");

					try {
						// Build chunk region: full section width x current band height
						chunk.setLeft(clipped.getLeft());
						chunk.setTop(regTop);
						chunk.setWidth(clipped.getWidth());
						chunk.setHeight(regBottom - regTop);

						// Memory guard: check against the configured budget
						int memBudget = (int) memoryBudget.getProcessorMemory(this) / 2;
						int correctedMemBudget = MemoryScope.clampInt(memBudget, BufferUtils.getMaxBytes());
						// A non-positive corrected budget skips the estimate entirely.
						if (correctedMemBudget > 0) {
							long needed = estimateMemory(mcuRow0Bound, mcuRow1Bound, lastMcuRow, bufW, mcuH, chunk);
							if (needed > correctedMemBudget) {
								// A band of several MCU rows over budget fails here. A single row
								// cannot shrink any further, so it only logs a warning and
								// proceeds.
								if (mcuRow0Bound != mcuRow1Bound)
									throw new OutOfMemoryException();
								Logger2.warn(StringHelper.format(
										"WARNING: The memory limit {0} bytes is not enough to allocate a JPEG DCT processing buffer {1}x{2} and related structures which require {3} bytes.",
										Integer.valueOf(correctedMemBudget), Integer.valueOf(bufW),
										Integer.valueOf(mcuH), Long.valueOf(needed)));
							}
						}

						// Area of the image covered by the decoded MCU rows
						bufferRegion = new Rectangle2(0, mcuRow0Bound * mcuH, bufW, blk * mcuH);

						// tileRegion is read by createPipeline and later by the writeOutput
						// callback, so it must be set before both.
						chunk.CloneTo(tileRegion);

						// The pipeline must exist before decodeRegion, which calls back into
						// loadFrom. It is rebuilt per band because the buffer height varies with
						// blk.
						createPipeline();

						allocateBuffers(blk, bufW, mcuH);

						source.decodeRegion(mcuRow0Bound, mcuRow1Bound, lastMcuRow, chunk);

						memoryBudget.trimOnLowMemory();
					} catch (OutOfMemoryError oom) {
						// Release component buffers, halve the band and retry
						byte[][] s = source.getRawData();
						if (s != null) {
							int componentCount = ctx.getHeader().getComponents().length;
							for (int i = 0; i < componentCount; i++)
								s[i] = null;
						}
						// A single MCU row cannot be split, so the error propagates.
						if (blk <= 1)
							throw oom;
						// For example, blk 5 becomes 2. The reduced size also stays in effect for
						// all later bands.
						blk >>= 1;
						mcuRow1Bound = mcuRow0Bound + blk - 1;
						Preconditions.check(mcuRow1Bound <= mcuRow1Max);
						regBottom = MathUtils.min((mcuRow1Bound + 1) * mcuH, clipped.getBottom());
						continue; // retry with smaller blk; mcuRow0Bound unchanged
					}

					// Advance to next band
					regTop = regBottom;

					// regBottom was the band's last MCU row boundary, so the next top is
					// MCU-aligned unless the region has ended.
					if (regTop < clipped.getBottom()) {
						// Derive the next band from the current top row and clamp it
						// to the last MCU row of the requested region.
						mcuRow0Bound = regTop / mcuH;
						mcuRow1Bound = mcuRow0Bound + blk - 1;
						// For example, with mcuRow1Max 10, mcuRow0Bound 9 and blk 3, the band
						// becomes rows 9..10 and blk 2.
						if (mcuRow1Bound > mcuRow1Max) {
							mcuRow1Bound = mcuRow1Max;
							blk = mcuRow1Max - mcuRow0Bound + 1;
						}
						regBottom = MathUtils.min((mcuRow1Bound + 1) * mcuH, clipped.getBottom());
					}
				}
			}
		} finally {
			source.removeListener(this);

			byteBuffer.clear();
			memoryBudget.releaseProcessorBuffer(this);
			memoryBudget.trimOnLowMemory();
		}
	}

	// region memory estimation and guard

	/**
	 * Estimates the temporary memory required for MCU blocks + color conversion for the given band.
	 *
	 * @param mcuRow0Bound First MCU row in band.
	 * @param mcuRow1Bound Last MCU row in band.
	 * @param lastMcuRow   Last MCU row of the picture.
	 * @param bufW         Buffer width (aligned to MCU).
	 * @param mcuH         MCU block height.
	 * @param chunk        Region being output.
	 * @return Estimated bytes required.
	 */
	private long estimateMemory(int mcuRow0Bound, int mcuRow1Bound, int lastMcuRow, int bufW, int mcuH,
			Rectangle2 chunk) {
		EncodingState ctx = source.getDecoderState();
		int bandRows = mcuRow1Bound - mcuRow0Bound + 1;
		// Per-component MCU blocks: bandRows * bufW * mcuH bytes
		long mcuBlockMemory = (long) bandRows * bufW * mcuH * ctx.getHeader().getComponents().length;
		// Per-component DCT block memory
		long dctMemory = 0;
		// Each DCT element is counted as 16 bytes.
		int elementSizeInBytes = 16;
		for (ComponentInfo c : ctx.getHeader().getComponents()) {
			int qi = c.getVerticalSampling() & 0xff;
			int ss = c.getHorizontalSampling() & 0xff;
			int blocksPerRow = ss * ctx.getMcusPerLine();
			dctMemory += (long) qi * bandRows * blocksPerRow * elementSizeInBytes;
		}
		// Block image spanning the first and last MCU rows of the band
		Rectangle2 firstB = ItemGroup.getBandRegion(mcuRow0Bound, lastMcuRow, ctx.getHeader().getMaxVerticalSampling(), chunk);
		Rectangle2 lastB = ItemGroup.getBandRegion(mcuRow1Bound, lastMcuRow, ctx.getHeader().getMaxVerticalSampling(), chunk);
		// The block image spans from the top of the first band row to the bottom of the last.
		Rectangle2 biRegion = new Rectangle2(firstB.getX(), firstB.getY(),
				lastB.getWidth(),
				lastB.getBottom() - firstB.getTop());
		long blockImageMemory = (long) biRegion.getWidth() * biRegion.getHeight()
				* ctx.getHeader().getComponents().length;
		// Color-converted image
		long colourConvMemory = 0;
		if (needsConversion) {
			PixelFormat _fmt = source.getRawDataSettings().getPixelDataFormat();
			// The converted copy scales by the channel ratio. For example, 3 source channels to 4
			// target channels gives 4/3 of blockImageMemory.
			colourConvMemory = (long) targetImage.getPixelDataFormat().getChannelsCount() * blockImageMemory
					/ _fmt.getChannelsCount();
		}
		return mcuBlockMemory + dctMemory + blockImageMemory + colourConvMemory;
	}

	// region interface callbacks

	/**
	 * Intentionally does nothing; data is delivered via {@link #loadFrom}.
	 */
	public void onRegionReady(Object t, int strideRemaining, Rectangle2 region) {
		return;
	}

	/**
	 * Converts the decoded component buffers to pixels and emits the output strip.
	 */
	public void loadFrom(Object t, int strideRemaining) {
		JpegScanDecoder decoder = TypeChecks.tryCast(t, JpegScanDecoder.class);
		// Callbacks from any sender other than a JpegScanDecoder are ignored.
		if (decoder == null)
			return;

		byte[][] s = decoder.getRawData();
		// The transforms replace the component arrays in place before writeOutput reads them.
		applyPixelTransforms(s);

		writeOutput(s);
	}

	// region helpers

	private void initNativeState(ImageLoadOptions o) {
		nativeState = o.getUserData();
	}

	private void applyPixelTransforms(byte[][] s) {
		ComponentInfo[] components = source.getDecoderState().getHeader().getComponents();
		for (int i = 0; i < components.length; i++)
			s[i] = components[i].getUpsampler().upsample(s[i], bufferRegion.getWidth(), bufferRegion.getHeight());
	}

	private void writeOutput(byte[][] s) {
		// Compute the chunk as offset within the decoded buffer
		Rectangle2 chunkInBuf = tileRegion.Clone();
		// For example, tileRegion y 20 minus bufferRegion y 16 gives row 4 inside the buffer.
		// createPipeline uses the same offset, so the two must stay in step.
		chunkInBuf.offset(-bufferRegion.getX(), -bufferRegion.getY());
		byte[] data = pipeline.convert(s, chunkInBuf);

		// Emit the chunk strip via processor (chunk absolute coordinates)
		ClippedRegionProcessor chunk = new ClippedRegionProcessor(data, tileRegion,
				targetImage.getPixelDataFormat().getChannelsCount(), processor);
		FrameEncoder.encode(tileRegion, chunk, progress);
	}

	// region conversion setup

	public void createPipeline() {
		// Region within the decoded buffer
		Rectangle2 biRegion = tileRegion.Clone();
		biRegion.offset(-bufferRegion.getX(), -bufferRegion.getY());

		PixelFormat srcFmt = source.getRawDataSettings().getPixelDataFormat();
		PixelFormat tgtFmt = targetImage.getPixelDataFormat();

		if (!needsConversion) {
			// Direct copy -- no color conversion needed
			ColorConverter converter = new PixelCopyTransform();
			converter.initialize(bufferRegion.getWidth(), bufferRegion.getHeight(),
					bufferRegion.getWidth() * srcFmt.getChannelsCount()
							* (source.getDecoderState().getHeader().getPrecision() & 0xff) / 8,
					null, srcFmt, biRegion, null, tgtFmt,
					biRegion.getWidth() * tgtFmt.getChannelsCount(), 0, null, null, 0, nativeState);
			pipeline = new PixelConversion(converter, tgtFmt.getChannelsCount(),
					bufferRegion.getWidth(), byteBuffer);
			return;
		}

		if (srcFmt.getPixelFormat() == 5) {
			// Use ICC profiles when a source or target profile is given and not ignored.
			boolean hasOptions = (options.getSourceProfile() != null && !options.isIgnoreEmbeddedProfile())
					|| (options.getTargetProfile() != null && !options.isIgnoreEmbeddedProfile());
			ColorConverter converter;
			OffsetStream src2 = null;
			OffsetStream tar = null;
			boolean iccLoaded = false;
			if (hasOptions) {
				// ICC color management path
				ByteStream srcData = options.getSourceProfile() != null
						&& !options.isIgnoreEmbeddedProfile()
								? options.getSourceProfile().getStream()
								: ColorProfiles.getDefaultCmyk().getStream();
				ByteStream tarData = options.getTargetProfile() != null
						&& !options.isIgnoreEmbeddedProfile()
								? options.getTargetProfile().getStream()
								: ColorProfiles.getDefaultRgb().getStream();
				src2 = new OffsetStream(srcData);
				tar = new OffsetStream(tarData);
				converter = new CmykProfileToRgbConverter();
				iccLoaded = true;
			} else {
				converter = new YcckToRgbAlphaConverter();
			}
			try {
				converter.initialize(bufferRegion.getWidth(), bufferRegion.getHeight(),
						bufferRegion.getWidth() * srcFmt.getChannelsCount()
								* (source.getDecoderState().getHeader().getPrecision() & 0xff) / 8,
						null, srcFmt, biRegion, null, tgtFmt,
						biRegion.getWidth() * tgtFmt.getChannelsCount(), 0, null, null, 0, nativeState);
				if (iccLoaded) {
					// Configure CMYK ICC profiles; only called for the ICC path.
					((CmykProfileToRgbConverter) converter).configure(src2, tar, true, true);
				}
				pipeline = new PixelConversion(converter, tgtFmt.getChannelsCount(),
						bufferRegion.getWidth(), byteBuffer);
			} finally {
				// Release the profile streams when they were opened.
				if (iccLoaded) {
					LicenseRegistry.release(src2);
					LicenseRegistry.release(tar);
				}
			}
			return;
		}

		if (srcFmt.getPixelFormat() == 4) {
			// This format always goes through ICC profiles. The ignore flag only forces the
			// default profiles here.
			ByteStream srcData = options.getSourceProfile() != null
					&& !options.isIgnoreEmbeddedProfile()
							? options.getSourceProfile().getStream()
							: ColorProfiles.getDefaultCmyk().getStream();
			ByteStream tarData = options.getTargetProfile() != null
					&& !options.isIgnoreEmbeddedProfile()
							? options.getTargetProfile().getStream()
							: ColorProfiles.getDefaultRgb().getStream();
			OffsetStream src = new OffsetStream(srcData);
			OffsetStream tar = new OffsetStream(tarData);
			try {
				CmykProfileToBgrConverter converter = new CmykProfileToBgrConverter();
				converter.initialize(bufferRegion.getWidth(), bufferRegion.getHeight(),
						bufferRegion.getWidth() * srcFmt.getChannelsCount()
								* (source.getDecoderState().getHeader().getPrecision() & 0xff) / 8,
						null, srcFmt, biRegion, null, tgtFmt,
						biRegion.getWidth() * tgtFmt.getChannelsCount(), 0, null, null, 0, nativeState);
				converter.configure(src, tar, true, true);
				pipeline = new PixelConversion(converter, tgtFmt.getChannelsCount(),
						bufferRegion.getWidth(), byteBuffer);
			} finally {
				LicenseRegistry.release(src);
				LicenseRegistry.release(tar);
			}
			return;
		}

		// Indexed output with YCbCr source
		if (PixelFormat.op_Equality(srcFmt, PixelFormat.getYCbCr()) && tgtFmt.isIndexed()) {
			IndexedMultiChannelConverter converter = new IndexedMultiChannelConverter();
			converter.initialize(bufferRegion.getWidth(), bufferRegion.getHeight(),
					bufferRegion.getWidth() * srcFmt.getChannelsCount()
							* (source.getDecoderState().getHeader().getPrecision() & 0xff) / 8,
					null, srcFmt, biRegion, targetImage.getColorPalette(), tgtFmt,
					biRegion.getWidth() * tgtFmt.getChannelsCount(), 0, null, null, 0, nativeState);
			pipeline = new PixelConversion(converter, tgtFmt.getChannelsCount(),
					bufferRegion.getWidth(), byteBuffer);
			return;
		}

		// Generic color conversion via PixelConverterRegistry
		ColorConverter converter = PixelConverterRegistry.convert(bufferRegion.getWidth(),
				bufferRegion.getHeight(),
				bufferRegion.getWidth() * srcFmt.getChannelsCount()
						* (source.getDecoderState().getHeader().getPrecision() & 0xff) / 8,
				null, srcFmt, biRegion, targetImage.getColorPalette(), tgtFmt,
				biRegion.getWidth() * tgtFmt.getChannelsCount(), 0, null, null, 0, nativeState);
		pipeline = new PixelConversion(converter, tgtFmt.getChannelsCount(),
				bufferRegion.getWidth(), byteBuffer);
	}

	private void allocateBuffers(int blk, int bufW, int mcuH) {
		EncodingState ctx = source.getDecoderState();
		byte[][] s = source.getRawData();
		// Slots are created lazily for at most 10 components. Buffers large enough are reused
		// across bands.
		if (s == null) {
			s = new byte[10][];
			source.setRawData(s);
		}
		// For example, bufW 112 × mcuH 16 × blk 2 gives 3584 bytes per component.
		int needed = bufW * mcuH * blk;
		ComponentInfo[] components = ctx.getHeader().getComponents();
		for (int i = 0; i < components.length; i++) {
			if (s[i] == null || s[i].length < needed)
				s[i] = new byte[needed];
			// Component offsets restart at 0 for every band, since each band fills its buffers
			// from the top.
			components[i].setOutputRow(0);
		}
	}

	// region inner class: clipped region processor

	/**
	 * Copies a sub-region from a larger source buffer into the output array
	 * passed to the {@link RawPixelProcessor}, because the output array passed to the processor
	 * should be exactly the size of the region.
	 */
	static class ClippedRegionProcessor implements PixelSource {
		private final byte[] data;
		private final Rectangle2 region = new Rectangle2();
		private final int channels;
		private final RawPixelProcessor processor;

		public ClippedRegionProcessor(byte[] data, Rectangle2 sourceRegion,
				int channels, RawPixelProcessor processor) {
			this.data = data;
			sourceRegion.CloneTo(this.region);
			this.channels = channels;
			this.processor = processor;
		}

		@Override
		public void process(Rectangle2 region) {
			int region1 = region.getHeight();
			// An exact match hands the buffer over without copying.
			if (region.getX() == this.region.getX() && region.getY() == this.region.getY()
					&& region.getWidth() == this.region.getWidth() && region1 == this.region.getHeight()) {
				// No need to copy anything if the passed region is the same as this region.
				processor.process(region, data, new Point2(region.getX(), region.getY()),
						new Point2(region.getRight(), region.getBottom()));
			} else {
				int sy = region.getY() - this.region.getY(),
						sx = region.getX() - this.region.getX();
				// The requested region must lie inside this region. For example, with this region
				// at x 0, y 20, width 100, a request at x 10, y 30 with 3 channels starts at
				// (10×100+10)×3 = 3030.
				int srcIdx = (sy * this.region.getWidth() + sx) * channels;
				int dstIdx = 0;
				int srcStride = this.region.getWidth() * channels;
				int dstStride = region.getWidth() * channels;
				byte[] out = new byte[region.getWidth() * region1 * channels];
				for (int y = 0; y < region1; y++) {
					// Each row copies the requested width, then skips a full source row.
					System.arraycopy(data, srcIdx, out, dstIdx, dstStride);
					srcIdx += srcStride;
					dstIdx += dstStride;
				}
				processor.process(region, out, new Point2(region.getX(), region.getY()),
						new Point2(region.getRight(), region.getBottom()));
			}
		}
	}
}
