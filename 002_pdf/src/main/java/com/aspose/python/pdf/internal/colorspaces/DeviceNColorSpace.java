package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/**
 * The DeviceN colour space ([/DeviceN colorants alternate tint]): one tint per colorant, shown in
 * the alternate space through the tint function.
 */
public class DeviceNColorSpace extends ColorSpace {
    public DeviceNColorSpace(ContentArray parms, PdfName2 name) {
        super(parms, name);
    }

    @Override
    public int getType() {
        return ColorSpaceKind.DEVICE_N;
    }

    /** The number of colorants. */
    @Override
    public int getComponentCount() {
        ContentItem names = entry((ContentArray) getDefinition(), 1);
        return names != null && names.isArray() ? names.toArray().size() : 1;
    }

    /** The space the tint function maps the tints into. */
    public ColorSpace getAlternateSpace() {
        return create(entry((ContentArray) getDefinition(), 2));
    }
}
