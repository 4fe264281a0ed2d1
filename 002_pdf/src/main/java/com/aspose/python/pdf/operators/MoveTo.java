/*
 * Holds a path move-to point (x, y). It is built either from a parsed MoveToCommand, which is
 * validated first, or directly from two coordinates with index -1 and no command. toString and
 * toCommand use the current fields. writeTo echoes the attached command's own operands, so the two
 * can differ after setX or setY.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.pathcommands.MoveToCommand;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Class represents <b>m</b> operator in the PDF. 
*/
public class MoveTo extends Operator
{

    /**
     * Defaults to 0.0 when the command has no first operand.
     */
    private double x;
    /**
     * The x-coordinate of the new point.
    **/
    public double getX() { return x; }
    public void setX(double value) { x = value; }
    private double y;
    /**
     * The y-coordinate of the new point.
    **/
    public double getY() { return y; }
    public void setY(double value) { y = value; }
    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.MoveTo"/> class.
    **/
    public MoveTo(int index, MoveToCommand command) {
        	super(index, command);
        	loadFromCommand(command);
}
/**
 * No command is attached, so writeTo emits nothing for an instance created this way.
 */
public MoveTo(double x, double y)
        {
            super(-1, null);
            this.x = x;
            this.y = y;
        }
    public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    /**
     * Provides an operator result in the PDF content stream format. 
    **/
    public String toString()
    {
        // Always formats the fields, whether or not a command is attached.
        return StringHelper.format("{0} {1} m", new Object[]{toString(x), toString(y)});
    }

    private void loadFromCommand(MoveToCommand command)
    {
        // The parameter count is checked before any operand is read. A command with a wrong count
        // makes the constructor throw ArgumentException2, so no MoveTo is created from it.
        if (!command.hasValidParameterCount())
        {
            throw new ArgumentException2("Invalid parameters count for m operator.");
        }

        // A null operand leaves its coordinate at 0.0; for example, a missing second operand gives
        // y = 0 while x is still read.
        if (command.getFirstOperand() != null)
        this.x = command.getFirstOperand().toDouble();
        if (command.getSecondOperand() != null)
        this.y = command.getSecondOperand().toDouble();
    }

    protected Command toCommand()
    {
        // Builds a new command from the fields, so setter changes made after construction are
        // reflected.
        return new MoveToCommand(x, y);
    }
    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Writes nothing unless the attached command is a MoveToCommand.
        MoveToCommand c = TypeHelper.tryCast(getCommand(), MoveToCommand.class);
        if (c != null)
        {
            // Each operand is followed by one space, so the text reads x, space, y, space, then
            // the operator name.
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFirstOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getSecondOperand())}));
            builder.append(c.getOperatorName());
        }
    }
}
