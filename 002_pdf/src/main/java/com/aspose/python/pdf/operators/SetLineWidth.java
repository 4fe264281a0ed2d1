package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicscommands.LineWidthCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 *  Set line width.
 */
public class SetLineWidth extends Operator {
    /**
     * Width taken from the w operand or supplied by the caller, stored without any range check.
     */
    private double width;

    /**
     * The line width value.
     */
    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    /**
     * Create instance of <see cref="SetLineWidth"/> object
     * *@param index Operator position in content stream.
     * *@param command Line width command of PDF content stream.
     */

    public SetLineWidth(int index, LineWidthCommand command) {
        super(index, command);
        parseCommand(command);
    }

    /**
     * Create instance of <see cref="SetLineWidth"/> object
     * *@param width Line width.
     */

    public SetLineWidth(double width) {
        super(-1, null);
        this.width = width;
    }

    /**
     * Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */
    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    /**
     * Return the string representation of SetLineWidth operator
     * *@return Operator presentation as a string.
     */
    @Override
    public String toString() {
        // This always formats the field, for parsed operators too, so setWidth changes appear
        // here.
        return StringHelper.concat(new String[]{formatNumber(width), " w"});
    }

    private void parseCommand(LineWidthCommand command) {
        // The command must carry an operand, because the value is read without a null check.
        width = command.getOperand().getValue();
    }

    /**
     * Return LineWidthCommand, representing current SetLineWidth operator
     * *@return The object of this Operator
     */
    @Override
    protected Command toCommand() {
        // The command is rebuilt from the field, so a later setWidth is written out.
        return new LineWidthCommand(width);
    }

    /**
     * Append operands of the operator
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb) {
        // Text is appended only when the command is a LineWidthCommand: the operand, then the
        // operator name.
        LineWidthCommand currentCommand = TypeHelper.castTo(getCommand(), LineWidthCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getOperand())}));
            sb.append(currentCommand.getOperatorName());
        }
    }
}
