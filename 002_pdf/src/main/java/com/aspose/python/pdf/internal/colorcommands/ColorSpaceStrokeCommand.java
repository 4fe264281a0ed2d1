package com.aspose.python.pdf.internal.colorcommands;

/** Sets the colour space for stroking operations (CS). */
public class ColorSpaceStrokeCommand extends ColorSpaceCommand {
    public ColorSpaceStrokeCommand() {
        super("CS", null);
    }

    public ColorSpaceStrokeCommand(String name) {
        super("CS", name);
    }
}
