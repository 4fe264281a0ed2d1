/*
 * Fixes the structure type to the shared Figure constant and leaves everything else to
 * IllustrationElement, passing the context and engine entity through unchanged.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * Represents the Figure illustration element.
 */
public final class FigureElement extends IllustrationElement
{
	public FigureElement(TaggedContext taggedContext, ContentItem pdfEngineEntity)
	{
		super(taggedContext, StructureTypeStandard.Figure, pdfEngineEntity);
	}
}
