/*
 * Abstract supplier of font data: a byte stream, a count and a readability check.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.io.ByteStream;

public abstract class FontSource {

    public abstract ByteStream getFontInfo();

    public abstract int getFontCount();

    public abstract boolean isReadable();
}
