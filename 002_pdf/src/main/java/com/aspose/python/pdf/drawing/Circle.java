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
 * Class represents circle.
 */
public final class Circle extends Shape {
    private double posX;
    private double posY;
    private double radius;
    private static final NameTable PROPERTY_NAMES;

    /**
     * Creates new instance of {@link Circle} class.
     */
    public Circle() {
    }

    /**
     * Creates new instance of {@link Circle} class with specified properties.
     *
     * @param posX  x coordinate of the center of the circle.
     * @param posY  y coordinate of the center of the circle.
     * @param radius radius of the circle.
     */
    public Circle(float posX, float posY, float radius) {
        this.posX = posX;
        this.posY = posY;
        this.radius = radius;
    }

    /**
     * Gets x coordinate of the center of the circle.
     */
    public double getPosX() {
        return posX;
    }

    /**
     * Sets x coordinate of the center of the circle.
     */
    public void setPosX(double value) {
        posX = value;
    }

    /**
     * Gets y coordinate of the center of the circle.
     */
    public double getPosY() {
        return posY;
    }

    /**
     * Sets y coordinate of the center of the circle.
     */
    public void setPosY(double value) {
        posY = value;
    }

    /**
     * Gets radius of the circle.
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Sets radius of the circle.
     */
    public void setRadius(double value) {
        radius = value;
    }

    /**
     * Four quarter Beziers run top, right, bottom, left and back to top, which is clockwise with y
     * pointing up. The path ends on its start point, but no close operator is added.
     */
    @Override
    void appendOperators(GenericList<Operator> operators) {
        // Each control point lies radius*constant from an axis point along the tangent. Example:
        // radius 100 gives control offsets of 55.23.
        final double diameterByPiComplement = 0.5522847498;

        double posX = getPosX();
        double posY = getPosY();

        operators.addItem(new MoveTo(posX, posY + radius));
        operators.addItem(new CurveTo(
                posX + radius * diameterByPiComplement, posY + radius,
                posX + radius, posY + radius * diameterByPiComplement,
                posX + radius, posY));
        operators.addItem(new CurveTo(
                posX + radius, posY - radius * diameterByPiComplement,
                posX + radius * diameterByPiComplement, posY - radius,
                posX, posY - radius));
        operators.addItem(new CurveTo(
                posX - radius * diameterByPiComplement, posY - radius,
                posX - radius, posY - radius * diameterByPiComplement,
                posX - radius, posY));
        operators.addItem(new CurveTo(
                posX - radius, posY + radius * diameterByPiComplement,
                posX - radius * diameterByPiComplement, posY + radius,
                posX, posY + radius));
    }

    @Override
    com.aspose.python.pdf.Rectangle getBounds() {
        // The corners are centre minus and plus the radius. A negative radius gives them in
        // reverse order.
        return new com.aspose.python.pdf.Rectangle(getPosX() - getRadius(), getPosY() - getRadius(),
                getPosX() + getRadius(), getPosY() + getRadius());
    }

    /**
     * Writes shape to report xml.
     *
     * @param reportWriter instance of {@link ReportWriter} class.
     */
    @Override
    void writeTo(ReportWriter reportWriter) {
        reportWriter.writeStartElement("Circle");
        // Only positive zero is skipped, so -0.0 and NaN are written. A missing attribute reads
        // back as the default 0.
        if (java.lang.Double.doubleToRawLongBits(getPosX()) != 0L) {
            reportWriter.writeAttributeString("PosX", Double.toString(getPosX()));
        }
        if (java.lang.Double.doubleToRawLongBits(getPosY()) != 0L) {
            reportWriter.writeAttributeString("PosY", Double.toString(getPosY()));
        }
        if (java.lang.Double.doubleToRawLongBits(getRadius()) != 0L) {
            reportWriter.writeAttributeString("Radius", Double.toString(getRadius()));
        }
        // Base-class output is written after this element's attributes and before the end tag, so
        // it lands inside the Circle element.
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
        for (int attrIndex = 0; attrIndex < attrCount; attrIndex++) {
            ar.moveToAttribute(attrIndex);
            switch (PROPERTY_NAMES.indexOf(ar.getName())) {
                case 0:
                    setPosX(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 1:
                    setPosY(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 2:
                    setRadius(ValueConverter.toDouble((ar.getValue())));
                    break;
                default:
                    break;
            }
        }
        super.readFrom(ar);
    }

    static {
        // The order must match the case numbers in readFrom.
        PROPERTY_NAMES = new NameTable("PosX", "PosY", "Radius");
    }
}
