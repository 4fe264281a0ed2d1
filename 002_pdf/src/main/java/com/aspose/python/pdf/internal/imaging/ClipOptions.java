package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;

/**
 * Device options that also say whether the content is clipped to the page box (render2.PageContext
 * installs that clip on an APS content renderer).
 */
public class ClipOptions extends DeviceOptions {
    private final boolean clipToPage;

    public ClipOptions(int format, boolean clipToPage) {
        super(format);
        this.clipToPage = clipToPage;
    }

    public boolean isClipToPage() {
        return clipToPage;
    }
}
