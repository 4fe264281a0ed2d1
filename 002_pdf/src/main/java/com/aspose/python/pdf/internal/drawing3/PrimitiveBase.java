/*
 * Empty abstract base for value-like types such as IntPair, ColorTriple and IndexTable.
 */
package com.aspose.python.pdf.internal.drawing3;

public abstract class PrimitiveBase extends BaseObject {
}
