package com.aspose.python.pdf.internal.lengths;

import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.Size;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;

/**
 * Resolves SVG percentages against the viewport, as SVG says: horizontal properties (x, cx, dx,
 * width, rx...) against its width, vertical ones (y, cy, dy, height, ry) against its height, and
 * the others (r, stroke-width...) against its normalized diagonal, sqrt((w^2 + h^2) / 2). Without a
 * context a percentage is resolved against nothing and gives 0.
 */
public final class RelativeLengthResolver {
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    private static final int DIAGONAL = 2;

    private final int direction;

    private RelativeLengthResolver(int direction) {
        this.direction = direction;
    }

    public static RelativeLengthResolver forProperty(String propertyName) {
        if (propertyName != null) {
            switch (propertyName) {
                case "x":
                case "cx":
                case "dx":
                case "x1":
                case "x2":
                case "fx":
                case "width":
                case "rx":
                    return new RelativeLengthResolver(HORIZONTAL);
                case "y":
                case "cy":
                case "dy":
                case "y1":
                case "y2":
                case "fy":
                case "height":
                case "ry":
                    return new RelativeLengthResolver(VERTICAL);
                default:
                    break;
            }
        }
        return new RelativeLengthResolver(DIAGONAL);
    }

    public Numeric resolve(RenderContext2 context, float percent) {
        Size viewport = context == null ? null : context.getViewportSize();
        if (viewport == null)
            return Unit.fromPixels(0);
        double width = viewport.getWidth().getValue(UnitType.PX);
        double height = viewport.getHeight().getValue(UnitType.PX);
        double reference = direction == HORIZONTAL ? width
                : direction == VERTICAL ? height : Math.sqrt((width * width + height * height) / 2);
        return Unit.fromPixels(reference * percent / 100);
    }
}
