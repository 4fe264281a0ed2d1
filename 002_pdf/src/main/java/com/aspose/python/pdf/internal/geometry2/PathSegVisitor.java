/*
 * Walks an SVG path segment list and hands each segment to a hook for its concrete type, with
 * begin and end hooks around the list and around each segment. Every hook here has an empty body,
 * so a subclass overrides only the ones it needs, and any other segment kind is skipped silently.
 * For a list the call order is beginList, then for each segment beginSeg, the typed visit and
 * endSeg, and finally endList.
 */
package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSeg;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegArcRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegClosePath;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoCubicSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegCurvetoQuadraticSmoothRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoHorizontalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegLinetoVerticalRel;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegList;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoAbs;
import com.aspose.python.pdf.internal.html.dom.svg.paths.SVGPathSegMovetoRel;

/**
 * Visitor base class for {@link SVGPathSeg} elements.
 */
public abstract class PathSegVisitor
{
    /**
     * Visit seg list
     *
     * @param segList
     *            Seg list.
     */
    protected void visitList(SVGPathSegList segList)
    {
        // Runs once before any segment, even when the list is empty.
        beginList(segList);

        // Segments are visited in list order, and each one is fully handled, end hook included,
        // before the next one begins.
        for (SVGPathSeg seg : segList)
        {
            visitSeg(seg);
        }

        // Runs after the last segment, so a subclass can finish totals here.
        endList(segList);
    }

    /**
     * Visit seg.
     *
     * @param seg
     *            Seg
     */
    protected void visitSeg(SVGPathSeg seg)
    {
        // Called for every segment, including one whose type code matches no case below.
        beginSeg(seg);

        // The numeric type code picks the typed hook, and the matching toX call converts the
        // segment to that type before passing it on. Codes 1 to 19 are handled; any other code
        // reaches only beginSeg and endSeg. Absolute and relative forms of a command get separate
        // hooks, so a subclass must override both to cover that command.
        switch (seg.getPathSegType())
        {
            case 1:
                visitClosePath(seg.toClosePath());
                break;
            case 2:
                visitMovetoAbs(seg.toMovetoAbs());
                break;
            case 3:
                visitMovetoRel(seg.toMovetoRel());
                break;
            case 4:
                visitLinetoAbs(seg.toLinetoAbs());
                break;
            case 5:
                visitLinetoRel(seg.toLinetoRel());
                break;
            case 6:
                visitCurvetoCubicAbs(seg.toCurvetoCubicAbs());
                break;
            case 7:
                visitCurvetoCubicRel(seg.toCurvetoCubicRel());
                break;
            case 8:
                visitCurvetoQuadraticAbs(seg.toCurvetoQuadraticAbs());
                break;
            case 9:
                visitCurvetoQuadraticRel(seg.toCurvetoQuadraticRel());
                break;
            case 10:
                visitArcAbs(seg.toArcAbs());
                break;
            case 11:
                visitArcRel(seg.toArcRel());
                break;
            case 12:
                visitLinetoHorizontalAbs(seg.toLinetoHorizontalAbs());
                break;
            case 13:
                visitLinetoHorizontalRel(seg.toLinetoHorizontalRel());
                break;
            case 14:
                visitLinetoVerticalAbs(seg.toLinetoVerticalAbs());
                break;
            case 15:
                visitLinetoVerticalRel(seg.toLinetoVerticalRel());
                break;
            case 16:
                visitCurvetoCubicSmoothAbs(seg.toCurvetoCubicSmoothAbs());
                break;
            case 17:
                visitCurvetoCubicSmoothRel(seg.toCurvetoCubicSmoothRel());
                break;
            case 18:
                visitCurvetoQuadraticSmoothAbs(seg.toCurvetoQuadraticSmoothAbs());
                break;
            case 19:
                visitCurvetoQuadraticSmoothRel(seg.toCurvetoQuadraticSmoothRel());
                break;
        }

        // Runs after the typed hook returns, for every segment.
        endSeg(seg);
    }

    /**
     * The four hooks around lists and segments do nothing by default. Override them to set up or
     * flush state for each list or each segment.
     */
    protected void beginList(SVGPathSegList segList)
    {
    }

    protected void endList(SVGPathSegList segList)
    {
    }

    protected void beginSeg(SVGPathSeg seg)
    {
    }

    protected void endSeg(SVGPathSeg seg)
    {
    }

    /**
     * Like every typed hook below, this is empty by default, so a segment whose hook is not
     * overridden is ignored.
     */
    protected void visitMovetoAbs(SVGPathSegMovetoAbs seg)
    {
    }

    protected void visitMovetoRel(SVGPathSegMovetoRel seg)
    {
    }

    /**
     * Vertical and horizontal lines have their own hooks, separate from the general line hooks. A
     * subclass that overrides only visitLinetoAbs and visitLinetoRel will skip them.
     */
    protected void visitLinetoVerticalAbs(SVGPathSegLinetoVerticalAbs seg)
    {
    }

    protected void visitLinetoVerticalRel(SVGPathSegLinetoVerticalRel seg)
    {
    }

    protected void visitLinetoAbs(SVGPathSegLinetoAbs seg)
    {
    }

    protected void visitLinetoRel(SVGPathSegLinetoRel seg)
    {
    }

    protected void visitLinetoHorizontalAbs(SVGPathSegLinetoHorizontalAbs seg)
    {
    }

    protected void visitLinetoHorizontalRel(SVGPathSegLinetoHorizontalRel seg)
    {
    }

    /**
     * Smooth quadratic and smooth cubic curves arrive here and at the next three smooth hooks,
     * never at the plain curve hooks.
     */
    protected void visitCurvetoQuadraticSmoothRel(SVGPathSegCurvetoQuadraticSmoothRel seg)
    {
    }

    protected void visitCurvetoQuadraticSmoothAbs(SVGPathSegCurvetoQuadraticSmoothAbs seg)
    {
    }

    protected void visitCurvetoQuadraticRel(SVGPathSegCurvetoQuadraticRel seg)
    {
    }

    protected void visitCurvetoQuadraticAbs(SVGPathSegCurvetoQuadraticAbs seg)
    {
    }

    protected void visitCurvetoCubicSmoothRel(SVGPathSegCurvetoCubicSmoothRel seg)
    {
    }

    protected void visitCurvetoCubicSmoothAbs(SVGPathSegCurvetoCubicSmoothAbs seg)
    {
    }

    protected void visitCurvetoCubicRel(SVGPathSegCurvetoCubicRel seg)
    {
    }

    protected void visitCurvetoCubicAbs(SVGPathSegCurvetoCubicAbs seg)
    {
    }

    /**
     * Reached for type code 1.
     */
    protected void visitClosePath(SVGPathSegClosePath seg)
    {
    }

    /**
     * Reached for type code 11; the absolute form below is reached for code 10.
     */
    protected void visitArcRel(SVGPathSegArcRel seg)
    {
    }

    protected void visitArcAbs(SVGPathSegArcAbs seg)
    {
    }
}
