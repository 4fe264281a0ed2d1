package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets an RGB colour for nonstroking operations (rg). */
public class RgbCommand extends ColorCommand {
    public RgbCommand() {
        super("rg");
    }

    public RgbCommand(double red, double green, double blue) {
        super("rg", new double[]{red, green, blue}, null);
    }

    @Override
    protected int getParameterCount() {
        return 3;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // the colour space becomes the device space of the operator, which a later sc reads its components in
        device.getGraphicsState().setFillColorSpace(null);
        if (toDeviceColor() != null) {
            device.getGraphicsState().setFillColor(toDeviceColor());
        }
    }
}
