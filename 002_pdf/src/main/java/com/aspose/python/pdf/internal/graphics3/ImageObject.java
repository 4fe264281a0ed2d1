/*
 * Builds an ImageObject from a parsed XML node: read creates an empty instance, readChildren fills
 * the border, actions and clip regions from named child elements, and readAttributes fills
 * identifiers, visibility, transform and stroke settings from the node's attributes. Numeric and
 * boolean attributes go through tryParse calls that report success and write their result into a
 * one-element array, and a value is stored only when parsing succeeds. Every loop disposes its
 * iterator in a finally block when the iterator implements Disposable.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.action.AnnotationAction;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.contents.GraphicsElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.graphics4.Border2;
import com.aspose.python.pdf.internal.content.Clip2;
import com.aspose.python.pdf.internal.graphics2.GraphicsObject;
import com.aspose.python.pdf.internal.ms.System.BooleanParser;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

public class ImageObject extends GraphicsObject {
    /**
     * Identifier taken from the ID attribute; stays 0 when the attribute is missing or its value
     * does not parse as a 64-bit integer.
     */
    private long elementId;

    final long getElementId() {
        return this.elementId;
    }

    final void setElementId(long value) {
        this.elementId = value;
    }

    /**
     * Children are read before attributes, both onto the same new object; a node with neither
     * leaves every property at the value the constructor gave it.
     */
    public static ImageObject read(XmlNode node) {
        ImageObject obj = new ImageObject();
        readChildren(node, obj);
        readAttributes(node, obj);
        return obj;
    }

    /**
     * Each child is matched by name against Border, Actions and Clips, and any other child is
     * skipped. One Actions or Clips element becomes one array, so a repeated element calls the
     * setter again with a new array rather than appending to the earlier one.
     */
    private static void readChildren(XmlNode node, ImageObject obj) {
        Iterator<XmlNode> iterator = node.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode child = iterator.next();
                if (StringHelper.equals(child.getName(), "Border", (short) 5)) {
                    obj.setBorder(Border2.read(child));
                    continue;
                }
                if (StringHelper.equals(child.getName(), "Actions", (short) 5)) {
                    // Every child of Actions is passed to AnnotationAction.parse with no name
                    // check, so the array has one entry per child, in document order.
                    GenericList<AnnotationAction> actions = new GenericList<>();
                    Iterator<XmlNode> actionIterator = child.getChildren().iterator();
                    try {
                        while (actionIterator.hasNext()) {
                            actions.addItem(AnnotationAction.parse(actionIterator.next()));
                        }
                    } finally {
                        // Disposal runs even when parse throws, before the exception leaves
                        // through the outer finally, which then disposes the outer iterator.
                        if (TypeHelper.isInstanceOf(actionIterator, Disposable.class)) {
                            ((Disposable) actionIterator).dispose();
                        }
                    }
                    obj.setActions(actions.toArray(new AnnotationAction[0]));
                    continue;
                }
                if (StringHelper.equals(child.getName(), "Clips", (short) 5)) {
                    // Clip children are collected the same way as actions: one Clip2 per child, no
                    // name filter, in document order.
                    GenericList<Clip2> clips = new GenericList<>();
                    Iterator<XmlNode> clipIterator = child.getChildren().iterator();
                    try {
                        while (clipIterator.hasNext()) {
                            clips.addItem(Clip2.parse(clipIterator.next()));
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(clipIterator, Disposable.class)) {
                            ((Disposable) clipIterator).dispose();
                        }
                    }
                    // No continue is needed here because Clips is the last name tested in the
                    // loop.
                    obj.setClips(clips.toArray(new Clip2[0]));
                }
            }
        } finally {
            // Runs on normal exit and on any exception from a nested parse, so the child iterator
            // is always released when it is disposable.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Maps Butt, Round and Square to 0, 1 and 2; any other value leaves the line cap as it was.
     */
    private static void readCapStyle(ImageObject obj, PdfEntry entry) {
        if (StringHelper.equals(entry.getValue(), "Butt", (short) 5)) {
            obj.setLineCap(0);
        } else if (StringHelper.equals(entry.getValue(), "Round", (short) 5)) {
            obj.setLineCap(1);
        } else if (StringHelper.equals(entry.getValue(), "Square", (short) 5)) {
            obj.setLineCap(2);
        }
    }

    /**
     * Maps Miter, Round and Bevel to 0, 1 and 2; any other value leaves the line join as it was.
     */
    private static void readJoinStyle(ImageObject obj, PdfEntry entry) {
        if (StringHelper.equals(entry.getValue(), "Miter", (short) 5)) {
            obj.setLineJoin(0);
        } else if (StringHelper.equals(entry.getValue(), "Round", (short) 5)) {
            obj.setLineJoin(1);
        } else if (StringHelper.equals(entry.getValue(), "Bevel", (short) 5)) {
            obj.setLineJoin(2);
        }
    }

    /**
     * Attributes are handled one at a time in node order, so for a repeated name the setter
     * receives each successfully parsed value in turn and the last one is applied last. Names
     * matching no test fall through every branch and are ignored.
     */
    private static void readAttributes(XmlNode node, ImageObject obj) {
        Iterator<PdfEntry> iterator = node.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry entry = iterator.next();
                if (StringHelper.equals(entry.getName(), "ID", (short) 5)) {
                    // Int64.tryParse writes into the one-element array, which acts as an out
                    // parameter; the value is copied back but used only when ok is true, so a
                    // malformed ID such as "12a" leaves elementId unchanged.
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setElementId(value);
                    }
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "ResourceID", (short) 5)) {
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setResourceId(value);
                    }
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "Substitution", (short) 5)) {
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        // Substitution, ImageMask and DrawParam are each stored as a one-element
                        // Long array holding the parsed value.
                        obj.setSubstitution(new Long[] { Long.valueOf(value) });
                    }
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "ImageMask", (short) 5)) {
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setImageMask(new Long[] { Long.valueOf(value) });
                    }
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "Boundary", (short) 5)) {
                    obj.setBoundary(entry.getValue());
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "Name", (short) 5)) {
                    obj.setName(entry.getValue());
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "Visible", (short) 5)) {
                    boolean value = false;
                    boolean[] result = {value};
                    boolean ok = BooleanParser.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setVisible(value);
                    }
                    continue;
                }
                if (StringHelper.equals(entry.getName(), "CTM", (short) 5)) {
                    obj.setCtm(entry.getValue());
                    continue;
                }
                // The negated tests form a chain in which each matching name lands in an else
                // branch: DrawParam in the outermost one, then Cap, Join, MiterLimit and
                // DashOffset as the nesting deepens, while LineWidth, DashPattern and Alpha are
                // caught by positive tests. The net effect is a flat lookup by name.
                if (!StringHelper.equals(entry.getName(), "DrawParam", (short) 5)) {
                    if (StringHelper.equals(entry.getName(), "LineWidth", (short) 5)) {
                        double value = 0.0d;
                        double[] result = {value};
                        // Parsing with the invariant culture reads "0.5" as one half whatever the
                        // default locale is; a failed parse leaves the line width unchanged.
                        boolean ok = Double.tryParse(entry.getValue(), 32, CultureInfo.getInvariantCulture(), result);
                        value = result[0];
                        if (ok) {
                            obj.setLineWidth(value);
                        }
                    } else if (!StringHelper.equals(entry.getName(), "Cap", (short) 5)) {
                        if (!StringHelper.equals(entry.getName(), "Join", (short) 5)) {
                            if (!StringHelper.equals(entry.getName(), "MiterLimit", (short) 5)) {
                                if (!StringHelper.equals(entry.getName(), "DashOffset", (short) 5)) {
                                    if (StringHelper.equals(entry.getName(), "DashPattern", (short) 5)) {
                                        obj.setDashPattern(entry.getValue());
                                    } else if (StringHelper.equals(entry.getName(), "Alpha", (short) 5)) {
                                        int value2 = 0;
                                        int[] result2 = {value2};
                                        // Alpha is parsed as a 32-bit int, so text such as "0.5"
                                        // or a number beyond the int range fails and is dropped.
                                        boolean ok2 = Int32.tryParse(entry.getValue(), result2);
                                        value2 = result2[0];
                                        if (ok2) {
                                            obj.setAlpha(value2);
                                        }
                                    }
                                } else {
                                    double value3 = 0.0;
                                    double[] result3 = {value3};
                                    boolean ok3 = Double.tryParse(entry.getValue(), 32, CultureInfo.getInvariantCulture(), result3);
                                    value3 = result3[0];
                                    if (ok3) {
                                        obj.setDashOffset(value3);
                                    }
                                }
                            } else {
                                double value4 = 0.0;
                                double[] result4 = {value4};
                                boolean ok4 = Double.tryParse(entry.getValue(), 32, CultureInfo.getInvariantCulture(), result4);
                                value4 = result4[0];
                                if (ok4) {
                                    obj.setMiterLimit(value4);
                                }
                            }
                        } else {
                            readJoinStyle(obj, entry);
                        }
                    } else {
                        readCapStyle(obj, entry);
                    }
                } else {
                    // Reached only for the DrawParam name; the parsed number is wrapped in a
                    // one-element array like Substitution.
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setDrawParam(new Long[] { Long.valueOf(value) });
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
