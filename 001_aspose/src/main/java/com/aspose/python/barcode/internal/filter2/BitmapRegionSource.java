/*
 * Turns a frame and a list of rectangles into numbered regions for the filters. All three
 * constructors end in the array one, which fills the region list once; after that the list is only
 * read. getRegion and getRegionInfo both go through getRegionBounds, where index -1 stands for the
 * whole frame, so a page description and the pixels copied for it use the same rectangle.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.decoding3.PageImage;
import com.aspose.python.barcode.internal.decoding3.PageInfo;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives the regions of a grayscale frame (one byte a pixel, rows without padding) to the filters.
 * Like RegionReader, regions are clipped to the frame, empty ones are dropped and no region left
 * means the whole frame; getPageCount returns the frame rotation.
 */
public class BitmapRegionSource implements ImageSource
{
	private final ByteBitmap bitmap;

	private final int rotation;

	private final List<IntRect> regions = new ArrayList<IntRect>();

	public BitmapRegionSource(ByteBitmap bitmap, int rotation)
	{
		this(bitmap, rotation, new IntRect[0]);
	}

	public BitmapRegionSource(ByteBitmap bitmap, int rotation, IntRect region)
	{
		this(bitmap, rotation, new IntRect[] { region });
	}

	public BitmapRegionSource(ByteBitmap bitmap, int rotation, IntRect[] regions)
	{
		this.bitmap = bitmap;
		this.rotation = rotation;
		for (IntRect region : regions)
		{
			IntRect clipped = clip(region);
			if (clipped.getWidth() > 0 && clipped.getHeight() > 0)
			{
				this.regions.add(clipped);
			}
		}
		if (this.regions.isEmpty())
		{
			this.regions.add(new IntRect(0, 0, bitmap.width, bitmap.height));
		}
	}

	/**
	 * Example: on a 100x80 frame, a region with left -10, top 70, right 40 and bottom 100 becomes
	 * left 0, top 70, 40 wide and 10 high. A region wholly outside the frame gets a width or
	 * height of 0 from Math.max, and the constructor then drops it.
	 */
	private IntRect clip(IntRect region)
	{
		int left = Math.max(0, region.getLeft());
		int top = Math.max(0, region.getTop());
		int right = Math.min(bitmap.width, region.getRight());
		int bottom = Math.min(bitmap.height, region.getBottom());
		return new IntRect(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
	}

	@Override
	public int getRegionCount()
	{
		return regions.size();
	}

	@Override
	public IntSize getHeader()
	{
		return new IntSize(bitmap.width, bitmap.height);
	}

	@Override
	public int getPageCount()
	{
		return rotation;
	}

	@Override
	public IntRect getRegionBounds(int index)
	{
		if (-1 == index)
		{
			return new IntRect(0, 0, bitmap.width, bitmap.height);
		}
		return regions.get(index).copy();
	}

	@Override
	public PageInfo getRegion(int index)
	{
		PageInfo page = new PageInfo();
		page.size = getHeader();
		page.region = getRegionBounds(index);
		page.index = index;
		// count is the number of kept regions, which does not include the whole-frame index -1.
		page.count = regions.size();
		return page;
	}

	/**
	 * Copies the pixels of the region into a new array of width * height bytes.
	 */
	@Override
	public PageImage getRegionInfo(int index)
	{
		IntRect region = getRegionBounds(index);
		PageImage page = new PageImage();
		page.index = index;
		page.size = new IntSize(region.getWidth(), region.getHeight());
		page.stride = region.getWidth();
		page.data = new byte[region.getWidth() * region.getHeight()];
		for (int y = 0; y < region.getHeight(); y++)
		{
			// Rows are packed, so row y of the region starts at (top + y) * frame width + left;
			// with width 100, left 10 and top 5, row 2 starts at byte 710.
			System.arraycopy(bitmap.data, (region.getTop() + y) * bitmap.width + region.getLeft(), page.data, y * region.getWidth(), region.getWidth());
		}
		return page;
	}
}
