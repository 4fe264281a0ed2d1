package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/** An image a page renderer draws (or the page bitmap it has composed), in pixels. */
public interface ImageContext extends Disposable {
    int getWidth();

    int getHeight();
}
