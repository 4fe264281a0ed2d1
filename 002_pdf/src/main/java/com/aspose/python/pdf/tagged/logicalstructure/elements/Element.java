package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.exceptions.TaggedException;
import com.aspose.python.pdf.exceptions.TaggedPdfExceptionCode;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.tagged.ITaggedContent;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.ElementList;
import com.aspose.python.pdf.tagged.logicalstructure.ElementListImplementation;
import com.aspose.python.pdf.tagged.logicalstructure.ElementPdfEngine;

import java.util.Iterator;
import java.util.List;

/**
 * The base class for any element in logical structure Element tree.
 */
public abstract class Element
{
	/**
	 * Document trailer.
	 */
	public final PdfCatalog getTrailer()
	{
		return pdfEngine.getTaggedContext().getTrailer();
	}

	/**
	 * Returns an object that provides access to Tagged Content of the Document.
	 */
	public final ITaggedContent getTaggedContent()
	{
		return ((Document)pdfEngine.getTaggedContext().getDocument()).getTaggedContent();
	}

	/**
	 * Returns PdfEngine object for working with Pdf primitives.
	 */
	private ElementPdfEngine pdfEngine;
	public final ElementPdfEngine getElementEngine()
	{
		return pdfEngine;
	}
	
	private Element parentElement;

	/**
	 * Returns structure element parent.
	 */
	public final Element getParentElement()
	{
		return parentElement;
	}

	private ElementList childElements;

	/**
	 * Returns structure element's children.
	 */
	public final ElementList getChildElements()
	{
		return childElements;
	}

	/**
	 * Initializes a new instance of the {@link Element} class.
	 *
	 * @param taggedContext Document's TaggedContext instance.
	 * @param pdfObjectType Pdf object type. Ex.: Structure element, MarkedContent Property, etc.
	 * @param pdfEngineEntity Pdf object engine entity.
	 */
	protected Element(TaggedContext taggedContext, PdfName pdfObjectType, ContentItem pdfEngineEntity)
	{
		pdfEngine = new ElementPdfEngine(taggedContext, pdfObjectType, pdfEngineEntity);
		parentElement = null;
		childElements = new ElementListImplementation(this);
	}

	/**
	 * Returns list of child elements of specified type.
	 *
	 * @param type Filter by type.
	 * @return List of element children of specified type.
	 */
	public <T extends Element> List<T> findElements(Class<T> type)
	{
		return findElements(type, false);
	}

	/**
	 * Returns list of child elements of specified type.
	 *
	 * @param type Filter by type.
	 * @param recursiveSearch Should the search be recursive?
	 * @return List of element children of specified type.
	 */
	public <T extends Element> List<T> findElements(Class<T> type, boolean recursiveSearch)
	{
		return com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList.toJava(collectElements(type, recursiveSearch));
	}

	< T extends Element > com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<T> collectElements(Class<T> type)
	{
		return collectElements(type, false);
	}

	protected < T extends Element > com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<T> collectElements(Class<T> type, boolean recursive)
	{
		com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<T> collectedElements = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<T>();
		Iterator iterator = getChildElements().iterator();
		while (iterator.hasNext())
		{
			Element element = (Element) iterator.next();
			if (type.isInstance(element))
			{
				collectedElements.addItem(type.cast(element));
			}
			if (recursive)
			{
				collectedElements.addRange(element.<T>collectElements(type, recursive));
			}
		}
		return collectedElements;
	}

	/**
	 * Child elements building routine.
	 */
	protected void build()
	{
		Iterator iterator = getChildElements().iterator();
		while (iterator.hasNext())
		{
			((Element) iterator.next()).build();
		}
	}

	/**
	 * Final structure tree build step.
	 */
	protected void finishContent()
	{
		Iterator iterator = getChildElements().iterator();
		while (iterator.hasNext())
		{
			((Element) iterator.next()).finishContent();
		}
	}

	/**
	 * Parent Structure Element change routine.
	 *
	 * @param parent New Parent Structure Element.
	 */
	public void setParentElement(Element parent)
	{
		parentElement = parent;
	}

	/**
	 * Method for checking child elements validity.
	 *
	 * @param child Child candidate.
	 * @return Is the potential child valid?
	 */
	protected abstract boolean canContain(Element child);

	/**
	 * Append child element method.
	 *
	 * @param childElement Potential child element.
	 * @return Appended child element.
	 */
	public final Element appendChild(Element childElement)
	{
		if (!canContain(childElement))
		{
			throw new TaggedException(TaggedPdfExceptionCode.Element_AppendingImpossible.getMessage(childElement.toString(), toString()));
			
		}
		if (childElement.getParentElement() != null)
		{
			throw new TaggedException(TaggedPdfExceptionCode.Element_ElementAlreadyAppended.getMessage(childElement.toString(), toString()));
			
		}
		
		childElement.setParentElement(this);
		childElements.addElement(childElement);
		return childElement;
	}

	/**
	 * Returns a human-readable representation of the object.
	 */
	public String toString()
	{
		return StringHelper.format("Type: '{0}', ObjectID: '{1}'", new Object[]{getElementEngine().getPdfObjectType().getName(), (getElementEngine().getEngineObject() != null) ? Int32.toString(getElementEngine().getEngineObject().getObjectNumber()) : "-"});
	}
}
