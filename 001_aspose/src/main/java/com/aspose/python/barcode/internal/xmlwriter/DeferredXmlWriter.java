/*
 * Writer that holds early output in an XmlEventCache until it can choose an output method, then
 * creates the real writer and replays the cache into it. An unqualified root element named html in
 * any letter case selects method 1, and any other element or most content selects method 0.
 * Whitespace-only text, and entities, namespaces and CData written before the choice stay
 * buffered. After the real writer exists, every call is forwarded to it, and an attached
 * XmlWriteTask receives that writer once it is created.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.Decimal;
import com.aspose.python.barcode.internal.arrays.GuidValue;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.payloadrecords.TextWriter;

public class DeferredXmlWriter extends XmlWriter implements ContextHolder
{
	/**
	 * Null until initWriter runs, and its presence is how every method decides between buffering
	 * and forwarding.
	 */
	private XmlWriter writer;
	private XmlWriteTask sink;
	private WriterSettings options;
	private XmlEventCache buffer;
	private TextWriter textWriter;
	private ByteStream byteStream;

	/**
	 * Keeps the settings returned by options.copy() marked read-only; initWriter unlocks them only
	 * to set the output method and indent.
	 */
	private DeferredXmlWriter(WriterSettings options)
	{
		this.options = options.copy();
		this.options.setReadOnly(true);
		// The cache starts empty and collects the events written before the output method is
		// known.
		buffer = new XmlEventCache(StringHelper.empty, true);
	}

	public DeferredXmlWriter(TextWriter textWriter, WriterSettings options)
	{
		this(options);
		this.textWriter = textWriter;
	}

	public DeferredXmlWriter(ByteStream stream, WriterSettings options)
	{
		this(options);
		byteStream = stream;
	}

	@Override
	public final XmlWriteTask getTask()
	{
		return sink;
	}

	@Override
	public final void setTask(XmlWriteTask value)
	{
		sink = value;
	}

	@Override
	public WriterSettings getOptions()
	{
		return options;
	}

	@Override
	public void writeElementNs(String prefix, String localName, String ns, String value)
	{
		// Like most forwarding methods, this starts the writer with method 0 if none exists, since
		// such output cannot be held for later.
		ensureStarted(0);
		writer.writeElementNs(prefix, localName, ns, value);
	}

	@Override
	public void writeStartElementNs(String prefix, String localName, String ns)
	{
		// Only the first start element can choose the method; later elements go straight to the
		// writer that already exists.
		if (writer == null)
		{
			// an unqualified "html" root element selects mode 1, anything else mode 0
			if (ns.length() == 0 && isHtmlName(localName))
			{
				initWriter(1);
			}
			else
			{
				initWriter(0);
			}
		}

		writer.writeStartElementNs(prefix, localName, ns);
	}

	@Override
	public void writeAttributeNs(String prefix, String localName, String ns)
	{
		ensureStarted(0);
		writer.writeAttributeNs(prefix, localName, ns);
	}

	@Override
	public void flushBuffer()
	{
		// No ensureStarted call here, so a writer must already have been created; writeStartNs,
		// writeEndNs and isFinished have the same requirement.
		writer.flushBuffer();
	}

	@Override
	public void writeText(String text)
	{
		// Whitespace-only text before the writer exists is buffered, while other text creates a
		// method-0 writer; once a writer exists, all text is forwarded.
		if (useDelegate(text))
		{
			writer.writeText(text);
		}
		else
		{
			buffer.writeText(text);
		}
	}

	@Override
	public void writeEntity(String name)
	{
		if (writer == null)
		{
			buffer.writeEntity(name);
		}
		else
		{
			writer.writeEntity(name);
		}
	}

	@Override
	public void writeNamespace(String prefix, String namespace)
	{
		if (writer == null)
		{
			buffer.writeNamespace(prefix, namespace);
		}
		else
		{
			writer.writeNamespace(prefix, namespace);
		}
	}

	@Override
	public void writeCData(String text)
	{
		if (writer == null)
		{
			buffer.writeCData(text);
		}
		else
		{
			writer.writeCData(text);
		}
	}

	@Override
	public void writeRawText(String text)
	{
		if (useDelegate(text))
		{
			writer.writeRawText(text);
		}
		else
		{
			buffer.writeRawText(text);
		}
	}

	@Override
	public void writeChars(char[] buffer, int index, int count)
	{
		// Goes through writeString so that whitespace-only character ranges can still be buffered.
		writeString(StringHelper.fromCharRange(buffer, index, count));
	}

	@Override
	public void writeCharsRaw(char[] data, int offset, int count)
	{
		writeRawText(StringHelper.fromCharRange(data, offset, count));
	}

	@Override
	public void writeString(String text)
	{
		if (useDelegate(text))
		{
			writer.writeString(text);
		}
		else
		{
			buffer.writeString(text);
		}
	}

	@Override
	public void writeDocTypeName(String name)
	{
		ensureStarted(0);
		writer.writeDocTypeName(name);
	}

	@Override
	public void writeChar(char ch)
	{
		ensureStarted(0);
		writer.writeChar(ch);
	}

	@Override
	public void writeSurrogatePair(char lowChar, char hiChar)
	{
		ensureStarted(0);
		writer.writeSurrogatePair(lowChar, hiChar);
	}

	@Override
	public void writeBytes(byte[] bytes, int offset, int count)
	{
		ensureStarted(0);
		writer.writeBytes(bytes, offset, count);
	}

	@Override
	public void writeBase64(byte[] bytes, int offset, int count)
	{
		ensureStarted(0);
		writer.writeBase64(bytes, offset, count);
	}

	@Override
	public void writeStartDocument()
	{
		ensureStarted(0);
		writer.writeStartDocument();
	}

	@Override
	public void writeEndDocument()
	{
		ensureStarted(0);
		writer.writeEndDocument();
	}

	@Override
	public void writeObject(Object v)
	{
		ensureStarted(0);
		writer.writeObject(v);
	}

	@Override
	public void writeQualifiedName(String value)
	{
		ensureStarted(0);
		writer.writeQualifiedName(value);
	}

	@Override
	public void writeBool(boolean value)
	{
		ensureStarted(0);
		writer.writeBool(value);
	}

	@Override
	public void writeDateTime(DateTimeValue value)
	{
		ensureStarted(0);
		writer.writeDateTime(value.copy());
	}

	@Override
	public void writeGuid(GuidValue value)
	{
		ensureStarted(0);
		writer.writeGuid(value.copy());
	}

	@Override
	public void writeDouble(double value)
	{
		ensureStarted(0);
		writer.writeDouble(value);
	}

	@Override
	public void writeFloat(float value)
	{
		ensureStarted(0);
		writer.writeFloat(value);
	}

	@Override
	public void writeDecimal(Decimal value)
	{
		ensureStarted(0);
		writer.writeDecimal(value.copy());
	}

	@Override
	public void writeInt(int value)
	{
		ensureStarted(0);
		writer.writeInt(value);
	}

	@Override
	public void writeLong(long value)
	{
		ensureStarted(0);
		writer.writeLong(value);
	}

	@Override
	public XmlNameEncoder getEncodingState()
	{
		return encodingState;
	}

	@Override
	public void setEncodingState(XmlNameEncoder value)
	{
		// Stored locally and sent to the buffer or to the writer, whichever is active, so that
		// replayed and later output use the same state.
		encodingState = value;

		if (writer == null)
		{
			buffer.setEncodingState(value);
		}
		else
		{
			writer.setEncodingState(value);
		}
	}

	@Override
	public void writeIntValue(int value)
	{
		ensureStarted(0);
		writer.writeIntValue(value);
	}

	@Override
	public void writeAttributeName(String output)
	{
		ensureStarted(0);
		writer.writeAttributeName(output);
	}

	@Override
	public void closeWriter()
	{
		ensureStarted(0);
		writer.closeWriter();
	}

	@Override
	public void writeStartNs(String prefix, String localName, String namespaceUri)
	{
		writer.writeStartNs(prefix, localName, namespaceUri);
	}

	@Override
	public void writeEndNs(String localName, String prefix, String namespaceUri)
	{
		writer.writeEndNs(localName, prefix, namespaceUri);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceUri)
	{
		ensureStarted(0);
		writer.writeAttribute(prefix, namespaceUri);
	}

	@Override
	public boolean isFinished()
	{
		return writer.isFinished();
	}

	@Override
	public void writeNodeText(String output)
	{
		ensureStarted(0);
		writer.writeNodeText(output);
	}

	@Override
	public void flushOutput()
	{
		ensureStarted(0);
		writer.flushOutput();
	}

	/**
	 * Case-insensitive check for exactly four letters. For example, "Html" gives true, while
	 * "HTMLX" fails the length test.
	 */
	private static boolean isHtmlName(String name)
	{
		if (name.length() != 4)
		{
			return false;
		}

		if (!((name.charAt(0) == 'H') || (name.charAt(0) == 'h')))
		{
			return false;
		}

		if (!((name.charAt(1) == 'T') || (name.charAt(1) == 't')))
		{
			return false;
		}

		if (!((name.charAt(2) == 'M') || (name.charAt(2) == 'm')))
		{
			return false;
		}

		if (!((name.charAt(3) == 'L') || (name.charAt(3) == 'l')))
		{
			return false;
		}

		return true;
	}

	private void ensureStarted(int initial)
	{
		if (writer == null)
		{
			initWriter(initial);
		}
	}

	/**
	 * Returns false only while no writer exists and the classifier accepts the text; otherwise it
	 * makes sure a method-0 writer exists and returns true.
	 */
	private boolean useDelegate(String text)
	{
		if (writer == null)
		{
			// text the classifier accepts stays buffered until a real writer is needed
			if (CharClassifier.getInstance().isWhitespace(text))
			{
				return false;
			}

			initWriter(0);
		}

		return true;
	}

	private void initWriter(int initial)
	{
		options.setReadOnly(false);
		options.setOutputMethod(initial);

		// An indent state of -1 is treated as unset, so method 1 turns indenting on only when the
		// caller did not set it.
		if (initial == 1 && options.getIndentState() == -1)
		{
			options.setIndent(true);
		}

		options.setReadOnly(true);

		if (textWriter != null)
		{
			// XmlWriter.create returns a wrapping writer, and the inner writer is kept so that
			// output goes to it directly.
			writer = ((WrappingXmlWriter)XmlWriter.create(textWriter,
				options)).getInnerWriter();
		}
		else
		{
			writer = ((WrappingXmlWriter)XmlWriter.create(byteStream,
				options)).getInnerWriter();
		}

		// replay the buffered output into the new writer
		buffer.endEvents();
		// Events are ended first and then replayed, so buffered whitespace and similar content
		// reach the new writer ahead of the call that forced its creation.
		buffer.replayTo(writer);

		if (sink != null)
		{
			// hand the created writer to the task
			sink.writeTo(writer);
		}
	}
}
