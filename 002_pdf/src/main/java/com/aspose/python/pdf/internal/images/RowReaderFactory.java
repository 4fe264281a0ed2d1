/*
 * Builds a RowReader over an image's stream, wrapped in an ImageEngine, with the size taken from
 * the Width and Height entries of the stream's dictionary.
 */
package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.engine.ImageEngine;

/**
 * Makes the row reader of an image's samples (engine.ImageEngine over its stream).
 */
public final class RowReaderFactory {
    private RowReaderFactory() {
    }

    public static RowReader create(DecodableImage image) {
        return new RowReader(new ImageEngine(image.getStream()), intEntry(image, "Width"), intEntry(image, "Height"));
    }

    /**
     * A missing or non-numeric entry gives 0, so the reader can be built with a zero width or
     * height.
     */
    private static int intEntry(DecodableImage image, String key) {
        ContentItem value = image.getStream().getDictionary().find(key);
        return value != null && value.toNumber() != null ? value.toNumber().toInt() : 0;
    }
}
