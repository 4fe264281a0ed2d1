package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.Delegate;

/**
 * The page exporting action of a multi-page image: called with each page (and its index) as the
 * page is exported, so that the caller can handle it, or release it after use.
 */
public abstract class Callback extends Delegate {
    public abstract void invoke(int pageIndex, Image2 page);
}
