/*
 * Models an XML element node: a tag, text content, an ordered attribute list and an ordered child
 * list, both lists created only when first needed. Text and attribute values are checked against
 * small forbidden-character sets, stored decoded by unescape, and re-encoded by escape whenever
 * the element is written or copied. parse hands a string to XmlParser and wraps its failures,
 * toString writes the tree back out through the recursive writeTo, and deepEquals, findChildByTag
 * and findValueByTag walk the children by index.
 */
package com.aspose.python.barcode.internal.core;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections.IDictionaryEnumerator;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.InvalidSyntaxException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.parsing.XmlParser;

import java.util.Iterator;

@Immutable
public final class XmlElement {
	private String tag;

	private String content;

	private GenericList2 attributes;

	private GenericList2 children;

	/**
	 * Name and value pair held in the attributes list; it has no setters, so an attribute is
	 * replaced rather than changed.
	 */
	static class XmlAttribute {
		private String name;

		private String value;

		public XmlAttribute(String _name, String _value) {
			// Name and value are checked for forbidden characters before storing. The value is
			// then decoded, so "a&amp;b" is stored as "a&b".
			if (!XmlElement.isValidAttributeName(_name)) {
				throw new ArgumentException("Invalid XML attribute name: " + _name);
			}
			if (!XmlElement.isValidAttributeValue(_value)) {
				throw new ArgumentException("Invalid XML attribute value: " + _value);
			}
			this.name = _name;
			this.value = XmlElement.unescape(_value);
		}

		public String getName() {
			return this.name;
		}

		public String getValue() {
			return this.value;
		}
	}

	/**
	 * Forbidden in tag names, checked by isValidTagName; attribute names use the same set.
	 */
	private static final char tagForbiddenChars[] = new char[] { 
			' ', 
			'<', 
			'>' 
	};

	/**
	 * Forbidden in content; quotes and ampersands are allowed, so entity forms such as &lt; pass
	 * and are decoded by setValue.
	 */
	private static final char contentForbiddenChars[] = new char[] { 
			'<', 
			'>' 
	};

	private static final char attributeNameForbiddenChars[] = new char[] { 
			' ', 
			'<', 
			'>' 
	};

	/**
	 * A raw double quote is rejected, but &quot; passes because '&' and ';' are allowed, and it is
	 * decoded to a quote; escape writes it back as &quot;.
	 */
	private static final char attributeValueForbiddenChars[] = new char[] { 
			'"', 
			'<', 
			'>' 
	};

	/**
	 * The five characters escape rewrites; escape also uses this set to return its input untouched
	 * when none occur.
	 */
	private static final char escapeChars[] = new char[] { 
			'<', 
			'>', 
			'"', 
			'\'', 
			'&' 
	};

	public XmlElement(String tag) {
		this(tag, null);
	}

	/**
	 * Content goes through setValue, so it gets the same validation and decoding as later changes;
	 * null content is allowed.
	 */
	public XmlElement(String tag, String content) {
		if (tag == null) {
			throw new ArgumentNullException("tag");
		}

		if (!XmlElement.isValidTagName(tag)) {
			throw new ArgumentException("Invalid XML string: " + tag);
		}

		this.tag = tag;
		this.setValue(content);
	}

	/**
	 * A copy constructor.
	 * 
	 * @param other the element to copy (not <code>null</code>)
	 */
	XmlElement(XmlElement other) {
		// Values read from other are already decoded and setValue and addAttribute decode again,
		// so they are escaped first: a stored "&lt;" becomes "&amp;lt;" and decodes back to
		// "&lt;", while without escaping it would become "<", and a stored "<" would fail
		// validation.
		this.setTag(other.getTag());
		this.setValue(escape(other.getValue()));
		if (other.attributes != null) {
			Iterator iterator = other.attributes.iterator();
			while (iterator.hasNext()) {
				XmlAttribute next = (XmlAttribute)iterator.next();
				addAttribute(next.getName(), escape(next.getValue()));
			}
		}
		if (other.children != null) {
			Iterator iterator = other.children.iterator();
			while (iterator.hasNext()) {
				XmlElement next = (XmlElement)iterator.next();
				// Children are added as the same objects, not copies, so the copy shares its
				// subtree with other.
				addChild(next);
			}
		}
	}


	/**
	 * Builds a new map on each call, so changing the map does not touch the element; returns null
	 * if no attribute was ever added, and an empty map if the list exists but was cleared.
	 */
	public HashDictionary getAttributeMap() {
		if (attributes == null) {
			return null;
		}

		HashDictionary map = new HashDictionary(attributes.size());
		Iterator iter = attributes.iterator();
		while (iter.hasNext()) {
			XmlAttribute attribute = (XmlAttribute)iter.next();
			map.set(attribute.getName(), attribute.getValue());
		}

		return map;
	}

	/**
	 * A null or empty map clears the attributes; otherwise the list is cleared and refilled in the
	 * map's enumeration order. Each entry is validated by the XmlAttribute constructor, so a bad
	 * entry throws after the list was cleared and partly refilled, and a null value throws
	 * ArgumentException rather than ArgumentNullException.
	 */
	public void setAttributeMap(HashDictionary value) {
		if ((value == null) || (value.size() == 0)) {
			if (this.attributes != null) {
				this.attributes.clear();
			}
		} else {
			if (this.attributes == null) {
				this.attributes = new GenericList2();
			} else {
				this.attributes.clear();
			}

			IDictionaryEnumerator enumerator = value.getEntryEnumerator();
			while (enumerator.hasNext()) {
				this.attributes.addItem((new XmlAttribute((String)enumerator.currentKey(),
					(String)enumerator.currentValue())));
			}
		}
	}

	public GenericList2 getChildren() {
		return this.children;
	}

	/**
	 * Every entry is checked for null before anything is stored, so a failing call keeps the old
	 * children; the list object itself is kept, not copied, and its entries must be XmlElement
	 * instances because other methods cast them.
	 */
	public void setChildren(GenericList2 value) {
		if (value != null) {
			Iterator iter = value.getEnumerator();
			while (iter.hasNext()) {
				Object child = iter.next();
				if (child == null) {
					throw new ArgumentNullException();
				}
			}
		}

		this.children = value;
	}

	public String getTag() {
		return this.tag;
	}

	public void setTag(String value) {
		if (value == null) {
			throw new ArgumentNullException("Tag");
		}

		if (!XmlElement.isValidTagName(value)) {
			throw new ArgumentException("Invalid XML string: " + value);
		}

		this.tag = value;
	}

	public String getValue() {
		return this.content;
	}

	public void setValue(String value) {
		if ((value != null) && !XmlElement.isValidText(value)) {
			throw new ArgumentException("Invalid XML string: " + value);
		}

		// Content is stored decoded: "&lt;b&gt;" passes validation and is stored as "<b>". A null
		// value stays null.
		this.content = XmlElement.unescape(value);
	}

	/**
	 * Rejects a name already present, compared ordinally; name and value checks and decoding
	 * happen in the XmlAttribute constructor, so the value is stored decoded.
	 */
	public void addAttribute(String name, String value) {
		if (name == null) {
			throw new ArgumentNullException("name");
		} else if (value == null) {
			throw new ArgumentNullException("value");
		} else if (this.findAttribute(name) != null) {
			throw new ArgumentException(StringHelper.concatAll(new String[] { "Duplicate attribute : ", name }));
		} else {
			if (this.attributes == null) {
				this.attributes = new GenericList2();
			}

			this.attributes.addItem((new XmlAttribute(name, value)));
		}
	}

	public void addChild(XmlElement child) {
		if (child == null) {
			throw new ArgumentNullException("child");
		}

		if (this.children == null) {
			this.children = new GenericList2();
		}

		this.children.addItem(child);
	}

	/**
	 * Returns the decoded value, or null when no attribute has exactly that name.
	 */
	public String getAttributeValue(String name) {
		if (name == null) {
			throw new ArgumentNullException("name");
		}

		XmlAttribute attr = this.findAttribute(name);
		return (attr == null) ? null : attr.getValue();
	}

	/**
	 * Returns a copy of this element.
	 * 
	 * @return a copy of this element (not <code>null</code>)
	 */
	public XmlElement copy() {
		return new XmlElement(this);
	}

	/**
	 * Do a deep comparison between this XML element and another, comparing tag name,
	 * content, attributes, and children. The comparison is ordinal, case-sensitive.
	 * 
	 * @param other the XML element to compare with (possibly <code>null</code>)
	 * @return <code>true</code> if the elements are equal, <br>
	 *         <code>false</code> otherwise (including if <code>other</code> is <code>null</code>)
	 */
	public boolean deepEquals(XmlElement other) {
		if (other == null) {
			return false;
		}

		if (this == other) {
			return true;
		}

		if (!StringHelper.equalsString(this.content, other.content)) {
			return false;
		}

		if (!StringHelper.equalsString(this.tag, other.tag)) {
			return false;
		}

		// A null attribute list and an empty one count as equal, here and in the next check.
		if (this.attributes == null && other.attributes != null && other.attributes.size() != 0) {
			return false;
		}

		if (other.attributes == null && this.attributes != null && this.attributes.size() != 0) {
			return false;
		}

		if (this.attributes != null && other.attributes != null) {
			if (this.attributes.size() != other.attributes.size()) {
				return false;
			}

			// Attribute order does not matter: each name is looked up in other, and since sizes
			// are equal and names are unique within an element, every attribute of other is
			// matched too.
			Iterator iter = this.attributes.iterator();
			while (iter.hasNext()) {
				XmlAttribute attr = (XmlAttribute)iter.next();
				XmlAttribute otherAttr = other.findAttribute(attr.getName());
				if (otherAttr == null) {
					return false;
				} else if (!StringHelper.equalsString(attr.getValue(), otherAttr.getValue())) {
					return false;
				}
			}
		}

		if (this.children == null && other.children != null && other.children.size() != 0) {
			return false;
		}

		if (other.children == null && this.children != null && this.children.size() != 0) {
			return false;
		}

		// Reaching here with a null list means the other list is null or empty, so the elements
		// are equal.
		if (this.children == null || other.children == null) {
			return true;
		}

		if (this.children.size() != other.children.size()) {
			return false;
		}

		// Children are compared pairwise by position, so the same children in a different order
		// are not equal.
		int size_0 = this.children.size();
		for (int i = 0; i < size_0; i++) {
			XmlElement child = (XmlElement)this.children.getItem(i);
			XmlElement otherChild = (XmlElement)other.children.getItem(i);
			if (!child.deepEquals(otherChild)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns null for null and the same string when none of the five characters occurs; otherwise
	 * each is replaced by its entity, so a<b & c becomes a&lt;b &amp; c.
	 */
	public static String escape(String value) {
		if (value == null) {
			return null;
		}

		if (StringHelper.indexOfAny(value, escapeChars) == -1) {
			return value;
		}

		MutableText sb = new MutableText();
		int length_0 = value.length();
		for (int i = 0; i < length_0; i++) {
			char c = value.charAt(i);
			switch (c) {
				case '<': {
					sb.append("&lt;");
					break;
				}
				case '>': {
					sb.append("&gt;");
					break;
				}
				case '&': {
					sb.append("&amp;");
					break;
				}
				case '"': {
					sb.append("&quot;");
					break;
				}
				case '\'': {
					sb.append("&apos;");
					break;
				}
				default: {
					sb.append(c);
					break;
				}
			}
		}

		return sb.toString();
	}

	/**
	 * Decodes only the five named entities; numeric character references are left as written.
	 */
	private static String unescape(String value) {
		if (value == null) {
			return null;
		}

		MutableText sb = new MutableText(value);
		// &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<". Changing
		// the order changes the result.
		sb.replace("&lt;", "<");
		sb.replace("&gt;", ">");
		sb.replace("&quot;", "\"");
		sb.replace("&apos;", "'");
		sb.replace("&amp;", "&");

		return sb.toString();
	}

	/**
	 * Rejects null with ArgumentNullException and the empty string with InvalidSyntaxException
	 * before any parser is created.
	 */
	public static XmlElement parse(String xml) {
		if (xml == null) {
			throw new ArgumentNullException("xml");
		}

		if (xml.length() == 0) {
			throw new InvalidSyntaxException("Empty string.");
		}

		try {
			XmlParser parser = new XmlParser();
			parser.loadXml(xml);
			return parser.toXmlElement();
		} catch (BaseException ex) {
			throw new InvalidSyntaxException("Invalid XML.", ex);
		}
	}

	/**
	 * Returns a value indicating whether the name is valid XML attribute name.
	 * 
	 * @param name a name to check for validity (possibly <code>null</code>)
	 * @return <code>true</code> if the name is valid, <code>false</code> otherwise
	 */
	public static boolean isValidAttributeName(String name) {
		return name != null && StringHelper.indexOfAny(name, attributeNameForbiddenChars) == -1;
	}

	public static boolean isValidAttributeValue(String value) {
		return value != null && StringHelper.indexOfAny(value, attributeValueForbiddenChars) == -1;
	}

	/**
	 * A null tag fails; otherwise only space, '<' and '>' are checked, so characters such as '/'
	 * or '=' pass.
	 */
	public static boolean isValidTagName(String tag) {
		return tag != null && StringHelper.indexOfAny(tag, tagForbiddenChars) == -1;
	}

	public static boolean isValidText(String text) {
		return text != null && StringHelper.indexOfAny(text, contentForbiddenChars) == -1;
	}

	/**
	 * Looks only at direct children and returns the first whose tag matches ordinally, or null.
	 */
	public XmlElement findChildByTag(String tag) {
		if (tag == null) {
			throw new ArgumentNullException("tag");
		}

		if (this.children == null) {
			return null;
		}

		int size_0 = this.children.size();
		for (int i = 0; i < size_0; i++) {
			XmlElement child = (XmlElement)this.children.getItem(i);
			if (StringHelper.equalsString(child.tag, tag)) {
				return child;
			}
		}

		return null;
	}

	/**
	 * If the element or any of its children have the specified tag, then returns the associated content.  Otherwise,
	 * returns <code>null</code>.
	 * 
	 * @param tag the tag to look for (not <code>null</code>)
	 * @return the associated content or <code>null</code>
	 */
	public String findValueByTag(String tag) {
		// Searches depth-first, this element before its children and children in list order. A
		// match with null content returns null, which a parent treats as no match, so the search
		// goes on to later siblings.
		if (tag == null) {
			throw new ArgumentNullException("tag");
		}

		if (StringHelper.equalsString(this.tag, tag)) {
			return this.content;
		}

		if (this.children == null) {
			return null;
		}

		int size_0 = this.children.size();
		for (int i = 0; i < size_0; i++) {
			XmlElement child = (XmlElement)this.children.getItem(i);
			String value = child.findValueByTag(tag);
			if (value != null) {
				return value;
			}
		}

		return null;
	}

	@Override
	public String toString() {
		MutableText sb = new MutableText();
		// writeTo takes the builder in a one-element array and appends through sb[0].
		MutableText[] param = new MutableText[] { sb };
		this.writeTo(param, 0);
		return param[0].toString();
	}

	private void writeTo(MutableText[] sb, int indent) {
		sb[0].append("<");
		sb[0].append(this.tag);
		// The first attribute is preceded by a space and later ones by a newline; a list that
		// exists but is empty still writes the space, giving <a />.
		if (this.attributes != null) {
			sb[0].append(" ");
			int size = this.attributes.size();
			for (int i = 0; i < size; i++) {
				XmlAttribute attribute = (XmlAttribute)this.attributes.getItem(i);
				sb[0].append(attribute.getName()).append("=\"").append(escape(attribute.getValue())).append("\"");
				if (i != size - 1) {
					sb[0].append(EnvironmentHelper.newLine);
				}

			}
		}

		// An element with null or empty content and no children is written self-closing; tag a
		// with attribute x=1 and content p<q is written as <a x="1">p&lt;q</a> followed by a
		// newline.
		if ((this.content == null || StringHelper.equalsString(this.content, StringHelper.empty))
				&& (this.children == null || this.children.size() == 0)) {
			sb[0].append("/>").append(EnvironmentHelper.newLine);
		} else {
			sb[0].append(">").append(escape(this.content));
			// A newline follows the content before the children, and each child ends with its own
			// newline.
			if (this.children != null) {
				sb[0].append(EnvironmentHelper.newLine);
				Iterator iter = this.children.iterator();
				while (iter.hasNext()) {
					XmlElement child = (XmlElement)iter.next();
					child.writeTo(sb, indent + 1);
				}
			}

			sb[0].append("</").append(this.tag).append(">").append(EnvironmentHelper.newLine);
		}

	}

	/**
	 * Finds an attribute by its name.
	 * 
	 * @param attributeName the attribute name (not<code>null</code>)
	 * @return the attribute, or <code>null</code> if there is none
	 */
	XmlAttribute findAttribute(String attributeName) {
		// Linear scan with ordinal, case-sensitive name comparison that returns the first match.
		if (this.attributes != null) {
			Iterator iter = this.attributes.iterator();
			while (iter.hasNext()) {
				XmlAttribute attribute = (XmlAttribute)iter.next();
				if (StringHelper.equalsString(attribute.getName(), attributeName)) {
					return attribute;
				}
			}
		}

		return null;
	}
}
