package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.colorcommands.SetColorCommand;

/**
 * Sets the colour of nonstroking operations in the current colour space (sc): one component for a
 * gray space, three for RGB, four for CMYK.
 */
public class SetColor extends BasicSetColorOperator {
    public SetColor(int index, SetColorCommand command) {
        super(index, command);
        loadFromCommand(command);
    }

    public SetColor(double[] components) {
        super(-1, null);
        this.components = components.clone();
    }

    /** The colour as RGB, from the gray, RGB or CMYK components. */
    @Override
    public java.awt.Color getColor() {
        switch (components.length) {
            case 1:
                return rgb(components[0], components[0], components[0]);
            case 3:
                return rgb(components[0], components[1], components[2]);
            case 4:
                return rgb((1 - components[0]) * (1 - components[3]), (1 - components[1]) * (1 - components[3]),
                        (1 - components[2]) * (1 - components[3]));
            default:
                throw new IllegalStateException("The colour has " + components.length + " components, which is no device colour.");
        }
    }

    private static java.awt.Color rgb(double r, double g, double b) {
        return new java.awt.Color((float) clamp(r), (float) clamp(g), (float) clamp(b));
    }

    private static double clamp(double value) {
        return value < 0 ? 0 : value > 1 ? 1 : value;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    protected Command toCommand() {
        return new SetColorCommand(components);
    }
}
