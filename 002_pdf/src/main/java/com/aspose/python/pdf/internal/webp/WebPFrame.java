/*
 * Represents one frame of a WebP image as a cached raster. Width, height, bit depth and an alpha
 * flag are kept in fields, and pixels come from a data loader set at construction. A frame is
 * built from an existing raster page, from a bare size, or from decoded frame data, and only the
 * first and last of these attach a loader. Left, top and delay are stored as shorts for placement
 * and are exposed again, widened to int, through the frame-info getters along with a constant
 * disposal method.
 */
package com.aspose.python.pdf.internal.webp;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpBitmapSource;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpFrameSource;
import com.aspose.python.pdf.internal.imaging.internal.webpframes.FrameData;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.fileio.ByteStream;

import java.io.OutputStream;

public class WebPFrame extends CachedImage implements ImageFrameInfo, FramePlacement
{
	/**
	 * Final and set by every constructor; the size can change later through updateDimensions, but
	 * this never does.
	 */
	private final int bitsPerPixel;

	private int height;

	private int width;

	private boolean alpha;

	private short delay;

	private short left;

	private short top;

	public WebPFrame(RasterImage page)
	{
		width = page.getWidth();
		height = page.getHeight();
		bitsPerPixel = page.getBitsPerPixel();
		alpha = page.hasAlpha();
		setDataLoader(new WebpBitmapSource(page));
	}

	public WebPFrame(int width, int height)
	{
		this.width = width;
		this.height = height;
		bitsPerPixel = 32;
	}

	WebPFrame(FrameData frame)
	{
		WebpFrameSource source = new WebpFrameSource(frame);
		width = frame.getWidth();
		height = frame.getHeight();
		alpha = source.hasFrames();
		// The delay is narrowed to short, so a value above 32767 wraps: 40000 becomes -25536.
		delay = (short)frame.getDelay();
		// The depth comes from a static call, so every decoded frame reports the same bit depth.
		bitsPerPixel = WebpFrameSource.getBitsPerPixel();
		setDataLoader(source);
	}

	/*** 
	 Gets the number of bits per pixel of the image.
	 
	*/
	@Override
	public int getBitsPerPixel()
	{
		return bitsPerPixel;
	}

	/*** 
	 Gets the height of the image in pixels.
	 
	*/
	@Override
	public int getHeight()
	{
		return height;
	}

	/*** 
	 Gets the width of the image in pixels.
	 
	*/
	@Override
	public int getWidth()
	{
		return width;
	}

	@Override
	public boolean hasAlpha()
	{

		// The attached loader is asked first. A frame built from a raster page reports that page's
		// alpha through the stored flag, which is used only when no loader of a known type is attached.
		ArgbPartialLoader loader = getDataLoader();

		if (loader != null)
		{
			WebpFrameSource source = TypeChecks.as(loader, WebpFrameSource.class);
			if (source != null)
			{
				return source.hasFrames();
			}

			RasterImage raster = TypeChecks.as(loader, RasterImage.class);
			if (raster != null)
			{

				return raster.hasAlpha();

			}

		}

		return alpha;
	}

	@Override
	public MemoryScope getBufferSettings()
	{
		// A frame held by an image uses that image's memory settings, so all its frames share one
		// scope; a detached frame falls back to the base default.
		Image2 container = getContainer();
		return container != null ? container.getBufferSettings() : super.getBufferSettings();
	}

	@Override
	public short getDelay()
	{
		return delay;
	}

	@Override
	public void setDelay(short value)
	{
		delay = value;
	}

	@Override
	public short getLeft()
	{
		return left;
	}

	@Override
	public void setLeft(short value)
	{
		left = value;
	}

	@Override
	public short getTop()
	{
		return top;
	}

	@Override
	public void setTop(short value)
	{
		top = value;
	}

	@Override
	public final int getFrameTime()
	{
		// The short delay widens to int with its sign kept, so -25536 stays negative here.
		return delay;
	}

	@Override
	public final int getFrameTop()
	{
		return top;
	}

	@Override
	public final int getFrameLeft()
	{
		return left;
	}

	@Override
	public final int getDisposalMethod()
	{
		//WebP frames always use the same disposal method.
		return 1;
	}

	@Override
	public final RasterImage getFullFrame()
	{
		// Each frame is stored whole, so the frame itself serves as its full frame.
		return this;
	}

	protected void saveData(OutputStream stream)
	{
		throw new NotImplementedException();
	}

	@Override
	protected void saveData(ByteStream stream)
	{
		throw new NotImplementedException();
	}

	@Override
	protected void updateDimensions(int newWidth, int newHeight)
	{
		// Only the stored size changes; bit depth, alpha and placement are left as they were.
		width = newWidth;
		height = newHeight;
	}
}
