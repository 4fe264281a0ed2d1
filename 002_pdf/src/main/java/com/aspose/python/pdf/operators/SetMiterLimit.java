package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicscommands.MiterLimitCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Set miter limit
 */
public class SetMiterLimit extends Operator {


    /**
     * Stays 0 when a parsed command has no operand.
     */
    private double miterLimit;

    /**
     * Create instance of <see cref="SetMiterLimit"/> object.
     * *@param index Position of the operator in content stream.
     * *@param command Command of PDF stream.
     */

    SetMiterLimit(int index, MiterLimitCommand command) {
        // Package-private, so only code in this package builds it from a stream command.
        super(index, command);
        parseCommand(command);
    }

    /**
     * Create instance of <see cref="SetMiterLimit"/> object.
     * *@param miterLimit The Miter limit value.
     */
    public SetMiterLimit(double miterLimit) {
        super(-1, null);
        this.miterLimit = miterLimit;
    }

    /**
     * The Miter limit value.
     */
    public double getMiterLimit() {
        return miterLimit;
    }

    public void setMiterLimit(double value) {
        miterLimit = value;
    }

    /**
     * Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */

    @Override
    public void accept(IOperatorSelector visitor)
    {
        visitor.visit(this);
    }

    private void parseCommand(MiterLimitCommand command)
    {
        // A missing operand leaves the limit at 0 rather than failing.
        if (command.getOperand() != null)
        {
            setMiterLimit(command.getOperand().getValue());
        }
    }

    /**
     *  Return MiterLimitCommand, representing current SetMiterLimit operator
     * *@return The object of this Operator.
     */

    @Override
    protected Command toCommand() {
        // The command is built from the getter, so setMiterLimit after parsing takes effect.
        return new MiterLimitCommand(getMiterLimit());
    }

    /**
     * Append operands of the operator
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb) {
        // Text is appended only when the command is a MiterLimitCommand: the operand, then the
        // operator name.
        MiterLimitCommand currentCommand = TypeHelper.castTo(getCommand(), MiterLimitCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getOperand())}));
            sb.append(currentCommand.getOperatorName());
        }
    }
}
