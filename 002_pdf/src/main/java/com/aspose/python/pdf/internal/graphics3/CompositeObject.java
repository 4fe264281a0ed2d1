/*
 * Builds a composite graphics object from an XML node: parse creates an empty instance, fills
 * actions and clips from child elements, then copies recognised attributes onto it. Children named
 * "Actions" or "Clips" have each of their own children converted by AnnotationAction.parse or
 * Clip2.parse and stored as a typed array; any other child is ignored. Attributes are matched by
 * exact name, and numeric or boolean values reach their setter only when the matching tryParse
 * succeeds. Each iterator is disposed in a finally block when it implements Disposable.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.action.AnnotationAction;
import com.aspose.python.pdf.internal.content.Clip2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.graphics2.GraphicsObject;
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
 * Adds a 64-bit object ID to the GraphicsObject properties that the attribute parser sets.
 */
public class CompositeObject extends GraphicsObject {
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
     * Returns a new instance even for a node with no children or attributes; every property then
     * keeps its default value.
     */
    public static CompositeObject parse(XmlNode node) {
        CompositeObject result = new CompositeObject();
        parseChildren(node, result);
        parseAttributes(node, result);
        return result;
    }

    /**
     * A fresh list is built for each Actions or Clips element and its array replaces the earlier
     * one, so if a node holds two Actions elements only the second survives. An empty Actions
     * element gives a zero-length array, not null.
     */
    private static void parseChildren(XmlNode node, CompositeObject result) {
        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode xmlNode = (XmlNode) iterator.next();
                // The Actions and Clips tests are separate ifs, but a child name can match at most
                // one of them.
                if (StringHelper.equals(xmlNode.getName(), "Actions", (short) 5)) {
                    GenericList<AnnotationAction> actionCollection = new GenericList<AnnotationAction>();
                    Iterator children = xmlNode.getChildNodes().iterator();
                    try {
                        while (children.hasNext()) {
                            actionCollection.addItem(AnnotationAction.parse((XmlNode) children.next()));
                        }
                    } finally {
                        // The inner iterator is disposed even when a child fails to parse, before
                        // the exception leaves the outer loop and its own finally runs.
                        if (TypeHelper.is(children, Disposable.class)) {
                            ((Disposable) children).dispose();
                        }
                    }

                    // Passing a zero-length AnnotationAction array makes toArray return an array
                    // of that element type rather than Object[].
                    result.setActions(actionCollection.toArray(new AnnotationAction[0]));
                }

                if (StringHelper.equals(xmlNode.getName(), "Clips", (short) 5)) {
                    GenericList<Clip2> actionCollection = new GenericList<Clip2>();
                    Iterator children = xmlNode.getChildNodes().iterator();
                    try {
                        while (children.hasNext()) {
                            actionCollection.addItem(Clip2.parse((XmlNode) children.next()));
                        }
                    } finally {
                        if (TypeHelper.is(children, Disposable.class)) {
                            ((Disposable) children).dispose();
                        }
                    }

                    result.setClips(actionCollection.toArray(new Clip2[0]));
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Maps Butt to 0, Round to 1 and Square to 2; any other value skips setLineCap, so the cap
     * keeps its previous value.
     */
    private static void parseCap(CompositeObject result, PdfEntry attribute) {
        if (StringHelper.equals(attribute.getValue(), "Butt", (short) 5)) {
            result.setLineCap(0);
        } else if (StringHelper.equals(attribute.getValue(), "Round", (short) 5)) {
            result.setLineCap(1);
        } else if (StringHelper.equals(attribute.getValue(), "Square", (short) 5)) {
            result.setLineCap(2);
        }
    }

    /**
     * Maps Miter to 0, Round to 1 and Bevel to 2; an unrecognised value leaves the line join
     * unchanged.
     */
    private static void parseJoin(CompositeObject result, PdfEntry attribute) {
        if (StringHelper.equals(attribute.getValue(), "Miter", (short) 5)) {
            result.setLineJoin(0);
        } else if (StringHelper.equals(attribute.getValue(), "Round", (short) 5)) {
            result.setLineJoin(1);
        } else if (StringHelper.equals(attribute.getValue(), "Bevel", (short) 5)) {
            result.setLineJoin(2);
        }
    }

    /**
     * Each attribute is tested against the known names in turn, and continue skips the remaining
     * tests once one matches; attributes with other names fall through all tests and are ignored.
     * If a name repeats, the later value that parses overwrites the earlier one.
     */
    private static void parseAttributes(XmlNode node, CompositeObject result) {
        Iterator iterator = node.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry attribute = (PdfEntry) iterator.next();
                if (StringHelper.equals(attribute.getName(), "ID", (short) 5)) {
                    // The one-element array serves as an out parameter: tryParse writes into slot
                    // 0 and returns whether it succeeded. ID="42" sets objectId to 42, while
                    // ID="abc" leaves it as it was.
                    long[] id = {0L};
                    if (Int64.tryParse(attribute.getValue(), id)) {
                        result.setObjectId(id[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "ResourceID", (short) 5)) {
                    long[] resourceId = {0L};
                    if (Int64.tryParse(attribute.getValue(), resourceId)) {
                        result.setResourceId(resourceId[0]);
                    }

                    continue;
                }

                // Boundary, Name, CTM and DashPattern are stored as the raw attribute strings,
                // with no parsing or validation here.
                if (StringHelper.equals(attribute.getName(), "Boundary", (short) 5)) {
                    result.setBoundary(attribute.getValue());
                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "Name", (short) 5)) {
                    result.setName(attribute.getValue());
                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "Visible", (short) 5)) {
                    boolean[] visibility = {false};
                    if (BooleanParser.tryParse(attribute.getValue(), visibility)) {
                        result.setVisible(visibility[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "CTM", (short) 5)) {
                    result.setCtm(attribute.getValue());
                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "DrawParam", (short) 5)) {
                    long[] drawParamId = {0L};
                    if (Int64.tryParse(attribute.getValue(), drawParamId)) {
                        // Only a single ID is read, wrapped in a one-element Long array, so
                        // DrawParam="7" becomes {7}; a value that is not one integer is dropped.
                        result.setDrawParam(new Long[]{drawParamId[0]});
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "LineWidth", (short) 5)) {
                    double[] lineWidth = {0.0};
                    // Parsing with the invariant culture expects a period as the decimal separator
                    // whatever the machine locale, so "1.5" gives 1.5.
                    if (Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), lineWidth)) {
                        result.setLineWidth(lineWidth[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "Cap", (short) 5)) {
                    parseCap(result, attribute);
                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "Join", (short) 5)) {
                    parseJoin(result, attribute);
                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "MiterLimit", (short) 5)) {
                    double[] miterLimit = {0.0};
                    if (Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), miterLimit)) {
                        result.setMiterLimit(miterLimit[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "DashOffset", (short) 5)) {
                    double[] dashOffset = {0.0};
                    if (Double.tryParse(attribute.getValue(), 32, CultureInfo.getInvariantCulture(), dashOffset)) {
                        result.setDashOffset(dashOffset[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(attribute.getName(), "DashPattern", (short) 5)) {
                    result.setDashPattern(attribute.getValue());
                    continue;
                }

                // Alpha is read as a 32-bit int; as the last test it needs no continue.
                if (StringHelper.equals(attribute.getName(), "Alpha", (short) 5)) {
                    int[] alpha = {0};
                    if (Int32.tryParse(attribute.getValue(), alpha)) {
                        result.setAlpha(alpha[0]);
                    }
                }
            }
        } finally {
            // Disposal happens whether the loop finishes or an exception escapes from a setter or
            // parser.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
