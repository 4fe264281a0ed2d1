/*
 * Holds the output stream and a lazily created DictionaryWriter for one serialization run, plus a
 * sealed flag that DictionaryWriter.writeFont checks before it embeds font bytes.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

public class ConverterContext extends ConverterRegistry
{
	private DictionaryWriter writer;
	private Stream stream;
	private boolean m_Sealed = false;
	public boolean isSealed()
	{
	    return this.m_Sealed;
	}

	public void setSealed(boolean value)
	{
	    this.m_Sealed = value;
	}

	public DictionaryWriter getWriter()
	{
	    return this.writer;
	}

	public ConverterContext(Stream stream)
	{
	    this.stream = stream;
	}

	public AppearanceWriter openWriter()
	{
	    // The writer is created only once, so nested openWriter calls from writeAction reuse the
	    // same writer and stream.
	    if (this.writer == null)
	        this.writer = new DictionaryWriter(this, this.stream);
	    return new AppearanceWriter(this);
	}
}
