/*
 * Represents the text-leading operator, holding the leading as a double. The value is either read
 * from a parsed TextLeadingCommand's operand or given directly, in which case the index is -1 and
 * there is no command. toCommand builds a fresh TextLeadingCommand from the current field, so
 * setLeading changes what is written out.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.textstate.TextLeadingCommand;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

// This operator sets the leading
public class SetTextLeading extends TextStateOperator {

    private double leading;

    public SetTextLeading(int index, TextLeadingCommand command) {
        super(index, command);

        initFromCommand(command);
    }

    public SetTextLeading(double leading) {
        super(-1, null);

        this.leading = leading;
    }

    public double getLeading() {
        return leading;
    }

    public void setLeading(double value) {
        this.leading = value;
    }

    @Override
    public void accept(IOperatorSelector selector) {
        selector.visit(this);
    }

    @Override
    public String toString() {
        // Operators without a source command fall back to the base formatting; only parsed ones
        // print as the leading followed by TL.
        if (getCommand() == null) return super.toString();

        return StringHelper.format("{0} TL", new Object[]{leading});
    }

    private void initFromCommand(TextLeadingCommand command) {
        setLeading(command.getOperand().getValue());
    }

    @Override
    protected Command toCommand() {
        return new TextLeadingCommand(getLeading());
    }
}
