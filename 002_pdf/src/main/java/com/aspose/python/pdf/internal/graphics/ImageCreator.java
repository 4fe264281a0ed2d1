/*
 * Creates an Image2 from an offset stream and options, within maximum dimensions.
 */
package com.aspose.python.pdf.internal.graphics;

public interface ImageCreator {

    Image2 create(OffsetStream stream, ImageOptionsBase imageOptions, int maxWidth, int maxHeight);
}
