package com.aspose.python.pdf.internal.content2;

import com.aspose.python.pdf.internal.colorformat.ColorFormat;

/** The inline images (BI, ID, EI) a content stream builder writes. */
public interface ImageOps {
    ImageOps asImageOps();

    ImageOps drawInlineImage(int width, int height, ColorFormat format, int bitsPerComponent, byte[] imageData);
}
