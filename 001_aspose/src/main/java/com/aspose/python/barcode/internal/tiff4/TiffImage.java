/*
 * Represents a multi-frame TIFF raster image as an ordered list of frames plus one active frame.
 * Size, resolution, metadata, pixel and rendering calls are forwarded to that active frame.
 * addFrame, addFrames, insertFrame and replaceFrame set this image as each frame's parent, and
 * setActiveFrame accepts only frames with that parent, so a frame must be added before it is made
 * active. FrameAdapter is installed as the render source, so rendering reaches whichever frame is
 * active at call time. Saving first runs beforeWrite on every frame under an exclusive lock, then
 * writes the TIFF header and each frame in list order, with the last frame flagged as final.
 */
package com.aspose.python.barcode.internal.tiff4;

import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exif2.ExifMetadata;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imaging.RasterImage;
import com.aspose.python.barcode.internal.imaging.RasterImage2;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpeg2.CodedDecodeException;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

import java.util.Iterator;

/**
 Class presents common operations with tiff image.
*/
public final  class TiffImage extends RasterImage2
{
	/**
	 Tiff frame adapter which forwards calls to the active frame of the
	 parent image.
	*/
	private static class FrameAdapter implements Acceptor
	{
		/**
		 * Every adapter call reads this image's current active frame, so switching frames
		 * redirects later calls without replacing the adapter.
		 */
		private final TiffImage image;
		
		public FrameAdapter(TiffImage image)
		{
			this.image = image;
		}
        /**
		 Determines whether the active frame can use threading.
		 
		 @return <c>true</c> if the active frame can use threading;
		  otherwise, <c>false</c>.
		*/
        @Override
        public final boolean isEnabled()
		{
			// Reads the activeFrame field directly and skips the disposal and null checks that
			// getActiveFrame performs.
			return image.activeFrame.isEnabled();
		}
        /**
		 Gets the raw data settings of the active frame.
		 
		 @return The raw data settings.
		*/
        @Override
        public final RawDataSettings getResult()
		{
			return image.activeFrame.getResult();
		}
        /**
		 Passes a copy of the area and the layouter to the active frame.
		 
		 @param rect
		 @param layouter
		*/
        @Override
        public final void accept(IntRect rect, Layouter layouter)
		{
			image.checkNotDisposed();
			// Goes through getActiveFrame, so a disposed image or a missing active frame raises an
			// exception before any work is done; the frame receives rect.copy(), not rect itself.
			image.getActiveFrame().accept(rect.copy(), layouter);
		}
        /**
		 Renders the data to renderer.
		 
		 @param rect
		 @param settings
		 @param renderer
		*/
        @Override
        public final void process(IntRect rect, RawDataSettings settings, Renderer renderer)
		{
			image.checkNotDisposed();
			image.activeFrame.process(rect.copy(), settings, renderer);
		}
	}

	/**
	 * List order is the write order used by writeFrames, and each frame in the list has this image
	 * as its parent.
	 */
	private final GenericList2<TiffFrame> frames = new GenericList2<TiffFrame>();

	/**
	 * Holds null until a frame is set, and releaseManagedResources resets it to null;
	 * getActiveFrame throws while it is null.
	 */
	private TiffFrame activeFrame;

	/**
	 * Passed to TiffDataStreamFactory when saving; the constructors replace this starting value
	 * with the first frame's byte order, and setByteOrder overrides it.
	 */
	private int byteOrder = 0x4949;

	/** 
	 Initializes a new instance of the TiffImage class.
	 
	 @param frame The frame.
	*/
	public TiffImage(TiffFrame frame)
	{
		if (frame == null)
		{
			throw new ArgumentNullException("frame");
		}

		// addFrame must run before setActiveFrame, because setActiveFrame rejects any frame whose
		// parent is not this image.
		addFrame(frame);
		byteOrder = frame.getFrameOptions().getByteOrder();
		setActiveFrame(frame);

        setRenderSource(new FrameAdapter(this));
	}

	public TiffImage(TiffFrame[] items)
	{
		if (items == null)
		{
			throw new ArgumentNullException("frames");
		}
		// An empty array leaves no active frame and keeps the default byte order, so getters that
		// call getActiveFrame throw until a frame is added and activated.
		if (items.length > 0)
		{
			addFrames(items);
			setActiveFrame(items[0]);
			byteOrder = getActiveFrame().getFrameOptions().getByteOrder();
		}

        setRenderSource(new FrameAdapter(this));
	}	
	public boolean hasAlpha()
	{
		// Reports alpha when the active frame's options have an extra sample.
		return getActiveFrame().getFrameOptions().hasExtraSample();
	}
	@Override
	public boolean isInterlaced()
	{
		return getActiveFrame().isInterlaced();
	}
	@Override
	public void setInterlaced(boolean value)
	{
	}
	@Override
	public long getFileFormat()
	{
		return 0x20;
	}
	@Override
	public boolean isDithered()
	{
		return getActiveFrame().isDithered();
	}
	@Override
	public void setDithered(boolean value)
	{
		getActiveFrame().setDithered(value);
		getActiveFrame().syncOptions();
	}
	/**
	 * Returns the byte order that saving will use, after the disposal check.
	 */
	public final int initialize()
	{
		checkNotDisposed();
		return byteOrder;
	}
	public final void setByteOrder(int value)
	{
		checkNotDisposed();
		byteOrder = value;
		// Marks the image busy; isBusy falls back to the base class once no frame reports busy.
		setBusy(true);
	}
	@Override
	public double getHorizontalResolution()
	{
		// Falls back to the base class value when no XResolution is set; LongRational.toFloat
		// reads the numerator and denominator as unsigned 32-bit values, so a stored 300/1 returns
		// 300.0.
		if (getActiveFrame().getFrameOptions().getXResolution() == null)
		{
			return super.getHorizontalResolution();
		}

		return getActiveFrame().getFrameOptions().getXResolution().toFloat();
	}
	@Override
	public void setHorizontalResolution(double value)
	{
		// Keeps the current vertical value, taken from YResolution when it is set and from the
		// base class otherwise, because setResolution overwrites both axes.
		if (getActiveFrame().getFrameOptions().getYResolution() == null)
		{
			setResolution(value, super.getVerticalResolution());
		}
		else
		{
			setResolution(value, getActiveFrame().getFrameOptions().getYResolution().toFloat());
		}

		setBusy(true);
	}
	@Override
	public double getVerticalResolution()
	{
		if (getActiveFrame().getFrameOptions().getYResolution() == null)
		{
			return super.getVerticalResolution();
		}

		return getActiveFrame().getFrameOptions().getYResolution().toFloat();
	}
	@Override
	public void setVerticalResolution(double value)
	{
		if (getActiveFrame().getFrameOptions().getXResolution() == null)
		{
			setResolution(super.getHorizontalResolution(), value);
		}
		else
		{
			setResolution(getActiveFrame().getFrameOptions().getXResolution().toFloat(), value);
		}

		setBusy(true);
	}
	@Override
	public Color2 getMetadata()
	{
		return getActiveFrame().getMetadata();
	}
	@Override
	public void setMetadata(Color2 value)
	{
			// Passes value.deepClone() to the active frame, so a null value throws
			// NullPointerException here.
			getActiveFrame().setMetadata(value.deepClone());
	}
	@Override
	public int getBitsPerPixel()
	{
		checkNotDisposed();
		return getActiveFrame().getBitsPerPixel();
	}

	/** 
	 Gets the current frame.
	 
	 @return The current frame.
	*/
	public final TiffFrame getActiveFrame()
	{
		checkNotDisposed();

		if (activeFrame == null)
		{
			throw new CodedDecodeException("There is no active frame selected.");
		}

		return activeFrame;
	}

	/** 
	 Sets the active frame.
	 
	 @param value The value.
	*/
	public final void setActiveFrame(TiffFrame value)
	{
		checkNotDisposed();

		// Passing null is allowed and clears the active frame.
		if (value != null && value.getParent() != this)
		{
			throw new CodedDecodeException("The active frame cannot be set as it belongs to another image.");
		}

		activeFrame = value;
	}

	/** 
	 Gets the frames.
	 
	 @return An array of frames
	*/
	public final TiffFrame[] clearRenderSource()
	{
		checkNotDisposed();

		TiffFrame[] result = new TiffFrame[frames.size()];
		frames.copyTo(result, 0);
		return result;
	}
	@Override
	public int getWidth()
	{
		checkNotDisposed();
		return getActiveFrame().getWidth();
	}
	@Override
	public int getHeight()
	{
		checkNotDisposed();
		return getActiveFrame().getHeight();
	}

	/**
	 * Returns true only when every frame can flush, stopping at the first false; with no frames it
	 * returns true.
	 */
	@Override
	public final boolean canFlush()
	{
		boolean result = true;
		TiffFrame[] frames = clearRenderSource();

		for (int i = 0; i < frames.length; i++)
		{
			result = frames[i].canFlush();
			if (result == false)
			{
				break;
			}
		}

		return result;
	}
	public final ExifMetadata getDecoderOptions()
	{
		// Uses the field directly, so there is no disposal or null check here, unlike
		// getActiveFrame.
		return activeFrame.getExifData();
	}
	public final void setDecoderOptions(ExifMetadata value)
	{
		activeFrame.setExifData(value);
	}
	@Override
	public XmpDocument getMetadata3()
	{
		return activeFrame.getMetadata3();
	}
	@Override
	public void setMetadata(XmpDocument value)
	{
		activeFrame.setMetadata(value);
	}
	@Override
	public boolean isBusy()
	{
		// Any busy frame makes the image busy; each call to clearRenderSource builds a fresh array
		// copy of the frame list.
		int length = clearRenderSource().length;
		for (int i = 0; i < length; i++)
		{
			if (clearRenderSource()[i].isBusy())
			{
				return true;
			}
		}

		return super.isBusy();
	}

	/** 
	 Sets the x resolution and y resolution of current frame.
	 
	 @param x The x.
	 @param y The y.
	*/
	@Override
	public void setResolution(double x, double y)
	{
		// Each axis becomes a LongRational with denominator one, so only the whole-number result
		// of toUInt32 is stored.
		getActiveFrame().getFrameOptions().setXResolution(new LongRational(com.aspose.python.barcode.internal.arrays.ObjectConverter.toUInt32(x)));
		getActiveFrame().getFrameOptions().setYResolution(new LongRational(com.aspose.python.barcode.internal.arrays.ObjectConverter.toUInt32(y)));
	}
	@Override
	public final void beforeWrite()
	{
		// Holds both the monitor and the exclusive lock while every frame prepares, and the
		// finally block releases the exclusive lock even if a frame throws.
		synchronized (this)
		{
			try
			{
					lockExclusive();
					TiffFrame[] tiffFrames = clearRenderSource();

					for (int i = 0; i < tiffFrames.length; i++)
					{
						tiffFrames[i].beforeWrite();
					}
			}
			finally
			{
				unlockExclusive();
			}
		}
	}

	/** 
	 Adds the frame.
	 
	 @param frame The frame.
	*/
	public final void addFrame(TiffFrame frame)
	{
		checkNotDisposed();

		// A null frame throws NullPointerException at getParent; a frame owned by another image is
		// rejected before it is attached.
		if (frame.getParent() != null && frame.getParent() != this)
		{
			throw new CodedDecodeException("Frame belongs to other image");
		}

		frame.setParent((RasterImage) this);
		frames.add3(frame);
	}

	/**
	 * Every element is checked before any frame is attached, so one invalid element leaves the
	 * list and all parents unchanged.
	 */
	public final void addFrames(TiffFrame[] frames)
	{
		checkNotDisposed();
		if (frames == null)
		{
			throw new CodedDecodeException("Frames parameter is null");
		}
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] == null)
			{
				throw new CodedDecodeException("Frame is null or not TiffFrame type");
			}

			if (frames[i].getParent() != this && frames[i].getParent() != null)
			{
				throw new CodedDecodeException("Frame belongs to other image");
			}
		}

		for (TiffFrame f : frames)
		{
			f.setParent((RasterImage) this);
		}

		this.frames.addRange(SystemArray.wrap(frames));
	}

	public final void insertFrame(int index, TiffFrame frame)
	{
		checkNotDisposed();

		if (frame == null)
		{
			throw new CodedDecodeException("Frame Is NULL");
		}

		if (frame.getParent() != this && frame.getParent() != null)
		{
			throw new CodedDecodeException("Frame belongs to other image");
		}

		// Accepts only existing positions 0 to size - 1: with 3 frames, index 3 is rejected, so
		// frames cannot be appended at the end, and an empty list always throws.
		if (frames.size() <= index || index < 0)
		{
			throw new CodedDecodeException("Invalid index or Frame is null");
		}

		frames.insert(index, frame);
		frame.setParent((RasterImage) this);
	}

	public final TiffFrame replaceFrame(int index, TiffFrame frame)
	{
		checkNotDisposed();

		if (frame == null)
		{
			throw new CodedDecodeException("Frame Is NULL");
		}
		if (frame.getParent() != this && frame.getParent() != null)
		{
			throw new CodedDecodeException("Frame belongs to other image");
		}

		if (frames.size() <= index || index < 0)
		{
			throw new CodedDecodeException("Invalid index");
		}

		frame.setParent((RasterImage) this);

		TiffFrame old = frames.getAt(index);
		frames.removeAt(index);
		frames.insert(index, frame);
		// When the replaced frame was active, the frame at index 0 becomes active, which is the
		// new frame only when index is 0.
		if (getActiveFrame() == old)
		{
			setActiveFrame(frames.getAt(0));
		}

		// The returned frame is detached, so it can be added to another image.
		old.setParent((RasterImage) null);

		return old;
	}

	public final TiffFrame removeFrameAt(int index)
	{
		checkNotDisposed();

		if (index < 0 || index >= frames.size())
		{
			throw new CodedDecodeException("Invalid index");
		}

		TiffFrame frame = frames.getAt(index);
		// The active frame is checked first, then the single-frame case, so the last remaining
		// frame can never be removed.
		if (getActiveFrame() == frame)
		{
			throw new CodedDecodeException("Unable to remove current frame");
		}

		if (frames.size() > 1)
		{
			frames.removeAt(index);
		}
		else
		{
			throw new CodedDecodeException("Unable to remove last frame");
		}

		frame.setParent((RasterImage) null);

		return frame;
	}

	public final void removeFrame(TiffFrame frame)
	{
		checkNotDisposed();

		if (frame == null)
		{
			throw new ArgumentNullException("frame");
		}

		// The frame must already be a child of this image, which is checked through its parent
		// reference.
		if (frame.getParent() != this)
		{
			throw new ArgumentOutOfRangeException("frame", "The frame does not belong to the current TIFF image.");
		}

		if (getActiveFrame() == frame)
		{
			throw new CodedDecodeException("Unable to remove current frame");
		}

		if (frames.size() > 1)
		{
			frames.contains2(frame);
		}
		else
		{
			throw new CodedDecodeException("Unable to remove last frame");
		}

		frame.setParent((RasterImage) null);
	}
	@Override
	protected void saveData(ByteStream stream)
	{
		checkNotDisposed();
		// beforeWrite runs before any bytes are written. The stream container is disposed even if
		// writing fails.
		beforeWrite();

		StreamContainer source = new StreamContainer(stream);
		try
		{
			// Frames are written with the byte order stored in this image.
			writeFrames(com.aspose.python.barcode.internal.tiffio.TiffDataStreamFactory.create(StreamContainer.unwrap(source), byteOrder));
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
	}
	@Override
	protected void releaseManagedResources()
	{
		checkNotDisposed();

		// Each frame is disposed first, then the iterator is closed if it supports that, and only
		// then are the list and the active frame cleared before the base class releases its
		// resources.
		Iterator<TiffFrame> item = frames.getEnumerator();
		try
		{
			while (item.hasNext())
			{
				item.next().dispose();
			}
		}
		finally
		{
			if (item instanceof CloseableIterator)
			{
				((CloseableIterator) item).dispose();
			}
		}

		frames.clear();
		activeFrame = null;
		super.releaseManagedResources();
	}

	@Override
	protected void writePixels(IntRect rect, int[] data)
	{
		checkNotDisposed();
		// Pixel writes go only to the active frame, with a copy of the rectangle.
		getActiveFrame().writePixels(rect.copy(), data);
	}

	private void writeFrames(TiffDataStream directory)
	{
		checkNotDisposed();

		// The header must start at position 0, so its first-directory offset comes out as 8.
		directory.setPosition(0L);
		TiffDirectory.writeHeader(directory);

		for (int i = 0; i < frames.size(); i++)
		{
			TiffFrame frame = frames.getAt(i);
			// The flag is true only for the final index, and each frame is given its own options,
			// EXIF data, XMP metadata and a copy of its context.
			TiffFrame.writeFrame(frame, directory, i == frames.size() - 1, frame.getFrameOptions(), frame.getExifData(), frame.getMetadata3(), frame.getContext().copy());
		}
	}
}
