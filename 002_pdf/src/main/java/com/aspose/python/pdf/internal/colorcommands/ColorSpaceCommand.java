package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;

/** Sets the colour space for nonstroking operations (cs): a device space or a ColorSpace resource. */
public class ColorSpaceCommand extends Command {
    public ColorSpaceCommand() {
        super("cs");
    }

    public ColorSpaceCommand(String name) {
        super("cs", new PdfName2(name));
    }

    protected ColorSpaceCommand(String keyword, String name) {
        super(keyword, name == null ? null : new PdfName2(name));
    }

    /** The name of the colour space, such as DeviceRGB or a resource name. */
    public PdfName getColorSpaceName() {
        return name(0);
    }

    public PdfName getName() {
        return name(0);
    }

    @Override
    protected int getParameterCount() {
        return 1;
    }
}
