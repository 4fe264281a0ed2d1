/*
 * Holds a BMC operator's single tag name, read from an existing BMCCommand or set in code, and
 * rebuilds the command from that tag. Unlike BDC, it carries no properties operand.
 */
package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.markedcontent.BMCCommand;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class BMC extends Operator {
    private String tag;

    public BMC(int index, BMCCommand command)
    {
        super(index, command);
        loadFromCommand(command);
    }

    public BMC(String tag) {
        super(-1, null);
        this.tag = tag;
    }

    public String getTag(){ return tag; }

    public void setTag(String value)
    {
        tag = value;
    }

    @Override
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString(){
        // With a backing command the base class formats the text; otherwise it is built from the
        // tag, so "Span" gives "/Span BMC".
        if (getCommand() != null)
            return super.toString();
        else
            return StringHelper.format("/{0} BMC", new Object[]{this.tag});
    }

    @Override
    public Command toCommand(){
        // Uses the current tag, so a setTag after loading shows up here even though the stored
        // command still holds the old name.
        return new BMCCommand(PdfObjectFactory.createNameObject(tag));
    }

    private void loadFromCommand(BMCCommand command)
    {
        // Stores the name's getValue, whereas BDC stores asName().toString() for its tag.
        this.tag = command.getName().getValue();
    }

    @Override
    protected void appendTo(TextBuilder2 builder)
    {
        // Skipped entirely when no BMCCommand backs the operator.
        BMCCommand command = TypeHelper.tryCast(getCommand(), BMCCommand.class);
        if (command != null)
        {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(command.getName())}));
            builder.append(command.getTrailer());
        }
    }
}
