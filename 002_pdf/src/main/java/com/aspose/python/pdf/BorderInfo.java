package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

/** 
 Contains border information
*/
public final class BorderInfo implements com.aspose.python.pdf.internal.ms.System.DeepCloneable
{
    // Fields
    /** 
     Gets or sets Left border
    */
    private GraphInfo internalLeft;
    public GraphInfo getLeft()
    {
        return this.internalLeft;
    }
    public void setLeft(GraphInfo value)
    {
        this.internalLeft = value;
    }
    
    /** 
     Gets or sets Right border value
    */
    private GraphInfo internalRight;
    public GraphInfo getRight()
    {
        return this.internalRight;
    }
    public void setRight(GraphInfo value)
    {
        this.internalRight = value;
    }
    
    /** 
     Gets or sets Top border value
    */
    private GraphInfo internalTop;
    public GraphInfo getTop()
    {
        return this.internalTop;
    }
    public void setTop(GraphInfo value)
    {
        this.internalTop = value;
    }
    
    /** 
     Gets or sets Bottom border value
    */
    private GraphInfo internalBottom;
    public GraphInfo getBottom()
    {
        return this.internalBottom;
    }
    public void setBottom(GraphInfo value)
    {
        this.internalBottom = value;
    }
    
    /** 
     Rounded Border Radius
    */
    private double internalRoundedBorderRadius;
    public double getRoundedBorderRadius()
    {
        return this.internalRoundedBorderRadius;
    }
    public void setRoundedBorderRadius(double value)
    {
        this.internalRoundedBorderRadius = value;
    }
    
    /** 
     Property to check if all borders have the same settings
    *  
     return true, if uniform
    */
    boolean isUniform()
    {
        // Any missing side makes the border non-uniform, so writeContent then writes each present
        // side under its own key instead of one "All" element.
        if (getTop() == null || getBottom() == null || getLeft() == null || getRight() == null)
        {
            return false;
        }
        
        // Only line width, color and the doubled flag are compared. Float.compare treats NaN as
        // equal to NaN and treats 0.0 and -0.0 as different widths.
        return Float.compare(getTop().getLineWidth(), getBottom().getLineWidth()) == 0 && Float.compare(getLeft().getLineWidth(), getRight().getLineWidth()) == 0 && Float.compare(getTop().getLineWidth(), getLeft().getLineWidth()) == 0 && Color.op_Equality(getTop().getColor(), getBottom().getColor()) && Color.op_Equality(getLeft().getColor(), getRight().getColor()) && Color.op_Equality(getTop().getColor(), getLeft().getColor()) && getTop().isDoubled() == getBottom().isDoubled() && getLeft().isDoubled() == getRight().isDoubled() && getTop().isDoubled() == getLeft().isDoubled();
    }
    
    /** 
     Initializes a new instance of the BorderInfo class.
     The BorderSide describes on which side to apply the Color
    *  
     param borderSide side to apply the color (one or more)
     param borderColor border color
    */
    public BorderInfo(int borderSide, Color borderColor)
    {
        // Same as the three-argument constructor with a width of 1 on every flagged side.
        this(borderSide, 1, borderColor);
    }
    
    /** 
     Initializes a new instance of the BorderInfo class with no sides set.
    */
    public BorderInfo()
    {
    }
    
    /** 
     Initialize BorderInfo structure with default settings on the given sides
    *  
     param side
    */
    public BorderInfo(int side)
    {
        // Only the flagged sides get a fresh GraphInfo; unflagged sides stay null.
        initSides(side);
    }
    
    /** 
     Constructs BorderInfo object which defines the look of the border drawn around field.
    *  
     param side Indicates border side (see @sa BorderSide)
     param width Border width
    */
    public BorderInfo(int side, float width)
    {
        // initSides must run first, or the getters below return null for flagged sides and
        // setLineWidth throws.
        initSides(side);
        if ((side & BorderSide.Left) != 0)
        {
            getLeft().setLineWidth(width);
        }
        if ((side & BorderSide.Top) != 0)
        {
            getTop().setLineWidth(width);
        }
        if ((side & BorderSide.Right) != 0)
        {
            getRight().setLineWidth(width);
        }
        if ((side & BorderSide.Bottom) != 0)
        {
            getBottom().setLineWidth(width);
        }
    }
    
    /** 
     Constructs BorderInfo object which defines the look of the border drawn around field.
    *  
     param side Indicates border side (see @sa BorderSide)
     param width border width
     param color border color
    */
    public BorderInfo(int side, float width, Color color)
    {
        // initSides must run first so that every flagged side has its own GraphInfo to set width
        // and color on.
        initSides(side);
        
        if ((side & BorderSide.Left) != 0)
        {
            getLeft().setLineWidth(width);
            getLeft().setColor(color);
        }
        if ((side & BorderSide.Top) != 0)
        {
            getTop().setLineWidth(width);
            getTop().setColor(color);
        }
        if ((side & BorderSide.Right) != 0)
        {
            getRight().setLineWidth(width);
            getRight().setColor(color);
        }
        if ((side & BorderSide.Bottom) != 0)
        {
            getBottom().setLineWidth(width);
            getBottom().setColor(color);
        }
    }
    
    /** 
     Constructs BorderInfo object which defines the look of the border drawn around field.
    *  
     param side Indicates border sides (see @sa BorderSide)
     param style border style
    */
    public BorderInfo(int side, GraphInfo style)
    {
        // Every flagged side stores the same style instance, so a later change through one side
        // also shows on the others.
        if ((side & BorderSide.Left) != 0)
        {
            setLeft(style);
        }
        if ((side & BorderSide.Top) != 0)
        {
            setTop(style);
        }
        if ((side & BorderSide.Right) != 0)
        {
            setRight(style);
        }
        if ((side & BorderSide.Bottom) != 0)
        {
            setBottom(style);
        }
    }
    
    /** 
     Initialize sides
    *  
     param side
    */
    private void initSides(int side)
    {
        // Each bit is tested on its own. For example, side = Left | Top (0x3) creates only the
        // left and top entries, and BorderSide.None leaves all four sides null.
        if ((side & BorderSide.Left) != 0)
        {
            setLeft(new GraphInfo());
        }
        if ((side & BorderSide.Top) != 0)
        {
            setTop(new GraphInfo());
        }
        if ((side & BorderSide.Right) != 0)
        {
            setRight(new GraphInfo());
        }
        if ((side & BorderSide.Bottom) != 0)
        {
            setBottom(new GraphInfo());
        }
    }
    
    /** 
     Deep clone of the border.
    *  
     return BorderInfo as object
    */
    @Override
    public Object deepClone()
    {
        // Each present side is cloned separately, so the copy shares no GraphInfo with this
        // object; null sides stay null.
        BorderInfo borderInfo = new BorderInfo();
        borderInfo.setRoundedBorderRadius(getRoundedBorderRadius());
        
        if (getLeft() != null)
        {
            borderInfo.setLeft(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(getLeft().deepClone(), GraphInfo.class));
        }
        if (getRight() != null)
        {
            borderInfo.setRight(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(getRight().deepClone(), GraphInfo.class));
        }
        if (getTop() != null)
        {
            borderInfo.setTop(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(getTop().deepClone(), GraphInfo.class));
        }
        if (getBottom() != null)
        {
            borderInfo.setBottom(com.aspose.python.pdf.internal.helpers.TypeHelper.cast(getBottom().deepClone(), GraphInfo.class));
        }
        
        return borderInfo;
    }
    
    void writeSide(ReportWriter writer, String key, GraphInfo graphInfo)
    {
        // A null side writes no element at all, so parseFrom leaves that side null when reading it
        // back.
        if (graphInfo == null)
        {
            return;
        }
        
        writer.writeStartElement(key);
        
        // A default side still writes an empty element, so it is recreated as a default GraphInfo
        // on read.
        if (!graphInfo.isDefault())
        {
            graphInfo.writeContent(writer);
        }
        
        writer.writeEndElement();
    }
    private static final double defaultRoundedBorderRadius = 0;
    void writeContent(ReportWriter writer)
    {
        // The radius attribute is written only when it differs from 0. It comes before any child
        // element, so parseFrom finds it as the first attribute.
        if (Double.compare(getRoundedBorderRadius(), defaultRoundedBorderRadius) != 0) { writer.writeAttribute("RoundedBorderRadius", com.aspose.python.pdf.internal.ms.System.Double.toString(getRoundedBorderRadius())); }
        
        if (isUniform())
        {
            // Top stands for all four sides here; parseFrom expands "All" back into four separate
            // copies.
            writeSide(writer, "All", getTop());
        }
        else
        {
            writeSide(writer, "Top", getTop());
            writeSide(writer, "Bottom", getBottom());
            writeSide(writer, "Left", getLeft());
            writeSide(writer, "Right", getRight());
        }
    }
    
    /**
     * The switch cases in parseFrom use these positions, so reordering the names changes which
     * side is parsed.
     */
    private static final com.aspose.python.pdf.internal.helpers.NameTable borderKeys = new com.aspose.python.pdf.internal.helpers.NameTable("RoundedBorderRadius", "Left", "Right", "Top", "Bottom", "All");
    void parseFrom(AnnotationReader reader)
    {
        // read the first attribute
        if (reader.getAttributeCount() > 0)
        {
            // Only the first attribute is checked. RoundedBorderRadius is read only when it comes
            // first, as writeContent places it.
            reader.moveToAttribute(0);

            switch (borderKeys.indexOf(reader.getName()))
            {
                case 0: // RoundedBorderRadius
                    setRoundedBorderRadius(com.aspose.python.pdf.internal.ms.System.ValueConverter.toDouble(reader.getValue()));
                    break;
                default:
                    break;
            }
        }

        // Parse sides
        while (reader.read())
        {
            switch (reader.getNodeType())
            {
                case 1: // start of a side element
                    switch (borderKeys.indexOf(reader.getName()))
                    {
                        case 1: // Left
                            setLeft(new GraphInfo());
                            getLeft().parseFrom(reader);
                            break;
                        case 2: // Right
                            setRight(new GraphInfo());
                            getRight().parseFrom(reader);
                            break;
                        case 3: // Top
                            setTop(new GraphInfo());
                            getTop().parseFrom(reader);
                            break;
                        case 4: // Bottom
                            setBottom(new GraphInfo());
                            getBottom().parseFrom(reader);
                            break;
                        case 5: //All
                            // "All" is parsed once into Top. The other sides get deep clones, so
                            // the four sides do not share one instance.
                            setTop(new GraphInfo());
                            getTop().parseFrom(reader);
                            setBottom(com.aspose.python.pdf.internal.helpers.TypeHelper.cast((getTop().deepClone()), GraphInfo.class));
                            setRight(com.aspose.python.pdf.internal.helpers.TypeHelper.cast((getTop().deepClone()), GraphInfo.class));
                            setLeft(com.aspose.python.pdf.internal.helpers.TypeHelper.cast((getTop().deepClone()), GraphInfo.class));
                            break;
                        default:
                            // Any other element name, including RoundedBorderRadius used as an
                            // element, ends parsing of the whole border.
                            return;
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
