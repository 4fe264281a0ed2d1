package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorStrokeCommand;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.awt.Color;

/**
 * Sets stroking color.
 * 
 */
public class SetAdvancedColorStroke extends BasicSetColorAndPatternOperator {

    // Gets the color
    // The Color
    @Override
    public Color getColor() {
        // A stroking color built from components or a pattern has no single Color, so this always
        // throws NotSupportedException3.
        throw new NotSupportedException3();
    }

    public SetAdvancedColorStroke(int index,
                                  SetAdvancedColorStrokeCommand command) {
        super(index, command);
        // The stroking components and pattern name are loaded by the base class.
        super.loadFromCommand(command);
    }

    public SetAdvancedColorStroke() {
        super(-1, null);
    }

    // Accept operator visitor
    // @param visitor Operator visitor
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    // Builds an operator command
    // The operator command
    protected Command toCommand() {
        // When a pattern name is present, it is sent with the components, whatever their count.
        if (this.patternName != null) {
            return new SetAdvancedColorStrokeCommand(components, patternName);
        } else if (components == null) {
            // Only an operator with no components and no pattern, such as one from the no-argument
            // constructor, gets an operand-less command.
            return new SetAdvancedColorStrokeCommand();
        } else {
            return new SetAdvancedColorStrokeCommand(components);
        }
    }

    /**
     * Initializes a new instance of the class to work with the stroking
     * colorspace.
     * 
     * @param g
     *            One-component value interpreted as a gray level.
     */
    public SetAdvancedColorStroke(double g) {
        super(-1, null);
        // One gray component and no pattern, so toCommand builds the components-only form.
        this.components = new double[] { g };
    }

    public SetAdvancedColorStroke(double g, String patternName) {
        super(-1, null);
        // The gray value is the sole component paired with the pattern name.
        this.components = new double[] { g };
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the pattern in
     * stroking colorspace.
     * 
     * @param r
     *            R part of RGB color.
     * @param g
     *            G part of RGB color.
     * @param b
     *            B part of RGB color.
     * @param patternName
     *            Name of the pattern.
     */
    public SetAdvancedColorStroke(double r, double g, double b,
                                  String patternName) {
        super(-1, null);
        this.components = new double[] { r, g, b };
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the pattern in
     * stroking colorspace.
     * 
     * @param c
     *            C part of CMYK color.
     * @param m
     *            M part of CMYK color.
     * @param y
     *            Y part of CMYK color.
     * @param k
     *            K part of CMYK color.
     * @param patternName
     *            Name of the pattern.
     */
    public SetAdvancedColorStroke(double c, double m, double y, double k,
                                  String patternName) {
        super(-1, null);
        this.components = new double[] { c, m, y, k };
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the pattern in
     * stroking colorspace.
     * 
     * @param colors
     *            An array containing color components appropriate to the
     *            current stroking colorspace.
     * @param patternName
     *            Name of the pattern.
     */
    public SetAdvancedColorStroke(double[] colors, String patternName) {
        super(-1, null);
        // Copies the array element by element, so the caller can reuse colors afterwards. A null
        // array throws NullPointerException.
        this.components = new double[colors.length];
        for (int i = 0; i < colors.length; i++) {
            components[i] = colors[i];
        }
        this.patternName = patternName;
    }

}
