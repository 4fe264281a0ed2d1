package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * Represents a text element.
 */
@MarkerAnnotation
public class TextBlock extends ShapeElement {
    /**
     * setSize copies into this instance, and getSize returns it live, so edits through getSize
     * change the bounds.
     */
    private SizeF size = new SizeF();

    /**
     * Gets the size of the area occupied by the text block.
     * 
     * @return The size of the area occupied by the text block.
     */
    public SizeF getSize() { return size; }
    /**
     * Sets the size of the area occupied by the text block.
     * 
     * @param value The value.
     */
    public void setSize(SizeF value) { value.copyTo(size); }
    private String fontName;

    /**
     * Gets the name of the font.
     * 
     * @return The name of the font.
     */
    public String getFontName() { return fontName; }
    /**
     * Sets the name of the font.
     * 
     * @param value The value.
     */
    public void setFontName(String value) { fontName = value; }

    /**
     * Created once when the class loads and shared by all blocks. setFont only swaps the
     * reference.
     */
    private static final Font2 DEFAULT_FONT = EffectFactory.getInstance().createFont("Times New Roman", 12f, 0);
    private Font2 font = DEFAULT_FONT;

    /**
     * Gets the font that the text will be rendered with.
     * 
     * @return The font.
     */
    public Font2 getFont() { return font; }
    /**
     * Sets the font that the text will be rendered with.
     * 
     * @param value The font.
     */
    public void setFont(Font2 value) { font = value; }

    /**
     * Initializes a new instance of the class.
     * 
     * @param location The location.
     * @param text The text.
     * @param size The size of the area occupied by the text block.
     */
    public TextBlock(FloatPoint location, String text, SizeF size) {
        // The location is copied before it is handed to the base class, so this block does not
        // share the caller's point.
        super(location.copy(), text);
        size.copyTo(this.size);
    }

    /**
     * Initializes a new instance of the class.
     */
    public TextBlock() {
        super();
    }

    /**
     * Accepts the specified visitor if this element is visible.
     * 
     * @param visitor The visitor.
     */
    @Override
    public void acceptVisitor(ElementVisitor visitor) {
        // Invisible blocks are not visited, so they add nothing to collected bounds.
        if (isVisible()) {
            visitor.visitTextBlock(this);
        }
    }

    /**
     * Gets the bounds.
     * 
     * @return The bounds.
     */
    @Override
    public RectangleF getBounds() { return new RectangleF(getLocation(), size); }

}
