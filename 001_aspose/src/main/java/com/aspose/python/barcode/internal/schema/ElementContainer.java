/*
 * A model group whose particles live in its own list, which setParticles can replace; it reports
 * itself unbounded when the base class does or when that list is empty.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.state.ChildElement;

public class ElementContainer extends ModelGroup {

	private SchemaNodeList items;

	public ElementContainer() {
		items = new SchemaNodeList();
	}

	@Override
	@ChildElement(type = ComplexTypeDef.class, elementName = "element")
	public SchemaNodeList getParticles() {
		return items;
	}

	@Override
	public boolean isUnbounded() {
		return super.isUnbounded() || items.size() == 0;
	}

	@Override
	public void setParticles(SchemaNodeList items) {
		this.items = items;
	}

}
