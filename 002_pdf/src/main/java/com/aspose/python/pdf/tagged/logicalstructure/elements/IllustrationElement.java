package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

/**
 * The illustration element is a specific type of leaf element that represents some
 * graphic object as a unit.
 */
public abstract class IllustrationElement extends StructureElement
{
	/**
	 * Initializes a new instance of the {@link IllustrationElement} class.
	 *
	 * @param taggedContext Document's TaggedContext instance.
	 * @param structureType Structure element type.
	 * @param pdfEngineEntity Pdf object engine entity.
	 */
	IllustrationElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem pdfEngineEntity)
	{
		super(taggedContext, structureType, pdfEngineEntity, AttributeOwnerStandard.Layout);
	}

	/**
	 * Method for image adding into IllustrationElement.
	 *
	 * @param imagePath Path to existing image.
	 */
	public void setImage(String imagePath)
	{
		setImage(imagePath, 300);
	}

	/**
	 * Method for image adding into IllustrationElement.
	 *
	 * @param imagePath Path to existing image.
	 * @param imageResolution Image resolution.
	 */
	public void setImage(String imagePath, double imageResolution)
	{
		ElementContent.appendImage(this, imagePath, new Double[]{imageResolution}, new Double[1], new Double[1]);
	}

	/**
	 * Method for image adding into IllustrationElement.
	 *
	 * @param imagePath Path to existing image.
	 * @param imageWidth Image width.
	 * @param imageHeight Image height.
	 */
	public void setImage(String imagePath, double imageWidth, double imageHeight)
	{
		ElementContent.appendImage(this, imagePath, new Double[1], new Double[]{imageWidth}, new Double[]{imageHeight});
	}
}
