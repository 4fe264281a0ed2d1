package com.aspose.python.pdf.internal.colorcommands;


/** Sets the colour for stroking operations in the current colour space (SC). */
public class SetColorStrokeCommand extends ColorCommand {
    public SetColorStrokeCommand() {
        super("SC");
    }

    public SetColorStrokeCommand(double[] components) {
        super("SC", components, null);
    }
}
