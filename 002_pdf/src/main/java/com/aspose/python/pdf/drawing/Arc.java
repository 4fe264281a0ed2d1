package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.MoveTo;

/**
 * Class represents arc.
 */
public final class Arc extends Shape {
    private double posX;
    private double posY;
    private double radius;
    private double alpha;
    private double beta;
    private static final double EPSILON = 1e-5;
    private static final NameTable PROPERTY_NAMES;

    /**
     * Creates new instance of {@link Arc} class.
     */
    public Arc() {
    }

    /**
     * Creates new instance of {@link Arc} class with specified properties.
     *
     * @param posX the x coordinate of the center of the circle of which this arc is an arc.
     * @param posY the y coordinate of the center of the circle of which this arc is an arc.
     * @param radius the radius of the circle of which this arc is an arc.
     * @param alpha the start angle.
     * @param beta the end angle.
     */
    public Arc(double posX, double posY, double radius, double alpha, double beta) {
        this.posX = posX;
        this.posY = posY;
        this.radius = radius;
        this.alpha = alpha;
        this.beta = beta;
    }

    /**
     * Gets the x coordinate of the center of the circle of which this arc is an arc.
     */
    public double getPosX() {
        return posX;
    }

    /**
     * Sets the x coordinate of the center of the circle of which this arc is an arc.
     */
    public void setPosX(double value) {
        posX = value;
    }

    /**
     * Gets the y coordinate of the center of the circle of which this arc is an arc.
     */
    public double getPosY() {
        return posY;
    }

    /**
     * Sets y coordinate of the center of the circle of which this arc is an arc.
     */
    public void setPosY(double value) {
        posY = value;
    }

    /**
     * Gets radius of the circle of which this arc is an arc.
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Sets radius of the circle of which this arc is an arc.
     */
    public void setRadius(double value) {
        radius = value;
    }

    /**
     * Gets the start angle.
     */
    public double getAlpha() {
        return alpha;
    }

    /**
     * Sets the start angle.
     */
    public void setAlpha(double value) {
        alpha = value;
    }

    /**
     * Gets the end angle.
     */
    public double getBeta() {
        return beta;
    }

    /**
     * sets the end angle.
     */
    public void setBeta(double value) {
        beta = value;
    }

    /**
     * Emits one cubic Bezier for the arc from startAngle to endAngle, in radians. No MoveTo is
     * added, so the current point must already be the segment start. The caller keeps each span
     * within pi/2, so halfAlpha stays within pi/4 and tan(halfAlpha) stays within 1.
     */
    private void appendArcSegment(double radius, double startAngle, double endAngle, GenericList<Operator> operators, double centerX, double centerY) {
        final double halfAlpha = (endAngle - startAngle)/2.0;
        final double diffCos = radius*MathHelper.cos(halfAlpha);
        final double diffSin = radius*MathHelper.sin(halfAlpha);
        // The segment is first built symmetric about the x-axis, running from angle -halfAlpha to
        // +halfAlpha. It is then rotated into place by phi.
        final double x1 = diffCos;
        final double y1 = -diffSin;

        final double divisor = 0.5522847498;
        // For a quarter segment, halfAlpha = pi/4 and tan = 1, so h equals the constant. That is
        // the same control offset Circle uses for its quarters.
        final double h = divisor*MathHelper.tan(halfAlpha);

        // The first control point moves from the segment start along its tangent (sin, cos) by
        // h*radius. The second mirrors it across the x-axis.
        final double x2 = x1 + h*diffSin;
        final double y2 = y1 + h*diffCos;
        final double x3 = x2;
        final double y3 = -y2;

        // phi is the bisector of the real span. Rotating by it maps the symmetric segment onto the
        // requested angles.
        final double phi = halfAlpha + startAngle;
        final double cosPhi = MathHelper.cos(phi);
        final double sinPhi = MathHelper.sin(phi);

        operators.addItem( new CurveTo(centerX + x2*cosPhi - y2*sinPhi, centerY + x2*sinPhi + y2*cosPhi,
                centerX + x3*cosPhi - y3*sinPhi, centerY + x3*sinPhi + y3*cosPhi,
                centerX + radius*MathHelper.cos(endAngle), centerY + radius*MathHelper.sin(endAngle)) );
    }

    @Override
    void appendOperators(GenericList<Operator> operators) {
        final double pi = Math.PI;

        // Degrees become radians reduced by %. Java's % keeps the dividend's sign, so -90 gives
        // -pi/2 and 450 gives pi/2. Both 0 and 360 reduce to 0; unequal angles that reduce to the
        // same value are a full turn.
        final double startAngle = ((getAlpha()/360.0)*(2.0*pi) % (2.0*pi));
        final double endAngle = ((getBeta()/360.0)*(2.0*pi) % (2.0*pi));

        final double step = pi/2.0;

        // Equal reduced angles give sign -1.
        final double sign = startAngle < endAngle ? 1.0 : -1.0;

        double alpha = startAngle;
        operators.addItem(new MoveTo(getPosX() + radius*MathHelper.cos(alpha),
                getPosY() + radius*MathHelper.sin(alpha)));

        // After the % reduction both angles lie within (-2pi, 2pi). The span is capped at one full
        // turn.
        double angle = MathHelper.min(2.0*pi,  MathHelper.abs(endAngle - startAngle));
        if (angle == 0 && getAlpha() != getBeta()) {
            angle = 2.0*pi;
        }

        // The span is cut into pieces of at most pi/2, and EPSILON absorbs the floating remainder.
        // Example: a 3pi/4 span emits a pi/2 segment, then a pi/4 segment.
        while (angle > Arc.EPSILON) {
            final double beta = alpha + sign*MathHelper.min(angle, step);
            appendArcSegment(radius, alpha, beta, operators, getPosX(), getPosY());
            angle -= MathHelper.abs(beta - alpha);
            alpha = beta;
        }
    }

    @Override
    com.aspose.python.pdf.Rectangle getBounds() {
        return null;
    }

    /**
     * Writes shape to report xml.
     *
     * @param reportWriter instance of {@link ReportWriter} class.
     */
    @Override
    void writeTo(ReportWriter reportWriter) {
        reportWriter.writeStartElement("Arc");
        // Only positive zero has all-zero raw bits. So -0.0 and NaN are still written, and an
        // omitted attribute means +0.0.
        if (java.lang.Double.doubleToRawLongBits(getPosX()) != 0L) {
            reportWriter.writeAttributeString("PosX", Double.toString(getPosX()));
        }
        if (java.lang.Double.doubleToRawLongBits(getPosY()) != 0L) {
            reportWriter.writeAttributeString("PosY", Double.toString(getPosY()));
        }
        if (java.lang.Double.doubleToRawLongBits(getRadius()) != 0L) {
            reportWriter.writeAttributeString("Radius", Double.toString(getRadius()));
        }
        if (java.lang.Double.doubleToRawLongBits(getAlpha()) != 0L) {
            reportWriter.writeAttributeString("Alpha", Double.toString(getAlpha()));
        }
        if (java.lang.Double.doubleToRawLongBits(getBeta()) != 0L) {
            reportWriter.writeAttributeString("Beta", Double.toString(getBeta()));
        }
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
            // The case numbers are the positions in PROPERTY_NAMES. Unknown attribute names are
            // ignored.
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
                case 3:
                    setAlpha(ValueConverter.toDouble((ar.getValue())));
                    break;
                case 4:
                    setBeta(ValueConverter.toDouble((ar.getValue())));
                    break;
                default:
                    break;
            }
        }
        super.readFrom(ar);
    }

    float[] getStartPoint() {
        // The unreduced degree values are used here. cos and sin are periodic, so the point
        // matches the MoveTo in appendOperators.
        return new float[] { TypeHelper.roundToFloat(posX + radius * MathHelper.cos(alpha * Math.PI / 180), 14), TypeHelper.roundToFloat(posY + radius * MathHelper.sin(alpha * Math.PI / 180), 14)};
    }

    float[] getEndPoint() {
        return new float[] { TypeHelper.roundToFloat(posX + radius * MathHelper.cos(beta * Math.PI / 180), 14), TypeHelper.roundToFloat(posY + radius * MathHelper.sin(beta * Math.PI / 180), 14)};
    }

    static {
        // The order must match the case numbers in readFrom.
        PROPERTY_NAMES = new NameTable("PosX", "PosY", "Radius", "Alpha", "Beta");
    }
}
