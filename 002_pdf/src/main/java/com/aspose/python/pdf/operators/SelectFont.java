package com.aspose.python.pdf.operators;

import com.aspose.python.pdf.IOperatorSelector;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.textstate.SelectFontCommand;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;

/**
 * Selects a font resource and sets its size.
 */
public class SelectFont extends TextStateOperator {
    /**
     * There are no setters; the name and size are fixed once constructed or loaded.
     */
    private String name;

    /**
     * The name of the font resource. The font dictionary to use is a part of page resources and is accessible by this resource name.
     *
     * @return The name of the font resource.
     */
    public String getName() {
        return name;
    }

    private double size;

    /**
     * The size of the font.
     *
     * @return The size of the font.
     */
    public double getSize() {
        return size;
    }

    /**
     * Initializes a new instance of the <see cref="com.aspose.python.pdf.operators.SelectFont"/> class.
     */
    public SelectFont(int index, SelectFontCommand command) {
        super(index, command);
        loadFromCommand(command);
    }

    /**
     * resName is the resource key without a leading slash; toString adds the '/'.
     */
    public SelectFont(String resName, double size) {
        super(-1, null);
        this.name = resName;
        this.size = size;
    }

    /**
     * Accept operator visitor.
     *
     * @param visitor Operator visitor.
     */
    public void accept(IOperatorSelector visitor) {
        visitor.visit(this);
    }

    /**
     * Provides an operator result in the PDF content stream format.
     */
    public String toString() {
        // With a command attached, the base toString is used. The formatted form below applies only when
        // no command is attached.
        if (getCommand() != null) {
            return super.toString();
        }

        // The name gets a leading '/', and the size gets three decimals in the invariant culture.
        // For example, "F1" and 12 give "/F1 12.000 Tf".
        return StringHelper.format(CultureInfo.getInvariantCulture().getNumberFormat(), "/{0} {1:0.000} Tf", new Object[]{name, size});
    }

    /**
     * Load parameters from <see cref="SelectFontCommand"/> instance.
     *
     * @param command The <see cref="SelectFontCommand"/> instance to load parameters from.
     */
    protected final void loadFromCommand(SelectFontCommand command) {
        // A null command leaves the name null and the size 0.
        if (command != null) {
            name = command.getFontName();
            size = command.getFontSize();
        }
    }

    @Override
    protected void writeTo(TextBuilder2 builder) {
        // Emits the command's first and second operands, then the operator name. Nothing is
        // written when no SelectFontCommand is attached.
        SelectFontCommand c = TypeHelper.tryCast(getCommand(), SelectFontCommand.class);
        if (c != null) {
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getFirstOperand())}));
            builder.append(StringHelper.format("{0} ", new Object[]{toString(c.getSecondOperand())}));
            builder.append(c.getOperatorName());
        }
    }

    @Override
    protected Command toCommand() {
        // Built from the current name and size.
        return new SelectFontCommand(name, size);
    }
}
