package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.MoveTo;

/**
 * Represents ellipse.
 */
public final class Ellipse extends Shape {
    private double left;
    private double bottom;
    private double width;
    private double height;
    private static final NameTable PROPERTY_NAMES;

    /**
     * Creates new instance of {@link Ellipse} class.
     */
    public Ellipse() {
    }

    /**
     * Creates new instance of {@link Ellipse} class with specified properties.
     *
     * @param left the x coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     * @param bottom the y coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     * @param width the width of the rectangle bounding the ellipse.
     * @param height the height of the rectangle bounding the ellipse.
     */
    public Ellipse(double left, double bottom, double width, double height) {
        this.left = left;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /**
     * Gets the x coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     */
    public double getLeft() {
        return left;
    }

    /**
     * Sets the x coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     */
    public void setLeft(double value) {
        left = value;
    }

    /**
     * Gets the y coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     */
    public double getBottom() {
        return bottom;
    }

    /**
     * Sets the y coordinate of the left-bottom corner of the rectangle bounding the ellipse.
     */
    public void setBottom(double value) {
        bottom = value;
    }

    /**
     * Gets the width of the rectangle bounding the ellipse.
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the width of the rectangle bounding the ellipse.
     */
    public void setWidth(double value) {
        width = value;
    }

    /**
     * Gets the height of the rectangle bounding the ellipse.
     */
    public double getHeight() {
        return height;
    }

    /**
     * Sets the height of the rectangle bounding the ellipse.
     */
    public void setHeight(double value) {
        height = value;
    }

    /**
     * Four quarter Beziers run left-middle, bottom, right, top and back to left-middle, which is
     * counterclockwise with y pointing up.
     */
    @Override
    void appendOperators(GenericList<Operator> operators) {
        final double divisor = 0.5522847498;

        final double left = this.left;
        final double bottom = this.bottom;
        // Each offset is half an axis times the same constant Circle uses. Example: width 200
        // gives a horizontal offset of 100*0.5523 = 55.23.
        final double horizontalOffset = width / 2.0 * 0.5522847498;
        final double verticalOffset = height / 2.0 * 0.5522847498;

        // A negative width or height puts right below left or top below bottom, and the curves
        // follow the same formulas.
        final double right = left + width;
        final double top = bottom + height;
        final double centerX = left + width / 2.0;
        final double centerY = bottom + height / 2.0;

        operators.addItem(new MoveTo(left, centerY));
        operators.addItem(new CurveTo(left, centerY - verticalOffset, centerX - horizontalOffset, bottom, centerX, bottom));
        operators.addItem(new CurveTo(centerX + horizontalOffset, bottom, right, centerY - verticalOffset, right, centerY));
        operators.addItem(new CurveTo(right, centerY + verticalOffset, centerX + horizontalOffset, top, centerX, top));
        operators.addItem(new CurveTo(centerX - horizontalOffset, top, left, centerY + verticalOffset, left, centerY));
    }

    @Override
    com.aspose.python.pdf.Rectangle getBounds() {
        // Same rectangle the ellipse was defined by.
        return new com.aspose.python.pdf.Rectangle(left, bottom, left + width, bottom + height);
    }

    /**
     * Writes shape to report xml.
     *
     * @param reportWriter instance of {@link ReportWriter} class.
     */
    @Override
    void writeTo(ReportWriter reportWriter) {
        reportWriter.writeStartElement("Ellipse");
        // Only positive zero is skipped, so -0.0 and NaN are written.
        if (java.lang.Double.doubleToRawLongBits(getLeft()) != 0L) {
            reportWriter.writeAttributeString("Left", Double.toString(getLeft()));
        }
        if (java.lang.Double.doubleToRawLongBits(getBottom()) != 0L) {
            reportWriter.writeAttributeString("Bottom", Double.toString(getBottom()));
        }
        if (java.lang.Double.doubleToRawLongBits(getWidth()) != 0L) {
            reportWriter.writeAttributeString("Width", Double.toString(getWidth()));
        }
        if (java.lang.Double.doubleToRawLongBits(getHeight()) != 0L) {
            reportWriter.writeAttributeString("Height", Double.toString(getHeight()));
        }
        // Base-class output is written after the own attributes, inside the Ellipse element.
        super.writeTo(reportWriter);
        reportWriter.writeEndElement();
    }

    /**
     * Reads shape properties from xml.
     *
     * @param ar instance of {@link AnnotationReader} class.
     */
    @Override
    void readFrom(AnnotationReader ar) {
        int attrCount = ar.getAttributeCount();
        for (int attrIndex = 0; attrIndex < attrCount; ++attrIndex) {
            ar.moveToAttribute(attrIndex);
            switch (PROPERTY_NAMES.indexOf(ar.getName())) {
                case 0:
                    setLeft(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 1:
                    setBottom(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 2:
                    setWidth(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 3:
                    setHeight(ValueConverter.toDouble((ar.getValue())));
                    break;
                default:
                    break;
            }
        }
        super.readFrom(ar);
    }

    static {
        // The order must match the case numbers in readFrom.
        PROPERTY_NAMES = new NameTable("Left", "Bottom", "Width", "Height");
    }
}
