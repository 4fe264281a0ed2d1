package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.util2.BinaryWriter;

/**
 * One table of an OpenType font file. A table is read by its constructor from the reader's
 * current position and writes itself back in the same layout.
 */
public abstract class FontTable {
    public abstract void write(BinaryWriter writer);
}
