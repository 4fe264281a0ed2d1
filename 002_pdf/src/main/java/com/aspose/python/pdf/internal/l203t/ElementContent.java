package com.aspose.python.pdf.internal.l203t;

import com.aspose.python.pdf.tagged.TaggedContent;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.ITextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;

/**
 * Content helpers of the structure elements: the marked content (text, images) an element gets
 * as MCR children, and the elements above an element.
 */
public final class ElementContent
{
	private ElementContent()
	{
	}

	/**
	 * The nearest element above the given one (its parent, the parent's parent ...) of the type;
	 * null when there is none.
	 */
	public static <T> T findAncestor(Class<T> type, Element element)
	{
		for (Element parent = element.getParentElement(); parent != null; parent = parent.getParentElement())
		{
			if (type.isInstance(parent))
			{
				return type.cast(parent);
			}
		}
		return null;
	}

	/**
	 * The nearest text element above the given one; null when there is none.
	 */
	public static ITextElement findTextAncestor(Element element)
	{
		return findAncestor(ITextElement.class, element);
	}

	/**
	 * Gives the element the text: a new marked-content child (MCR) that holds it and is laid out
	 * when the structure is built.
	 */
	public static void appendText(Element element, String text)
	{
		MCRElement mcr = TaggedContent.createMCRElementTextInternal(element.getElementEngine().getTaggedContext(), text);
		element.appendChild(mcr);
	}

	/**
	 * Gives the element the image of the file: a new marked-content child (MCR) that holds it, at
	 * the resolution, or at the width and height, that is given (the others hold null).
	 */
	public static void appendImage(Element element, String imagePath, Double[] resolution, Double[] width, Double[] height)
	{
		MCRElement mcr = TaggedContent.createMCRElementImageInternal(element.getElementEngine().getTaggedContext(), imagePath);
		mcr.setImageResolution(resolution);
		mcr.setImageWidth(width);
		mcr.setImageHeight(height);
		element.appendChild(mcr);
	}
}
