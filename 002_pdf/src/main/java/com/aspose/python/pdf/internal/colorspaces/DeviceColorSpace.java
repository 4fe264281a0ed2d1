package com.aspose.python.pdf.internal.colorspaces;

import com.aspose.python.pdf.internal.dashing.PdfName2;

/** A device colour space (DeviceGray, DeviceRGB, DeviceCMYK), written as its name. */
public abstract class DeviceColorSpace extends ColorSpace {
    protected DeviceColorSpace(String family) {
        this(new PdfName2(family));
    }

    private DeviceColorSpace(PdfName2 name) {
        super(name, name);
    }
}
