package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.dxf.CadEntityOwner;
import com.aspose.python.pdf.internal.imaging.internal.dxf.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfEntityCollection;
import com.aspose.python.pdf.internal.imaging.internal.dxf.NamedEntryTable;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipState;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.CadObject;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;

/**
 Represents styled entity. 
*/
public abstract class StyledElement implements CadEntityOwner
{
	private ClipState style;
	public final ClipState getStyle()
	{
		return style;
	}
	public final void setStyle(ClipState value)
	{
		style = value;
	}

	/**
	 * Backs the level and is the base that writePosition adds to every position.
	 */
	private int offset;
	@Override
	public final int getLevel()
	{
		return offset;
	}
	@Override
	public final void setLevel(int value)
	{
		offset = value;
	}

	/** 
	 Adds the entries the element needs to the table. Does nothing by default.
	 
	 @param value The table.
	*/
	@Override
	public void setSection(NamedEntryTable value)
	{
	}

	/** 
	 Adds the styles the element needs to the collection. Does nothing by default.
	 
	 @param value The collection.
	*/
	@Override
	public void setLayer(DxfEntityCollection value)
	{
	}

	/** 
	 Converts the <param> color </param> to color palette.
	 
	 @param color The color.
	 @return The color palette
	*/
	protected final ColorPalette convertColor(Color2 color)
	{
		// Only the byLayer and byBlock markers map to the default palette entry. Any other color
		// is matched by its R, G and B components, so alpha plays no part.
		return (Color2.isEqual(color, Color2.byLayer) || Color2.isEqual(color, Color2.byBlock)) ? ColorPalette.getDefault() : new ColorPalette(color.getR(), color.getG(), color.getB());
	}

	/** 
	 Applies the default style to the entity.
	 
	 @param entity The target entity.
	 @param style The style.
	*/
	protected final void applyDefaultValue(DxfEntity entity, ClipState style)
	{
		// The style argument is never read, so every entity gets layer "0" whatever its style.
		entity.setLayerName("0");
	}

	/** 
	 Applies <param> position </param> to the object as its handle.
	 
	 @param group The object.
	 @param position The position.
	*/
	protected final void writePosition(CadObject group, int position)
	{
		// The written handle is the element's level plus the position. For example, level 16 and
		// position 3 give 19 before it is formatted with "X2".
		group.setHandle(IntFormatter.format(offset + position, "X2"));
	}
}
