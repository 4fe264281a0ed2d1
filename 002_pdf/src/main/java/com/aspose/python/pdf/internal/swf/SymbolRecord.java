/*
 * Holds what ShapeTagWriter writes for one placement: a character id, an optional matrix, a short
 * offset, optional text and a flag. Its fields are set once in the constructor and only read
 * afterwards. writePlaceObject replaces a null matrix with a default one, while writeDefineText
 * leaves it out. Text is written only when AttributeMatcher.hasText accepts it.
 */
package com.aspose.python.pdf.internal.swf;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public class SymbolRecord
{
	//#region Fields
	private short id;
	private Matrix2 matrix;
	private short offset;

	private String text;
	private boolean flag;
	//#endregion

	//#region Constructor
	public SymbolRecord(short characterId, Matrix2 matrix, short offsetX, String text)
	{
		// The four-argument form sets the flag to false, so writeDefineText writes no trailing
		// offset+1 value.
		this(characterId, matrix, offsetX, text, false);
	}

	public SymbolRecord(short characterId, Matrix2 matrix, short offsetX, String text, boolean flag)
	{
		this.id = characterId;
		this.matrix = matrix;
		this.offset = offsetX;
		this.text = text;
		this.flag = flag;
	}
	//#endregion

	//#region Public Properties

	public short getId()
	{
		return id;
	}


	public Matrix2 getMatrix()
	{
		return matrix;
	}


	public short getOffset()
	{
		return offset;
	}


	public String getText()
	{
		return text;
	}


	public boolean isFlagged()
	{
		return flag;
	}
	//#endregion
}
