package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A text field with the RichText flag (Ff bit 26): besides its plain value it holds its text as
 * XHTML in RV.
 */
public final class RichTextBoxField extends TextBoxField
{
	RichTextBoxField(PdfObjectRef engineObj, IDocument document)
	{
		super(engineObj, document);
	}

	/** The rich text of the field (RV, inheritable); null when it has none. */
	public String getRichTextValue()
	{
		com.aspose.python.pdf.internal.dashing.ContentItem rv = inherited(getEngineDict(), "RV");
		if (rv == null)
		{
			return null;
		}
		if (rv.toPdfString() != null)
		{
			return rv.toPdfString().getText();
		}
		return rv.toStream() == null ? null : new String(rv.toStream().getData(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
