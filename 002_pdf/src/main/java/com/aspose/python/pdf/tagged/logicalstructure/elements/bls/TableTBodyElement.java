package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 TBody Element.
*/
public final class TableTBodyElement extends TableRowCollectionElement
{
	/** 
	 Construct element
	*/
	public TableTBodyElement(TaggedContext taggedContext, l0t contentEntity)
	{
		// Fixes the structure type to TBody; contentEntity goes to the base unchanged.
		super(taggedContext, StructureTypeStandard.TBody, contentEntity);
	}
}
