package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.l7t.l0t;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 TFoot  element.
*/
public final class TableTFootElement extends TableRowCollectionElement
{
	/** 
	 Construct element
	*/
	public TableTFootElement(TaggedContext taggedContext, l0t contentEntity)
	{
		// Fixes the structure type to TFoot; contentEntity goes to the base unchanged.
		super(taggedContext, StructureTypeStandard.TFoot, contentEntity);
	}
}
