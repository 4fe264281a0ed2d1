/*
 * Holds one fill record's values as the reader set them: an int id, a short kind, two PaletteColor
 * values, ShapeProps and ShapeGeometry. Unlike the ObjectBase subclasses, it extends Element2
 * directly, so it has no clip id, width or height of its own.
 */
package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.colors.PaletteColor;
import com.aspose.python.pdf.internal.shapes.ShapeGeometry;
import com.aspose.python.pdf.internal.shapes.ShapeProps;

/**
 * A CDR fill record: its id, fill type (kind), first and second colour, the gradient properties and geometry.
 */
public class ShapeRecord extends Element2 {
    private int id;
    private short kind;
    /**
     * Fill and outline are the first and second colours; both stay null until set.
     */
    private PaletteColor fill;
    private PaletteColor outline;
    private ShapeProps props;
    private ShapeGeometry geometry;

    public int getId() {
        return id;
    }

    public void setId(int value) {
        id = value;
    }

    public short getKind() {
        return kind;
    }

    public void setKind(short value) {
        kind = value;
    }

    public PaletteColor getFill() {
        return fill;
    }

    public void setFill(PaletteColor value) {
        fill = value;
    }

    public PaletteColor getOutline() {
        return outline;
    }

    public void setOutline(PaletteColor value) {
        outline = value;
    }

    public ShapeProps getProps() {
        return props;
    }

    public void setProps(ShapeProps value) {
        props = value;
    }

    public ShapeGeometry getGeometry() {
        return geometry;
    }

    public void setGeometry(ShapeGeometry value) {
        geometry = value;
    }
}
