/*
 * Decodes a TIFF image in which each strip is a self-contained JPEG stream, and passes the ARGB
 * pixels that fall inside a requested rectangle to a caller-supplied pixel processor. process
 * walks the strip offsets in order. For each strip it builds a TransformContext, optionally loads
 * shared Huffman and quantization tables from compressedData, reports progress, and parses a
 * substream at the strip offset while holding that substream's lock. Only the overlap with the
 * request is decoded, in strip-local coordinates, and OffsetPixelProcessor shifts each callback
 * back into image coordinates. A running row offset, advanced by each strip's decoded height,
 * stacks the strips from top to bottom.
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
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class RasterStripLoader extends ImageCodecBase implements PixelSource
{
	private final ArgbPixelProcessor pixelProcessor;
	private final BinaryReader streamSource;
	private final byte[] compressedData;
	private final int sampleCount;
	private final TiffByteArrayRaster tiffImage;

	public RasterStripLoader(final TiffByteArrayRaster image, final BinaryReader streamSource, final ArgbPixelProcessor pixelProcessor, final byte[] compressedData)
	{
		this.streamSource = streamSource;
		this.pixelProcessor = pixelProcessor;
		this.compressedData = compressedData;
		sampleCount = image.getOptions().getSamplesPerPixel();
		tiffImage = image;
	}

	@Override
	public final void process(Rectangle2 rectangle)
	{
		int offset = 0;
		final ProgressHandlerProvider progressHandler = tiffImage.getRawSource();
		// The tracker is sized to the strip count, which matches the single progress report made
		// on each pass of the loop.
		final ProgressTracker progressTracker = ProgressTracker.create(tiffImage.getStripOffsets().length, progressHandler);
		for (int i = 0; i < tiffImage.getStripOffsets().length; i++)
		{
			// The mask keeps only the low 32 bits, so an offset stored as a negative int is read
			// as unsigned; for example, -1 becomes 4294967295.
			final long stripOffset = tiffImage.getStripOffsets()[i] & 0xFFFFFFFFL;
			final TransformContext transformContext = new TransformContext();
			// Each strip gets a fresh context, so tables, user data and handlers set for one strip
			// do not carry into the next.
			transformContext.setColorTransform(BitDepthMapper.forSampleCount(sampleCount));

			if (compressedData != null)
			{
				// The Huffman and quantization tables each get their own stream over the same
				// bytes, so neither read depends on where the other left the position. The nested
				// finally blocks dispose both readers even if a read throws.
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
				// Parsing and decoding run while holding the substream's sync root, so other code
				// that locks the same object waits until this strip is done.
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

					final ImageLoadContext loadContes = JpegLoader.parseImage(substream, transformContext, getMemoryScope());
					try
					{
						// A lossless JPEG strip (2) cannot hold separate planes (TIFF planar configuration 2)
						if (loadContes.getDecoder().getCompressionType() == 2 && tiffImage.getOptions().getPlanarConfiguration() == 2)
						{
							throw new NotSupportedException("Separate planar configuration is not supported for strips compressed with lossless JPEG.");
						}

						Rectangle2 substripSize = new Rectangle2(0, offset, loadContes.getWidth(), loadContes.getHeight());
						OffsetPixelProcessor pixelTransform = new OffsetPixelProcessor(new Point2(0, offset), pixelProcessor);
						// A strip outside the request is still parsed, because its height is
						// needed to advance offset for the strips below it.
						if (substripSize.intersectsWith(rectangle))
						{
							// Example: with strips 16 rows high and the third strip at offset 32,
							// a request of (0,40,w,20) intersects to (0,40,w,8); subtracting
							// offset gives the strip-local rectangle (0,8,w,8).
							final Rectangle2 croppedRectangle = Rectangle2.intersect(substripSize, rectangle);
							final Rectangle2 substripRectangle = new Rectangle2(croppedRectangle.getX(),
								croppedRectangle.getLocation().getY() - offset,
								croppedRectangle.getWidth(),
								croppedRectangle.getHeight());

							loadContes.getDecoder().loadPartialArgb32Pixels(substripRectangle, pixelTransform);
						}
					}
					finally
					{
						// This runs whether decoding succeeds, is skipped or throws, so the image
						// and palette data of every parsed strip are disposed.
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

					// Strips are placed at x = 0 and stacked vertically. Any strip whose parse or
					// decode throws ends the loop before this line is reached.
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
	 * Wraps the caller's processor and adds the strip's start point to every coordinate the
	 * decoder reports, turning strip-local positions into image positions.
	 */
	private static class OffsetPixelProcessor implements ArgbPixelProcessor
	{
		private final Point2 offset = new Point2();
		private final ArgbPixelProcessor innerProcessor;

		public OffsetPixelProcessor(final Point2 offset, final ArgbPixelProcessor innerProcessor)
		{
			offset.CloneTo(this.offset);
			this.innerProcessor = innerProcessor;
		}

		@Override
		public final void process(Rectangle2 rectangle, int[] colors, Point2 pixelLocation, Point2 img)
		{
			// The shift is applied to clones rather than to the objects the decoder passed in.
			// With offset (0,32), a location y of 8 reaches the inner processor as 40.
			final Rectangle2 substripRectangle = rectangle.Clone();
			final Point2 imgLocation = pixelLocation.Clone();
			final Point2 imgSize = img.Clone();
			substripRectangle.offset(offset);
			imgLocation.offset(offset);
			imgSize.offset(offset);

			innerProcessor.process(substripRectangle, colors, imgLocation, imgSize);
		}
	}
}
