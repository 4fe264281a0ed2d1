package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.dom.css.IGraphicsProperties;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * Builds closed SVG path segment lists in absolute coordinates for circle and rounded-rectangle
 * shapes.
 */
public class PathShapeFactory
{
    /**
     * Create {@link SVGPathSegList} that represent circle shape for given {@link IGraphicsProperties}.
     *
     * @param graphicsProperties
     *            Properties with circle parameters
     * @return {@link SVGPathSegList}
     */
    public static SVGPathSegList circlePath(IGraphicsProperties graphicsProperties)
    {
        // Width is passed as the radius.
        return circlePath(
            (float)graphicsProperties.getX().getValue(UnitType.PX),
            (float)graphicsProperties.getY().getValue(UnitType.PX),
            (float)graphicsProperties.getWidth().getValue(UnitType.PX));
    }

    /**
     * Create {@link SVGPathSegList} that represent circle shape for given circle parameters.
     *
     * @param cx
     *            Center X
     * @param cy
     *            Center Y
     * @param radius
     *            Radius
     * @return {@link SVGPathSegList}
     */
    public static SVGPathSegList circlePath(float cx, float cy, float radius)
    {
        GenericList<SVGPathSeg> pathSegs = new GenericList<>();
        // Example: center (10,10) with radius 5 starts at (15,10) and arcs through (10,15), (5,10)
        // and (10,5) back to (15,10). Under SVG arc rules an arc whose end equals its start is
        // omitted, so a single full-turn arc would draw nothing.
        pathSegs.addItem(new SVGPathSegMovetoAbs(cx + radius, cy));
        pathSegs.addItem(new SVGPathSegArcAbs(cx, cy + radius, radius, radius, 0, false, true));
        pathSegs.addItem(new SVGPathSegArcAbs(cx - radius, cy, radius, radius, 0, false, true));
        pathSegs.addItem(new SVGPathSegArcAbs(cx, cy - radius, radius, radius, 0, false, true));
        pathSegs.addItem(new SVGPathSegArcAbs(cx + radius, cy, radius, radius, 0, false, true));

        return new SVGPathSegList(pathSegs);
    }

    /**
     * Create {@link SVGPathSegList} that represent rounded rectangle shape for given {@link IGraphicsProperties}.
     *
     * @param graphicsProperties
     *            Properties with rectangle parameters
     * @return {@link SVGPathSegList}
     */
    public static SVGPathSegList roundedRectPath(IGraphicsProperties graphicsProperties)
    {
        return roundedRectPath(
            (float)graphicsProperties.getX().getValue(UnitType.PX),
            (float)graphicsProperties.getY().getValue(UnitType.PX),
            (float)graphicsProperties.getWidth().getValue(UnitType.PX),
            (float)graphicsProperties.getHeight().getValue(UnitType.PX),
            (float)graphicsProperties.getRadiusX().getValue(UnitType.PX),
            (float)graphicsProperties.getRadiusY().getValue(UnitType.PX));
    }

    /**
     * Create {@link SVGPathSegList} that represent rectangle shape for given rectangle parameters.
     *
     * @param x
     *            X
     * @param y
     *            Y
     * @param w
     *            Width
     * @param h
     *            Height
     * @param rx
     *            X-axis radius
     * @param ry
     *            Y-axis radius
     * @return {@link SVGPathSegList}
     */
    public static SVGPathSegList roundedRectPath(float x, float y, float w, float h, float rx, float ry)
    {
        // Corner arcs are added only when both radii are positive. A zero or negative radius drops
        // all four arcs, while the edge endpoints still use rx and ry as given.
        boolean hasRadii = rx > 0 && ry > 0;

        // Example: x=0, y=0, w=10, h=6, rx=ry=2 gives move (2,0), H 8, arc to (10,2), V 4, arc to
        // (8,6), H 2, arc to (0,4), V 2, arc to (2,0).
        GenericList<SVGPathSeg> pathSegs = new GenericList<>();

        // Top edge from left to right:
        pathSegs.addItem(new SVGPathSegMovetoAbs(x + rx, y));
        pathSegs.addItem(new SVGPathSegLinetoHorizontalAbs(x + w - rx));
        // Right-top corner arc.
        if (hasRadii)
        {
            pathSegs.addItem(new SVGPathSegArcAbs(x + w, y + ry, rx, ry, 0, false, true));
        }

        // Right edge top to bottom:
        pathSegs.addItem(new SVGPathSegLinetoVerticalAbs(y + h - ry));
        // Right-bottom corner arc.
        if (hasRadii)
        {
            pathSegs.addItem(new SVGPathSegArcAbs(x + w - rx, y + h, rx, ry, 0, false, true));
        }

        // Bottom edge from right to left:
        pathSegs.addItem(new SVGPathSegLinetoHorizontalAbs(x + rx));
        // Left-bottom corner arc.
        if (hasRadii)
        {
            pathSegs.addItem(new SVGPathSegArcAbs(x, y + h - ry, rx, ry, 0, false, true));
        }

        // Left edge bottom to top:
        pathSegs.addItem(new SVGPathSegLinetoVerticalAbs(y + ry));
        // Left-top corner arc.
        if (hasRadii)
        {
            pathSegs.addItem(new SVGPathSegArcAbs(x + rx, y, rx, ry, 0, false, true));
        }

        // The last segment already ends at the start point. Close path still marks the subpath
        // closed, so a stroke joins there instead of leaving two open ends.
        pathSegs.addItem(new SVGPathSegClosePath());

        return new SVGPathSegList(pathSegs);
    }
}
