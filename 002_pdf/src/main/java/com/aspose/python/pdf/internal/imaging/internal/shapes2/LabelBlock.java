package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

@MarkerAnnotation
public class LabelBlock extends ShapeElement {

    /**
     * The forward reference to DEFAULT_FONT is valid because static fields are set at class load,
     * before any instance initializer runs.
     */
    private Font2 font = DEFAULT_FONT;

    /**
     * Gets the font that the text will be rendered with.
     * 
     * @return The font.
     */
    public Font2 getFont() {return font;}
    /**
     * Sets the font that the text will be rendered with.
     * 
     * @param value The font.
     */
    public void setFont(Font2 value) { font = value; }

    private int lineCount;

    /**
     * Gets the line count.
     * 
     * @return The line count.
     */
    public int getLineCount() { return lineCount; }
    /**
     * Sets the line count.
     * 
     * @param value The line count.
     */
    public void setLineCount(int value) { lineCount = value; }

    /**
     * Stays null after the no-argument constructor. It must be set before getBounds is called
     * while size is empty.
     */
    private ObjectList<String> lines;

    /**
     * Gets the lines of text.
     * 
     * @return The lines of text.
     */
    public ObjectList<String> getLines() {return lines;}
    /**
     * Sets the lines of text.
     * 
     * @param value The value.
     */
    public void setLines(ObjectList<String> value) { lines = value; }

    private static final Font2 DEFAULT_FONT = EffectFactory.getInstance().createFont("Times New Roman", 12f, 0);

    private SizeF size;

    /**
     * Gets the size of a box that wraps lines.
     * 
     * @return The size of a box that wraps lines.
     */
    public SizeF getSize() {return size;}
    /**
     * Sets the size of a box that wraps lines.
     * 
     * @param value The size of a box that wraps lines.
     */
    public void setSize(SizeF value) { value.copyTo(size); }

    /**
     * Initializes a new instance of the class.
     * 
     * @param location The position of the label point.
     * @param name The name of the label.
     * @param lines The lines.
     * @param lineCount The line count.
     */
    public LabelBlock(FloatPoint location, String name, ObjectList<String> lines, int lineCount) {
        // The label is shifted 1.75 left, and getBounds adds 3.5 to the width, giving a 1.75
        // margin on each side. At x = 10 with text 20 wide, the box spans 8.25 to 31.75.
        super(new FloatPoint(location.getX() - 1.75f, location.getY()), name);
        // A private copy of EMPTY, so setSize's copyTo never writes into the shared constant.
        this.size = SizeF.EMPTY.copy();
        this.lines = lines;
        this.lineCount = lineCount;
    }

    /**
     * Initializes a new instance of the class.
     */
    public LabelBlock() {
        super();
        // Same private copy as above. lines stays null in this constructor.
        this.size = SizeF.EMPTY.copy();
    }


    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        if (isVisible()) {
            visitor.visitLabelBlock(this);
        }
    }
    /**
     * Gets the bounds; when no size is set, they are measured from the lines.
     * 
     * @return The bounds.
     */
    @Override
    public RectangleF getBounds() {
        // An explicit size takes precedence over measuring the lines.
        if (!size.isEmpty()) {
            return new RectangleF(getLocation(), size);
        }
        // The font size is the minimum width and height. With no lines the box is still font size
        // square, plus the 3.5 margin in width.
        float width = font.getSize();
        float height = font.getSize();
        int count = lines.size();
        for (int i = 0; i < count; i++) {
            String line = lines.get_Item(i);
            SizeF lineSize = font.measure(line);
            if (lineSize.getWidth() > width)
                width = lineSize.getWidth();
            if (lineSize.getHeight() > height)
                height = lineSize.getHeight();

        }
        return new RectangleF(getLocation(), new SizeF(width + 3.5f, height));
    }
}
