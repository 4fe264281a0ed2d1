package com.aspose.python.pdf.internal.imaging.internal.shapes2;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/**
 * A node that represents text element.
 * 
 */
@MarkerAnnotation
public class TextElement extends ContainerNode implements FillOperation
{
    /**
     * Outline width used when a constructor takes none. It is also passed to the Pen built from
     * a stroke color.
     */
    private static final float DEFAULT_OUTLINE_WIDTH = 0.5f;

    /**
     * Initializes a new instance of the TextElement class.
     * 
     * @param font The font.
     * @param fillColor Color of the fill.
     * @param strokeColor Color of the stroke.
     * @param position The position of text element on plane.
     * @param text The text for the element.
     * @param size The size of text.
     * @param spacing The spacing between symbols.
     */
    public TextElement(Font2 font, Color2 fillColor, Color2 strokeColor, FloatPoint position, String text, SizeF size, float spacing, byte renderMode)
    {
        // Goes through the overload that also stores the given render mode.
        this(font, fillColor, strokeColor, DEFAULT_OUTLINE_WIDTH, position, text, size, spacing, renderMode);
    }

    public TextElement(Font2 font, Color2 fillColor, Color2 strokeColor, FloatPoint position, String text, SizeF size, float spacing)
    {
        // The render mode keeps its initial value of 1 here.
        this(font, fillColor, strokeColor, DEFAULT_OUTLINE_WIDTH, position, text, size, spacing);
    }

    public TextElement(Font2 font, Brush2 fillBrush, Pen paint, FloatPoint position, String text, SizeF size, float spacing)
    {
        this(font, fillBrush, paint, DEFAULT_OUTLINE_WIDTH, position, text, size, spacing);
    }

    /**
     * Every other constructor ends up here. Font and text must be non-null. Position and size are
     * copied into this element's own instances, so later changes to the arguments do not move or
     * resize it. The outline width is not range-checked here, unlike in setOutlineWidth.
     */
    public TextElement(Font2 font, Brush2 fillBrush, Pen paint, float outlineWidth, FloatPoint position, String text, SizeF size, float spacing)
    {
        super();
        if (font == null)
            throw new ArgumentNullException("font");

        if (text == null)
            throw new ArgumentNullException("text");

        this.font = font;
        setFillBrush(fillBrush);
        setPaint(paint);
        this.outlineWidth = outlineWidth;
        // The fields declared further down are initialized before this body runs, so position and
        // size already hold their own zero instances here.
        position.copyTo(this.position);
        this.text = text;
        size.copyTo(this.size);
        this.spacing = spacing;
    }

    /**
     * Stays 1 unless a renderMode constructor or setRenderMode changes it.
     */
    private byte renderMode = 1;

    /**
     * Render Mode of the TextElement
     */

    public byte getRenderMode()
    {
        return this.renderMode;
    }

    /**
     * Render Mode of the TextElement
     */
    public void setRenderMode(byte value)
    {
        this.renderMode = value;
    }

    public TextElement(Font2 font, Color2 fillColor, Color2 strokeColor, float outlineWidth, FloatPoint position, String text, SizeF size, float spacing)
    {
        // The same outlineWidth goes to the stroke paint and to the element's own field.
        this(font, new SolidBrush(fillColor), new Pen(strokeColor, outlineWidth), outlineWidth, position, text, size, spacing);
    }

    public TextElement(Font2 font, Color2 fillColor, Color2 strokeColor, float outlineWidth, FloatPoint position, String text, SizeF size, float spacing, byte renderMode)
    {
        this(font, new SolidBrush(fillColor), new Pen(strokeColor, outlineWidth), outlineWidth, position, text, size, spacing);
        // Set after delegation, overriding the field's initial 1.
        this.renderMode = renderMode;
    }

    @Override
    public void accept(ElementVisitor visitor)
    {
        if (!isEnabled())
        {
            return;
        }

        visitor.visitTextElement(this);
    }

    /**
     * Font and spacing are final. Fill and stroke colors are only derived through setFillBrush and
     * setPaint.
     */
    private final Font2 font;
    private Color2 fillColor;
    private Brush2 fillBrush;
    private Color2 strokeColor;
    private Pen paint;
    private float outlineWidth;
    private final FloatPoint position = FloatPoint.ZERO.copy();
    private String text;
    private SizeF size = SizeF.EMPTY.copy();
    private Matrix2 brush;
    private ContentGroup effect;
    private ActionReader transform;
    private Object tag;
    private boolean outlined = false;

    /**
     * Gets the Tag associated with TextElement
     */
    public Object getTag()
    {
        return tag;
    }

    /**
     * Sets the Tag associated with TextElement
     */
    public void setTag(Object value)
    {
        this.tag = value;
    }

    /**
     * Gets the font.
     */
    public Font2 getFont()
    {
        return this.font;
    }

    /**
     * Gets the color of the fill.
     */
    public Color2 getFillColor()
    {
        return this.fillColor;
    }

    /**
     * Gets the brush for filling the text.
     */
    public Brush2 getFillBrush()
    {
        return this.fillBrush;
    }

    /**
     * Sets the brush for filling the text.
     */
    public void setFillBrush(Brush2 value)
    {
        this.fillBrush = value;
        if (fillBrush != null)
        {
            // type 0 is a solid brush
            this.fillColor = fillBrush.getType() == 0 ? Color2.fromArgb(((SolidBrush) fillBrush).getColor().toArgb()) : Color2.EMPTY;
        }
        else
        {
            this.fillColor = Color2.EMPTY;
        }
    }

    /**
     * Gets the color of the stroke.
     */
    public Color2 getStrokeColor()
    {
        return this.strokeColor;
    }

    /**
     * Gets the brush for drawing the text contours.
     */
    public Pen getPaint()
    {
        return this.paint;
    }

    /**
     * Sets the brush for drawing the text contours.
     */
    public void setPaint(Pen value)
    {
        this.paint = value;
        // A null paint clears the stroke color.
        if (paint == null)
        {
            strokeColor = Color2.EMPTY;
            return;
        }

        if (paint.getBrush() != null)
            strokeColor = paint.getBrush().getType() == 0 ? Color2.fromArgb(((SolidBrush) paint.getBrush()).getColor().toArgb()) : Color2.EMPTY;
    }

    public float getOutlineWidth()
    {
        return outlineWidth;
    }

    /**
     * Gets the outline width.
     */
    float getOutlineWidthValue()
    {
        return outlineWidth;
    }

    void setOutlineWidth(float value)
    {
        // Negative widths are rejected; zero is allowed.
        if (value < 0f)
            throw new ArgumentOutOfRangeException("value", StringHelper.format("Invalid value of outline stroke width {0}. A negative value is an error.", new Object[] { Float.valueOf(value) }));

        this.outlineWidth = value;
    }

    /**
     * Gets the position of text element on plane.
     */
    public FloatPoint getPosition()
    {
        // Returns the internal instance; changing it moves the text.
        return this.position;
    }

    public void setPosition(FloatPoint value)
    {
        value.copyTo(this.position);
    }

    /**
     * Gets the text.
     */
    public String getText()
    {
        return this.text;
    }

    /**
     * Gets the matrix of the text-fill brush.
     */
    @Override
    public Matrix2 getMatrix()
    {
        return this.brush;
    }

    public void setMatrix(Matrix2 value)
    {
        this.brush = value;
    }

    /**
     * Gets the element of the content to act as an text visual effect.
     */
    @Override
    public ContentGroup getContent()
    {
        return this.effect;
    }

    public void setContent(ContentGroup value)
    {
        this.effect = value;
    }

    /**
     * Gets the location of text element.
     */
    public FloatPoint getLocation()
    {
        // top-left
        return new FloatPoint(getX(), getTop());
    }

    /**
     * Gets the size of the text.
     */
    public SizeF getSize()
    {
        return this.size;
    }

    public void setSize(SizeF value)
    {
        value.copyTo(this.size);
    }

    /**
     * The spacing between symbols.
     */
    private final float spacing;

    public float getSpacing()
    {
        return this.spacing;
    }

    /**
     * Appends the specified text to this element.
     * 
     * @param text The text to append.
     * @param additionalWidth The additional width to increase the size of this node.
     */
    public void append(String text, float additionalWidth)
    {
        this.text = StringHelper.concat(this.text, text);
        // A new SizeF replaces the field, so a SizeF obtained earlier from getSize keeps the old
        // value. For example, width 40 plus 12 gives 52, and the height stays the same.
        this.size = new SizeF(size.getWidth() + additionalWidth, size.getHeight());
    }

    /**
     * Resets this element by clearing the text and setting the size to zero.
     */
    public void reset()
    {
        this.text = StringHelper.EMPTY;
        // Unlike append, this writes zeros into the existing size instance.
        SizeF.EMPTY.copyTo(this.size);
    }

    /**
     * Gets the bounds of this text element.
     * 
     * @return A {@code RectangleF} value.
     */
    public RectangleF getBounds()
    {
        // The top edge comes from the ascent, not the raw position. The height comes from size,
        // not from getBottom.
        return new RectangleF(getX(), getTop(), size.getWidth(), size.getHeight());
    }

    public float getTop()
    {
        // For example, position y 100 with ascent 8 gives top 92.
        return position.getY() - font.getAscent();
    }

    public float getBottom()
    {
        // For example, position y 100 with descent 2 gives bottom 102.
        return position.getY() + font.getDescent();
    }

    public float getX()
    {
        return position.getX();
    }

    public ActionReader getTransform()
    {
        return transform;
    }

    /**
     * Sets the action reader of this element.
     */
    public void setTransform(ActionReader value)
    {
        this.transform = value;
    }

    /**
     * Gets the path data of the text element.
     */
    private PathData pathData;

    public PathData getPathData()
    {
        return pathData;
    }

    /**
     * Sets the path data of the text element.
     */
    public void setPathData(PathData value)
    {
        pathData = value;
    }

    public boolean isOutlined()
    {
        return outlined;
    }

    public void setOutlined(boolean value)
    {
        outlined = value;
    }

}
