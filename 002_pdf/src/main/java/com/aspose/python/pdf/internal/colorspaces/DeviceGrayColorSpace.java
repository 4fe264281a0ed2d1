/*
 * Represents DeviceGray, which ColorSpace.create also returns for a null definition or an unknown
 * family. A colour in it has one component.
 */
package com.aspose.python.pdf.internal.colorspaces;

/** The DeviceGray colour space: 1 component from 0 to 1. */
public class DeviceGrayColorSpace extends DeviceColorSpace {
    public DeviceGrayColorSpace() {
        super("DeviceGray");
    }

    @Override
    public int getType() {
        return ColorSpaceKind.DEVICE_GRAY;
    }

    @Override
    public int getComponentCount() {
        return 1;
    }
}
