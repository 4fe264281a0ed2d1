/*
 * Maps an ArrayKind value to its RDF container tag: unordered to Bag, ordered to Seq, alternative
 * to Alt, while any other value throws XmpStructureException.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.errors.XmpStructureException;

public class ArrayTypeNames {
    public static String nameOf(int kind) {
        switch (kind) {
            case ArrayKind.UNORDERED:
                return "rdf:Bag";
            case ArrayKind.ORDERED:
                return "rdf:Seq";
            case ArrayKind.ALTERNATIVE:
                return "rdf:Alt";
            default:
                throw new XmpStructureException("Invalid enum argument exception");
        }
    }
}
