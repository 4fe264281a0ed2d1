/*
 * Base for every node type here, storing a StructureKind code that is set once by the constructor.
 */
package com.aspose.python.barcode.internal.po;

abstract class Node2 {
	
	private int kind;

	protected Node2(int kind) {
		setKind(kind);
	}

	public final int getKind() {
		return kind;
	}
	private void setKind(int value) {
		kind = value;
	}
}
