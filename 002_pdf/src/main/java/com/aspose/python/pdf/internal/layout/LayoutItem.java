package com.aspose.python.pdf.internal.layout;

import com.aspose.python.pdf.internal.html.rendering.IDevice;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IEnumerable;
import com.aspose.python.pdf.internal.painting.PaintItem;

/**
 * Something a renderer lays out: it yields the items to paint into a device.
 */
public abstract class LayoutItem {
    public abstract IEnumerable<PaintItem> getItems(IDevice device);
}
