/*
 * A SIMPLE-kind leaf node carrying a name, a string value and an integer position. ElementNode
 * keys its children by this name, so the name must be set and non-empty before the node is added.
 */
package com.aspose.python.barcode.internal.po;

class XmlAttribute extends Node2 {
	private int position;
	private String name;
	private String value;

	public XmlAttribute() {
		super(StructureKind.SIMPLE);
	}

	public final int getPosition() {
		return position;
	}

	public final void setPosition(int value) {
		position = value;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	
}
