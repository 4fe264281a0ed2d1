/*
 * Base for brushes that set the fill paint on a device context and can be deep-cloned.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.imaging.internal.devicecontext.DeviceContext;

public abstract class Painter implements DeepCloneable {
    public abstract void paint(DeviceContext dc);
}
