/*
 * Base for the row groups of a tagged table (header, body and footer). Each subclass supplies only
 * its structure type, and createTR appends new row children to the group.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements.bls;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/** 
 Base class for row collection (TableTBodyElement, TableTHeadElement etc.)
*/
public abstract class TableRowCollectionElement extends TableChildElement
{
	/** 
	 Construct element
	*/
	TableRowCollectionElement(TaggedContext taggedContext, StructureTypeStandard type, ContentItem contentEntity)
	{
		// The constructor is package-private, so only classes in this package can define new row
		// groups.
		super(taggedContext, type, contentEntity);
	}

	/** 
	 adds row
	*/
	public TableTRElement createTR()
	{
		// Returns the appended row typed as TableTRElement so callers can go on to set row
		// properties and add cells.
		return TypeHelper.asType(appendChild(getTaggedContent().createTableTRElement()), TableTRElement.class);
	}
}
