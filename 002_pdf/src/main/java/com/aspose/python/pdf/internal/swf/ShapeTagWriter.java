/*
 * Writes placement tags for a SymbolRecord, each framed by a TagBlock. writePlaceObject writes the
 * id, a fixed 3 and a matrix under tag code 4. writeDefineText writes eight flag bits, then the
 * offset and the id, then only the optional fields its flags announce, all under tag code 26.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public class ShapeTagWriter extends SwfTagWriter
{
	public ShapeTagWriter(SwfContext context)
	{
		super(context);
	}

	public void writePlaceObject(SymbolRecord symbol)
	{
		TagBlock block = new TagBlock(body());
		block.begin();
		bits().writeShort(symbol.getId());
		// This fixed value 3 follows the id in every placement.
		bits().writeShort(3);

		Matrix2 placeMatrix = symbol.getMatrix();
		// A null matrix is written as a new default Matrix2.
		if (placeMatrix == null)
		{
			placeMatrix = new Matrix2();
		}

		bits().writeMatrix(placeMatrix);
		block.end(4);
	}

	public void writeDefineText(SymbolRecord symbol)
	{
		TagBlock block = new TagBlock(body());
		block.begin();
		boolean hasMatrix = (symbol.getMatrix() != null);
		boolean hasAccentedText = (AttributeMatcher.hasText(symbol.getText()));

		// The flag order must match the optional fields written below: the second bit announces
		// the trailing offset+1 value, the third announces the text, and the sixth announces the
		// matrix.
		bits().writeFlag(false, false);
		bits().writeFlag(symbol.isFlagged(), false);
		bits().writeFlag(hasAccentedText, false);
		bits().writeFlag(false, false);
		bits().writeFlag(false, false);
		bits().writeFlag(hasMatrix, false);
		bits().writeFlag(true, false);
		bits().writeFlag(false, true);

		bits().writeShort(symbol.getOffset());

		bits().writeShort(symbol.getId()); // CharacterID

		if (hasMatrix)
		{
			bits().writeMatrix(symbol.getMatrix());
		}

		if (hasAccentedText)
		{
			bits().writeString(symbol.getText());
		}

		if (symbol.isFlagged())
		{
			// offset + 1 is cast to short, so an offset of 32767 wraps to -32768.
			bits().writeShort((short)(symbol.getOffset() + 1));
		}

		block.end(26);
	}
}
