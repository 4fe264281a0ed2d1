/*
 * Deprecated XmlReader that wraps a ValidatingReaderImpl built in its constructor and forwards
 * nearly every reader, attribute, binary, line-info and namespace call to it. Each constructor
 * links the inner reader back to this object through setOuterReader. The public listener list
 * sends handler adds and removes to the inner reader's validationEvent, and validator holds a
 * ValidatingEventDispatcher over that list. Namespace lookup is the one place a result changes,
 * with an empty namespace mapped to null, and readString first moves the inner reader off an
 * entity reference.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.collections2.GenericDictionary;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.schema.SchemaCollection;
import com.aspose.python.barcode.internal.schema.ValidationEventHandler;
import com.aspose.python.barcode.internal.util3.NamedItemList;

@Deprecated
public class XmlFragmentWriter extends XmlReader implements XmlPositionInfo, XmlNameEncoder
{
	ValidationEventHandler validator;
	ValidatingReaderImpl writer;
	/**
	 * Field initializers, including this anonymous instance initializer, run before any
	 * constructor body, so validator is set while writer is still null; add or remove must not be
	 * called until construction ends.
	 */
	public final NamedItemList<ValidationEventHandler> listener = new NamedItemList<ValidationEventHandler>()
	{
		{
			validator = new ValidatingEventDispatcher(this);
		}

		@Override
		public void remove(ValidationEventHandler listener)
		{
			// A null handler is ignored on removal, while addIfAbsent passes its argument straight
			// to the inner event.
			if (listener != null)
			{
				writer.validationEvent.remove(listener);
			}
		}

		@Override
		public void addIfAbsent(ValidationEventHandler listener)
		{
			writer.validationEvent.addIfAbsent(listener);
		}

	};

	public XmlFragmentWriter(XmlReader reader)
	{
		// Unlike the other two constructors, this one makes no null check of its own on reader.
		writer = new ValidatingReaderImpl(reader);
		writer.setOuterReader(this);
	}

	public XmlFragmentWriter(String xmlFragment, int format, ParserContext namespaces)
	{
		// A null fragment is rejected before the inner reader is built.
		if (xmlFragment == null)
		{
			throw new ArgumentNullException("xmlFragment");
		}

		writer = new ValidatingReaderImpl(xmlFragment, format, namespaces);
		writer.setOuterReader(this);
	}

	public XmlFragmentWriter(ByteStream xmlFragment, int format, ParserContext namespaces)
	{
		if (xmlFragment == null)
		{
			throw new ArgumentNullException("xmlFragment");
		}

		writer = new ValidatingReaderImpl(xmlFragment, format, namespaces);
		writer.setOuterReader(this);
	}

	@Override
	public int getNodeType()
	{
		return writer.getNodeType();
	}

	@Override
	public String getName()
	{
		return writer.getName();
	}

	@Override
	public String getLocalName()
	{
		return writer.getLocalName();
	}

	@Override
	public String getNamespaceURI()
	{
		return writer.getNamespaceURI();
	}

	@Override
	public String getPrefix()
	{
		return writer.getPrefix();
	}

	@Override
	public boolean hasValue()
	{
		return writer.hasValue();
	}

	@Override
	public String getValue()
	{
		return writer.getValue();
	}

	@Override
	public int getCurrentDepth()
	{
		return writer.getCurrentDepth();
	}

	@Override
	public String getBaseURI()
	{
		return writer.getBaseURI();
	}

	@Override
	public boolean isEmptyElement()
	{
		return writer.isEmptyElement();
	}

	@Override
	public boolean isDefault()
	{
		return writer.isDefault();
	}

	@Override
	public char getQuoteChar()
	{
		return writer.getQuoteChar();
	}

	@Override
	public int getXmlSpace()
	{
		return writer.getXmlSpace();
	}

	@Override
	public String getXmlLang()
	{
		return writer.getXmlLang();
	}

	@Override
	public int getAttributeCount()
	{
		return writer.getAttributeCount();
	}

	@Override
	public String getAttribute(String s)
	{
		return writer.getAttribute(s);
	}

	@Override
	public String getAttribute(String s, String s2)
	{
		return writer.getAttribute(s, s2);
	}

	@Override
	public String getAttribute(int i)
	{
		return writer.getAttribute(i);
	}

	@Override
	public boolean moveToAttribute(String s)
	{
		return writer.moveToAttribute(s);
	}

	@Override
	public boolean moveToAttribute(String s, String s2)
	{
		return writer.moveToAttribute(s, s2);
	}

	@Override
	public void moveToAttribute(int i)
	{
		writer.moveToAttribute(i);
	}

	@Override
	public boolean moveToFirstAttribute()
	{
		return writer.moveToFirstAttribute();
	}

	@Override
	public boolean moveToNextAttribute()
	{
		return writer.moveToNextAttribute();
	}

	@Override
	public boolean moveToElement()
	{
		return writer.moveToElement();
	}

	@Override
	public boolean read()
	{
		return writer.read();
	}

	@Override
	public boolean isEof()
	{
		return writer.isEof();
	}

	@Override
	public boolean readAttributeValue()
	{
		return writer.readAttributeValue();
	}

	@Override
	public void close()
	{
		writer.close();
	}

	@Override
	public int getReadState()
	{
		return writer.getReadState();
	}

	@Override
	public XmlNameTable getNameTable()
	{
		return writer.getNameTable();
	}

	@Override
	public String lookupNamespace(String s)
	{
		String val = writer.lookupNamespace(s);
		// An empty namespace is reported as null.
		if (val != null && val.length() == 0)
		{
			val = null;
		}
		return val;
	}

	@Override
	public String getNamespaceByPrefix(String s)
	{
		// Both lookups by prefix end in lookupNamespace, so a prefix bound to the empty namespace
		// yields null from all three.
		return lookupNamespaceUri(s);
	}

	@Override
	public String lookupNamespaceUri(String s)
	{
		return lookupNamespace(s);
	}

	@Override
	public boolean canResolveEntity()
	{
		// Entity resolution and binary reads are always reported as supported, and the calls
		// themselves go to the inner reader without extra checks.
		return true;
	}

	@Override
	public void resolveEntity()
	{
		writer.resolveEntity();
	}

	@Override
	public boolean canReadBinaryContent()
	{
		return true;
	}

	@Override
	public int readContentAsBase64(byte[] b, int i, int i2)
	{
		return writer.readContentAsBase64(b, i, i2);
	}

	@Override
	public int readElementContentAsBase64(byte[] b, int i, int i2)
	{
		return writer.readElementContentAsBase64(b, i, i2);
	}

	@Override
	public int readContentAsBinHex(byte[] b, int i, int i2)
	{
		return writer.readContentAsBinHex(b, i, i2);
	}

	@Override
	public int readElementContentAsBinHex(byte[] b, int i, int i2)
	{
		return writer.readElementContentAsBinHex(b, i, i2);
	}

	@Override
	public String readString()
	{
		// The inner reader is moved off an entity reference node before the inherited readString
		// is used.
		writer.moveOffEntityReference();
		return super.readString();
	}

	@Override
	public final boolean hasLineInfo()
	{
		// Line info is always reported as present, and the numbers come from the inner reader.
		return true;
	}

	@Override
	public final int getLineNumber()
	{
		return writer.getLineNumber();
	}

	@Override
	public final int getLinePosition()
	{
		return writer.getLinePosition();
	}

	@Override
	public final GenericDictionary<String, String> getNamespacesInScope(int i)
	{
		return writer.getNamespacesInScope(i);
	}

	@Override
	public final String lookupPrefix(String s)
	{
		return writer.lookupPrefix(s);
	}

	/**
	 * These accessors pass straight through to the inner reader's members of the same names.
	 */
	public final Object getState()
	{
		return writer.getState();
	}

	public final XmlReader getFragment()
	{
		return writer.getFragment();
	}

	public final int getDepth()
	{
		return writer.getDepth();
	}

	public final void setLevel(int value)
	{
		writer.setLevel(value);
	}

	public final SchemaCollection getSettings()
	{
		return writer.getSettings();
	}

	public final int getCount()
	{
		return writer.getCount();
	}

	public final void setLimit(int value)
	{
		writer.setLimit(value);
	}

	public final void setOptions(XmlResolver value)
	{
		writer.setOptions(value);
	}

	public final boolean isReady()
	{
		return writer.isReady();
	}

	public final void setEnabled(boolean value)
	{
		writer.setEnabled(value);
	}

	public final Object getContext()
	{
		return writer.getContext();
	}

	public final Encoding getStringBuilder()
	{
		return writer.getStringBuilder();
	}

	public final ValidatingReaderImpl getWriter()
	{
		// Returns the wrapped inner reader itself, the same instance that every call here is
		// forwarded to.
		return writer;
	}

	@Override
	public XmlDocumentInfo getDocumentInfo()
	{
		return writer.getDocumentInfo();
	}
}
