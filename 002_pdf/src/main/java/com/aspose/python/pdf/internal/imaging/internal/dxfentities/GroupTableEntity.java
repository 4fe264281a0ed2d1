/*
 * Holds two integer counts and two lists of string handle tags, with no behaviour beyond getters,
 * setters and visitor dispatch. The constructor sets entity type 57, gives each count a fresh tag
 * with group code 90 and starts both handle lists empty, so the getters return non-null objects
 * until a setter is passed null. Nothing here ties either count to the size of its list. accept
 * hands this object to the visitor's matching visit overload.
 */
package com.aspose.python.pdf.internal.imaging.internal.dxfentities;

import com.aspose.python.pdf.internal.imaging.internal.dwg.objects.NodeVisitor;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.IntTag;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.StringTag;
import com.aspose.python.pdf.internal.collections.ObjectList;

public class GroupTableEntity  extends CadEntity2
{

	private IntTag primaryCount;

	public final IntTag getPrimaryCount()
	{
		return primaryCount;
	}

	public final void setPrimaryCount(IntTag value)
	{
		primaryCount = value;
	}

	private IntTag secondaryCount;

	public final IntTag getSecondaryCount()
	{
		return secondaryCount;
	}

	public final void setSecondaryCount(IntTag value)
	{
		secondaryCount = value;
	}

	private ObjectList<StringTag> primaryHandles;

	public final ObjectList<StringTag> getPrimaryHandles()
	{
		return primaryHandles;
	}

	public final void setPrimaryHandles(ObjectList<StringTag> value)
	{
		primaryHandles = value;
	}

	private ObjectList<StringTag> secondaryHandles;

	public final ObjectList<StringTag> getSecondaryHandles()
	{
		return secondaryHandles;
	}

	public final void setSecondaryHandles(ObjectList<StringTag> value)
	{
		secondaryHandles = value;
	}

	public GroupTableEntity()
	{
		setEntityType(57);
		primaryCount = new IntTag(90);
		secondaryCount = new IntTag(90);
		primaryHandles = new ObjectList<StringTag>();
		secondaryHandles = new ObjectList<StringTag>();
	}

	@Override
	public void accept(NodeVisitor nodeVisitor)
	{
		nodeVisitor.visit(this);
	}
}
