/*
 * Tests whether a stream holds this format and builds a block writer for that stream and palette.
 */
package com.aspose.python.barcode.internal.gif;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;

public interface BlockFormat {
    boolean matches(ImageStream stream);

    BlockWriter createWriter(ImageStream stream, PaletteAccess palette);
}
