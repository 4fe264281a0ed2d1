/*
 * Decodes a requested rectangle with a JpegDecoder, then walks the decoder's output buffer tile by
 * tile, converts each tile into the requested pixel format through a TileEncoder, and forwards it
 * to a RawPixelProcessor sink. The constructor fixes the target settings and whether a conversion
 * is needed. createTileEncoder picks a profiled CMYK converter, a registry converter or a plain
 * copy. The user data from the load options is kept as state and handed to whichever converter is
 * built. Each process call rewinds the decoder input, decodes, renders, and releases the decoder
 * even when decoding fails.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.cache3.AbstractArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.cache3.ArrayCache;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToBgrConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.CmykProfileToRgbConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.ColorConverter;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelConverterRegistry;
import com.aspose.python.pdf.internal.imaging.internal.colorconvert.PixelCopyTransform;
import com.aspose.python.pdf.internal.imaging.internal.jpeg2.JpegDecoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BufferUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ColorProfiles;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeOptions;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Arrays;
import java.util.Iterator;

public class ImageRenderer implements PixelSource {

	/**
	 * Initializes a new instance of the {@link ImageRenderer} class.
	 * 
	 * @param source
	 *            The source.
	 * @param processor
	 *            The processor.
	 * @param format
	 *            The format.
	 * @param options
	 *            The options.
	 * @param loadOptions
	 *            The load options.
	 */
	public ImageRenderer(JpegDecoder source, RawPixelProcessor processor, RawDataSettings format, DecodeOptions options, ImageLoadOptions loadOptions) {
		this.source = source;
		this.sink = processor;
		this.options = options;
		// A null format means the decoder's own raw settings are used, so tiles are only copied.
		if (format == null) {
			this.format = this.source.getRawDataSettings();
			this.convertFormat = false;
		} else {
			this.format = format;
			// Only the pixel format codes are compared, so a conversion is chosen only when those
			// codes differ between decoder and target.
			this.convertFormat = this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() != format.getPixelDataFormat().getPixelFormat();
		}

		if (loadOptions != null) {
			applyLoadOptions(loadOptions);
		}

		// This one byte-array cache is handed to every TileEncoder this renderer creates.
		this.buffer = AbstractArrayCache.create(byte.class, 1);
	}

	/**
	 * Processes the rectangle.
	 * 
	 * @param rect
	 *            The rectangle.
	 */
	@Override
	public void process(Rectangle2 rect) {

		// The long cast keeps the product from overflowing int. For example, 1000 x 1000 at 4
		// bytes is 4,000,000, which throws if the limit is smaller. A limit of zero or less
		// disables the check.
		if (BufferUtils.getMaxBytes() > 0 && (long) rect.getWidth() * rect.getHeight() * 4 > BufferUtils.getMaxBytes()) {
			throw new OutOfMemoryException();
		}

		// Rewinding lets every call decode from the start of the input, whatever an earlier call
		// consumed.
		this.source.getDecoderState().getInput().rewind();
		try {
			this.source.decode(this.source.getDecoderState().getInput(), rect);
			renderTiles(this.source.getOutputBuffer(), this.source.getComponentCount(), rect, rect);
		} finally {
			// The decoder is released on every path, including when decode or rendering throws.
			this.source.release();
		}
	}

	/**
	 * Applies the load options.
	 * 
	 * @param loadOptions
	 *            The load options.
	 */
	private void applyLoadOptions(ImageLoadOptions loadOptions) {
		// The user data is passed as the last argument to each converter's initialize.
		this.state = loadOptions.getUserData();
	}

	/**
	 * Renders the tiles.
	 * 
	 * @param buffer
	 *            The buffer.
	 * @param scale
	 *            The scale.
	 * @param canvasRect
	 *            The canvas rect.
	 * @param unscaledRect
	 *            The unscaled rect.
	 */
	private void renderTiles(ByteBuffer2 buffer, int scale, Rectangle2 canvasRect, Rectangle2 unscaledRect) {
		TileEncoder encoder = createTileEncoder(canvasRect, unscaledRect);

		Iterator iterator = buffer.getPixels(true).iterator();

		try {
			while (iterator.hasNext()) {
				ArraySegment tile = (ArraySegment) iterator.next();
				// Tile offsets are made absolute by adding the canvas origin. The tile width is
				// divided by the scale argument, which process passes as the component count; a
				// tile width of 300 with 3 components gives a 100-wide rectangle.
				Rectangle2 rect = new Rectangle2(canvasRect.getLeft() + tile.state.getLeft(), canvasRect.getTop() + tile.state.getTop(), tile.state.getWidth() / scale, tile.state.getHeight());
				byte[] data = tile.getBytes();
				// The encoder receives a rectangle at the origin with the tile's size. The sink
				// then receives canvas coordinates, with the tile's location and its bottom-right
				// corner as the last two points.
				data = encoder.convertTile(data, new Rectangle2(Point2.getEmpty(), rect.getSize()));
				this.sink.process(rect, data, rect.getLocation(), new Point2(rect.getRight(), rect.getBottom()));
			}
		} finally {
			// The iterator is disposed only when it is Disposable, even if a conversion or the
			// sink throws.
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) (iterator)).dispose();
			}
		}
	}

	/**
	 * Creates the tile encoder.
	 * 
	 * @param canvasRect
	 *            The canvas rect.
	 * @param unscaledRect
	 *            The unscaled rect.
	 */
	private TileEncoder createTileEncoder(Rectangle2 canvasRect, Rectangle2 unscaledRect) {
		Rectangle2 bounds = canvasRect.Clone();
		// Because process passes the same rectangle twice, bounds ends at (0,0) with the
		// rectangle's size. For example, (50,20,100,40) becomes (0,0,100,40).
		bounds.offset(-unscaledRect.getX(), -unscaledRect.getY());
		PixelFormat inputFormat = this.source.getRawDataSettings().getPixelDataFormat();
		PixelFormat outFormat = this.format.getPixelDataFormat();
		int[] bpc = new int[inputFormat.getChannelsCount()];
		Arrays.fill(bpc, 8);
		// The input format is rebuilt with 8 bits per channel while its pixel format and caption
		// are kept; three channels give {8,8,8}.
		PixelFormat trucated = PixelFormat.fromChannelBits(bpc, inputFormat.getPixelFormat(), inputFormat.getCaption());

		if (this.convertFormat) {
			if (trucated.getPixelFormat() == 4) {
				// The options' profiles are used only when set and embedded profiles are not
				// ignored; otherwise the default CMYK source and default RGB target profiles
				// apply.
				ByteStream cmyk = options.getSourceProfile() != null && !options.isIgnoreEmbeddedProfile() ? options.getSourceProfile().getStream() : ColorProfiles.getDefaultCmyk().getStream();
				ByteStream rgb = options.getTargetProfile() != null && !options.isIgnoreEmbeddedProfile() ? options.getTargetProfile().getStream() : ColorProfiles.getDefaultRgb().getStream();
				OffsetStream sourceProfile = new OffsetStream(cmyk);
				OffsetStream targetProfile = new OffsetStream(rgb);
				// The finally block releases both offset streams after the converter is
				// configured, and also when configuration throws.
				try {
					final CmykProfileToBgrConverter converter = new CmykProfileToBgrConverter();
					ColorConverter tmpVar = converter;
					// The source stride is the unscaled width times the input channels, so 100
					// pixels with 4 channels gives 400. The destination stride uses the bounds
					// width times the output channels, so 100 pixels with 3 channels gives 300.
					tmpVar.initialize(unscaledRect.getWidth(), unscaledRect.getHeight(), unscaledRect.getWidth() * trucated.getChannelsCount(), null, trucated, bounds, null, outFormat, bounds.getWidth() * outFormat.getChannelsCount(), 0, null, null, 0, this.state);
					converter.configure(sourceProfile, targetProfile, true, true);
					return new TileEncoder(converter, outFormat.getChannelsCount(), unscaledRect.getWidth(), this.buffer);
				} finally {
					LicenseRegistry.release(sourceProfile);
					LicenseRegistry.release(targetProfile);
				}
			} else if (this.source.getRawDataSettings().getPixelDataFormat().getPixelFormat() == 5) {
				ByteStream cmyk = options.getSourceProfile() != null && !options.isIgnoreEmbeddedProfile() ? options.getSourceProfile().getStream() : ColorProfiles.getDefaultCmyk().getStream();
				ByteStream rgb = options.getTargetProfile() != null && !options.isIgnoreEmbeddedProfile() ? options.getTargetProfile().getStream() : ColorProfiles.getDefaultRgb().getStream();
				OffsetStream sourceProfile = new OffsetStream(cmyk);
				OffsetStream targetProfile = new OffsetStream(rgb);
				try {

					final CmykProfileToRgbConverter converter = new CmykProfileToRgbConverter();
					ColorConverter tmpVar2 = converter;
					tmpVar2.initialize(unscaledRect.getWidth(), unscaledRect.getHeight(), unscaledRect.getWidth() * trucated.getChannelsCount(), null, trucated, bounds, null, outFormat, bounds.getWidth() * outFormat.getChannelsCount(), 0, null, null, 0, this.state);
					converter.configure(sourceProfile, targetProfile, true, true);
					return new TileEncoder(converter, outFormat.getChannelsCount(), unscaledRect.getWidth(), this.buffer);
				} finally {
					LicenseRegistry.release(sourceProfile);
					LicenseRegistry.release(targetProfile);
				}
			} else {
				// All other conversions come from the registry, which receives the target format's
				// color palette and no profiles.
				final ColorConverter converter = PixelConverterRegistry.convert(unscaledRect.getWidth(), unscaledRect.getHeight(), trucated.getChannelsCount() * unscaledRect.getWidth(), null, trucated, bounds, this.format.getColorPalette(), outFormat, bounds.getWidth() * outFormat.getChannelsCount(), 0, null, null, 0, this.state);
				return new TileEncoder(converter, outFormat.getChannelsCount(), unscaledRect.getWidth(), this.buffer);
			}
		} else {
			// No conversion is needed, so a copy transform is initialized with the same stride
			// rules as the converters above.
			final PixelCopyTransform converter = new PixelCopyTransform();
			ColorConverter tmpVar3 = converter;
			tmpVar3.initialize(unscaledRect.getWidth(), unscaledRect.getHeight(), unscaledRect.getWidth() * trucated.getChannelsCount(), null, trucated, bounds, null, outFormat, bounds.getWidth() * outFormat.getChannelsCount(), 0, null, null, 0, this.state);
			return new TileEncoder(converter, outFormat.getChannelsCount(), unscaledRect.getWidth(), this.buffer);
		}

	}

	/** The source. */
	private final JpegDecoder source;

	/** The format. */
	private final RawDataSettings format;

	/** The sink. */
	private final RawPixelProcessor sink;

	/** The options. */
	private final DecodeOptions options;

	/** The buffer. */
	private final ArrayCache<Byte> buffer;

	/** The convert format. */
	private final boolean convertFormat;

	/** The state. */
	private Object state;
}
