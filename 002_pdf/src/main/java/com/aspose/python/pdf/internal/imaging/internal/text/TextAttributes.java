package com.aspose.python.pdf.internal.imaging.internal.text;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A text run kept as text for the drawing: the scene's text element and the page transform it was
 * collected under (ClipPathFactory), read by metrics.PolygonTools when it turns the run into a
 * text element of the drawing.
 */
public final class TextAttributes {
    private final TextElement text;
    private final Matrix2 matrix;

    public TextAttributes(TextElement text, Matrix2 matrix) {
        this.text = text;
        this.matrix = matrix;
    }

    /** The run as it is placed on the page. */
    public Placement getText() {
        return new Placement();
    }

    /** The run's own placing: its origin (getOrigin) before the page transform. */
    public Placement getBrush() {
        return new Placement();
    }

    /** The run's characters, which the drawing's text element writes as its value. */
    public String getEffect() {
        return text.getText();
    }

    public Matrix2 getMatrix() {
        return matrix;
    }

    /** The colour the run is filled with. */
    public Color2 getFontColor() {
        return text.getFillColor();
    }

    public Font2 getFont() {
        return text.getFont();
    }

    /** The run's placing: its origin, its box at a point of its own space, its direction on the page. */
    public final class Placement {
        /** Where the run starts, in its own space. */
        public FloatPoint getOrigin() {
            return text.getPosition();
        }

        /** The run's box with the point of its own space taken to the page. */
        public RectangleF layout(FloatPoint point) {
            return new RectangleF(matrix.transform(point), text.getSize());
        }

        /** The x part of the run's direction on the page (the transform's first row). */
        public double getDeltaX() {
            return matrix.getA();
        }

        /** The y part of the run's direction on the page. */
        public double getDeltaY() {
            return matrix.getB();
        }
    }
}
