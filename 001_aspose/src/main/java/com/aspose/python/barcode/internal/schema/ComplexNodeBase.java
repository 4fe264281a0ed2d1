/*
 * An abstract shared parent for complex nodes that adds nothing to SimpleTypeBase.
 */
package com.aspose.python.barcode.internal.schema;

public abstract class ComplexNodeBase extends SimpleTypeBase {
    public ComplexNodeBase() {
    }
}
