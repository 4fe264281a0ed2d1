package com.aspose.python.pdf.internal.imaging.internal.options;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

/**
 * The load options of a PSD image, set by the caller: whether the merged image data is loaded
 * instead of rendering the layers (flat data), whether text layers are laid out in the width of
 * their layout box, and whether the pixel sink's colour-profile provider is unwrapped.
 */
public class PsdLoadContext extends ImageLoadOptions {
    private boolean flatData;
    private boolean layoutWidth;
    private boolean enabled;

    public boolean isFlatData() {
        return this.flatData;
    }

    public void setFlatData(boolean value) {
        this.flatData = value;
    }

    public boolean useLayoutWidth() {
        return this.layoutWidth;
    }

    public void setUseLayoutWidth(boolean value) {
        this.layoutWidth = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
