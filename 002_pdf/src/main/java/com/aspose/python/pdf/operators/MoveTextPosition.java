package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionCommand;

/**
 * Class represents <b>Td</b> operator in the PDF. 
**/
public class MoveTextPosition extends TextPlaceOperator
{

    private double x;
    /**
     * The x-coordinate of the new text position.
    **/
    public double getX() { return x; }
    public void setX(double value) { x = value; }
    private double y;
    /**
     * The y-coordinate of the new text position.
    **/
    public double getY() { return y; }
    public void setY(double value) { y = value; }
    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.MoveTextPosition"/> class.
    **/
    public MoveTextPosition(int index, MoveTextPositionCommand command) {
        	super(index, command);
        	// Loads x and y from the parsed command operands.
        	loadFromCommand(command);
}
public MoveTextPosition(double x, double y)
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
        // With no command attached, the base toString is used instead of formatting x and y.
        if (getCommand() == null)
        {
            return super.toString();
        }

        // The invariant culture keeps '.' as the decimal separator. The pattern "0.#####" allows
        // up to five decimals and drops trailing zeros; for example, 12.5 and -14.000001 give
        // "12.5 -14 Td".
        return StringHelper.format(CultureInfo.getInvariantCulture().getNumberFormat(), "{0:0.#####} {1:0.#####} Td", new Object[]{x, y});
    }

    private void loadFromCommand(MoveTextPositionCommand command)
    {
        // A missing operand leaves that coordinate at 0.
        if (command.getFirstOperand() != null)
        this.x = command.getFirstOperand().toDouble();
        if (command.getSecondOperand() != null)
        this.y = command.getSecondOperand().toDouble();
    }

    protected Command toCommand()
    {
        return new MoveTextPositionCommand(x, y);
    }
}
