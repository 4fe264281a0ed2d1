/*
 * Holds the style of a line or graph, with defaults of width 1, black, solid and unscaled. Its
 * writeContent method writes only the values that differ from those defaults as attributes, using
 * invariant-culture numbers. The parseFrom method reads the same attribute names back, and any
 * attribute that is absent leaves the current value as it is. As a result, writing a style and
 * parsing it into a new GraphInfo gives back the same values. The deepClone method gives the copy
 * its own dash array.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;

import java.util.Arrays;

/**
 * The style of a line or graph: line width and colour, dash pattern, a doubled line, and the
 * rotation, skew and scaling a graph is drawn with.
 */
public class GraphInfo {
    /**
     * These initial values are the defaults that isDefault and writeContent compare against, so
     * changing one here changes what counts as default.
     */
    private float lineWidth = 1f;
    private Color color = Color.getBlack();
    private int[] dashArray;
    private int dashPhase;
    private boolean doubled;
    private double rotationAngle;
    private double skewAngleX;
    private double skewAngleY;
    private double scalingRateX = 1;
    private double scalingRateY = 1;

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float value) {
        lineWidth = value;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        color = value;
    }

    /** The dash pattern (lengths of dashes and gaps), or null for a solid line. */
    public int[] getDashArray() {
        return dashArray;
    }

    public int getDashPhase() {
        return dashPhase;
    }

    public boolean isDoubled() {
        return doubled;
    }

    /** The factor the line width is scaled by when the space a line takes is measured. */
    public float getLineScale() {
        // Always 1, so any measuring that uses this scale sees the line width unchanged.
        return 1f;
    }

    /** Rotation of the graph, in degrees. */
    public double getRotationAngle() {
        return rotationAngle;
    }

    public double getSkewAngleX() {
        return skewAngleX;
    }

    public double getSkewAngleY() {
        return skewAngleY;
    }

    public double getScalingRateX() {
        return scalingRateX;
    }

    public double getScalingRateY() {
        return scalingRateY;
    }

    /** A copy that shares nothing with this style. */
    public Object deepClone() {
        GraphInfo copy = new GraphInfo();
        copy.lineWidth = lineWidth;
        copy.color = color;
        // The dash array is cloned, so editing the copy's pattern leaves this style's pattern
        // untouched.
        copy.dashArray = dashArray == null ? null : dashArray.clone();
        copy.dashPhase = dashPhase;
        copy.doubled = doubled;
        copy.rotationAngle = rotationAngle;
        copy.skewAngleX = skewAngleX;
        copy.skewAngleY = skewAngleY;
        copy.scalingRateX = scalingRateX;
        copy.scalingRateY = scalingRateY;
        return copy;
    }

    /** Whether every value is the one a new GraphInfo has. */
    boolean isDefault() {
        // Only a null dash array counts as default; an empty array, as parseFrom makes from an
        // empty DashArray attribute, does not.
        return lineWidth == 1f && Color.op_Equality(color, Color.getBlack()) && dashArray == null && dashPhase == 0
                && !doubled && rotationAngle == 0 && skewAngleX == 0 && skewAngleY == 0 && scalingRateX == 1
                && scalingRateY == 1;
    }

    /** Writes the values that differ from the defaults as attributes of the current element. */
    void writeContent(ReportWriter writer) {
        // A fresh instance supplies the constructor defaults, so the defaults are defined in one
        // place.
        GraphInfo defaults = new GraphInfo();
        if (lineWidth != defaults.lineWidth) {
            writer.writeAttribute("LineWidth", com.aspose.python.pdf.internal.ms.System.Double.format(lineWidth, CultureInfo.getInvariantCulture()));
        }
        if (!Color.op_Equality(color, defaults.color)) {
            writer.writeAttribute("Color", String.valueOf(color));
        }
        if (dashArray != null) {
            // Joins the lengths with single spaces, so {3, 2} is written as "3 2", the form
            // parseFrom splits.
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < dashArray.length; i++) {
                text.append(i == 0 ? "" : " ").append(dashArray[i]);
            }
            writer.writeAttribute("DashArray", text.toString());
        }
        if (dashPhase != 0) {
            writer.writeAttribute("DashPhase", Integer.toString(dashPhase));
        }
        if (doubled) {
            writer.writeAttribute("IsDoubled", "true");
        }
        writeAngle(writer, "RotationAngle", rotationAngle, 0);
        writeAngle(writer, "SkewAngleX", skewAngleX, 0);
        writeAngle(writer, "SkewAngleY", skewAngleY, 0);
        writeAngle(writer, "ScalingRateX", scalingRateX, 1);
        writeAngle(writer, "ScalingRateY", scalingRateY, 1);
    }

    private static void writeAngle(ReportWriter writer, String name, double value, double defaultValue) {
        // Double.compare treats -0.0 as differing from 0.0, so a negative zero angle is still
        // written.
        if (Double.compare(value, defaultValue) != 0) {
            writer.writeAttribute(name, com.aspose.python.pdf.internal.ms.System.Double.format(value, CultureInfo.getInvariantCulture()));
        }
    }

    /** Reads the values writeContent writes from the attributes of the reader's current element. */
    void parseFrom(AnnotationReader reader) {
        if (reader.hasAttribute("LineWidth")) {
            lineWidth = (float) parse(reader.getAttribute("LineWidth"));
        }
        if (reader.hasAttribute("Color")) {
            color = Color.parse(reader.getAttribute("Color"));
        }
        if (reader.hasAttribute("DashArray")) {
            // Trims the text and splits it on runs of whitespace, so " 3  2 " gives {3, 2}; a
            // blank value gives an empty array rather than null.
            String text = reader.getAttribute("DashArray").trim();
            dashArray = text.isEmpty() ? new int[0]
                    : Arrays.stream(text.split("\\s+")).mapToInt(Integer::parseInt).toArray();
        }
        if (reader.hasAttribute("DashPhase")) {
            // Integer.parseInt throws NumberFormatException on text that is not an integer, and
            // that exception propagates out of parseFrom.
            dashPhase = Integer.parseInt(reader.getAttribute("DashPhase").trim());
        }
        if (reader.hasAttribute("IsDoubled")) {
            // Boolean.parseBoolean gives true only for "true" in any case; any other text gives
            // false.
            doubled = Boolean.parseBoolean(reader.getAttribute("IsDoubled").trim());
        }
        // Each of these values is passed in as its own fallback, so an absent attribute keeps what
        // the style already held.
        rotationAngle = readDouble(reader, "RotationAngle", rotationAngle);
        skewAngleX = readDouble(reader, "SkewAngleX", skewAngleX);
        skewAngleY = readDouble(reader, "SkewAngleY", skewAngleY);
        scalingRateX = readDouble(reader, "ScalingRateX", scalingRateX);
        scalingRateY = readDouble(reader, "ScalingRateY", scalingRateY);
    }

    private static double readDouble(AnnotationReader reader, String name, double value) {
        return reader.hasAttribute(name) ? parse(reader.getAttribute(name)) : value;
    }

    private static double parse(String text) {
        // The invariant culture keeps the decimal separator the same whatever the machine's
        // locale, matching how writeContent formats numbers.
        return com.aspose.python.pdf.internal.ms.System.Double.parse(text.trim(), CultureInfo.getInvariantCulture());
    }
}
