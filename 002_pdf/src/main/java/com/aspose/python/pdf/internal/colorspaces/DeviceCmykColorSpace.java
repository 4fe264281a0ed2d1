/*
 * Represents DeviceCMYK. Both its definition and its name are the name DeviceCMYK, and a colour in
 * it has four components.
 */
package com.aspose.python.pdf.internal.colorspaces;

/** The DeviceCMYK colour space: 4 components from 0 to 1. */
public class DeviceCmykColorSpace extends DeviceColorSpace {
    public DeviceCmykColorSpace() {
        super("DeviceCMYK");
    }

    @Override
    public int getType() {
        return ColorSpaceKind.DEVICE_CMYK;
    }

    @Override
    public int getComponentCount() {
        return 4;
    }
}
