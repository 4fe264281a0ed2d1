/*
 * Works with lines over a byte bitmap. accumulateHistogram clips each line to the bitmap and
 * counts the pixel values sampled along it. samplePairs walks two lines in step and pairs up
 * points from each, giving the segments between them.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.ArrayList;
import java.util.List;

public class PathSampler {

	
	public static void accumulateHistogram(List<Line> paths, ByteBitmap bitmap, int[] histogram)
    {
		for (int i = 0; i < paths.size(); i++){
			
			// A line that never crosses the bitmap border comes back null and is skipped. The
			// histogram is added to and never reset; it needs 256 bins because values are masked
			// to 0-255.
			Line sample = RectClipper.ClipSegment(paths.get(i), 0, 0, bitmap.width, bitmap.height);
			if(null != sample){
	    	    ByteBitmap bitmapLine = LineSampler.sampleLine(bitmap, sample.start, sample.end, (byte)-1);
	            
				for(int index = 0; index < bitmapLine.data.length; index++)
	    	    {
	    	        int value = bitmapLine.data[index] & 0xff;
	    	        // Add to histogram bin
	    	        histogram[value]++;
	    	    }
			}
	    }
    }

	//! Sample lines for color between two points in same lines
	
	public static List<Line> samplePairs(final Line path1, final Line path2, int samplesPerLine)
	{
		// Samples should be taken in pairs
		List<Line> result = new ArrayList<Line>();
		
		List<IntPoint> pixels1 = LineSampler.bresenhamPoints(path1.start, path1.end);
		List<IntPoint> pixels2 = LineSampler.bresenhamPoints(path2.start, path2.end);
		
		// Step along each pixel list. For example, 10 pixels and 4 samples give 2.5, so indices 0,
		// 2, 5 and 8 (half-even rounding) are taken, and index 10 ends the loop.
		double sampling1 = (double)pixels1.size() / samplesPerLine;
		double sampling2 = (double)pixels2.size() / samplesPerLine;

		// Sampling should be set to limit with highest sampling ratio
		double sampling_max = MathHelper.max(sampling1, sampling2);
		// When both lines have fewer pixels than samples, both steps are scaled so the larger
		// becomes 1: steps 0.25 and 0.5 become 0.5 and 1.0.
		if (sampling_max < 1)
		{
			sampling1 = sampling1 / sampling_max;
			sampling2 = sampling2 / sampling_max;
		}

		// !Sampling loop
		for (int i = 0; i <= samplesPerLine; i++)
		{
			int index1 = (int)MathHelper.roundHalfEven(sampling1 * i);
			int index2 = (int)MathHelper.roundHalfEven(sampling2 * i);
			if (pixels1.size() <= index1 || pixels2.size() <= index2)
				break;

			// Find sample pairs
			result.add(new Line(pixels1.get(index1), pixels2.get(index2)));
		}
		
		if (0 < result.size())
		{
			Line last = result.get(result.size() - 1);

			// Closes a non-empty result with the pair of final points of both lines if the loop
			// missed it; in the 10-pixel example the pair at index 9 follows the one at index 8.
			if (!last.start.equals(pixels1.get(pixels1.size() - 1)) || 
				!last.end.equals(pixels2.get(pixels2.size() - 1)))
				result.add(new Line(pixels1.get(pixels1.size() - 1), pixels2.get(pixels2.size() - 1)));
		}

		return result;
	}
}
