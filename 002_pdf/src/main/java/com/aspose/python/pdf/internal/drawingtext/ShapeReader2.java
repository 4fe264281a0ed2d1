/*
 * Builds a Shape from an sp or cxnSp element by walking its children: spPr goes to
 * ShapeProperties, style to the colour reader, and txSp to the style reader, which by default is a
 * TextShapeParser. The reader and the shape being built live in fields shared by readShape and
 * readShapeChildren, so one instance handles one shape at a time. A SystemException2 during
 * reading makes the result null.
 */
package com.aspose.python.pdf.internal.drawingtext;

import com.aspose.python.pdf.internal.imaging.internal.readers4.ShapeReader;

import com.aspose.python.pdf.internal.drawing.DrawingReader;
import com.aspose.python.pdf.internal.drawing.Shape;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.helpers.NameTable;

public class ShapeReader2 implements ShapeReader {
    private ShapeProperties shapeProperties;
    private ColorReader colorReader;
    private StyleReader styleReader;
    private DrawingReader reader;
    private Shape shape;
    /**
     * One table serves two lookups: indices 0 and 1 pick the accepted outer elements in readShape,
     * and 2 to 6 the children in readShapeChildren, so an sp nested inside a shape is skipped
     * rather than read.
     */
    private static final NameTable SHAPE_CHILD_NAMES = new NameTable(new String[] {
            "sp", "cxnSp", "spPr", "style", "txSp", "extLst", "nvSpPr"
    });

    public Shape readShape(DrawingReader reader) {
        this.reader = reader;
        try {
            switch (SHAPE_CHILD_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                case 1:
                    readShapeChildren();
                    return shape;
                default:
                    // Any other element, for example pic, gives null and leaves the reader where
                    // it was.
                    return null;
            }
        } catch (SystemException2 ex) {
            return null;
        }
    }

    private void readShapeChildren() {
        shape = new Shape();

        // Captured so the loop stops at the matching end tag, whichever of sp or cxnSp was opened.
        String id = reader.getLocalName();

        // walk the child elements until the closing tag of this element
        while (reader.readToElement(id)) {
            switch (SHAPE_CHILD_NAMES.indexOf(reader.getLocalName())) {
                case 2:
                    getShapeProperties().readShapeProperties(reader, shape);
                    break;
                case 3:
                    shape.setStyle(getColorReader().read(reader));
                    break;
                case 4:
                    shape.setTextShape(getStyleReader().read(reader));
                    break;
                case 5:
                case 6:
                    reader.skipToEnd();
                    break;
                default:
                    reader.skipToEnd();
            }
        }
    }

    public ColorReader getColorReader() {
        if (colorReader == null) {
            colorReader = new DefaultColorReader();
        }
        return colorReader;
    }

    public void setColorReader(ColorReader colorReader) {
        this.colorReader = colorReader;
    }

    public ShapeProperties getShapeProperties() {
        if (shapeProperties == null) {
            shapeProperties = new ShapeProperties();
        }
        return shapeProperties;
    }

    public void setShapeProperties(ShapeProperties shapeProperties) {
        this.shapeProperties = shapeProperties;
    }

    /**
     * Created on first use; setting null brings back a new TextShapeParser on the next call.
     */
    public StyleReader getStyleReader() {
        if (styleReader == null) {
            styleReader = new TextShapeParser();
        }
        return styleReader;
    }

    public void setStyleReader(StyleReader styleReader) {
        this.styleReader = styleReader;
    }
}
