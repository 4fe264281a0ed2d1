/*
 * Groups the footer rows of a tagged table under a TFoot structure element, returned by
 * TableElement.createTFoot; rows come from the inherited createTR.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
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
	public TableTFootElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		// Only the structure type differs from the THead and TBody groups; the content item is
		// passed unchanged to the base.
		super(taggedContext, StructureTypeStandard.TFoot, contentEntity);
	}
}
