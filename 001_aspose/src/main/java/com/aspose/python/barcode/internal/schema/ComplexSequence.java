/*
 * A complex node tagged with kind 2 that adds no other members.
 */
package com.aspose.python.barcode.internal.schema;

public class ComplexSequence extends ComplexNodeBase {
    public ComplexSequence() {
        setKind(2);
    }
}
