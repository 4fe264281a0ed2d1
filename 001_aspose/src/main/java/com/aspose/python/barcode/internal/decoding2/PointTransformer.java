package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.List;

/**
 * Turns the positions of pattern hits, counted in samples along a scan line, into image points on
 * that line. A hit's start and end x are sample indexes; its center becomes the midpoint and its
 * confidence the length it spans on the line, in pixels. The bar samples of a postal hit
 * (PostalScanner.SampledRun) are sample indexes too and are mapped the same way.
 */
public class PointTransformer
{
	/**
	 * The line was sampled pixel by pixel from start to end, as LineSampler.sampleLine does.
	 */
	public static void mapPoints(List<ScanResult2> results, IntPoint start, IntPoint end)
	{
		mapPointsScaled(results, start, end, LineSampler.lineSpan(start, end));
	}

	/**
	 * The line was sampled into sampleCount evenly spaced samples, the first at start and the
	 * last at end.
	 */
	public static void mapPointsScaled(List<ScanResult2> results, IntPoint start, IntPoint end, int sampleCount)
	{
		double steps = Math.max(1, sampleCount - 1);
		double dx = (end.getX() - start.getX()) / steps;
		double dy = (end.getY() - start.getY()) / steps;
		double step = Math.sqrt(dx * dx + dy * dy);
		for (int i = 0; i < results.size(); i++)
		{
			ScanResult2 r = results.get(i);
			int s = r.startPoint.getX();
			int e = r.endPoint.getX();
			r.startPoint = new IntPoint((int) Math.round(start.getX() + dx * s), (int) Math.round(start.getY() + dy * s));
			r.endPoint = new IntPoint((int) Math.round(start.getX() + dx * e), (int) Math.round(start.getY() + dy * e));
			r.centerPoint = new IntPoint((r.startPoint.getX() + r.endPoint.getX()) / 2, (r.startPoint.getY() + r.endPoint.getY()) / 2);
			r.confidence = (float) ((e - s + 1) * step);
			if (r instanceof PostalScanner.SampledRun)
			{
				List<IntPoint> samples = ((PostalScanner.SampledRun) r).samples;
				for (int k = 0; k < samples.size(); k++)
				{
					int x = samples.get(k).getX();
					samples.set(k, new IntPoint((int) Math.round(start.getX() + dx * x), (int) Math.round(start.getY() + dy * x)));
				}
			}
		}
	}
}
