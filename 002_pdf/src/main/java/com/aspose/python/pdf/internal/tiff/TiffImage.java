/*
 * Holds the frames of one multi-page TIFF image as an ordered list, keeps one active frame that
 * answers per-image queries such as resolution, options and pixel loading, and writes every frame
 * into a single TIFF stream. Ownership runs through each frame's container link: adding, inserting
 * or replacing sets it to this image, removal clears it, and a frame owned by another image is
 * refused. Base-class pixel requests pass through FrameDataLoader, which holds the image weakly
 * and forwards to the active frame. Saving refreshes metadata, then writes the header and each
 * frame in list order using the stored byte order.
 */
package com.aspose.python.pdf.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffIfdWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.EditablePagedDocument;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.QuantizationOptions;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.exif.ExifData;
import com.aspose.python.pdf.internal.binaryio.BinaryStreamFactory;
import com.aspose.python.pdf.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class TiffImage extends MultiPageImage implements EditablePagedDocument
{
	private static final String frameRef = "frame";
	private static final String otherImageMessage = "Frame belongs to other image";
	/**
	 * List order is the page order returned by getFrames and the order in which saveData writes
	 * frames; frames are added here only after their container link points to this image.
	 */
	private final ObjectList<TiffFrame> frames = new ObjectList<TiffFrame>();
	// 0x4949 ("II"), the little-endian TIFF byte order mark
	private int byteOrder = 18761;
	/**
	 * Frame that resolution, option and pixel-loading requests are routed to; it stays null when
	 * the image is built from an empty array and is nulled on disposal, and in both cases
	 * getActiveFrame throws instead of returning it.
	 */
	private TiffFrame activeFrame;


	public TiffImage(TiffFrame frame)
	{
		super();
		if (frame == null)
		{
			throw new ArgumentNullException("frame");
		}

		// The frame must be added before setActiveFrame runs, because setActiveFrame rejects any
		// frame whose container is not this image.
		this.addFrame(frame);
		// The output byte order is copied from the frame's options, so a later save uses it unless
		// setByteOrder changes it.
		this.byteOrder = frame.getOptions().getByteOrder();
		setActiveFrame(frame);
		setDataLoader(new FrameDataLoader(this));
		setUseRawData(false);
	}

	public TiffImage(TiffFrame[] frames)
	{
		super();
		if (frames == null)
		{
			throw new ArgumentNullException("frames");
		}

		// An empty array adds no frame and sets no active frame, so the default little-endian byte
		// order stays and any call that reaches getActiveFrame, such as the resolution getters,
		// throws ImageException.
		if (frames.length > 0)
		{
			this.addFrames(frames);
			setActiveFrame(frames[0]);
			this.byteOrder = getActiveFrame().getOptions().getByteOrder();
		}

		setDataLoader(new FrameDataLoader(this));
		setUseRawData(false);
	}

	@Override
	public long getFileFormat()
	{
		return 32L;
	}

	@Override
	public boolean getPremultiplyComponents()
	{
		return getActiveFrame().getOptions().isTiled();
	}

	@Override
	public void setPremultiplyComponents(boolean value)
	{
		getActiveFrame().getOptions().setTiled(value);
		getActiveFrame().updateLoaderOptions();
	}

	public int getByteOrder()
	{
		this.verifyNotDisposed();
		return byteOrder;
	}

	/**
	 * The new value is read when saveData creates the binary writer, so it takes effect on the
	 * next save.
	 */
	public void setByteOrder(int value)
	{
		this.verifyNotDisposed();
		this.byteOrder = value;
		setModified(true);
	}

	@Override
	public double getHorizontalResolution()
	{
		if (getActiveFrame().getOptions().getXResolution() == null)
		{
			return super.getHorizontalResolution();
		}
		else
		{	// Frame Resolution property overrides TIFF resolution
			return getActiveFrame().getOptions().getXResolution().toFloat();
		}
	}

	@Override
	public void setHorizontalResolution(double horizontalResolution)
	{
		// Changing one axis keeps the other. The partner value comes from the active frame's
		// options when it is set there, otherwise from the base class, and setResolution then
		// stores both. For example, setting horizontal to 300 while the frame holds a Y of 150
		// stores X 300 and Y 150.
		if (getActiveFrame().getOptions().getYResolution() == null)
		{
			setResolution(horizontalResolution, super.getVerticalResolution());
		}
		else
		{
			setResolution(horizontalResolution, getActiveFrame().getOptions().getYResolution().toFloat());
		}

		setModified(true);
	}

	@Override
	public double getVerticalResolution()
	{
		if (getActiveFrame().getOptions().getYResolution() == null)
		{
			return super.getVerticalResolution();
		}
		else
		{	// Frame Resolution property overrides TIFF resolution
			return getActiveFrame().getOptions().getYResolution().toFloat();
		}
	}

	@Override
	public void setVerticalResolution(double verticalResolution)
	{
		if (getActiveFrame().getOptions().getXResolution() == null)
		{
			setResolution(super.getHorizontalResolution(), verticalResolution);
		}
		else
		{
			setResolution(getActiveFrame().getOptions().getXResolution().toFloat(), verticalResolution);
		}

		setModified(true);
	}

	public TiffFrame getActiveFrame()
	{
		verifyNotDisposed();
		if (activeFrame == null)
		{
			throw new ImageException("There is no active frame selected.");
		}

		return activeFrame;
	}

	public void setActiveFrame(TiffFrame value)
	{
		this.verifyNotDisposed();

		// Null is accepted and clears the selection; a non-null frame must already have been added
		// to this image.
		if (value != null && value.getContainer() != this)
		{
			throw new ImageException("The active frame cannot be set as it belongs to another image.");
		}

		activeFrame = value;
	}

	public TiffFrame[] getFrames()
	{
		this.verifyNotDisposed();
		// A new array is built on every call, so callers may reorder or overwrite it without
		// touching the internal list, though the frame objects are shared.
		TiffFrame[] frameArray = new TiffFrame[frames.size()];
		frames.copyToTArray(frameArray, 0);
		return frameArray;
	}

	/** 
	 Gets the Exif data of the active frame.
	*/
	public ExifData getFrameMetadata()
	{
		return activeFrame.getColorProfile();
	}

	/** 
	 Sets the Exif data of the active frame.
	*/
	public void setFrameMetadata(ExifData value)
	{
		activeFrame.setColorProfile(value);
	}

	@Override
	public int getPageCount()
	{
		// Frame count has same value as page count
		return this.getFrames().length;
	}

	@Override
	public Image2[] getPages()
	{
		return this.getFrames();
	}

	/** 
	 Gets the active frame in the TiffImage object.
	 
	 <value>The active frame in the TiffImage object.</value>
	 
	 @deprecated Please use a multi-page approach.
	*/
	@Override
	@Deprecated
	public Image2 getDefaultPage()
	{
		return this.getActiveFrame();
	}

	/** 
	 Indicates whether image has alpha channel.
	*/
	@Override
	public boolean hasAlpha()
	{
		return super.hasAlpha();
	}

	/** 
	 Adds the page.
	 
	 @param page The page.
	*/
	@Override
	public final void addPage(RasterImage page)
	{
		if (page == null)
		{
			throw new ArgumentNullException("page");
		}

		// The raster page is wrapped in a new TiffFrame and appended at the end of the list; the
		// active frame does not change.
		this.addFrame(new TiffFrame(page));
	}

	public void flushFrames()
	{
		TiffFrame[] frameArray = getFrames();
		// Iterates a snapshot array, so unifyResolution runs once for each frame present when the
		// call starts.
		for(TiffFrame frame : frameArray)
		{
			frame.unifyResolution();
		}
	}

	@Override
	public void setResolution(double xResolution, double yResolution)
	{
		// Both axes are stored only on the active frame's options, as unsigned 32-bit values
		// converted by ValueConverter; other frames keep their own resolution.
		TiffOptions options = getActiveFrame().getOptions();

		//  Horizontal and Vertical resolutions are the uint type
		options.setXResolution(new Rational(ValueConverter.ToUInt32(Double.valueOf(xResolution))));
		options.setYResolution(new Rational(ValueConverter.ToUInt32(Double.valueOf(yResolution))));
	}

	@Override
	public void normalizeAngle(boolean resizeProportionally, Color2 backgroundColor)
	{
		// Normalize every frame while holding the image lock
		synchronized (syncRoot)
		{
			try
			{
				// beginUpdate and endUpdate bracket the loop inside the lock, and the finally
				// block makes endUpdate run even if one frame throws, in which case earlier frames
				// are already normalized.
				beginUpdate(false);
				TiffFrame[] frameArray = getFrames();
				for(TiffFrame frame : frameArray)
				{
					// Each frame receives its own clone of the background color.
					frame.normalizeAngle(resizeProportionally, backgroundColor.Clone());
				}
			}
			finally
			{
				endUpdate(false);
			}
		}
	}

	public final void addFrame(TiffFrame frame)
	{
		this.verifyNotDisposed();
		// A frame with no container, or one already owned by this image, passes; the container
		// link is set before the frame joins the list.
		if (frame.getContainer() != null && frame.getContainer() != this)
		{
			throw new ImageException(otherImageMessage);
		}

		frame.setContainer(this);
		frames.addItem(frame);
	}

	public final void appendFrames(TiffImage images)
	{
		// Frames are duplicated with TiffFrame.copyFrame, so the source image keeps its own
		// frames; null entries are skipped and the copies go after the existing frames.
		int framesCount = images.frames.size();
		for (int index = 0; index < framesCount; index++)
		{
			TiffFrame frame = images.frames.get_Item(index);
			if (frame != null)
			{
				// copy every frame into the current
				this.addFrame(TiffFrame.copyFrame(frame));
			}
		}
	}

	public final void addFrames(TiffFrame[] frames)
	{
		this.verifyNotDisposed();
		if (frames == null)
		{
			throw new ImageException("Frames parameter is null");
		}

		// The whole array is validated before any container is changed, so a null or foreign frame
		// anywhere makes the call fail without adding or claiming any frame.
		for(TiffFrame frame : frames)
		{
			if (frame == null)
			{
				throw new ImageException("Frame is null or not TiffFrame type");
			}
			if (frame.getContainer() != this && frame.getContainer() != null)
			{
				throw new ImageException(otherImageMessage);
			}
		}

		for(TiffFrame frame : frames)
		{
			frame.setContainer(this);
		}

		this.frames.addRange(SystemArray.<TiffFrame>asList(frames));
	}

	public final void insertFrame(int index, TiffFrame frame)
	{
		this.verifyNotDisposed();
		if (frame == null)
		{
			throw new ImageException("Frame Is NULL");
		}

		if (frame.getContainer() != this && frame.getContainer() != null)
		{
			throw new ImageException(otherImageMessage);
		}

		// The index must lie in 0 to size minus 1, so inserting at position size, the end of the
		// list, is rejected and addFrame is the way to append; the new frame goes before the
		// element now at the index.
		if (frames.size() > index && index >= 0)
		{
			frames.insertItem(index, frame);
			frame.setContainer(this);
		}
		else
		{
			throw new ImageException("Invalid index or Frame is null");
		}
	}

	public final TiffFrame replaceFrame(int index, TiffFrame frame)
	{
		this.verifyNotDisposed();
		if (frame == null)
		{
			throw new ImageException("Frame Is NULL");
		}

		// frame is already added to other TIFF image
		if (frame.getContainer() != this && frame.getContainer() != null)
		{
			throw new ImageException(otherImageMessage);
		}

		// The new frame takes the old one's slot. If the old frame was active, the active frame
		// becomes frames[0]: replacing the active frame at index 0 makes the new frame active, but
		// replacing an active frame at index 2 makes the original first frame active. The old
		// frame is returned with its container cleared.
		if (frames.size() > index && index >= 0)
		{
			frame.setContainer(this);
			TiffFrame oldFrame = frames.get_Item(index);
			frames.removeAt(index);
			frames.insertItem(index, frame);
			if (this.getActiveFrame() == oldFrame)
			{
				setActiveFrame(frames.get_Item(0));
			}
			oldFrame.setContainer(null);
			return oldFrame;
		}
		else
		{
			throw new ImageException("Invalid index");
		}
	}

	public final TiffFrame removeFrameAt(int frameIndex)
	{
		this.verifyNotDisposed();
		// Checks run in order: index range, then active frame, then frame count, so the active
		// frame can never be removed here and the last remaining frame is never removed.
		if (frameIndex >= 0 && frameIndex < frames.size())
		{
			TiffFrame frame = frames.get_Item(frameIndex);
			if (this.getActiveFrame() == frame)
			{
				throw new ImageException("Unable to remove current frame");
			}
			if (frames.size() > 1)
			{
				frames.removeAt(frameIndex);
				frame.setContainer(null);
				return frame;
			}
			else
			{
				throw new ImageException("Unable to remove last frame");
			}
		}
		else
		{
			throw new ImageException("Invalid index");
		}
	}

	public final void removeFrame(TiffFrame frame)
	{
		this.verifyNotDisposed();
		if (frame == null)
		{
			throw new ArgumentNullException("frame");
		}

		// A frame owned by another image or by none is reported as out of range, before the
		// active-frame and last-frame checks.
		if (frame.getContainer() != this)
		{
			throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
		}
		if (this.getActiveFrame() == frame)
		{
			throw new ImageException("Unable to remove current frame");
		}
		if (frames.size() > 1)
		{
			frames.removeItem(frame);
			frame.setContainer(null);
		}
		else
		{
			throw new ImageException("Unable to remove last frame");
		}
	}

	public final void resizeFrames(int width, int height, int resizeMode)
	{
		// Both scale factors come from the image's overall size and are applied to every frame, so
		// frames keep their proportions to each other. Example: image width 200 and target 100
		// give scaleX 0.5; a frame 301 wide gets 0.5 × 301 + 0.5 = 151.0, cast to 151.
		double scaleX = (double)width / (double)this.getWidth();
		double scaleY = (double)height / (double)this.getHeight();

		Iterator iterator = frames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				TiffFrame frame = (TiffFrame) iterator.next();
				frame.resize(TypeChecks.castToInt(scaleX * frame.getWidth() + 0.5), TypeChecks.castToInt(scaleY * frame.getHeight() + 0.5), resizeMode);
			}
		}
		finally
		{
			// The iterator is disposed only when it implements Disposable, and the finally block
			// does this even when a frame resize throws.
			if (TypeChecks.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * This and the following overrides forward to the base class with the same arguments, cloning
	 * the rectangle where one is passed.
	 */
	@Override
	public void resizeWidthProportionally(int newWidth, int maxHeight)
	{
		super.resizeWidthProportionally(newWidth, maxHeight);
	}

	@Override
	public void resizeHeightProportionally(int newHeight, int maxWidth)
	{
		super.resizeHeightProportionally(newHeight, maxWidth);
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
	public void crop(int x, int y, int width, int height)
	{
		super.crop(x, y, width, height);
	}

	@Override
	public void binarizeFixed(byte thresholdValue)
	{
		super.binarizeFixed(thresholdValue);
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

	/** 
	 The Resize method.
	 
	 @param width The width.
	 @param height The height.
	 @param quality The quality.
	*/
	@Override
	public void resize(int width, int height, QuantizationOptions quality)
	{
		super.resize(width, height, quality);
	}

	/** 
	 Save all frames and data into stream.
	 
	 @param stream The stream.
	*/
	@Override
	protected void saveData(ByteStream stream)
	{
		this.verifyNotDisposed();
		// Metadata is refreshed before any bytes are written so the frames written below carry
		// current values.
		this.updateMetadata();
		// Writing goes through an OffsetStream, so position 0 set in writeFrames refers to its
		// start; it is closed in the finally block even when writing fails.
		OffsetStream tmpStream = new OffsetStream(stream);
		try
		{
			// The writer is created with the stored byte order, so setByteOrder decides the byte
			// order of the whole file.
			writeFrames(BinaryStreamFactory.createWriter(tmpStream, byteOrder));
		}
		finally
		{
			tmpStream.close();
		}
	}

	@Override
	/** 
	 Releases managed resources.
	*/
	protected void releaseManagedResources()
	{
		// Every frame is disposed, then the list is cleared and the active frame dropped before
		// the base class releases its own resources; afterward getActiveFrame throws.
		this.verifyNotDisposed();
		Iterator iterator = frames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((TiffFrame) iterator.next()).dispose();
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		frames.clear();
		activeFrame = null;
		super.releaseManagedResources();
	}

	@Override
	protected void updateDimensions(int width, int height)
	{
		//don't do anything with dimensions in case of TIFF
	}

	@Override
	public void setTag(Object value)
	{
		// The tag is set on the image and on every frame currently in the list; frames added later
		// do not receive it.
		super.setTag(value);
		Iterator iterator = frames.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((TiffFrame) iterator.next()).setTag(value);
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}

	private void writeFrames(BinaryWriter writer)
	{
		this.verifyNotDisposed();
		writer.setPosition(0); // Move to the beginning of the stream

		/***** Write TIFF header *****/
		TiffIfdWriter.writeHeader(writer);

		int framesCount = frames.size();
		// Frames are written in list order, and the flag passed to writeFrame is true only for the
		// last index, so with three frames only index 2 gets true. invokePageExportAction runs
		// before each frame is written and disposePageIfExporting after it.
		for (int index = 0; index < framesCount; index++)
		{
			TiffFrame frame = frames.get_Item(index);
			this.invokePageExportAction(index, frame);
			TiffFrame.writeFrame(frame, writer, index == (framesCount - 1), frame.getOptions(), frame.getColorProfile(), frame.getXmpData(), frame.getBounds().Clone());
			this.disposePageIfExporting(index, frame);
		}
	}

	private static class FrameDataLoader implements ArgbPartialLoader
	{
		/**
		 * Held weakly so the loader does not keep the image reachable; once the image is
		 * collected, isRawDataAvailable returns false, getRawDataSettings returns null and both
		 * load methods do nothing.
		 */
		private final WeakReference<TiffImage> imageRef;

		public FrameDataLoader(TiffImage image)
		{
			super();
			imageRef = new WeakReference<TiffImage>(image);
		}

		/**
		 * Boolean value indicating whether raw data loading is available.
		 */
		@Override
		public final boolean isRawDataAvailable()
		{
			TiffImage image = imageRef.get();
			// Reads the activeFrame field directly, without the disposal and null checks that
			// getActiveFrame performs.
			return image != null ? (image.activeFrame.isRawDataAvailable()) : false;
		}

		/**
		 * Gets the raw data settings
		 * 
		 * @return  Instance of <see cref="RawDataSettings"/> class
		 */
		@Override
		public final RawDataSettings getRawDataSettings()
		{
			TiffImage image = imageRef.get();
			return image != null ? (image.activeFrame.getRawDataSettings()) : null;
		}

		@Override
		public final void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor processor)
		{
			TiffImage image = imageRef.get();
			if (image != null)
			{
				image.verifyNotDisposed();
				// This path checks disposal and goes through getActiveFrame, which throws
				// ImageException when no frame is active.
				image.getActiveFrame().loadPartialArgb32Pixels(rectangle, processor);
			}
		}

		@Override
		public final void loadRawData(final Rectangle2 rectangle, final RawDataSettings rawDataSettings, final RawPixelProcessor processor)
		{
			TiffImage image = imageRef.get();
			if (image != null)
			{
				image.verifyNotDisposed();
				image.activeFrame.loadRawData(rectangle, rawDataSettings, processor);
			}
		}
	}
}
