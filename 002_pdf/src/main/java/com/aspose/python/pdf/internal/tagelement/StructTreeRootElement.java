package com.aspose.python.pdf.internal.tagelement;

import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfArray;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.tagged.TaggedContent;
import com.aspose.python.pdf.tagged.TaggedContext;
import com.aspose.python.pdf.tagged.logicalstructure.elements.Element;
import com.aspose.python.pdf.tagged.logicalstructure.elements.MCRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.OBJRElement;
import com.aspose.python.pdf.tagged.logicalstructure.elements.StructureElement;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of the structure tree (the StructTreeRoot dictionary of the catalog): its children
 * (K), the role map, and the parent tree (a number tree in ParentTree/Nums whose keys are the
 * StructParents of pages and annotations, ParentTreeNextKey the next free key).
 */
public final class StructTreeRootElement extends Element
{
	private boolean initialized;

	public StructTreeRootElement(TaggedContext taggedContext, ContentItem pdfEngineEntity)
	{
		super(taggedContext, new PdfName2("StructTreeRoot"), pdfEngineEntity);
	}

	private PdfDictionary getDictionary()
	{
		return getElementEngine().getEngineDictionary();
	}

	/**
	 * Reads the existing tree (K, recursively) into child elements, once.
	 */
	public void initialize()
	{
		if (initialized)
		{
			return;
		}
		initialized = true;
		loadChildren(this, getDictionary());
	}

	private void loadChildren(Element parent, PdfDictionary dict)
	{
		if (dict == null || !dict.containsKey("K"))
		{
			return;
		}
		ContentItem k = dict.get("K");
		if (k.isArray())
		{
			for (ContentItem kid : k.toArray())
			{
				loadChild(parent, kid);
			}
		}
		else
		{
			loadChild(parent, k);
		}
	}

	private void loadChild(Element parent, ContentItem kid)
	{
		TaggedContext context = getElementEngine().getTaggedContext();
		Element child;
		if (kid.isNumber())
		{
			child = TaggedContent.createElementByNumber(context, kid);
		}
		else if (kid.isDictionary())
		{
			child = TaggedContent.createElementByDictionary(context, kid);
			// An element of a type that is not known (nor mapped to one) is kept as a NonStruct
			// with its own S, so its kids are read and a save keeps it; a content or object
			// reference written with no Type (as this library writes them) is known by its MCID
			// or Obj.
			if (child == null && kid.toDictionary().containsKey("S"))
			{
				child = TaggedContent.createNonStructElementInternal(context, kid);
			}
			else if (child == null && kid.toDictionary().containsKey("MCID"))
			{
				child = new MCRElement(context, kid);
			}
			else if (child == null && kid.toDictionary().containsKey("Obj"))
			{
				child = new OBJRElement(context, kid);
			}
		}
		else
		{
			return;
		}
		if (child == null)
		{
			return;
		}
		// The tree of a file is taken as it is, whatever the nesting rules say.
		child.setParentElement(parent);
		parent.getChildElements().addElement(child);
		loadChildren(child, child.getElementEngine().getEngineDictionary());
	}

	/**
	 * Any element may stand under the root.
	 */
	@Override
	protected boolean canContain(Element child)
	{
		return child != null;
	}

	/**
	 * The RoleMap dictionary; null when there is none.
	 */
	public PdfDictionary getRoleMap()
	{
		PdfDictionary dict = getDictionary();
		return dict.containsKey("RoleMap") ? dict.get("RoleMap").toDictionary() : null;
	}

	/**
	 * Maps a structure type that is no standard one to the standard type it stands for, in the
	 * RoleMap (made when there is none).
	 */
	public void mapRole(String tag, String standardType)
	{
		PdfDictionary roleMap = getRoleMap();
		if (roleMap == null)
		{
			roleMap = new PdfDictionary(getElementEngine().getTaggedContext().getTrailer());
			getDictionary().set("RoleMap", roleMap);
		}
		roleMap.set(tag, new PdfName2(standardType));
	}

	/**
	 * All elements below the root, depth first in document order.
	 */
	public List<Element> getDescendants()
	{
		List<Element> result = new ArrayList<Element>();
		collect(this, result);
		return result;
	}

	private static void collect(Element element, List<Element> result)
	{
		for (Element child : element.getChildElements())
		{
			result.add(child);
			collect(child, result);
		}
	}

	/**
	 * A new key of the parent tree (ParentTreeNextKey, which then counts on).
	 */
	public PdfNumber allocateKey()
	{
		PdfDictionary dict = getDictionary();
		int key = dict.containsKey("ParentTreeNextKey") ? dict.get("ParentTreeNextKey").toNumber().toInt() : 0;
		ContentArray nums = getNums();
		for (int i = 0; i + 1 < nums.size(); i += 2)
		{
			key = Math.max(key, nums.get(i).toNumber().toInt() + 1);
		}
		dict.set("ParentTreeNextKey", new PdfNumber(key + 1));
		return new PdfNumber(key);
	}

	/**
	 * The array of parents the key stands for (the elements of a page's marked-content ids, by
	 * id); a new empty one is entered under a key that has none.
	 */
	public ContentArray getParentsArray(PdfNumber key)
	{
		ContentArray nums = getNums();
		for (int i = 0; i + 1 < nums.size(); i += 2)
		{
			if (nums.get(i).toNumber().toInt() == key.toInt())
			{
				ContentItem value = nums.get(i + 1);
				if (value.isArray())
				{
					return value.toArray();
				}
				PdfArray array = new PdfArray(getElementEngine().getTaggedContext().getTrailer());
				nums.set(i + 1, array);
				return array;
			}
		}
		PdfArray array = new PdfArray(getElementEngine().getTaggedContext().getTrailer());
		insertEntry(nums, key.toInt(), array);
		return array;
	}

	/**
	 * Enters the object (an annotation or XObject that a structure element owns) in the parent
	 * tree under a new key and returns the key (its StructParent).
	 */
	public int registrationObjectInParentTree(PdfObjectRef parent)
	{
		int key = allocateKey().toInt();
		insertEntry(getNums(), key, parent);
		return key;
	}

	/**
	 * The key/value pairs stay sorted by key, as a number tree requires.
	 */
	private static void insertEntry(ContentArray nums, int key, ContentItem value)
	{
		int at = 0;
		while (at + 1 < nums.size() && nums.get(at).toNumber().toInt() < key)
		{
			at += 2;
		}
		nums.insert(at, new PdfNumber(key));
		nums.insert(at + 1, value);
	}

	/**
	 * The Nums array of the (flat) parent tree; made when there is none, from the pairs of its
	 * Kids in their order when it has them (the Kids then go).
	 */
	private ContentArray getNums()
	{
		PdfDictionary dict = getDictionary();
		PdfDictionary parentTree;
		if (dict.containsKey("ParentTree"))
		{
			parentTree = dict.get("ParentTree").toDictionary();
		}
		else
		{
			parentTree = new PdfDictionary(getElementEngine().getTaggedContext().getTrailer());
			dict.set("ParentTree", getElementEngine().getTaggedContext().getTrailer().getRegistry().add(parentTree));
		}
		if (!parentTree.containsKey("Nums"))
		{
			PdfArray nums = new PdfArray(getElementEngine().getTaggedContext().getTrailer());
			collectNums(parentTree, nums);
			parentTree.remove("Kids");
			parentTree.set("Nums", nums);
		}
		return parentTree.get("Nums").toArray();
	}

	private static void collectNums(PdfDictionary node, PdfArray nums)
	{
		if (node.containsKey("Nums"))
		{
			for (ContentItem item : node.get("Nums").toArray())
			{
				nums.add(item);
			}
		}
		if (node.containsKey("Kids"))
		{
			for (ContentItem kid : node.get("Kids").toArray())
			{
				collectNums(kid.toDictionary(), nums);
			}
		}
	}

	/**
	 * Makes the content of the elements (text, images) before the document is laid out.
	 */
	public void preSave()
	{
		build();
	}

	/**
	 * Ends the content of the elements and writes the tree: each element's K lists its children
	 * (a marked-content id as its number, other children as their objects) and each structure
	 * element's P its parent.
	 */
	public void save()
	{
		finishContent();
		writeKids(this);
	}

	private static void writeKids(Element element)
	{
		PdfDictionary dict = element.getElementEngine().getEngineDictionary();
		ContentItem self = element.getElementEngine().getEngineObject();
		PdfArray kids = new PdfArray(element.getElementEngine().getTaggedContext().getTrailer());
		for (Element child : element.getChildElements())
		{
			ContentItem childObject = child.getElementEngine().getEngineObject() != null
					? child.getElementEngine().getEngineObject() : child.getElementEngine().getEnginePrimitive();
			kids.add(childObject);
			PdfDictionary childDict = child.getElementEngine().getEngineDictionary();
			if (childDict != null && self != null && child instanceof StructureElement)
			{
				childDict.set("P", self);
			}
			writeKids(child);
		}
		if (dict != null && kids.size() > 0)
		{
			dict.set("K", kids);
		}
	}
}
