package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.EmptyPdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.io.PdfWriter;
import com.aspose.python.pdf.internal.itemindex.PageTree;

/**
 * One operator of a page's or form's contents, such as "re" or "Tj": read from the contents (then
 * it keeps the command it was read from, and its position in the contents), or made in code with
 * its values, to be added to contents.
 */
public abstract class Operator
{
    private int index;
    private Command command;
    /** The page (or form) the operator belongs to: new values of the operator are made in it. */
    private PdfCatalog owner;
    /** The operator collection the operator was read into; null for an operator made by a caller. */
    OperatorCollection collection;
    /** The command made from the operator's values when the collection read it (written as text); null for one made in code. */
    String valuesAsRead;

    protected Operator(int index, Command command)
    {
        this.index = index;
        this.command = command;
    }

    protected Operator()
    {
        this(-1, null);
    }

    /** The 1-based position of the operator in its contents; -1 for an operator made in code. */
    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }

    /** The command the operator was read from; null for an operator made in code. */
    public Command getCommand()
    {
        return command;
    }

    /** The operator's keyword, such as "q" or "Tj". */
    public String getCommandName()
    {
        Command value = command != null ? command : toCommand();
        return value == null ? null : value.getOperatorName();
    }

    /** Hands the operator to the visitor's method for its kind. */
    public abstract void accept(IOperatorSelector visitor);

    /** The command that writes the operator's present values. */
    protected abstract Command toCommand();

    /** The command the operator is written as: the one read, or one made from its values. */
    public Command getWrittenCommand()
    {
        return command != null ? command : toCommand();
    }

    /** Ties the operator to the page (the engine page or its dictionary) whose contents hold it. */
    public void bindEnginePage(PdfCatalog page)
    {
        owner = page;
    }

    /** What the operator's new values are made in: its page, or the empty catalog before it has one. */
    protected PdfCatalog getOwner()
    {
        return owner != null ? owner : EmptyPdfCatalog.getInstance();
    }

    protected PdfCatalog getContext()
    {
        return getOwner();
    }

    /** The resources of the page the operator belongs to, or null. */
    protected PdfDictionary getResources()
    {
        ContentItem page = owner instanceof ContentItem ? (ContentItem) owner : null;
        ContentItem resources = page == null || page.toDictionary() == null ? null : PageTree.getInherited(page.toDictionary(), "Resources");
        return resources == null ? null : resources.toDictionary();
    }

    /** Whether the operator belongs to the data of an inline image (between ID and EI). */
    protected boolean isInlineData()
    {
        return false;
    }

    /** The operator as it stands in a content stream. */
    @Override
    public String toString()
    {
        TextBuilder2 builder = new TextBuilder2();
        writeTo(builder);
        return builder.toString();
    }

    /** Writes the operands of the operator's command, then its keyword. */
    protected void writeTo(TextBuilder2 builder)
    {
        writeOperands(builder);
    }

    protected void writeOperands(TextBuilder2 builder)
    {
        appendOperands(builder);
    }

    protected void appendOperands(TextBuilder2 builder)
    {
        appendTo(builder);
    }

    protected void appendTo(TextBuilder2 builder)
    {
        Command value = getWrittenCommand();
        if (value != null)
        {
            builder.append(value.toString());
        }
    }

    /**
     * The operator made over a command (its keyword and operands, as the content parser gives it):
     * the operator class of the command's kind, such as ET for an ETCommand, to be inserted in
     * contents.
     */
    public static Operator fromBuffer(Command command)
    {
        return InternalHelper.toOperator(command);
    }

    /** Whether the operator shows text (Tj, TJ, ' or "). */
    static boolean isTextShowOperator(Operator operator)
    {
        return operator instanceof com.aspose.python.pdf.operators.TextShowOperator;
    }

    /** A number as written in contents: "12", "0.5". */
    protected static String toString(double value)
    {
        return new PdfNumber(value).toString();
    }

    /** An operand as written in contents: "12", "/F1", "(text)", "[1 2]". */
    protected static String toString(ContentItem value)
    {
        return value == null ? "" : PdfWriter.format(value);
    }

    protected static String formatNumber(double value)
    {
        return toString(value);
    }
}
