/*
 * Turns prefixed ODF tag names into element objects. A static table pairs each tag string, such as
 * draw:page or text:p, with an element class. createElement looks up the tag and builds that class
 * by reflection, giving it the parent element as its only constructor argument. An unregistered
 * tag yields null, so the caller decides how to treat markup it does not model.
 */
package com.aspose.python.pdf.internal.imaging.internal.factories2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Activator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.drawing.DrawPage;
import com.aspose.python.pdf.Measure;
import com.aspose.python.pdf.internal.drawing.ImageHolder;
import com.aspose.python.pdf.internal.drawing.TextList;
import com.aspose.python.pdf.drawing.Line;
import com.aspose.python.pdf.internal.drawing.ListItem;
import com.aspose.python.pdf.internal.drawing.TextBox;
import com.aspose.python.pdf.internal.drawing.DrawPath;
import com.aspose.python.pdf.internal.drawing.TextSpan;
import com.aspose.python.pdf.internal.drawing.Polyline;
import com.aspose.python.pdf.internal.drawing.Paragraph;
import com.aspose.python.pdf.internal.drawing.Polygon;
import com.aspose.python.pdf.internal.drawing.Rectangle;
import com.aspose.python.pdf.internal.drawing.TextMeasure;
import com.aspose.python.pdf.internal.drawing.Connector;
import com.aspose.python.pdf.internal.drawing.Equation;
import com.aspose.python.pdf.internal.drawing.Group;
import com.aspose.python.pdf.internal.drawing.CustomShape;
import com.aspose.python.pdf.drawing.Circle;
import com.aspose.python.pdf.drawing.Ellipse;
import com.aspose.python.pdf.internal.drawing.EnhancedGeometry;
import com.aspose.python.pdf.internal.drawing.Frame;
import com.aspose.python.pdf.internal.dom.OdfElement;
import com.aspose.python.pdf.internal.collections.Dictionary;

public final class OdfElementFactory {
    /**
     * Keys are whole prefixed tag names and are compared as complete strings. For example,
     * draw:rect matches, but a plain rect or a tag with another prefix finds no entry.
     */
    private static final Dictionary<String, ReflectedType> elementTypesByTag = new Dictionary<>();

    /**
     * Private, so the class is reached only through createElement.
     */
    private OdfElementFactory() {
    }

    // Instantiates the element class registered for the tag, passing the parent to its constructor.
    public static OdfElement createElement(String tag, OdfElement parent) {
        // An unknown tag returns null instead of throwing. For example, text:tab is not in the
        // table below, so it produces null.
        if (!elementTypesByTag.containsKey(tag)) {
            return null;
        }

        // The ReflectedType array fixes the constructor signature to one parameter of type
        // OdfElement. Each registered class therefore needs a constructor that takes its parent as
        // an OdfElement, and the result must be castable to OdfElement.
        return (OdfElement) Activator.createInstance(elementTypesByTag.get_Item(tag), new Object[]
                {parent},
                new ReflectedType[]
                        {TypeChecks.typeOf(OdfElement.class)});
    }

    static {
        // Filled once at class initialization, before createElement can run. Tag keys are all
        // distinct, so registration order does not matter.
        elementTypesByTag.addItem("draw:page", TypeChecks.typeOf(DrawPage.class));
        elementTypesByTag.addItem("draw:custom-shape", TypeChecks.typeOf(CustomShape.class));
        elementTypesByTag.addItem("draw:enhanced-geometry", TypeChecks.typeOf(EnhancedGeometry.class));
        elementTypesByTag.addItem("draw:line", TypeChecks.typeOf(Line.class));
        elementTypesByTag.addItem("draw:ellipse", TypeChecks.typeOf(Ellipse.class));
        elementTypesByTag.addItem("draw:circle", TypeChecks.typeOf(Circle.class));
        elementTypesByTag.addItem("draw:path", TypeChecks.typeOf(DrawPath.class));
        elementTypesByTag.addItem("draw:image", TypeChecks.typeOf(ImageHolder.class));
        elementTypesByTag.addItem("draw:frame", TypeChecks.typeOf(Frame.class));
        elementTypesByTag.addItem("draw:text-box", TypeChecks.typeOf(TextBox.class));
        elementTypesByTag.addItem("text:p", TypeChecks.typeOf(Paragraph.class));
        // text:span, text:s and text:a all produce TextSpan. They are then indistinguishable by
        // type, so they share the single TextSpan entry in the importer and converter tables.
        elementTypesByTag.addItem("text:span", TypeChecks.typeOf(TextSpan.class));
        elementTypesByTag.addItem("text:s", TypeChecks.typeOf(TextSpan.class));
        elementTypesByTag.addItem("text:a", TypeChecks.typeOf(TextSpan.class));
        elementTypesByTag.addItem("draw:equation", TypeChecks.typeOf(Equation.class));
        elementTypesByTag.addItem("draw:connector", TypeChecks.typeOf(Connector.class));
        elementTypesByTag.addItem("draw:rect", TypeChecks.typeOf(Rectangle.class));
        elementTypesByTag.addItem("draw:g", TypeChecks.typeOf(Group.class));
        elementTypesByTag.addItem("text:list", TypeChecks.typeOf(TextList.class));
        elementTypesByTag.addItem("text:list-item", TypeChecks.typeOf(ListItem.class));
        elementTypesByTag.addItem("draw:measure", TypeChecks.typeOf(Measure.class));
        elementTypesByTag.addItem("text:measure", TypeChecks.typeOf(TextMeasure.class));
        elementTypesByTag.addItem("draw:polygon", TypeChecks.typeOf(Polygon.class));
        elementTypesByTag.addItem("draw:polyline", TypeChecks.typeOf(Polyline.class));
    }
}
