package com.aspose.python.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.drawing.SizedElement;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.exif.ExifTag;
import com.aspose.python.barcode.internal.filter2.ImageSource;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

/// 
/// Extracts regions from the provided bitmap.
/// 
public class RegionReader implements CloseableIterator, ImageSource
{
	/// The lock guarding access to the source bitmap.
	protected Object lock = new Object();
	
	
	/// The source bitmap.
	protected RasterBitmap bitmap;
	
	/// The size of the source bitmap.
	protected IntSize size = new IntSize();
	
	/// The regions to be extracted.
	protected GenericList2<IntRect> regions;
	
	/// The orientation read from the EXIF data of the bitmap.
	protected int orientation = 0;
	
	/// Clips the region to the bounds of the bitmap, keeping it at least one pixel wide and high.
	public final IntRect clipRegion(IntRect region)
	{

		// Top and left are clamped into [0, size - 1] so that at least one pixel row and column
		// remain, e.g. left 120 on a 100-wide bitmap becomes 99.
		int top = region.getTop();

		if (top < 0) top = 0;

		int left = region.getLeft();

		if (left < 0) left = 0;

		if ((this.bitmap.getHeight()) <= top) top = (this.bitmap.getHeight()) - 1;

		if ((this.bitmap.getWidth()) <= left) left = (this.bitmap.getWidth()) - 1;

		int right = region.getRight();

		int bottom = region.getBottom();

		// Empty or inverted rectangles are grown to one pixel instead of being dropped.
		if (bottom <= top)
		{
			bottom = top + 1;
		}
		if (right <= left)
		{
			right = left + 1;
		}
		// Right and bottom are clamped after the one-pixel rule. Because left is at most width -
		// 1, the width stays at least 1: left 99 and right 150 give width 1.
		if ((this.bitmap.getWidth()) < right)
		{
			right = this.bitmap.getWidth();
		}
		if ((this.bitmap.getHeight()) < bottom)
		{
			bottom = this.bitmap.getHeight();
		}

		return new IntRect(left, top, right - left, bottom - top);
	}
	
	/// Sets the clipped, non-empty regions; falls back to the whole bitmap when none remain.
	protected final void setRegions(GenericList2<IntRect> value)
	{

		// Each call replaces any earlier regions.
		this.regions = new GenericList2< IntRect >();

		for (int i = 0; i < value.size(); i++) {

			IntRect region = this.clipRegion(value.getAt(i));

			if (region.getWidth() > 0 && region.getHeight() > 0)
			{
				this.regions.add3(region.copy());
			}
		}

		// An empty input falls back to the whole bitmap, so the region count is never zero.
		if (this.regions.size() <= 0)
		{
			this.regions.add3(new IntRect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight()));
		}
	}
	
	/// Sets a single region to be extracted.
	protected final void setRegion(IntRect value)
	{
		GenericList2<IntRect> regions = new GenericList2<IntRect>();
		regions.add3(value.copy());
		this.setRegions(regions);
	}
	
	/// Sets the image to be processed.
	protected final void setBitmap(RasterBitmap value)
	{
		if (null == value)
		{
			throw new BarCodeReaderException("Bitmap cannot be null");
		}

		this.bitmap = value;
		this.orientation = readOrientation(value);
		this.size = new IntSize(this.bitmap.getWidth(), this.bitmap.getHeight());
	}

	/// Maps the EXIF orientation tag (0x0112) of the bitmap to the internal orientation code.
	private int readOrientation(RasterBitmap bitmap)
	{
		int orientation = 0;

		// The last orientation tag wins; values outside 2..8 leave the code at 0.
		for (ExifTag t: bitmap.getExifTags()) {
			if (t != null && t.getId() == 0x0112) {
				switch (t.getData()[0]) {
					case 2:
						orientation = 6;
						break;
					case 3:
						orientation = 2;
						break;
					case 4:
						orientation = 4;
						break;
					case 5:
						orientation = 7;
						break;
					case 6:
						orientation = 1;
						break;
					case 7:
						orientation = 5;
						break;
					case 8:
						orientation = 3;
						break;
				}
			}
		}

		return orientation;
	}
	
	/// Gets the region with the given index; -1 stands for the whole image.
	protected final IntRect getRegion2(int index)
	{
		// Index -1 returns the full image size and bypasses the region list; other indexes must be
		// in [0, region count).
		if (-1 == index)
		{
			return new IntRect(0,0,this.size.getWidth(),this.size.getHeight());
		}

		return this.regions.getAt(index);
	}
	
	/// Initializes a new instance of the RegionReader class for the whole bitmap.
	public RegionReader(RasterBitmap bitmap)
	{
		// setBitmap must run first, because clipping reads the bitmap dimensions.
		this.setBitmap(bitmap);
		this.setRegion(new IntRect(0,0,bitmap.getWidth(),bitmap.getHeight()));
	}
	
	/// Initializes a new instance of the RegionReader class for a single region.
	public RegionReader(RasterBitmap bitmap, IntRect region)
	{
		this.setBitmap(bitmap);
		this.setRegion(region.copy());
	}
	
	/// Initializes a new instance of the RegionReader class for a list of regions.
	public RegionReader(RasterBitmap bitmap, GenericList2<IntRect> regions)
	{
		this.setBitmap(bitmap);
		this.setRegions(regions);
	}
	
	/// Initializes a new instance of the RegionReader class for an array of regions.
	public RegionReader(RasterBitmap bitmap, IntRect[] regions)
	{
		this.setBitmap(bitmap);

		GenericList2<IntRect> regionsList = new GenericList2<IntRect>();
		regionsList.addRange(SystemArray.asList(regions));
		this.setRegions(regionsList);
	}

	/// Gets the count of regions.
	@Override
	public final int getRegionCount() { return this.regions.size(); }
	
	/// Gets the size of the image.
	@Override
	public final IntSize getHeader() { return this.size; }
	
	/// Gets the bounds of the region with the given index.
	@Override
	public final IntRect getRegionBounds(int relative) { return this.getRegion2(relative); }
	
	/// Gets the orientation code read from the EXIF data.
	@Override
	public int getPageCount() { return this.orientation; }
	
	/// Gets the info about region of the provided bitmap.
	@Override
	public final PageInfo getRegion(int index)
	{
		PageInfo region = new PageInfo();

		region.size = this.getHeader().copy();
		region.region = this.getRegion2(index).copy();
		region.index = index;
		// count is the number of listed regions and does not include the -1 whole-image index.
		region.count = this.regions.size();

		return region;
	}
	
	/// Extracts region (rectangle) from the provided bitmap. Returns region contents as <see cref="PageImage" /> object.
	@Override
	public PageImage getRegionInfo(int region)
	{
		PageImage result = new PageImage();
		result.index = region;

		IntRect regionRect = this.getRegion2(region).copy();

		result.size = new IntSize(regionRect.getWidth(), regionRect.getHeight());

		RasterBitmap bitmapCopy = new RasterBitmap(regionRect.getWidth(), regionRect.getHeight(), 0x000E200B);

		SizedElement drawer = new SizedElement(bitmapCopy);
		try
		{
		  // The background is filled first so that any pixel the draw does not cover has a defined
		  // value.
		  drawer.fillBackground(Color2.getDefault().getValue());
		}
		finally
		{
		  drawer.dispose();
		}

		// The lock serializes reads of the shared source bitmap with each other and with dispose,
		// which nulls it.
		synchronized (lock) {
			bitmapCopy.setResolution(this.bitmap.getHorizontalResolution(), this.bitmap.getVerticalResolution());
			SizedElement painter = new SizedElement(bitmapCopy);
			try
			{
				painter.drawImage(this.bitmap, new IntRect(0,0,regionRect.getWidth(),regionRect.getHeight()), regionRect);
			}
			finally
			{
				painter.dispose();
			}
		}

		result.format = bitmapCopy.getPixelFormat();

		BitmapData lockedData = bitmapCopy.lockRegion(new IntRect(0, 0, regionRect.getWidth(), regionRect.getHeight()), 1, bitmapCopy.getPixelFormat());
		try
		{
			result.stride = lockedData.getStride();
			// Stride can be negative, so its magnitude sets the buffer size: stride -400 and
			// height 10 give 4000 bytes.
			result.data = new byte[MathHelper.abs(lockedData.getStride()) * bitmapCopy.getHeight()];
			MemoryAccessor.readBytes(lockedData.getBuffer(), result.data, 0, result.data.length);
		}
		finally
		{
			bitmapCopy.unlockRegion(lockedData);
			bitmapCopy.dispose();
		}

		return result;
	}
	
	/// Extracts image region from the provided bitmap. Returns the region as a <see cref="RegionResult" /> as the ByteBitmap .
	public RegionResult extractRegion(RegionRequest item)
	{
		RegionResult region = new RegionResult();
		region.index = item.index;
		// The requested rectangle is used as given and is not clipped against the bitmap.
		region.region = item.region.copy();

		RasterBitmap bitmapCopy = new RasterBitmap(region.region.getWidth(), region.region.getHeight(), 0x000E200B);


		SizedElement drawer = new SizedElement(bitmapCopy);
		try
		{
		  drawer.fillBackground(Color2.getDefault().getValue());
		}
		finally
		{
		  drawer.dispose();
		}

		synchronized (lock) {
			bitmapCopy.setResolution(this.bitmap.getHorizontalResolution(), this.bitmap.getVerticalResolution());
			SizedElement painter = new SizedElement(bitmapCopy);
			try
			{
				painter.drawImage(this.bitmap, new IntRect(0,0,region.region.getWidth(),region.region.getHeight()), region.region.copy());
			}
			finally
			{
				painter.dispose();
			}
		}

		region.stride = bitmapCopy.getPixelFormat();

		BitmapData lockedData = bitmapCopy.lockRegion(new IntRect(0, 0, region.region.getWidth(), region.region.getHeight()), 1, bitmapCopy.getPixelFormat());
		try
		{
			region.data = new byte[MathHelper.abs(lockedData.getStride()) * bitmapCopy.getHeight()];
			MemoryAccessor.readBytes(lockedData.getBuffer(), region.data, 0, region.data.length);
		}
		finally
		{
			bitmapCopy.unlockRegion(lockedData);
			bitmapCopy.dispose();
		}

		return region;
	}
	
	/// Releases the resources used by this instance. 
	@Override
	public void dispose()
	{
		synchronized (lock) {
			// A second call finds the bitmap null and does nothing.
			if (this.bitmap != null) 
			{
				this.bitmap.dispose();
				this.bitmap = null;
			}
		}
	}
}
