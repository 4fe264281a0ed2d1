/*
 * Holds a list of string items and writes them as an RDF container whose tag comes from the array
 * kind. serialize wraps each item, passed through XmlStrings.formatText, in an rdf:li element;
 * toString gives a short text dump, and getItems returns the items in a new array.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.pp.XmlStrings;

import java.util.Iterator;

public class ArrayProperty implements XmlSerializable {
    protected String arrayTag;
    private final GenericList2<String> items;

    public ArrayProperty(int kind, String[] items) {

        // An unknown kind makes ArrayTypeNames throw, so the object is never built with an invalid
        // tag.
        this.arrayTag = ArrayTypeNames.nameOf(kind);
        // A null array gives an empty list, so serialize then writes just the open and close tags.
        this.items = items == null ? new GenericList2<String>() : new GenericList2<String>(SystemArray.wrap(items));
    }

    public ArrayProperty(int kind) {
        this(kind, null);
    }

    public final void addItem(String item) {
        this.items.addItem(item);
    }


    @Override
    public final String serialize() {
        MutableText builder = new MutableText("<");
        builder.append(this.arrayTag);
        builder.append('>');
        Iterator<String> iterator = this.items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                String item = iterator.next();
                // Example: kind ORDERED with items a and b yields the rdf:Seq open tag, then one
                // rdf:li element for each item, then the closing rdf:Seq tag.
                builder.appendFormat("<{0}>", new Object[]{XmpConstants.RDF_LI});
                builder.append(XmlStrings.formatText(item, false));
                builder.appendFormat("</{0}>", new Object[]{XmpConstants.RDF_LI});
            }
        } finally {
            // Enumerators that need cleanup are disposed even if appending throws.
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        builder.append("</");
        builder.append(this.arrayTag);
        builder.append('>');
        return builder.toString();
    }

    @Override
    public String toString() {

        MutableText builder = new MutableText();
        // Example: ORDERED with items a and b gives "type: rdf:Seq| a b"; items are not passed
        // through formatText here.
        builder.append(StringHelper.concatAll(new String[]{"type: ", this.arrayTag, "|"}));
        Iterator<String> iterator = this.items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                String item = iterator.next();
                builder.appendFormat(" {0}", new Object[]{item});
            }
        } finally {
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return builder.toString();
    }

    public final String[] getItems() {
        // Copies into a fresh list, so changing the returned array leaves this property's items
        // alone.
        GenericList2<String> result = new GenericList2<String>();
        Iterator<String> iterator = this.items.getEnumerator();
        try {
            while (iterator.hasNext()) {
                String item = iterator.next();
                result.addItem(item);
            }
        } finally {
            if (NumberUtil.is(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
        return result.toArray(new String[0]);
    }
}
