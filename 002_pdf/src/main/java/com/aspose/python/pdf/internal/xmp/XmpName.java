/*
 * Holds one XMP property's prefix, local name, namespace URI and value, and classifies the value
 * as array, struct or simple property. Two names are equal when all three naming parts match; the
 * value is ignored. hashCode combines the qualified name with the namespace, so equal names hash
 * alike. Two shared instances, an empty name and xml:lang with "en-US", are created statically.
 * reset clears them, and they are rebuilt on the next access.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class XmpName {

	private String prefix;

	private String namespace;

	private String localName;

	private XmpEntries value;

	/**
	 * isEmpty compares against this instance, so any name with an empty prefix, local name and
	 * namespace counts as empty, whatever its value.
	 */
	private static XmpName emptyName = new XmpName("", "", "", (XmpEntries) null);

	private static XmpName xmlLangName = new XmpName(XmpConstants.xmlPrefix, XmpConstants.langName,
			"http://www.w3.org/XML/1998/namespace", new XmpEntries("en-US"));

	public static XmpName getEmpty() {
		if (emptyName == null) {
			emptyName = new XmpName(StringHelper.EMPTY, StringHelper.EMPTY, StringHelper.EMPTY,
					(XmpEntries) null);
		}
		return emptyName;
	}

	public static XmpName getXmlLang() {
		if (xmlLangName == null) {
			xmlLangName = new XmpName(XmpConstants.xmlPrefix, XmpConstants.langName,
					"http://www.w3.org/XML/1998/namespace", "en-US");
		}
		return xmlLangName;
	}

	public static void reset() {
		xmlLangName = null;
		emptyName = null;
	}

	/**
	 * Wraps an arbitrary object in XmpEntries. The array overloads below wrap their arrays in the
	 * same way.
	 */
	XmpName(String prefix, String localName, String namespace, Object value) {
		this(prefix, localName, namespace, new XmpEntries(value));
	}

	XmpName(String prefix, String localName, String namespace, XmpEntries value) {
		initPrefix(prefix);
		initLocalName(localName);
		initNamespace(namespace);
		setValue(value);
	}

	XmpName(String prefix, String localName, String namespace, XmpName[] value) {
		this(prefix, localName, namespace, new XmpEntries(value));
	}

	XmpName(String prefix, String localName, String namespace, XmpEntries[] value) {
		this(prefix, localName, namespace, new XmpEntries(value));
	}

	/**
	 * Keeps the prefix, local name and namespace of old and replaces only the value.
	 */
	XmpName(XmpName old, XmpEntries value) {
		this(old.getPrefix(), old.getLocalName(), old.getNamespace(), value);
	}

	XmpName(XmpName old, Object value) {
		this(old, new XmpEntries(value));
	}

	public String getPrefix() {
		return prefix;
	}

	void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	private void initPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getNamespace() {
		return namespace;
	}

	void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	private void initNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getLocalName() {
		return localName;
	}

	void setLocalName(String localName) {
		this.localName = localName;
	}

	private void initLocalName(String localName) {
		this.localName = localName;
	}

	/**
	 * Joins prefix and local name with a colon; for example, "dc" and "title" give "dc:title".
	 * This string is the key used by map lookups and child lookups.
	 */
	public String getQualifiedName() {
		return StringHelper.format("{0}:{1}", getPrefix(), getLocalName());
	}

	public XmpEntries getValue() {
		return value;
	}

	void setValue(XmpEntries value) {
		this.value = value;
	}

	/**
	 * Array takes precedence, so a value that reports being an array is arrayType even if it is
	 * also a struct. Struct and packet values both map to structType. The value must be non-null.
	 */
	public int getCategory() {
		if (getValue().isArray()) {
			return XmpNodeType.arrayType;
		}
		if (getValue().isStruct() || getValue().isPacket()) {
			return XmpNodeType.structType;
		}
		return XmpNodeType.propertyType;
	}

	public boolean isEmpty() {
		return equals(getEmpty());
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof XmpName) {
			XmpName otherName = (XmpName) other;
			if (StringHelper.stringEquals(otherName.getLocalName(), getLocalName())
					&& StringHelper.stringEquals(otherName.getNamespace(), getNamespace())
					&& StringHelper.stringEquals(otherName.getPrefix(), getPrefix())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getQualifiedName().hashCode() + getNamespace().hashCode();
	}

	/**
	 * Only struct-category names have qualifiers; for any other category it returns null.
	 */
	public XmpName[] getQualifiers() {
		if (getCategory() == XmpNodeType.structType) {
			return getValue().getQualifiers();
		}
		return null;
	}

	/**
	 * For struct or array values it returns a new array holding the same items, so resizing or
	 * reassigning slots does not affect the stored value. For other categories it returns null.
	 */
	public XmpEntries[] getValueItems() {
		if (getCategory() == XmpNodeType.structType || getCategory() == XmpNodeType.arrayType) {
			XmpEntries[] vit = getValue().getItems();
			XmpEntries[] result = new XmpEntries[vit.length];
			System.arraycopy(vit, 0, result, 0, result.length);
			return result;
		}
		return null;
	}
}
