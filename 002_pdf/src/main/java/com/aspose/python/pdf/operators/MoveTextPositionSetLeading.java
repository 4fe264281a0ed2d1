package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textpositioning.MoveTextPositionSetLeadingCommand;

/**
 * Class represents an operator in the PDF that moves text point at first line to the start
 * of next line offset by x and y and sets leading to -y.
*/
public class MoveTextPositionSetLeading extends TextPlaceOperator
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
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.MoveTextPositionSetLeading"/> class.
    **/
    public MoveTextPositionSetLeading(int index, MoveTextPositionSetLeadingCommand command) {
        	super(index, command);
        	// Loads x and y from the parsed command operands.
        	loadFromCommand(command);
}
public MoveTextPositionSetLeading(double x, double y)
        {
            // Standalone operator with no command; toCommand later builds one from x and y.
            super(-1, null);
            this.x = x;
            this.y = y;
        }
    public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    private void loadFromCommand(MoveTextPositionSetLeadingCommand command)
    {
        // A missing operand keeps that coordinate at 0, so a short command gives a zero offset on
        // that axis rather than an error.
        if (command.getFirstOperand() != null)
        this.x = command.getFirstOperand().toDouble();
        if (command.getSecondOperand() != null)
        this.y = command.getSecondOperand().toDouble();
    }

    protected Command toCommand()
    {
        // y is passed exactly as stored; no leading value is computed here.
        return new MoveTextPositionSetLeadingCommand(x, y);
    }
}
