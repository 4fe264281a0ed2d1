package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.graphicscommands.LineCapCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Set line cap. That is the shape that should be used at the ends of opened subpaths when they are stroked.
 */
public class SetLineCap extends Operator {
    /**
     * The setter and the value constructor keep this in 0..2. parseCommand stores the stream
     * integer unchecked.
     */
    private int cap;

    /**
     * Line cap value.
     * Possible values: 0 - butt cap; 1 - round cap; 2 - projecting square cap
     */
public final int getCap() {
        // Any value other than 0, 1 or 2 reads as 0, so a parsed 7 is reported as 0.
        return normalizeCap(cap);
        }

    public final void setCap(int value) {
        // Out-of-range input is stored as 0, so setCap(5) stores 0.
        cap = validateCap(value);
    }

    /**
     * Create instance of <see cref="T:Aspose.Pdf.Operator.SetLineCap" /> object.
     * *@param cap Shape that should be used at the ends of opened subpaths when they are stroked.
     * 0 - butt cap; 1 - round cap; 2 - projecting square cap.
     */

    public SetLineCap(int cap) {
    super(-1, null);
    this.cap = validateCap(cap);
}
    /**
     * Normalize cap integer value to 0, 1 or 2.
     * *@param cap Shape that should be used at the ends of opened subpaths when they are stroked
     * *@return Normalized cap value
     */
private int normalizeCap(int cap) {
        switch (cap) {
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
     * Validate cap integer value is 0, 1 or 2.
     * *@param cap Shape that should be used at the ends of opened subpaths when they are stroked
     * *@return Validated cap value
     */
    static int validateCap(int cap) {
        // This has the same mapping as normalizeCap and is package-visible and static, so other
        // operators can reuse it.
        switch (cap) {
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
     * Create instance of <see cref="T:Aspose.Pdf.Operator.SetLineCap" /> object.
     * *@param index Position in the content stream of the operator.
     * *@param command Line cap command.
     */

    public SetLineCap(int index, LineCapCommand command) {
        super(index, command);
        parseCommand(command);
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
     * Return LineCapCommand, representing current SetLineCap operator
     * *@return The object of this Operator
     */
    @Override
    protected Command toCommand() {
        // This uses the raw field, so a parsed out-of-range cap is written back as it was read,
        // even though getCap reports 0.
        return new LineCapCommand(cap);
    }

    private void parseCommand(LineCapCommand command) {
    // The command must carry an operand. The value is not passed through validateCap.
    cap = command.getOperand().getIntValue();
}

    /**
     * Append operands of the operator
     * *@param sb Text of the operands
     */
    @Override
    protected void appendOperands(TextBuilder2 sb) {
        // Text is appended only when the command is a LineCapCommand: the operand, then the
        // operator name.
        LineCapCommand currentCommand = TypeHelper.castTo(getCommand(), LineCapCommand.class);
        if (currentCommand != null) {
            sb.append(StringHelper.format("{0} ", new Object[]{toString(currentCommand.getOperand())}));
            sb.append(currentCommand.getOperatorName());
        }
    }
}
