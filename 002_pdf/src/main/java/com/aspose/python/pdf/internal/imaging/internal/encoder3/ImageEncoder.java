/*
 * Decodes a region of a JPEG scan one band of MCU rows at a time and hands each finished band to a
 * writer. writeImage clips the requested rectangle, sizes the per-component band buffers and
 * drives the decoder's row-range decoding. The decoder reports progress through two event
 * handlers, which are registered only while a decoding attempt runs. onPixelsDecoded copies each
 * decoded row into the shared componentData planes and grows bandBounds. onRowRangeDecoded flushes
 * and writes a band once it is full or the region ends, and writeBand interleaves the planes and
 * converts pixels when the target color type differs; on OutOfMemoryError the decoding step and
 * then the band size shrink before giving up.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert2.CachedColorTransformConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert2.ColorTransform;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert2.PackedLineConverter;
import com.aspose.python.pdf.internal.imaging.internal.pixelconvert2.PixelConverterFactory;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.jpegutils.BitMath;
import com.aspose.python.pdf.internal.imaging.internal.jpegutils.JpegConstants;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.jpeg3.JpegScanDecoder;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Decodes JPEG scan rows into internal buffers and passes the finished bands to a writer.
 */
class ImageEncoder implements ImageSink
{
	/**
	 * Count of MCU rows decoded since firstRow, recomputed by both event handlers; it picks the
	 * slot in the band buffer and decides when a band is written.
	 */
	private int decodedRows = 0;
	/**
	 * One plane per component, each holding bandRows MCU rows at padded width; reallocated for
	 * each band-size attempt and possibly replaced by the row assembler's flush.
	 */
	private byte[][] componentData = new byte[JpegConstants.MAX_COMPONENTS][];
	/**
	 * bandRows is the number of MCU rows buffered before a write, firstRow the MCU row where the
	 * region starts, totalRows the MCU row count of the whole image and regionRows that of the
	 * clipped region.
	 */
	private int bandRows = 1, firstRow = 0, totalRows = 0, regionRows = 0;
	/**
	 * Image area covered by the band being filled; reset on a band's first row and extended
	 * downward by later rows.
	 */
	private Rectangle2 bandBounds = new Rectangle2();
	private final JpegScanDecoder decoder;
	private final LoadOptions writer;
	private final CompressedStripWriter options;
	private final PixelDataFormat targetFormat;
	/**
	 * True only when a target format is given whose color type differs from the decoded frame;
	 * otherwise writeBand passes the interleaved bytes straight through.
	 */
	private final boolean convertPixels;

	public ImageEncoder(
		JpegScanDecoder scanDecoder,
		LoadOptions writer, PixelDataFormat targetFrameData, CompressedStripWriter jpegQualityOptions)
	{
		decoder = scanDecoder;
		this.writer = writer;
		options = jpegQualityOptions;

		// Without an explicit target the decoder's own frame format is the output, so no
		// conversion is needed.
		targetFormat = targetFrameData != null ? targetFrameData : decoder.getFrameData();
		convertPixels =
			targetFrameData != null && decoder.getFrameData().getPixelFormat().getColorType() !=
												targetFrameData.getPixelFormat().getColorType();
	}

	/**
	 * Decodes the rectangle in bands, shrinking the decoding step and then the band size when
	 * memory runs out; rect is clipped in place, so the caller sees the area actually decoded.
	 */
	@Override
	public void writeImage(Rectangle2 rect)
	{
		decoder.getDecoderState().getScanDecoder().getSharedTable();
		try
		{
			final Rectangle2 decodeRegion = new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
			decoder.decodeScan(decoder.getDecoderState().getScanDecoder(), decodeRegion.toRectangle(), -1, -1, -1, false);

			// setup decode state
			decoder.setupScanLayout();

			// Clip the request to the image bounds so that all later row counts are based on the
			// clipped height.
			rect.copyFrom(Rectangle2.intersect(new Rectangle2(0, 0,
									TypeChecks.unsignedValue(decoder.getDecoderState().getImageInfo().getWidth(), 8),
									TypeChecks.unsignedValue(decoder.getDecoderState().getImageInfo().getHeight(), 8)), rect.toRectangle()));

			// MCU rows are 8 * bytesPerPixel pixels tall, so this turns the pixel y into an MCU
			// row index; y = 40 with bytesPerPixel 2 gives row 2.
			int startRow = rect.getLocation().getY() / (decoder.getDecoderState().getImageInfo().getBytesPerPixel() * 8);

			totalRows = BitMath.ceilDiv(TypeChecks.unsignedValue(decoder.getDecoderState().getImageInfo().getHeight(), 8),
				decoder.getDecoderState().getImageInfo().getBytesPerPixel() * 8);
			// Region height in MCU rows, rounded up so a partial MCU row at the bottom is
			// included: height 50 with MCU height 16 gives 4.
			int remaining = BitMath.ceilDiv(rect.getHeight(), decoder.getDecoderState().getImageInfo().getBytesPerPixel() * 8);
			// The first attempt buffers the whole region as one band; bandRows is halved only
			// after an allocation failure.
			bandRows = remaining;
			regionRows = remaining;

			// Plane stride, rounded up to a multiple of 8 * bytesPerSample; width 100 with one
			// byte per sample gives 104.
			int paddedWidth = BitMath.roundUpTo(TypeChecks.unsignedValue(decoder.getDecoderState().getImageInfo().getWidth(), 8),
				8 * decoder.getDecoderState().getImageInfo().getBytesPerSample());
			int mcuHeight = 8 * decoder.getDecoderState().getImageInfo().getBytesPerPixel();

			for (boolean done = false; !done;)
			{
				decodedRows = 0;
				try
				{
					for (int i = 0; i < decoder.getDecoderState().getImageInfo().getComponents().length; i++)
					{
						// Each plane holds bandRows MCU rows of paddedWidth by mcuHeight bytes.
						componentData[i] = new byte[bandRows * paddedWidth * mcuHeight];
					}
					int rowsLeft = remaining;
					// largest step that divides the band size evenly
					int step = rowsLeft;
					// The step is the number of MCU rows per decodeRowRange call and must divide
					// bandRows, so each chunk ends on or before a band boundary; with 10 rows left
					// and bandRows 5 the search runs 10, 9, ... down to 5.
					while (bandRows % step != 0)
					{
						step--;
					}

					firstRow = startRow;
					int fromRow = startRow;
					// Last MCU row of the first chunk, capped by the rows left in the region.
					int toRow = rowsLeft > step ? fromRow + step - 1 : fromRow + rowsLeft - 1;

					boolean decoded = false;
					// pixel row decoded event handler
					EventHandler pixelsHandler = new EventHandler<JpegScanDecoder.PixelsDecodedEventArgs>()
					{

						@Override
						public void handle(Object sender, JpegScanDecoder.PixelsDecodedEventArgs e)
						{
							ImageEncoder.this.onPixelsDecoded(sender, e);
						}
					};

					// pixel row range decoded event handler
					EventHandler rowRangeHandler = new EventHandler<JpegScanDecoder.RowRangeEventArgs>()
					{

						@Override
						public void handle(Object sender, JpegScanDecoder.RowRangeEventArgs e)
						{
							ImageEncoder.this.onRowRangeDecoded(sender, e);
						}
					};

					do
					{
						try
						{
							// add the event handler that will catch row data
							decoder.pixelsListeners.add(pixelsHandler);
							decoder.endListeners.add(rowRangeHandler);

							// decode rows by row, each decoded row will be caught by event handler and stored into a temp buffer
							do
							{
								// The third argument is the image's last MCU row; decoded rows
								// reach this class only through the two handlers registered above,
								// which fill componentData and write completed bands.
								decoder.decodeRowRange(fromRow, toRow, totalRows - 1, rect.toRectangle());

								// Advance by one chunk, with the last chunk taking whatever is
								// left: 7 rows with step 3 give chunks of 3, 3 and 1.
								rowsLeft -= rowsLeft > step ? step : rowsLeft;
								fromRow = toRow + 1;
								toRow = rowsLeft > step ? fromRow + step - 1 : fromRow + rowsLeft - 1;
							} while (rowsLeft != 0);

							decoded = true;
						}
						catch (OutOfMemoryError ex)
						{
							// With single-row steps there is nothing smaller to try, so the error
							// goes to the outer handler, which halves bandRows.
							if (step == 1)
								throw ex;

							// Restart the whole region from startRow with the next smaller divisor
							// of bandRows; with bandRows 6 and step 6 the next step is 3.
							rowsLeft = remaining;
							step--;
							step = MathUtils.max(1, step);
							while (bandRows % step != 0)
							{
								step--;
							}

							fromRow = startRow;
							toRow = rowsLeft > step ? fromRow + step - 1 : fromRow + rowsLeft - 1;
						}
						finally
						{
							// clean up the event handler
							decoder.pixelsListeners.remove(pixelsHandler);
							// Handlers are removed after success and failure alike, so a retry
							// does not register them twice.
							decoder.endListeners.remove(rowRangeHandler);
						}
					} while (!decoded);
					done = true;
				}
				catch (OutOfMemoryError ex)
				{
					// Buffers are dropped before retrying so the halved allocation has room; a
					// one-row band that still fails becomes the ImageException below.
					if (bandRows == 1)
						throw ex;

					bandRows >>= 1;
					for (int i = 0; i < decoder.getDecoderState().getImageInfo().getComponents().length; i++)
					{
						componentData[i] = null;
					}
				}
			}
		}
		catch (OutOfMemoryError e)
		{
			throw new ImageException("Cannot allocate image in memory. Image size exceeds memory size", e);
		}
	}

	private void onPixelsDecoded(Object sender, JpegScanDecoder.PixelsDecodedEventArgs e)
	{
		// getBandIndex is an absolute MCU row, turned here into a 1-based count from firstRow.
		decodedRows = e.getBandIndex() - firstRow + 1;

		if (e.getPixelRows() == null)
			throw new ArgumentNullException("e.ImageData");
		if (e.getPixelRows().length == 0)
			return;

		// The number of non-null entries decides how many components, counted from index 0, are
		// copied.
		int componentNum = 0;
		for (byte[] rowData : e.getPixelRows())
		{
			if (rowData != null)
			{
				componentNum++;
			}
		}

		int componentWidth = e.getPixelRows()[0].length;

		// Position within the band, where 0 marks the band's last row; bandRows 3 gives 1, 2, 0, 1
		// for decodedRows 1, 2, 3, 4.
		int bandIndex = decodedRows % bandRows;
		// copy temporary (while decoding) data to a final buffer
		for (int i = 0; i < componentNum; i++)
		{
			ComponentInfo component = decoder.getDecoderState().getImageInfo().getComponents()[i];

			// The row goes to slot (decodedRows - 1) % bandRows, scaled by the component's
			// sampling factor over bytesPerPixel; width 100, sampling 2, bytesPerPixel 2,
			// decodedRows 3 and bandRows 4 give offset 200 and length 100.
			int offset = (bandRows == 1 ? 0 : (decodedRows - 1) % bandRows) * componentWidth
												* (component.getSamplingFactor() & 0xFF) /
														decoder.getDecoderState().getImageInfo().getBytesPerPixel();
			int length = componentWidth * (component.getSamplingFactor() & 0xFF) /
																decoder.getDecoderState().getImageInfo().getBytesPerPixel();

			ByteArrayUtils.copy(e.getPixelRows()[i], 0, componentData[i], offset, length);
		}

        Rectangle2 rect = e.getRect();
		// A band's first row, or every row when bands are one row tall, starts new bounds; later
		// rows extend the height only when they reach further down.
		if (bandIndex == 1 || bandRows == 1)
		{
			bandBounds = new Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
		else
		{
			if (bandBounds.getBottom() < rect.getBottom())
			{
				bandBounds.setHeight(bandBounds.getHeight() + rect.getHeight());
			}
		}
	}

	/**
	 * Recomputes the count from the range's last row and writes on a full band or at the region
	 * end; regionRows 5 and bandRows 2 write after rows 2, 4 and 5.
	 */
	private void onRowRangeDecoded(Object sender, JpegScanDecoder.RowRangeEventArgs e)
	{
		decodedRows = e.getLastRow() - firstRow + 1;

		// A band is written when full, or when the region's last row arrives, so a trailing partial
		// band is still written.
		if (decodedRows % bandRows == 0 || decodedRows == regionRows)
		{
			// The extra array level lets the row assembler's flush replace the component planes;
			// the possibly new array is taken back into componentData afterwards.
			final byte[][][] dataHolder = new byte[][][] {componentData};

			flushComponents(dataHolder);
			writeBand(dataHolder, bandBounds.toRectangle());
			componentData = dataHolder[0];
		}
	}

	private void flushComponents(byte[][][] imageDataArray)
	{
		for (ComponentInfo component : decoder.getDecoderState().getImageInfo().getComponents())
		{
			decoder.getRowAssembler().forComponent(component).flush(imageDataArray);
		}
	}

	/**
	 * Interleaves the band's component planes pixel by pixel, optionally converts them to the
	 * target format, and passes the data with its rectangle, top-left and bottom-right points to
	 * the writer.
	 */
	private void writeBand(byte[][][] imageDataArray, Rectangle2 tileBounds)
	{
		ImageInfo info = decoder.getDecoderState().getImageInfo();
		int rowWidth = info.getWidth();
		// Padded the same way as paddedWidth in writeImage, so indexing matches the plane layout.
		int rowStride = BitMath.roundUpTo(rowWidth, 8 * info.getBytesPerSample());
        int bandCount = info.getComponents().length;

		// interleave the component planes of the band into one buffer
		byte[] buffer = new byte[tileBounds.getWidth() * tileBounds.getHeight() * bandCount];

		int index = 0;
		int rowCount = tileBounds.getBottom() - tileBounds.getTop();
		int right = tileBounds.getRight();
		// Rows count from 0 within the band while columns keep the tile's absolute x; with three
		// components, left 0 and width 10, pixel (row 1, column 2) lands at index 36.
		for (int row = index; row < rowCount; row++)
		{
			int column = tileBounds.getLeft();
			while (column < right)
			{
				for (int band = 0; band < bandCount; band++)
				{
					buffer[index++] = imageDataArray[0][band][row * rowStride + column];
				}
				column++;
			}
		}

		if (convertPixels)
		{
			PixelFormat pf = decoder.getFrameData().getPixelFormat();

			// if this is a YCCK image, convert to CMYK
			if (pf.getColorType() == 5)
			{
				// invert cmyk image
				for (int i = 0; i < buffer.length; i++)
				{
					buffer[i] =
						(byte)~(buffer[i] & 0xFF);
				}

				// Color type 5 takes two stages: ColorTransform to four-channel CMYK, then a
				// profile-based conversion to 24-bit RGB.
				byte[] bufferCmyk = new byte[buffer.length];
				// convert to Cmyk first
				new ColorTransform(
										tileBounds.getWidth(), tileBounds.getHeight(),
					tileBounds.getWidth() * PixelFormat.createYCCK().getChannelCount(),
					pf,
										tileBounds.toRectangle(),
										PixelFormat.createCmyk(),
										tileBounds.getWidth() * PixelFormat.createCmyk().getChannelCount()).convert(
										tileBounds.toRectangle(), buffer, 0, bufferCmyk, 0);

				// RGB needs three bytes for every four CMYK bytes: a 10 by 2 tile of 80 bytes
				// becomes 60.
				byte[] bufferRgb = new byte[buffer.length / 4 * 3];

				ByteStream targetStream, sourceStream;

				// Profiles come from the options unless missing or ignored, in which case the
				// ColorProfiles defaults are used; the color type 4 branch makes the same choice.
				if (options.getSourceProfile() == null || options.isIgnoreProfiles())
					sourceStream = ColorProfiles.getDefaultSourceProfile().getStream();
				else
					sourceStream = options.getSourceProfile().getStream();

				if (options.getTargetProfile() == null || options.isIgnoreProfiles())
					targetStream = ColorProfiles.getDefaultTargetProfile().getStream();
				else
					targetStream = options.getTargetProfile().getStream();

				new CachedColorTransformConverter(
					tileBounds.getWidth(), tileBounds.getHeight(),
					tileBounds.getWidth() * PixelFormat.createCmyk().getChannelCount(),
					PixelFormat.createCmyk(),
					tileBounds.toRectangle(),
					PixelFormat.createRgb24Bpp(),
					tileBounds.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
					new StreamSource(sourceStream),
					new StreamSource(targetStream)).convert(tileBounds.toRectangle(), bufferCmyk, 0, bufferRgb, 0);

				buffer = bufferRgb;
				// Later stages see the RGB data through pf, so the generic converter below starts
				// from RGB rather than the frame's format.
				pf = PixelFormat.createRgb24BppAlt();
			}
			else if (pf.getColorType() == 4)
			{
				// invert cmyk image
				for (int i = 0; i < buffer.length; i++)
				{
					buffer[i] =
						(byte)~(buffer[i] & 0xFF);
				}
				ByteStream targetStream, sourceStream;

				if (options.getSourceProfile() == null || options.isIgnoreProfiles())
					sourceStream = ColorProfiles.getDefaultSourceProfile().getStream();
				else
					sourceStream = options.getSourceProfile().getStream();

				if (options.getTargetProfile() == null || options.isIgnoreProfiles())
					targetStream = ColorProfiles.getDefaultTargetProfile().getStream();
				else
					targetStream = options.getTargetProfile().getStream();

				// convert from Cmyk to Rgb then
				byte[] rgbData = new byte[buffer.length / 4 * 3];

				new CachedColorTransformConverter(
					tileBounds.getWidth(), tileBounds.getHeight(),
					tileBounds.getWidth() * PixelFormat.createCmyk().getChannelCount(),
					pf,
					tileBounds.toRectangle(),
					PixelFormat.createRgb24Bpp(),
					tileBounds.getWidth() * PixelFormat.createRgb24Bpp().getChannelCount(),
					new StreamSource(sourceStream),
					new StreamSource(targetStream)).convert(tileBounds.toRectangle(), buffer, 0, rgbData, 0);

				buffer = rgbData;
				pf = PixelFormat.createRgb24BppAlt();
			}


			// When neither branch ran, this is still the decoded frame's format.
			PixelFormat inputFormat = pf;

			// Bytes per pixel come from sample precision and channel count; 8-bit precision, 3
			// channels and a 10 pixel wide tile give a 30 byte scanline.
			int bytesPerPixel =
				((info.getPrecision() & 0xff) / Byte.SIZE) * inputFormat.getChannelCount();
			int scanlineWidth = bytesPerPixel * tileBounds.getWidth();

			PackedLineConverter converter = PixelConverterFactory.create(
				tileBounds.getWidth(),
				tileBounds.getHeight(),
				scanlineWidth,
				null,
				inputFormat,
				tileBounds,
				targetFormat.getPalette(),
				targetFormat.getPixelFormat(),
				targetFormat.getPixelFormat().getChannelCount() * tileBounds.getWidth(),
				0, null, null, 0);

			// Output size scales the input by target over input channel count; 60 RGB bytes
			// converted to a one-channel target give 20.
			byte[] dest =
				new byte
					[targetFormat.getPixelFormat().getChannelCount() * buffer.length
															/ inputFormat.getChannelCount()];

			converter.convert(tileBounds.toRectangle(), buffer, 0, dest, 0);

			// write data
			writer.writeData(tileBounds.toRectangle(), dest, tileBounds.getLocation(), new Point2(
									right, tileBounds.getBottom()));
		}
		else
		{
			// write data
			writer.writeData(tileBounds.toRectangle(), buffer, tileBounds.getLocation(), new Point2(
									right, tileBounds.getBottom()));
		}
	}
}
