/*
 * Base class for one XMP schema, holding a prefix, a namespace URI, a property map and a map of
 * extra type-namespace prefixes. Properties may hold raw strings, XmlSerializable parts or
 * XmpValue wrappers. serialize writes each property as a child element named by its key, and
 * getProperty turns wrappers back into plain values. The protected typed setters try to build a
 * value wrapper from text and store a StringValue if that fails. XmpDocument writes the output
 * inside an rdf:Description that also carries getNamespaceDeclaration and namespaceDeclarations.
 */
package com.aspose.python.barcode.internal.xmp;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.StringComparer;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IEnumerator;
import com.aspose.python.barcode.internal.collections2.GenericEnumerable;
import com.aspose.python.barcode.internal.collections2.GenericEnumerator;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValue;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;
import com.aspose.python.barcode.internal.values.BooleanValue;
import com.aspose.python.barcode.internal.values.DateValue;
import com.aspose.python.barcode.internal.values.LongValue;
import com.aspose.python.barcode.internal.values.StringValue;
import com.aspose.python.barcode.internal.xmptypes.QualifiedGuid;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public class XmpSchema implements GenericEnumerable<KeyValuePair<String, Object>>, XmlSerializable
{
	protected final String prefix;

	protected final String namespaceUri;

	/**
	 * Keys compare case-insensitively, so "Title" and "title" name the same property and the later
	 * value replaces the earlier one.
	 */
	protected HashDictionary<String, Object> properties;

	/**
	 * Maps a type prefix to its namespace URI. These are written as extra xmlns attributes on this
	 * schema's rdf:Description.
	 */
	private final HashDictionary<String, String> typeMappings;

	protected XmpSchema(String prefix, String namespaceUri)
	{
		this.prefix = prefix;
		this.namespaceUri = namespaceUri;
		this.properties = new HashDictionary<String, Object>(StringComparer.getOrdinalIgnoreCase());
		this.typeMappings = new HashDictionary<String, String>(StringComparer.getOrdinalIgnoreCase());
	}

	public final String getNamespaceDeclaration()
	{
		// For example, prefix "dc" with URI "u" gives xmlns:dc="u".
		return StringHelper.format("xmlns:{0}=\"{1}\"", prefix, namespaceUri);
	}

	public final String getPrefix()
	{
		return prefix;
	}

	public final  String getNamespaceUri()
	{
		return namespaceUri;
	}

	protected String serializeProperty(String propertyKey)
	{
		Object[] outValue = {null};
		// A missing key leaves outValue[0] null, which gives an empty element rather than an
		// error.
		this.properties.tryGetValue(propertyKey, outValue);
		Object value = outValue[0];
		String valueData = StringHelper.empty;

		if (value != null)
		{
			// XmlSerializable is checked first, then XmpValue, then plain text, so an object that
			// is both is written by serialize. Only the plain-text branch is escaped.
			if (NumberUtil.isType(value, XmlSerializable.class))
			{
				valueData = ((XmlSerializable)value).serialize();
			}
			else if (NumberUtil.isType(value, XmpValue.class))
			{
				valueData = ((XmpValue)value).toXmpString();
			}
			else
			{
				valueData = escapeText(value.toString());
			}
		}
		// For example, key "Title" with text value "a<b" gives <Title>a&lt;b</Title>.
		return StringHelper.format("<{0}>{1}</{0}>", propertyKey, valueData);
	}

	private static String escapeText(String text)
	{
		// & is replaced first so the & inside the later &lt; and &gt; is not escaped again; "x&<"
		// becomes "x&amp;&lt;".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public HashDictionary.KeyCollection<String, Object> getProperties()
	{
		return this.properties.getKeys();
	}

	public boolean hasProperty(String key)
	{
		return this.properties.containsKey(key);
	}

	public Object getProperty(String key)
	{
		Object[] obj = {null};
		this.properties.tryGetValue(key, obj);
		// Returns the unwrapped value rather than the stored object, and a missing key gives null.
		return unwrapValue(obj[0]);
	}

	public void setProperty(String key, Object value)
	{
		// Overwrites any value under a case-insensitively equal key. Unlike setTextProperty, there
		// is no key check here.
		this.properties.set(key, value);
	}

	public void setTextProperty(String key, String value)
	{
		if (StringHelper.isNullOrEmpty(key))
		{
			throw new ArgumentNullException("key");
		}

		setProperty(key, (Object) value);
	}

	public boolean removeProperty(String key)
	{
		// An absent key returns false without calling removeKey.
		if (this.properties.containsKey(key))
		{
			return this.properties.removeKey(key);
		}

		return false;
	}

	public void clear()
	{
		this.properties.clear();
	}

	public void setPartProperty(String key, XmlSerializable value)
	{
		setProperty(key, (Object) value);
	}

	public void setValueProperty(String key, XmpValueBase value)
	{
		setProperty(key, (Object) value);
	}

	@Override
	public String serialize()
	{
		MutableText schemaSerializeBuilder = new MutableText();
		// Walks the property keys and starts each property on a new line, so a schema with no
		// properties serializes to an empty string.
		Iterator iterator = this.getProperties().getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				String propertyName = (String) iterator.next();
				schemaSerializeBuilder.append('\n');
				schemaSerializeBuilder.append(serializeProperty(propertyName));
			}
		} finally {if (NumberUtil.is(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).dispose(); }
		return schemaSerializeBuilder.toString();
	}

	public final GenericEnumerator<KeyValuePair<String, Object>> getTypedEnumerator()
	{
		return this.properties.getEntryEnumerator();
	}

	// Falls back to a plain string value when the text cannot be parsed.
	protected final void setUriProperty(String key, String value)
	{
		try
		{
			setValueProperty(key, new QualifiedGuid(value));
		}
		catch (ArgumentException arg)
		{
			setValueProperty(key, new StringValue(value));
		}
	}
	/**
	 * Tries a DateValue built from the text. If that constructor throws ArgumentException, the
	 * text is stored as a StringValue, and any other exception propagates.
	 */
	protected final void setBooleanProperty(String key, String value)
	{
		try
		{
			setValueProperty(key, new DateValue(value));
		}
		catch (ArgumentException arg)
		{
			setValueProperty(key, new StringValue(value));
		}
	}
	/**
	 * Tries a LongValue, and only an ArgumentException leads to the StringValue fallback.
	 */
	protected final void setIntegerProperty(String key, String value)
	{
		try
		{
			setValueProperty(key, new LongValue(value));
		}
		catch (ArgumentException arg)
		{
			setValueProperty(key, new StringValue(value));
		}
	}
	/**
	 * Tries a BooleanValue, and here only InvalidFormatException leads to the StringValue
	 * fallback.
	 */
	protected final void setRealProperty(String key, String value)
	{
		try
		{
			setValueProperty(key, new BooleanValue(value));
		}
		catch (InvalidFormatException arg)
		{
			setValueProperty(key, new StringValue(value));
		}
	}
	public final void addTypeMapping(String typePrefix, String typeNamespaceUri)
	{
		if (StringHelper.isNullOrEmpty(typePrefix))
		{
			throw new ArgumentNullException("typePrefix");
		}

		if (StringHelper.isNullOrEmpty(typeNamespaceUri))
		{
			throw new ArgumentNullException("typeNamespaceUri");
		}

		// A second mapping for the same prefix, compared case-insensitively, replaces the first.
		this.typeMappings.set(typePrefix, typeNamespaceUri);
	}

	final String namespaceDeclarations()
	{
		// With no mappings this returns an empty string, so the description tag gets nothing
		// extra.
		if (this.typeMappings.size() == 0)
		{
			return StringHelper.empty;
		}

		MutableText namespacesBuilder = new MutableText();
		Iterator iterator = this.typeMappings.getEntryEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<String, String> kvp = (KeyValuePair<String, String>) iterator.next();
				// Each entry starts with a space because the caller appends this text directly
				// after getNamespaceDeclaration.
				namespacesBuilder.appendFormat(" xmlns:{0}=\"{1}\"", kvp.getKey(), kvp.getValue());
			}
		} finally {if (NumberUtil.is(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).dispose(); }

		return namespacesBuilder.toString();
	}
	public final void merge(XmpSchema other)
	{
		if (other == null)
		{
			throw new ArgumentNullException("other");
		}

		Iterator iterator = other.getTypedEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				KeyValuePair<String, Object> schemaProperty = (KeyValuePair<String, Object>) iterator.next();
				// Existing properties win, so only keys missing here are copied, and the other
				// schema's value objects are stored as they are. Type mappings are not merged.
				if (!hasProperty(schemaProperty.getKey()))
				{
					setProperty(schemaProperty.getKey(), schemaProperty.getValue());
				}
			}
		} finally {if (NumberUtil.is(iterator, CloseableIterator.class)) ((CloseableIterator)iterator).dispose(); }
	}
	private Object unwrapValue(Object value)
	{
		// The wrapper types are tested one by one. An XmpValueBase of any other kind, and any
		// other object, is returned unchanged, except an ArrayProperty, which yields its items.
		if (NumberUtil.isType(value, XmpValueBase.class))
		{
			if (NumberUtil.isType(value, StringValue.class))
			{
				return ((StringValue)value).getValue();
			}

			if (NumberUtil.isType(value, LongValue.class))
			{
				return ((LongValue)value).getValue();
			}

			if (NumberUtil.isType(value, DateValue.class))
			{
				return ((DateValue)value).getDateValue();
			}

			if (NumberUtil.isType(value, BooleanValue.class))
			{
				return ((BooleanValue)value).getValue();
			}

			if (NumberUtil.isType(value, QualifiedGuid.class))
			{
				return ((QualifiedGuid)value).getGuid();
			}
		}

		if (NumberUtil.isType(value, com.aspose.python.barcode.internal.xmp.ArrayProperty.class))
		{
			return ((ArrayProperty)value).getItems();
		}

		return value;
	}

	/**
	 * enumerator and iterator both walk the property entries as key-value pairs.
	 */
	@Override
	public IEnumerator enumerator()
	{
		return getTypedEnumerator();
	}
	public Iterator iterator()
	{
		return getTypedEnumerator();
	}
}
