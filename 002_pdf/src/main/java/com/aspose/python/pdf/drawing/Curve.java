package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Operator;
import com.aspose.python.pdf.exceptions.PdfException;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.xmlparsing.AnnotationReader;
import com.aspose.python.pdf.internal.xmlparsing.ReportWriter;
import com.aspose.python.pdf.operators.CurveTo;
import com.aspose.python.pdf.operators.MoveTo;

/**
 * Class represents Bezier curve.
 */
public final class Curve extends Shape {
    /**
     * Holds eight values: the start x,y, two control points, and the end x,y.
     */
    private float[] positionArray;
    private static final NameTable PROPERTY_NAMES;

    /**
     * Creates new instance of {@link Curve} class.
     */
    public Curve() {
    }

    /**
     * Creates new instance of {@link Curve} class with specified properties.
     *
     * @param positionArray Position array of the curve.
     */
    public Curve(float[] positionArray) {
        // Length is checked only here. Arrays from the setter or from readFrom are not checked,
        // and appendOperators indexes 0 through 7.
        if (SystemArray.wrap(positionArray).getLength() != 8) {
            throw new PdfException("The length of the curve position should be 8.");
        }

        this.positionArray = positionArray;
    }

    /**
     * Gets position array of the Bezier curve.
     */
    public float[] getPositionArray() {
        // Returns the stored array itself, so changes to it alter the curve.
        return positionArray;
    }

    /**
     * Sets position array of the Bezier curve.
     */
    public void setPositionArray(float[] value) {
        positionArray = value;
    }

    @Override
    void appendOperators(GenericList<Operator> operators) {
        // Every curve starts a new subpath at its first point.
        operators.addItem(new MoveTo(getPositionArray()[0], getPositionArray()[1]));
        operators.addItem(new CurveTo(getPositionArray()[2], getPositionArray()[3],
                getPositionArray()[4], getPositionArray()[5],
                getPositionArray()[6], getPositionArray()[7]));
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
        reportWriter.writeStartElement("Curve");
        super.writeTo(reportWriter);
        reportWriter.writeAttributeString("PositionArray", floatArrayToString(getPositionArray()));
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
                    setPositionArray(stringToFloatArray(ar.getValue()));
                    break;
                default:
                    break;
            }
        }
        super.readFrom(ar);
    }

    static {
        // The order must match the case numbers in readFrom.
        PROPERTY_NAMES = new NameTable("PositionArray");
    }
}
