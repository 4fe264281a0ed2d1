/*
 * Abstract base for XMP property nodes: each holds one XmpField, a namespace provider, the owning
 * XmpDocument and a list of qualifier fields guarded by a private lock. Subclasses supply
 * readNode, toXmpNode, isValidNode and a node type code, and the static createNode methods pick
 * the subclass from that code, taken either from a field or from a resolver over XML. unwrapNode
 * handles the two RDF wrapper forms that carry qualifiers when reading, and serializeQualifiers
 * does so when writing. The XML constructors call readNode before subclass field initializers run,
 * so readNode implementations cannot rely on those initializers.
 */
package com.aspose.python.pdf.internal.xmp2;

import com.aspose.python.pdf.XmpField;
import com.aspose.python.pdf.XmpValue;
import com.aspose.python.pdf.internal.xmlparsing.PdfEntry;
import com.aspose.python.pdf.internal.xmlparsing.XmlElement;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Double;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentOutOfRangeException3;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

abstract class XmpNode implements IXmpNode {

	@Override
    public String toString() {
		// Renders the field name, a space and the value's text.
		return StringHelper.concat(new String[]{this.getField().getName(), " ", this.getField().getValue().toString()});
	}

	/**
	 * Exposes the monitor that guards the qualifier list, so subclasses can synchronize their own
	 * rebuilds on it.
	 */
	protected Object getLock() {
		return _lock;
	}

	/**
	 * Registers the field's prefix with the provider only when the provider has no URI for it yet;
	 * an existing mapping is left unchanged.
	 */
	protected XmpNode(XmpField field, XmpNamespace namespaceProvider, XmpDocument document,
					  boolean allowNullProvider) {
		this(namespaceProvider, document, allowNullProvider);
		if (this.Namespaces.getNamespaceUri(field.getPrefix()) == null)
			this.Namespaces.addNamespace(field.getPrefix(), field.getNamespaceUri());
		this.field = field;
	}

	protected XmpNode(XmpField field, XmpNamespace namespaceProvider, XmpDocument document) {
		this(field, namespaceProvider, document, false);
	}

	/**
	 * Starts with the empty field. A null provider is refused unless allowNullProvider is set, and
	 * then the node must itself be an XmpNamespace or the cast below throws ClassCastException.
	 */
	protected XmpNode(XmpNamespace namespaceProvider, XmpDocument document, boolean allowNullProvider) {
		if (namespaceProvider == null && !allowNullProvider)
			throw new ArgumentNullException2("namespaceProvider");
		this.field = XmpField.getEmpty();

		// without a provider the node acts as its own namespace provider
		if (namespaceProvider != null)
			this.Namespaces = namespaceProvider;
		else
			this.Namespaces = (XmpNamespace) (Object) this;

		this.document = document;
	}

	protected XmpNode(XmpNamespace ns, XmpDocument doc) {
		this(ns, doc, false);
	}

	/**
	 * readNode runs here, during construction, after the provider and document are set but before
	 * any subclass constructor body.
	 */
	protected XmpNode(XmlNode node, XmpNamespace namespaceProvider, XmpDocument document,
					  boolean allowNullProvider) {
		this(namespaceProvider, document, allowNullProvider);
		this.readNode(node);
	}

	protected XmpNode(XmlNode node, XmpNamespace namespaceProvider, XmpDocument document) {
		this(node, namespaceProvider, document, false);
	}

	@Override
    public abstract XmlNode toXmpNode();

	@Override
    public abstract void readNode(XmlNode node);

	@Override
    public abstract boolean isValidNode(XmlNode node);

	@Override
    public XmpNamespace getNamespaces() {
		return Namespaces;
	}

	@Override
	public abstract int getNodeType();

	@Override
    public XmpField getField() {
		return field;
	}

	/**
	 * Sets the field.
	 */
	protected void setField(XmpField field) {
		this.field = field;
	}

	/**
	 * Shared provider that resolves prefixes, rdf names and the node type resolver.
	 */
	private XmpNamespace Namespaces;

	@Override
    public XmpField[] getQualifiers() {
		// Returns a snapshot array, so callers can iterate it while the list changes.
		synchronized (_lock) {
			return qualifiers.toArray(new XmpField[0]);
		}
	}

	@Override
    public boolean hasQualifiers() {
		return qualifiers.size() > 0;
	}

	// an xml:lang qualifier cannot be combined with other qualifiers
	@Override
    public void addQualifier(XmpField qualifier) {
		// The checks run in order: the subclass hook, emptiness, duplicates, then the xml:lang
		// rule in both directions. For example, adding xml:lang to a node that already has any
		// qualifier throws ArgumentException2, and with xml:lang alone present any further
		// qualifier throws InvalidOperationException.
		synchronized (_lock) {
			if (!isAcceptableQualifier(qualifier))
				throw new InvalidOperationException("Qualifier couldn't be added due to some restrictions");
			if (qualifier.isEmpty())
				throw new ArgumentException2("qualifier is empty");
			if (qualifiers.indexOf(qualifier) >= 0)
				throw new ArgumentException2("Qualifier already exists");

			if (XmpField.op_Equality(qualifier, XmpField.getLang()) && qualifiers.size() > 0)
				throw new ArgumentException2("Can't add such qualifier.");

			if (qualifiers.size() == 1 && XmpField.op_Equality(qualifiers.get_Item(0), XmpField.getLang()))
				throw new InvalidOperationException(
						"You can't add qualifier when xml:lang already exists. Remove xml:lang and try again.");

			if (qualifiers.containsItem(qualifier))
				throw new ArgumentException2("Such qualifier already exists");
			qualifiers.addItem(qualifier);
		}
	}

	@Override
    public void removeQualifier(String qualifierName) {
		synchronized (_lock) {
			// Iterates a snapshot so the list can change inside the loop. Only the first qualifier
			// with a matching qualified name is removed, and an unknown name is ignored.
			for (XmpField field : getQualifiers()) {
				if (StringHelper.equals(field.getName(), qualifierName)) {
					qualifiers.removeItem(field);
					break;
				}
			}
		}
	}

	/**
	 * Recognizes two forms: a child rdf:Description that has an rdf:value child, or an
	 * rdf:parseType attribute equal to Resource alongside a direct rdf:value child.
	 */
	protected boolean isResourceWrapper(XmlNode node) {
		return (node != null && node.hasChildNodes() && findChild(node, getNamespaces().getDescriptionName()) != null
				&& findChild(findChild(node, getNamespaces().getDescriptionName()), getNamespaces().getValueName()) != null)
				|| (node != null && node.getAttributes() != null
						&& (node.getAttributes().getNamedItem(getNamespaces().getParseTypeName())) != null
						&& "Resource".equals(node.getAttributes().getNamedItem(getNamespaces().getParseTypeName()).getValue())
						&& (findChild(node, getNamespaces().getValueName()) != null));
	}
	private XmpDocument document;

	protected XmpDocument getDocument() {
		// A node built without a document fails here on first use rather than at construction.
		if (document == null)
			throw new ArgumentException2("_document");
		return document;
	}

	/**
	 * For the Description form (or a node with rdf:parseType="Resource"), its non-xmlns, non-rdf
	 * attributes and every non-value child element become
	 * qualifiers of this node, and the value child is returned. With no value child the node is
	 * rejected. Otherwise an xml:lang attribute becomes a qualifier and the node itself is
	 * returned.
	 */
	protected XmlNode unwrapNode(XmlNode node) {
		XmlNode tmp = node;
		if (isResourceWrapper(node)) {
			tmp = findChild(node, getNamespaces().getDescriptionName());
			// with rdf:parseType="Resource" the qualifiers stand beside rdf:value in the node itself
			if (tmp == null)
				tmp = node;
			// Attributes with the xmlns or rdf prefix are skipped as markup, and every other
			// attribute becomes a qualifier.
			for (PdfEntry attr : (Iterable<PdfEntry>) tmp.getAttributes()) {
				if (!"xmlns".equals(attr.getPrefix()) && !getNamespaces().getRdfPrefix().equals(attr.getPrefix()))
					addQualifier(com.aspose.python.pdf.InternalHelper.createField(attr.getPrefix(), attr.getLocalName(), attr.getNamespaceURI(),
							XmpValue.to_XmpValue(attr.getValue())));
			}
			XmlNode properNode2 = node;
			for (XmlNode dNode : (Iterable<XmlNode>) tmp.getChildNodes()) {
				// If several rdf:value children exist, the last one wins. Every other element
				// child is parsed by createNode and stored as a qualifier field, and a null result
				// is skipped.
				if (dNode.getNodeType() == 1 && StringHelper.equals(dNode.getName(), getNamespaces().getValueName()))
					properNode2 = dNode;
				else if (dNode.getNodeType() == 1) {
					IXmpNode innerNode = createNode(dNode, getNamespaces(), getDocument());
					if (innerNode != null)
						addQualifier(innerNode.getField());
				}
			}
			// The node still points at the input, so no rdf:value child was found.
			if (properNode2 == node) {

				throw new ArgumentException2("Wrong format of XmlNode");
			}
			return properNode2;
		} else {
			PdfEntry tmp2 = node.getAttributes().getNamedItem(XmpField.getLang().getName());
			if (tmp2 != null)
				addQualifier(com.aspose.python.pdf.InternalHelper.copyWithValue(XmpField.getLang(), new XmpValue(tmp2.getValue())));
			return tmp;
		}
	}

	/**
	 * Hook for subclasses to refuse qualifiers; the base accepts any.
	 */
	protected boolean isAcceptableQualifier(XmpField qualifier) {
		return true;
	}

	/**
	 * Numbers use the invariant culture so the text does not depend on the locale, date-times use
	 * the pattern below, and other kinds fall back to toString. A null value throws
	 * ArgumentNullException2.
	 */
	protected static String valueToString(XmpValue value) {
		if (value == null)
			throw new ArgumentNullException2("value");
		if (value.isString())
			return value.toString();
		else if (value.isInteger())
			return Int32.toString((value.toInteger()), CultureInfo.getInvariantCulture());
		else if (value.isDouble())
			return Double.toString((value.toDouble()), CultureInfo.getInvariantCulture());
		else if (value.isDateTime())
			return com.aspose.python.pdf.InternalHelper.toDateTime(value).toString("yyyy-MM-ddTHH:mm:ss.fK");
		return value.toString();
	}

	/**
	 * Node type codes shared by both factories are 0 for structure, 1 for array, 2 for simple
	 * property and 4 for structure property; any other code throws.
	 */
	public static IXmpNode createNode(XmlNode node, XmpNamespace namespaceProvider, XmpDocument document) {
		switch (namespaceProvider.getNodeTypeResolver().resolve(node)) {
			case 1:
				return new XmpArrayNode2(node, namespaceProvider, document);
			case 0:
				return new XmpStructure(node, namespaceProvider, document);
			case 2:
				return new XmpSimpleProperty(node, namespaceProvider, document);
			case 4:
				return new XmpStructureProperty(node, namespaceProvider, document, false);
			default:
				throw new ArgumentOutOfRangeException3("Unknown/unsupported node type");
		}
	}

	/**
	 * For code 4 no node is built and null is returned, so callers have to check the result.
	 */
	public static IXmpNode createNode(XmpField field, XmpNamespace namespaceProvider, XmpDocument document) {
		switch (field.getFieldType()) {
			case 1:
				return new XmpArrayNode2(field, namespaceProvider, document);
			case 0:
				return new XmpStructure(field, namespaceProvider, document);
			case 2:
				return new XmpSimpleProperty(field, namespaceProvider, document);
			case 4:
				return null;
			default:
				throw new ArgumentOutOfRangeException3("field");
		}
	}
	private GenericList<XmpField> qualifiers = new GenericList<XmpField>();

	/**
	 * Returns the element that should receive the property's value content. With no qualifiers
	 * that element is initialElement, and a lone xml:lang is added to it as an attribute.
	 * Otherwise, for qualifiers q1 and q2, initialElement gets an rdf:Description child holding
	 * q1, q2 and then an rdf:value element, and that rdf:value element is returned for the caller
	 * to fill.
	 */
	protected XmlElement serializeQualifiers(XmlElement initialElement) {

		XmlElement description = initialElement;
		if (!hasQualifiers())
			return description;
		if (getQualifiers().length == 1 && XmpField.op_Equality(getQualifiers()[0], XmpField.getLang())) {

			// a lone xml:lang qualifier is written as an attribute
			XmpField lang = getQualifiers()[0];

			PdfEntry attr = getDocument().createAttribute(lang.getPrefix(), lang.getLocalName(), lang.getNamespaceUri());
			attr.setValue(lang.getValue().toString());
			description.getAttributes().append(attr);
		} else {

			description = getDocument().createElement(getNamespaces().getRdfPrefix(), "Description", getNamespaces().getRdfNamespaceUri());

			for (XmpField qfield : getQualifiers()) {
				description.appendChild((createNode(qfield, getNamespaces(), getDocument())).toXmpNode());
			}

			initialElement.appendChild((XmlNode) description);
			XmlElement value = getDocument().createElement(getNamespaces().getRdfPrefix(), "value",
					getNamespaces().getRdfNamespaceUri());

			description.appendChild((XmlNode) value);
			description = value;
		}
		return description;
	}

	/**
	 * Checks direct children only, comparing qualified names such as rdf:value, and returns the
	 * first match or null; node must not be null.
	 */
	protected static XmlNode findChild(XmlNode node, String name) {
		if (node.hasChildNodes()) {
			for (XmlNode child : (Iterable<XmlNode>) node.getChildNodes()) {
				if (StringHelper.equals(child.getName(), name))
					return child;
			}
		}
		return null;
	}

	/**
	 * Starts as XmpField.getEmpty() and is replaced through setField, either from a constructor
	 * argument or by readNode.
	 */
	private XmpField field;
	/**
	 * Monitor for the qualifier list, shared with subclasses through getLock.
	 */
	private final Object _lock = new Object();
}
