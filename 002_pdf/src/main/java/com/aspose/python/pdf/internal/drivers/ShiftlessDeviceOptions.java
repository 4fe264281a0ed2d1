package com.aspose.python.pdf.internal.drivers;

import com.aspose.python.pdf.internal.renderoptions.DeviceOptions;

/** Options of a device that places the page itself: PageContext then applies no page shift. */
public class ShiftlessDeviceOptions extends DeviceOptions {
    public ShiftlessDeviceOptions(int format) {
        super(format);
    }
}
