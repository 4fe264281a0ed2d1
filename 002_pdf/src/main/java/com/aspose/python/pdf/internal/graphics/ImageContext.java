package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Disposable;

/** An image a page renderer draws (or the page bitmap it has composed), in pixels. */
public interface ImageContext extends Disposable {
    int getWidth();

    int getHeight();

    /**
     * True when the image's pixels carry alpha: the raster renderer then draws it on a layer of its
     * own (GroupRenderer.beginElementLayer()/endElementLayer()), which the image's blend options compose onto the page.
     */
    boolean needsOwnLayer();
}
