/*
 * Walks an XML node tree through one shared cursor (current, parent, attrIndex, attrPos,
 * inAttribute) and presents the document's declaration (type 17) and doctype (type 10) as pseudo
 * attributes kept in two small fixed arrays. Moves such as moveToAttribute, moveToNextAttribute,
 * readAttributeValue, moveToElement and leaveAttributeValue change that cursor and adjust a
 * caller-owned depth passed in a one-element array. attrPos is -1 on real nodes and indexes a
 * pseudo attribute otherwise, and getNodeType, getValue and getNodeValue check it first. The
 * pseudo attribute arrays are filled lazily on first use and cached through their counts.
 * savePosition and restorePosition snapshot and restore the cursor.
 */
package com.aspose.python.barcode.internal.xmlwriter;

/**
 * Walks an XML node tree, exposing the declaration and document type
 * properties as pseudo attributes.
 */
public class NodeNavigator {

	/**
	 * Node the cursor is on; on a real attribute this is the AttrNode itself, and inside an
	 * attribute value it is a child of that attribute.
	 */
	private com.aspose.python.barcode.internal.schema.XmlNode current;
	/**
	 * Element that owns the current attribute. It is used by the type 2 branches for lookups and
	 * sibling moves, and it stays null when the navigator was built on an attribute node.
	 */
	private com.aspose.python.barcode.internal.schema.XmlNode parent;
	/**
	 * saved, savedAttrIndex, savedIndex, savedAttrPos and savedInAttribute form the single
	 * snapshot taken by savePosition and read back by restorePosition.
	 */
	private com.aspose.python.barcode.internal.schema.XmlNode saved;
	/**
	 * Index of the current real attribute in parent's attribute collection, or -1 when the cursor
	 * is not on one.
	 */
	private int attrIndex;
	private int savedAttrIndex;
	private com.aspose.python.barcode.internal.xmlwriter.ParseContext nameTable;
	private com.aspose.python.barcode.internal.xmlwriter.XmlDocument document;
	/**
	 * Index into declAttributes (under a type 17 node) or doctypeEntries (under any other node)
	 * while on a pseudo attribute; -1 otherwise.
	 */
	private int attrPos;
	private static final String PUBLIC_ID = "PUBLIC";
	private static final String SYSTEM_ID = "SYSTEM";
	private static final String VERSION_NAME = "version";
	private static final String STANDALONE_NAME = "standalone";
	private static final String ENCODING_NAME = "encoding";
	/**
	 * Number of filled declaration slots, or -1 until loadDeclarationAttributes has run; every
	 * reader checks for -1 before using the slots.
	 */
	private int declAttrCount;
	/**
	 * Number of filled doctype slots, or -1 until loadDoctypeEntries has run.
	 */
	private int doctypeCount;
	/**
	 * Three slots, enough for version, encoding and standalone; only the first declAttrCount
	 * entries are meaningful.
	 */
	public com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute[] declAttributes;
	/**
	 * Two slots, enough for PUBLIC and SYSTEM; only the first doctypeCount entries are meaningful.
	 */
	public com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute[] doctypeEntries;
	private int savedIndex;
	private int savedAttrPos;
	/**
	 * Set once readAttributeValue has stepped into an attribute's value. On a pseudo attribute it
	 * makes getNodeType report type 3 and getValue return empty.
	 */
	private boolean inAttribute;
	private boolean savedInAttribute;
	/**
	 * Set only by the constructor, when the start node is of type 2; most methods then return
	 * null, 0 or false, or do nothing.
	 */
	private boolean nullNode;

	/**
	 * Pre-allocates the pseudo attribute slots with null name and value so the load methods can
	 * overwrite them in place. A start node of type 2 leaves parent null and marks the navigator
	 * as a null node; any other start node becomes its own parent. The document is the node itself
	 * when it is type 9 (cast to XmlDocument), otherwise its owner document, whose name table is
	 * kept for atomizing namespace strings.
	 */
	public NodeNavigator(com.aspose.python.barcode.internal.schema.XmlNode node) {
		declAttributes = new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute[] { new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute((String)null, (String)null), new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute(null, null), new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute(null, null) };
		doctypeEntries = new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute[] { new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute((String)null, (String)null), new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute(null, null) };
		this.current = node;
		this.saved = node;
		int nodeType = this.current.getNodeType();
		if (nodeType == 2) {
			this.parent = null;
			this.attrIndex = -1;
			this.nullNode = true;
		} else {
			this.parent = node;
			this.attrIndex = -1;
			this.nullNode = false;
		}
		if (nodeType == 9) {
			this.document = (com.aspose.python.barcode.internal.xmlwriter.XmlDocument)this.current;
		} else {
			this.document = node.getOwnerDocument();
		}
		this.nameTable = this.document.getNameTable();
		this.attrPos = -1;
		this.declAttrCount = -1;
		this.doctypeCount = -1;
		this.inAttribute = false;
		this.savedInAttribute = false;
	}

	/**
	 * On a pseudo attribute this reports type 2, or type 3 once readAttributeValue has stepped
	 * into its value; elsewhere it reports the underlying node's type.
	 */
	public final int getNodeType() {
		int nodeType = this.current.getNodeType();
		if (this.attrPos != -1) {
			if (this.inAttribute) {
				return 3;
			}
			return 2;
		}
		return nodeType;
	}

	public final String getNamespace() {
		return this.current.getNamespace();
	}

	/**
	 * On a pseudo attribute this returns the stored name, not the value, and inside its value it
	 * returns an empty string; getNodeValue gives the value. Example: with version and encoding
	 * loaded and attrPos 1, this returns encoding.
	 */
	public final String getValue() {
		if (this.attrPos != -1) {
			if (this.inAttribute) {
				return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
			}
			// The node the cursor stays on selects the array: a type 17 node uses the declaration
			// slots, and any other node uses the doctype slots.
			if (this.current.getNodeType() == 17) {
				return this.declAttributes[this.attrPos].name;
			}
			return this.doctypeEntries[this.attrPos].name;
		} else {
			// Types classed as nameless by isNameless report an empty string instead of the node's
			// own value.
			if (isNameless(this.current.getNodeType())) {
				return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
			}
			return this.current.getValue();
		}
	}

	public final String getLocalName() {
		// For pseudo attributes the local name is the stored name, reached through getValue.
		if (this.attrPos != -1) {
			return this.getValue();
		} else {
			if (isNameless(this.current.getNodeType())) {
				return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
			}
			return this.current.getLocalName();
		}
	}

	public final boolean isInAttribute() {
		return this.inAttribute;
	}

	public final com.aspose.python.barcode.internal.schema.XmlNode getParent() {
		// A navigator built on an attribute never reports a parent, even after moving.
		if (this.nullNode) {
			return null;
		}
		return this.parent;
	}

	public final boolean isNullNode() {
		return this.nullNode;
	}

	/**
	 * Node types 0, 3, 4, 8, 9, 11, 13 to 16 and any type not listed count as nameless; types 1,
	 * 2, 5, 6, 7, 10, 12 and 17 keep their name and value.
	 */
	private boolean isNameless(int nodeType) {
		switch (nodeType) {
		case 0:
		case 3:
		case 4:
		case 8:
		case 9:
		case 11:
		case 13:
		case 14:
		case 15:
		case 16:
			return true;
		case 1:
		case 2:
		case 5:
		case 6:
		case 7:
		case 10:
		case 12:
		case 17:
			return false;
		default:
			return true;
		}
	}

	public final String getPrefix() {
		return this.current.getPrefix();
	}

	/**
	 * Pseudo attributes always have a value. A type 10 node counts as valued even when its node
	 * value is null, because getNodeValue returns its internal subset.
	 */
	public final boolean hasValue() {
		if (this.attrPos != -1) {
			return true;
		} else {
			if (this.current.getNodeValue() != null || this.current.getNodeType() == 10) {
				return true;
			}
			return false;
		}
	}

	/**
	 * For a type 17 node the value is rebuilt from the loaded pseudo attributes. For example,
	 * version 1.0 and encoding UTF-8 give version="1.0" encoding="UTF-8", joined by single spaces
	 * with none trailing. A null result is returned as the empty string.
	 */
	public final String getNodeValue() {
		String val = null;
		int nodeType = this.current.getNodeType();
		if (this.attrPos != -1) {
			if (this.current.getNodeType() == 17) {
				return this.declAttributes[this.attrPos].value;
			}
			return this.doctypeEntries[this.attrPos].value;
		} else {
			if (nodeType == 10) {
				val = ((com.aspose.python.barcode.internal.xmlwriter.XmlDocumentType)this.current).getInternalSubset();
			} else if (nodeType == 17) {
				com.aspose.python.barcode.internal.ms.System.Text.MutableText sb = new com.aspose.python.barcode.internal.ms.System.Text.MutableText(com.aspose.python.barcode.internal.arrays.StringHelper.empty);
				// Loads the slots first, so the loop below reads a real count instead of -1.
				if (this.declAttrCount == -1) {
					this.loadDeclarationAttributes();
				}
				for (int i = 0; i < this.declAttrCount; i++) {
					sb.append(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { this.declAttributes[i].name, "=\"", this.declAttributes[i].value, "\"" })); if (i != this.declAttrCount - 1) sb.append(" ");
				}
				val = sb.toString();
			} else {
				val = this.current.getNodeValue();
			}
			if (val == null) {
				return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
			}
			return val;
		}
	}

	public final String getName() {
		return this.current.getName();
	}

	public final int getLinePosition() {
		return this.current.getLinePosition();
	}

	public final String getSourceName() {
		return this.current.getSourceName();
	}

	/**
	 * Only type 1 nodes, cast to XmlElement, can report an empty element; everything else reports
	 * false.
	 */
	public final boolean isEmptyElement() {
		if (this.current.getNodeType() == 1) {
			return ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current).isEmptyElement();
		}
		return false;
	}

	/**
	 * Applies only to type 2 nodes and negates the AttrNode's isAttributeNode flag.
	 */
	public final boolean isDefault() {
		if (this.current.getNodeType() == 2) {
			return !((com.aspose.python.barcode.internal.xmlwriter.AttrNode)this.current).isAttributeNode();
		}
		return false;
	}

	public final com.aspose.python.barcode.internal.schema.ParticleInfo getSchemaInfo() {
		return this.current.getSchemaInfo();
	}

	public final com.aspose.python.barcode.internal.xmlwriter.ParseContext getNameTable() {
		return this.nameTable;
	}

	/**
	 * An element reports the size of its attribute collection. On an attribute, or inside a real
	 * attribute's value, the count comes from parent. Declaration and doctype nodes load their
	 * pseudo attributes on the first call and return the cached count afterwards.
	 */
	public final int getAttributeCount() {
		if (this.nullNode) {
			return 0;
		}
		int nodeType = this.current.getNodeType();
		if (nodeType == 1) {
			return ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current).getAttributes().getCount();
		}
		// Inside a real attribute's value, current is a child node, so the owning element in
		// parent supplies the count.
		if (nodeType == 2 || (this.inAttribute && nodeType != 17 && nodeType != 10)) {
			return this.parent.getAttributes().getCount();
		}
		if (nodeType == 17) {
			if (this.declAttrCount != -1) {
				return this.declAttrCount;
			}
			this.loadDeclarationAttributes();
			return this.declAttrCount;
		}
		if (nodeType == 10) {
			if (this.doctypeCount != -1) {
				return this.doctypeCount;
			}
			this.loadDoctypeEntries();
			return this.doctypeCount;
		}
		return 0;
	}

	/**
	 * The valid range is 0 to getAttributeCount() - 1. For example, with 2 attributes, index 2 or
	 * -1 throws ArgumentOutOfRangeException.
	 */
	private void checkAttributeIndex(int index) {
		if (index < 0 || index >= this.getAttributeCount()) {
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("attributeIndex");
		}
	}

	/**
	 * Fills the slots in the fixed order version, encoding, standalone and skips null or empty
	 * values, so indexes shift. A document with a version and standalone but no encoding puts
	 * standalone at index 1 and sets the count to 2. The values are read from the document, not
	 * from the declaration node.
	 */
	private void loadDeclarationAttributes() {
		int properties = 0;
		String str = this.document.getVersion();
		if (str != null && str.length() != 0) {
			this.declAttributes[properties].name = "version";
			this.declAttributes[properties].value = str;
			properties++;
		}
		str = this.document.getEncoding();
		if (str != null && str.length() != 0) {
			this.declAttributes[properties].name = "encoding";
			this.declAttributes[properties].value = str;
			properties++;
		}
		str = this.document.getStandalone();
		if (str != null && str.length() != 0) {
			this.declAttributes[properties].name = "standalone";
			this.declAttributes[properties].value = str;
			properties++;
		}
		this.declAttrCount = properties;
	}

	/**
	 * Reads directly from the declaration node by name and ignores the cached slots; any other
	 * name gives null.
	 */
	public final String getDeclarationAttribute(com.aspose.python.barcode.internal.xmlwriter.XmlDeclaration decl, String name) {
		if ("version".equals(name)) {
			return decl.getVersion();
		}
		if ("encoding".equals(name)) {
			return decl.getEncoding();
		}
		if ("standalone".equals(name)) {
			return decl.getStandalone();
		}
		return null;
	}

	/**
	 * No bounds check is done here; getAttributeAt validates the index before calling.
	 */
	public final String getDeclarationAttributeValue(int index) {
		if (this.declAttrCount == -1) {
			this.loadDeclarationAttributes();
		}
		return this.declAttributes[index].value;
	}

	/**
	 * Searches only the filled slots, so a property that was skipped as empty returns -1 like an
	 * unknown name.
	 */
	public final int indexOfDeclarationAttribute(String name) {
		if (this.declAttrCount == -1) {
			this.loadDeclarationAttributes();
		}
		for (int i = 0; i < this.declAttrCount; i++) {
			if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.declAttributes[i].name, name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * With no doctype the count becomes 0. Only a null id is skipped here, so an empty id still
	 * gets an entry. PUBLIC is filled before SYSTEM, so a doctype with only a system id has SYSTEM
	 * at index 0.
	 */
	private void loadDoctypeEntries() {
		int count = 0;
		com.aspose.python.barcode.internal.xmlwriter.XmlDocumentType dtd = this.document.getDocumentType();
		if (dtd == null) {
			this.doctypeCount = 0;
			return;
		}
		String val = dtd.getPublicId();
		if (val != null) {
			this.doctypeEntries[count].name = "PUBLIC";
			this.doctypeEntries[count].value = val;
			count++;
		}
		val = dtd.getSystemId();
		if (val != null) {
			this.doctypeEntries[count].name = "SYSTEM";
			this.doctypeEntries[count].value = val;
			count++;
		}
		this.doctypeCount = count;
	}

	/**
	 * Reads the ids directly from the doctype node; any name other than PUBLIC or SYSTEM gives
	 * null.
	 */
	public final String getDoctypeAttribute(com.aspose.python.barcode.internal.xmlwriter.XmlDocumentType dtd, String name) {
		if ("PUBLIC".equals(name)) {
			return dtd.getPublicId();
		}
		if ("SYSTEM".equals(name)) {
			return dtd.getSystemId();
		}
		return null;
	}

	/**
	 * No bounds check is done here; getAttributeAt validates the index before calling.
	 */
	public final String getDoctypeAttributeValue(int index) {
		if (this.doctypeCount == -1) {
			this.loadDoctypeEntries();
		}
		return this.doctypeEntries[index].value;
	}

	public final int indexOfDoctypeAttribute(String name) {
		if (this.doctypeCount == -1) {
			this.loadDoctypeEntries();
		}
		for (int i = 0; i < this.doctypeCount; i++) {
			if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.doctypeEntries[i].name, name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns null when the element has no attribute with that name.
	 */
	private String lookupAttributeValue(com.aspose.python.barcode.internal.xmlwriter.XmlElement element, String name) {
		com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = element.getAttributeNode(name);
		if (attr != null) {
			return attr.getNodeValue();
		}
		return null;
	}

	/**
	 * On an attribute node the lookup goes through parent, the owning element. Declaration and
	 * doctype nodes answer by name from the node itself, and any other type gives null.
	 */
	public final String getAttribute(String name) {
		if (this.nullNode) {
			return null;
		}
		switch (this.current.getNodeType()) {
		case 1:
			return lookupAttributeValue((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current, name);
		case 2:
			return lookupAttributeValue((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.parent, name);
		case 10:
			return this.getDoctypeAttribute((com.aspose.python.barcode.internal.xmlwriter.XmlDocumentType)this.current, name);
		case 17:
			return this.getDeclarationAttribute((com.aspose.python.barcode.internal.xmlwriter.XmlDeclaration)this.current, name);
		default:
			return null;
		}
	}

	private String lookupAttributeValueNs(com.aspose.python.barcode.internal.xmlwriter.XmlElement element, String name, String ns) {
		com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = element.getAttributeNodeNs(name, ns);
		if (attr != null) {
			return attr.getNodeValue();
		}
		return null;
	}

	/**
	 * Declaration and doctype entries have no namespace, so only an empty ns can match them; ns
	 * must be non-null there because its length is read.
	 */
	public final String getAttributeNs(String name, String ns) {
		if (this.nullNode) {
			return null;
		}
		switch (this.current.getNodeType()) {
		case 1:
			return lookupAttributeValueNs((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current, name, ns);
		case 2:
			return lookupAttributeValueNs((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.parent, name, ns);
		case 10:
			return ns.length() == 0 ? this.getDoctypeAttribute((com.aspose.python.barcode.internal.xmlwriter.XmlDocumentType)this.current, name) : null;
		case 17:
			return ns.length() == 0 ? this.getDeclarationAttribute((com.aspose.python.barcode.internal.xmlwriter.XmlDeclaration)this.current, name) : null;
		default:
			return null;
		}
	}

	/**
	 * Each supported node type validates the index before reading. Any other node type throws the
	 * same out-of-range exception whatever the index.
	 */
	public final String getAttributeAt(int index) {
		if (this.nullNode) {
			return null;
		}
		switch (this.current.getNodeType()) {
		case 1:
			this.checkAttributeIndex(index);
			return ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current).getAttributes().getItem(index).getNodeValue();
		case 2:
			this.checkAttributeIndex(index);
			return ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.parent).getAttributes().getItem(index).getNodeValue();
		case 10:
			this.checkAttributeIndex(index);
			return this.getDoctypeAttributeValue(index);
		case 17:
			this.checkAttributeIndex(index);
			return this.getDeclarationAttributeValue(index);
		default:
			throw new com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException("attributeIndex");
		}
	}

	/**
	 * Only one snapshot is kept, and each call overwrites it; the caller's depth is stored as
	 * savedIndex.
	 */
	public final void savePosition(int index) {
		this.saved = this.current;
		this.savedIndex = index;
		this.savedAttrPos = this.attrPos;
		this.savedAttrIndex = this.attrIndex;
		this.savedInAttribute = this.inAttribute;
	}

	/**
	 * Writes the saved depth back into depth[0]. parent and nullNode are not part of the snapshot
	 * and keep their current values.
	 */
	public final void restorePosition(int[] depth) {
		this.current = this.saved;
		depth[0] = this.savedIndex;
		this.attrPos = this.savedAttrPos;
		this.attrIndex = this.savedAttrIndex;
		this.inAttribute = this.savedInAttribute;
	}

	private boolean isDeclarationOrDoctype() {
		int nodeType = this.current.getNodeType();
		return nodeType == 17 || nodeType == 10;
	}

	/**
	 * For a declaration or doctype, depth drops by 2, the levels added for the pseudo attribute
	 * and for its value. For a real attribute it climbs parents until it reaches the attribute
	 * node, subtracting one per step, and stops early if a parent is null. attrPos is left as it
	 * is.
	 */
	public final void leaveAttributeValue(int[] depth) {
		if (this.nullNode) {
			return;
		}
		if (this.inAttribute) {
			if (this.isDeclarationOrDoctype()) {
				depth[0] -= 2;
			} else {
				do {
					if (this.current.getNodeType() == 2) {
						break;
					}
					this.current = this.current.getParentNode();
					if (this.current == null) {
						break;
					}
					depth[0]--;
				} while (true);
			}
			this.inAttribute = false;
		}
	}

	/**
	 * Saves the position first, so the move can be undone with restorePosition. From a pseudo
	 * attribute it drops one level, plus one more if inside the value, clears attrPos and stays on
	 * the declaration or doctype. From a real attribute or its value it returns to the owner
	 * element and reports type 1. nodeTypeOut is left untouched when already on an element.
	 */
	public final void moveToElement(int[] depth, int[] nodeTypeOut) {
		this.savePosition(depth[0]);
		if (this.nullNode) {
			return;
		}
		if (this.attrPos != -1) {
			if (this.inAttribute) {
				depth[0]--;
				this.inAttribute = false;
			}
			this.savedAttrPos = this.attrPos;
			depth[0]--;
			this.attrPos = -1;
			nodeTypeOut[0] = this.current.getNodeType();
			return;
		} else {
			if (this.inAttribute && this.current.getNodeType() != 2) {
				this.leaveAttributeValue(depth);
			}
			if (this.current.getNodeType() == 2) {
				this.current = ((com.aspose.python.barcode.internal.xmlwriter.AttrNode)this.current).getOwnerElement();
				this.attrIndex = -1;
				depth[0]--;
				nodeTypeOut[0] = 1;
			}
			// Landing on an element makes it the parent for later attribute moves.
			if (this.current.getNodeType() == 1) {
				this.parent = this.current;
				return;
			}
		}
	}

	public final boolean moveToAttribute(String name) {
		// An empty namespace makes the lookup go by name only.
		return this.moveToAttributeNs(name, com.aspose.python.barcode.internal.arrays.StringHelper.empty);
	}

	/**
	 * An empty ns looks up by name only, otherwise by name and namespace. The cursor moves only
	 * when the attribute exists, and the result is true only when indexOfLocalName gives an index
	 * other than -1.
	 */
	private boolean moveToAttributeNsInElement(com.aspose.python.barcode.internal.xmlwriter.XmlElement element, String name, String ns) {
		com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = null;
		if (ns.length() == 0) {
			attr = element.getAttributeNode(name);
		} else {
			attr = element.getAttributeNodeNs(name, ns);
		}
		if (attr != null) {
			this.inAttribute = false;
			this.parent = element;
			this.current = attr;
			this.attrIndex = element.getAttributes().indexOfLocalName(attr);
			if (this.attrIndex != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Real attributes are found through the element, or through parent when the cursor is already
	 * on an attribute. For declaration and doctype nodes only an empty ns can match.
	 */
	public final boolean moveToAttributeNs(String name, String ns) {
		if (this.nullNode) {
			return false;
		}
		int nodeType = this.current.getNodeType();
		if (nodeType == 1) {
			return moveToAttributeNsInElement((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current, name, ns);
		} else if (nodeType == 2) {
			return moveToAttributeNsInElement((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.parent, name, ns);
		} else if (nodeType == 17 && ns.length() == 0) {
			// attrPos takes the lookup result even on a miss, so a failed search leaves it at -1,
			// off any pseudo attribute.
			if ((this.attrPos = this.indexOfDeclarationAttribute(name)) != -1) {
				this.inAttribute = false;
				return true;
			}
		} else if (nodeType == 10 && ns.length() == 0) {
			if ((this.attrPos = this.indexOfDoctypeAttribute(name)) != -1) {
				this.inAttribute = false;
				return true;
			}
		}
		return false;
	}

	/**
	 * Validates the index first. On type 1 the element becomes parent; on type 2 the move is among
	 * parent's attributes. Declaration and doctype nodes only set attrPos. Other types are
	 * ignored, and depth is never changed here.
	 */
	public final void moveToAttributeAt(int index) {
		if (this.nullNode) {
			return;
		}
		com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = null;
		switch (this.current.getNodeType()) {
		case 1:
			this.checkAttributeIndex(index);
			attr = ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.current).getAttributes().getItem(index);
			if (attr != null) {
				this.parent = this.current;
				this.current = attr;
				this.attrIndex = index;
			}
			break;
		case 2:
			this.checkAttributeIndex(index);
			attr = ((com.aspose.python.barcode.internal.xmlwriter.XmlElement)this.parent).getAttributes().getItem(index);
			if (attr != null) {
				this.current = attr;
				this.attrIndex = index;
			}
			break;
		case 10:
		case 17:
			this.checkAttributeIndex(index);
			this.attrPos = index;
			break;
		}
	}

	/**
	 * From an element this enters the first attribute one level deeper. From an attribute it
	 * advances within parent with no depth change. For declaration and doctype, attrPos starts at
	 * -1, so the first call moves to 0 and adds a level. Example: with two declaration entries,
	 * three calls return true, true, false, and attrPos ends at 1.
	 */
	public final boolean moveToNextAttribute(int[] depth) {
		if (this.nullNode) {
			return false;
		}
		int nodeType = this.current.getNodeType();
		if (nodeType == 2) {
			// Stops at the last attribute: with 3 attributes, attrIndex 2 is not below 2, so the
			// call returns false and the cursor stays put.
			if (this.attrIndex < this.parent.getAttributes().getCount() - 1) {
				this.current = this.parent.getAttributes().getItem(++this.attrIndex);
				return true;
			}
		} else if (nodeType == 1) {
			if (this.current.getAttributes().getCount() > 0) {
				depth[0]++;
				this.parent = this.current;
				this.current = this.current.getAttributes().getItem(0);
				this.attrIndex = 0;
				return true;
			}
		} else if (nodeType == 17) {
			if (this.declAttrCount == -1) {
				this.loadDeclarationAttributes();
			}
			this.attrPos++;
			if (this.attrPos < this.declAttrCount) {
				if (this.attrPos == 0) {
					depth[0]++;
				}
				this.inAttribute = false;
				return true;
			}
			// Undoes the increment, so a failed call leaves attrPos on the last entry, or at -1
			// when there were none.
			this.attrPos--;
		} else if (nodeType == 10) {
			if (this.doctypeCount == -1) {
				this.loadDoctypeEntries();
			}
			this.attrPos++;
			if (this.attrPos < this.doctypeCount) {
				if (this.attrPos == 0) {
					depth[0]++;
				}
				this.inAttribute = false;
				return true;
			}
			this.attrPos--;
		}
		return false;
	}

	/**
	 * Moves to getParentNode and leaves depth to the caller. Outside an attribute value, attrIndex
	 * is set to 0.
	 */
	public final boolean moveToParent() {
		com.aspose.python.barcode.internal.schema.XmlNode parent = this.current.getParentNode();
		if (parent != null) {
			this.current = parent;
			if (!this.inAttribute) {
				this.attrIndex = 0;
			}
			return true;
		}
		return false;
	}

	/**
	 * Outside an attribute value, attrIndex resets to -1 because the cursor is no longer on an
	 * attribute.
	 */
	public final boolean moveToNextSibling() {
		com.aspose.python.barcode.internal.schema.XmlNode sibling = this.current.getNextSibling();
		if (sibling != null) {
			this.current = sibling;
			if (!this.inAttribute) {
				this.attrIndex = -1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Moves to the previous sibling of the given node, not necessarily of current.
	 */
	private boolean moveToSiblingOf(com.aspose.python.barcode.internal.schema.XmlNode node) {
		com.aspose.python.barcode.internal.schema.XmlNode sibling = node.getPreviousSibling();
		if (sibling != null) {
			this.current = sibling;
			if (!this.inAttribute) {
				this.attrIndex = -1;
			}
			return true;
		}
		return false;
	}

	/**
	 * On an attribute node the previous sibling of the owning element in parent is taken, not a
	 * sibling of the attribute.
	 */
	public final boolean moveToPreviousSibling() {
		if (this.current.getNodeType() != 2) {
			return this.moveToSiblingOf(this.current);
		}
		return this.moveToSiblingOf(this.parent);
	}

	/**
	 * From a real attribute this returns to parent. From a pseudo attribute it clears attrPos and
	 * stays on the declaration or doctype. depth and inAttribute are untouched, and any other
	 * position returns false.
	 */
	public final boolean moveToOwnerElement() {
		if (this.nullNode) {
			return false;
		}
		switch (this.current.getNodeType()) {
		case 2:
			if (this.parent != null) {
				this.current = this.parent;
				this.attrIndex = -1;
				return true;
			}
			break;
		case 10:
		case 17:
			if (this.attrPos != -1) {
				this.attrPos = -1;
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * The reserved prefixes xmlns and xml map directly to their fixed namespace names, atomized in
	 * the name table. Otherwise it walks from the current node up through ancestors, jumping from
	 * an attribute to its owner element, and returns the value of the nearest xmlns or
	 * xmlns:prefix attribute. For example, prefix p looks for xmlns:p.
	 */
	public final String lookupNamespace(String prefix) {
		if (this.nullNode) {
			return null;
		}
		if ("xmlns".equals(prefix)) {
			return this.nameTable.add("http://www.w3.org/2000/xmlns/");
		}
		if ("xml".equals(prefix)) {
			return this.nameTable.add("http://www.w3.org/XML/1998/namespace");
		}
		// A null prefix is treated as the default prefix.
		if (prefix == null) {
			prefix = com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		String str;
		if (prefix.length() == 0) {
			str = "xmlns";
		} else {
			str = com.aspose.python.barcode.internal.arrays.StringHelper.concatAll(new String[] { "xmlns:", prefix });
		}
		com.aspose.python.barcode.internal.schema.XmlNode node = this.current;
		while (node != null) {
			if (node.getNodeType() == 1) {
				com.aspose.python.barcode.internal.xmlwriter.XmlElement element = (com.aspose.python.barcode.internal.xmlwriter.XmlElement)node;
				if (element.hasAttributes()) {
					com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = element.getAttributeNode(str);
					if (attr != null) {
						return attr.getNodeValue();
					}
				}
			} else if (node.getNodeType() == 2) {
				node = ((com.aspose.python.barcode.internal.xmlwriter.AttrNode)node).getOwnerElement();
				continue;
			}
			node = node.getParentNode();
		}
		// An unresolved default prefix maps to the empty namespace; any other unresolved prefix
		// gives null.
		if (prefix.length() == 0) {
			return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		return null;
	}

	/**
	 * Answers without walking the tree. The two reserved prefixes map to their fixed namespaces,
	 * the empty prefix maps to the empty namespace, and any other prefix gives null.
	 */
	public final String lookupPredefinedNamespace(String prefix) {
		if (this.nullNode) {
			return null;
		}
		if ("xmlns".equals(prefix)) {
			return this.nameTable.add("http://www.w3.org/2000/xmlns/");
		}
		if ("xml".equals(prefix)) {
			return this.nameTable.add("http://www.w3.org/XML/1998/namespace");
		}
		if (!com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(prefix, com.aspose.python.barcode.internal.arrays.StringHelper.empty)) {
			return null;
		}
		return this.nameTable.add(com.aspose.python.barcode.internal.arrays.StringHelper.empty);
	}

	/**
	 * Reverse lookup that walks the current node and its ancestors, scanning each element's
	 * attributes for a namespace declaration whose value equals ns. A match counts only if
	 * lookupNamespace for that prefix still resolves to ns from the current node, so a prefix
	 * redeclared nearer in scope is rejected and the scan goes on. A matching default declaration
	 * yields the empty prefix.
	 */
	public final String lookupPrefix(String ns) {
		if (this.nullNode || ns == null) {
			return null;
		}
		if ("http://www.w3.org/2000/xmlns/".equals(ns)) {
			return this.nameTable.add("xmlns");
		}
		if ("http://www.w3.org/XML/1998/namespace".equals(ns)) {
			return this.nameTable.add("xml");
		}
		if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(ns, com.aspose.python.barcode.internal.arrays.StringHelper.empty)) {
			return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
		}
		com.aspose.python.barcode.internal.schema.XmlNode node = this.current;
		while (node != null) {
			if (node.getNodeType() == 1) {
				com.aspose.python.barcode.internal.xmlwriter.XmlElement element = (com.aspose.python.barcode.internal.xmlwriter.XmlElement)node;
				if (element.hasAttributes()) {
					com.aspose.python.barcode.internal.xmlwriter.AttrCollection attrs = element.getAttributes();
					for (int i = 0; i < attrs.getCount(); i++) {
						com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = attrs.getItem(i);
						if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(attr.getNodeValue(), ns)) {
							if (attr.getPrefix().length() == 0 && "xmlns".equals(attr.getLocalName())) {
								if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.lookupNamespace(com.aspose.python.barcode.internal.arrays.StringHelper.empty), ns)) {
									return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
								}
							} else if ("xmlns".equals(attr.getPrefix())) {
								String localName = attr.getLocalName();
								if (com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(this.lookupNamespace(localName), ns)) {
									return this.nameTable.add(localName);
								}
							}
						}
					}
				}
			} else if (node.getNodeType() == 2) {
				node = ((com.aspose.python.barcode.internal.xmlwriter.AttrNode)node).getOwnerElement();
				continue;
			}
			node = node.getParentNode();
		}
		return null;
	}

	/**
	 * Collects prefix to namespace pairs from the current node up through its ancestors. Nearer
	 * elements are visited first and existing keys are skipped, so inner declarations win. Scope 2
	 * stops after the first element reached and keeps the entries as found. Keys and values are
	 * atomized in the name table, and a null navigator returns an empty table.
	 */
	public final com.aspose.python.barcode.internal.collections2.GenericDictionary<String, String> getNamespacesInScope(int scope) {
		com.aspose.python.barcode.internal.collections2.HashDictionary<String, String> nsTable = new com.aspose.python.barcode.internal.collections2.HashDictionary<String, String>();
		if (this.nullNode) {
			return nsTable;
		}
		com.aspose.python.barcode.internal.schema.XmlNode node = this.current;
		do {
			if (node == null) {
				break;
			}
			if (node.getNodeType() == 1) {
				com.aspose.python.barcode.internal.xmlwriter.XmlElement element = (com.aspose.python.barcode.internal.xmlwriter.XmlElement)node;
				if (element.hasAttributes()) {
					com.aspose.python.barcode.internal.xmlwriter.AttrCollection attrs = element.getAttributes();
					for (int i = 0; i < attrs.getCount(); i++) {
						com.aspose.python.barcode.internal.xmlwriter.AttrNode attr = attrs.getItem(i);
						if ("xmlns".equals(attr.getLocalName()) && attr.getPrefix().length() == 0) {
							if (!nsTable.containsKey(com.aspose.python.barcode.internal.arrays.StringHelper.empty)) {
								nsTable.add(this.nameTable.add(com.aspose.python.barcode.internal.arrays.StringHelper.empty), this.nameTable.add(attr.getNodeValue()));
							}
						} else if ("xmlns".equals(attr.getPrefix())) {
							String localname = attr.getLocalName();
							if (!nsTable.containsKey(localname)) {
								nsTable.add(this.nameTable.add(localname), this.nameTable.add(attr.getNodeValue()));
							}
						}
					}
				}
				// Scope 2 reads only the nearest element's own declarations.
				if (scope == 2) {
					break;
				}
			} else if (node.getNodeType() == 2) {
				node = ((com.aspose.python.barcode.internal.xmlwriter.AttrNode)node).getOwnerElement();
				continue;
			}
			node = node.getParentNode();
		} while (true);
		if (scope != 2) {
			// For scopes other than 2, a default namespace mapped to the empty string is dropped,
			// because xmlns="" undeclares the default rather than binding it.
			if (nsTable.containsKey(com.aspose.python.barcode.internal.arrays.StringHelper.empty) && com.aspose.python.barcode.internal.arrays.StringHelper.equalsString(nsTable.get(com.aspose.python.barcode.internal.arrays.StringHelper.empty), com.aspose.python.barcode.internal.arrays.StringHelper.empty)) {
				nsTable.remove5(com.aspose.python.barcode.internal.arrays.StringHelper.empty);
			}
			// Scope 0 also reports the reserved xml prefix, which is never declared by an
			// attribute.
			if (scope == 0) {
				nsTable.add(this.nameTable.add("xml"), this.nameTable.add("http://www.w3.org/XML/1998/namespace"));
			}
		}
		return nsTable;
	}

	/**
	 * Steps into or through the value of the current attribute, updating depth and node type.
	 */
	public final boolean readAttributeValue(int[] depth, boolean[] matchWsExclude, int[] nodeTypeOut) {
		// On a pseudo attribute the value is synthetic. The first call enters it as type 3, one
		// level deeper, and every later call returns false. On a real attribute the cursor moves
		// to the attribute's first child, if there is one.
		if (this.attrPos != -1) {
			if (!this.inAttribute) {
				this.inAttribute = true;
				depth[0]++;
				nodeTypeOut[0] = 3;
				return true;
			}
			return false;
		} else if (this.current.getNodeType() == 2) {
			com.aspose.python.barcode.internal.schema.XmlNode firstChild = this.current.getFirstChild();
			if (firstChild != null) {
				this.current = firstChild;
				nodeTypeOut[0] = this.current.getNodeType();
				depth[0]++;
				this.inAttribute = true;
				return true;
			}
		} else if (this.inAttribute) {
			com.aspose.python.barcode.internal.schema.XmlNode firstChild = null;
			// A type 5 node, while matchWsExclude is set, moves on to its first child one level
			// deeper and clears the flag, so this happens once.
			if (this.current.getNodeType() == 5 && matchWsExclude[0]) {
				this.current = this.current.getFirstChild();
				nodeTypeOut[0] = this.current.getNodeType();
				depth[0]++;
				matchWsExclude[0] = false;
				return true;
			}
			// Otherwise the next sibling within the value becomes current at the same depth; at
			// the end of the value, outside a type 5 parent, the call returns false.
			firstChild = this.current.getNextSibling();
			if (firstChild == null) {
				com.aspose.python.barcode.internal.schema.XmlNode parent = this.current.getParentNode();
				// With no next sibling under a type 5 parent, the navigator climbs back to
				// that parent, reports type 16 and drops one level.
				if (parent != null && parent.getNodeType() == 5) {
					this.current = parent;
					nodeTypeOut[0] = 16;
					depth[0]--;
					return true;
				}
			}
			if (firstChild != null) {
				this.current = firstChild;
				nodeTypeOut[0] = this.current.getNodeType();
				return true;
			}
			return false;
		} else {
			return false;
		}
		return false;
	}

	public final com.aspose.python.barcode.internal.xmlwriter.XmlDocument getDocument() {
		return this.document;
	}

	/**
	 * Mutable name and value pair backing one pseudo attribute slot; the load methods overwrite
	 * its public fields in place.
	 */
	public static class NodeAttribute extends com.aspose.python.barcode.internal.util3.TypedBase {
		public String name;
		public String value;

		public NodeAttribute() {
		}

		public NodeAttribute(String inValue1, String inValue2) {
			this.name = inValue1;
			this.value = inValue2;
		}

		public void copyTo(com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute dest) {
			com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute d = dest == null ? new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute() : dest;
			d.name = this.name;
			d.value = this.value;
		}

		/**
		 * copy, Clone and clone all return a new instance filled by copyTo.
		 */
		public com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute copy() {
			com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute ret = new com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute();
			this.copyTo(ret);
			return ret;
		}

		@Override
		public java.lang.Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(java.lang.Object target) {
			this.copyTo((com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute)target);
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		/**
		 * Compares both name and value with equalsOrSame.
		 */
		private boolean isEquals(com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute value) {
			return com.aspose.python.barcode.internal.arrays.TypeHelper.equalsOrSame(value.name, this.name) && com.aspose.python.barcode.internal.arrays.TypeHelper.equalsOrSame(value.value, this.value);
		}

		/**
		 * Null and objects that are not NodeAttribute are unequal; the same reference is equal.
		 */
		@Override
		public boolean equals(Object val) {
			if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference((Object)null,val))
				return false;
			if (com.aspose.python.barcode.internal.arrays.TypeHelper.isSameReference(this, val))
				return true;
			if (!(val instanceof com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute))
				return false;
			return this.isEquals((com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute)val);
		}

		/**
		 * left must be non-null, since equals is called on it.
		 */
		public static boolean areEqual(com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute left, com.aspose.python.barcode.internal.xmlwriter.NodeNavigator.NodeAttribute right) {
			return left.equals(right);
		}
	}

}
