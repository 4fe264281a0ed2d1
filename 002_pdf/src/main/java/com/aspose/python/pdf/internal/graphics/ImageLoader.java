/*
 * Loads an Image2 from an offset stream using load options.
 */
package com.aspose.python.pdf.internal.graphics;

public interface ImageLoader {
    Image2 load(OffsetStream stream, ImageLoadOptions imageLoadOptions);
}
