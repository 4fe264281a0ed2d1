/*
 * Abstract BaseElement subclass with no members of its own; BoxFrame extends it.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class Container3 extends BaseElement {
}
