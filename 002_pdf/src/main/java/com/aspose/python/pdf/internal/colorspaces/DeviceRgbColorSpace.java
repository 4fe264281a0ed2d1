/*
 * Represents DeviceRGB, which ColorSpace.create returns for the names DeviceRGB and RGB. A colour
 * in it has three components.
 */
package com.aspose.python.pdf.internal.colorspaces;

/** The DeviceRGB colour space: 3 components from 0 to 1. */
public class DeviceRgbColorSpace extends DeviceColorSpace {
    public DeviceRgbColorSpace() {
        super("DeviceRGB");
    }

    @Override
    public int getType() {
        return ColorSpaceKind.DEVICE_RGB;
    }

    @Override
    public int getComponentCount() {
        return 3;
    }
}
