/*
 * Empty element type with no members of its own; AnchorPin extends it.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Anchor extends BaseElement {
}
