/*
 * Builds a GraphicsState from one XML element in two passes: parse creates an empty state,
 * readColorsAndActions reads the child elements (fill and stroke colors, transforms, text codes,
 * actions, clips), and readProperties reads the element's attributes into scalar and string
 * settings. The two passes set different properties, so neither overwrites the other. Each pass
 * walks a node collection with an explicit iterator and, in a finally block, disposes that
 * iterator when it implements Disposable. Unrecognised element or attribute names are skipped, and
 * values that fail to parse leave the matching property at whatever the new state already held.
 */
package com.aspose.python.pdf.internal.graphics3;

import java.util.Iterator;

public class GraphicsState extends com.aspose.python.pdf.internal.graphics2.GraphicsObject {
    /**
     * Identifier read from the ID attribute; it stays 0 when the attribute is missing or is not a
     * valid 64-bit integer.
     */
    private long objectId;

    final long getObjectId() {
        return objectId;
    }

    final void setObjectId(long value) {
        objectId = value;
    }

    /**
     * Child elements are read before attributes. Any exception thrown by a nested parse call
     * propagates to the caller after the open iterator has been disposed, so no partially built
     * state is returned.
     */
    public static GraphicsState parse(com.aspose.python.pdf.internal.xmlparsing.XmlNode node) {
        GraphicsState state = new GraphicsState();
        readColorsAndActions(node, state);
        readProperties(node, state);
        return state;
    }

    /**
     * Single-valued children (FillColor, StrokeColor, Actions, Clips) are assigned as soon as they
     * are met, so a repeated element replaces the earlier one. CGTransform and TextCode children
     * instead accumulate in local lists that are copied into the state only after the loop ends.
     */
    private static void readColorsAndActions(com.aspose.python.pdf.internal.xmlparsing.XmlNode node, GraphicsState state) {
        // Collects every CGTransform child in document order. For example, three such children
        // yield a three-element array.
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.CgTransform> cgList =
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.CgTransform>();
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.TextCode> textList =
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.TextCode>();
        // The raw Iterator yields Object, so each item is cast to XmlNode; a non-XmlNode entry
        // would raise ClassCastException.
        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.python.pdf.internal.xmlparsing.XmlNode child = (com.aspose.python.pdf.internal.xmlparsing.XmlNode) iterator.next();
                // FillColor and StrokeColor are both parsed by Shading.parse, so a color is stored
                // as a Shading rather than as a plain value.
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "FillColor", (short) 5)) {
                    state.setFillColor(com.aspose.python.pdf.internal.action.Shading.parse(child));
                } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "StrokeColor", (short) 5)) {
                    state.setStrokeColor(com.aspose.python.pdf.internal.action.Shading.parse(child));
                } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "CGTransform", (short) 5)) {
                    cgList.addItem(com.aspose.python.pdf.internal.content.CgTransform.parse(child));
                } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "TextCode", (short) 5)) {
                    textList.addItem(com.aspose.python.pdf.internal.content.TextCode.parse(child));
                } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "Actions", (short) 5)) {
                    // A fresh list is built for each Actions element, so two Actions elements do
                    // not merge: the second one's array replaces the first.
                    com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.action.AnnotationAction> actionList =
                            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.action.AnnotationAction>();
                    // Every child of Actions is handed to AnnotationAction.parse with no name
                    // check, so any kind of element inside Actions is treated as an action.
                    Iterator actionIterator = child.getChildNodes().iterator();
                    try {
                        while (actionIterator.hasNext()) {
                            actionList.addItem(com.aspose.python.pdf.internal.action.AnnotationAction.parse((com.aspose.python.pdf.internal.xmlparsing.XmlNode) actionIterator.next()));
                        }
                    } finally {
                        // Runs even when a nested parse throws, so the inner iterator is released
                        // before the outer loop is abandoned.
                        if (com.aspose.python.pdf.internal.helpers.TypeHelper.is(actionIterator, com.aspose.python.pdf.internal.ms.System.Disposable.class)) {
                            ((com.aspose.python.pdf.internal.ms.System.Disposable) actionIterator).dispose();
                        }
                    }
                    // An Actions element with no children still sets a zero-length array. The
                    // property is left untouched only when no Actions element is present at all.
                    state.setActions(actionList.toArray(new com.aspose.python.pdf.internal.action.AnnotationAction[0]));
                } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(child.getName(), "Clips", (short) 5)) {
                    // Same pattern as Actions: every child becomes a Clip2, and an empty Clips
                    // element gives a zero-length array.
                    com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.Clip2> clipList =
                            new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.content.Clip2>();
                    Iterator clipIterator = child.getChildNodes().iterator();
                    try {
                        while (clipIterator.hasNext()) {
                            clipList.addItem(com.aspose.python.pdf.internal.content.Clip2.parse((com.aspose.python.pdf.internal.xmlparsing.XmlNode) clipIterator.next()));
                        }
                    } finally {
                        if (com.aspose.python.pdf.internal.helpers.TypeHelper.is(clipIterator, com.aspose.python.pdf.internal.ms.System.Disposable.class)) {
                            ((com.aspose.python.pdf.internal.ms.System.Disposable) clipIterator).dispose();
                        }
                    }
                    // A later Clips element replaces this array instead of appending to it.
                    state.setClips(clipList.toArray(new com.aspose.python.pdf.internal.content.Clip2[0]));
                }
            }
        } finally {
            // Disposes the top-level child-node iterator whether the loop finishes or throws.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.is(iterator, com.aspose.python.pdf.internal.ms.System.Disposable.class)) {
                ((com.aspose.python.pdf.internal.ms.System.Disposable) iterator).dispose();
            }
        }
        // Reached only when the loop completes. Transform and text-code arrays are always set, and
        // they are zero-length when no such children exist, unlike actions and clips.
        state.setCgTransforms(cgList.toArray(new com.aspose.python.pdf.internal.content.CgTransform[0]));
        state.setTextCodes(textList.toArray(new com.aspose.python.pdf.internal.content.TextCode[0]));
    }

    /**
     * Maps CSS-style font weights to a 0-10 index by dividing by 100. For example, "700" gives 7
     * and "1000" gives 10. Only exact hundreds are matched, so "450", "bold" or " 400" leave the
     * weight unchanged.
     */
    private static void parseWeight(GraphicsState state, com.aspose.python.pdf.internal.xmlparsing.PdfEntry entry) {
        if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "0", (short) 5)) {
            state.setWeight(0);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "100", (short) 5)) {
            state.setWeight(1);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "200", (short) 5)) {
            state.setWeight(2);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "300", (short) 5)) {
            state.setWeight(3);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "400", (short) 5)) {
            state.setWeight(4);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "500", (short) 5)) {
            state.setWeight(5);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "600", (short) 5)) {
            state.setWeight(6);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "700", (short) 5)) {
            state.setWeight(7);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "800", (short) 5)) {
            state.setWeight(8);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "900", (short) 5)) {
            state.setWeight(9);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "1000", (short) 5)) {
            state.setWeight(10);
        }
    }

    /**
     * Turns a cap name into an index: "Butt" becomes 0, "Round" 1 and "Square" 2. Any other value
     * leaves the line cap as it was.
     */
    private static void parseCap(GraphicsState state, com.aspose.python.pdf.internal.xmlparsing.PdfEntry entry) {
        if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Butt", (short) 5)) {
            state.setLineCap(0);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Round", (short) 5)) {
            state.setLineCap(1);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Square", (short) 5)) {
            state.setLineCap(2);
        }
    }

    /**
     * Turns a join name into an index: "Miter" becomes 0, "Round" 1 and "Bevel" 2. Any other value
     * leaves the line join unchanged.
     */
    private static void parseJoin(GraphicsState state, com.aspose.python.pdf.internal.xmlparsing.PdfEntry entry) {
        if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Miter", (short) 5)) {
            state.setLineJoin(0);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Round", (short) 5)) {
            state.setLineJoin(1);
        } else if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getValue(), "Bevel", (short) 5)) {
            state.setLineJoin(2);
        }
    }

    /**
     * Each attribute is tested against the known names in turn, and the continue after each match
     * skips the remaining tests. Numeric and boolean values go through tryParse methods that write
     * into a one-element array used as an out parameter, and the setter is called only when
     * parsing succeeded. If an attribute appears twice, the last value that parses successfully
     * wins.
     */
    private static void readProperties(com.aspose.python.pdf.internal.xmlparsing.XmlNode node, GraphicsState state) {
        Iterator iterator = node.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                // Attributes are cast to PdfEntry, which supplies both the name and the raw string
                // value.
                com.aspose.python.pdf.internal.xmlparsing.PdfEntry entry = (com.aspose.python.pdf.internal.xmlparsing.PdfEntry) iterator.next();
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "ID", (short) 5)) {
                    long[] value = new long[] {0};
                    // The array holds 0 when parsing fails, but that 0 is discarded because
                    // success is false. An unparsable ID such as "abc" therefore keeps objectId at
                    // its previous value.
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int64.tryParse(entry.getValue(), value);
                    long result = value[0];
                    if (success) state.setObjectId(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Font", (short) 5)) {
                    long[] value = new long[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int64.tryParse(entry.getValue(), value);
                    long result = value[0];
                    if (success) state.setFont(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Size", (short) 5)) {
                    double[] value = new double[] {0};
                    // Size, HScale, LineWidth, MiterLimit and DashOffset are all parsed with the
                    // invariant culture. A period is therefore the decimal separator regardless of
                    // the machine's locale, so "1.5" gives 1.5.
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(entry.getValue(), 32,
                            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), value);
                    double result = value[0];
                    if (success) state.setSize(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Stroke", (short) 5)) {
                    boolean[] value = new boolean[] {false};
                    // Stroke, Fill, Italic and Visible are set only when the text parses as a
                    // boolean. Anything else keeps the existing flag.
                    boolean success = com.aspose.python.pdf.internal.ms.System.BooleanParser.tryParse(entry.getValue(), value);
                    boolean result = value[0];
                    if (success) state.setStroke(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Fill", (short) 5)) {
                    boolean[] value = new boolean[] {false};
                    boolean success = com.aspose.python.pdf.internal.ms.System.BooleanParser.tryParse(entry.getValue(), value);
                    boolean result = value[0];
                    if (success) state.setFill(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "HScale", (short) 5)) {
                    double[] value = new double[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(entry.getValue(), 32,
                            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), value);
                    double result = value[0];
                    if (success) state.setHScale(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "ReadDirection", (short) 5)) {
                    int[] value = new int[] {0};
                    // ReadDirection and CharDirection are stored as raw integers with no range
                    // check, so any value that fits in an int is accepted.
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(entry.getValue(), value);
                    int result = value[0];
                    if (success) state.setReadDirection(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "CharDirection", (short) 5)) {
                    int[] value = new int[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(entry.getValue(), value);
                    int result = value[0];
                    if (success) state.setCharDirection(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Weight", (short) 5)) {
                    // Weight is the only numeric-looking attribute that goes through a lookup
                    // table instead of a number parser.
                    parseWeight(state, entry);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Italic", (short) 5)) {
                    boolean[] value = new boolean[] {false};
                    boolean success = com.aspose.python.pdf.internal.ms.System.BooleanParser.tryParse(entry.getValue(), value);
                    boolean result = value[0];
                    if (success) state.setItalic(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Boundary", (short) 5)) {
                    // Boundary, Name, CTM and DashPattern are stored as the unparsed attribute
                    // string. Any structure inside them is left for whoever reads these properties
                    // later.
                    state.setBoundary(entry.getValue());
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Name", (short) 5)) {
                    state.setName(entry.getValue());
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Visible", (short) 5)) {
                    boolean[] value = new boolean[] {false};
                    boolean success = com.aspose.python.pdf.internal.ms.System.BooleanParser.tryParse(entry.getValue(), value);
                    boolean result = value[0];
                    if (success) state.setVisible(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "CTM", (short) 5)) {
                    state.setCtm(entry.getValue());
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "DrawParam", (short) 5)) {
                    long[] value = new long[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int64.tryParse(entry.getValue(), value);
                    long result = value[0];
                    // A single DrawParam value is wrapped in a one-element boxed array. For
                    // example, "7" becomes {7L}, and a later DrawParam attribute replaces that
                    // array instead of extending it.
                    if (success) state.setDrawParam(new Long[] { result });
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "LineWidth", (short) 5)) {
                    double[] value = new double[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(entry.getValue(), 32,
                            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), value);
                    double result = value[0];
                    if (success) state.setLineWidth(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Cap", (short) 5)) {
                    // Delegates to the name lookup, so an unknown cap name is silently ignored
                    // rather than reported.
                    parseCap(state, entry);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Join", (short) 5)) {
                    parseJoin(state, entry);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "MiterLimit", (short) 5)) {
                    double[] value = new double[] {0};
                    // MiterLimit is accepted as given, including zero or negative values, because
                    // no range check is applied.
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(entry.getValue(), 32,
                            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), value);
                    double result = value[0];
                    if (success) state.setMiterLimit(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "DashOffset", (short) 5)) {
                    double[] value = new double[] {0};
                    boolean success = com.aspose.python.pdf.internal.ms.System.Double.tryParse(entry.getValue(), 32,
                            com.aspose.python.pdf.internal.globalization.CultureInfo.getInvariantCulture(), value);
                    double result = value[0];
                    if (success) state.setDashOffset(result);
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "DashPattern", (short) 5)) {
                    // The dash pattern text is kept verbatim. DashOffset, by contrast, is parsed
                    // to a double above.
                    state.setDashPattern(entry.getValue());
                    continue;
                }
                if (com.aspose.python.pdf.internal.ms.System.StringHelper.equals(entry.getName(), "Alpha", (short) 5)) {
                    int[] value = new int[] {0};
                    // Alpha is parsed as an integer, so a fractional value such as "0.5" fails to
                    // parse and leaves the alpha unchanged. No continue follows because this is
                    // the last name tested.
                    boolean success = com.aspose.python.pdf.internal.ms.System.Int32.tryParse(entry.getValue(), value);
                    int result = value[0];
                    if (success) state.setAlpha(result);
                }
            }
        } finally {
            // Disposes the attribute iterator on both normal completion and exceptions, matching
            // the pattern used for child nodes.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.is(iterator, com.aspose.python.pdf.internal.ms.System.Disposable.class)) {
                ((com.aspose.python.pdf.internal.ms.System.Disposable) iterator).dispose();
            }
        }
    }
}
