/*
 * A complex node tagged with kind 3 that adds no other members.
 */
package com.aspose.python.barcode.internal.schema;

public class ComplexRestriction extends ComplexNodeBase {
    public ComplexRestriction() {
        setKind(3);
    }
}
