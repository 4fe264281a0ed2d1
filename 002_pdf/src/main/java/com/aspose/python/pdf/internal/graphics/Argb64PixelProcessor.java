/*
 * Extends the int-array pixel callback with a variant that receives a region's colors as a long
 * array.
 */
package com.aspose.python.pdf.internal.graphics;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public interface Argb64PixelProcessor extends ArgbPixelProcessor
{
	void process64(Rectangle2 region, long[] colors16, Point2 size, Point2 start);
}
