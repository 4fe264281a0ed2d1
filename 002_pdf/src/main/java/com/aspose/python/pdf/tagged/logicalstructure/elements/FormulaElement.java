/*
 * Fixes the structure type to the shared Formula constant and leaves everything else to
 * IllustrationElement, passing the context and engine entity through unchanged.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents the Formula illustration element.
 */
public final class FormulaElement extends IllustrationElement
{
	public FormulaElement(TaggedContext taggedContext, ContentItem pdfEngineEntity)
	{
		super(taggedContext, StructureTypeStandard.Formula, pdfEngineEntity);
	}
}
