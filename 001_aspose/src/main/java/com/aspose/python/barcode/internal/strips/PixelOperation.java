/*
 * Declares a single callback that processes a pixel buffer for a rectangle, given a byte stream
 * and an item state.
 */
package com.aspose.python.barcode.internal.strips;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.io.ByteStream;

public interface PixelOperation
{
	void apply(int[] buffer, IntRect region, ByteStream stream, ItemState state);
}
