package com.aspose.python.pdf.internal.colorcommands;


/** Sets the colour for nonstroking operations, a pattern name last when the space is Pattern (scn). */
public class SetAdvancedColorCommand extends ColorCommand {
    public SetAdvancedColorCommand() {
        super("scn");
    }

    public SetAdvancedColorCommand(double[] components) {
        super("scn", components, null);
    }

    public SetAdvancedColorCommand(double[] components, String patternName) {
        super("scn", components, patternName);
    }
}
