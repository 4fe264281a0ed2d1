package com.aspose.python.pdf.internal.colorcommands;


/** Sets the colour for nonstroking operations in the current colour space (sc). */
public class SetColorCommand extends ColorCommand {
    public SetColorCommand() {
        super("sc");
    }

    public SetColorCommand(double[] components) {
        super("sc", components, null);
    }
}
