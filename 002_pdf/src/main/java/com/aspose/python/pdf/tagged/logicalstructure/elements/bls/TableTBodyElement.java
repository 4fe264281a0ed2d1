/*
 * Groups the body rows of a tagged table under a TBody structure element, returned by
 * TableElement.createTBody; rows are added with the inherited createTR.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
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
	public TableTBodyElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		// The structure type is fixed to TBody; the content item is passed straight to the base
		// constructor.
		super(taggedContext, StructureTypeStandard.TBody, contentEntity);
	}
}
