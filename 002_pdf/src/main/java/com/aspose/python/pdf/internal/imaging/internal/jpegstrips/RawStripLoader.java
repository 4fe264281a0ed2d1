/*
 * Decodes a TIFF image stored as one JPEG stream per strip, and delivers raw sample bytes rather
 * than ARGB pixels for the part inside a requested rectangle. process reads the strip offsets
 * once. For each strip it then sets up a TransformContext, optionally loads shared Huffman and
 * quantization tables from compressedData, reports progress, and parses a substream at the strip
 * offset while holding its lock, using the MemoryScope given at construction. Only the overlap
 * with the request is decoded, using the rawBuffer settings, and OffsetRawProcessor moves each
 * callback's coordinates from strip space to image space. A running row offset, grown by each
 * strip's decoded height, places each strip below the previous one.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpegstrips;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.encoder.IccStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ProfileTagSet;
import com.aspose.python.pdf.internal.imaging.internal.encoder.HuffmanTable;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffByteArrayRaster;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressTracker;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegScanDecoder;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class RawStripLoader implements ImageLoadOptionsHolder, PixelSource
{
	/**
	 * These raw data settings are passed unchanged to the loadRawData call of every strip.
	 */
	private final RawDataSettings rawBuffer;
	private final RawPixelProcessor rawProcessor;
	private final BinaryReader streamSource;
	private final byte[] compressedData;
	private final int sampleCount;
	private final TiffByteArrayRaster tiffImage;
	/**
	 * The memory scope is fixed at construction; it is passed to the JPEG parser for every strip
	 * and returned by getMemoryScope.
	 */
	private final MemoryScope context;

	@Override
	public final MemoryScope getMemoryScope()
	{
		return context;
	}

	/**
	 * The value is ignored, so getMemoryScope always returns the constructor's context.
	 */
	@Override
	public final void setMemoryScope(final MemoryScope value)
	{
		// The context is fixed at construction.
	}

	public RawStripLoader(final TiffByteArrayRaster image, final BinaryReader streamSource, final byte[] compressedData, final RawDataSettings rawBuffer, final RawPixelProcessor rawProcessor, final MemoryScope context)
	{
		tiffImage = image;
		this.streamSource = streamSource;
		this.compressedData = compressedData;
		this.rawBuffer = rawBuffer;
		this.rawProcessor = rawProcessor;
		this.context = context;
		sampleCount = image.getOptions().getSamplesPerPixel();
	}

	@Override
	public final void process(Rectangle2 rectangle)
	{
		int offset = 0;
		final ProgressHandlerProvider progressHandler = tiffImage.getRawSource();
		// The array is read once and reused for both the loop bound and every element access.
		final long[] stripOffsets = tiffImage.getStripOffsets();
		final ProgressTracker progressTracker = ProgressTracker.create(stripOffsets.length, progressHandler);
		for (int i = 0; i < stripOffsets.length; i++)
		{
			// The mask reads the offset as an unsigned 32-bit value; for example, -2 becomes
			// 4294967294.
			final long stripOffset = stripOffsets[i] & 0xFFFFFFFFL;

			final TransformContext transformContext = new TransformContext();
			// Each strip gets a new context, so tables, user data and handlers set here apply only
			// to that strip.
			transformContext.setColorTransform(BitDepthMapper.forSampleCount(sampleCount));

			if (compressedData != null)
			{
				// Two readers over separate streams of the same bytes let the Huffman and
				// quantization table reads each start from the beginning. The nested finally
				// blocks dispose both readers even if a read fails.
				final IccStreamReader streamReader1 = new IccStreamReader(new ImageStream(compressedData), true);
				try
				{
					final IccStreamReader streamReader2 = new IccStreamReader(new ImageStream(compressedData), true);
					try
					{
						final HuffmanTable[] table = JpegScanDecoder.readHuffmanTables(streamReader1);
						final ProfileTagSet[] profileTagSet = JpegScanDecoder.readQuantTables(streamReader2);
						transformContext.setHuffmanTables(table);
						transformContext.setQuantizationTables(profileTagSet);
					}
					finally
					{
						streamReader2.dispose();
					}
				}
				finally
				{
					streamReader1.dispose();
				}
			}

			ProgressHelper.reportProgress(progressTracker, ProgressEvent.RelativeProgress);
			final OffsetStream substream = streamSource.createSubStream(stripOffset);
			try
			{
				// The parse and decode happen under the substream's sync root, which blocks other
				// code locking the same object for the duration of this strip.
				synchronized (substream.getSyncRoot())
				{
					Object container = null;
					if (tiffImage.getRawSource() != null)
					{
						container = tiffImage.getRawSource().getUserData();
					}
					transformContext.setUserData(container);

					if (progressHandler != null)
					{
						transformContext.setProgressEventHandler(progressHandler.getProgressEventHandler());
					}

					final ImageLoadContext loadContes = JpegLoader.parseImage(substream, transformContext, context);
					try
					{
						// A lossless JPEG strip (2) cannot hold separate planes (TIFF planar configuration 2)
						if (loadContes.getDecoder().getCompressionType() == 2 && tiffImage.getOptions().getPlanarConfiguration() == 2)
						{
							throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
						}

						Rectangle2 substripSize = new Rectangle2(0, offset, loadContes.getWidth(), loadContes.getHeight());
						final OffsetRawProcessor pixelTransform = new OffsetRawProcessor(new Point2(0, offset), rawProcessor);

						// Strips that do not overlap the request are parsed but not decoded, since
						// their height is still needed to advance offset.
						if (substripSize.intersectsWith(rectangle))
						{
							// Example: with strips 8 rows high and the fifth strip at offset 32, a
							// request of (10,36,50,10) on a strip at least 60 wide overlaps at
							// (10,36,50,4), which becomes the strip-local rectangle (10,4,50,4).
							final Rectangle2 croppedRectangle = Rectangle2.intersect(substripSize, rectangle);
							final Rectangle2 substripRectangle = new Rectangle2(
								croppedRectangle.getX(),
								croppedRectangle.getLocation().getY() - offset,
								croppedRectangle.getWidth(),
								croppedRectangle.getHeight());

							loadContes.getDecoder().loadRawData(substripRectangle, rawBuffer, pixelTransform);
						}
					}
					finally
					{
						// Image and palette data are disposed for every parsed strip, including
						// when the planar check or loadRawData throws.
						TiffIfd image = loadContes.getImage();
						if (image != null && image.getImageData() != null)
						{
							image.getImageData().dispose();
						}
						JfifHeader palette = loadContes.getPalette();
						if (palette != null && palette.getImageData() != null)
						{
							palette.getImageData().dispose();
						}
					}

					// This line is reached only after a successful pass; an exception from any
					// strip leaves the loop with the later strips unprocessed.
					offset += loadContes.getHeight();
				}
			}
			finally
			{
				if (substream != null)
				{
					substream.dispose();
				}
			}
		}
	}

	/**
	 * Forwards raw-data callbacks to the wrapped processor after adding the strip's start point to
	 * the rectangle and to both points.
	 */
	private static class OffsetRawProcessor implements RawPixelProcessor
	{
		private final Point2 offset = new Point2();
		private final RawPixelProcessor innerProcessor;

		public OffsetRawProcessor(final Point2 offset, final RawPixelProcessor innerProcessor)
		{
			offset.CloneTo(this.offset);
			this.innerProcessor = innerProcessor;
		}

		@Override
		public final void process(Rectangle2 rectangle, byte[] rawData, Point2 pixelLocation, Point2 img)
		{
			// The four-argument form delegates to the five-argument form, passing null load
			// options.
			process(rectangle.Clone(), rawData, pixelLocation.Clone(), img.Clone(),null);
		}

		@Override
		public final void process(Rectangle2 rectangle, byte[] rawData, Point2 pixelLocation, Point2 img, ImageLoadOptions imageLoadOptions)
		{
			// The offsets are applied to clones, so the decoder's own objects keep their
			// strip-local values. With offset (0,32), a line y of 4 becomes 36.
			final Rectangle2 substripRectangle = rectangle.Clone();
			final Point2 lineLocation = pixelLocation.Clone();
			final Point2 lineLocation2 = img.Clone();

			substripRectangle.offset(offset);
			lineLocation.offset(offset);
			lineLocation2.offset(offset);

			innerProcessor.process(substripRectangle, rawData, lineLocation, lineLocation2,imageLoadOptions);
		}
	}
}
