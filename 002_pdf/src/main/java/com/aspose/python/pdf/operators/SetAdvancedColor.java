package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.colorcommands.SetAdvancedColorCommand;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.awt.Color;

/**
 * Sets non stroking color.
 * 
 */
public class SetAdvancedColor extends BasicSetColorAndPatternOperator {

    // Gets the color
    // The Color
    @Override
    public Color getColor() {
        // This operator cannot produce a single Color, so getColor always throws
        // NotSupportedException3. Use the components and patternName instead.
        throw new NotSupportedException3();
    }

    public SetAdvancedColor(int index, SetAdvancedColorCommand command) {
        super(index, command);
        // The components and patternName are filled by the base class loader.
        super.loadFromCommand(command);
    }

    public SetAdvancedColor() {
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
        // A pattern name takes precedence: the components go with it even when the array is empty.
        if (this.patternName != null) {
            return new SetAdvancedColorCommand(components, patternName);
        } else if (components == null) {
            // Reached only when neither components nor pattern were set, as with the no-argument
            // constructor. The resulting command has no operands.
            return new SetAdvancedColorCommand();
        } else {
            return new SetAdvancedColorCommand(components);
        }
    }

    /**
     * Initializes a new instance of the class to work with the non stroking
     * pattern color space.
     * 
     * @param g
     *            One-component value interpreted as a gray level.
     * @param patternName
     *            Name of the pattern.
     */
    public SetAdvancedColor(double g, String patternName) {
        super(-1, null);
        // The gray level is sent as the single component alongside the pattern.
        this.components = new double[] { g };
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the non stroking
     * gray color.
     * 
     * @param g
     *            One-component value interpreted as a gray level.
     */
    public SetAdvancedColor(double g) {
        super(-1, null);
        // No pattern name is set, so toCommand chooses the components-only command.
        this.components = new double[] { g };
    }

    /**
     * Initializes a new instance of the class to work with the non stroking
     * color defined by RGB components and pattern name.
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
    public SetAdvancedColor(double r, double g, double b, String patternName) {
        super(-1, null);
        this.components = new double[] { r, g, b };
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the non stroking
     * color defined by CMYK components and pattern name.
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
    public SetAdvancedColor(double c, double m, double y, double k,
                            String patternName) {
        super(-1, null);
        this.components = new double[] { c, m, y, k };
        this.patternName = patternName;
    }

    public SetAdvancedColor(String patternName) {
        super(-1, null);
        // An empty array rather than null, so toCommand passes zero components together with the
        // name.
        this.components = new double[0];
        this.patternName = patternName;
    }

    /**
     * Initializes a new instance of the class to work with the pattern in
     * non stroking colorspace.
     * 
     * @param colors
     *            Array of colors; 0 - n (where n points to the number of color
     *            spaces).
     * @param patternName
     *            Name of the pattern.
     */
    public SetAdvancedColor(double[] colors, String patternName) {
        super(-1, null);
        // Copies the caller's array, so later changes to colors do not affect this operator. A
        // null colors argument throws NullPointerException.
        this.components = new double[colors.length];
        for (int i = 0; i < colors.length; i++) {
            components[i] = colors[i];
        }
        this.patternName = patternName;
    }

}
