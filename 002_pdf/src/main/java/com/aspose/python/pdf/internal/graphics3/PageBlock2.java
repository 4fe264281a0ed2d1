/*
 * Builds a page block from a parsed XML node: read first collects the child graphics elements into
 * one object array, then reads the Type, DrawParam and ID attributes. Children are dispatched by
 * element name to the parse or read method of the matching object kind, in document order, and
 * unrecognized children are dropped. The block type is kept as an integer code, and the draw
 * parameter lives in a one-element array that this class keeps for its lifetime.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

class PageBlock2 extends PageBlock {
    /**
     * Block type code set by readType; 0 until a recognized Type value is read.
     */
    private int type;

    /**
     * Fixed one-element array: setDrawParams overwrites its slot instead of replacing the array,
     * so a reference returned by getDrawParams sees later updates.
     */
    private Long[] drawParams = new Long[1];

    final int getType() {
        return this.type;
    }

    final void setType(int value) {
        this.type = value;
    }

    public final Long[] getDrawParams() {
        return this.drawParams;
    }

    /**
     * Copies only value[0]; value must have at least one element or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    final void setDrawParams(Long[] value) {
        this.drawParams[0] = value[0];
    }

    public static PageBlock2 read(XmlNode node) {
        PageBlock2 obj = new PageBlock2();
        readChildren(node, obj);
        readAttributes(node, obj);
        return obj;
    }

    private static void readChildren(XmlNode node, PageBlock2 obj) {
        // The list is typed Object because it mixes results from different parsers; the array is
        // set after the loop, so a node without children gives an empty array.
        GenericList<Object> elements = new GenericList<>();
        Iterator<XmlNode> iterator = node.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode child = iterator.next();
                // TextObject children go to GraphicsState.parse. Each name is tested independently
                // without continue, so every child is checked against all five names.
                if (StringHelper.equals(child.getName(), "TextObject", (short) 5)) {
                    elements.addItem(GraphicsState.parse(child));
                }
                if (StringHelper.equals(child.getName(), "PathObject", (short) 5)) {
                    elements.addItem(PathObject.parse(child));
                }
                if (StringHelper.equals(child.getName(), "ImageObject", (short) 5)) {
                    elements.addItem(ImageObject.read(child));
                }
                if (StringHelper.equals(child.getName(), "CompositeObject", (short) 5)) {
                    elements.addItem(CompositeObject.parse(child));
                }
                if (StringHelper.equals(child.getName(), "PageBlock", (short) 5)) {
                    // Nested PageBlock children are parsed through the base class's parse method.
                    elements.addItem(PageBlock.parse(child));
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        obj.setElements(elements.toArray(new Object[0]));
    }

    /**
     * Body maps to 3, Background to 1, Foreground to 5 and Custom to 6; any other value leaves the
     * type unchanged.
     */
    private static void readType(PageBlock2 obj, PdfEntry entry) {
        if (StringHelper.equals(entry.getValue(), "Body", (short) 5)) {
            obj.setType(3);
        } else if (StringHelper.equals(entry.getValue(), "Background", (short) 5)) {
            obj.setType(1);
        } else if (StringHelper.equals(entry.getValue(), "Foreground", (short) 5)) {
            obj.setType(5);
        } else if (StringHelper.equals(entry.getValue(), "Custom", (short) 5)) {
            obj.setType(6);
        }
    }

    private static void readAttributes(XmlNode node, PageBlock2 obj) {
        Iterator<PdfEntry> iterator = node.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry entry = iterator.next();
                if (StringHelper.equals(entry.getName(), "Type", (short) 5)) {
                    readType(obj, entry);
                    continue;
                }
                // A DrawParam value that does not parse as a 64-bit integer leaves the stored slot
                // at its previous value, which is null until a parse succeeds.
                if (StringHelper.equals(entry.getName(), "DrawParam", (short) 5)) {
                    long value = 0;
                    long[] result = {value};
                    boolean ok = Int64.tryParse(entry.getValue(), result);
                    value = result[0];
                    if (ok) {
                        obj.setDrawParams(new Long[] { Long.valueOf(value) });
                    }
                } else if (StringHelper.equals(entry.getName(), "ID", (short) 5)) {
                    long value2 = 0;
                    long[] result2 = {value2};
                    boolean ok2 = Int64.tryParse(entry.getValue(), result2);
                    value2 = result2[0];
                    if (ok2) {
                        obj.setObjectId(value2);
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
