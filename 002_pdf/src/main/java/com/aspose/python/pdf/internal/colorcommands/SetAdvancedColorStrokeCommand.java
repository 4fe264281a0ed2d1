package com.aspose.python.pdf.internal.colorcommands;


/** Sets the colour for stroking operations, a pattern name last when the space is Pattern (SCN). */
public class SetAdvancedColorStrokeCommand extends ColorCommand {
    public SetAdvancedColorStrokeCommand() {
        super("SCN");
    }

    public SetAdvancedColorStrokeCommand(double[] components) {
        super("SCN", components, null);
    }

    public SetAdvancedColorStrokeCommand(double[] components, String patternName) {
        super("SCN", components, patternName);
    }
}
