/*
 * Abstract base for the GIF block parsers: subclasses implement matches to probe the stream for
 * their block header, and createWriter to decode that block into a BlockWriter.
 */
package com.aspose.python.barcode.internal.gifparser;

import com.aspose.python.barcode.internal.gif.BlockFormat;
import com.aspose.python.barcode.internal.gif.BlockWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.codecs.PaletteAccess;

/// <summary>
/// base parser for gif blocks.
/// </summary>
public abstract class BlockParser implements BlockFormat {
    @Override
    public abstract boolean matches(ImageStream streamContainer);

    @Override
    public abstract BlockWriter createWriter(ImageStream streamContainer, PaletteAccess globalPalette);
}
