package com.aspose.python.pdf.tagged.logicalstructure.elements;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfString;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.tagelement.TaggedElementKind;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.AttributeOwnerStandard;
import com.aspose.python.pdf.tagged.logicalstructure.StructureAttributeCollection;
import com.aspose.python.pdf.tagged.logicalstructure.StructureTypeStandard;

import java.util.UUID;

/**
 * The base of the structure elements (StructElem dictionaries): the structure type in S, the
 * attribute objects in A, the ID; a new element writes its type into a new dictionary, an element
 * read from a file keeps the S it has.
 */
public abstract class StructureElement extends Element
{
	private final StructureTypeStandard structureType;
	private final StructureAttributeCollection attributes;

	/**
	 * Initializes a new instance of the {@link StructureElement} class without a default
	 * attribute owner.
	 */
	protected StructureElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem pdfEngineEntity)
	{
		this(taggedContext, structureType, pdfEngineEntity, null);
	}

	/**
	 * Initializes a new instance of the {@link StructureElement} class.
	 *
	 * @param attributeOwner Owner whose attribute object the element starts with (none when null).
	 */
	protected StructureElement(TaggedContext taggedContext, StructureTypeStandard structureType, ContentItem pdfEngineEntity,
			AttributeOwnerStandard attributeOwner)
	{
		super(taggedContext, new PdfName2("StructElem"), pdfEngineEntity);
		this.structureType = structureType;
		PdfDictionary dict = getElementEngine().getEngineDictionary();
		if (pdfEngineEntity == null && dict != null && structureType != null)
		{
			dict.set("S", new PdfName2(structureType.getName()));
		}
		attributes = new StructureAttributeCollection(this);
		if (pdfEngineEntity == null && attributeOwner != null)
		{
			attributes.getAttributes(attributeOwner);
		}
	}

	/**
	 * The standard structure type the element was made as.
	 */
	public StructureTypeStandard getStructureType()
	{
		return structureType;
	}

	/**
	 * The S entry: the structure type name as written (a role-mapped name when one was read).
	 */
	public final PdfName getS()
	{
		PdfDictionary dict = getElementEngine().getEngineDictionary();
		return dict != null && dict.containsKey("S") ? dict.get("S").toName() : null;
	}

	public final String getTag()
	{
		PdfName s = getS();
		return s != null ? s.getName() : (structureType != null ? structureType.getName() : null);
	}

	/**
	 * Writes the tag into S (a custom name is mapped to the element's standard type through the
	 * role map of the structure tree root).
	 */
	public final void setTag(String tag)
	{
		getElementEngine().getEngineDictionary().set("S", new PdfName2(tag));
		if (structureType != null && structureType.isStandard() && !StructureTypeStandard.to_StructureTypeStandard(tag).isStandard())
		{
			getElementEngine().getTaggedContext().getStructTreeRootElement().mapRole(tag, structureType.getName());
		}
	}

	/**
	 * The page the element's content is on (its Pg entry); null when it has none.
	 */
	public final PdfObjectRef getPageObject()
	{
		PdfDictionary dict = getElementEngine().getEngineDictionary();
		return dict != null && dict.containsKey("Pg") ? dict.get("Pg").toReference() : null;
	}

	/**
	 * Sets the Pg entry; null removes it.
	 */
	public final void setPageObject(PdfObjectRef page)
	{
		if (page == null)
		{
			getElementEngine().getEngineDictionary().remove("Pg");
		}
		else
		{
			getElementEngine().getEngineDictionary().set("Pg", page);
		}
	}

	/**
	 * The attribute objects (A entry) of the element, by owner.
	 */
	public final StructureAttributeCollection getAttributes()
	{
		return attributes;
	}

	public final String getId()
	{
		PdfDictionary dict = getElementEngine().getEngineDictionary();
		return dict != null && dict.containsKey("ID") ? dict.get("ID").toPdfString().getText() : null;
	}

	/**
	 * Gives the element a new unique ID (the ID entry), as notes must have.
	 */
	public final void generateId()
	{
		getElementEngine().getEngineDictionary().set("ID",
				new PdfString(getElementEngine().getTaggedContext().getTrailer(), "ID_" + UUID.randomUUID().toString().replace("-", "")));
	}

	/**
	 * Structure elements nest by the rules of their kinds (TaggedElementKind.allowsChild); content
	 * items (marked content and object references) may stand in any of them. A kind without an
	 * entry there (a custom type) is not restricted.
	 */
	@Override
	protected boolean canContain(Element child)
	{
		if (!(child instanceof StructureElement))
		{
			return child != null;
		}
		TaggedElementKind parentKind = kindOf(this);
		TaggedElementKind childKind = kindOf((StructureElement) child);
		return parentKind == null || childKind == null || parentKind.allowsChild(childKind);
	}

	private static TaggedElementKind kindOf(StructureElement element)
	{
		if (element.structureType == null)
		{
			return null;
		}
		try
		{
			return TaggedElementKind.forName(element.structureType.getName());
		}
		catch (KeyNotFoundException2 e)
		{
			return null;
		}
	}
}
