/*
 * Groups the header rows of a tagged table under a THead structure element, returned by
 * TableElement.createTHead; rows are added with the inherited createTR.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 THead  element.
*/
public final class TableTHeadElement extends TableRowCollectionElement
{
	/** 
	 Construct element
	*/
	public TableTHeadElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		// Only the THead structure type sets this apart from the body and footer row groups.
		super(taggedContext, StructureTypeStandard.THead, contentEntity);
	}
}
