package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codecs.PngMetadata;
import com.aspose.python.barcode.internal.colorspace.ICCColorSpace;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.FileNotFoundException2;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.ExifParser;
import com.aspose.python.barcode.internal.exif.ExifTag;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.exif.ImageFrame;
import com.aspose.python.barcode.internal.exif.IfdEntries;
import com.aspose.python.barcode.internal.exif.MetafileImage;
import com.aspose.python.barcode.internal.imagefactory.BufferedImageFactory;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.io.FileStream;
import com.aspose.python.barcode.internal.locking.BitmapLockManager;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.ImageCodecAdapter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.pixels.NativePixelImage;
import com.aspose.python.barcode.internal.rendering.ImageUtils;
import com.aspose.python.barcode.internal.rendering.PixelFormatConverter;
import com.aspose.python.barcode.internal.rendering.RenderUtils;
import com.aspose.python.barcode.internal.scaling.ImageScaler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferByte;
import java.awt.image.FilteredImageSource;
import java.awt.image.IndexColorModel;
import java.awt.image.RGBImageFilter;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

/**
 * Raster image whose pixels live in the frames of the base holder. frames holds the Exif tags read
 * at load time. A resized copy of another RasterBitmap gets its own array of copy() results rather
 * than the source's tag objects.
 */
public final class RasterBitmap extends EncodedImage
{
	/**
	 * Starts empty for images built in memory rather than loaded.
	 */
	private ExifTag[] frames = new ExifTag[0];

	private static final Color2 defaultColor = Color2.getDefault().toColor2();

	protected int pixelFormat = 0;

	/**
	 * getPixel and setPixel refuse to run while any region is locked.
	 */
	private final BitmapLockManager regionLock = new BitmapLockManager(this);

	/**
	 * Creates a copy of the specified image with its own size.
	 * 
	 * @param original
	 *            represents a bitmap\Image object
	 */
	public RasterBitmap(EncodedImage original)
	{
		this(original, original.getSizeF());
	}

	/**
	 * Loads image from stream.
	 * 
	 * @param stream
	 *            A stream from which to load the Bitmap.
	 */
	public RasterBitmap(ByteStream stream)
	{
		// The stream is read from position 0 whatever its current position. Null is an
		// ArgumentException.
		this(rewind(stream), false, null);
	}

	/**
	 * Loads image from file.
	 * 
	 * @param filename
	 *            A string specifying the file name of the Bitmap file to load. The image format is determined by file
	 *            contents, not by file extension.
	 */
	public RasterBitmap(String filename)
	{
		this(requireFileName(filename), false, null);
	}

	/**
	 * Instantiate the object and stores a Bitmap/Image object with the specified attributes.
	 * 
	 * @param original
	 *            represents a bitmap\Image object.
	 * @param newSize
	 *            defines width and height.
	 */
	public RasterBitmap(EncodedImage original, IntSize newSize)
	{
		this(original, newSize.getWidth(), newSize.getHeight());
	}

	/**
	 * Creates a new image with the specified dimensions.
	 * 
	 * @param w
	 *            Width of new image.
	 * @param h
	 *            Height of new image.
	 */
	public RasterBitmap(int w, int h)
	{
		this(w, h, 2498570);
	}

	/**
	 * Loads image from stream.
	 * 
	 * @param stream
	 *            A stream from which to load the image.
	 * @param useEmbeddedColorManagement
	 *            Unused.
	 */
	public RasterBitmap(ByteStream stream, boolean useEmbeddedColorManagement)
	{
		this(rewind(stream), useEmbeddedColorManagement, null);
	}

	/**
	 * Loads image from file.
	 * 
	 * @param filename
	 *            A string specifying the file name of the Bitmap file to load. The image format is determined by file
	 *            contents, not by file extension.
	 * @param useIcm
	 *            Unused.
	 */
	public RasterBitmap(String filename, boolean useIcm)
	{
		this(requireFileName(filename), useIcm, null);
	}

	/**
	 * Loads from embedded resource.
	 * 
	 * @param type
	 *            represents a type.
	 * @param resource
	 *            Bitmap name.
	 */
	public RasterBitmap(RuntimeType type, String resource)
	{
		Class clazz = type.getJavaClass();

		if (resource == null)
		{
			// type is used before this check, so a null type fails first. The message shows the
			// resource as 'null'.
			throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + clazz.toString()
					+ "'");
		}
		InputStream resourceAsStream = clazz.getResourceAsStream(resource);
		if (resourceAsStream == null)
		{
			throw new ArgumentException("Resource '" + resource + "' could not be found in class '" + clazz.toString()
					+ "'");
		}

		try
		{
			loadImage(new MemoryCacheImageInputStream(resourceAsStream), null);
		}
		finally
		{
			try
			{
				resourceAsStream.close();
			}
			catch (IOException ignored)
			{
			}
		}
	}

	/**
	 * Instantiate the object and stores a Bitmap/Image object with the specified attributes.
	 * 
	 * @param original
	 *            represents a bitmap\Image object.
	 * @param width
	 *            Target width.
	 * @param height
	 *            Target height.
	 */
	public RasterBitmap(EncodedImage original, int width, int height)
	{
		super(resizeImage(original, width, height), ImageFormat.getMemoryBmp());

		if (original instanceof RasterBitmap)
		{
			RasterBitmap bmp = (RasterBitmap) original;
			frames = new ExifTag[bmp.frames.length];
			for (int i = 0; i < frames.length; i++)
			{
				frames[i] = bmp.frames[i].copy();
			}
		}
	}

	/**
	 * Creates a new image with the specified dimensions and resolution.
	 * 
	 * @param width
	 *            Width of new image.
	 * @param height
	 *            Height of new image.
	 * @param g
	 *            Graphics whose resolution is used.
	 */
	public RasterBitmap(int width, int height, Graphics2 g)
	{
		// Java requires this(...) first, so the buffer is allocated before g and the size are
		// checked here.
		this(width, height, 2498570);
		if (g == null || width <= 0 || height <= 0)
		{
			throw new ArgumentException();
		}

		// Overrides the resolution the new frame was created with.
		getFrame().setDpiX(g.getDpiX());
		getFrame().setDpiY(g.getDpiY());
	}

	/**
	 * Creates a new image with the specified dimensions and pixel format.
	 * 
	 * @param width
	 *            Width of new image.
	 * @param height
	 *            Height of new image.
	 * @param pixelFormat
	 *            PixelFormat
	 */
	public RasterBitmap(int width, int height, int pixelFormat)
	{
		this(width, height, pixelFormat, false);
	}

	/**
	 * Wraps one frame without setting pixelFormat, so it stays 0 and getNativeFormat falls back to
	 * the color model.
	 */
	RasterBitmap(ImageFrame frame)
	{
		super.setState(frame, false);
	}

	/**
	 * Wraps the specified image with the given raw format.
	 * 
	 * @param image
	 *            the image to wrap
	 * @param format
	 *            the raw format of the image
	 */
	public RasterBitmap(Image image, ImageFormat format)
	{
        super(image, format);
    }

	RasterBitmap(int width, int height, boolean useHighGdi)
	{
		this(width, height, 2498570, useHighGdi);
	}

	RasterBitmap(int width, int height, int pixelFormat, ImageFormat fmt)
	{
		this(width, height, pixelFormat, false, fmt);
	}

	private RasterBitmap(int width, int height, int pixelFormat, boolean useHighGdi, ImageFormat fmt)
	{
		super(createBufferedImage(width, height, pixelFormat, useHighGdi), fmt);
		this.pixelFormat = pixelFormat;
	}

	private RasterBitmap(int width, int height, int pixelFormat, boolean useHighGdi)
	{
		this(width, height, pixelFormat, useHighGdi, ImageFormat.getMemoryBmp());
	}

	RasterBitmap(ByteStream stream, boolean useEmbeddedColorManagement, ImageFormat fmt)
	{
		loadImage(new MemoryCacheImageInputStream(JavaImageHelper.streamToStreamAndDispose(stream)), fmt);
	}

	RasterBitmap(String filename, boolean useEmbeddedColorManagement, ImageFormat fmt)
	{
		FileStream fis = null;
		try
		{
			// open existing file, read access
			fis = new FileStream(filename, 3, 1);
		}
		catch (FileNotFoundException2 e)
		{
            // A missing file surfaces as ArgumentException, not a file error.
            throw new ArgumentException("Parameter value is not valid <" + filename + ">");
        }
		try
		{
			loadImage(new MemoryCacheImageInputStream(JavaImageHelper.streamToStreamAndDispose(fis)), fmt);
		}
		finally
		{
			if (fis != null)
			{
				fis.close();
			}
		}
	}

	/**
	 * Adds the frames of the image in the stream, read in the given format, after this bitmap's
	 * frames (the images of an icon directory).
	 */
	public void addImage(ByteStream stream, ImageFormat format)
	{
		RasterBitmap added = new RasterBitmap(stream, false, format);
		for (ImageFrame frame : added.getHolder())
		{
			getHolder().add(frame);
		}
	}

	@Override
	public ExifTag[] getFrames()
	{
		return frames;
	}

	public ExifTag[] getExifTags()
	{
		return getFrames();
	}
	private static String requireFileName(String filename)
	{
		if (filename == null)
			throw new ArgumentNullException("Value of 'filename' cannot be null");
		return filename;
	}
	private static ByteStream rewind(ByteStream stream)
	{
		if (stream == null)
			throw new ArgumentException("Value of null is not valid for 'stream'");

		stream.setPosition(0L);
		return stream;
	}

	private static BufferedImage createBufferedImage(int width, int height, int pixelFormat, boolean useHighGdi)
	{

		// The product is computed in long, so 50000 x 50000 = 2,500,000,000 is rejected instead of
		// wrapping to a negative int.
		if ((long) width * height >= (long) Integer.MAX_VALUE)
			throw new ArgumentException("Parameter is not valid.");
		return BufferedImageFactory.create(width, height, pixelFormat, useHighGdi);
	}

	/**
	 * Exif tags are read first, then the stream is seeked back so the codec starts at the same
	 * byte. With no format, a stream no codec recognises falls back to tryLoadRaw. With an
	 * explicit format, a missing codec is an ArgumentNullException. Any exception after the reader
	 * exists disposes this image in the finally block.
	 */
	private void loadImage(MemoryCacheImageInputStream stream, ImageFormat fmt)
	{
		boolean ok = false;
		try
		{
			long streamPosition = stream.getStreamPosition();
			frames = ExifParser.readExifTags(stream);
			// ExifParser consumes bytes, so skipping this seek would hand the codec a stream
			// positioned past the header.
			stream.seek(streamPosition);
		}
		catch (IOException ex)
		{
            // Wrapped unchecked because the constructors declare no IOException.
            throw new RuntimeException(ex);
        }
		ImageCodecAdapter reader;
		if (fmt == null)
		{
			reader = ImageCodecAdapter.createReaderFromStream(stream);
		}
		else
		{
			reader = ImageCodecAdapter.createReader(fmt);
		}
		if (reader == null && fmt == null)
		{
			// try parse other formats
			boolean wmfParsed = tryLoadRaw(stream);
			if (wmfParsed)
			{
				// This return comes before the try block, so neither reader cleanup nor
				// dispose-on-failure runs for metafile loads.
				return;
			}
			throw new ArgumentException("Error loading file: Unsupported file format", "input");
		}
		if (reader == null)
		{
			throw new ArgumentNullException("ImageCodec was not found for format: " + fmt.toString());
		}
		try
		{
			reader.setInput(stream);

			// An auto-detected icon walks every frame and keeps only the last one. Its pixel
			// format comes from that last frame.
			if (reader.getCodecInfo().equals(ImageFormat.getIcon()) && fmt == null)
			{
				// Icon without an explicit format: keep only the last frame.
				ImageFrame frame = reader.readFrame();
				ImageFrame lastFrame = frame;
				while (frame != null)
				{
					lastFrame = frame;
					frame = reader.readNextFrame();
				}

				readPixelFormat(lastFrame);
				super.setState(lastFrame, false);
			}
			else
			{
				ImageFrame frame = reader.readFrame();

				// The first frame replaces the state (false) and later frames are appended (true).
				// Only the first frame sets pixelFormat.
				readPixelFormat(frame);
				super.setState(frame, false);

				frame = reader.readNextFrame();
				while (frame != null)
				{
					super.setState(frame, true);
					frame = reader.readNextFrame();
				}
			}

			imageFlags = (imageFlags | 0x12000);

			ok = true;
		}
		catch (IOException2 ex)
		{
			throw ex;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
			// ok is still false only if an exception escaped, so a half-loaded image is released
			// instead of left in place.
			if (!ok)
			{
				dispose();
			}
		}
	}

	/**
	 * Treats the stream as a metafile and renders it into a new bitmap of the metafile's size at
	 * the default resolution. Any exception yields false, so the caller reports an unsupported
	 * format.
	 */
	private boolean tryLoadRaw(MemoryCacheImageInputStream stream)
	{
		try
		{
			MetafileImage mf = new MetafileImage(
					ByteStream.fromInputStream(JavaImageHelper.imageInputStreamToInputStream(stream)));

			int w = mf.getWidth2();
			int h = mf.getHeight2();

			BufferedImage bmp = BufferedImageFactory.create(w, h, 2498570);
			setState(new ImageFrame(bmp, null, ImageFormat.getMemoryBmp(), RenderUtils.getDefaultDpiX(),
					RenderUtils.getDefaultDpiY(), FrameDimension.getPage()), false);

			// The blank frame must already be installed, because fromImage is given this bitmap
			// and draws into its current frame.
			Graphics2 g = Graphics2.fromImage(this);
			g.drawImage(mf, 0, 0, w, h);
			return true;
		}
		catch (Exception ex)
		{
			return false;
		}
	}

	/**
	 * An absent property leaves pixelFormat unchanged.
	 */
	private void readPixelFormat(ImageFrame frame)
	{
		if (frame != null && frame.getProperty("pixelFormat") != null)
		{
			pixelFormat = (Integer) frame.getProperty("pixelFormat");
		}
	}

	private boolean containsPoint(int x, int y)
	{
		return inBounds(x, y, this.getWidth2(), this.getHeight2());
	}

	/**
	 * Ranges are half-open, e.g. width 10 accepts x from 0 to 9.
	 */
	private boolean inBounds(int x, int y, int width, int height)
	{
		if (x < 0 || x >= width)
		{
			return false;
		}

		if (y < 0 || y >= height)
		{
			return false;
		}

		return true;
	}

	/**
	 * GIF, TIFF, JPEG and PNG writers get the raw stream; other writers get the buffered output. A
	 * multi-frame TIFF or GIF starts a sequence with only the current frame. A single TIFF writes
	 * the current frame; everything else writes the whole holder.
	 */
	@Override
	protected void writeImage(ImageOutputStream bufferedOutputStream, ByteStream stream, ImageCodecAdapter writer,
			IfdEntries params)
	{
		ImageFrame frame = getFrame();
		frame.getImage().flush();
		writeParams(params, frame);

		if (writer.getCodecInfo().equals(ImageFormat.getGif())
				|| writer.getCodecInfo().equals(ImageFormat.getTiff())
				|| writer.getCodecInfo().equals(ImageFormat.getJpeg())
				|| writer.getCodecInfo().equals(ImageFormat.getPng()))
		{
			writer.setInput(stream);
		}
		else
		{
			writer.setInput(bufferedOutputStream);
		}

		if (writer.getCodecInfo().equals(ImageFormat.getTiff()))
		{
			if (multiFrame)
			{
				writer.beginWriteSequence();
				writer.appendFrame(frame);
			}
			else
			{
				writer.writeFrame(frame);
			}
		}
		else
		{
			if (writer.getCodecInfo().equals(ImageFormat.getGif()))
			{
				if (multiFrame)
				{
					writer.beginWriteSequence();
					writer.appendFrame(frame);
				}
				else
				{
					writer.writeFrames(getHolder());
				}
			}
			else
			{
				writer.writeFrames(getHolder());
			}
		}
	}

	/**
	 * Resize an Image object to different width/height
	 * 
	 * @return resized Image.
	 */
	private static Image resizeImage(EncodedImage originalImage, int width, int height)
	{
		if ((long) width * height >= (long) Integer.MAX_VALUE)
			throw new ArgumentException("Parameter is not valid.");
		if (originalImage == null)
		{
			throw new ArgumentNullException("original");
		}
		boolean isDifferent = originalImage.getWidth2() != width || originalImage.getHeight2() != height;

		if (isDifferent)
		{
			BufferedImage image = BufferedImageFactory.create(width, height, 2498570);
			new ImageScaler().scale(
					(BufferedImage) originalImage.getFrame().getImage(), image);
			return image;
		}
		BufferedImage image = BufferedImageFactory.create(width, height, 2498570);
		Graphics2D bGr = image.createGraphics();
		bGr.drawImage(originalImage.getFrame().getImage(), 0, 0, null);
		bGr.dispose();

		return image;
	}

	/**
	 * Returns the color of a specified pixel out of buffered image.
	 * 
	 * @param x
	 *            the specified x-coordinate
	 * @param y
	 *            the specified y-coordinate
	 * @return Color that represents the specified point
	 */
	protected Color2 readPixel(int x, int y)
	{
		return Color2.fromArgb(getBufferedImage().getRGB(x, y));
	}

	/**
	 * Gets the color of a specified pixel in this Image.
	 * 
	 * @param x
	 *            The x-coordinate of the pixel to retrieve.
	 * @param y
	 *            The y-coordinate of the pixel to retrieve.
	 * @return A Color2 structure that represents the color of the specified pixel.
	 * @exception ArgumentOutOfRangeException
	 *                If x/y is negative or not less than width/height.
	 * @exception ArgumentException
	 *                If the pixel format is 16bpp grayscale.
	 * @exception InvalidOperationException
	 *                If the bitmap region is locked.
	 */
	public Color2 getPixel(int x, int y)
	{
		if (!containsPoint(x, y))
		{
			throw new ArgumentOutOfRangeException("x/y (" + x + ", " + y
					+ ") must be non-negative and less than width/height(" + this.getWidth2() + ","
					+ this.getHeight2() + ")");
		}
		// Format16bppGrayScale
		if (getPixelFormat() == 1052676)
		{
			throw new ArgumentException("Parameter is not valid");
		}

		if (isRegionLocked())
		{
			throw new InvalidOperationException("Bitmap region is already locked");
		}

        int format = getPixelFormat();

        // The raw short is masked with 0xffff to stop sign extension, e.g. short -1 becomes 65535,
        // not -1.
        if (format == 397319) // Format16bppArgb1555
        {
            short value = ((short[]) getBufferedImage().getRaster()
                    .getDataElements(x, y, null))[0];
            return Color2.fromArgb(PixelFormatConverter.rgb5551ToArgb(value & 0xffff));
        }
        else if (format == 135173) // Format16bppRgb555
        {
            short value = ((short[]) getBufferedImage().getRaster()
                    .getDataElements(x, y, null))[0];
            return Color2.fromArgb(PixelFormatConverter.rgb555ToArgb(value & 0xffff));
        }
        else if (format == 135174) // Format16bppRgb565
        {
            short value = ((short[]) getBufferedImage().getRaster()
                    .getDataElements(x, y, null))[0];
            return Color2.fromArgb(PixelFormatConverter.rgb565ToArgb(value & 0xffff));
        }
        else if (format == 925707) // Format32bppPArgb: undo alpha premultiplication
        {
            // lockPixel locks a 1x1 region and unlocks it before returning. Bytes are read as B,
            // G, R, A at indices 0 to 3.
            byte[] pixBits = ((byte[]) lockPixel(x, y, format).getBuffer().getValue().getOwner());
            int alpha = pixBits[3] & 0xff;
            int r = pixBits[2] & 0xff;
            int g = pixBits[1] & 0xff;
            int b = pixBits[0] & 0xff;

            // Undoes premultiplication, e.g. alpha 128 and r 64 give div of about 1.992 and r of
            // about 127.
            float div = 255.0f / alpha;

            return Color2.fromArgb(alpha << 24 | (int) (div * r) << 16 | (int) (div * g) << 8
                    | (int) (div * b));
        }
        else if (format == 139273) // Format32bppRgb
        {
            Color2 color = readPixel(x, y);
            // ORing with the sign-extended mask forces alpha to 255, e.g. 0x00336699 becomes
            // 0xFF336699.
            return Color2.fromArgb((int) (0xffffffffff000000L | color.getRgb()));
        }
        else if (format == 198659) // Format8bppIndexed
        {
            // 8bpp indexed keeps the palette's alpha, whereas 4bpp below is forced opaque.
            return readPixel(x, y);
        }
        else if (format == 197634) // Format4bppIndexed
        {
            Color2 color = readPixel(x, y);
            return Color2.fromArgb((int) (0xffffffffff000000L | color.getRgb()));
        }
        else
        {
            return readPixel(x, y);
        }
    }

    /**
     * Sets the color of a single pixel out of buffered image.
     *
     * @param x
     *            the specified x-coordinate
     * @param y
     *            the specified y-coordinate
     * @param color
     *            Color that represents the specified point
     */
    public void setPixel(int x, int y, Color2 color)
    {
        // The read-only check comes before bounds, so indexed formats fail with
        // InvalidOperationException even for out-of-range coordinates.
        if (EncodedImage.isReadOnly(this.getPixelFormat()))
        {
            throw new InvalidOperationException("SetPixel is not supported for images with indexed pixel formats.");
        }

        if (!this.containsPoint(x, y))
        {
            throw new ArgumentOutOfRangeException("x/y must be non-negative and less than width/height");
        }

        if (this.isRegionLocked())
        {
            throw new InvalidOperationException("Bitmap region is already locked");
        }

        int pixelFormat = getPixelFormat();

        BufferedImage image = getBufferedImage();
        int rgb = color.toArgb();

        // This branch is selected by image type before any pixelFormat test. The int is stored as
        // is, and TYPE_INT_RGB's color model reads only its low 24 bits.
        if (image.getType() == BufferedImage.TYPE_INT_RGB)
        {
            image.getRaster().setDataElements(x, y, new int[] { rgb });
        }
        else if (pixelFormat == 397319) // Format16bppArgb1555
        {
            image.getRaster().setDataElements(x, y,
                    new short[] { (short) PixelFormatConverter.argbToRgb5551(rgb) });
        }
        else if (pixelFormat == 135173) // Format16bppRgb555
        {
            image.getRaster().setDataElements(x, y,
                    new short[] { (short) PixelFormatConverter.argbToRgb555(rgb) });
        }
        else if (pixelFormat == 135174) // Format16bppRgb565
        {
            image.getRaster().setDataElements(x, y,
                    new short[] { (short) PixelFormatConverter.argbToRgb565(rgb) });
        }
        else
        {
            // setRGB converts the ARGB value through the image's own color model.
            image.setRGB(x, y, rgb);
        }
    }

	@Override
	public Object deepClone()
	{
		// Full bounds send transform down the multi-frame path, so every frame is copied.
		return cropRegion(new IntRect(0, 0, getWidth2(), getHeight2()));
	}

	public RasterBitmap cropRegion(IntRect rect)
	{
		return cropRegionWithFormat(rect, getPixelFormat());
	}

	/**
	 * Crops the region and converts it to the given pixel format.
	 * 
	 * @param rect
	 *            IntRect
	 * @param pixelFormat
	 *            PixelFormat
	 * @return RasterBitmap
	 */
	public RasterBitmap cropRegionWithFormat(IntRect rect, int pixelFormat)
	{
		return transform(new RectF(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), pixelFormat);
	}

	/**
	 * Crops specific pixel region and transforms it using provided pixel format.
	 * 
	 * @param bounds
	 *            RectF
	 * @param pixelFormat
	 *            PixelFormat
	 * @return RasterBitmap
	 */
	public RasterBitmap transform(RectF bounds, int pixelFormat)
	{
		// Exact float comparison. Any offset or size difference takes the single-frame path, so
		// only the current frame survives.
		boolean fullFrameTransform = bounds.getX() == 0.0f
				&& bounds.getY() == 0.0f
				&& bounds.getWidth() == getWidth2()
				&& bounds.getHeight() == getHeight2();

		return fullFrameTransform
				? transformFrames(bounds, pixelFormat)
				: transformSingle(bounds, pixelFormat);
	}

	/**
	 * The first transformed frame creates the result and later ones are appended. The result is
	 * null if the holder has no frames. The raw header is carried over only when the pixel format
	 * is unchanged.
	 */
	private RasterBitmap transformFrames(RectF bounds, int pixelFormat)
	{
		RasterBitmap bitmap = null;
		for (ImageFrame frame : getHolder())
		{
			ImageFrame tframe;
			Image img = frame.getImage();
			// Native pixel frames are converted whole. This path is reached only for full-frame
			// bounds.
			if (img instanceof NativePixelImage)
			{
				NativePixelImage ndpix = (NativePixelImage) img;
				tframe = frame.copy(false);
				tframe.setImage(ndpix.convertTo(pixelFormat));
			}
			else
			{
				// Each frame is copied whole at its own size, which may differ from the current one's.
				tframe = transformFrame(new RectF(0, 0, img.getWidth(null), img.getHeight(null)), pixelFormat, frame);
			}

			if (bitmap == null)
			{
				bitmap = new RasterBitmap(tframe);
			}
			else
			{
				bitmap.setState(tframe, true);
			}
		}

		boolean rawheaderTransform = getPixelFormat() == pixelFormat;
		if (bitmap != null && rawheaderTransform)
		{
			bitmap.getHolder().setRawHeader(getHolder().getRawHeader());
		}
		return bitmap;
	}

	private RasterBitmap transformSingle(RectF bounds, int pixelFormat)
	{
		ImageFrame frame = transformFrame(bounds, pixelFormat, getFrame());
		return new RasterBitmap(frame);
	}

	private ImageFrame transformFrame(RectF bounds, int pixelFormat, ImageFrame original)
	{
		boolean rawheaderTransform = getPixelFormat() == pixelFormat;
		// With the same format the pixels are copied directly. Otherwise ImageUtils converts a
		// region truncated to ints.
		if (rawheaderTransform)
		{
			return cloneFrameRegion(bounds, original);
		}
		return ImageUtils.copyRegionWithDpi(
				new RasterBitmap(original),
				pixelFormat,
				IntRect.fromFloatTruncate(bounds)).getFrame();
	}

	private ImageFrame cloneFrameRegion(RectF bounds, ImageFrame original)
	{
		// Casts truncate the bounds, e.g. x of 1.7 becomes 1.
		BufferedImage bufferedImage = JavaImageHelper.cloneImage((BufferedImage) original.getImage(),
				(int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());
		ImageFrame sub = original.copy(false);
		sub.setImage(bufferedImage);
		return sub;
	}

	/**
	 * Locks a rectangle of the bitmap and returns its pixel data.
	 * 
	 * @param r
	 *            IntRect
	 * @param flags
	 *            ImageLockMode
	 * @param format
	 *            PixelFormat
	 * @return BitmapData
	 */
	public synchronized BitmapData lockRegion(IntRect r, int flags, int format)
	{
		// Lock and unlock are serialised on this instance.
		return lockRegion(r, flags, format, false);
	}

	/**
	 * Locks a rectangle of the bitmap and returns its pixel data.
	 * 
	 * @param r
	 *            IntRect
	 * @param flags
	 *            ImageLockMode
	 * @param format
	 *            PixelFormat
	 * @param throwException
	 *            boolean
	 * @return BitmapData
	 */

	public synchronized BitmapData lockRegion(IntRect r, int flags, int format,
			boolean throwException)
	{
		return regionLock.lock(r, flags, format, throwException);
	}

	private BitmapData lockPixel(int x, int y, int pixelFormat)
	{
		IntRect r = new IntRect(x, y, 1, 1);
		// lock mode 1: read only
		BitmapData data = lockRegion(r, 1, pixelFormat);
		unlockRegion(data);
		return data;
	}

	protected synchronized BitmapData lockRegionUnsupported(IntRect r, int flags, int format,
			BitmapData bdata)
	{
		throw new NotImplementedException();
	}

	private boolean isRegionLocked()
	{
		return regionLock.isLocked();
	}

	/**
	 * Unlocks the region after it has been locked.
	 * 
	 * @param bdata
	 *            BitmapData
	 */
	public synchronized void unlockRegion(BitmapData bdata)
	{
		regionLock.unlock(bdata);
	}

	/**
	 * Samples the bottom-left pixel. If that pixel is fully opaque, its colour becomes transparent
	 * everywhere. An empty image uses defaultColor instead.
	 */
	public void computeFlags()
	{
		Color2 color = defaultColor;
		if (getWidth2() > 0 && getHeight2() > 0)
		{
			color = getPixel(0, getHeight2() - 1);
		}
		if ((color.getAlpha() & 0xFF) < 255)
		{
			return;
		}
		makeTransparent(color);
	}

	public void makeTransparent(Color2 transparentColor)
	{
		if (ImageFormat.getIcon().getGuid().equals(this.getRawFormat().getGuid()))
		{
			throw new InvalidOperationException("The image format of the Bitmap is an icon format");
		}

		final Color opaqueColor = transparentColor.toAwtColor();

		final class TransparentColorImageFilter extends RGBImageFilter
		{
			/**
			 * Alpha is forced on both sides so only RGB is compared, e.g. 0x80112233 matches
			 * 0xFF112233. A match keeps its RGB with alpha 0.
			 */
			private final int opaqueRgb = opaqueColor.getRGB() | 0xFF000000;

			@Override
			public final int filterRGB(int x, int y, int rgb)
			{
				// compare ignoring alpha
				if ((rgb | 0xFF000000) == opaqueRgb)
				{
					return 0x00000000 | (rgb & 0x00FFFFFF);
				}
				return rgb;
			}
		}

		BufferedImage bi = toBufferedImage(this);
		int iw = bi.getWidth();
		int ih = bi.getHeight();

		BufferedImage result;

		// The fast path reads the byte buffer directly. TYPE_4BYTE_ABGR stores A, B, G, R per
		// pixel, which is the order read below.
		if (getPixelFormat() == 2498570 && bi.getType() == BufferedImage.TYPE_4BYTE_ABGR)
		{
			result = replaceColor(bi, iw, ih, opaqueColor);
		}
		else
		{
			RGBImageFilter filter = new TransparentColorImageFilter();
			FilteredImageSource filteredImageSource = new FilteredImageSource(bi.getSource(), filter);
			Image img = Toolkit.getDefaultToolkit().createImage(filteredImageSource);

			result = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics2D = result.createGraphics();
			graphics2D.drawImage(img, 0, 0, null);
			graphics2D.dispose();
		}

		setState(fromBufferedImage(result).getFrame(), false);
		// Both paths produce TYPE_INT_ARGB, so pixelFormat is reset to the same default the
		// size-only constructor uses.
		pixelFormat = 2498570;
	}

	private BufferedImage replaceColor(BufferedImage src, int w, int h, Color transparentColor)
	{
		byte[] rgba = ((DataBufferByte) src.getRaster().getDataBuffer()).getData();
		// One int per pixel and four bytes consumed per pixel. A match becomes all zeros, unlike
		// the filter path, which keeps RGB.
		int[] rgb = new int[w * h];
		for (int i = 0, p = 0; p < rgb.length; p++)
		{
			int a = rgba[i++] & 0xFF;
			int b = rgba[i++] & 0xFF;
			int g = rgba[i++] & 0xFF;
			int r = rgba[i++] & 0xFF;

			if (b == transparentColor.getBlue() && g == transparentColor.getGreen()
					&& r == transparentColor.getRed())
			{
				a = b = g = r = 0;
			}
			rgb[p] = (a << 24) | (r << 16) | (g << 8) | b;
		}
		BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		result.setRGB(0, 0, w, h, rgb, 0, w);
		return result;
	}

	@Override
	protected Image[] processFrames(Image[] frames)
	{
		// Each frame gets a new raster from copyData with the same color model. A
		// non-BufferedImage frame throws ArgumentNullException naming "src".
		if (frames == null)
		{
			return null;
		}
		Image[] goals = new Image[frames.length];
		for (int i = 0; i < goals.length; i++)
		{
			Image frame = frames[i];
			BufferedImage image = (frame instanceof BufferedImage ? (BufferedImage) frame : null);
			if (image == null)
			{
				throw new ArgumentNullException("src", StringHelper.format(
						"Unsupported image type '{0}'", new Object[] { frame.toString() }));
			}
			goals[i] = new BufferedImage(image.getColorModel(), image.copyData(null),
					image.isAlphaPremultiplied(), null);
		}
		return goals;
	}

	/**
	 * Checks run in a fixed priority. Indexed palettes come first, then an ICC color space. A
	 * stored pixelFormat wins if it is wider than 32 bits or one of two listed formats. Otherwise
	 * the format is derived from the image type, with component counts as the last resort.
	 */
	@Override
	protected int getNativeFormat()
	{
		ColorModel colorModel = ((BufferedImage) getFrame().getImage()).getColorModel();
		int bpp = colorModel.getPixelSize();
		if (colorModel instanceof IndexColorModel)
		{
			// A GIF palette under 8 bits only promotes bpp, e.g. 4 to 8. It does not return an
			// indexed format; the value feeds toNativePixelFormat below.
			if (getRawFormat().equals(ImageFormat.getGif()) && (bpp < 8))
			{
				bpp = 8;
			}
			else
			{
				if (getRawFormat().equals(ImageFormat.getPng()))
				{
					ImageFrame frame = getFrame();
					if (frame.getMetadata() instanceof PngMetadata)
					{
						int bppIndexed = ((PngMetadata) frame.getMetadata())
								.getHeader()
								.getBitDepth();
						if (bppIndexed == 1)
						{
							return 196865; // Format1bppIndexed
						}
						else if (bppIndexed == 4)
						{
							return 197634; // Format4bppIndexed
						}
						else if (bppIndexed == 8)
						{
							return 198659; // Format8bppIndexed
						}
					}
				}
				else if (bpp == 8)
				{
					return 198659; // Format8bppIndexed
				}
			}
		}

		if (colorModel.getColorSpace() instanceof ICCColorSpace)
		{
			return 8207; // Format32bppCMYK
		}
		int nativePixelFormat = EncodedImage.fromNativePixelFormat(getBufferedImage().getType(), bpp);

		if (EncodedImage.getBitsPerPixel(pixelFormat) > 32)
		{
			return pixelFormat;
		}

		if (pixelFormat == 397319) // Format16bppArgb1555
		{
			return pixelFormat;
		}
		if (pixelFormat == 139273) // Format32bppRgb
		{
			return pixelFormat;
		}
		// 0 means the image type was not recognised, so the format is inferred from the color
		// model.
		if (nativePixelFormat == 0)
		{
			if (getRawFormat().equals(ImageFormat.getPng()))
			{
				return 2498570;
			}
			int[] componentSize = colorModel.getComponentSize();
			if (colorModel.getNumComponents() == 3)
			{
				return componentSize[0] == 16
					? 1060876
					: 137224;
			}
			else if (colorModel.getNumComponents() == 4)
			{
				if (componentSize[0] == 16)
				{
					return colorModel.isAlphaPremultiplied()
						? 1851406
						: 3424269;
				}
				return colorModel.isAlphaPremultiplied()
					? 925707
					: 2498570;
			}
		}
		return nativePixelFormat;
	}

	/**
	 * Assumes the current frame holds a BufferedImage.
	 */
	public BufferedImage getBufferedImage()
	{
		return (BufferedImage) getFrame().getImage();
	}

	public static RasterBitmap fromBufferedImage(BufferedImage img)
	{
		return fromBufferedImage(img, ImageFormat.getMemoryBmp());
	}

	public static RasterBitmap fromBufferedImage(BufferedImage image, ImageFormat format)
	{
		// Null in gives null out, with no exception.
		if (image == null)
		{
			return null;
		}
		return new RasterBitmap(image, format);
	}

	public static BufferedImage toBufferedImage(RasterBitmap img)
	{
		return (img == null) ? null : img.getBufferedImage();
	}
}
