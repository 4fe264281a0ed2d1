/*
 * Contract for color-management settings: the raster image being managed, source and target
 * profiles held as NodeValue, and an on/off switch.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.xmpvalue.NodeValue;

public interface ColorManagedSettings {
    RasterImage2 getContext();

    void setContext(RasterImage2 value);

    NodeValue getSourceProfile();

    void setSourceProfile(NodeValue value);

    NodeValue getTargetProfile();

    void setTargetProfile(NodeValue value);

    boolean isEnabled();

    void setEnabled(boolean value);
}
