/*
 * Writes XML through the raw text writer and adds line breaks and indentation. Before a start tag,
 * end tag, doctype, comment or processing instruction, it emits the newline characters and then
 * the indent string once per nesting level, unless text-like content has already been written.
 * Every text, CDATA, entity, whitespace, raw or base64 write sets contentWritten. Each start
 * element pushes that flag onto the stack, content start reloads it from the stack top, and each
 * end element pops it back, so an element whose parent already held text is not indented either.
 * depth rises on each start element, falls on each end element, and sets the indent count.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.io.ByteStream;

public class IndentingXmlWriter2 extends XmlRawTextWriter
{
	/**
	 * The mode value, set through onRootElement, for which an element at depth 1 starts its
	 * content with the flag cleared.
	 */
	private static final int STATE_PROLOG = 2;
	protected int mode = 0;
	protected String indentString;
	protected boolean indentEnabled;
	protected int depth;
	protected boolean contentWritten;
	/**
	 * Holds one saved flag per open element, so pushes and pops must stay paired through the start
	 * and end element calls.
	 */
	private ColorUtil stack;

	public IndentingXmlWriter2(ByteStream stream, WriterSettings settings)
	{
		super(stream, settings);
		configure(settings);
	}

	/**
	 * Reports indentation as on, with this writer's indent string and attribute-newline choice,
	 * whatever the base settings held.
	 */
	@Override
	public WriterSettings getSettings()
	{
		WriterSettings result = super.getSettings();
		// Unlock the settings to forward this writer's indentation values, then lock them again.
		result.setReadOnly(false);
		result.setIndent(true);
		result.setIndentChars(indentString);
		result.setNewLineOnAttributes(indentEnabled);
		result.setReadOnly(true);

		return result;
	}

	@Override
	public void writeDocType(String prefix, String name, String ns, String value)
	{
		if (!contentWritten && textPosition != bufferPosition)
		{
			writeIndent();
		}

		super.writeDocType(prefix, name, ns, value);
	}

	@Override
	public void writeStartElement(String prefix, String name, String ns)
	{
		if (!contentWritten && textPosition != bufferPosition)
		{
			writeIndent();
		}

		// The indent above used the parent's depth, so the tag lines up with its siblings and
		// depth is raised only afterwards; a root tag gets no indent strings and a child of the
		// root gets one.
		depth++;
		stack.pushBit(contentWritten);
		super.writeStartElement(prefix, name, ns);
	}

	@Override
	public void startElementContent()
	{
		// At depth 1 in mode 2 content starts without mixed text; otherwise the saved state applies.
		if (depth == 1 && mode == STATE_PROLOG)
		{
			contentWritten = false;
		}
		else
		{
			// The stack top is the flag saved when this element started, which is the parent's
			// state at that moment.
			contentWritten = stack.peekBit();
		}

		super.startElementContent();
	}

	@Override
	public void onRootElement(int value)
	{
		mode = value;
	}

	@Override
	public void writeEndElement(String prefix, String name, String ns)
	{
		// Lowering depth before the indent makes the end tag line up with its start tag.
		depth--;
		if (!contentWritten && contentPosition != bufferPosition && textPosition != bufferPosition)
		{
			writeIndent();
		}
		// Restores the flag that the matching start element saved.
		contentWritten = stack.popBit();
		super.writeEndElement(prefix, name, ns);
	}

	@Override
	public void writeFullEndElement(String prefix, String name, String ns)
	{
		depth--;
		if (!contentWritten && contentPosition != bufferPosition && textPosition != bufferPosition)
		{
			writeIndent();
		}
		contentWritten = stack.popBit();
		super.writeFullEndElement(prefix, name, ns);
	}

	@Override
	public void writeStartAttribute(String prefix, String name, String ns)
	{
		// With newlines on attributes, each attribute goes on its own line at the already-raised
		// depth, one level past its element's tag.
		if (indentEnabled)
		{
			writeIndent();
		}
		super.writeStartAttribute(prefix, name, ns);
	}

	@Override
	public void writeCData(String value)
	{
		contentWritten = true;
		super.writeCData(value);
	}

	@Override
	public void writeComment(String value)
	{
		if (!contentWritten && textPosition != bufferPosition)
		{
			writeIndent();
		}
		super.writeComment(value);
	}

	@Override
	public void writeProcessingInstruction(String value, String value2)
	{
		if (!contentWritten && textPosition != bufferPosition)
		{
			writeIndent();
		}
		super.writeProcessingInstruction(value, value2);
	}

	@Override
	public void writeEntityRef(String value)
	{
		contentWritten = true;
		super.writeEntityRef(value);
	}

	@Override
	public void writeCharEntity(char c)
	{
		contentWritten = true;
		super.writeCharEntity(c);
	}

	@Override
	public void writeSurrogateCharEntity(char c, char d)
	{
		contentWritten = true;
		super.writeSurrogateCharEntity(c, d);
	}

	@Override
	public void writeWhitespace(String value)
	{
		contentWritten = true;
		super.writeWhitespace(value);
	}

	@Override
	public void writeString(String value)
	{
		// Any text marks the element as holding mixed content, so no later indentation is inserted
		// inside it, where it would change the text.
		contentWritten = true;
		super.writeString(value);
	}

	@Override
	public void writeChars(char[] chars, int index, int cnt)
	{
		contentWritten = true;
		super.writeChars(chars, index, cnt);
	}

	@Override
	public void writeRaw(char[] chars, int index, int cnt)
	{
		contentWritten = true;
		super.writeRaw(chars, index, cnt);
	}

	@Override
	public void writeRaw(String value)
	{
		contentWritten = true;
		super.writeRaw(value);
	}

	@Override
	public void writeBase64(byte[] data, int index, int cnt)
	{
		contentWritten = true;
		super.writeBase64(data, index, cnt);
	}

	private void configure(WriterSettings settings)
	{
		depth = 0;
		indentString = settings.getIndentChars();
		indentEnabled = settings.getNewLineOnAttributes();
		stack = new ColorUtil();

		// Indent characters are always checked when checkCharacters is on; newline characters are
		// checked only when attributes get newlines or newLineHandling is nonzero.
		if (checkCharacters)
		{
			if (indentEnabled)
			{
				super.validateContentChars(indentString, "IndentChars", true);
				super.validateContentChars(newLineChars, "NewLineChars", true);
			}
			else
			{
				super.validateContentChars(indentString, "IndentChars", false);
				if (newLineHandling != 0)
				{
					super.validateContentChars(newLineChars, "NewLineChars", false);
				}
			}
		}
	}

	private void writeIndent()
	{
		// Example: at depth 2 with an indent string of two spaces, this writes the newline
		// characters and then four spaces.
		rawText(newLineChars);
		for (int i = depth; i > 0; i--)
		{
			rawText(indentString);
		}
	}
}
