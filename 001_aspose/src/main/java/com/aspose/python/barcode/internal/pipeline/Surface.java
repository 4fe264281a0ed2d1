/*
 * Declares read-only access to an IntSize, an IntRect, and an int width and height.
 */
package com.aspose.python.barcode.internal.pipeline;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;

public interface Surface {
    IntSize getPaint();
    IntRect getContext();
    int getWidth();
    int getHeight();
}
