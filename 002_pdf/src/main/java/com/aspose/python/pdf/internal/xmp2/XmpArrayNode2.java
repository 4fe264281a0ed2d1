/*
 * Models an XMP array property (rdf:Bag, rdf:Seq or rdf:Alt) as a composite node whose children
 * are the array items. Items come either from an XmpField value, which the field constructor
 * converts, or from XML through readNode, which the XML constructor reaches through the base
 * class. Each call to getField rebuilds the field's array value from the current children.
 * toXmpNode writes the property element, any qualifiers, the container chosen by arrayType and one
 * rdf:li per item. Array type codes are 0 for Seq, 1 for Bag and 2 for Alt.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;

import java.util.Iterator;

public class XmpArrayNode2 extends XmpCompositeProperty implements IXmpArrayNode {
	/**
	 * Container kind code, 0 Seq, 1 Bag or 2 Alt; toXmpNode rejects any other value with
	 * ArgumentOutOfRangeException3.
	 */
	private int arrayType;
	/**
	 * Records whether setArrayType has run. Neither this field nor arrayType has an initializer,
	 * so a type that readNode sets during the base constructor survives, and the constructors fall
	 * back to Bag (1) only while this flag is still false.
	 */
	private boolean arrayTypeSet;
	/**
	 * Lookup of container local names; readNode maps the index found here to an arrayType code.
	 */
	private final static NameTable arrayKinds = new NameTable("Bag", "Seq", "Alt");

	public XmpArrayNode2(XmpField field, XmpNamespace ns, XmpDocument doc) {
		super(field, ns, doc);
		if (!arrayTypeSet)
			this.arrayType = 1;
		// Only field types 0 and 1 are accepted; anything else throws before any item is added.
		if (field.getFieldType() != 1 && field.getFieldType() != 0)
			throw new ArgumentException2("field should be array");
		// The field's value is read three ways, and the first non-null view decides how items are
		// built: the array view first, then fields, then named values.
		XmpValue[] values = field.getValue().toArray();
		XmpField[] fields = com.aspose.python.pdf.InternalHelper.toFields(field.getValue());
		KeyValuePair[] namedValues = field.getValue().toNamedValuesInternal();
		String[] fullName;
		if (values != null)
			for (XmpValue val : values)
				if (val.isField())
					addItem(createNode(com.aspose.python.pdf.InternalHelper.toField(val), ns, doc));
				else if (val.isNamedValue()) {
					// Named value keys have the form prefix:localName; the prefix is split off and
					// resolved to a namespace URI through the shared provider, so a key such as
					// dc:title gives prefix dc and local name title.
					KeyValuePair pair = val.toNamedValueInternal().copy();
					fullName = StringHelper.split((String) pair.getKey(), ':');

					XmpValue tmpV = (XmpValue) pair.getValue();
					XmpField tmp = com.aspose.python.pdf.InternalHelper.createField(fullName[0], fullName[1], getNamespaces().getNamespaceUri(fullName[0]), tmpV);
					addItem(createNode(tmp, getNamespaces(), doc));
				} else if (val.isNamedValues()) {
					// A dictionary of named values becomes one structured item: each entry becomes
					// a field as for a single named value, and all of them are wrapped in a
					// composite rdf:li field.
					XmpField[] qualifiersField = new XmpField[val.toDictionary().size()];
					int index = 0;
					Iterator iterator = val.toDictionary().iterator();
					while (iterator.hasNext()) {
						KeyValuePair pair = (KeyValuePair) iterator.next();
						fullName = StringHelper.split(((String) pair.getKey()).toString(), ':');
						XmpValue tmpV = (XmpValue) pair.getValue();
						XmpField tmp = com.aspose.python.pdf.InternalHelper.createField(fullName[0], fullName[1], getNamespaces().getNamespaceUri(fullName[0]), tmpV);
						qualifiersField[index++] = tmp;
					}
					addItem(createNode(
							com.aspose.python.pdf.InternalHelper.createCompositeField("rdf", "li", "http://www.w3.org/1999/02/22-rdf-syntax-ns#", qualifiersField),
							getNamespaces(), getDocument()));
				} else {
					// Plain values are formatted by valueToString and added as rdf:li text items
					// through addItem(String).
					addItem(valueToString(val));
				}
		else if (fields != null)
			for (XmpField tmp : fields)
				addItem(createNode(tmp, ns, doc));
		else if (namedValues != null)
			for (KeyValuePair pair : namedValues) {
				KeyValuePair tmpPair = pair.copy();

				fullName = StringHelper.split((String) tmpPair.getKey(), ':');
				XmpValue tmpV = (XmpValue) tmpPair.getValue();
				XmpField tmp = com.aspose.python.pdf.InternalHelper.createField(fullName[0], fullName[1], getNamespaces().getNamespaceUri(fullName[0]),
						 tmpV);
				addItem(createNode(tmp, getNamespaces(), doc));
			}

	}

	/**
	 * Rebuilds the array value from the children under the shared lock. Children named rdf:li,
	 * rdf:Alt or rdf:Description contribute their bare value; any other child is stored as a
	 * name/value pair so its name is kept. The stored field is replaced by a copy holding the new
	 * array, so each call reflects items added since the previous one.
	 */
	@Override
    public XmpField getField() {
		synchronized (super.getLock()) {
			XmpValue[] arr = new XmpValue[getCount()];
			int pos = 0;
			for (IXmpNode node : (Iterable<IXmpNode>) this) {
				XmpField field = node.getField();
				if (!StringHelper.equals(field.getName(), getNamespaces().getListItemName())
						&& !StringHelper.equals(field.getName(), getNamespaces().getAltName())
						&& !StringHelper.equals(field.getName(), getNamespaces().getDescriptionName())) {
					arr[pos++] = new XmpValue(new KeyValuePair(field.getName(), field.getValue()));
				} else {
					arr[pos++] = field.getValue();
				}
			}
			XmpValue tmpV=new XmpValue(arr);
			setField(com.aspose.python.pdf.InternalHelper.copyWithValue(super.getField(), tmpV));
			return super.getField();
		}
	}

	/**
	 * Sets the type after delegation, so it overrides the Bag default and marks the type as set.
	 */
	public XmpArrayNode2(XmpField field, XmpNamespace ns, int arrayType, XmpDocument doc) {
		this(field, ns, doc);
		setArrayType(arrayType);
	}

	@Override
    public int getArrayType() {
		return arrayType;
	}

	@Override
	public void setArrayType(int value) {
		arrayType = value;
		arrayTypeSet = true;
	}

	/**
	 * Adds a string item.
	 *
	 * @param item The item.
	 */
	@Override
    public void addItem(String item) {
		XmpField tmp = createItemField(getNamespaces(), item);
		addItem(new XmpSimpleProperty(tmp, getNamespaces(), getDocument()));
	}

	public XmpArrayNode2(XmpNamespace ns, XmpDocument doc) {
		super(ns, doc);
		if (!arrayTypeSet)
			this.arrayType = 1;
	}

	/**
	 * The base constructor runs readNode, which sets arrayType from the XML container, so the
	 * default below then does not apply.
	 */
	public XmpArrayNode2(XmlNode node, XmpNamespace ns, XmpDocument doc) {
		super(node, ns, doc);
		if (!arrayTypeSet)
			this.arrayType = 1;
	}

	/**
	 * Goes through getField, so the result reflects the current children rather than a stored
	 * value.
	 */
	@Override
    public XmpValue[] getValues() {
		return getField().getValue().toArray();
	}

	private static XmpField createItemField(XmpNamespace ns, String item) {

		return com.aspose.python.pdf.InternalHelper.createField(ns.getRdfPrefix(), "li", ns.getRdfNamespaceUri(), new XmpValue(item));
	}

	/**
	 * Throws when the field is still empty. Otherwise it builds the property element, lets
	 * serializeQualifiers choose where the container goes and appends each item. The outer
	 * property element is returned even when the container sits inside rdf:value.
	 */
	@Override
    public XmlNode toXmpNode() {
		XmpField field = getField();
		if (!XmpField.op_Equality(field, XmpField.getEmpty())) {

			XmlElement node = getDocument().createElement(field.getPrefix(), field.getLocalName(),
					field.getNamespaceUri());
			final XmlElement container = node;

			// element is the property element itself, or the rdf:value inside a new
			// rdf:Description when qualifiers need one.
			XmlElement element = serializeQualifiers(container);
			XmlElement arrayElement;
			switch (getArrayType()) {
			case 2:
				arrayElement = getDocument().createElement(getNamespaces().getRdfPrefix(), "Alt", getNamespaces().getRdfNamespaceUri());
				break;
			case 1:
				arrayElement = getDocument().createElement(getNamespaces().getRdfPrefix(), "Bag", getNamespaces().getRdfNamespaceUri());
				break;
			case 0:
				arrayElement = getDocument().createElement(getNamespaces().getRdfPrefix(), "Seq", getNamespaces().getRdfNamespaceUri());
				break;
			default:
				throw new ArgumentOutOfRangeException3();
			}

			for (IXmpNode xmpNode : toItemArray()) {

				XmpField xmpNodeField = xmpNode.getField();
				// Simple rdf:li items are already list entries and go in directly.
				if (xmpNode.getNodeType() == 2 && StringHelper.equals(xmpNodeField.getName(),
						StringHelper.concat(new String[]{getNamespaces().getRdfPrefix(), ":li"}))) {

					arrayElement.appendChild((xmpNode).toXmpNode());
				} else if (XmpField.op_Inequality(xmpNodeField, XmpField.getEmpty())) {
					XmlNode instNode = xmpNode.toXmpNode();
					if ("li".equals(instNode.getLocalName())) {
						arrayElement.appendChild(instNode);
					} else {
						// wrap the item in an rdf:li element
						XmlElement liElement = getDocument().createElement(getNamespaces().getRdfPrefix(), "li",
								getNamespaces().getRdfNamespaceUri());

						liElement.appendChild(xmpNode.toXmpNode());

						arrayElement.appendChild((XmlNode) liElement);
					}

				}
			}

			element.appendChild((XmlNode) arrayElement);

			return container;
		}
		throw new InvalidOperationException("Element is not initialized.");
	}

	/**
	 * True when the node has at least one attribute whose local name is not lang, so an empty
	 * element carrying only xml:lang does not count as content.
	 */
	private boolean hasNonLangAttributes(XmlNode node) {
		int count = 0;
		if (node.getAttributes() != null) {
			for (PdfEntry attr : (Iterable<PdfEntry>) node.getAttributes()) {
				if (!"lang".equals(attr.getLocalName())) {
					count++;
				}
			}
		}
		return count > 0;
	}

	/**
	 * unwrapNode first collects qualifiers and returns the node holding the container. Its first
	 * element child is taken as the container, the container's children become items, and its
	 * local name sets arrayType. The field then gets the node's name with an empty array value,
	 * which getField later fills from the children.
	 */
	@Override
    public void readNode(XmlNode node) {
		if (isValidNode(node)) {
			XmlNode uwNode = unwrapNode(node);

			// Falls back to the first child of any kind when no element child exists.
			XmlNode arrayNode = uwNode.getFirstChild();
			for (XmlNode tmp : (Iterable<XmlNode>) uwNode.getChildNodes()) {
				if (tmp.getNodeType() == 1) {
					arrayNode = tmp;
					break;
				}
			}
			for (final XmlNode child : (Iterable<XmlNode>) arrayNode.getChildNodes()) {
				// Text children become simple items named after the text node itself.
				if (child.getNodeType() == 3) {
					XmpValue tmpV=XmpValue.to_XmpValue(child.getInnerText());
					XmpField field = com.aspose.python.pdf.InternalHelper.createField(child.getPrefix(), child.getLocalName(),
							child.getNamespaceURI(),tmpV);
					XmpSimpleProperty property = new XmpSimpleProperty(field, getNamespaces(), getDocument());
					PdfEntry tmp = child.getAttributes().getNamedItem(XmpField.getLang().getName());
					if (tmp != null) {
						((XmpNode) property).addQualifier(com.aspose.python.pdf.InternalHelper.copyWithValue(XmpField.getLang(),
								new XmpValue(tmp.getValue())));
					}
					addItem(property);

				} else if (child.getNodeType() == 1) {
					// An element whose first child is text, such as an rdf:li holding a title,
					// becomes a simple item with the whole inner text, plus an xml:lang qualifier
					// when that attribute is present.
					if (child.getFirstChild() != null && child.getFirstChild().getNodeType() == 3) {
						XmpValue tmpV=XmpValue.to_XmpValue(child.getInnerText());
						XmpField field = com.aspose.python.pdf.InternalHelper.createField(child.getPrefix(),
								child.getLocalName(), child.getNamespaceURI(), tmpV);
						XmpSimpleProperty property = new XmpSimpleProperty(field, getNamespaces(), getDocument());
						PdfEntry tmp = child.getAttributes().getNamedItem(XmpField.getLang().getName());
						if (tmp != null) {
							((XmpNode) property).addQualifier(com.aspose.python.pdf.InternalHelper.copyWithValue(
									XmpField.getLang(), new XmpValue(tmp.getValue())));
						}
						addItem(property);
					} else if (child.getChildNodes().getCount() == 1 && !"Description".equals(child.getFirstChild().getLocalName()))
						addItem(createNode(child.getFirstChild(), getNamespaces(), getDocument()));
					else if (child.getChildNodes().getCount() > 0
							|| hasNonLangAttributes(child)) {

						// An element with exactly one non-Description child is represented by that
						// child. Otherwise the element itself is parsed when it has children or
						// attributes other than lang, and an element with neither is skipped.
						addItem(createNode(child, getNamespaces(), getDocument()));
					}
				}
			}

			// container name index (Bag, Seq, Alt) to array type
			switch (arrayKinds.indexOf(arrayNode.getLocalName())) {
			// For example rdf:Seq sits at index 1 in arrayKinds and maps to code 0, which
			// toXmpNode writes back as Seq.
			case 1:
				this.setArrayType(0);
				break;
			case 0:
				this.setArrayType(1);
				break;
			case 2:
				this.setArrayType(2);
				break;
			default:
				throw new ArgumentException2("Wrong format of XML");
			}

			this.setField(com.aspose.python.pdf.InternalHelper.createField(node.getPrefix(), node.getLocalName(), node.getNamespaceURI(), new XmpValue(new XmpValue[0])));
		} else
			throw new ArgumentException2("Wrong format of array");
	}

	/**
	 * Accepts an element with a direct Bag, Seq or Alt child. In the resource wrapper form, the
	 * rdf:value found under the node's first child is checked instead, recursively.
	 */
	@Override
    public boolean isValidNode(XmlNode node) {
		if (node == null)
			return false;
		else if (isResourceWrapper(node)) {
			XmlNode tmp = findChild(node.getFirstChild(), StringHelper.concat(new String[]{getNamespaces().getRdfPrefix(), ":value"}));
			return isValidNode(tmp);
		} else
			return node.getNodeType() == 1
					&& (findChild(node, getNamespaces().getBagName()) != null
							|| findChild(node, getNamespaces().getSeqName()) != null
							|| findChild(node, getNamespaces().getAltName()) != null);
	}

	/**
	 * Code 1 is the code for which createNode builds an XmpArrayNode2.
	 */
	@Override
    public int getNodeType() {
		return 1;
	}
}
