/*
 * Represents an ordinary data cell in a tagged table row, returned by TableTRElement.createTD; its
 * cell behavior comes from TableCellElement.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 TD (table data cell) element.
*/
public final class TableTDElement extends TableCellElement
{
	/** 
	 Construct element
	*/
	public TableTDElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		// Fixing the structure type to TD is what sets this apart from the TH header cell, which
		// shares the same base.
		super(taggedContext, StructureTypeStandard.TD, contentEntity);
	}
}
