package com.aspose.python.pdf.internal.imaging.internal.gifblocks;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PartialAreaProcessor;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelContext;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageBase2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.RasterImageWrapper;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PaletteIndexer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.StreamSource;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.ByteArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.checksum.FontRepository2;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.internal.imaging.internal.codec5.ImageSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.Palette;
import com.aspose.python.pdf.internal.imaging.internal.pixels.StripSink;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.imaging.internal.formaterrors.CorruptFormatException;
import com.aspose.python.pdf.internal.imaging.internal.blockio.BlockWriter;
import com.aspose.python.pdf.internal.imaging.internal.gif.GifDecoder;
import com.aspose.python.pdf.internal.imaging.internal.blockio.GifImage;
import com.aspose.python.pdf.internal.imaging.internal.blockio.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Represents a single frame of the GIF image.
 * <p>
 * The frame may have no color palette of its own; in that case the global palette of the owning image is used.
 * </p>
 */
public final class GifFrame extends RasterImageBase implements BlockWriter
{
	/**
	 * Turns frame pixels into palette indexes one byte per pixel and hands them to subBlockWriter,
	 * which is built with this object as its sink.
	 */
	private static class LzwEncoder extends GroupCode implements StripSink, BlockSink, ImageSink, LoadOptions
	{
		private final StreamSource buffer;

		private final Palette palette;

		private final PaletteIndexer codeEncoder;

		private final FontRepository2 subBlockWriter;

		private final int minCodeSize;

		private final RasterImageBase2 image;

		private int bufferPosition;

		private int remainingPixels;

		/**
		 * Allocated only when pixels arrive as colors. It stays null when hasPalette() is true,
		 * because encodeImage then gives this object to the decoder rather than calling
		 * readPixels.
		 */
		@SuppressWarnings("MagicNumber")
		private byte[] pixelBuffer = null;
        @SuppressWarnings("MagicNumber")
        @Override
        public void writePixels(Rectangle2 rectangle, int[] pixels, Point2 size, Point2 point)
        {
            // Пиксели записываем в пиксельбуфер до тех пор, пока не заполним его.
            // Как только буфер заполнен, записываем его в поток кодирования и продолжаем заполнять.
            // Если пикселы закончились, записываем их в буфер. Если буфер заполнен - в поток кодирования.

            int dataLength = MathUtils.min(this.pixelBuffer.length - this.bufferPosition, pixels.length);
            // Pixels can arrive in several chunks, so bufferPosition carries over between calls. A
            // full buffer is handed to subBlockWriter and refilled from position 0.
            int inputPos = 0;

            do
            {
                // переводим цвета в индексы палитры и заполняем буфер
                for (int i = 0; i < dataLength; i++)
                {
                    int color = pixels[inputPos++];
                    // Each index is narrowed to a byte; indexes above 127 keep their bit pattern
                    // as negative bytes.
                    this.pixelBuffer[this.bufferPosition++] = (byte) this.codeEncoder.getIndex(color);
                }

                if (this.pixelBuffer.length - this.bufferPosition == 0)
                {
                    this.subBlockWriter.write(this.pixelBuffer, this.bufferPosition);
                    this.bufferPosition = 0;
                }

                // выясняем, сколько мы можем еще записать
                dataLength = MathUtils.min(this.pixelBuffer.length - this.bufferPosition, pixels.length - inputPos);
            }
            while (dataLength > 0);

            // The frame is complete once all width*height pixels have arrived. The partial tail is
            // then flushed. If the buffer has just filled, bufferPosition is 0 and nothing is sent
            // twice.
            this.remainingPixels -= pixels.length;
            if (this.remainingPixels == 0)
            {
                this.subBlockWriter.write(this.pixelBuffer, this.bufferPosition);
                this.subBlockWriter.finish(this.minCodeSize);
            }
        }

        /**
         * Initializes a new instance of the {@link LzwEncoder} class.
         * 
         * @param image
         *            The image to encode data from.
         * @param stream
         *            The stream to recode.
         * @param palette
         *            Palette to generate code table.
         * @param bitsPerPixel
         *            The encoded image bits per pixel count.
         * @param rowSize
         *            The row size of image
         * @param minCodeLength
         *            The row count of image, also passed on when the encoding is finished.
         */
        public LzwEncoder(
            RasterImageBase2 image,
            StreamSource stream,
            Palette palette,
            int bitsPerPixel,
            int rowSize,
            int minCodeLength)
        {
            this.image = image;
            this.palette = palette;
            this.codeEncoder = new PaletteIndexer(palette);
            this.buffer = new StreamSource(stream.getStream());
            this.buffer.startBuffering();
            this.subBlockWriter = new FontRepository2(this, bitsPerPixel);
            this.subBlockWriter.initialize();
            this.minCodeSize = minCodeLength;
            // remainingPixels is rowSize * minCodeLength, and writeImageData passes the width and
            // height, so a 100 x 50 frame gives 5000. minCodeSize therefore holds the height, and
            // that is what finish receives.
            this.remainingPixels = rowSize * minCodeLength;

            // без декодера GIF пикселы приходят цветами, поэтому нужен собственный буфер индексов
            if (!this.hasPalette())
            {
                // The index buffer spans the whole frame (5000 bytes in that example), so
                // writePixels normally hands it on only when it is full or the last pixels arrive.
                this.pixelBuffer = ByteArrayAllocator.allocate((long) this.remainingPixels);
            }
        }

		@Override
		public void flush()
		{
		}

		@Override
		public void start(int bitsPerPixel)
		{
		}

		/**
		 * Everything received here goes into buffer, not directly to the caller's stream.
		 */
		@SuppressWarnings("MagicNumber")
		@Override
		public void writeBlock(byte[] bytes, int length)
		{
			this.buffer.write(bytes, 0, length);
		}

		@Override
		protected void disposeResources()
		{
			// buffer was created by this encoder, so it is released together with it.
			this.buffer.dispose();

			super.disposeResources();
		}

		/**
		 * Checks if the encoded frame has color palette.
		 * 
		 * @return True if the frame has palette.
		 */
		@SuppressWarnings("UncheckedCast")
		private boolean hasPalette()
		{
			// True only when the frame's pixels come straight from a GifDecoder. In that case no
			// color-to-index lookup is done by this encoder.
			return TypeChecks.isInstance(this.image, GifFrame.class)
					&& TypeChecks.isInstance(TypeChecks.cast(this.image, GifFrame.class).getPixelSource(), GifDecoder.class);
		}

		@Override
		public void writeBytes(Rectangle2 rectangle, byte[] bytes, Point2 point, Point2 point2)
		{
			this.subBlockWriter.write(bytes, bytes.length);
			// Each byte counts as one pixel, and the bytes go to subBlockWriter without a palette
			// lookup.
			this.remainingPixels -= bytes.length;
			// конец блока
			if (this.remainingPixels == 0)
			{
				this.subBlockWriter.finish(this.minCodeSize);
			}
		}

        /**
         * Not supported by the GIF frame encoder.
         */
        @Override
        public void writeBytesWithContext(Rectangle2 rectangle, byte[] bytes, Point2 point, Point2 point2, PixelContext context)
        {
            throw new NotImplementedException();
        }

		@Override
		public void encodeImage(Rectangle2 desiredRectangle)
		{
            if (this.hasPalette()) {
                ((GifDecoder) this.image.getPixelSource()).decode(desiredRectangle.getBounds(), (LoadOptions) this);
            }
            else {
                this.image.readPixels(desiredRectangle.getBounds(), this);
            }
		}
	}

	/**
	 * 0x2C starts a GIF image descriptor.
	 */
	public static final int ImageSeparator = 0x2c;

	public static final int TerminatorValue = 0x0A;

	private byte bitsPerPixel;

	private int width;

	private int height;

	private int left;

	private int top;

	/**
	 * This is the image descriptor packed field: 0x80 is the local color table, 0x40 is
	 * interlaced, 0x20 is sorted, and the low three bits hold the table size.
	 */
	private byte flags;

	/**
	 * Creates a new {@link GifFrame} of the given size.
	 * 
	 * @param width
	 *        Frame width.
	 * @param height
	 *        Frame height.
	 */
	public GifFrame(int width, int height)
	{
		this(0, 0, width, height);
	}

	/**
	 * Creates a new {@link GifFrame} at the given position.
	 * 
	 * @param left
	 *            Left position of the frame.
	 * @param top
	 *            Top position of the frame.
	 * @param width
	 *            Width of the frame in pixels.
	 * @param height
	 *            Height of the frame in pixels.
	 */
	public GifFrame(int left, int top, int width, int height)
	{
		// There is no palette, so computeFlags yields 0; bits per pixel defaults to 8.
		this(null, left, top, width, height, null, false, false, (byte) 8);
	}

	/**
	 * Creates a new {@link GifFrame} at the given position.
	 * 
	 * @param left
	 *            Left position of the frame.
	 * @param top
	 *            Top position of the frame.
	 * @param width
	 *            Width of the frame in pixels.
	 * @param height
	 *            Height of the frame in pixels.
	 * @param framePalette
	 *            Color palette of the frame.
	 * @param isSorted
	 *            Whether the color table has sorted color indexes so
	 *            the most frequently used colors go first.
	 * @param isInterlaced
	 *            Whether the frame data should be interlaced.
	 * @param bitsPerPixel
	 *            Count of bits per pixel.
	 */
	public GifFrame(int left, int top, int width, int height, Palette framePalette, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
	{
		this(null, left, top, width, height, framePalette, isSorted, isInterlaced, bitsPerPixel);
	}

	/**
	 * Creates a new {@link GifFrame} from bitmap.
	 * 
	 * @param image
	 *            An image to copy the frame data from.
	 */
	public GifFrame(RasterImageBase2 image)
	{
		this(image, 0, 0, false, false, (byte) 8);
	}

	/**
	 * Creates a new {@link GifFrame} from bitmap.
	 * 
	 * @param image
	 *            An image to copy the frame data from.
	 * @param left
	 *            Left position of the frame.
	 * @param top
	 *            Top position of the frame.
	 */
	public GifFrame(RasterImageBase2 image, int left, int top)
	{
		this(image, left, top, false, false, (byte) 8);
	}

	/**
	 * Creates a new {@link GifFrame} from bitmap.
	 * 
	 * @param image
	 *            An image to copy the frame data from.
	 * @param left
	 *            Left position of the frame.
	 * @param top
	 *            Top position of the frame.
	 * @param isSorted
	 *            Whether the color table has sorted color indexes so
	 *            the most frequently used colors are first in a table.
	 * @param isInterlaced
	 *            Whether interlaced.
	 * @param bitsPerPixel
	 *            Count of bits per pixel.
	 */
	public GifFrame(RasterImageBase2 image, int left, int top, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
	{
		super();
		if (image == null)
		{
			throw new ArgumentNullException("image");
		}
		this.initializeFromImage(new RasterImageWrapper(image), left, top, isSorted, isInterlaced, bitsPerPixel);
	}

    /**
     * Initializes a new instance of the {@link GifFrame} class.
     *
     * @param decoder The decoder.
     * @param left    The left position of the frame within the logical screen.
     * @param top     The top position of the frame within the logical screen.
     * @param width   The frame width.
     * @param height  The frame height.
     * @param palette The frame palette.
     * @param isSorted    The flag indicating that color table is sorted.
     * @param isInterlaced   True if the frame is encoded with the interlacing.
     * @param imageBitsPerPixel The image bits per pixel.
     */
    @SuppressWarnings("MagicNumber")
    public GifFrame(GifDecoder decoder, int left, int top, int width, int height, Palette palette, boolean isSorted, boolean isInterlaced, byte imageBitsPerPixel)
    {
        super(palette);

        // Descriptor fields are 16-bit, so the sizes are masked to 0..65535; for example, -1
        // becomes 65535.
        this.initialize(palette, left, top, width & 0xFFFF, height & 0xFFFF, isSorted, isInterlaced, imageBitsPerPixel);

        if (decoder != null)
        {
            // The decoder becomes the pixel source and learns about this frame only when one is
            // given.
            this.setSource(decoder);
            decoder.attachFrame(this);
        }
    }

	/**
	 * Gets the frame width.
	 * 
	 * @return The frame width.
	 */
	@Override
	public int getWidth()
	{
		return this.width;
	}

	/**
	 * Gets the frame height.
	 * 
	 * @return The frame height.
	 */
	@Override
	public int getHeight()
	{
		return this.height;
	}

	/**
	 * Gets the color depth, in number of bits per pixel.
	 * 
	 * @return Color depth, in number of bits per pixel.
	 */
	@SuppressWarnings("MagicNumber")
	@Override
	public int getBitsPerPixel()
	{
		this.checkDisposed();

		return this.bitsPerPixel & 0xff;
	}

	/**
	 * Gets a value indicating whether this {@link GifFrame} is interlaced.
	 * 
	 * @return Whether this {@link GifFrame} is interlaced.
	 */
	@SuppressWarnings("MagicNumber")
	public boolean isInterlaced2()
	{
		this.checkDisposed();

		return (this.flags & 0x40) != 0;
	}

	/**
	 * Sets the value indicating that image pixels are stored in the interlaced form.
	 */
    @SuppressWarnings("MagicNumber")
	public void setInterlaced2(boolean value)
	{
		this.checkDisposed();

		// Subtraction binds tighter than &, so the mask is 0xBF and only the interlace bit is
		// cleared.
		this.flags = value ? (byte) (this.flags | 0x40) : (byte) (this.flags & 0xFF - 0x40);
	}

	/**
	 * Gets a value indicating whether this {@link GifFrame} is sorted.
	 * 
	 * @return True if this {@link GifFrame} is sorted.
	 */
    @SuppressWarnings("MagicNumber")
	public boolean isSorted()
	{
		this.checkDisposed();

		return (this.flags & 0x20) != 0;
	}

	/**
	 * Sets the value indicating that the palette colors are arranged so
	 * that the most important (frequently used) colors go first.
	 */
	@SuppressWarnings("MagicNumber")
	public void setSorted(boolean value)
	{
		this.checkDisposed();

		// The same precedence applies: the mask is 0xDF, clearing only the sorted bit.
		this.flags = value ? (byte) (this.flags | 0x20) : (byte) (this.flags & 0xff - 0x20);
	}

	/**
	 * Gets an 8-bit value that indicates how many bits per pixel are used.
	 * 
	 * @return 8-bit value that indicates how many bits per pixel are used.
	 */
	public byte getRawBitsPerPixel()
	{
		this.checkDisposed();

		return this.bitsPerPixel;
	}

	public void setBitsPerPixel(byte value)
	{
		this.checkDisposed();

		// The value is compared unsigned, so a negative byte such as -1 reads as 255 and is
		// rejected. The accepted range is 2..8.
		if ((value & 0xFF) > 8)
		{
			throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
		}

		if ((value & 0xFF) < 2)
		{
			throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
		}

		this.bitsPerPixel = value;
	}

	/**
	 * Gets the left margin of this {@link GifFrame}.
	 * 
	 * @return The left margin of this {@link GifFrame}.
	 */
	public int getLeft()
	{
		this.checkDisposed();

		return this.left;
	}

	public void setLeft(int value)
	{
		this.checkDisposed();

		this.left = value;
	}

	/**
	 * Gets the top margin of this {@link GifFrame}.
	 * 
	 * @return The top margin of this {@link GifFrame}.
	 */
	public int getTop()
	{
		this.checkDisposed();

		return this.top;
	}

	public void setTop(int value)
	{
		this.checkDisposed();

		this.top = value;
	}

	/**
	 * Gets the GIF frame image flags.
	 * 
	 * @return The GIF frame image flags.
	 */
    @SuppressWarnings("MagicNumber")
	public byte getFlags()
	{
		this.checkDisposed();

		return this.flags;
	}

    @SuppressWarnings("MagicNumber")
    public  void setFlags(byte flags)
	{
		this.checkDisposed();

		if (this.flags != flags)
		{
			// These checks run only when the flags change. Bit 0x80 must match whether the frame
			// has its own palette.
			if ((flags & 0x80) > 0 && this.getPalette() == null)
			{
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
			}

			if ((flags & 0x80) == 0 && this.getPalette() != null)
			{
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
			}

			// The entry count must equal 2 << (size bits); for example, size bits 3 require 16
			// entries.
			if (this.getPalette() != null && this.getPalette().getCount() != 2 << (flags & 7))
			{
				throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");
			}

			this.flags = flags;
		}
	}

	/**
	 * Gets the graphic control extension if one is attached to this frame.
	 * 
	 * @return extension block or null if none.
	 */
	public ExtensionBlock getGraphicControlExtension()
	{
		ExtensionBlock extension = null;
		// Only a frame owned by a GifImage can have one, and only the block directly before the
		// frame counts.
		if (TypeChecks.isInstance(this.getOwner(), GifImage.class))
		{
			BlockWriter[] blocks = TypeChecks.cast(this.getOwner(), GifImage.class).getBlocks();
			for (int i = 0; i < blocks.length; i++)
			{
				if (blocks[i] == this)
				{
					// the extension, if any, is the block right before the frame
					if (i > 0 && TypeChecks.isInstance(blocks[i - 1], ExtensionBlock.class))
					{
						extension = (ExtensionBlock) blocks[i - 1];
					}
					break;
				}
			}
		}

		return extension;
	}

	/**
	 * Returns the transparency flag of the preceding extension block, or false when there is none.
	 */
	@Override
	public boolean isInterlaced()
	{
		ExtensionBlock extensionBlock = this.getGraphicControlExtension();
		if (extensionBlock == null)
		{
			return false;
		}
		else
		{
			return extensionBlock.isTransparent();
		}
	}

	/**
	 * Sets the transparency flag on the preceding extension block. When none exists, a new block
	 * is inserted at the frame's index so it precedes the frame. A frame not owned by a GifImage
	 * gets an ImageException.
	 */
	@Override
	public void setInterlaced(boolean value)
	{
		ExtensionBlock extensionBlock = this.getGraphicControlExtension();
		if (extensionBlock != null)
		{
			extensionBlock.setTransparent(value);
		}
		else
		{
			if (!TypeChecks.isInstance(this.getOwner(), GifImage.class))
			{
				throw new ImageException("The block does not belong to any image and transparent color could not be set.");
			}

			BlockWriter[] blocks = TypeChecks.cast(this.getOwner(), GifImage.class).getBlocks();
			for (int index = 0; index < blocks.length; index++)
			{
				// we found our frame and now add graphics control extension for
				// this frame as previous block
				if (blocks[index] == this)
				{
					GifImage tmpOwner = TypeChecks.cast(this.getOwner(), GifImage.class);

					extensionBlock = new ExtensionBlock();
					extensionBlock.setTransparent(value);
					tmpOwner.insertBlock(index, extensionBlock);
				}
			}
		}
	}

	/**
	 * Returns the palette color at the preceding block's transparent index. It returns 0 when
	 * there is no block or when the index lies past the end of the palette.
	 */
	@SuppressWarnings("MagicNumber")
	@Override
	public int getActiveFrame()
	{
		ExtensionBlock extensionBlock = this.getGraphicControlExtension();
		if (extensionBlock == null)
		{
			return 0;
		}

		// This throws CorruptFormatException when neither the frame nor its owner has a palette.
		Palette palette = this.getActivePalette();

		if (palette != null)
		{
			// The index byte is read unsigned, so indexes 128..255 stay usable.
			if ((extensionBlock.getTransparentIndex() & 0xff) < palette.getCount())
			{
				return palette.getColor(extensionBlock.getTransparentIndex() & 0xff);
			}
			else
			{
				return 0;
			}
		}
		else
		{
			return 0;
		}
	}

	@Override
	public void setActiveFrame(int value)
	{
		ExtensionBlock extensionBlock = this.getGraphicControlExtension();
		Palette palette = this.getActivePalette();

		// if we could not find graphics control extension for this frame then
		// add one as previous block for our frame.
		if (extensionBlock == null)
		{
			if (!TypeChecks.isInstance(this.getOwner(), GifImage.class))
			{
				throw new ImageException("The block does not belong to any image and transparent color could not be set.");
			}

			BlockWriter[] blocks = TypeChecks.cast(this.getOwner(), GifImage.class).getBlocks();
			for (int index = 0; index < blocks.length; index++)
			{
				// we found our frame and now add graphics control extension for
				// this frame as previous block
				if (blocks[index] == this)
				{
					GifImage tmpOwner = TypeChecks.cast(this.getOwner(), GifImage.class);

					extensionBlock = new ExtensionBlock();
					// The index is narrowed to a byte, so values above 127 are stored negative and
					// read back with & 0xff.
					extensionBlock.setTransparentIndex((byte) palette.indexOf(value));
					extensionBlock.setTransparent(true);
					tmpOwner.insertBlock(index, extensionBlock);

					// The new block already carries the index, so the update below is not needed.
					return;
				}
			}
		}

		// set transparent color
		if (palette != null)
		{
			extensionBlock.setTransparentIndex((byte) palette.indexOf(value));
		}
	}

	/**
	 * Returns the frame palette if present, otherwise the global palette.
	 */
	public static Palette resolvePalette(Palette framePalette, Palette globalPalette)
	{
		// The frame palette takes precedence over the global one. With neither, the pixels cannot
		// be interpreted, so the method throws.
		Palette palette = null;
		if (framePalette != null)
		{
			palette = framePalette;
		}
		else if (globalPalette != null)
		{
			palette = globalPalette;
		}

		if (palette == null)
		{
			throw new CorruptFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
		}
		else
		{
			return palette;
		}
	}

	/**
	 * Computes the GIF frame bitmap flags by analyzing the frame and the specified frame parameters.
	 * 
	 * @param palette
	 *        Specifies palette used with frame.
	 * @param isSorted
	 *        Specifies whether the palette is sorted.
	 * @param interlaced
	 *        Specifies whether the frame pixels are stored with interlacing.
	 * @return GIF frame bitmap flags to write.
	 */
	@SuppressWarnings("MagicNumber")
    public static byte computeFlags(Palette palette, boolean isSorted, boolean interlaced)
	{
		byte flags = 0;

		// Find the power of 2. Minimal is 2, maximal is 256.
		if (palette != null)
		{
			// One entry cannot be expressed, because the size field encodes 2 << n entries with a
			// minimum of 2.
			if (palette.getCount() == 1)
			{
				throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
			}

			byte count = 0;
			int entriesCount = palette.getCount(); // 2^(N+1)
			// count ends as log2(entries) - 1: 256 gives 7 (flags 0x87), 16 gives 3, and 2 gives
			// 0. An odd value above 2 met while halving is rejected; for example, 6 halves to 3.
			while (entriesCount > 2)
			{
				if ((entriesCount & 1) == 1)
				{
					throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
				}

				entriesCount >>= 1; /* divide by 2 */
				count++;
			}

			// local color table flag plus the table size
			flags |= (byte) (0x80 | count);
		}

		if (isSorted)
		{
			flags = (byte) (flags | 0x20);
		}

		if (interlaced)
		{
			flags = (byte) (flags | 0x40);
		}

		return flags;
	}

	static void writeDescriptor(StreamSource stream, Rectangle2 frameRect, byte flags)
	{
		// The write order follows the GIF image descriptor: separator, left, top, width, height,
		// then packed flags.
		stream.writeByte((byte) GifFrame.ImageSeparator);
		stream.write(ByteConverter.getBytes(TypeChecks.castToUInt16(Integer.valueOf(frameRect.getLeft()), 9)));
		stream.write(ByteConverter.getBytes(TypeChecks.castToUInt16(Integer.valueOf(frameRect.getTop()), 9)));
		stream.write(ByteConverter.getBytes(TypeChecks.castToUInt16(Integer.valueOf(frameRect.getWidth()), 9)));
		stream.write(ByteConverter.getBytes(TypeChecks.castToUInt16(Integer.valueOf(frameRect.getHeight()), 9)));
		stream.writeByte(flags);
	}

	/**
	 * GIF image data begins with the LZW minimum code size byte, so bitsPerPixel is written before
	 * the encoded pixels. The 2..8 range that setBitsPerPixel and initialize keep applies to this
	 * byte.
	 */
	static void writeFrame(RasterImageBase2 image, StreamSource stream, Palette palette, byte bitsPerPixel, boolean isInterlaced)
	{
		if (palette == null)
		{
			throw new ArgumentNullException("palette");
		}

		// Write frame data.
		stream.writeByte(bitsPerPixel);
		writeImageData(image, stream, palette, bitsPerPixel, isInterlaced);
	}

	@Override
	protected void writeContent(ByteStream stream)
	{
		this.checkDisposed();

		StreamSource source = new StreamSource(stream);
		try
		{
			writeDescriptor(source, new Rectangle2(TypeChecks.castToInt32(Integer.valueOf(this.left), 8),
					TypeChecks.castToInt32(Integer.valueOf(this.top), 8), this.width, this.height), this.flags);
			// Only the frame's own palette is written, as a local color table right after the
			// descriptor. Encoding still uses the active palette, which may be the global one.
			Palette palette = this.getPalette();
			if (palette != null)
			{
				StreamUtils.writePalette(source, palette);
			}

			writeFrame(this, source, this.getActivePalette(), this.bitsPerPixel, this.isInterlaced2());
		}
		finally
		{
			// Disposed in finally so the wrapper is released even when encoding throws.
			source.dispose();
		}
	}

	@Override
	protected void setDimensions(int newWidth, int newHeight)
	{
		this.width = newWidth;
		this.height = newHeight;
	}

	@SuppressWarnings("MagicNumber")
  @Override
	protected void copyPixels(Palette originalPalette, Palette newPalette)
	{
		boolean isSorted = (this.flags & 0xff & 0x20) > 0;
		boolean isInterlaced = (this.flags & 0xff & 0x40) > 0;

		// The sorted and interlace bits are kept, while the table bit and size come from the new
		// palette. computeFlags runs first, so a palette with an invalid count throws before any
		// pixels are copied.
		this.flags = computeFlags(newPalette, isSorted, isInterlaced);

		super.copyPixels(originalPalette, newPalette);
	}

	private static void writeImageData(RasterImageBase2 image, StreamSource stream, Palette palette, byte bitsPerPixel, boolean isInterlaced)
	{
		// Width and height become rowSize and minCodeLength, so the encoder expects width*height
		// pixels in total.
		LzwEncoder encoder = new LzwEncoder(image, stream, palette, (bitsPerPixel & 0xff), image.getWidth(), image.getHeight());

		try
		{
			if (isInterlaced)
			{
				PartialAreaProcessor.processAreaBounded(image.getSource().getBounds(), image.getWidth(), image.getHeight(), encoder);
			}
			else
			{
				PartialAreaProcessor.processArea(image.getSource().getBounds(), encoder);
			}
		}
		finally
		{
			// Disposing the encoder releases its buffer even when processing throws.
			encoder.dispose();
		}
	}

	private Palette getActivePalette()
	{
		// The owner's global palette is used only when the frame has none. A frame without an
		// owner relies on its own palette alone.
		Palette owner = null;
		if (this.getOwner() != null)
		{
			owner = this.getOwner().getGlobalPalette();
		}

		return resolvePalette(this.getPalette(), owner);
	}

	private void initialize(Palette palette, int left, int top, int width, int height, boolean isSorted, boolean isInterlaced, byte bitsPerPixel)
	{
		this.flags = computeFlags(palette, isSorted, isInterlaced);

		this.left = left;
		this.top = top;

		// Unlike setBitsPerPixel, out-of-range values are clamped rather than rejected: 12 becomes
		// 8, and 1 becomes 2.
		if ((bitsPerPixel & 0xff) > 8)
		{
			this.bitsPerPixel = 8;
		}
		else if ((bitsPerPixel & 0xff) < 2)
		{
			this.bitsPerPixel = 2;
		}
		else
		{
			this.bitsPerPixel = bitsPerPixel;
		}

		this.width = width;
		this.height = height;
	}

	private void initializeFromImage(RasterImageWrapper image, int left, int top, boolean isSorted, boolean isInterlaced,
			byte bitsPerPixel)
	{
		try
		{
			this.initialize(image.getImage().getPalette(), left, top, image.getImage().getWidth(), image.getImage().getHeight(),
					isSorted, isInterlaced, bitsPerPixel);

			this.setPalette(image.getImage().getPalette());
			this.setSource(image);
		}
		catch (RuntimeException wrapperEx)
		{
			// The wrapper created in the constructor is disposed on failure before the exception
			// propagates.
			image.dispose();
			throw wrapperEx;
		}
	}
}
