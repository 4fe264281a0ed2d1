/*
 * Serializes a font definition into a PDF stream and attaches it to a font object. writeFont and
 * writeFontProgram build the stream, wrap it in an indirect object registered in the
 * XrefRegistry's registry, and pass it to writeFontStream. createFontFile only builds the stream,
 * which writeFontFile can attach later. writeFontStream sets the font's stream, reloads the font
 * and records the stream's object number.
 */
package com.aspose.python.pdf.internal.fontwidth;

import com.aspose.python.pdf.internal.dom2.ResourceMap;

import com.aspose.python.pdf.internal.font.FontDefinition2;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.cidfont.FontBase;
import com.aspose.python.pdf.internal.cidfont.FontContract;
import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.xref.XrefRegistry;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FontProgramWriter implements ResourceMap {

	private static final Logger logger = LoggerFactory.getLogger(FontProgramWriter.class.getName());
	private final XrefRegistry context;
	/**
	 * Holds the object number of the last stream attached by writeFontStream, not a byte count; it
	 * stays 0 until the first attach.
	 */
	private int length = 0;

	public FontProgramWriter(XrefRegistry context) {
		this.context = context;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public void writeFont(FontBase font) {
		// Loads the font's own program and writes that program.
		writeFontProgram(font, font.loadFontProgram());
	}

	@Override
	public void writeFontProgram(FontBase font, FontDefinition2 fontDefinition) {
		// A null font or a null definition makes the call a no-op, and no stream is created.
		if (font == null || fontDefinition == null) return;
		byte[] fontData = null;
		ByteArrayOutputStream binStream = new ByteArrayOutputStream();
		try {

			// The definition's writer serializes the program into memory. The bytes are copied out
			// before the finally block closes the stream, and a failure to close is only logged.
			fontDefinition.getWriter().write(binStream);
			fontData = binStream.toByteArray();

		} finally {
			if (binStream != null) {
				try {
					binStream.close();
				} catch (IOException e) {
					logger.log(Level.INFO, "Exception occur", e);
				}
			}
		}
		Font2 fontStream = null;
		fontStream = PdfObjectFactory.createStream(font, 2, fontData);
		// Length1 records the byte count of the serialized program.
		fontStream.put("Length1", PdfObjectFactory.createInteger(fontData.length));
		if (fontStream != null) {
			// The stream becomes an indirect object in the registry before it is attached, so
			// writeFontStream can read its object number.
			this.writeFontStream(font,
					PdfObjectFactory.createIndirectObject(font, context.getRegistry(), 0, fontStream));
		}
	}

	@Override
	public final Font2 createFontFile(FontContract contract, FontDefinition2 fontDefinition) {
		byte[] fontData = null;
		MemoryStream binStream = new MemoryStream();
		try {
			fontDefinition.getWriter().write(binStream.toOutputStream());
			fontData = new byte[(int) binStream.getLength()];
			// Rewinds to offset 0 so that the read copies every written byte into fontData.
			binStream.seek(0, 0);
			binStream.read(fontData, 0, (int) binStream.getLength());
		} finally {
			if (binStream != null) {
				binStream.dispose();
			}
		}
		Font2 fontStream = null;

		fontStream = PdfObjectFactory.createStream(contract, 2, fontData);
		fontStream.put("Length1", PdfObjectFactory.createInteger(fontData.length));
		return fontStream;
	}

	@Override
	public final void writeFontStream(FontBase font, PdfObjectRef stream) {
		font.setFontStream(stream);
		// The stream is set before the reload, so the font reloads from the new stream.
		font.reloadFont();
		length = stream.getObjectNumber();
	}

	@Override
	public final void writeFontFile(FontBase font, Font2 fontFile) {
		this.writeFontStream(font,
				PdfObjectFactory.createIndirectObject(font, context.getRegistry(), 0, fontFile));
	}
}
