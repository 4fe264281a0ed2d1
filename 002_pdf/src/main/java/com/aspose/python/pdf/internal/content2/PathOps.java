/*
 * Every method returns a PathOps, so path construction, painting, clipping and marked-content
 * calls can be chained in the order their operators are to be written.
 */
package com.aspose.python.pdf.internal.content2;

/** The path construction and painting operators a content stream builder writes. */
public interface PathOps {
    PathOps asPathOps();

    PathOps appendRectangle(double x, double y, double width, double height);

    PathOps moveToPoint(double x, double y);

    PathOps lineToPoint(double x, double y);

    PathOps curveToFull(double x1, double y1, double x2, double y2, double x3, double y3);

    /**
     * Takes only the second control point and the end point, as the PDF v operator does, whose
     * first control point is the current point.
     */
    PathOps curveToV(double x2, double y2, double x3, double y3);

    PathOps curveToY(double x1, double y1, double x3, double y3);

    PathOps closePath();

    PathOps strokePath();

    PathOps closeAndStroke();

    PathOps fillNonZero();

    PathOps fillEvenOdd();

    PathOps fillAndStroke();

    PathOps closeAndFill();

    PathOps endPath();

    PathOps clipNonZero();

    PathOps clipEvenOdd();

    PathOps beginMarkedContent();

    PathOps endMarkedContent();
}
