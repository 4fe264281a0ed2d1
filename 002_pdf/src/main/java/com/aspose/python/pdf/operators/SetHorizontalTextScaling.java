package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.textcommands.HorizontalScalingCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Set horizontal scaling
 */
public class SetHorizontalTextScaling extends TextStateOperator {
    /**
     * Value as taken from the Tz operand or supplied by the caller, stored without any range
     * check.
     */
    private double horizontalScaling;

    /**
     * Create instance of <see cref="SetHorizontalTextScaling"/> object.
     * *@param index Position of the object in the content stream.
     * *@param command Set horizontal scaling command of content stream.
     */
public SetHorizontalTextScaling(int index, HorizontalScalingCommand command) {
super(index, command);
parseCommand(command);
}

    /**
     * Create instance of <see cref="SetHorizontalTextScaling"/> object.
     * *@param horizintalScaling Horizontal scaling value.
     */
public SetHorizontalTextScaling(double horizintalScaling) {
super(-1, null);
horizontalScaling = horizintalScaling;
}

    /**
     * intensity value of horizontal scaling.
     */
public double getHorizontalScaling() {
    return horizontalScaling;
}

public void setHorizontalScaling(double value) {
    horizontalScaling = value;
}

    /**
     * Accept the corresponding operator
     * *@param visitor the implemented IOperatorSelector
     */
    @Override
    public void accept(IOperatorSelector visitor){
        visitor.visit(this);
    }

    private void parseCommand(HorizontalScalingCommand command){
        // The command must carry an operand, because the value is read without a null check.
        setHorizontalScaling(command.getOperand().getValue());
    }

    /**
     * Append operands of the operator.
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb){
        // Text is appended only when the command is a HorizontalScalingCommand: the operand, a
        // space, then the operator name.
        HorizontalScalingCommand currentCommand = TypeHelper.castTo(getCommand(), HorizontalScalingCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getOperand())}));
            sb.append(currentCommand.getOperatorName());
        }
    }


    /**
     * Return HorizontalScalingCommand, representing current SetHorizontalTextScaling operator
     * *@return The object of this operator
     */
@Override
protected Command toCommand() {
        // The command is rebuilt from the current value, so setHorizontalScaling after parsing
        // takes effect.
        return new HorizontalScalingCommand(this.getHorizontalScaling());
        }
}
