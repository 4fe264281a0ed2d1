package com.aspose.python.pdf.internal.imaging.internal.codec;

import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;

/**
 * An image an encoder reads: its size, whether it has transparency, and its pixels as ARGB ints,
 * row by row.
 */
public interface Picture {
    int getWidth();

    int getHeight();

    boolean hasAlpha();

    BlockUtil getArgb();
}
