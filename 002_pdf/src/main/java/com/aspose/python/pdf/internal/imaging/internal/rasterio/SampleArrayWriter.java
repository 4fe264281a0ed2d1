/*
 * Declares a disposable writer that reports readiness and fills an int or long sample array for a
 * given rectangle.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterio;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public interface SampleArrayWriter extends Disposable {

    boolean isReady();

    void fill(int[] buffer, Rectangle2 rect);

    void fill(long[] buffer, Rectangle2 rect);
}
