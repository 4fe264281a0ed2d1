package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Sets a CMYK colour for nonstroking operations (k). */
public class SetCMYKColorCommand extends ColorCommand {
    public SetCMYKColorCommand() {
        super("k");
    }

    public SetCMYKColorCommand(double c, double m, double y, double k) {
        super("k", new double[]{c, m, y, k}, null);
    }

    @Override
    protected int getParameterCount() {
        return 4;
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
