package com.aspose.python.pdf.internal.webp;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.RawImageSource;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpWriter;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.webpdecoding.FrameSequence;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Callback;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.EditablePagedDocument;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.graphics.PartialPixelRawLoader;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.tiff2.WebPOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

import java.io.InputStream;
import java.util.Iterator;

/**
 * A multi-frame WebP image. Frames are kept in insertion order. The first frame is the default
 * page and backs the image's own pixel loader, so every public constructor must leave at least one
 * frame.
 */
public final class WebPImage extends MultiPageImage implements EditablePagedDocument
{
	private final ObjectList<WebPFrame> frames = new ObjectList<WebPFrame>();

	private final WebPOptions settings;

	private WebPFrame defaultPage;

	/** 
	 Initializes a new instance of the WebPImage class from a stream.
	 
	 @param stream A stream containing image data.
	*/
	public WebPImage(InputStream stream)
	{
		this(ByteStream.fromJava(stream));
	}

	WebPImage(ByteStream stream)
	{
		this(stream, null);
	}

	/** 
	 Initializes a new instance of the WebPImage class from a stream.
	 
	 @param stream A stream containing image data.
	 @param loadOptions Load options.
	*/
	public WebPImage(InputStream stream, ImageLoadOptions loadOptions)
	{
		this(ByteStream.fromJava(stream), loadOptions);
	}

	WebPImage(ByteStream stream, ImageLoadOptions loadOptions)
	{
		// Settings must exist before loading, because loadFrames copies the decoded header values
		// into them. The default page is chosen only after all frames are in.
		this(new WebPOptions(), loadOptions);
		loadFrames(stream, loadOptions);
		initDefaultPage();
	}

	/** 
	 Initializes a new instance of the WebPImage class from a file.
	 
	 @param filepath The image file path.
	*/
	public WebPImage(String filepath)
	{
		this(filepath, null);
	}

	/** 
	 Initializes a new instance of the WebPImage class from a file.
	 
	 @param filepath The image file path.
	 @param loadOptions Load options.
	*/
	public WebPImage(String filepath, ImageLoadOptions loadOptions)
	{
		this(new WebPOptions(), loadOptions);

		// The file is closed even when decoding throws. Each frame runs cacheData while loading,
		// and the default page is set only after the file is closed.
		FileStream fileStream = new FileStream(filepath, 3);
		try
		{
			loadFrames(fileStream, loadOptions);
		} finally {fileStream.close();}

		initDefaultPage();
	}

	/** 
	 Initializes a new instance of the WebPImage class.
	 
	 @param source The source image.
	*/
	public WebPImage(RasterImage source)
	{
		this(source, null);
	}

	public WebPImage(RasterImage source, ImageLoadOptions loadOptions)
	{
		this(new WebPOptions(), loadOptions);

		// A WebP source is copied page by page, and pages that are not CachedImage are skipped.
		// Any other raster becomes one frame.
		WebPImage webpSource = TypeChecks.as(source, WebPImage.class);
		if (webpSource != null)
		{
			Image2[] pages = webpSource.getPages();
			for (Image2 page : pages)
			{
				CachedImage cached = TypeChecks.as(page, CachedImage.class);
				if (cached != null)
				{
					addFrame(new WebPFrame(cached));
				}
			}
		}
		else
		{
			addFrame(new WebPFrame(source));
		}

		initDefaultPage();
	}

	/** 
	 Initializes a new instance of the WebPImage class with the specified width, height and settings.
	 
	 @param width The width of the image.
	 @param height The height of the image.
	 @param settings The settings of the image.
	*/
	public WebPImage(int width, int height, WebPOptions settings)
	{
		this(width, height, settings, null);
	}

	/** 
	 Initializes a new instance of the WebPImage class with the specified width, height and settings.
	 
	 @param width The width of the image.
	 @param height The height of the image.
	 @param settings The settings of the image.
	 @param loadOptions Load options.
	*/
	public WebPImage(int width, int height, WebPOptions settings, ImageLoadOptions loadOptions)
	{
		this(settings, loadOptions);
		addFrame(new WebPFrame(width, height));
		initDefaultPage();
	}

	WebPImage(ByteStream dataStream, ImageLoadOptions loadOptions, MemoryScope bufferSettings)
	{
		this(new WebPOptions(), loadOptions);

		// Buffer settings are applied before decoding, so frames loaded next already see them
		// through their container.
		setBufferSettings(bufferSettings, true);

		loadFrames(dataStream, loadOptions);
		initDefaultPage();
	}

	private WebPImage(int width, int height, int bitsPerPixel, PartialPixelRawLoader pixelLoader)
	{
		this(width, height, new WebPOptions());
	}

	private WebPImage(WebPOptions settings, ImageLoadOptions loadOptions)
	{
		// A null settings argument gets defaults, so settings is never null afterwards.
		this.settings = settings != null ? settings : new WebPOptions();
		if (loadOptions != null)
		{
			setTag(loadOptions);
		}
	}

	public static WebPImage open(ByteStream stream, ImageLoadOptions options, MemoryScope bufferSettings)
	{
		return new WebPImage(stream, options, bufferSettings);
	}

	public final WebPOptions getSettings()
	{
		return settings;
	}

	@Override
	public Image2[] getPages()
	{
		// Returns a new array, so changing it does not change the frame list.
		return frames.toArray(new WebPFrame[0]);
	}

	@Override
	public int getPageCount()
	{
		return frames.size();
	}

	/** 
	 Helper property, that allows operating image as normal, non-paged one
	 
	*/
	@Override
	@Deprecated
	public Image2 getDefaultPage()
	{
		return defaultPage;
	}

	/** 
	 Gets the file format of the image.
	 
	*/
	@Override
	public long getFileFormat()
	{
		return 2048L;
	}

	/** 
	 Gets a value that indicates whether the image has alpha channel.
	 
	*/
	@Override
	public boolean hasAlpha()
	{
		return super.hasAlpha();
	}

	/** 
	 Optional callback for handling page exporting event.
	 
	*/
	@Override
	public Callback getPageExportingAction()
	{
		//WebPImage doesn't notify about page operations and always will saved into single file.
		return null;
	}

	@Override
	public void setPageExportingAction(Callback value)
	{
		// Always throws, because all frames are saved into one file.
		throw new NotSupportedException("WebPImage does not support batch export mode.");
	}

	@Override
	public final void addPage(RasterImage page)
	{
		if (page == null)
		{
			throw new ArgumentNullException("page");
		}

		addFrame(new WebPFrame(page));
	}

	public final void addFrame(FramePlacement block)
	{
		verifyNotDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		// Only WebPFrame instances are stored, and any other FramePlacement is ignored without
		// error. Setting the container also makes the frame use this image's buffer settings.
		WebPFrame frame = TypeChecks.as(block, WebPFrame.class);
		if (frame != null)
		{
			frames.addItem(frame);
			frame.setContainer(this);
		}
	}

	public final void clearFrames()
	{
		verifyNotDisposed();
		frames.clear();
	}

	public final void insertFrame(int index, FramePlacement block)
	{
		verifyNotDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		WebPFrame frame = TypeChecks.as(block, WebPFrame.class);
		// A frame owned by another image is rejected. A frame with no container, or one already in
		// this image, is accepted.
		if (frame != null && frame.getContainer() != null && frame.getContainer() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block belongs to other image and cannot be inserted into this GIF image.");
		}

		frames.insertItem(index, frame);

		if (frame != null)
		{
			frame.setContainer(this);
		}
	}

	public final void removeFrame(FramePlacement block)
	{
		verifyNotDisposed();
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}

		WebPFrame frame = TypeChecks.as(block, WebPFrame.class);
		// Only frames whose container is this image may be removed. The container is cleared
		// afterwards, so the frame can be added to another image.
		if (frame != null && frame.getContainer() != this)
		{
			throw new ArgumentOutOfRangeException("block", "The block does not belong to the current GIF image.");
		}

		frames.removeItem(frame);

		if (frame != null)
		{
			frame.setContainer(null);
		}
	}

	public static WebPImage create(int width, int height, int bitsPerPixel, PartialPixelRawLoader pixelLoader)
	{
		return new WebPImage(width, height, bitsPerPixel, pixelLoader);
	}

	@Override
	protected boolean doUseRecursion(int properties)
	{
		return true;
	}

	@Override
	protected void saveData(ByteStream stream)
	{
		// The header is built from the stored settings and the current size. Animation fields are
		// set only when there is more than one frame.
		WebpDecoderState decoderState = new WebpDecoderState();
		decoderState.unpackVp8xFlags(settings.getFlags());
		decoderState.setWidth(getWidth());
		decoderState.setHeight(getHeight());
		decoderState.setHasFragment(getPageCount() > 1);
		decoderState.setQuality(settings.getQuality());
		decoderState.setReadSize(settings.getReadSize());
		decoderState.setChunkData(settings.getChunkData());
		decoderState.setBlendFlags(settings.getBlendFlags());
		// The XMP flag is set only when the stored read size is greater than zero.
		decoderState.setHasXmp(settings.getReadSize() > 0);

		if (decoderState.getHasXmp() || decoderState.getHasFragment())
		{
			// The loop count is set only for files with XMP or several frames.
			decoderState.setLoopCount(1448097880);
		}

		if (decoderState.getHasFragment())
		{
			decoderState.setFrameDuration((int)settings.getFrameDuration());
			decoderState.setBlendFlags(settings.getBlendFlags());
		}

		WebpWriter writer = new WebpWriter(stream, decoderState, getBufferSettings());
		writer.writeHeader();

		// One scan-line buffer is passed from frame to frame for reuse. It is detached from each
		// FrameData before that FrameData is disposed, and closed once after the loop; when
		// writing fails, it is disposed with the failing FrameData.
		BlockUtil scanLine = null;
		Iterator iterator = frames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				WebPFrame frame = (WebPFrame)iterator.next();
				// Null entries in the list are skipped.
				if (frame == null)
				{
					continue;
				}

				FrameData frameData = new FrameData(getBufferSettings());
				try
				{
					frameData.setArgb(scanLine);
					scanLine = null;
					frameData.setFrame(frame, false);
					writer.writeImage(frameData);
					scanLine = frameData.getArgb();
					frameData.setArgb(null);
				}finally {frameData.dispose();}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}

			if (scanLine != null)
			{
				scanLine.close();
			}
		}

		// Reached only after every frame is written; a failing frame skips finishing the file.
		writer.finishFile();
	}

	@Override
	protected void releaseManagedResources()
	{
		super.releaseManagedResources();

		// The frame list is cleared after the base cleanup has run.
		frames.clear();
	}

	@Override
	protected void updateDimensions(int newWidth, int newHeight)
	{
	}

	private void initDefaultPage()
	{
		// The first frame becomes the default page, so a frame list without a first frame is
		// rejected here.
		if (frames.get_Item(0) == null)
		{
			//Image does not contain frames! Cannot continue.
			throw new NullReferenceException("The image don't contain frames");
		}

		defaultPage = frames.get_Item(0);

		// Image-level pixel reads go through the first frame.
		setDataLoader(new RawImageSource(defaultPage));
	}

	private void loadFrames(ByteStream stream, ImageLoadOptions loadOptions)
	{
		WebpDecoderState decoderState = new WebpDecoderState();
		FrameSequence sequence = new FrameSequence(stream, this, decoderState, loadOptions);
		Iterator iterator = sequence.iterator();
		try
		{
			while (iterator.hasNext())
			{
				FrameData frameData = (FrameData)iterator.next();
				WebPFrame frame = new WebPFrame(frameData);
				// The frame is added before load options are applied, so it already has this image
				// as container when setTag and cacheData run.
				addFrame(frame);
				if (loadOptions != null)
				{
					frame.setTag(loadOptions);
				}

				frame.cacheData();
			}
		}finally {if (TypeChecks.isInstance(iterator, Disposable.class))
		{
			((Disposable)iterator).dispose();
		}}

		// Settings are filled only after the whole sequence is read, because the sequence fills
		// decoderState as it decodes. The masks read the duration as unsigned 32 bits and the
		// blend flags as their low 16 bits. For example, -1 becomes 4294967295 and 65535.
		settings.setFrameDuration(decoderState.getFrameDuration() & 0xFFFFFFFFL);
		settings.setBlendFlags(decoderState.getBlendFlags() & 0xFFFF);
		settings.setFlags(decoderState.packVp8xFlags());
		settings.setQuality(decoderState.getQuality());
		settings.setReadSize(decoderState.getReadSize());
		settings.setChunkData(decoderState.getChunkData());

		// The load handler reads and updates the stream offset through a one-element holder.
		long[] offsetHolder = new long[]{objectId};
		Image2.runLoadHandler(offsetHolder, stream);
		objectId = offsetHolder[0];
	}

	@Override
	public void rotate(float angle, boolean resize, Color2 backgroundColor)
	{
		super.rotate(angle, resize, backgroundColor.Clone());
	}

	@Override
	public void resize(int newWidth, int newHeight, int resizeType)
	{
		super.resize(newWidth, newHeight, resizeType);
	}

	@Override
	public void resizeWidthProportionally(int newWidth, int resizeType)
	{
		super.resizeWidthProportionally(newWidth, resizeType);
	}

	@Override
	public void resizeHeightProportionally(int newHeight, int resizeType)
	{
		super.resizeHeightProportionally(newHeight, resizeType);
	}

	@Override
	public void rotateFlip(int rotateFlipType)
	{
		super.rotateFlip(rotateFlipType);
	}

	@Override
	public void dither(int ditheringMethod, int bitsPerPixel, ColorPalette3 palette)
	{
		super.dither(ditheringMethod, bitsPerPixel, palette);
	}

	@Override
	public void crop(Rectangle2 rectangle)
	{
		super.crop(rectangle.Clone());
	}

	@Override
	public void crop(int leftShift, int rightShift, int topShift, int bottomShift)
	{
		super.crop(leftShift, rightShift, topShift, bottomShift);
	}

	@Override
	public void binarizeFixed(byte threshold)
	{
		super.binarizeFixed(threshold);
	}

	@Override
	public void binarizeOtsu()
	{
		super.binarizeOtsu();
	}

	@Override
	public void binarizeBradley(double brightness, int windowSize)
	{
		super.binarizeBradley(brightness, windowSize);
	}

	@Override
	public void grayscale()
	{
		super.grayscale();
	}

	@Override
	public void adjustGamma(float gamma)
	{
		super.adjustGamma(gamma);
	}

	@Override
	public void adjustGamma(float gammaRed, float gammaGreen, float gammaBlue)
	{
		super.adjustGamma(gammaRed, gammaGreen, gammaBlue);
	}

	@Override
	public void adjustBrightness(int brightness)
	{
		super.adjustBrightness(brightness);
	}

	@Override
	public void adjustContrast(float contrast)
	{
		super.adjustContrast(contrast);
	}

	@Override
	public void filter(Rectangle2 rectangle, ImageFilter filter)
	{
		super.filter(rectangle.Clone(), filter);
	}

	@Override
	public void resize(int newWidth, int newHeight, QuantizationOptions quantizationOptions)
	{
		super.resize(newWidth, newHeight, quantizationOptions);
	}
}
