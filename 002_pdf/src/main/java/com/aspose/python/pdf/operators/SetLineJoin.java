package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicscommands.LineJoinCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 *  Set line join that is the shape that should be used at the joins between connected segments of the stroked path.
 */
    public class SetLineJoin extends Operator {
    /**
     * Defaults to 0 (miter). Setter and value constructor keep it in 0..2.
     */
    private int join;

    /**
     * The line join value.
     * Possible values: 0 - miter join; 1 - round join; 2 -bevel join;
     * The default is 0..
     */
    public final int getJoin() {
        // Any value other than 0, 1 or 2 reads as 0.
        return normalizeJoin(join);
    }

        public final void setJoin(int value) {
            // Out-of-range input is stored as 0, so setJoin(9) stores 0.
            join = validateJoin(value);
        }

    /**
     * Create instance of <see cref="SetLineJoin"/> object.
     */
    public SetLineJoin() {
        // join is left at 0, the miter join.
        super(-1, null);
    }

    /**
     * Create instance of <see cref="SetLineJoin"/> object.
     * *@param join Join value.
     * The default is 0. Possible values: 0 - miter join; 1 -- round join; 2 -- bevel join.
     */
    public SetLineJoin(int join) {
        super(-1, null);
        this.join = validateJoin(join);
    }

    /**
     * Normalize line join value to one of possible values.
     * *@return Normalized value.
     */
    private int normalizeJoin(int join) {
        switch (join) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Validate line join value to one of possible values.
     * *@return Normalized value.
     */
    private int validateJoin(int join) {
        switch (join) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Create instance of <see cref="SetLineJoin"/> object.
     * *@param index Position of the operator in content stream.
     * *@param command Set line join command.
     */

    public SetLineJoin(int index, Command command) {
        // join is read from the command's operand when the command is a LineJoinCommand.
        super(index, command);
        LineJoinCommand lineJoinCommand = TypeHelper.castTo(command, LineJoinCommand.class);
        if (lineJoinCommand != null && lineJoinCommand.getOperand() != null) {
            join = normalizeJoin(lineJoinCommand.getOperand().intValue());
        }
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
     * Return LineJoinCommand, representing current SetLineJoin operator
     * *@return The object of this operator.
     */
    @Override
    protected Command toCommand() {
        // The command is built from the field, not from any command passed to the constructor.
        return new LineJoinCommand(join);
    }

    /**
     * Append operands of the operator
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb) {
        // Text is appended only when the command is a LineJoinCommand: the operand, then the
        // operator name.
        LineJoinCommand currentCommand = TypeHelper.castTo(getCommand(), LineJoinCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getOperand())}));
            sb.append(currentCommand.getOperatorName());
        }
    }
}
