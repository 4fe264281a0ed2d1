/*
 * Holds a line-to point (x, y) for a path. It is built either from a parsed LineToCommand, copying
 * whichever operands are present, or directly from two coordinates with index -1 and no command.
 * toString and toCommand both use the current fields. writeTo instead reads the attached command's
 * operands, so a later setX or setY changes toCommand output but not writeTo output.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pathcommands.LineToCommand;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Class represents <b>l</b> operator in the PDF.  Line to <sub>x,y</sub>.
 */
public class LineTo extends Operator {
    private double x;

    /**
     * The x-coordinate of the line to point.
     */
    public double getX() {
        return x;
    }

    public void setX(double value) {
        x = value;
    }

    private double y;

    /**
     * The y-coordinate of the line to point.
     */
    public double getY() {
        return y;
    }

    public void setY(double value) {
        y = value;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.LineTo"/> class.
     */
    public LineTo(int index, LineToCommand command) {
        super(index, command);
        // Runs after super so the fields start with the command's operand values instead of 0.0.
        loadFromCommand(command);
    }

    public LineTo(double x, double y) {
        // Index -1 and no command: only x and y carry the point here.
        super(-1, null);
        this.x = x;
        this.y = y;
    }

    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    public String toString() {
        // Uses the fields even when a command is attached, so setter changes show up here.
        return StringHelper.format("{0} {1} l", new Object[]{toString(x), toString(y)});
    }

    private void loadFromCommand(LineToCommand command) {
        // A missing operand leaves its coordinate at the default 0.0; for example, a first operand
        // of 5 with no second gives x = 5 and y = 0.
        if (command.getFirstOperand() != null) {
            this.x = command.getFirstOperand().toDouble();
        }
        if (command.getSecondOperand() != null) {
            this.y = command.getSecondOperand().toDouble();
        }
    }

    protected Command toCommand() {
        // Built from the current fields, so any setter changes made after construction are
        // included.
        return new LineToCommand(x, y);
    }

    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Reads the attached command's operands rather than x and y, and writes nothing when no
        // LineToCommand is attached.
        LineToCommand c = TypeHelper.tryCast(getCommand(), LineToCommand.class);
        if (c != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFirstOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getSecondOperand())}));
            builder.append(c.getOperatorName());
        }
    }
}
