package com.aspose.python.barcode.internal.blob;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Connected blobs (4-connected pixels of one value) of a bitmap.
 */
public class BlobExtractor
{
	/**
	 * Value a traced pixel is set to, so that no later trace starts on it.
	 */
	private static final byte TRACED = (byte) 0xFF;

	/**
	 * The blob of pixels equal to value that holds the seed; its pixels are set to 255 in the
	 * bitmap. Empty when the seed holds another value.
	 */
	public static BlobPoints traceBlob(ByteBitmap bitmap, MutablePoint seed, byte value, BoolCheck check)
	{
		BlobPoints blob = new BlobPoints();
		if (bitmap.getValue(seed.x, seed.y) != value)
		{
			return blob;
		}
		int[] dx = { -1, 1, 0, 0 };
		int[] dy = { 0, 0, -1, 1 };
		WorkStack<MutablePoint> stack = new WorkStack<MutablePoint>();
		Set<Integer> seen = new HashSet<Integer>();
		seen.add(seed.y * bitmap.width + seed.x);
		stack.push(seed.copy());
		bitmap.setValue(seed.x, seed.y, TRACED);
		while (stack.size() > 0)
		{
			MutablePoint p = stack.pop();
			blob.points.add(p);
			for (int i = 0; i < 4; i++)
			{
				int x = p.x + dx[i];
				int y = p.y + dy[i];
				if (x >= 0 && y >= 0 && x < bitmap.width && y < bitmap.height && bitmap.getValue(x, y) == value
						&& (value != TRACED || seen.add(y * bitmap.width + x)))
				{
					bitmap.setValue(x, y, TRACED);
					stack.push(MutablePoint.of(x, y));
				}
			}
		}
		check.test(true);
		return blob;
	}

	/**
	 * Every blob of pixels equal to value, in scan order. The bitmap is not changed.
	 */
	public static List<BlobPoints> collectBlobs(ByteBitmap bitmap, byte value, BoolCheck check)
	{
		ByteBitmap copy = new ByteBitmap(bitmap);
		List<BlobPoints> blobs = new ArrayList<BlobPoints>();
		boolean[] done = new boolean[copy.width * copy.height];
		for (int y = 0; y < copy.height; y++)
		{
			for (int x = 0; x < copy.width; x++)
			{
				if (!done[y * copy.width + x] && copy.getValue(x, y) == value)
				{
					BlobPoints blob = traceBlob(copy, MutablePoint.of(x, y), value, check);
					for (int j = 0; j < blob.points.size(); j++)
					{
						done[blob.points.get(j).y * copy.width + blob.points.get(j).x] = true;
					}
					blobs.add(blob);
				}
			}
		}
		return blobs;
	}

	/**
	 * A copy of the mask in which dark (0) blobs of fewer than minPoints pixels are made 255.
	 */
	public static ByteBitmap removeSmallBlobs(ByteBitmap mask, int minPoints, BoolCheck check)
	{
		ByteBitmap result = new ByteBitmap(mask);
		List<BlobPoints> blobs = collectBlobs(mask, (byte) 0, check);
		for (int i = 0; i < blobs.size(); i++)
		{
			List<MutablePoint> points = blobs.get(i).points;
			if (points.size() < minPoints)
			{
				for (int j = 0; j < points.size(); j++)
				{
					result.setValue(points.get(j).x, points.get(j).y, TRACED);
				}
			}
		}
		return result;
	}

	/**
	 * The bounds of the points: location is their centre, size the leftmost point, minimum the
	 * rightmost, maximum the topmost, padding the bottommost and state the point count.
	 */
	public static Region computeBounds(List<MutablePoint> points)
	{
		Region region = new Region();
		if (points.size() == 0)
		{
			return region;
		}
		MutablePoint left = points.get(0);
		MutablePoint right = left;
		MutablePoint top = left;
		MutablePoint bottom = left;
		long sumX = 0;
		long sumY = 0;
		for (int i = 0; i < points.size(); i++)
		{
			MutablePoint p = points.get(i);
			left = p.x < left.x ? p : left;
			right = p.x > right.x ? p : right;
			top = p.y < top.y ? p : top;
			bottom = p.y > bottom.y ? p : bottom;
			sumX += p.x;
			sumY += p.y;
		}
		region.location = new IntPoint((int) Math.round((double) sumX / points.size()), (int) Math.round((double) sumY / points.size()));
		region.size = left.toShortPoint();
		region.minimum = right.toShortPoint();
		region.maximum = top.toShortPoint();
		region.padding = bottom.toShortPoint();
		region.state = points.size();
		return region;
	}
}
