/*
 * Base for sources that also report a flag through isFlagged.
 */
package com.aspose.python.barcode.internal.xmpvalue;

import com.aspose.python.barcode.internal.imaging.PixelSourceProvider;

public abstract class ValueBase extends PixelSourceProvider {
    public abstract boolean isFlagged();
}
