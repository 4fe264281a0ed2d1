/*
 * Builds a single DXF text entity from the element's text, position, size, rotation, font name and
 * colour, and gives it the handle at the level offset. setLayer makes sure the shared text style
 * collection holds a style record whose name equals the font name the entity refers to. It adds
 * one only when no record with that name exists yet.
 */
package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DxfEntityCollection;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.TextEntity;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.TextStyleTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.util.Iterator;

/**
 Represents styled text element. 
*/
public class TextElement extends StyledElement
{
	private String text;
	public final String getText()
	{
		return text;
	}
	public final void setText(String value)
	{
		text = value;
	}

	private PointD position;
	public final PointD getPosition()
	{
		return position;
	}
	public final void setPosition(PointD value)
	{
		position = value;
	}

	/**
	 * Used as the text height of the entity.
	 */
	private float fontSize;
	public final float getFontSize()
	{
		return fontSize;
	}
	public final void setFontSize(float value)
	{
		fontSize = value;
	}

	private float rotation;
	public final float getRotation()
	{
		return rotation;
	}
	public final void setRotation(float value)
	{
		rotation = value;
	}

	/**
	 * Text colour. convertColor maps byLayer and byBlock to the default palette and any other
	 * colour to a palette built from its RGB.
	 */
	private Color2 font;
	public final Color2 getFont()
	{
		return font;
	}
	public final void setFont(Color2 value)
	{
		font = value;
	}

	private String fontName;
	public final String getFontName()
	{
		return fontName;
	}
	public final void setFontName(String value)
	{
		fontName = value;
	}

	/**
	 * Becomes the font file name of a newly created text style record. It has no effect when a
	 * record with the font name already exists.
	 */
	private String fallbackName;
	public final String getFallbackName()
	{
		return fallbackName;
	}
	public final void setFallbackName(String value)
	{
		fallbackName = value;
	}

	/** 
	 Gets the entities of the text.
	 
	 @return The entities.
	*/
	@Override
	public ObjectList<DxfEntity> getEntities()
	{
		TextEntity output = new TextEntity();
		output.setTextHeight(getFontSize());
		output.setTextValue(getText());
		output.setRotation(getRotation());
		// The Z of the position is carried into the 3D insertion point.
		output.setInsertionPoint(new Point3D(getPosition().getX(), getPosition().getY(), getPosition().getZ()));
		output.setTextStyleName(getFontName());
		output.setColorIndex((int)convertColor(getFont()).getIndex());
		// The handle is offset + 0, the only one used, which matches getVersion returning 1.
		writePosition(output, 0);

		ObjectList<DxfEntity> list = new ObjectList<DxfEntity>();
		list.addItem(output);
		return list;
	}

	/** 
	 Gets the number of entities the text produces.
	 
	 @return The number of entities.
	*/
	@Override
	public int getVersion()
	{
		return 1;
	}

	/** 
	 Adds the text style of the element to the collection unless one with the same name exists.
	 
	 @param section The text style collection.
	*/
	@Override
	public void setLayer(DxfEntityCollection section)
	{
		Iterator iterator = section.iterator();
		while (iterator.hasNext())
		{
			// Each item is cast to TextStyleTableRecord. The first record whose name equals the
			// font name ends the method, so elements that share a font share one record.
			if (StringHelper.equals(((TextStyleTableRecord)iterator.next()).getName(), getFontName()))
			{
				return;
			}
		}

		TextStyleTableRecord record = new TextStyleTableRecord();
		record.setName(getFontName());
		record.setWidthFactor(1);
		record.setFontFileName(getFallbackName());

		section.addItem(record);
	}

}
