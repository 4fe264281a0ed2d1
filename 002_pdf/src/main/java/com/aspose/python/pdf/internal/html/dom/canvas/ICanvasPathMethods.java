/*
 * Declares the path-building operations of a 2D canvas context, each mapped to a DOM method name.
 * ICanvasRenderingContext2D inherits them alongside the drawing styles.
 */
package com.aspose.python.pdf.internal.html.dom.canvas;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface ICanvasPathMethods
{

    @DOMNameAttribute(name = "closePath")
    void closePath();

    @DOMNameAttribute(name = "moveTo")
    void moveTo(double x, double y);

    @DOMNameAttribute(name = "lineTo")
    void lineTo(double x, double y);

    /**
     * Control point coordinates come before the end point. bezierCurveTo follows the same order
     * with two control points.
     */
    @DOMNameAttribute(name = "quadraticCurveTo")
    void quadraticCurveTo(double cpx, double cpy, double x, double y);

    @DOMNameAttribute(name = "bezierCurveTo")
    void bezierCurveTo(double cp1x, double cp1y, double cp2x, double cp2y, double x, double y);

    @DOMNameAttribute(name = "arcTo")
    void arcTo(double x1, double y1, double x2, double y2, double radius);

    @DOMNameAttribute(name = "rect")
    void rect(double x, double y, double width, double height);

    /**
     * Both arc overloads share the script name arc. The five-argument form leaves out the
     * direction flag, which the six-argument form takes as counterclockwise.
     */
    @DOMNameAttribute(name = "arc")
    void arc(double x, double y, double radius, double startAngle, double endAngle);

    @DOMNameAttribute(name = "arc")
    void arc(double x, double y, double radius, double startAngle, double endAngle, boolean counterclockwise);

    /**
     * The ellipse overloads pair up the same way, with the last one adding the counterclockwise
     * flag.
     */
    @DOMNameAttribute(name = "ellipse")
    void ellipse(double x, double y, double radiusX, double radiusY, double rotation, double startAngle, double endAngle);

    @DOMNameAttribute(name = "ellipse")
    void ellipse(double x, double y, double radiusX, double radiusY, double rotation, double startAngle, double endAngle,
            boolean counterclockwise);
}
