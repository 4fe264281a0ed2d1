/*
 * Represents a header cell in a tagged table row, returned by TableTRElement.createTH; it shares
 * TableCellElement with the TD data cell.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 TH (table header cell) element.
*/
public final class TableTHElement extends TableCellElement
{
	/** 
	  Constructor
	*/
	public TableTHElement(TaggedContext taggedContext, ContentItem contentEntity)
	{
		// Passing TH as the structure type is what marks this cell as a header in the logical
		// structure.
		super(taggedContext, StructureTypeStandard.TH, contentEntity);
	}
}
