package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pathcommands.ReCommand;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Class represents <b>re</b> operator in the PDF content stream.
 */
public class Re extends Operator {
    private double x;

    /**
     * The x-coordinate of the lower-left corner of the rectangle.
     *
     * @return The x-coordinate of the lower-left corner of the rectangle.
     */
    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    private double y;

    /**
     * The y-coordinate of the lower-left corner of the rectangle.
     *
     * @return The y-coordinate of the lower-left corner of the rectangle.
     */
    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    private double width;

    /**
     * Width of the rectangle.A positive width shall indicate place at the right of the lower-left corner.
     *
     * @return Width of the rectangle.A positive width shall indicate place at the right of the lower-left corner.
     */
    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    private double height;

    /**
     * Height of the rectangle.A positive height shall indicate place above of the lower-left corner.
     *
     * @return Height of the rectangle.A positive height shall indicate place above of the lower-left corner.
     */
    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.Re"/> class.
     */
    public Re(int index, ReCommand command) {
        super(index, command);
        loadFromCommand(command);
    }

    /**
     * All four values stay 0 until they are set.
     */
    public Re() {
        super(-1, null);
    }

    public Re(double x, double y, double width, double height) {
        super(-1, null);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Accept operator visitor.
     *
     * @param visitor Operator visitor.
     */
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    /**
     * Provides an operator result in the PDF content stream format.
     */
    public String toString() {
        // When a command is attached, the base toString is used. Only a standalone rectangle is
        // formatted from its fields.
        if (getCommand() != null) {
            return super.toString();
        }

        // The invariant culture gives '.' decimals, and "0.0000" keeps exactly four places. For
        // example, 10, 20, 100.5 and 50 give "10.0000 20.0000 100.5000 50.0000 re".
        return StringHelper.format(CultureInfo.getInvariantCulture().getNumberFormat(), "{0:0.0000} {1:0.0000} {2:0.0000} {3:0.0000} re", new Object[]{x, y, width, height});
    }

    private void loadFromCommand(ReCommand command) {
        // Each missing operand leaves its field at 0, so a short command yields a rectangle at the
        // origin or with zero size.
        if (command.getFirstOperand() != null)
            this.x = command.getFirstOperand().toDouble();
        if (command.getSecondOperand() != null)
            this.y = command.getSecondOperand().toDouble();

        if (command.getThirdOperand() != null)
            this.width = command.getThirdOperand().toDouble();
        if (command.getFourthOperand() != null)
            this.height = command.getFourthOperand().toDouble();
    }

    protected Command toCommand() {
        // Built from the current fields, so changes made through the setters after construction
        // are included.
        return new ReCommand(x, y, width, height);
    }

    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Writes the command's four operands in x, y, width, height order and ignores the fields.
        // Nothing is written without a ReCommand.
        ReCommand c = TypeHelper.tryCast(getCommand(), ReCommand.class);
        if (c != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFirstOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getSecondOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getThirdOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFourthOperand())}));
            builder.append(c.getOperatorName());
        }
    }
}
