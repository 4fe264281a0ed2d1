/*
 * Holds an ITF14 border type and border length, and attaches a non-negative check to each border
 * length it accepts.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.render.NonNegativeValidator;

/** 
 This class encapsulates ITF14 border settings.
*/
final class Itf14BorderSettings
{
	private ITF14BorderType borderType;
	private Length border;
	public Itf14BorderSettings()
	{
	}
	/** 
	 Gets/Sets size of border.
	*/
	public Length getBorder()
	{
		return border;
	}
	public void setBorder(Length value)
	{
            // A null border is ignored and the previous length stays; the first previous length is
            // null.
            if(value != null){
		border = value;
		value.setValidator(new NonNegativeValidator("BorderThickness"));
            }
	}

	/** 
	 Gets/Sets type of border.
	*/
	public ITF14BorderType getBorderType()
	{
		return borderType;
	}
	public void setBorderType(ITF14BorderType value)
	{
		borderType = value;
	}

	public void setBorderTypeIndex(int typeIndex)
	{
		// Picks by enum declaration order; an index outside the constants throws
		// ArrayIndexOutOfBoundsException.
		borderType = ITF14BorderType.values()[typeIndex];
	}
}
