/*
 * Builds a marked-content block from an XML node: each child element named TextObject, PathObject,
 * ImageObject, CompositeObject or PageBlock is parsed by that class and collected, in document
 * order, into one object array. Attributes are then read for the ID, a type code and a draw
 * parameter, with unknown names skipped. Numeric attributes reach their setter only when they
 * parse.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

/**
 * Keeps the ID from its ID attribute in its own field, objectId2.
 */
public class MarkedContent extends PageBlock2 {
    private long objectId2;

    final long getObjectId2() {
        return this.objectId2;
    }

    final void setObjectId2(long value) {
        this.objectId2 = value;
    }

    public static MarkedContent parse(XmlNode node) {
        MarkedContent result = new MarkedContent();
        parseChildren(node, result);
        parseAttributes(node, result);
        return result;
    }

    private static void parseChildren(XmlNode node, MarkedContent result) {
        // One Object list holds children of different types in the order they appear; a node with
        // none of the five element names yields an empty array.
        GenericList<Object> resources = new GenericList<Object>();
        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode xmlNode1 = (XmlNode) iterator.next();
                if (StringHelper.equals(xmlNode1.getName(), "TextObject", (short) 5)) {
                    resources.addItem(TextObject.parse(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "PathObject", (short) 5)) {
                    resources.addItem(PathObject.parse(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "ImageObject", (short) 5)) {
                    // Images are built by ImageObject.read, not a parse method like the others.
                    resources.addItem(ImageObject.read(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "CompositeObject", (short) 5)) {
                    resources.addItem(CompositeObject.parse(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "PageBlock", (short) 5)) {
                    // PageBlock.parse recurses into its own nested blocks, so the object tree
                    // follows the XML nesting.
                    resources.addItem(PageBlock.parse(xmlNode1));
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // setObjects runs only after the loop completes; if a child throws, this block receives no
        // objects.
        result.setObjects(resources.toArray(new Object[0]));
    }

    /**
     * Maps Body to 3, Background to 1, Foreground to 5 and Custom to 6; any other value leaves the
     * type unchanged.
     */
    private static void parseType(MarkedContent result, PdfEntry pdfEntry) {
        if (StringHelper.equals(pdfEntry.getValue(), "Body", (short) 5)) {
            result.setType(3);
        } else if (StringHelper.equals(pdfEntry.getValue(), "Background", (short) 5)) {
            result.setType(1);
        } else if (StringHelper.equals(pdfEntry.getValue(), "Foreground", (short) 5)) {
            result.setType(5);
        } else if (StringHelper.equals(pdfEntry.getValue(), "Custom", (short) 5)) {
            result.setType(6);
        }
    }

    private static void parseAttributes(XmlNode node, MarkedContent result) {
        Iterator iterator = node.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry pdfEntry = (PdfEntry) iterator.next();
                // A value that parses, e.g. ID="12", sets objectId2 to 12; a non-numeric value
                // leaves it at 0 or its earlier value.
                if (StringHelper.equals(pdfEntry.getName(), "ID", (short) 5)) {
                    long[] id = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), id)) {
                        result.setObjectId2(id[0]);
                    }

                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "Type", (short) 5)) {
                    parseType(result, pdfEntry);
                    continue;
                }

                if (StringHelper.equals(pdfEntry.getName(), "DrawParam", (short) 5)) {
                    long[] drawParamId = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), drawParamId)) {
                        // Only one integer is accepted and stored as a one-element array, e.g. "3"
                        // becomes {3}.
                        result.setDrawParam(new Long[]{drawParamId[0]});
                    }

                    continue;
                }

                // never reached: "ID" is already handled by the first branch
                if (StringHelper.equals(pdfEntry.getName(), "ID", (short) 5)) {
                    long[] objectId = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), objectId)) {
                        result.setObjectId(objectId[0]);
                    }
                }
            }
        } finally {
            // The attribute iterator is disposed even if a setter throws mid-loop.
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
