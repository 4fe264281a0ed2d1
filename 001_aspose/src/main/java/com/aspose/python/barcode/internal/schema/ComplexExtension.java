/*
 * A complex node tagged with kind 1 that adds no other members.
 */
package com.aspose.python.barcode.internal.schema;

public class ComplexExtension extends ComplexNodeBase {
    public ComplexExtension() {
        this.setKind(1);
    }
}
