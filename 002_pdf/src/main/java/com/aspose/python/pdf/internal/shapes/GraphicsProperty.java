/*
 * Defines integer codes 0 to 32 for graphics attributes and registers each one with EnumBase under
 * a capitalized name. The class only holds constants. The private constructor blocks instances,
 * and the static block runs once, when the class is initialized.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class GraphicsProperty extends EnumBase
{
    /**
     * Codes run from 0 upward without gaps, each constant on its own value.
     */
    public static final int lineWidth = 0;
    public static final int lineDashStyle = 1;
    public static final int lineCap = 2;
    public static final int lineDashCap = 3;
    public static final int lineBundleIndex = 4;
    public static final int lineJoin = 5;
    /**
     * Edge codes take 6 to 13, after the six line codes.
     */
    public static final int edgeWidth = 6;
    public static final int edgeDashStyle = 7;
    public static final int isEdgeVisible = 8;
    public static final int edgeCap = 9;
    public static final int edgeDashCap = 10;
    public static final int edgeJoin = 11;
    public static final int connectingEdge = 12;
    public static final int edgeBundleIndex = 13;
    /**
     * Codes 14 to 16 cover marker attributes and 17 to 27 text ones.
     */
    public static final int markerType = 14;
    public static final int markerBundleIndex = 15;
    public static final int markerSize = 16;
    public static final int textBundleIndex = 17;
    public static final int fontNames = 18;
    public static final int fontIndex = 19;
    public static final int characterHeight = 20;
    public static final int characterSpacing = 21;
    public static final int characterOrientation = 22;
    public static final int textPath = 23;
    public static final int textHAlignment = 24;
    public static final int textVAlignment = 25;
    public static final int continuousHAlignment = 26;
    public static final int continuousVAlignment = 27;
    /**
     * Codes 28 to 31 are fill-related and 32 is the last code.
     */
    public static final int interiorStyle = 28;
    public static final int fillBundleIndex = 29;
    public static final int fillColour = 30;
    public static final int hatchStyle = 31;
    public static final int segmentDisplayPriority = 32;

    static
    {
        // The mapper ties GraphicsProperty to Integer. The anonymous subclass's initializer block
        // adds one name-value pair per constant, 33 in all, each cast to long. A new constant
        // needs a matching addValue line here, or it gets no registered name.
        EnumBase.register(new EnumBase.ValueNameMapper(GraphicsProperty.class, Integer.class) {{
            addValue("LineWidth", (long)lineWidth);
            addValue("LineDashStyle", (long)lineDashStyle);
            addValue("LineCap", (long)lineCap);
            addValue("LineDashCap", (long)lineDashCap);
            addValue("LineBundleIndex", (long)lineBundleIndex);
            addValue("LineJoin", (long)lineJoin);
            addValue("EdgeWidth", (long)edgeWidth);
            addValue("EdgeDashStyle", (long)edgeDashStyle);
            addValue("IsEdgeVisible", (long)isEdgeVisible);
            addValue("EdgeCap", (long)edgeCap);
            addValue("EdgeDashCap", (long)edgeDashCap);
            addValue("EdgeJoin", (long)edgeJoin);
            addValue("ConnectingEdge", (long)connectingEdge);
            addValue("EdgeBundleIndex", (long)edgeBundleIndex);
            addValue("MarkerType", (long)markerType);
            addValue("MarkerBundleIndex", (long)markerBundleIndex);
            addValue("MarkerSize", (long)markerSize);
            addValue("TextBundleIndex", (long)textBundleIndex);
            addValue("FontNames", (long)fontNames);
            addValue("FontIndex", (long)fontIndex);
            addValue("CharacterHeight", (long)characterHeight);
            addValue("CharacterSpacing", (long)characterSpacing);
            addValue("CharacterOrientation", (long)characterOrientation);
            addValue("TextPath", (long)textPath);
            addValue("TextHAlignment", (long)textHAlignment);
            addValue("TextVAlignment", (long)textVAlignment);
            addValue("ContinuousHAlignment", (long)continuousHAlignment);
            addValue("ContinuousVAlignment", (long)continuousVAlignment);
            addValue("InteriorStyle", (long)interiorStyle);
            addValue("FillBundleIndex", (long)fillBundleIndex);
            addValue("FillColour", (long)fillColour);
            addValue("HatchStyle", (long)hatchStyle);
            addValue("SegmentDisplayPriority", (long)segmentDisplayPriority);
        }});
    }

    /**
     * Private, so no instances exist and callers use only the static int codes.
     */
    private GraphicsProperty()
    {
    }
}
