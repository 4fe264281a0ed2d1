/*
 * Parses a vector path object from an XML node: child elements give stroke and fill colours
 * through Shading.parse, the abbreviated path data as raw inner text, and arrays of actions and
 * clips. Attributes then give the ID, stroke and fill flags, winding rule, boundary, name,
 * visibility, transform, draw parameter and line styling. Rule, Cap and Join words map to small
 * integer codes through their helpers, and numeric or boolean values are applied only when they
 * parse. Each iterator is disposed in a finally block if it implements Disposable.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.action.AnnotationAction;
import com.aspose.python.pdf.internal.action.Shading;
import com.aspose.python.pdf.internal.content.Clip2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.graphics2.GraphicsState;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

/**
 * Adds a 64-bit object ID to the GraphicsState properties the parser fills.
 */
public class PathObject extends GraphicsState {
    /**
     * Stays 0 unless an ID attribute parses as a 64-bit integer.
     */
    private long objectId;

    final long getObjectId() {
        return this.objectId;
    }

    final void setObjectId(long value) {
        this.objectId = value;
    }

    /**
     * Returns a new object even for an empty node, leaving every property at its default.
     */
    public static PathObject parse(XmlNode citation) {
        PathObject result = new PathObject();
        parseChildren(citation, result);
        parseAttributes(citation, result);
        return result;
    }

    /**
     * Each matching child overwrites the earlier value, so with two StrokeColor elements the
     * second colour is kept; unrecognised children are ignored.
     */
    private static void parseChildren(XmlNode citation, PathObject result) {
        Iterator iterator = citation.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode citationChild = (XmlNode) iterator.next();
                if (StringHelper.equals(citationChild.getName(), "StrokeColor", (short) 5)) {
                    result.setStrokeColor(Shading.parse(citationChild));
                }

                if (StringHelper.equals(citationChild.getName(), "FillColor", (short) 5)) {
                    result.setFillColor(Shading.parse(citationChild));
                }

                if (StringHelper.equals(citationChild.getName(), "AbbreviatedData", (short) 5)) {
                    // Inner text is stored as-is; the path data is not decoded here.
                    result.setAbbreviatedData(citationChild.getInnerText());
                }

                // Builds a new list per Actions element, so an empty one sets a zero-length array
                // rather than null.
                if (StringHelper.equals(citationChild.getName(), "Actions", (short) 5)) {
                    GenericList<AnnotationAction> annotationActions = new GenericList<AnnotationAction>();
                    Iterator children = citationChild.getChildNodes().iterator();
                    try {
                        while (children.hasNext()) {
                            annotationActions.addItem(AnnotationAction.parse((XmlNode) children.next()));
                        }
                    } finally {
                        // The inner iterator is closed even if a child action fails to parse.
                        if (TypeHelper.is(children, Disposable.class)) {
                            ((Disposable) children).dispose();
                        }
                    }

                    result.setActions((AnnotationAction[]) annotationActions.toArray(new AnnotationAction[0]));
                }

                // Clips follow the same pattern, each child going through Clip2.parse.
                if (StringHelper.equals(citationChild.getName(), "Clips", (short) 5)){
                    GenericList<Clip2> clip2List = new GenericList<Clip2>();
                    Iterator children = citationChild.getChildNodes().iterator();
                    try {
                        while (children.hasNext()) {
                            clip2List.addItem((Clip2) Clip2.parse((XmlNode) children.next()));
                        }
                    } finally {
                        if (TypeHelper.is(children, Disposable.class)) {
                            ((Disposable) children).dispose();
                        }
                    }

                    result.setClips((Clip2[]) clip2List.toArray(new Clip2[0]));
                }
            }
        } finally {
            // Closes the outer iterator on both normal exit and exception.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Maps NonZero to 0 and the hyphenated Even-Odd to 1; any other spelling leaves the winding
     * rule unchanged.
     */
    private static void parseRule(PathObject result, PdfEntry pdfEntry) {
        if (StringHelper.equals(pdfEntry.getValue(), "NonZero", (short) 5)) {
            result.setWindingRule(0);
        } else if (StringHelper.equals(pdfEntry.getValue(), "Even-Odd", (short) 5)) {
            result.setWindingRule(1);
        }
    }

    /**
     * Maps Butt to 0, Round to 1 and Square to 2; other values skip setLineCap.
     */
    private static void parseCap(PathObject result, PdfEntry attribute) {
        if (StringHelper.equals(attribute.getValue(), "Butt", (short) 5)) {
            result.setLineCap(0);
        } else if (StringHelper.equals(attribute.getValue(), "Round", (short) 5)) {
            result.setLineCap(1);
        } else if (StringHelper.equals(attribute.getValue(), "Square", (short) 5)) {
            result.setLineCap(2);
        }
    }

    /**
     * Maps Miter to 0, Round to 1 and Bevel to 2; other values skip setLineJoin.
     */
    private static void parseJoin(PathObject result, PdfEntry attribute) {
        if (StringHelper.equals(attribute.getValue(), "Miter", (short) 5)) {
            result.setLineJoin(0);
        } else if (StringHelper.equals(attribute.getValue(), "Round", (short) 5)) {
            result.setLineJoin(1);
        } else if (StringHelper.equals(attribute.getValue(), "Bevel", (short) 5)) {
            result.setLineJoin(2);
        }
    }

    /**
     * Known names are tested in turn and continue stops testing after a match; unknown attributes
     * are ignored, and a repeated name lets the later value that parses win.
     */
    private static void parseAttributes(XmlNode citation, PathObject result) {
        Iterator iterator = citation.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry pdfEntry = (PdfEntry) iterator.next();
                if (StringHelper.equals(pdfEntry.getName(), "ID", (short) 5)) {
                    // The one-element array is an out slot for tryParse; ID="42" sets objectId to
                    // 42, while "x" leaves it untouched.
                    long[] id = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), id)) {
                        result.setObjectId(id[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Stroke", (short) 5)) {
                    // Stroke and Fill are independent flags, so a path may set both, one or
                    // neither; a value BooleanParser cannot read leaves the flag as it was.
                    boolean[] stroke = {false};
                    if (BooleanParser.tryParse(pdfEntry.getValue(), stroke)) {
                        result.setStroke(stroke[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Fill", (short) 5)) {
                    boolean[] fill = {false};
                    if (BooleanParser.tryParse(pdfEntry.getValue(), fill)) {
                        result.setFill(fill[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Rule", (short) 5)) {
                    parseRule(result, pdfEntry);
                    continue;
                }

                // Boundary, Name, CTM and DashPattern are stored as raw strings without
                // validation.
                if (StringHelper.equals(pdfEntry.getName(), "Boundary", (short) 5)) {
                    result.setBoundary(pdfEntry.getValue());
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Name", (short) 5)) {
                    result.setName(pdfEntry.getValue());
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Visible", (short) 5)) {
                    boolean[] visibility = {false};
                    if (BooleanParser.tryParse(pdfEntry.getValue(), visibility)) {
                        result.setVisible(visibility[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "CTM", (short) 5)) {
                    result.setCtm(pdfEntry.getValue());
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "DrawParam", (short) 5)) {
                    long[] drawParamId = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), drawParamId)) {
                        // Only a single integer ID is accepted and wrapped in a one-element array,
                        // e.g. "5" becomes {5}.
                        result.setDrawParam(new Long[]{drawParamId[0]});
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "LineWidth", (short) 5)) {
                    double[] lineWidth = {0.0};
                    // Uses the invariant culture so "0.75" reads as 0.75 regardless of the system
                    // locale; an unparsable width is skipped.
                    if (Double.tryParse(pdfEntry.getValue(), 32, CultureInfo.getInvariantCulture(), lineWidth)) {
                        result.setLineWidth(lineWidth[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Cap", (short) 5)) {
                    parseCap(result, pdfEntry);
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Join", (short) 5)) {
                    parseJoin(result, pdfEntry);
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "MiterLimit", (short) 5)) {
                    double[] miterLimit = {0.0};
                    // MiterLimit and DashOffset follow the same parse rule as LineWidth, so a
                    // value like "1,5" is not taken as 1.5.
                    if (Double.tryParse(pdfEntry.getValue(), 32, CultureInfo.getInvariantCulture(), miterLimit)) {
                        result.setMiterLimit(miterLimit[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "DashOffset", (short) 5)) {
                    double[] dashOffset = {0.0};
                    if (Double.tryParse(pdfEntry.getValue(), 32, CultureInfo.getInvariantCulture(), dashOffset)) {
                        result.setDashOffset(dashOffset[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "DashPattern", (short) 5)) {
                    result.setDashPattern(pdfEntry.getValue());
                    continue;
                }

                // Alpha is parsed as a 32-bit integer; as the last test it needs no continue.
                if (StringHelper.equals(pdfEntry.getName(), "Alpha", (short) 5)) {
                    int[] alpha = {0};
                    if (Int32.tryParse(pdfEntry.getValue(), alpha)) {
                        result.setAlpha(alpha[0]);
                    }
                }
            }
        } finally {
            // Disposal runs whether the loop ends normally or a setter throws.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
