/*
 * Holds a list of string tags as an entity of type 51; the list starts empty, setItems can replace
 * it, and accept hands this object to the visitor's matching visit overload.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;

public class DxfEntityList extends CadEntity2
{
	private ObjectList<StringTag> items;

	public DxfEntityList()
	{
		this.setEntityType(51);
		items = new ObjectList<StringTag>();
	}

	public final ObjectList<StringTag> getItems()
	{
		return items;
	}

	public final void setItems(ObjectList<StringTag> value)
	{
		items = value;
	}

	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}
}
