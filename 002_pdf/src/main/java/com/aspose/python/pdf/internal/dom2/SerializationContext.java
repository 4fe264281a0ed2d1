/*
 * Bundles the state shared during serialization: an output writer, a SerializationState, a
 * prefix-to-namespace dictionary, a dirty flag and an element factory. The factory is created once
 * in the constructor and cannot be replaced. The writer stays null until setWriter is called.
 */
package com.aspose.python.pdf.internal.dom2;

import com.aspose.python.pdf.internal.factory.ElementFactory;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

public class SerializationContext
{
	protected OutputWriter writer;
	protected SerializationState state = new SerializationState();
	/**
	 * The getter returns this same dictionary, so callers add to and read the live map.
	 */
	private HashDictionary<String,String> namespaces = new HashDictionary<String,String>();
	/**
	 * Only stored and reported here; setting or clearing it is up to callers.
	 */
	private boolean dirty = false;
	private ElementFactory factory;

	public SerializationContext()
	{
		setFactory(new ElementFactory());
	}

	public HashDictionary<String,String> getNamespaces()
	{
		return namespaces;
	}

	public OutputWriter getWriter()
	{
		return writer;
	}

	public void setWriter(OutputWriter value)
	{
		this.writer = value;
	}

	public SerializationState getState()
	{
		return this.state;
	}

	public ElementFactory getFactory()
	{
		return factory;
	}

	private void setFactory(ElementFactory value)
	{
		this.factory = value;
	}

	public void setDirty(boolean value)
	{
		this.dirty = value;
	}

	public boolean isDirty()
	{
		return this.dirty;
	}
}
