/*
 * Represents a marked-content reference in the logical structure tree. For an existing reference,
 * it reads the MCID and page from its engine object, which is either a dictionary or a bare
 * number. For new content, it holds pending text or an image path that build() turns into a
 * TextSegment or Image added to the nearest paragraphs. The expected order is: set content or
 * image source, then build(), then finishContent(). finishContent() writes image layout
 * attributes, applies any pending MCID change and registers the element on its page. Lookups of
 * the page, text fragment and ancestors walk up the parent chain through ElementContent.
 */
package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.Hyperlink;
import com.aspose.python.pdf.Image;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Paragraphs;
import com.aspose.python.pdf.TextFragment;
import com.aspose.python.pdf.TextSegment;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.l203t.ElementContent;
import com.aspose.python.pdf.internal.l203t.ElementTextStates;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.operators.BDC;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeKey;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeName;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureAttribute;
import com.aspose.python.pdf.tagged.logicalstructure.StructureAttributes;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.BLSTextElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.bls.TableCellElement;

/**
 * Content item that represents a marked-content sequence as a child in logical structure tree.
 */
public final class MCRElement extends Element
{
	/**
	 * Pending input consumed by build(). Each setter clears the other field, so at most one of
	 * them is set through the setters.
	 */
	private String imageSrc;
	/**
	 * One-element arrays where a null element means "not given". The setters copy value[0] into
	 * these arrays instead of keeping the caller's array.
	 */
	private Double[] imageResolution = new Double[1];
	private Double[] imageWidth = new Double[1];
	private Double[] imageHeight = new Double[1];
	/**
	 * Built objects, kept from build() until finishContent() clears them.
	 */
	private Image image;
	private String content;
	private TextSegment textSegment;
	private TextFragment textFragment;
	private Page page;
	/**
	 * A value of -1 means no MCID change is pending.
	 */
	private int newMCID = -1;
	private BDC bdcOperator;

	/**
	 * Sets the hyperlink of the created image or text segment.
	 */
	public final void setHyperlink(Hyperlink hyperlink)
	{
		// Has an effect only between build() and finishContent(), while the built image or segment
		// still exists.
		if (image != null)
		{
			image.setHyperlink(hyperlink);
		}
		if (textSegment != null)
		{
			textSegment.setHyperlink(hyperlink);
		}
	}

	/**
	 * Returns true if the element has content to build or has already built it.
	 */
	public final boolean isCreatedElement()
	{
		// True while input is pending or a built object is held. After build() and then
		// finishContent(), all four fields are null, so this returns false.
		if (StringHelper.isNullOrEmpty(imageSrc) && StringHelper.isNullOrEmpty(content))
		{
			if (image == null && textSegment == null)
			{
				return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Returns the page that contains the marked content sequence.
	 */
	public final Page getPage()
	{
		// Resolved lazily and cached. It first reads the page reference from this element's own
		// dictionary. When the engine object is not a dictionary, it falls back to the parent
		// structure element's page object. If neither applies, the result stays null and the
		// lookup is repeated on the next call.
		if (page == null)
		{
			if (getElementEngine().getEngineDictionary() != null && getElementEngine().getEngineDictionary().containsKey(""))
			{
				setPage(getElementEngine().getTaggedContext().getDocument().getPages()
						.findByPdfObject(getElementEngine().getEngineDictionary().get("").toReference()));
			}
			else if (TypeHelper.isInstance(getParentElement(), StructureElement.class))
			{
				StructureElement element = TypeHelper.asType(getParentElement(), StructureElement.class);
				page = getElementEngine().getTaggedContext().getDocument().getPages().findByPdfObject(element.getPageObject());
			}
		}
		return page;
	}

	/**
	 * Sets the page that contains the marked content sequence.
	 */
	public final void setPage(Page value)
	{
		// Writes to the same place getPage reads from: this element's dictionary if it has one,
		// otherwise the parent structure element. A null value removes the dictionary entry or
		// clears the parent's page object.
		page = value;
		if (page != null)
		{
			if (getElementEngine().getEngineDictionary() != null)
			{
				getElementEngine().getEngineDictionary().set("", TypeHelper.asType(page.getEnginePage(), PdfObjectRef.class));
			}
			else if (getParentElement() != null && TypeHelper.isInstance(getParentElement(), StructureElement.class))
			{
				TypeHelper.asType(getParentElement(), StructureElement.class).setPageObject(TypeHelper.asType(page.getEnginePage(), PdfObjectRef.class));
			}
		}
		else if (getElementEngine().getEngineDictionary() != null)
		{
			getElementEngine().getEngineDictionary().remove("");
		}
		else if (getParentElement() != null && TypeHelper.isInstance(getParentElement(), StructureElement.class))
		{
			TypeHelper.asType(getParentElement(), StructureElement.class).setPageObject((PdfObjectRef) null);
		}
	}

	/**
	 * Shares the nearest BLS text ancestor's fragment, so several MCR children of that ancestor
	 * append segments to one fragment. Without such an ancestor, each element gets its own
	 * fragment.
	 */
	final TextFragment getTextFragment()
	{
		if (textFragment == null)
		{
			if (getBlsTextElement() != null)
			{
				textFragment = getBlsTextElement().getTextFragment();
			}
			else
			{
				textFragment = new TextFragment();
			}
		}
		return textFragment;
	}

	final void setTextFragment(TextFragment value)
	{
		this.textFragment = value;
	}

	final StructureElement getStructureElement()
	{
		return ElementContent.findAncestor(StructureElement.class, this);
	}

	final ITextElement getTextElement()
	{
		return ElementContent.findTextAncestor(this);
	}

	final BLSTextElement getBlsTextElement()
	{
		return ElementContent.findAncestor(BLSTextElement.class, this);
	}

	/**
	 * Returns the paragraphs of the enclosing table cell, or of the current page when there is none.
	 */
	final Paragraphs getParagraphs()
	{
		// Content goes into the nearest enclosing table cell when there is one, otherwise onto the
		// tagged context's current page.
		TableCellElement element = ElementContent.findAncestor(TableCellElement.class, this);
		if (element != null)
		{
			return element.getCell().getParagraphs();
		}
		return getElementEngine().getTaggedContext().getCurrentPage().getParagraphs();
	}

	final int getNewMCID()
	{
		return newMCID;
	}

	public final void setNewMCID(int value)
	{
		newMCID = value;
	}

	final BDC getBdcOperator()
	{
		return bdcOperator;
	}

	public final void setBdcOperator(BDC value)
	{
		bdcOperator = value;
	}

	public final String getImageSrc()
	{
		return imageSrc;
	}

	public final void setImageSrc(String value)
	{
		imageSrc = value;
		content = null;
	}

	public final Double[] getImageResolution()
	{
		return imageResolution;
	}

	public final void setImageResolution(Double[] value)
	{
		imageResolution[0] = value[0];
	}

	public final Double[] getImageWidth()
	{
		return imageWidth;
	}

	public final void setImageWidth(Double[] value)
	{
		imageWidth[0] = value[0];
	}

	public final Double[] getImageHeight()
	{
		return imageHeight;
	}

	public final void setImageHeight(Double[] value)
	{
		imageHeight[0] = value[0];
	}

	public final String getContent()
	{
		return content;
	}

	public final void setContent(String value)
	{
		content = value;
		imageSrc = null;
	}

	/**
	 * Returns marked-content identifier, or -1 when it is not specified.
	 */
	public final int getMCID()
	{
		// Example: an engine primitive of 5 gives 5. A dictionary without an MCID entry, or with a
		// non-number MCID, gives -1.
		int mcid = -1;
		if (getElementEngine().getEngineDictionary() != null)
		{
			if (getElementEngine().getEngineDictionary().containsKey("MCID"))
			{
				ContentItem value = getElementEngine().getEngineDictionary().get("MCID");
				mcid = value.isNumber() ? value.toNumber().toInt() : mcid;
			}
		}
		else if (getElementEngine().getEnginePrimitive().isNumber())
		{
			mcid = getElementEngine().getEnginePrimitive().toNumber().toInt();
		}
		return mcid;
	}

	/**
	 * Replaces the marked-content identifier, also in the parent's kids when the identifier is a direct number.
	 */
	final void changeMCID(int mcid)
	{
		// Example of the bare-number case: the old MCID is 3 and the parent's array is [2, 3,
		// ref]. The array becomes [2, new, ref]; entries that do not yield a number are left
		// alone.
		PdfNumber mcidNumber = new PdfNumber(mcid);
		if (getElementEngine().getEngineDictionary() != null)
		{
			if (getElementEngine().getEngineDictionary().containsKey("MCID"))
			{
				getElementEngine().getEngineDictionary().set("MCID", mcidNumber);
			}
			else
			{
				getElementEngine().getEngineDictionary().add("MCID", mcidNumber);
			}
		}
		else if (getElementEngine().getEnginePrimitive().isNumber())
		{
			int oldMcid = getElementEngine().getEnginePrimitive().toNumber().toInt();
			getElementEngine().setEnginePrimitive(mcidNumber);
			if (TypeHelper.isInstance(getParentElement(), StructureElement.class))
			{
				StructureElement element = TypeHelper.asType(getParentElement(), StructureElement.class);
				// The kids entry is patched where it stands; a new parent gets it when the tree is written.
				if (element.getElementEngine().getEngineDictionary().get("") == null)
				{
				}
				else if (element.getElementEngine().getEngineDictionary().get("").toArray() != null)
				{
					ContentArray kids = element.getElementEngine().getEngineDictionary().get("")
							.toArray();
					for (int i = 0; i < kids.size(); i++)
					{
						PdfNumber kid = kids.get(i).toNumber();
						if (kid != null && kid.toInt() == oldMcid)
						{
							kids.set(i, mcidNumber);
						}
					}
				}
				else
				{
					// The parent's entry is a single value rather than an array, so it is replaced
					// by the new number.
					element.getElementEngine().getEngineDictionary().set("", mcidNumber);
				}
			}
		}
	}

	/**
	 * Initializes a new instance of the {@link MCRElement} class.
	 *
	 * @param taggedContext Document's TaggedContext instance.
	 * @param pdfEngineEntity Pdf object engine entity.
	 */
	public MCRElement(TaggedContext taggedContext, ContentItem pdfEngineEntity)
	{
		// Reports this element's MCID, or -1, to the context through updateLastMCID as soon as it
		// is constructed.
		super(taggedContext, new PdfName2(""), pdfEngineEntity);
		taggedContext.updateLastMCID(getMCID());
	}

	/**
	 * Creates the text segment or the image for the pending content.
	 */
	protected void build()
	{
		// Text is checked first; only when no text is pending is the image path used.
		if (!StringHelper.isNullOrEmpty(content))
		{
			textSegment = new TextSegment(content);
			// The text state comes from the nearest text ancestor. The segment is tagged with this
			// element's MCID and with the tag of the enclosing structure element.
			textSegment.setTextState(ElementTextStates.getTextState(getTextElement()));
			com.aspose.python.pdf.InternalHelper.setMcId(textSegment, getMCID());
			com.aspose.python.pdf.InternalHelper.setMcName(textSegment, getStructureElement().getTag());
			getTextFragment().getSegments().add(textSegment);
			// If the fragment now has more than one segment and the one at index 1 has empty text,
			// that segment is deleted.
			if (getTextFragment().getSegments().size() > 1 && StringHelper.isNullOrEmpty(getTextFragment().getSegments().get_Item(1).getText()))
			{
				getTextFragment().getSegments().delete(1);
			}
			// The fragment is added to the paragraphs only when it holds exactly one segment.
			// Later elements sharing the fragment then only append segments, and the fragment is
			// added once.
			if (getTextFragment().getSegments().size() == 1)
			{
				getTextFragment().setMargin(ElementTextStates.getMargin(getTextElement()));
				getParagraphs().add(getTextFragment());
			}
			// Clearing the pending text means a second build() call creates nothing new.
			content = null;
		}
		else if (!StringHelper.isNullOrEmpty(imageSrc))
		{
			image = new Image();
			image.setFile(imageSrc);
			if (imageResolution[0] != null)
			{
				// Example: a resolution of 300 with no UserUnit gives a scale of 72 / 300 = 0.24.
				// A UserUnit of 2 gives 144 / 300 = 0.48.
				double scale = 72.0;
				// A UserUnit of the page multiplies the 72 dpi of its default space.
				ContentItem userUnit = getElementEngine().getTaggedContext().getCurrentPage().getEngineDict().find("UserUnit");
				if (userUnit != null && userUnit.isNumber())
				{
					scale *= userUnit.toNumber().toDouble();
				}
				image.setImageScale(scale / imageResolution[0]);
			}
			else if (imageWidth[0] != null && imageHeight[0] != null)
			{
				image.setFixWidth(imageWidth[0]);
				image.setFixHeight(imageHeight[0]);
			}
			// Marks the enclosing structure element's Layout attributes with a Block placement.
			if (getStructureElement() != null)
			{
				StructureAttributes attributes = getStructureElement().getAttributes().getAttributes(AttributeOwnerStandard.Layout);
				StructureAttribute attribute = new StructureAttribute(AttributeKey.Placement);
				attribute.setNameValue(AttributeName.Placement_Block);
				attributes.setAttribute(attribute);
			}
			// The image carries this element's MCID before it is added to the paragraphs.
			com.aspose.python.pdf.InternalHelper.setTaggedInfo(image, getMCID());
			getParagraphs().add(image);
			imageSrc = null;
		}
	}

	/**
	 * Sets the layout attributes of a created image, applies a pending MCID change and registers the element on its page.
	 */
	protected void finishContent()
	{
		// A built text segment is only released. A built image also writes its BBox and automatic
		// Width and Height into the enclosing structure element's Layout attributes.
		if (textSegment != null)
		{
			textSegment = null;
		}
		else if (image != null)
		{
			if (getStructureElement() != null)
			{
				StructureAttributes attributes = getStructureElement().getAttributes().getAttributes(AttributeOwnerStandard.Layout);
				StructureAttribute bboxAttribute = new StructureAttribute(AttributeKey.BBox);
				StructureAttribute widthAttribute = new StructureAttribute(AttributeKey.Width);
				StructureAttribute heightAttribute = new StructureAttribute(AttributeKey.Height);
				bboxAttribute.setRectangleValue(com.aspose.python.pdf.InternalHelper.getBBox(image));
				widthAttribute.setNameValue(AttributeName.Width_Auto);
				heightAttribute.setNameValue(AttributeName.Height_Auto);
				attributes.setAttribute(bboxAttribute);
				attributes.setAttribute(widthAttribute);
				attributes.setAttribute(heightAttribute);
			}
			image = null;
		}
		// The pending MCID is written to the structure object by changeMCID and to the BDC
		// operator's properties. The page contents are then updated and the pending value is reset
		// to -1, so the change is applied once. Because of short-circuiting, getPage() here runs
		// only when a change is pending and a BDC is set.
		if (getNewMCID() > -1 && getBdcOperator() != null && getPage() != null)
		{
			changeMCID(getNewMCID());
			getBdcOperator().getPropertiesDictionary().set("MCID", new PdfNumber(getNewMCID()));
			getPage().getContents().updateData();
			setNewMCID(-1);
		}
		// Reads the field rather than calling getPage(), so the element is registered only if a
		// page was set or already resolved, including by the getPage() call in the condition
		// above.
		if (page != null)
		{
			getElementEngine().getTaggedContext().pageRegisterMCRElement(page, this);
		}
	}

	/**
	 * Always returns false, because an MCR element can't contain children.
	 *
	 * @param child Child candidate.
	 * @return Is potential child valid. In this case always the answer is "NO".
	 */
	protected boolean canContain(Element child)
	{
		return false;
	}

	/**
	 * Returns a human-readable representation of the instance with its MCID.
	 */
	public String toString()
	{
		// Example output: "[MCID: '5' | Type: ..., ObjectID: ...]". An MCID of -1 shows as '-1'.
		return StringHelper.format("[MCID: '{0}' | {1}]", new Object[]{Integer.valueOf(getMCID()), super.toString()});
	}
}
