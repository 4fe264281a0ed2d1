/*
 * A facet node that only sets its kind code to 4 on construction.
 */
package com.aspose.python.barcode.internal.schema;

public class PatternFacet extends SimpleTypeBase {
    public PatternFacet() {
        setKind(4);
    }
}
