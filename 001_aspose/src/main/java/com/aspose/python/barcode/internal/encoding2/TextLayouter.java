/*
 * Contract for text metrics: measure sizes a phrase within a width, and layout returns character
 * rectangles placed in bounds; dispose comes from CloseableIterator.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.drawing.Alignment;
import com.aspose.python.barcode.internal.graphics.FloatSize;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.graphics.TextFont;

public interface TextLayouter extends CloseableIterator
{
	FloatSize measure(String phrase, float maxWidth, TextFont font);

	RectF[] layout(String phrase, TextFont font, RectF bounds, Alignment grid);
}
