/*
 * Provides static raster operations on grayscale bitmaps, mostly ByteBitmap, whose row-major data
 * array holds unsigned 0..255 values read through & 0xFF. The operations cover conversion between
 * byte, float and short pixels, border padding and trimming, downscaling by block average,
 * decimation, cross mean or cross median, box averaging and smoothing through IntegralImage2,
 * rotation by any angle or by right angles, cropping, offset copies, line-profile boundary scans,
 * and homography warps followed by Gaussian resampling. The methods keep no state between calls.
 * The bitmap-producing ones allocate their result, copyTo and blitPoints write into the
 * destination passed in, and cropRotated can change the IntRect it is given. Box averaging splits
 * the flat pixel array into segments run in parallel by the private AdaptiveRowTask.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.bitmap.ShortBitmap;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.interpolation.GaussianKernel;
import com.aspose.python.barcode.internal.interpolation.ImageTransform;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers; the nested AdaptiveRowTask is the only type that is instantiated.
 */
public class BitmapUtils
{

	/**
	 * Преобразует изображение из одного формата представления в другой - вещественный
	 */
	public static FloatBitmap toFloat(ByteBitmap bmp)
	{
		// The output has the same size, and each byte is widened as unsigned, so byte -1 becomes
		// 255.0 rather than -1.0.
		FloatBitmap res = new FloatBitmap(bmp.width, bmp.height);
		for (int i = 0, size = res.values.length; i < size; i++) {
			res.values[i] = (bmp.data[i] & 0xFF);
		}

		return res;
	}

	/**
	 * Преобразует изображение из одного формата представления в другой - байтовый
	 */
	public static ByteBitmap toByte(FloatBitmap bmp)
	{
		ByteBitmap res = new ByteBitmap(bmp.width, bmp.height);
		for (int i = 0; i < bmp.values.length; i++) {
			// Adding 0.5 before clamping and truncating rounds to nearest: 127.6 becomes 128.1 and
			// is stored as 128, inputs below -0.5 give 0, and inputs above 254.5 give 255.
			float val = bmp.values[i] + 0.5f;
			if (val < 0) {
				val = 0;
			}
			if (255 < val) {
				val = 255;
			}
			res.data[i] = (byte)val;
		}

		return res;
	}

	/**
	 * Преобразует изображение из одного формата представления в другой - целый 16-разрядный
	 */
	public static ShortBitmap toShort(ByteBitmap bmp)
	{
        ShortBitmap res = new ShortBitmap(bmp.width, bmp.height);
        short[] resdata = res.getData();
        for (int i = 0; i < resdata.length; i++)
        {
            // Masking with 0xFF keeps the stored short in 0..255, so no pixel comes out negative.
            resdata[i] = (short)(bmp.data[i] & 0xFF);
        }
        return res;
	}

	/**
	 * Преобразует изображение из одного формата представления в другой - байтовый
	 */
	public static ByteBitmap toByte(ShortBitmap bmp)
	{
		ByteBitmap res = new ByteBitmap(bmp.getWidth(), bmp.getHeight());
		short[] resdata = bmp.getData();
		for (int i = 0; i < resdata.length; i++)
		{
			// There is no rounding here, only saturation: 300 becomes 255 and -5 becomes 0, and
			// the cast then stores 255 as byte -1.
			int val = resdata[i];
			if (val < 0)
				val = 0;
			if (255 < val)
				val = 255;
			res.data[i] = (byte)val;
		}
		return res;
	}

	/**
	 * Наращивание сплошным цветом
	 */
	public static ByteBitmap expand(ByteBitmap bmp, int size)
	{
		// (byte)-1 is 255 when read unsigned, so the added border takes the maximum value.
		return expand(bmp, size, (byte)(-1));
	}

	/**
	 * Наращивание произвольным цветом
	 */
	public static ByteBitmap expand(ByteBitmap bmp, int size, byte color)
	{
		// The result is size pixels larger on every side and is prefilled with color; only the
		// interior is overwritten. For a 10x4 source and size 2, the result is 14x8 and source row
		// 0 lands at row 2, column 2.
		ByteBitmap res = new ByteBitmap(bmp.width + size * 2, bmp.height + size * 2, color);

		int h = bmp.height;
		int w = bmp.width;
		int m = 0;
		int k = 0;
        byte[] dstBytes = res.data;
        byte[] srcBytes = bmp.data;

		for (int i = 0; i < h; i++)
		{
			// m is the start of source row i, and k is the start of the matching destination row,
			// shifted down and right by size.
			m = i * bmp.width;
			k = (i + size) * res.width + size;
			for (int j = 0; j < w; j++)
			{
				dstBytes[k + j] = srcBytes[m + j];
			}
		}
		return res;
	}

	/**
	 * Сокращение изображения
	 */
	public static ByteBitmap reduce(ByteBitmap bmp, int size)
	{
		// At least one pixel must remain on each axis; a source 5 pixels wide allows size up to 2,
		// since 5 - 4 = 1.
		if (MathHelper.min(bmp.width, bmp.height) < 2 * size + 1)
		{
			throw new BaseException("Incorrect bitmap size in ReduceBitmap");
		}
		ByteBitmap res = new ByteBitmap(bmp.width - size * 2, bmp.height - size * 2, (byte)(-1));

		int h = res.height;
		int w = res.width;
		int m = 0;
		int k = 0;

        byte[] dstBytes = res.data;
        byte[] srcBytes = bmp.data;

		for (int i = 0; i < h; i++)
		{
			// Reading starts size rows down and size columns in, so a frame of width size is
			// dropped; this undoes expand with the same size.
			m = i * res.width;
			k = (i + size) * bmp.width + size;
			for (int j = 0; j < w; j++)
			{
				dstBytes[m + j] = srcBytes[k + j];
			}
		}
		return res;
	}

	/**
	 * Деление с округлением вверх
	 */
	public static int divideRoundUp(int val, int div)
	{
		// Integer division truncates, and a positive remainder adds one, so 10 / 3 gives 4 while 9
		// / 3 stays 3. A div of 0 throws ArithmeticException.
		int b = val / div;
		if (0 < val - b * div)
		{
			b = b + 1;
		}
		return b;
	}
	/**
	 * Сжатие в N раз, где в каждом пикселе результата находится среднее арифметическое по квадрату NxN
	 */
	public static ByteBitmap shrinkAverage(ByteBitmap bmp, int N)
	{
		// The output size rounds up, so a partial block at the right or bottom still gets a pixel:
		// a 10x7 source with N = 3 gives 4x3.
		int h = divideRoundUp(bmp.height, N);

		int w = divideRoundUp(bmp.width, N);

		ByteBitmap newMap = new ByteBitmap(w, h, (byte)0);
        byte[] bmpBytes = bmp.data;
		int sum = 0;
		int n = 0;

		// This pass covers every block except the last row and column of blocks. Those interior
		// blocks lie wholly inside the source, so no bounds check is needed; the two passes below
		// handle the edge blocks.
		for (int i = 0; i < h - 1; i++)
		{
			for (int j = 0; j < w - 1; j++)
			{
				n = 0;
				sum = 0;
				for (int m=0;m<N;m++)
				{
                    int base = ((i * N + m) * bmp.width + j * N);
					for (int k=0;k<N;k++)
					{
						sum += (bmpBytes[base + k] & 0xFF);
						n++;
					}
				}
				if (n == 0)
					n = 1;
				// The sum / n division truncates, so four pixels summing to 1021 give 255.
				newMap.setValue(j, i, (byte)(sum/n));
			}
		}
		// This pass handles the bottom row of blocks. Each sample is bounds-checked, so a partial
		// block averages only the pixels that fall inside the image. Here y holds the column and x
		// the row, matching getValue(column, row).
		int i = h - 1;
		for (int j = 0; j < w - 1; j++)
		{
			n = 0;
			sum = 0;
			for (int m=0;m<N;m++)
			{
				for (int k=0;k<N;k++)
				{
					int y = j * N + k;
					int x = i * N + m;
					if ((bmp.width > y) && (bmp.height > x))
					{
						n++;
						sum += (bmp.getValue(y, x) & 0xFF);
					}
				}
			}
			if (n == 0)
				n = 1;
			newMap.setValue(j, i, (byte)(sum/n));
		}
		// This pass handles the last column of blocks for every row, including the bottom-right
		// corner block that both passes above leave out.
		int j = w - 1;
		for (int i1 = 0; i1 < h; i1++)
		{
			n = 0;
			sum = 0;
			for (int k = 0; k < N; k++)
			{
				for (int m = 0; m < N; m++)
				{
					int y = j * N + k;
					int x = i1 * N + m;
					if ((bmp.width > y) && (bmp.height > x))
					{
						n++;
						sum += (bmp.getValue(y, x) & 0xFF);
					}
				}
			}
			if (n == 0)
				n = 1;
			newMap.setValue(j, i1, (byte)(sum/n));
		}

        return newMap;
	}

	/**
	 * Сжатие изображения в N раз децимацией.
	 */
	public static ByteBitmap shrinkDecimate(ByteBitmap bmp, int N)
	{
		// Nearest sampling: output (j, i) takes the top-left pixel of its N x N block, source
		// (j*N, i*N), and the rest of the block is ignored. With N = 4, output (2, 1) reads source
		// (8, 4); because w and h round up, these positions always fall inside the source.
		int h = divideRoundUp(bmp.height, N);

		int w = divideRoundUp(bmp.width, N);

		int row = bmp.width;
		ByteBitmap newMap = new ByteBitmap(w, h, (byte)(-1));
        byte[] bmpData = bmp.data;
        byte[] newData = newMap.data;
        int k = 0;
        int m = 0;

		for (int i = 0; i < h; i++)
		{
			for (int j = 0; j < w; j++)
			{
				k = j * N;
				m = i * N;
                int dstIndex = i * w + j;
                newData[dstIndex] = bmpData[m * row + k];
			}
		}
		return newMap;
	}

	/**
	 * Сжатие изображения в N раз: в каждом пикселе результата - среднее по
	 * горизонтальному и вертикальному отрезкам длины N, выходящим из угла блока.
	 * Пиксели, для которых нет ни одной точки внутри изображения, остаются белыми.
	 */
	public static ByteBitmap shrinkCross(ByteBitmap bmp, int N)
	{
		int h = divideRoundUp(bmp.height, N);

		int w = divideRoundUp(bmp.width, N);
		int row = bmp.width;

		ByteBitmap newMap = new ByteBitmap(w, h, (byte)(-1));

        int k = 0;
        int m = 0;
        byte[] arr = newMap.data;

        for (int i = 0; i < h; i++)
		{
			for (int j = 0; j < w; j++)
			{
				int k1 = 0;
				int m1 = 0;
                int n = 0;
				k = j * N;
				m = i * N;
				// q walks both arms from the block corner (k, m). k1 sums the vertical arm down
				// column k, and m1 sums the horizontal arm along row m. A step counts only when
				// both k + q and m + q are inside, so near an edge both arms stop at the same
				// length.
				for (int q = 0; q < N; q++)
				{
                    if ((row > k + q) && (bmp.height > m + q))
					{
						k1 += bmp.getValue(k, m + q) & 0xFF;
						m1 += bmp.getValue(k + q, m) & 0xFF;
						n = n + 1;
					}
				}
				if (n > 0)
				{
                    // This is the mean of 2n samples: with N = 3, a vertical arm summing to 300
                    // and a horizontal arm summing to 600 give 900 / 6 = 150.
                    arr[i * w + j] = (byte)((m1 + k1) / (2 * n));
				}
			}
		}
		return newMap;
	}

	/**
	 * Сжатие изображения в N раз, где каждый пиксель результата - медиана по
	 * крестообразной маске в соответствующей точке исходного изображения.
	 */
	public static ByteBitmap shrinkMedian(ByteBitmap bmp, int N)
	{
		// A null input returns null instead of throwing.
		if (bmp == null)
			return null;

		int h = divideRoundUp(bmp.height, N);

		int w = divideRoundUp(bmp.width, N);

		ByteBitmap newMap = new ByteBitmap(w, h, (byte)(-1));
		for (int i = 0; i < h; i++)
		{
			for (int j = 0; j < w; j++)
			{
				int k = j * N;
				int q = i * N;
				// Sample points on row 0 or column 0 fail the k > 0 && q > 0 test and keep the 255
				// prefill. Points on the last row or column reach crossMedian, which returns their
				// own value there.
				if (k > 0 && q > 0 && k < bmp.width && q < bmp.height)
				{
					newMap.setValue(j, i, crossMedian(bmp, k, q));
				}
			}
		}
		return newMap;
	}

	/**
	 * Усреднение яркости по квадратному окну радиуса WW
	 */
	public static ByteBitmap boxAverage(ByteBitmap image, int WW)
	{
        // The integral image is built once over the whole input and then only read by the task.
        // The task abandons a segment whenever progress.test(false) returns true.
        IntegralImage2 ii = new IntegralImage2(image);
        AdaptiveRowTask task = new AdaptiveRowTask(image, ii, WW, new FalseCheck());
        return task.execute();
	}

	/**
	 * Сглаживание изображения: среднее по окрестности 3x3 накладывается
	 * на ослабленное вдвое исходное изображение (режим screen).
	 */
    public static ByteBitmap smooth(ByteBitmap image)
    {
        int h = image.height;

        int w = image.width;

        ByteBitmap res = new ByteBitmap(w, h);
        IntegralImage2 ii = new IntegralImage2(image);
        byte[] newdata = res.data;

        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                // boxMean with radius 1 gives the 3x3 neighbourhood mean as IntegralImage2
                // computes it, and it is clamped to 0..255 before blending.
                float avg = ii.boxMean(j, i, 1);

                if (255 < avg)
                    avg = 255;
                if (avg < 0)
                    avg = 0;

                // This is a screen blend of half the pixel with the mean, a + b - a*b/255. A pixel
                // of 200 (val 100) with mean 80 gives 100 + 80 - 31.37 = 148.6, stored as 149. The
                // blend equals 255 - (255-a)(255-b)/255, so it cannot exceed 255 for inputs in
                // range.
                float val = 0.5f * (image.getValue(j, i) & 0xFF);
                final float MAX_VALUE = 255;
                float ccolor = val + avg - val * avg / MAX_VALUE;
                if (ccolor > 255)
                {
                    ccolor = 255;
                }
                final int isize = w;
                int k = i * isize;

                newdata[k + j] = (byte)(ccolor + 0.5f);
            }
        }
        return res;
    }

	/**
	 * Поворот изображения, задаваемого как массив символов, на угол alpha
	 * bYCorrect - флаг того, что картинка лежит в системе координат, где ось Y
	 * направлена вниз
	 */
	public static ByteBitmap rotate(ByteBitmap bmp, double alpha, byte backgroundColor, boolean bYCorrect)
	{
		// Backward mapping: for each destination (j, i), the source point is found by rotating its
		// coordinates about the top-left origin and rounding. Destinations whose source falls
		// outside keep backgroundColor. bYCorrect only flips the sign of sin, which reverses the
		// rotation direction. The output keeps the source size, so rotated-out parts are lost.
		ByteBitmap res = new ByteBitmap(bmp.width, bmp.height, backgroundColor);

		float xx, yy;
        float dx, dy;
		int ix, iy;

		float dcos, dsin;
        if (bYCorrect)
        {
            dcos = (float)Math.cos(alpha);
            dsin = (float)Math.sin(alpha);
        }
        else
        {
            dcos = (float)Math.cos(alpha);
            dsin = -(float)Math.sin(alpha);
        }
		for (int i = 0; i < res.height; i++)
		{
			for (int j = 0; j < res.width; j++)
			{
                if (bYCorrect)
                {
                    dx = dcos * j + dsin * i;
                    dy = -dsin * j + dcos * i;
                }
                else
                {
                    dx = dcos * j + dsin * i;
                    dy = -dsin * j + dcos * i;
                }
				xx = dx;
				yy = dy;
				// Truncation goes toward zero, so coordinates a little below -0.5 still map to
				// index 0: -1.2 + 0.5 = -0.7 truncates to 0.
				ix = (int)(xx + 0.5f);
				iy = (int)(yy + 0.5f);
				// The non-short-circuit | evaluates all four comparisons; the outcome is the same
				// as with ||.
				if (iy < 0 | bmp.height <= iy | ix < 0 | bmp.width <= ix)
				{
					continue;
				}
				res.setValue(j, i, bmp.getValue(ix, iy));
			}
		}
		return res;
	}

	/**
	 * Поворот изображения, задаваемого как массив символов,
	 * с учетом предпочтительного расположения вершины и заданного background color
	 */
	public static ByteBitmap rotateAround(ByteBitmap bmp, IntSize size, FloatPoint point, double alpha, byte backgroundColor, boolean bYCorrect)
	{
		// Passes pt1 as the origin, so destination (0, 0) samples the source at point.
		return rotateAround(bmp, size, new FloatPoint(0, 0), point, alpha, backgroundColor, bYCorrect);
	}

	/**
	 * Поворот изображения, задаваемого как массив символов,
	 * с учетом предпочтительного расположения вершины и заданного background color
	 */
	public static ByteBitmap rotateAround(ByteBitmap bmp, IntSize size, FloatPoint pt1, FloatPoint pt2, double alpha, byte backgroundColor, boolean bYCorrect)
	{
        // The result has the requested size, not the source size. For destination (j, i), its
        // offset from pt1 is rotated and added to pt2, so pt1 in the destination samples pt2 in
        // the source.
        ByteBitmap res = new ByteBitmap(size.getWidth(), size.getHeight(), backgroundColor);

        float dx, dy, dxb, dyb;
		float dcos, dsin;
        if (bYCorrect)
        {
            dcos = (float)Math.cos(alpha);
            dsin = (float)Math.sin(alpha);
        }
        else
        {
            dcos = (float)Math.cos(alpha);
            dsin = -(float)Math.sin(alpha);
        }

        byte[] resBytes = res.data;
        byte[] bmpBytes = bmp.data;
        int resWidth = res.width;
        int bmpWidth = bmp.width;

        for (int i = 0; i < res.height; i++)
		{
			for (int j = 0; j < res.width; j++)
			{
                if (bYCorrect)
                {
                    dxb = dcos * (j - pt1.getX()) + dsin * (i - pt1.getY());
                    dyb = -dsin * (j - pt1.getX()) + dcos * (i - pt1.getY());
                    dx = dxb + pt2.getX();
                    dy = dyb + pt2.getY();
                }
                else
                {
                    dxb = dcos * (j - pt1.getX()) + dsin * (i - pt1.getY());
                    dyb = -dsin * (j - pt1.getX()) + dcos * (i - pt1.getY());
                    dx = dxb + pt2.getX();
                    dy = dyb + pt2.getY();
                }

                float xx = dx;
                float yy = dy;
                // For non-negative coordinates, truncation picks the top-left corner of the 2x2
                // neighbourhood used for interpolation.
                int ix = (int)xx;
                int iy = (int)yy;
                if (iy < 0 || bmp.height <= iy || ix < 0 || bmp.width <= ix)
                    continue;

                // On the last source row or column there is no right or lower neighbour, so the
                // nearest pixel is copied without interpolation.
                if (bmp.height - 1 <= iy || bmp.width - 1 <= ix)
                {
                    resBytes[i * resWidth + j] = bmpBytes[iy * bmpWidth + ix];
                }
                else
                {
                    int off = iy * bmpWidth + ix;
                    float q11 = bmpBytes[off] & 0xFF;
                    float q21 = bmpBytes[off + 1] & 0xFF;
                    float q12 = bmpBytes[off + bmpWidth] & 0xFF;
                    float q22 = bmpBytes[off + bmpWidth + 1] & 0xFF;

                    // The bilinear weights are the fractional parts. At x = 10.25, y = 4.5 with
                    // q11 = 0, q21 = 100, q12 = 0, q22 = 100, the value is 12.5 + 12.5 = 25, plus
                    // 0.5 gives 25.5, stored as 25.
                    float wx2 = xx - ix;
                    float wy2 = yy - iy;
                    float val = q11 * (1.0f - wx2) * (1.0f - wy2) + q21 * wx2 * (1.0f - wy2) + q12 * wy2 * (1.0f - wx2) + q22 * wx2 * wy2 + 0.5f;
                    if (val < 0)
                        val = 0;
                    if (val > 255)
                        val = 255;
                    resBytes[i * resWidth + j] = (byte)val;
                }
			}
		}
		return res;
	}

	/**
	 * Поворот изображения, задаваемого как массив символов,
	 * с заданным сдвигом и учетом предпочтительного расположения вершины
	 */
	public static ByteBitmap rotateShifted(ByteBitmap bmp, IntSize size, FloatPoint d, double alpha, byte backgroundColor, boolean bYCorrect)
	{
        // Works like rotate, but fills a result of the given size and adds d to the rotated source
        // coordinate before rounding, so destination (0, 0) samples the source at d rounded to
        // nearest.
        ByteBitmap res = new ByteBitmap(size.getWidth(), size.getHeight(), backgroundColor);

        float xx, yy;
        float dx, dy;
		int ix, iy;

        float dcos, dsin;
        if (bYCorrect)
        {
            dcos = (float)Math.cos(alpha);
            dsin = (float)Math.sin(alpha);
        }
        else
        {
            dcos = (float)Math.cos(alpha);
            dsin = -(float)Math.sin(alpha);
        }
        for (int i = 0; i < res.height; i++)
        {
            for (int j = 0; j < res.width; j++)
            {
                if (bYCorrect)
                {
                    dx = dcos * j + dsin * i;
                    dy = -dsin * j + dcos * i;
                }
                else
                {
                    dx = dcos * j + dsin * i;
                    dy = -dsin * j + dcos * i;
                }
                xx = dx;
                yy = dy;
                ix = (int)(xx + 0.5f + d.getX());
                iy = (int)(yy + 0.5f + d.getY());
                if (iy < 0 | bmp.height <= iy | ix < 0 | bmp.width <= ix)
                {
                    continue;
                }
                res.setValue(j, i, bmp.getValue(ix, iy));
            }
        }
        return res;
    }

	/**
	 * Область вне изображения исключается из прямоугольника,
	 */
	public static IntRect clipRect(IntRect r, int bmpWidth, int bmpHeight)
	{
		// Left and top are raised to 0, and right and bottom are lowered to the bitmap size; no
		// other limit applies. A rectangle with left 120 and right 150 on a 100-wide bitmap
		// therefore comes back with width 100 - 120 = -20.
		int l, t, h, v;
		t = r.getTop();
		if (t < 0)
			t = 0;

		l = r.getLeft();
		if (l < 0)
			l = 0;

		h = r.getRight();
		int mi = bmpWidth;
		if (mi < h)
			h = mi;

		v = r.getBottom();
		mi = bmpHeight;
		if (mi < v)
			v = mi;

    return new IntRect(l, t, h - l, v - t);
}

	/**
	 * Область вне изображения исключается из прямоугольника
	 */
	public static IntRect clipRect(ByteBitmap bmp, IntRect r)
	{
		// Every edge is clamped into 0..size from both sides, so the result stays within the
		// bitmap. A rectangle lying wholly to the right gives left = right = width, which is zero
		// width.
		int l, t, h, v;
        t = r.getTop();
        if (t < 0)
            t = 0;
        if (bmp.height < t)
            t = bmp.height;

        l = r.getLeft();
        if (l < 0)
            l = 0;
        if (bmp.width < l)
            l = bmp.width;

        h = r.getRight();
        if (h < 0)
            h = 0;
        if (bmp.width < h)
            h = bmp.width;

        v = r.getBottom();
        if (v < 0)
            v = 0;
        if (bmp.height < v)
            v = bmp.height;

        return new IntRect(l, t, h - l, v - t);
    }

	/**
	 * Метод для рисования src изображения на dst битмапе, где при нулевом Bias
	 * левый топ src изображения лежит в нулевой точке dst битмапа.
	 */
	public static void copyTo(FloatBitmap src, FloatBitmap dst, int Bias, int bias)
    {
        // Bias shifts columns and bias shifts rows; h is the source row stride and w the
        // destination row stride. A negative offset skips the leading source columns or rows that
        // would land before the destination. The limits stop where the destination ends: with dst
        // 10 wide, src 8 wide and Bias 5, source columns 0..4 go to destination columns 5..9.
        int h = src.width;
        int w = dst.width;
        float[] srcData = src.values;
        float[] dstData = dst.values;
        int x = 0, y = 0;
        if (Bias < 0)
        {
            x = -Bias;
        }
        if (bias < 0)
        {
            y = -bias;
        }
        int widthLimit = MathHelper.min(src.width, dst.width - MathHelper.max(Bias, 0));
        int heightLimit = MathHelper.min(src.height, dst.height - MathHelper.max(bias, 0));
        for (int i = y; i < heightLimit; i++)
        {
            for (int j = x; j < widthLimit; j++)
            {
                dstData[(i + bias) * w + j + Bias] = srcData[i * h + j];
            }
        }
    }

	/**
	 * Метод для рисования src изображения на dst битмапе, где при нулевом Bias
	 * левый топ src изображения лежит в нулевой точке dst битмапа.
	 */
	public static void copyTo(ByteBitmap src, ByteBitmap dst, int Bias, int bias)
	{
        // Uses the same index arithmetic as the float overload, applied to byte pixels.
        int h = src.width;
        int w = dst.width;
        byte[] srcData = src.data;
        byte[] dstData = dst.data;
        int x = 0, y = 0;
        if (Bias < 0)
        {
            x = -Bias;
        }
        if (bias < 0)
        {
            y = -bias;
        }
        int widthLimit = MathHelper.min(src.width, dst.width - MathHelper.max(Bias, 0));
        int heightLimit = MathHelper.min(src.height, dst.height - MathHelper.max(bias, 0));
        for (int i = y; i < heightLimit; i++)
        {
            for (int j = x; j < widthLimit; j++)
            {
                dstData[(i + bias) * w + j + Bias] = srcData[i * h + j];
            }
        }
	}

	/**
	 * Метод для рисования src изображения на dst битмапе, где при нулевом Bias
	 * левый топ src изображения лежит в нулевой точке dst битмапа.
	 */
	public static void copyTo(ElementBitmap src, ElementBitmap dst, int Bias, int bias)
	{
        int h = src.width;
        int w = dst.width;
        FloatPoint[] srcData = src.cells;
        FloatPoint[] dstData = dst.cells;
        int x = 0, y = 0;
        if (Bias < 0)
        {
            x = -Bias;
        }
        if (bias < 0)
        {
            y = -bias;
        }
        int widthLimit = MathHelper.min(src.width, dst.width - MathHelper.max(Bias, 0));
        int heightLimit = MathHelper.min(src.height, dst.height - MathHelper.max(bias, 0));
        for (int i = y; i < heightLimit; i++)
        {
            for (int j = x; j < widthLimit; j++)
            {
                // Each stored cell is the result of copy() on the source cell, not the source
                // reference itself.
                dstData[(i + bias) * w + j + Bias] = srcData[i * h + j].copy();
            }
        }
	}

	/**
	 * Выделить часть img, лежащую внутри ее собственного ROI
	 */
	public static FloatBitmap crop(FloatBitmap img, IntRect roi)
	{
		// The ROI must lie fully inside the image; otherwise an ArgumentException is thrown and
		// nothing is clipped. Rows are copied one by one from offset (y + row) * width + x.
		if (roi.getX() < 0 || roi.getY() < 0 || roi.getRight() > img.width || roi.getBottom() > img.height)
		{
			throw new ArgumentException("Incorrect rectangle.");
		}

		FloatBitmap result = new FloatBitmap(roi.getWidth(), roi.getHeight());
        float[] inData = img.values;
        float[] outData = result.values;

        for (int i = 0; i < roi.getHeight(); i++)
        {
            int offsetForSrcImage = (i + roi.getY()) * img.width + roi.getX();
            int offsetForDstImage = i * result.width;
            for (int j = 0; j < roi.getWidth(); j++)
            {
                outData[offsetForDstImage + j] = inData[offsetForSrcImage + j];
            }
        }

        return result;
	}

	/**
	 * Выделить часть img, лежащую внутри ее собственного ROI
	 */
	public static ByteBitmap crop(ByteBitmap img, IntRect roi)
	{
		// Same bounds rule and row-by-row copy as the float overload.
		if (roi.getX() < 0 || roi.getY() < 0 || roi.getRight() > img.width || roi.getBottom() > img.height)
		{
			throw new ArgumentException("Incorrect rectangle.");
		}
		ByteBitmap res = new ByteBitmap(roi.getWidth(), roi.getHeight());

        byte[] input = img.data;
        byte[] output = res.data;

        for (int i = 0; i < roi.getHeight(); i++)
        {
            int offsetForSrcImage = (i + roi.getY()) * img.width + roi.getX();
            int offsetForDstImage = i * res.width;
            for (int j = 0; j < roi.getWidth(); j++)
            {
                output[offsetForDstImage + j] = input[offsetForSrcImage + j];
            }
        }

		return res;
	}

	/**
	 * Выделить часть img, лежащую внутри ее собственного ROI, повернутую на 90 (180, 270) градусов
	 */
	public static ByteBitmap cropRotated(ByteBitmap img, IntRect roi, int rotate)
	{
		// setX and setY are called on the caller's IntRect, so that object can change. The right
		// and bottom cuts build a new rectangle instead.
		if (roi.getX() < 0)
		{
			roi.setX(0);
		}
		if (roi.getY() < 0)
		{
			roi.setY(0);
		}
		if (roi.getRight() > img.width)
		{
			roi = new IntRect(roi.getX(), roi.getY(), img.width - roi.getX(), roi.getHeight());
		}
		if (roi.getBottom() > img.height)
		{
			roi = new IntRect(roi.getX(), roi.getY(), roi.getWidth(), img.height - roi.getY());
		}

		// The bounds are rechecked after clamping, and null is returned instead of an exception
		// when they still fail.
		if (roi.getX() < 0 || roi.getY() < 0 || roi.getRight() > img.width || roi.getBottom() > img.height)
		{
			return null;
		}

		// Any rotate value other than 90, 180 or 270, including 0 and -90, yields a plain crop
		// with no rotation.
		if (rotate == 90)
		{
			return cropRotated90(img, roi);
		}
		else
			if (rotate == 180)
			{
				return cropRotated180(img, roi);
			}
			else
				if (rotate == 270)
				{
					return cropRotated270(img, roi);
				}
		return crop(img, roi);
	}

	private static ByteBitmap cropRotated90(ByteBitmap img, IntRect roi)
	{
		// Width and height are swapped. ROI pixel (j, i) goes to output column i, row height-1-j,
		// so the ROI's top row becomes the left column read from bottom to top, which turns the
		// crop counter-clockwise.
		ByteBitmap res = new ByteBitmap(roi.getHeight(), roi.getWidth());
        byte[] input = img.data;
        byte[] output = res.data;

        for (int i = 0; i < roi.getHeight(); i++)
        {
            int offsetForSrcImage = (i + roi.getY()) * img.width + roi.getX();
            for (int j = 0; j < roi.getWidth(); j++)
            {
                output[(res.height - 1 - j) * res.width + i] = input[offsetForSrcImage + j];
            }
        }

		return res;
	}

	private static ByteBitmap cropRotated180(ByteBitmap img, IntRect roi)
	{
		// Both axes are mirrored: ROI (j, i) goes to output (width-1-j, height-1-i).
		ByteBitmap res = new ByteBitmap(roi.getWidth(), roi.getHeight());
        byte[] input = img.data;
        byte[] output = res.data;
        for (int i = 0; i < roi.getHeight(); i++)
        {
            int offsetForSrcImage = (i + roi.getY()) * img.width + roi.getX();
            for (int j = 0; j < roi.getWidth(); j++)
            {
                output[(res.height - 1 - i) * res.width + (res.width - 1 - j)] = input[offsetForSrcImage + j];
            }
        }

		return res;
	}

	private static ByteBitmap cropRotated270(ByteBitmap img, IntRect roi)
	{
		// ROI (j, i) goes to output column width-1-i, row j, so the top row becomes the right
		// column read from top to bottom, which turns the crop clockwise.
		ByteBitmap res = new ByteBitmap(roi.getHeight(), roi.getWidth());
        byte[] input = img.data;
        byte[] output = res.data;

        for (int i = 0; i < roi.getHeight(); i++)
        {
            int offsetForSrcImage = (i + roi.getY()) * img.width + roi.getX();
            for (int j = 0; j < roi.getWidth(); j++)
            {
                output[j * res.width + (res.width - 1 - i)] = input[offsetForSrcImage + j];
            }
        }

        return res;
    }

	/**
	 * Закрашивает черным пиксели, у которых число черных пикселей
	 * в окрестности 3x3 больше значения From
	 */
	public static ByteBitmap fillByNeighbours(ByteBitmap img, int From)
	{
		// res starts as a copy of img and becomes the result, and backImg is a same-size counter
		// grid. resData holds the counters (backImg) and imgData holds the result pixels (res).
		ByteBitmap res = new ByteBitmap(img);
		ByteBitmap backImg = new ByteBitmap(img.width, img.height);
		int w = img.width;
		int h = img.height;
        byte[] resData = backImg.data;
        byte[] imgData = res.data;
		for (int i = 0; i < h; i++)
		{
			for (int j = 0; j < w; j++)
			{
				// Each black pixel (value 0) adds one to the counter of every pixel in its 3x3
				// neighbourhood, itself included, so a counter ends between 0 and 9.
				if (0 == res.data[i * w + j])
				{
					// Frame pixels need a bounds check per neighbour. Interior pixels use direct
					// offsets, since all eight neighbours exist.
					if ((j == 0) || (i == 0) || (j == w - 1) || (i == h - 1))
					{
						for (int k = -1; k <= 1; k++)
						{
							for (int m = -1; m <= 1; m++)
							{
								int xx = j + m;
								int yy = i + k;
								if ((0 <= xx) && (0 <= yy) && (xx < w) && (yy < h))
								{
									backImg.setValue(xx, yy, (byte)(backImg.getValue(xx, yy) + 1));
								}
							}
						}
					}
					else
					{
						int off = i * w + j;
						for (int k = -1; k <= 1; k++)
                        {
                            int ww = off + w * k;
                            for (int m = -1; m <= 1; m++)
                                resData[ww + m] = (byte)((resData[ww + m] & 0xFF) + 1);
                        }
                    }
                }
			}
		}

		// Counting finishes before any pixel changes, so newly blackened pixels do not feed other
		// counts. No pixel is ever whitened. With From = 4, a pixel with five black cells in its
		// window turns black, and one with four does not.
		for (int i = 0; i < h; i++)
		{
			for (int j = 0; j < w; j++)
			{
				if (From < (resData[i * w + j] & 0xFF))
				{
					imgData[i * w + j] = 0;
				}
			}
		}

		return res;
	}

	/**
	 * Поворот изображения на 90 градусов по часовой стрелке
	 */
	public static ByteBitmap rotateClockwise(ByteBitmap im)
	{
		// Output (j, i) reads source column i, row im.height-1-j, so the source's bottom row
		// becomes the output's left column, a clockwise turn.
		ByteBitmap res = new ByteBitmap(im.height, im.width);

        byte[] resData = res.data;
        byte[] imData = im.data;

        for (int i = 0; i < res.height; i++)
        {
            for (int j = 0; j < res.width; j++)
            {
                resData[i * res.width + j] = imData[(res.width - 1 - j) * im.width + i];
            }
        }

        return res;
    }

	/**
	 * Поворот изображения на 180 градусов
	 */
	public static ByteBitmap rotate180(ByteBitmap im)
	{
		// Each output pixel reads the point-mirrored source pixel; the size is unchanged.
		ByteBitmap res = new ByteBitmap(im.width, im.height);
        for (int i = 0; i < res.height; i++)
        {
            for (int j = 0; j < res.width; j++)
            {
                res.setValue(j, i, im.getValue(res.width - 1 - j, res.height - 1 - i));
            }
        }
        return res;
	}

	/**
	 * Поворот изображения на 90 градусов против часовой стрелки
	 */
	public static ByteBitmap rotateCounterClockwise(ByteBitmap im)
	{
        ByteBitmap res = new ByteBitmap(im.height, im.width);
        byte[] resData = res.data;
        byte[] imData = im.data;
        for (int i = 0; i < res.height; i++)
        {
            for (int j = 0; j < res.width; j++)
            {
                // Output (j, i) reads source column im.width-1-i, row j, so the source's rightmost
                // column becomes the output's top row.
                resData[i * res.width + j] = imData[j * im.width + im.width - 1 - i];
            }
        }
        return res;
    }

	/**
	 * Зеркальное отражение изображения по горизонтали
	 */
	public static ByteBitmap flipHorizontal(ByteBitmap im)
	{
        ByteBitmap res = new ByteBitmap(im.width, im.height);
        byte[] resData = res.data;
        byte[] imData = im.data;
        for (int i = 0; i < res.height; i++)
        {
            for (int j = 0; j < res.width; j++)
            {
                // res.width equals im.width here, so it serves as the stride for both. Each row is
                // reversed: column j takes source column width-1-j.
                resData[i * res.width + j] = imData[i * res.width + res.width - 1 - j];
            }
        }
        return res;
    }

	/**
	 * Инверсия изображения
	 */
	public static ByteBitmap invert(ByteBitmap im)
	{
        ByteBitmap res = new ByteBitmap(im);
        byte[] data = res.data;
        for (int i = 0; i < data.length; i++)
        {
            // The subtraction uses the signed byte and the cast wraps, which still yields 255
            // minus the unsigned value: byte -56 (200) gives 311, which casts to 55.
            data[i] = (byte)(255 - data[i]);
        }
        return res;
    }

	/**
	 * Среднее по крестообразной маске
	 */
	public static byte crossMean(ByteBitmap im, int i, int j)
	{
        // Here i is the column and j the row. A pixel on the outer frame has no full cross and
        // returns its own value. Otherwise the five values are averaged with truncation: 10, 20,
        // 30, 40 and 52 give 152 / 5 = 30.
        if (i == 0 || j == 0 || i == im.width - 1 || j == im.height - 1)
        {
            return im.getValue(i, j);
        }

        return (byte)((0 + (im.getValue(i, j) & 0xFF) + (im.getValue(i + 1, j) & 0xFF) + (im.getValue(i - 1, j) & 0xFF)
                + (im.getValue(i, j + 1) & 0xFF) + (im.getValue(i, j - 1) & 0xFF)) / 5);
    }

	/**
	 * Медианный фильтр по крестообразной маске
	 */
	public static byte crossMedian(ByteBitmap im, int i, int j)
	{
		// Same frame rule as crossMean: edge pixels return their own value.
		if (i == 0 || j == 0 || i == im.width - 1 || j == im.height - 1)
			return im.getValue(i, j);

		byte b = 0;
		byte a1 = im.getValue(i, j);
		byte a2 = im.getValue(i + 1, j);
		byte a3 = im.getValue(i - 1, j);
		byte a4 = im.getValue(i, j + 1);
		byte a5 = im.getValue(i, j - 1);

		// Compare-and-swap steps: after these two, a1 <= a2 and a3 <= a4, all compared unsigned.
		if ((a1 & 0xFF) > (a2 & 0xFF))
		{
			b = a1;
			a1 = a2;
			a2 = b;
		}

		if ((a3 & 0xFF) > (a4 & 0xFF))
		{
			b = a3; a3 = a4; a4 = b;
		}

		// The pair with the smaller minimum drops that minimum, which cannot be the median, takes
		// a5 in its place and is re-sorted. The final comparison picks the median of the five. For
		// a1..a5 = 5, 4, 3, 2, 1, the pairs become (4, 5) and (2, 3); a3 is replaced by 1, and the
		// result is 3.
		if ((a1 & 0xFF) < (a3 & 0xFF))
		{
			a1 = a5;
			if ((a1 & 0xFF) > (a2 & 0xFF))
			{
				b = a1;
				a1 = a2;
				a2 = b;
			}
		}
		else 
		{
			a3 = a5;
			if ((a3 & 0xFF) > (a4 & 0xFF))
			{
				b = a3; a3 = a4; a4 = b;
			}
		}

        byte a9;
        if ((a1 & 0xFF) < (a3 & 0xFF))
        {
            a9 = (a2 & 0xFF) < (a3 & 0xFF) ? a2 : a3;
        }
        else
        {
            a9 = (a4 & 0xFF) < (a1 & 0xFF) ? a4 : a1;
        }
        return a9;
    }

	/**
	 * Ищет позиции, где средняя яркость строки (столбца) на интервале
	 * превышает порог eps на протяжении нескольких шагов подряд
	 */
	public static List<Integer> findBoundaries(ByteBitmap bmp, int i, int length, int h_begin, int h_end, int step, boolean bH, int eps)
	{
        // When bH is false, i is a row index, the scan steps across rows, and each row is averaged
        // over columns h_begin..h_end. When bH is true, the roles of rows and columns swap.
        List<Integer> positions = new ArrayList<Integer>();

		final int lookahead = 6;

        // Equal bounds give an empty interval, so an empty list is returned.
        if (h_begin == h_end)
            return positions;
        
        int x, left, right;
        if (!bH)
        {
            x = clampRow(bmp, i);
            left = clampColumn(bmp, h_begin);
            right = clampColumn(bmp, h_end);
        }
        else
        {
            x = clampColumn(bmp, i);
            left = clampRow(bmp, h_begin);
            right = clampRow(bmp, h_end);
        }
        // x moves from the clamped start toward length by step. The step is applied before the
        // first sum, so the starting line itself is never tested.
        while ((step < 0 && x > length) | (step > 0 && x < length))
		{
			x = x + step;
            // intervalSum returns a float, so this is float division; the line's mean is compared
            // with eps.
            float scaledSum = intervalSum(bmp, left, right, x, bH)/(right - left);
            if (scaledSum > eps)
            {
                // A line above eps is kept only if the next six lines also stay above eps.
                // Reaching length during this lookahead ends it without rejecting the candidate.
                // On rejection, x stays at the failing line and the outer loop continues from
                // there.
                int candidate = x;
                boolean passed = true;
                for (int k = 0; k < lookahead; k++)
                {
                    x = x + step;
                    if ((step < 0 && x <= length) || (step > 0 && x >= length))
                        break;
                    scaledSum = intervalSum(bmp, left, right, x, bH)/(right - left);

                    if (scaledSum <= eps)
                    {
                        passed = false;
                        break;
                    }
                }
                if (passed)
                {
                    // After a confirmed candidate, x advances past the rest of the bright run
                    // until a line falls below eps, so one run is reported once. With step 1, eps
                    // 100 and line means 50, 50, 150 x 8, 50, only the first 150 line is reported.
                    while ((step < 0 && x > length) || (step > 0 && x < length))
                    {
                        float val = intervalSum(bmp, left, right, x, bH);
                        x += step;
                        if (val/(right - left) < eps)
                            break;
                    }
                }
                if (passed)
                {
                    positions.add(candidate);
                }
            }
        }
        return positions;
    }

	/**
	 * Увеличение изображения в N раз повторением пикселей
	 */
	public static ByteBitmap enlarge(ByteBitmap im, int N)
	{
        // h holds the width and w the height here. Pixel (column i, row j) fills the N x N block
        // starting at column i*N, row j*N, so a 3x2 image with N = 2 becomes 6x4.
        int h = im.width;
        int w = im.height;
        ByteBitmap newMap = new ByteBitmap(h * N, w * N);
        byte[] newMapData = newMap.data;
        byte[] imData = im.data;
        int size = newMap.width;
        for (int i = 0; i < h; i++)
        {
            for (int j = 0; j < w; j++)
            {
                for (int k = i * N; k < (i + 1) * N; k++)
                {
                    for (int l = j * N; l < (j + 1) * N; l++)
                    {
                        newMapData[l * size + k] = imData[j * h + i];
                    }
                }
            }
        }
        return newMap;
    }

	/**
	 * Возвращает суммарную яркость на интервале
	 */
	public static float intervalSum(ByteBitmap data, int begin_h, int end_v, int coord_g, boolean isHorizontal)
	{
		// If the bounds are reversed, only begin is lowered to end, which gives an empty range.
		// The end bound is clamped to the last index and then excluded by the sum loops, so the
		// last column or row is never included.
		if (end_v < begin_h)
		{
			begin_h = end_v;
		}
        float intensity;

        if (!isHorizontal)
        {
            int left = clampRow(data, coord_g);
            intensity = rowSum(data, clampColumn(data, begin_h), clampColumn(data, end_v), left);
        }
        else
        {
            int right = clampColumn(data, coord_g);
            intensity = columnSum(data, clampRow(data, begin_h), clampRow(data, end_v), right);
        }
        return intensity;
    }

	/**
	 * Ограничивает координату по вертикали диапазоном [0, height - 1]
	 */
	public static int clampRow(ByteBitmap data, int coord_v)
	{
		// For a bitmap of zero height this returns -1.
		int res_value = coord_v;
		if (res_value < 0)
			res_value = 0;

		if (data.height <= res_value)
			res_value = data.height - 1;

		return res_value;
	}

	/**
	 * Ограничивает координату по горизонтали диапазоном [0, width - 1]
	 */
	public static int clampColumn(ByteBitmap data, int coord_h)
	{
		// For a bitmap of zero width this returns -1.
		int res_value = coord_h;
		if (res_value < 0)
			res_value = 0;

		if (data.width <= res_value)
			res_value = data.width - 1;

		return res_value;
	}

	/**
	 * getValue takes (column, row), so columns begin_h..end_h-1 are summed along row coord_g.
	 */
	private static float rowSum(ByteBitmap im, int begin_h, int end_h, int coord_g)
	{
		float intensity = 0;
		for (int i = begin_h; i < end_h; i++)
		{
			intensity += (float)(im.getValue(i, coord_g) & 0xFF);
		}
        return intensity;
	}

	/**
	 * Sums rows begin_v..end_v-1 down column coord_g.
	 */
	private static float columnSum(ByteBitmap im, int begin_v, int end_v, int coord_g)
	{
		float intensity = 0;
        for (int i = begin_v; i < end_v; i++)
        {
            intensity += (float)(im.getValue(coord_g, i) & 0xFF);
        }
		return intensity;
	}

	/**
	 * Обрезает изображение по прямоугольнику, ограничивающему черные пиксели
	 */
	public static ByteBitmap cropToContent(ByteBitmap im)
	{
		ByteBitmap res;
		// The bounds start inverted, with the minimum at the far edge and the maximum at -1, so
		// the first pixel of exact value 0 sets all four. Any nonzero value is treated as
		// background.
		int j0 = im.height - 1;
		int j1 = -1;
		int i0 = im.width - 1;
		int i1 = -1;
		for (int j = 0; j < im.height; j++)
		{
			for (int i = 0; i < im.width; i++)
			{
				if (im.getValue(i, j) == 0)
				{
					j0 = MathHelper.min(j0, j);
					j1 = MathHelper.max(j1, j);
					i0 = MathHelper.min(i0, i);
					i1 = MathHelper.max(i1, i);
				}
			}
		}

		// If no pixel is 0, a 1x1 bitmap of 255 is returned instead of an empty one.
		if (-1 == j1)
		{
			res = new ByteBitmap(1, 1, (byte)(-1));
			return res;
		}
        // The bounds are inclusive, so the width is i1 - i0 + 1: black pixels in columns 3 and 7
        // give a width of 5.
        IntRect R = new IntRect(i0, j0, i1 - i0 + 1, j1 - j0 + 1);
		res = new ByteBitmap(R.getWidth(), R.getHeight());

        byte[] resData = res.data;
        byte[] imData = im.data;
        int size = res.width;
        int size2 = 0;
        for (int j = 0; j < R.getHeight(); j++)
        {
            for (int i = 0; i < R.getWidth(); i++)
            {
                size2 = im.width;
                resData[j * size + i] = imData[(j + j0) * size2 + i + i0];
            }
        }
        return res;
    }

	/**
	 * Преобразование изображения в размер (width * scale) x (height * scale)
	 */
	public static ByteBitmap warp(ImageWarp.Homography transform, ByteBitmap bmp, int width, int height, int scale, boolean smooth)
	{
		// The output size is width and height times scale. smooth selects bilinear rather than
		// nearest sampling, and (byte)-1, which is 255, is passed as the background.
		IntSize size = new IntSize(width * scale, height * scale);
		ByteBitmap res = null;
		if (smooth)
		{
			res = ImageWarp.warpBilinear(bmp, size, transform, (byte)(-1));
		}
		else
		{
			res = ImageWarp.warpNearest(bmp, size, transform, (byte)(-1));
		}
		return res;
	}

	/**
	 * Copies the points of src into dst with src's top left at (x, y); points falling outside dst
	 * are left out.
	 */
	public static void blitPoints(ElementBitmap src, ElementBitmap dst, int x, int y)
	{
		for (int j = 0; j < src.height; j++)
		{
			for (int i = 0; i < src.width; i++)
			{
				// Each target position is checked separately, so negative or oversized offsets are
				// allowed. Cells are stored as get returns them, with no copy() here.
				if (x + i >= 0 && x + i < dst.width && y + j >= 0 && y + j < dst.height)
				{
					dst.set(x + i, y + j, src.get(i, j));
				}
			}
		}
	}

	/**
	 * warp of the quad's content: the quad's corners go to the corners of the
	 * (width * scale) x (height * scale) result.
	 */
	public static ByteBitmap renderScaled(FloatQuad quad, ByteBitmap bmp, int width, int height, int scale, boolean smooth)
	{
		return warp(toQuadHomography(quad, width * scale, height * scale), bmp, width, height, scale, smooth);
	}

	/**
	 * Converts the Quad to a FloatQuad and delegates.
	 */
	public static ByteBitmap renderScaled(Quad quad, ByteBitmap bmp, int width, int height, int scale, boolean smooth)
	{
		return renderScaled(new FloatQuad(quad), bmp, width, height, scale, smooth);
	}

	/**
	 * warpFiltered of the quad's content, with the quad mapped as in renderScaled.
	 */
	public static ByteBitmap renderAndFilter(FloatQuad quad, ByteBitmap bmp, int width, int height, int scale, int kernelRadius, int offsetX, int offsetY, boolean smooth, boolean enhanceContrast)
	{
		return warpFiltered(toQuadHomography(quad, width * scale, height * scale), bmp, width, height, scale, kernelRadius, offsetX, offsetY, smooth, enhanceContrast);
	}

	/**
	 * Converts the Quad to a FloatQuad and delegates.
	 */
	public static ByteBitmap renderAndFilter(Quad quad, ByteBitmap bmp, int width, int height, int scale, int kernelRadius, int offsetX, int offsetY, boolean smooth, boolean enhanceContrast)
	{
		return renderAndFilter(new FloatQuad(quad), bmp, width, height, scale, kernelRadius, offsetX, offsetY, smooth, enhanceContrast);
	}

	/**
	 * For w = 40 and h = 20, the rectangle corners are (0, 0), (39, 0), (39, 19) and (0, 19).
	 */
	private static ImageWarp.Homography toQuadHomography(FloatQuad quad, int w, int h)
	{
		// As ImageWarp.warpBilinear(src, size, FloatQuad, bg): the last pixel lies on the corner.
		return new ImageWarp.Homography(new FloatQuad(new FloatPoint(0.0f, 0.0f), new FloatPoint(w - 1, 0.0f),
				new FloatPoint(w - 1, h - 1), new FloatPoint(0.0f, h - 1)), quad);
	}

	/**
	 * Преобразование изображения с последующей фильтрацией и, при необходимости, повышением контраста
	 */
	public static ByteBitmap warpFiltered(ImageWarp.Homography transform, ByteBitmap bmp, int width, int height, int scale, int kernelRadius, int offsetX, int offsetY, boolean smooth, boolean enhanceContrast)
	{
		// The image is first warped at the given scale, then resampled with a GaussianKernel built
		// from the unscaled height, width, scale and offsets. kernelRadius * 2 + 1 is passed as
		// the size, for example 5 for radius 2, along with the warped image's dimensions.
		ByteBitmap warped = warp(transform, bmp, width, height, scale, smooth);
		ByteBitmap res = ImageTransform.render(ImageTransform.resample(GaussianKernel.create(height, width, scale, offsetX, offsetY), kernelRadius * 2 + 1, new IntSize(warped.width, warped.height)), warped, 0);
		// When enhanceContrast is set, the filtered image is replaced by a Sauvola binarization
		// with parameters 0.05 and 8.
		if (enhanceContrast)
		{
			res = Thresholder2.sauvolaBinarize(res, 0.05f, 8);
		}
		return res;
	}

    /**
     * Computes boxMean for each pixel over a flat index range. execute() allocates the output and
     * hands segments to ParallelRunner, which calls execute(WorkItem) for each one. Segments with
     * different indexes cover disjoint slices of output.data.
     */
    private static class AdaptiveRowTask implements ItemTask
    {
        /**
         * source and integral are only read by the workers. output is allocated once per
         * execute(), and each worker writes only its own slice.
         */
        private ByteBitmap source;
        private IntegralImage2 integral;
        private int radius;
        private ByteBitmap output;
        private BoolCheck progress;

        public AdaptiveRowTask(ByteBitmap source, IntegralImage2 integral, int radius, BoolCheck progress)
        {
            this.source = source;
            this.integral = integral;
            this.radius = radius;
            this.progress = progress;
        }

        public ByteBitmap execute()
        {
            output = new ByteBitmap(source.width, source.height);
            progress.test(true);
            int size = source.data.length;

            // There is one segment per 50000 pixels, with a minimum of one: a 640x480 image
            // (307200 pixels) gives 6.
            int segmentCount = MathHelper.max(size / 50000, 1);
            ParallelRunner.defaultRunner.runWithLimit(segmentCount, this);
            progress.test(true);
            
            return output;
        }

        @Override
        public void execute(WorkItem workItem)
        {
            // When progress.test(false) returns true, this segment returns without writing, and
            // its slice stays as it was allocated.
            if (progress.test(false))
                return;

            int size = source.data.length;
            // The segment length rounds up so that count segments cover every pixel: 307200 over 7
            // gives 43886, and min shortens the last segment.
            int segment = size / workItem.count;
            if (size % workItem.count != 0)
                segment += 1;

            int beginning = workItem.index * segment;
            // end is a length relative to beginning, not an absolute index. For an index whose
            // beginning lies at or past the data, it is zero or negative and the loop does
            // nothing.
            int end = MathHelper.min(beginning + segment, size) - beginning;
            for (int cursor = 0; cursor < end; cursor++)
            {
                // Converts the flat index to coordinates: index 1000 in a 640-wide image is y = 1,
                // x = 360.
                int y = (cursor + beginning) / source.width;
                int x = cursor + beginning - y * source.width;

                float mean = integral.boxMean(x, y, radius);
                // clip to maxVal
                if (255 < mean)
                    mean = 255;

                // clip to minVal
                if (mean < 0)
                    mean = 0;

                // Scaling to a normal bitmap.
                float val = mean + 1.0f / 2.0f;
                // The clamped mean plus 0.5 goes to NumberUtil.toByte and is stored at the
                // absolute index cursor + beginning.
                output.data[cursor + beginning] = NumberUtil.toByte(val, 0x0D);
            }
        }
    }
}
