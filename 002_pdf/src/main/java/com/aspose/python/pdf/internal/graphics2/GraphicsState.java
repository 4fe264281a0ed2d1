/*
 * Builds a GraphicsState from one XML element. fromDictionary creates an empty instance, then
 * readColorsAndClips walks the element's child nodes for colors, abbreviated data, actions and
 * clips, and readParameters walks its attributes for paint flags, transform, line style and alpha.
 * Each recognized name is routed to one setter, and names matched by no branch are skipped. A
 * value that fails to parse leaves its field as it was. Within one pass a repeated name is applied
 * again, so the last occurrence wins.
 */
package com.aspose.python.pdf.internal.graphics2;

import com.aspose.python.pdf.internal.action.AnnotationAction;
import com.aspose.python.pdf.internal.action.Shading;
import com.aspose.python.pdf.internal.content.Clip2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

/**
 * Adds stroke and fill shadings, paint flags, a winding rule and abbreviated data to what it
 * inherits from GraphicsObject. The other setters the readers call, such as setClips, setLineWidth
 * or setAlpha, are not declared here and come from the superclass side.
 */
public class GraphicsState extends GraphicsObject {
    /**
     * Shading parsed from a StrokeColor child node; stays null when the element has no such child.
     */
    private Shading strokeColor;

    final Shading getStrokeColor() {
        return strokeColor;
    }

    protected final void setStrokeColor(Shading value) {
        strokeColor = value;
    }

    /**
     * Shading parsed from a FillColor child node; null when that child is absent.
     */
    private Shading fillColor;

    public final Shading getFillColor() {
        return fillColor;
    }

    protected final void setFillColor(Shading value) {
        fillColor = value;
    }

    /**
     * Inner text of an AbbreviatedData child, stored as-is with no further parsing.
     */
    private String abbreviatedData;

    public final String getAbbreviatedData() {
        return abbreviatedData;
    }

    public final void setAbbreviatedData(String value) {
        abbreviatedData = value;
    }

    /**
     * Set only when the Stroke attribute parses as a boolean; otherwise it keeps false, the
     * default for a new instance.
     */
    private boolean stroke;

    final boolean getStroke() {
        return stroke;
    }

    public final void setStroke(boolean value) {
        stroke = value;
    }

    private boolean fill;

    final boolean getFill() {
        return fill;
    }

    public final void setFill(boolean value) {
        fill = value;
    }

    /**
     * readFillRule encodes NonZero as 0 and Even-Odd as 1. A missing or unrecognized Rule leaves
     * the default 0, so it behaves the same as NonZero.
     */
    private int windingRule;

    final int getWindingRule() {
        return windingRule;
    }

    public final void setWindingRule(int value) {
        windingRule = value;
    }

    /**
     * As far as this class shows, the two passes call different setters, so child nodes and
     * attributes do not overwrite one another.
     */
    public static GraphicsState fromDictionary(XmlNode xml) {
        GraphicsState result = new GraphicsState();
        readColorsAndClips(xml, result);
        readParameters(xml, result);
        return result;
    }

    /**
     * A matching child replaces whatever an earlier child of the same name set. For example, two
     * Actions children leave only the second one's array.
     */
    private static void readColorsAndClips(XmlNode xml, GraphicsState result) {
        Iterator iterator = xml.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode node = (XmlNode) iterator.next();
                if (StringHelper.equals(node.getName(), "StrokeColor", (short) 5)) {
                    result.setStrokeColor(Shading.parse(node));
                } else if (StringHelper.equals(node.getName(), "FillColor", (short) 5)) {
                    result.setFillColor(Shading.parse(node));
                } else if (StringHelper.equals(node.getName(), "AbbreviatedData", (short) 5)) {
                    result.setAbbreviatedData(node.getInnerText());
                } else if (StringHelper.equals(node.getName(), "Actions", (short) 5)) {
                    // Every child of Actions is passed to AnnotationAction.parse in document
                    // order, with no filtering by name.
                    GenericList<AnnotationAction> actions = new GenericList<AnnotationAction>();
                    Iterator actionIterator = node.getChildNodes().iterator();
                    try {
                        while (actionIterator.hasNext()) {
                            actions.addItem(AnnotationAction.parse((XmlNode) actionIterator.next()));
                        }
                    } finally {
                        // The inner iterator has its own finally, so it is released even if
                        // AnnotationAction.parse throws, before the outer finally releases the
                        // parent iterator.
                        if (TypeHelper.is(actionIterator, Disposable.class)) {
                            ((Disposable) actionIterator).dispose();
                        }
                    }

                    result.setActions((AnnotationAction[]) actions.toArray(new AnnotationAction[0]));
                } else if (StringHelper.equals(node.getName(), "Clips", (short) 5)) {
                    GenericList<Clip2> clips = new GenericList<Clip2>();
                    Iterator clipIterator = node.getChildNodes().iterator();
                    try {
                        while (clipIterator.hasNext()) {
                            clips.addItem(Clip2.parse((XmlNode) clipIterator.next()));
                        }
                    } finally {
                        if (TypeHelper.is(clipIterator, Disposable.class)) {
                            ((Disposable) clipIterator).dispose();
                        }
                    }

                    // Clips follows the same collect-then-convert pattern as Actions, one
                    // Clip2.parse call per child node.
                    result.setClips((Clip2[]) clips.toArray(new Clip2[0]));
                }
            }
        } finally {
            // Iterators over disposable collections must be released explicitly.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Only the exact spellings shown are mapped, so Rule="Even-Odd" gives 1, while a variant such
     * as "EvenOdd" makes no call and leaves windingRule unchanged.
     */
    private static void readFillRule(GraphicsState result, PdfEntry e) {
        if (StringHelper.equals(e.getValue(), "NonZero", (short) 5)) {
            result.setWindingRule(0);
        } else if (StringHelper.equals(e.getValue(), "Even-Odd", (short) 5)) {
            result.setWindingRule(1);
        }
    }

    /**
     * Maps Butt, Round and Square to 0, 1 and 2; for example, Cap="Square" calls setLineCap(2).
     * Any other value makes no call and keeps the line cap the instance already had.
     */
    private static void readLineCap(GraphicsState result, PdfEntry e) {
        if (StringHelper.equals(e.getValue(), "Butt", (short) 5)) {
            result.setLineCap(0);
        } else if (StringHelper.equals(e.getValue(), "Round", (short) 5)) {
            result.setLineCap(1);
        } else if (StringHelper.equals(e.getValue(), "Square", (short) 5)) {
            result.setLineCap(2);
        }
    }

    /**
     * Uses the same scheme for joins: Miter is 0, Round is 1 and Bevel is 2. "Round" also appears
     * in the cap mapping, but the two helpers are reached from different attribute names, so the
     * values cannot collide.
     */
    private static void readLineJoin(GraphicsState result, PdfEntry e) {
        if (StringHelper.equals(e.getValue(), "Miter", (short) 5)) {
            result.setLineJoin(0);
        } else if (StringHelper.equals(e.getValue(), "Round", (short) 5)) {
            result.setLineJoin(1);
        } else if (StringHelper.equals(e.getValue(), "Bevel", (short) 5)) {
            result.setLineJoin(2);
        }
    }

    /**
     * Attributes are handled in the order getAttributes yields them. Each one runs through the
     * branch chain, and an attribute matching none of the names is ignored.
     */
    private static void readParameters(XmlNode xml, GraphicsState result) {
        Iterator iterator = xml.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry e = (PdfEntry) iterator.next();
                if (StringHelper.equals(e.getName(), "Stroke", (short) 5)) {
                    // tryParse reports success by its return value and writes the parsed value
                    // into out[0]. On failure the setter is skipped, so the field keeps its prior
                    // value.
                    boolean temp = false;
                    boolean[] out = {temp};
                    boolean parsed = BooleanParser.tryParse(e.getValue(), out);
                    temp = out[0];
                    if (parsed) {
                        result.setStroke(temp);
                    }
                } else if (StringHelper.equals(e.getName(), "Fill", (short) 5)) {
                    boolean temp = false;
                    boolean[] out = {temp};
                    boolean parsed = BooleanParser.tryParse(e.getValue(), out);
                    temp = out[0];
                    if (parsed) {
                        result.setFill(temp);
                    }
                } else if (StringHelper.equals(e.getName(), "Rule", (short) 5)) {
                    readFillRule(result, e);
                } else if (StringHelper.equals(e.getName(), "Boundary", (short) 5)) {
                    // Boundary, Name, CTM and DashPattern are stored as raw strings, with no
                    // validation in this class.
                    result.setBoundary(e.getValue());
                } else if (StringHelper.equals(e.getName(), "Name", (short) 5)) {
                    result.setName(e.getValue());
                } else if (StringHelper.equals(e.getName(), "Visible", (short) 5)) {
                    boolean temp = false;
                    boolean[] out = {temp};
                    boolean parsed = BooleanParser.tryParse(e.getValue(), out);
                    temp = out[0];
                    if (parsed) {
                        result.setVisible(temp);
                    }
                } else if (StringHelper.equals(e.getName(), "CTM", (short) 5)) {
                    result.setCtm(e.getValue());
                } else if (StringHelper.equals(e.getName(), "DrawParam", (short) 5)) {
                    // DrawParam is parsed as a 64-bit integer and wrapped in a one-element Long
                    // array, so "42" becomes {42}. A value tryParse rejects sets no array at all.
                    long temp2 = 0;
                    long[] out2 = {temp2};
                    boolean parsed = Int64.tryParse(e.getValue(), out2);
                    temp2 = out2[0];
                    if (parsed) {
                        result.setDrawParam(new Long[] { Long.valueOf(temp2) });
                    }
                } else if (StringHelper.equals(e.getName(), "LineWidth", (short) 5)) {
                    double temp3 = 0;
                    double[] out3 = {temp3};
                    // LineWidth, MiterLimit and DashOffset are all parsed with the same option
                    // value and the invariant culture. Because of the invariant culture, "0.5"
                    // reads as 0.5 whatever the machine's locale is.
                    boolean parsed = Double.tryParse(e.getValue(), 32, CultureInfo.getInvariantCulture(), out3);
                    temp3 = out3[0];
                    if (parsed) {
                        result.setLineWidth(temp3);
                    }
                } else if (StringHelper.equals(e.getName(), "Cap", (short) 5)) {
                    readLineCap(result, e);
                } else if (StringHelper.equals(e.getName(), "Join", (short) 5)) {
                    readLineJoin(result, e);
                } else if (StringHelper.equals(e.getName(), "MiterLimit", (short) 5)) {
                    double temp4 = 0;
                    double[] out4 = {temp4};
                    boolean parsed = Double.tryParse(e.getValue(), 32, CultureInfo.getInvariantCulture(), out4);
                    temp4 = out4[0];
                    if (parsed) {
                        result.setMiterLimit(temp4);
                    }
                } else if (StringHelper.equals(e.getName(), "DashOffset", (short) 5)) {
                    double temp5 = 0;
                    double[] out5 = {temp5};
                    boolean parsed = Double.tryParse(e.getValue(), 32, CultureInfo.getInvariantCulture(), out5);
                    temp5 = out5[0];
                    if (parsed) {
                        result.setDashOffset(temp5);
                    }
                } else if (StringHelper.equals(e.getName(), "DashPattern", (short) 5)) {
                    result.setDashPattern(e.getValue());
                } else if (StringHelper.equals(e.getName(), "Alpha", (short) 5)) {
                    // Alpha goes through the 32-bit integer parser rather than the double parser,
                    // and setAlpha is only called when that parse succeeds.
                    int temp6 = 0;
                    int[] out6 = {temp6};
                    boolean parsed = Int32.tryParse(e.getValue(), out6);
                    temp6 = out6[0];
                    if (parsed) {
                        result.setAlpha(temp6);
                    }
                }
            }
        } finally {
            // The attribute iterator is released even when a parser or setter throws partway
            // through the loop.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
