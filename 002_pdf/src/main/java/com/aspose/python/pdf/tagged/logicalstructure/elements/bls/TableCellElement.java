package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.Cell;
import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.MarginInfo;
import com.aspose.python.pdf.Row;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextState;
import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeKey;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureAttributes;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.StructureAttribute;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureTextState;

/**
 A cell within a table.
 Usually contained inside the {@link TableTRElement}.
*/
public abstract class TableCellElement extends TableChildElement implements ITextElement
{
    /**
     * Stays null until lj finds a parent row. A cell outside a TableTRElement, or one whose row
     * lookup returns null, never gets one.
     */
    private Cell cell;
    /**
     * Color.Empty means "not set": lj copies the color to the cell only when it differs from
     * Empty.
     */
    private Color backgroundColor = Color.Empty;
    private BorderInfo border;
    private boolean noBorder;
    private MarginInfo margin;
    private int alignment = 1;
    private TextState defaultCellTextState;
    private boolean wordWrapped = true;
    private int verticalAlignment = 2;
    /**
     * The default span is 1 and produces no span attribute. lj adds ColSpan or RowSpan only for
     * values above 1.
     */
    private int colSpan = 1;
    private int rowSpan = 1;
    private TextFragment textFragment;
    private StructureTextState structureTextState;

    public final Cell getCell()
    {
        return this.cell;
    }

    /**
     Gets or sets the background color of the cell.
     
     @return A value indicating the background color of the cell. 
    */
    public final Color getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public final void setBackgroundColor(Color value)
    {
        this.backgroundColor = value;
    }

    /**
     Gets or sets border of the cell.
     
     @return Border of the cell. 
    */
    public final BorderInfo getBorder()
    {
        return this.border;
    }

    public final void setBorder(BorderInfo value)
    {
        this.border = value;
    }

    /**
     Gets or sets a value indicating whether the cell has no border.
     
     @return {@code true} if the cell has no border, {@code false} if not

    */
    public final boolean isNoBorder()
    {
        return this.noBorder;
    }

    public final void setNoBorder(boolean value)
    {
        this.noBorder = value;
    }

    /**
     Gets or sets allowable indentation for the cell's text.
     
     @return Allowable indentation around the cell's text. 
    */
    public final MarginInfo getMargin()
    {
        return this.margin;
    }

    public final void setMargin(MarginInfo value)
    {
        this.margin = value;
    }

    /**
     Gets or sets type of the text's alignment in the cell.
     
     @return Type of the cell's text alignment. 
    */
    public final int getAlignment()
    {
        return this.alignment;
    }

    public final void setAlignment(int value)
    {
        this.alignment = value;
    }

    /**
     Gets or sets a text format that is used as default for any cell-owned text.
     
     @return The default text format. 
    */
    public final TextState getDefaultCellTextState()
    {
        // Reading this creates the state, so from then on lj copies it to the cell, even if it was
        // never changed.
        if (this.defaultCellTextState == null)
            this.defaultCellTextState = new TextState();
        return this.defaultCellTextState;
    }

    public final void setDefaultCellTextState(TextState value)
    {
        this.defaultCellTextState = value;
    }

    /**
     Gets or sets a value indicating whether to wrap cell's text if necessary.
     
     @return Whether text should be wrapped
     
    */
    public final boolean isWordWrapped()
    {
        return this.wordWrapped;
    }

    public final void setWordWrapped(boolean value)
    {
        this.wordWrapped = value;
    }

    /**
     Gets or sets type of the text's vertical alignment in the cell.
     
     @return Type of the cell's text vertical alignment. 
    */
    public final int getVerticalAlignment()
    {
        return this.verticalAlignment;
    }

    public final void setVerticalAlignment(int value)
    {
        this.verticalAlignment = value;
    }

    /**
     Gets or sets the number of columns occupied by this cell.
     
     @return The number of columns occupied by the cell. 
    */
    public final int getColSpan()
    {
        return this.colSpan;
    }

    /**
     * There is no range check. The value reaches the cell as given, and only values above 1
     * produce an attribute.
     */
    public final void setColSpan(int value)
    {
        this.colSpan = value;
    }

    /**
     Gets or sets the number of rows occupied by this cell.
     
     @return The number of rows occupied by the cell. 
    */
    public final int getRowSpan()
    {
        return this.rowSpan;
    }

    public final void setRowSpan(int value)
    {
        this.rowSpan = value;
    }

    final TextFragment getTextFragment()
    {
        return this.textFragment;
    }

    TableCellElement(TaggedContext taggedContext,StructureTypeStandard structureTypeStandard, ContentItem pdfEngineEntity)
    {
        super(taggedContext, structureTypeStandard,pdfEngineEntity);

        // Only elements built without an engine entity get a fragment. For all others
        // getTextFragment returns null.
        if (pdfEngineEntity == null)
            this.textFragment = new TextFragment();
    }

    /** 
     Gets a reference to an instance of the class {@link StructureTextState} that is used to format text in the cell.
     The instance is created on first access.
     
     @return A reference to structure text state object. 
    */
    @Override
    public final StructureTextState getStructureTextState()
    {
        if (this.structureTextState == null)
            this.structureTextState = new StructureTextState();
        return this.structureTextState;
    }

    /** 
     Sets a text of the cell of the table.
     
     @param value The text of the cell. 
    */
    @Override
    public final void setText(String value)
    {
        ElementContent.appendText(this, value);
    }

    /** 
     Adds a cell to the parent row with the properties of this element
     and sets the table span attributes of the element.
    */
    @Override
    protected void build()
    {
        // The row comes from the nearest TableTRElement. If either lookup gives null, no cell is
        // created, but the base step below still runs.
        Row tableRow = null;
        TableTRElement tableTrElement = ElementContent.findAncestor(TableTRElement.class, this);
        if (tableTrElement != null)
        {
            tableRow = tableTrElement.getRow();
        }

        if (tableRow != null && this.cell == null)
        {
            // A new cell is added to the row once; a later save builds again and keeps it.
            this.cell = tableRow.getCells().add();
            // An Empty color, a null border and a null margin are skipped, so the cell keeps its
            // own values for them. The flags, alignments and spans are always copied.
            if (com.aspose.python.pdf.Color.op_Inequality(this.getBackgroundColor(), com.aspose.python.pdf.Color.Empty))
                this.cell.setBackgroundColor(this.getBackgroundColor());
            if (this.getBorder() != null)
                this.cell.setBorder(this.getBorder());
            this.cell.setNoBorder(this.isNoBorder());
            if (this.getMargin() != null)
                this.cell.setMargin(this.getMargin());
            this.cell.setAlignment(com.aspose.python.pdf.HorizontalAlignment.valueOf(this.getAlignment()));
            // The field is checked instead of the getter, so a text state that was never touched
            // is not created just to be copied.
            if (this.defaultCellTextState != null)
                this.cell.setDefaultCellTextState(this.getDefaultCellTextState());
            this.cell.setWordWrapped(this.isWordWrapped());
            this.cell.setVerticalAlignment(com.aspose.python.pdf.VerticalAlignment.valueOf(this.getVerticalAlignment()));
            this.cell.setColSpan(this.getColSpan());
            this.cell.setRowSpan(this.getRowSpan());

            // Spans become structure attributes only when they are above 1. Zero or negative spans
            // still reach the cell but add no attribute.
            if (this.getColSpan() > 1 || this.getRowSpan() > 1)
            {
                // These attributes use the Table owner that TableChildElement passes to the base
                // constructor.
                StructureAttributes attrs = this.getAttributes().getAttributes(AttributeOwnerStandard.Table);

                // An attribute already present under the Table owner is kept, not overwritten. For
                // example, colSpan 3 and rowSpan 1 with no prior attributes add only ColSpan = 3.
                if (this.getColSpan() > 1 && !attrs.hasAttribute(AttributeKey.ColSpan))
                {
                    StructureAttribute attr = new StructureAttribute(AttributeKey.ColSpan);
                    attr.setNumberValue(this.getColSpan());
                    attrs.setAttribute(attr);
                }
                if (this.getRowSpan() > 1 && !attrs.hasAttribute(AttributeKey.RowSpan))
                {
                    StructureAttribute attr = new StructureAttribute(AttributeKey.RowSpan);
                    attr.setNumberValue(this.getRowSpan());
                    attrs.setAttribute(attr);
                }
            }
        }

        // The base step runs last, after the cell and its span attributes are in place.
        super.build();
    }

    /** 
     Delegates to the base implementation.
    */
    @Override
    protected void finishContent()
    {
        super.finishContent();
    }
}
