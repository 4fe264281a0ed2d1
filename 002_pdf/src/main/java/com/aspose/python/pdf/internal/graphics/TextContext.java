package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 * The fill a page renderer paints text outlines with; getSpan gives the span of text it paints (a
 * paint.TextSpan), or null. dispose releases the fill.
 */
public interface TextContext extends Disposable {
    Object getSpan();
}
