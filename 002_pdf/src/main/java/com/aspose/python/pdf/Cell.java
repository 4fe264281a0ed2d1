/*
 * Models one table cell: its style (borders, margin, background colour or image, alignment, spans,
 * word wrap), its list of paragraphs, and the layout state filled in while it is placed on pages.
 * The methods read each other's state in a fixed sequence. computeBounds sets the bounds.
 * layoutOnPage measures the paragraphs inside those bounds and records overflow and content
 * height. drawContent then emits image, paragraph and border operators, using that content height
 * for vertical alignment. serialize and deserialize write and read the same names listed in
 * attributeNames.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.apsconvert.RenderSettings;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Cell implements DeepCloneable {

    /**
     * Read only by layoutOnPage and drawContent, which hand it to the layout engine next to the
     * alignment.
     */
    boolean isAlignmentChanged() {
        return this.alignmentChanged;
    }

    void setAlignmentChanged(boolean alignmentChanged) {
        this.alignmentChanged = alignmentChanged;
    }

    /**
     * Left is also the value serialize treats as default and leaves out.
     */
    private HorizontalAlignment alignment = HorizontalAlignment.Left;
    /**
     * Stays null until set or until getDefaultCellTextState creates one lazily; serialize and
     * deepClone test the field itself so they do not trigger that creation.
     */
    private TextState defaultCellTextState;
    /**
     * Set once drawBorder has drawn an overflowed cell without its bottom edge; after that every
     * drawBorder call also leaves out the top edge, and nothing here resets it.
     */
    private boolean suppressTopBorder;
    /**
     * Bit mask of the table corners this cell touches, built up by updateCornerFlags and passed to
     * Table.fillBackground.
     */
    private int cornerFlags;

    private boolean alignmentChanged;

    /**
     * Is cell borderless.
     */
    private boolean noBorder;

    /**
     * Cell margin.
     */
    private MarginInfo margin;

    /**
     * Cell style border.
     */
    private BorderInfo border;

    /**
     * Cell background color.
     */
    private Color backgroundColor;

    /**
     * Url of the image or filepath to image for background image.
     */
    private String backgroundImageFile;
    /**
     * When set, drawContent renders it over the cell bounds before the paragraphs.
     */
    private Image backgroundImage;

    public final boolean isOverrideByFragment() {
        return overrideByFragment;
    }

    public final void setOverrideByFragment(boolean overrideByFragment) {
        this.overrideByFragment = overrideByFragment;
    }

    /**
     * Is cell style text state overridden by fragment text state.
     */
    private boolean overrideByFragment;
    /**
     * List of adapting cell paragraphs.
     */
    private Paragraphs paragraphs;
    /**
     * Number of paragraphs the last layout pass consumed, taken from the engine's paragraph index.
     */
    private int layoutCount;
    /**
     * Copied from the engine's isColumnStarted at the end of layoutOnPage.
     */
    private boolean continued;
    /**
     * Indicates if word wrap should be used in the cell.
     */
    private boolean wordWrapped;
    /**
     * Cell bounds.
     */
    private Rectangle bounds;
    /**
     * Vertical alignment property.
     */
    private VerticalAlignment verticalAlignment;
    /**
     * Represents count of cells that "owns" this cell. Initialized with 1.
     */
    private int colSpan;
    /**
     * Defaults to 1. Any other value makes drawContent lay out against the full bounds height, and
     * values above 1 let computeBounds stretch the bounds over earlier rows.
     */
    private int rowSpan;
    /**
     * Cell width.
     */
    private double width;
    /**
     * Distance from the top of the bounds down to where measured content ended, set by
     * layoutOnPage; zero turns off the vertical offset in drawContent.
     */
    private double contentHeight;
    private boolean overflowed;
    private boolean split;
    /**
     * When set, drawBorder widens the bounds leftwards by the left border width and drops that
     * edge, and drawBackground widens the fill by the same amount.
     */
    private boolean extendsLeft;
    private boolean extendsRight;
    /**
     * Turns on the row-span and column-span offsets in computeBounds.
     */
    private boolean continuesFromPrevious;
    private static int counter = 0;
    /**
     * Indexes 0 to 6 are the attribute names handled in the first switch of deserialize, and 7 to
     * 10 the child element names; reordering this list changes which case each name reaches.
     */
    private static final NameTable attributeNames = new NameTable("IsNoBorder", "BackgroundColor", "Alignment", "VerticalAlignment", "IsWordWrapped", "ColSpan", "RowSpan", "BackgroundImage", "Border", "DefaultCellTextState", "Margin");
    private static final Logger logger = LoggerFactory.getLogger(Cell.class.getName());

    /**
     * Gets a value indicating whether cell wiil be borderless.
     */

    public boolean isNoBorder() {
        return noBorder;
    }

    public void setNoBorder(boolean value) {
        noBorder = value;
    }

    public MarginInfo getMargin() {
        return this.margin;
    }

    public void setMargin(MarginInfo value) {
        this.margin = value;
    }

    public BorderInfo getBorder() {
        return this.border;
    }

    public void setBorder(BorderInfo value) {
        this.border = value;
    }

    public Color getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(Color value) {
        this.backgroundColor = value;
    }

    @Deprecated
    public String getBackgroundImageFile() {
        return this.backgroundImageFile;
    }

    @Deprecated
    public void setBackgroundImageFile(String value) {
        this.backgroundImageFile = value;
    }

    /**
     * Gets the alignment of the contents inside the cell.
     */
    public HorizontalAlignment getAlignment() {
        return this.alignment;
    }

    public final Image getBackgroundImage() {
        return backgroundImage;
    }

    public final void setBackgroundImage(Image value) {
        this.backgroundImage = value;
    }

    /**
     * Sets the alignment of the contents inside the cell.
     *
     * @param value The horizontal alignment (<see cref="T:Aspose.Pdf.HorizontalAlignment" />)
     */
    public void setAlignment(HorizontalAlignment value) {
        // Any call, even one passing the current value, marks the alignment as changed.
        setAlignmentChanged(true);
        this.alignment = value;
    }

    /**
     * Gets the cell's floating textstate.
     */
    public TextState getDefaultCellTextState() {
        // Because of this lazy creation, calling the getter alone leaves the cell with a non-null
        // text state, which serialize would then write.
        if (this.defaultCellTextState == null) {
            this.defaultCellTextState = new TextState();
        }
        return this.defaultCellTextState;
    }

    public void setDefaultCellTextState(TextState value) {
        this.defaultCellTextState = value;
    }

    /**
     * Merges the given state into TextFragment paragraphs only; other paragraph kinds are left as
     * they are.
     */
    void applyTextState(TextState textState) {
        for (BaseParagraph baseParagraph : getParagraphs()) {
            if (TypeHelper.isInstance(baseParagraph, TextFragment.class)) {
                TypeHelper.cast(baseParagraph, TextFragment.class).getTextState().applyChangesFrom(textState);
            }
        }
    }

    public Paragraphs getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(Paragraphs value) {
        this.paragraphs = value;
    }

    int getLayoutCount() {
        return layoutCount;
    }

    private void setLayoutCount(int layoutCount) {
        this.layoutCount = layoutCount;
    }

    boolean isContinued() {
        return continued;
    }

    void setContinued(boolean continued) {
        this.continued = continued;
    }

    public boolean isWordWrapped() {
        return wordWrapped;
    }

    public void setWordWrapped(boolean value) {
        this.wordWrapped = value;
    }

    Rectangle getBounds() {
        return bounds;
    }

    void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(VerticalAlignment value) {
        this.verticalAlignment = value;
    }

    public int getColSpan() {
        return colSpan;
    }

    public void setColSpan(int value) {
        this.colSpan = value;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int value) {
        this.rowSpan = value;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        this.width = value;
    }

    /**
     * Rendered height of the content.
     */
    double getContentHeight() {
        return contentHeight;
    }

    void setContentHeight(double contentHeight) {
        this.contentHeight = contentHeight;
    }

    boolean isOverflowed() {
        return overflowed;
    }

    void setOverflowed(boolean overflowed) {
        this.overflowed = overflowed;
    }

    boolean isSplit() {
        return split;
    }

    void setSplit(boolean split) {
        this.split = split;
    }

    final boolean isExtendsLeft() {
        return extendsLeft;
    }

    final void setExtendsLeft(boolean extendsLeft) {
        this.extendsLeft = extendsLeft;
    }

    final boolean isExtendsRight() {
        return extendsRight;
    }

    final void setExtendsRight(boolean extendsRight) {
        this.extendsRight = extendsRight;
    }

    boolean isContinuesFromPrevious() {
        return continuesFromPrevious;
    }

    void setContinuesFromPrevious(boolean continuesFromPrevious) {
        this.continuesFromPrevious = continuesFromPrevious;
    }

    /**
     * Creates a new cell with a specified initial bounds.
     *
     * @param rect The bounds of the cell.
     */
    public Cell(Rectangle rect) {
        this();
        setBounds(rect);
    }

    /**
     * Creates a new unbounded cell.
     */
    public Cell() {
        // An empty colour means no background fill and no BackgroundColor attribute; margin and
        // border stay null.
        setBackgroundColor(Color.Empty);
        setParagraphs(new Paragraphs());
        setVerticalAlignment(VerticalAlignment.Center);
        setWordWrapped(true);
        setColSpan(1);
        setRowSpan(1);
    }

    /**
     * Measuring pass. It builds a layout engine over the bounds, margin and remaining clip height
     * and writes into a throwaway operator list. Bounds must already be set, since getBounds() is
     * dereferenced at once.
     */
    boolean layoutOnPage(Table table, Page page, double yIndent, double clipHeightRemaining, boolean destPage) {
        GenericList<Operator> operators = new GenericList<Operator>();
        PageLayoutEngine engine = new PageLayoutEngine(page, getParagraphs(), operators, getBounds().getWidth(), getBounds().getHeight(), getMargin(), getBounds().getLLX(), clipHeightRemaining, isWordWrapped(), true, destPage, table.isContinuation(), getAlignment(), isAlignmentChanged(), getVerticalAlignment(), yIndent, table);
        // Overflow is reported only when layout fails and some paragraphs were left unconsumed.
        setOverflowed(!engine.layout() && engine.getParagraphIndex() < getParagraphs().getCount());
        // For example, a bounds top of 700 and an engine clamped Y of 640 give a content height of
        // 60.
        setContentHeight(getBounds().getURY() - engine.getClampedY());
        setContinued(engine.isColumnStarted());
        setLayoutCount(engine.getParagraphIndex());
        return isOverflowed();
    }

    /**
     * Works on a deep clone of the BorderInfo, so dropping edges for overflow or extension never
     * alters the cell's own border; a null border is passed to Table.drawBorder unchanged.
     */
    private void drawBorder(GenericList<Operator> operators, Table table) {
        if (isNoBorder()) {
            return;
        }

        BorderInfo borderInfo = getBorder();
        Rectangle cellBounds = getBounds();
        if (borderInfo != null) {
            borderInfo = TypeHelper.cast(borderInfo.deepClone(), BorderInfo.class);
            if (suppressTopBorder) {
                borderInfo.setTop(null);
            }
            // The bottom edge is dropped only for an overflowed cell in a table with no repeating
            // rows, and this also arms suppressTopBorder for later draws.
            if (isOverflowed() && table.getRepeatingRowsCount() == 0) {
                suppressTopBorder = isOverflowed();
                borderInfo.setBottom(null);
            }
            // A right extension moves the right edge out by the right line width and removes that
            // edge; for example URX 110 with a 2-wide line becomes 112. The bounds are cloned
            // first so the stored bounds stay unchanged, and getRight() must be non-null here.
            if (isExtendsRight()) {
                cellBounds = TypeHelper.cast(cellBounds.deepClone(), Rectangle.class);
                cellBounds.setURX(cellBounds.getURX() + borderInfo.getRight().getLineWidth());
                borderInfo.setRight(null);
            }
            if (isExtendsLeft()) {
                cellBounds = TypeHelper.cast(cellBounds.deepClone(), Rectangle.class);
                cellBounds.setLLX(cellBounds.getLLX() - borderInfo.getLeft().getLineWidth());
                borderInfo.setLeft(null);
            }
        }
        // The top of the drawn rectangle comes from the stored bounds, while the other coordinates
        // come from the possibly widened copy.
        Table.drawBorder(borderInfo, new Point(cellBounds.getLLX(), getBounds().getURY()), new Point(cellBounds.getURX(), cellBounds.getLLY()), operators, com.aspose.python.pdf.BorderCornerStyle.None);
    }

    /**
     * Fills only when a non-empty colour is set. The start point moves left by the left extension
     * and the width grows by both extensions; LLX 10, URX 110 with a left extension of 2 gives
     * start 8 and width 102. Height goes in as LLY minus URY, a negative value.
     */
    final void drawBackground(GenericList<Operator> operators, double yDif) {
        if (Color.op_Inequality(getBackgroundColor(), Color.Empty)) {
            float x1Add;
            x1Add = 0.0f;
            float x2Add = 0.0f;
            if (getBorder() != null) {
                if (isExtendsRight() && getBorder().getRight() != null) {
                    x1Add = getBorder().getRight().getLineWidth();
                }
                if (isExtendsLeft() && getBorder().getLeft() != null) {
                    x2Add = getBorder().getLeft().getLineWidth();
                }
            }
            Table.fillBackground(new Point(getBounds().getLLX() - x2Add, getBounds().getURY()), getBounds().getURX() - getBounds().getLLX() + x1Add + x2Add, getBounds().getLLY() - getBounds().getURY(), getBackgroundColor(), operators, cornerFlags, yDif);
        }
    }

    /**
     * Drawing pass, relying on the content height set by layoutOnPage. It emits background image
     * operators, then paragraph operators shifted for vertical alignment, then the border, all
     * into the one returned list.
     */
    GenericList<Operator> drawContent(Table table, Page page, double clipHeightRemaining, boolean destPage) {
        GenericList<Operator> operators = new GenericList<Operator>();
        if (getBackgroundImage() != null) {
            Stream stream = null;
            String fileName = null;
            // The finally block closes only the stream opened on the downloaded file, not one that
            // belongs to the Image.
            try {
                // Without an in-memory stream, the image file is fetched through Image.downloadUrl
                // and opened as a FileStream; otherwise the Image's own stream is used.
                if (getBackgroundImage().getStream() == null) {
                    fileName = Image.downloadUrl(getBackgroundImage().getFile());
                    stream = new FileStream(fileName, 3);
                } else {
                    stream = getBackgroundImage().getStream();
                }
                RenderSettings renderSource = new RenderSettings();
                renderSource.setStream(stream);
                operators.addRange(page.createImageOperators(renderSource, getBounds(), new CompositingParameters(BlendMode.Normal), true));
            } finally {
                if (stream != null && fileName != null) {
                    stream.close();
                }
            }
            // The downloaded file is removed only when the background image's file starts
            // with "http". A failed delete is logged at INFO and is not thrown.
            if (getBackgroundImage().getFile() != null && getBackgroundImage().getFile().startsWith("http") && fileName != null) {
                try {
                    MemoryExtender.deleteTempFile(fileName);
                    File file = new File(fileName);
                    if (file.exists() && !file.delete()) {
                        logger.log(Level.INFO, "Temp file can't be deleted.");
                    }
                } catch (Exception e) {
                    logger.log(Level.INFO, "Exception occur", e);
                }
            }
        }
        double offset = 0.0;
        // An offset applies only when the content is non-empty and shorter than the remaining clip
        // height. With 100 remaining and content 60, Center shifts down by 20, Bottom by 40, and
        // Top keeps 0.
        if (getVerticalAlignment() == VerticalAlignment.Center && clipHeightRemaining > getContentHeight() && getContentHeight() != 0.0) {
            offset = (clipHeightRemaining - getContentHeight()) / 2.0;
        }
        if (getVerticalAlignment() == VerticalAlignment.Bottom && clipHeightRemaining > getContentHeight() && getContentHeight() != 0.0) {
            offset = clipHeightRemaining - getContentHeight();
        }
        VerticalAlignment verticalAlignment = VerticalAlignment.Top;
        double contentHeight = getContentHeight();
        // Row-spanning cells lay out against the full bounds height with no offset and give the
        // engine the cell's own vertical alignment. Single-row cells use Top with the offset
        // computed above.
        if (getRowSpan() != 1) {
            contentHeight = getBounds().getHeight();
            offset = 0.0;
            verticalAlignment = getVerticalAlignment();
        }

        // The top handed to the engine is the bounds top lowered by the offset.
        PageLayoutEngine engine = new PageLayoutEngine(page, getParagraphs(), operators, getBounds().getWidth(), contentHeight, getMargin(), getBounds().getLLX(), getBounds().getURY() - offset, isWordWrapped(), false, !destPage, table.isContinuation(), getAlignment(), isAlignmentChanged(), verticalAlignment, getBounds().getLLY(),
                table);

        boolean layoutDone = engine.layout();
        setLayoutCount(engine.getParagraphIndex());
        // if layout for cell completed then remove paragraphs from cell
        if (layoutDone && destPage && getParagraphs().getCount() >= engine.getParagraphIndex()) {
            // Removing the placed paragraphs means a later layout over this cell starts at the
            // first paragraph not yet placed.
            getParagraphs().removeRange(0, engine.getParagraphIndex());
        }
        // Border operators are appended last, after the content operators.
        drawBorder(operators, table);
        return operators;
    }

    /**
     * Gets the first nested table in this cell.
     */
    Table getTable() {
        // Returns the first paragraph that is a Table, or null when the cell is empty or holds
        // none.
        if (getParagraphs().getCount() == 0) {
            return null;
        }

        for (BaseParagraph baseParagraph : getParagraphs()) {
            if (TypeHelper.isInstance(baseParagraph, Table.class)) {
                return TypeHelper.cast(baseParagraph, Table.class);
            }
        }
        return null;
    }

    /**
     * Creates a deep copy of this cell including all the nested tables and images.
     *
     * @return A deep copy of this cell.
     */
    @Override
    public Object deepClone() {
        // Copies style, spans, width, and the split and continuation flags, and deep clones
        // margin, border and paragraphs. The background image reference is shared. Bounds, layout
        // results, extension flags, corner flags, overrideByFragment and backgroundImageFile keep
        // the new cell's defaults.
        Cell clone = new Cell();
        clone.setNoBorder(isNoBorder());
        clone.setWordWrapped(isWordWrapped());
        if (defaultCellTextState != null) {
            clone.setDefaultCellTextState(new TextState());
            clone.defaultCellTextState.applyChangesFrom(defaultCellTextState);
        }
        clone.setRowSpan(getRowSpan());
        clone.setColSpan(getColSpan());
        clone.setWidth(getWidth());
        clone.setSplit(isSplit());
        clone.setContinuesFromPrevious(isContinuesFromPrevious());
        clone.setVerticalAlignment(getVerticalAlignment());
        clone.setAlignment(getAlignment());
        // setAlignment just set the flag to true, so this line restores the source's value.
        clone.setAlignmentChanged(isAlignmentChanged());
        clone.setBackgroundImage(getBackgroundImage());
        clone.setBackgroundColor(getBackgroundColor());
        if (getMargin() != null) {
            clone.setMargin(TypeHelper.cast(getMargin().deepClone(), MarginInfo.class));
        }
        if (getBorder() != null) {
            clone.setBorder(TypeHelper.cast(getBorder().deepClone(), BorderInfo.class));
        }
        for (int i = 0; i < getParagraphs().getCount(); ++i) {
            if (TypeHelper.isInstance(getParagraphs().get_Item(i), TextFragment.class)) {
                // Text fragments are copied through cloneWithSegments and every other paragraph
                // through deepClone.
                clone.getParagraphs().add(TypeHelper.cast(TypeHelper.cast(getParagraphs().get_Item(i), TextFragment.class).cloneWithSegments(), BaseParagraph.class));
            } else {
                clone.getParagraphs().add(TypeHelper.cast(getParagraphs().get_Item(i).deepClone(), BaseParagraph.class));
            }
        }
        return clone;
    }

    /**
     * Sets one bit per table corner the cell sits on: 1 top-left, 2 top-right, 4 bottom-right, 8
     * bottom-left. Bits are only added, never cleared, so the only cell of a 1x1 table gets 15.
     */
    void updateCornerFlags(int rowNumber, int rowsCount, int columnNumber, int columnsCount) {
        if (rowNumber == 0 && columnNumber == 0) {
            cornerFlags |= 1;
        }
        if (rowNumber == 0 && columnNumber == columnsCount - 1) {
            cornerFlags |= 2;
        }
        if (rowNumber == rowsCount - 1 && columnNumber == columnsCount - 1) {
            cornerFlags |= 4;
        }
        if (rowNumber == rowsCount - 1 && columnNumber == 0) {
            cornerFlags |= 8;
        }
    }

    /**
     * Insets the rectangle from curX and curY by the scaled left, right and top border widths.
     * Corner flags are updated only for round-cornered tables.
     */
    final void computeBounds(double curX, double curY, Row r, Table owner, int cellNumber, double rowYAdd) {
        int rowNumber = owner.getRows().indexOf(r);
        if (owner.getCornerStyle() == com.aspose.python.pdf.BorderCornerStyle.Round) {
            updateCornerFlags(rowNumber, owner.getRows().getCount(), cellNumber, r.getCells().getCount());
        }
        double bl = 0.0;
        double br = 0.0;
        double bt = 0.0;
        if (getBorder() != null) {
            bl = Table.getScaledLineWidth(getBorder().getLeft());
            br = Table.getScaledLineWidth(getBorder().getRight());
            bt = Table.getScaledLineWidth(getBorder().getTop());
        }
        double yAdd = 0.0;
        double xAdd = 0.0;
        if (getRowSpan() > 1 && isContinuesFromPrevious()) {
            // For rowSpan 3 at row 5, i runs over 4 and then 3, adding both row heights. A row is
            // skipped when its index is negative, or when it is a repeating row and the table has
            // fewer than two repeating rows.
            for (int i = rowNumber - 1; i > rowNumber - getRowSpan(); i--) {
                if (i >= 0 && (i >= owner.getRepeatingRowsCount() || owner.getRepeatingRowsCount() >= 2)) {
                    yAdd += owner.getRows().get_Item(i).getHeight2();
                }
            }
        }
        if (getColSpan() > 1 && isContinuesFromPrevious()) {
            // For colSpan 2 at cell 3, only cell 2's width is added.
            for (int i = cellNumber - 1; i > cellNumber - getColSpan(); i--) {
                if (i >= 0) {
                    xAdd += owner.getRows().get_Item(rowNumber).getCells().get_Item(i).getWidth();
                }
            }
        }
        // Left is curX plus the left border minus xAdd, and right is curX plus width minus the
        // right border. Both vertical values start at curY less the top border; one is raised by
        // yAdd and the other lowered by rowYAdd.
        setBounds(new Rectangle(curX + bl - xAdd,
                curY + yAdd - bt,
                curX + getWidth() - br,
                curY - bt - rowYAdd));
    }

    /**
     * Serialize object to XmlWriter.
     *
     * @param writer XmlWriter for write serialize data.
     */
    void serialize(ReportWriter writer) {
        // Attributes are written only when they differ from the constructor defaults.
        writer.startElement("Cell");
        if (isNoBorder()) {
            writer.writeAttribute("IsNoBorder", BooleanParser.toString(isNoBorder()));
        }
        if (Color.op_Inequality(getBackgroundColor(), Color.Empty)) {
            writer.writeAttribute("BackgroundColor", getBackgroundColor().toString());
        }
        if (getAlignment() != HorizontalAlignment.Left) {
            writer.writeAttribute("Alignment", getAlignment().toString());
        }
        if (getVerticalAlignment() != VerticalAlignment.Center) {
            writer.writeAttribute("VerticalAlignment", getVerticalAlignment().toString());
        }
        if (!isWordWrapped()) {
            writer.writeAttribute("IsWordWrapped", BooleanParser.toString(isWordWrapped()));
        }
        if (getColSpan() != 1) {
            writer.writeAttribute("ColSpan", Int32.toString(getColSpan()));
        }
        if (getRowSpan() != 1) {
            writer.writeAttribute("RowSpan", Int32.toString(getRowSpan()));
        }
        if (getBorder() != null) {
            writer.startElement("Border");
            getBorder().writeContent(writer);
            writer.endElement();
        }
        if (getMargin() != null) {
            writer.startElement("Margin");
            getMargin().writeNonZeroMargins(writer);
            writer.endElement();
        }
        if (getBackgroundImage() != null) {
            // The rename stays on the Image object the cell holds, and it matches the name
            // deserialize maps to the background image.
            getBackgroundImage().setName("BackgroundImage");
            getBackgroundImage().writeProperties(writer);
        }
        // Tests the field so the lazy getter does not create and write an empty text state.
        if (defaultCellTextState != null) {
            getDefaultCellTextState().writeXml(writer, "DefaultCellTextState");
        }
        for (BaseParagraph paragraph : getParagraphs()) {
            paragraph.writeProperties(writer);
        }
        writer.endElement();
    }

    /**
     * Deserialize object from XmlReader.
     *
     * @param reader XmlReader for read serialized data.
     */
    void deserialize(AnnotationReader reader) {
        // Attributes are read first and matched by their attributeNames index; any index without a
        // case is ignored.
        int attributeCount = reader.getAttributeCount();
        for (int index = 0; index < attributeCount; ++index) {
            reader.moveToAttribute(index);

            switch (attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    setNoBorder(ValueConverter.toBoolean(reader.readValue()));
                    break;
                case 1:
                    setBackgroundColor(Color.parse(reader.readValue()));
                    break;
                case 2:
                    try {
                        // The value is tried as a constant name first, then parsed as an integer
                        // and looked up by number. A value that is neither makes Integer.valueOf
                        // throw NumberFormatException.
                        setAlignment(HorizontalAlignment.valueOf(reader.readValue()));
                    } catch (IllegalArgumentException ignored) {
                        setAlignment(HorizontalAlignment.valueOf(Integer.valueOf(reader.readValue())));
                    }
                    break;
                case 3:
                    try {
                        setVerticalAlignment(VerticalAlignment.valueOf(reader.readValue()));
                    } catch (IllegalArgumentException ignored) {
                        setVerticalAlignment(VerticalAlignment.valueOf(Integer.valueOf(reader.readValue())));
                    }

                    break;
                case 4:
                    setWordWrapped(ValueConverter.toBoolean(reader.readValue()));
                    break;
                case 5:
                    setColSpan(ValueConverter.toInt(reader.readValue()));
                    break;
                case 6:
                    setRowSpan(ValueConverter.toInt(reader.readValue()));
                    break;
            }
        }
        // nodePending is set when a child reader has already moved to the next node. hasNext is then
        // skipped so that node is not lost.
        boolean nodePending = false;
        while (nodePending || reader.hasNext()) {
            nodePending = false;

            switch (reader.getNodeType()) {
                case 1:
                    switch (attributeNames.indexOf(reader.getLocalName())) {
                        case 7:
                            // The background image, border and text state readers leave the reader
                            // on the next node, so nodePending skips the hasNext advance; the
                            // margin branch does not set it.
                            setBackgroundImage(new Image());
                            getBackgroundImage().readProperties(reader);
                            nodePending = true;
                            break;
                        case 8:
                            setBorder(new BorderInfo());
                            getBorder().parseFrom(reader);
                            nodePending = true;
                            break;
                        case 9:
                            setDefaultCellTextState(new TextState());
                            getDefaultCellTextState().readXml(reader);
                            nodePending = true;
                            break;
                        case 10:
                            setMargin(new MarginInfo());
                            getMargin().readColumnWidths(reader);
                            break;
                        default:
                            // An unknown element name gives null and ends this cell's
                            // deserialization, leaving the following nodes unread.
                            BaseParagraph paragraph = PageLayoutEngine.createBlock(reader.getLocalName());
                            if (paragraph == null) {
                                return;
                            }

                            paragraph.readProperties(reader);
                            // An Image paragraph whose read ends on an end-element node counts as
                            // already advanced.
                            if (reader.getNodeType() == 15 && TypeHelper.isInstance(paragraph, Image.class)) {
                                nodePending = true;
                            }
                            getParagraphs().add(paragraph);
                            break;
                    }
                    break;
                case 15:
                    // Reading stops at the cell's own end element or at an enclosing Row's end
                    // element; other end elements are passed over.
                    if ("Cell".equals(reader.getLocalName()))
                        return;
                    if ("Row".equals(reader.getLocalName())) {
                        return;
                    }

                    break;
            }
        }
    }


}
