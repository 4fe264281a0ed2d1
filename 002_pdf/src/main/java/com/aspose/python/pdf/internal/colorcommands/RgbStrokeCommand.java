package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets an RGB colour for stroking operations (RG). */
public class RgbStrokeCommand extends ColorCommand {
    public RgbStrokeCommand() {
        super("RG");
    }

    public RgbStrokeCommand(double red, double green, double blue) {
        super("RG", new double[]{red, green, blue}, null);
    }

    @Override
    protected int getParameterCount() {
        return 3;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // the colour space becomes the device space of the operator, which a later SC reads its components in
        device.getGraphicsState().setStrokeColorSpace(null);
        if (toDeviceColor() != null) {
            device.getGraphicsState().setStrokeColor(toDeviceColor());
        }
    }
}
