/*
 * Parses a page block from an XML node, collecting text, path, image, composite and nested
 * page-block children in document order into an object array, then reading only its ID attribute.
 * Nested PageBlock elements go back through parse, so the result mirrors the XML nesting to any
 * depth.
 */
package com.aspose.python.pdf.internal.graphics3;

import com.aspose.python.pdf.internal.content.ContentBlock;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

/**
 Область страницы.
 */
public class PageBlock extends ContentBlock {

    /**
     * Stays 0 unless an ID attribute parses as a 64-bit integer.
     */
    private long objectId;

    final long getObjectId() {
        return this.objectId;
    }

    /**
     * Protected, so subclasses can assign the ID as well.
     */
    protected final void setObjectId(long value){
        this.objectId = value;
    }

    /**
     * Children are parsed before attributes, so a nested block's ID is set before its parent's.
     */
    public static PageBlock parse(XmlNode xmlNode) {
        PageBlock block = new PageBlock();
        parseChildren(xmlNode, block);
        parseAttributes(xmlNode, block);
        return block;
    }

    private static void parseChildren(XmlNode xmlNode, PageBlock block) {
        // Children with other element names add nothing; a node with none of the listed names
        // gives an empty, non-null array.
        GenericList<Object> resources = new GenericList<>();
        Iterator iterator = xmlNode.getChildNodes().iterator();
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
                    resources.addItem(ImageObject.read(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "CompositeObject", (short) 5)) {
                    resources.addItem(CompositeObject.parse(xmlNode1));
                }

                if (StringHelper.equals(xmlNode1.getName(), "PageBlock", (short) 5)) {
                    // Calls this class's own parse, so each level of XML nesting adds frames to
                    // the Java call stack.
                    resources.addItem(parse(xmlNode1));
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // Reached only after all children parsed; an exception from any child leaves this block
        // without objects.
        block.setObjects(resources.toArray(new Object[0]));
    }

    /**
     * ID is the only attribute read; if it repeats, the last value that parses wins, and a
     * non-numeric one is ignored.
     */
    private static void parseAttributes(XmlNode xmlNode, PageBlock block) {
        Iterator iterator = xmlNode.getAttributes().iterator();
        try {
            while (iterator.hasNext()) {
                PdfEntry pdfEntry = (PdfEntry) iterator.next();
                if (StringHelper.equals(pdfEntry.getName(), "ID", (short) 5)) {
                    long[] id = {0L};
                    if (Int64.tryParse(pdfEntry.getValue(), id)) {
                        block.setObjectId(id[0]);
                    }
                }
            }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
