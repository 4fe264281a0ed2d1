/*
 * Concrete BaseElement subclass with no members; Bundle and Ornament extend it.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Decoration extends BaseElement {
}
