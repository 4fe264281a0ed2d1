package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

public class RegionExpander
{
	public static ByteBitmap adaptiveThreshold(final ByteBitmap sourceBitmap)
	{
		// Uses a 3 x 3 window.
		return adaptiveThreshold(sourceBitmap, 3);
	}

	public static ByteBitmap adaptiveThreshold(final ByteBitmap sourceBitmap, final int pointWindow)
	{
		return adaptiveThreshold(sourceBitmap, pointWindow, new FalseCheck());
	}

	/* Median filter over a pointWindow x pointWindow neighbourhood.
	   A running histogram of the window is updated while the rows are scanned back and forth,
	   and the median is moved up or down from its previous value.
	   Pixels outside the bitmap are taken from the nearest edge. */
	public static ByteBitmap adaptiveThreshold(final ByteBitmap sourceBitmap, final int pointWindow, final BoolCheck frChecker)
	{
		final int width = sourceBitmap.width;
		final int height = sourceBitmap.height;
		final ByteBitmap output = new ByteBitmap(width, height);

		int[] DataHist = new int[256];  // histogram of the current window
		int direction = 1;
		final int winXstart = pointWindow / 2;
		final int winYstart = pointWindow / 2;
		// For a 3 x 3 window this is (9 + 1) / 2 = 5, so the median is the fifth smallest of nine
		// values.
		final int winXmiddle = (pointWindow * pointWindow + 1) / 2;  // rank of the median

		// histogram of the window around the first pixel
		for (int winY = -winYstart; winY <= winYstart; winY++)
		{
			for (int winX = -winXstart; winX <= winXstart; winX++)
			{
				DataHist[getPixelClamped(winX, winY, sourceBitmap) & 0xFF]++;
			}
		}

		// median of the first window
		int num = 0;
		byte localBuffer;
		// The bound test is always true for a byte masked to 0..255. The loop ends at the break,
		// which is always reached because the window holds at least winXmiddle counts.
		for (localBuffer = 0; (localBuffer & 0xFF) <= 255; localBuffer++)
		{
			num += DataHist[localBuffer & 0xFF];
			if (num >= winXmiddle) break;
		}
		// number of window pixels below the median
		int point = num - DataHist[localBuffer & 0xFF];
		setPixelClamped(localBuffer, 0, 0, output);

		// Pixel (0, 0) is already written, so the first sweep starts at x = 1 and moves right.
		int winX = 1;
		for (int winY = 0; winY < sourceBitmap.height; winY++)
		{
			// Called once per row and once more at the end.
			frChecker.test(true);

			for (; winX >= 0 && winX < sourceBitmap.width; winX += direction)
			{
				// swap the column leaving the window for the one entering it
				final int oldX = winX - direction * (winXstart + 1);
				final int newX = winX + direction * winXstart;
				for (int y = winY - winYstart; y <= winY + winYstart; y++)
				{
					final byte oldValue = getPixelClamped(oldX, y, sourceBitmap);
					final byte newValue = getPixelClamped(newX, y, sourceBitmap);
					// Equal values leave both the histogram and point unchanged.
					if (oldValue != newValue)
					{
						DataHist[oldValue & 0xFF]--;
						// point counts only values strictly below the current median, so only
						// those changes move it.
						if ((oldValue & 0xFF) < (localBuffer & 0xFF)) point--;
						DataHist[newValue & 0xFF]++;
						if ((newValue & 0xFF) < (localBuffer & 0xFF)) point++;
					}
				}
				// backward step
				if (point >= winXmiddle)
				{
					// Lower the median until fewer than winXmiddle pixels lie below it. This keeps
					// point < winXmiddle <= point + DataHist[localBuffer].
					while (point >= winXmiddle)
					{
						localBuffer--;
						if (DataHist[localBuffer & 0xFF] > 0)
						{
							point -= DataHist[localBuffer & 0xFF];
						}
					}
				}
				// forward step
				else
				{
					// Raise the median while the pixels at or below it still number fewer than
					// winXmiddle.
					for (; point + DataHist[localBuffer & 0xFF] < winXmiddle; localBuffer++)
					{
						if (DataHist[localBuffer & 0xFF] > 0)
						{
							point += DataHist[localBuffer & 0xFF];
						}
					}
				}
				// store median in output
				setPixelClamped(localBuffer, winX, winY, output);
			}
			if (winY < sourceBitmap.height - 1)
			{
				// go down one row and sweep back the other way
				final int lastX = winX - direction;
				direction *= -1;
				// The window is square, so winXstart also serves as the vertical half-size.
				final int oldY = winY - winXstart;
				final int newY = winY + winXstart + 1;
				for (int x = lastX - winXstart; x <= lastX + winXstart; x++)
				{
					final byte oldValue = getPixelClamped(x, oldY, sourceBitmap);
					final byte newValue = getPixelClamped(x, newY, sourceBitmap);
					if (oldValue != newValue)
					{
						DataHist[oldValue & 0xFF]--;
						if ((oldValue & 0xFF) < (localBuffer & 0xFF)) point--;
						DataHist[newValue & 0xFF]++;
						if ((newValue & 0xFF) < (localBuffer & 0xFF)) point++;
					}
				}
				// backward step
				if (point >= winXmiddle)
				{
					while (point >= winXmiddle)
					{
						localBuffer--;
						if (DataHist[localBuffer & 0xFF] > 0)
						{
							point -= DataHist[localBuffer & 0xFF];
						}
					}
				}
				// forward step
				else
				{
					for (; point + DataHist[localBuffer & 0xFF] < winXmiddle; localBuffer++)
					{
						if (DataHist[localBuffer & 0xFF] > 0)
						{
							point += DataHist[localBuffer & 0xFF];
						}
					}
				}
				// store median in output
				setPixelClamped(localBuffer, lastX, winY + 1, output);
				// (lastX, winY + 1) is already written, so the next sweep starts one step past it.
				winX = lastX + direction;
			}
		}
		frChecker.test(true);
		return output;
	}

	protected static byte getPixelClamped(int x, int y, final ByteBitmap image)
	{
		if (x < 0) x = 0;
		else if (x >= image.width) x = image.width - 1;
		if (y < 0) y = 0;
		else if (y >= image.height) y = image.height - 1;
		return image.data[(x) + (y) * image.width];
	}

	protected static void setPixelClamped(byte pointValue, int x, int y, final ByteBitmap image)
	{
		if (x < 0) x = 0;
		else if (x >= image.width) x = image.width - 1;
		if (y < 0) y = 0;
		else if (y >= image.height) y = image.height - 1;
		image.data[(x) + (y) * image.width] = pointValue;
	}
}
