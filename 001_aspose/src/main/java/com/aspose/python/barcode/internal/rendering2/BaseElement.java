/*
 * Abstract element base whose visit hook does nothing by default.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class BaseElement extends RecordBase {
    void visit(Object visitor) {
    }
}
