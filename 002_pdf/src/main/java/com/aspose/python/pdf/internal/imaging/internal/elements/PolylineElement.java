/*
 * Turns a list of points into a sequence of DXF entities: a head entity, one vertex entity per
 * point and a closing sequence end, all sharing one colour index and one line type. The head and
 * the vertices switch to their 3D variants when any point has a non-negligible Z. setSection
 * matches the paint's dash pattern to a line type record in the shared table, adding one if
 * needed, and stores that record's name. getEntities then puts the stored name on every entity it
 * returns. Handles run upward from the level offset, and getVersion reports how many handles that
 * uses.
 */
package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.dxf.ColorPalette;
import com.aspose.python.pdf.internal.imaging.internal.dxf.NamedEntryTable;
import com.aspose.python.pdf.internal.imaging.internal.dxfconst.DxfStrings;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DxfEntity;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.SeqEnd;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.Resources2;
import com.aspose.python.pdf.internal.imaging.internal.polylines.EntityBase;
import com.aspose.python.pdf.internal.imaging.internal.polylines.PlainEntity;
import com.aspose.python.pdf.internal.imaging.internal.polylines.SkewedEntity;
import com.aspose.python.pdf.internal.imaging.internal.vertices.HatchLine;
import com.aspose.python.pdf.internal.imaging.internal.vertices.HatchLinePlain;
import com.aspose.python.pdf.internal.imaging.internal.vertices.HatchLineSkewed;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.DoubleProperty;
import com.aspose.python.pdf.internal.imaging.internal.dxfparams.TagFactory;
import com.aspose.python.pdf.internal.imaging.internal.tablerecords.LinetypeTableRecord;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

/**
 Represents styled polyline. 
*/
public class PolylineElement extends StyledElement
{
	/**
	 * Vertices in order. The array length fixes the entity count and the handle range, and an
	 * empty array still yields a head and a sequence end when a colour is found.
	 */
	private PointD[] points;
	public final PointD[] getPoints()
	{
		return points;
	}
	public final void setPoints(PointD[] value)
	{
		points = value;
	}

	/**
	 * Line type name: the record name or by-layer string chosen by setSection, or whatever setName
	 * last stored.
	 */
	private String name;
	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		name = value;
	}

	/** 
	 Gets the entities of the polyline.
	 
	 @return The entities.
	*/
	@Override
	public ObjectList<DxfEntity> getEntities()
	{
		ObjectList<DxfEntity> output = new ObjectList<DxfEntity>();

		// The colour comes from the paint first, and from the resources only if the paint is null
		// or its colour has ARGB zero. If both fail, nothing is emitted and the returned list is
		// empty.
		Color2 color = null;
		Paint2 paint = getStyle().getPaint();
		if (paint != null && paint.getColor().toArgb() != 0)
		{
			color = paint.getColor();
		}
		else
		{
			Resources2 resources = getStyle().getResources();
			if (resources != null && resources.getColor().toArgb() != 0)
			{
				color = resources.getColor();
			}
		}

		if (color != null)
		{
			EntityBase start = createStyle();
			output.addItem(start);
			// The head takes handle offset + 0, the vertices take 1..n and the sequence end takes
			// n + 1, which matches the n + 2 from getVersion.
			writePosition(start, 0);
			applyDefaultValue(start, getStyle());
			start.setVisibility((short)1);
			// The same palette index goes to the head and to every vertex.
			ColorPalette palette = convertColor(color);
			start.setColorIndex((int)palette.getIndex());
			// When the paint is null the colour came from the resources, and the head keeps its
			// default scale.
			if (paint != null)
			{
				start.scaleX.setValue(Double.valueOf(paint.getScale()));
				start.scaleY.setValue(Double.valueOf(paint.getScale()));
			}

			for (int i = 0; i < getPoints().length; i++)
			{
				output.addItem(createSegment(getPoints()[i], palette, i));
			}

			SeqEnd end = new SeqEnd();
			writePosition(end, getPoints().length + 1);
			applyDefaultValue(end, getStyle());
			output.addItem(end);
		}

		// Every entity gets the polyline's name (its line type, which setSection chose) as line type.
		// This overrides the value createStyle put on the plain head.
		Iterator iterator = output.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((DxfEntity)iterator.next()).setLineTypeName(getName());
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}

		return output;
	}

	/** 
	 Creates the head entity of the polyline; a 3D one when any point has a Z coordinate.
	 
	 @return The head entity.
	*/
	private EntityBase createStyle()
	{
		EntityBase start;
		if (hasSkew())
		{
			start = new SkewedEntity();
			start.setGroupCode((short)8);
		}
		else
		{
			start = new PlainEntity();

			if (!StringHelper.isNullOrEmpty(getName()))
			{
				start.setLineTypeName(getName());
			}
		}

		return start;
	}

	private HatchLine createSegment(PointD point, ColorPalette palette, int position)
	{
		// hasSkew rescans every point on each call, so the head and all segments agree on 2D or 3D
		// as long as the points are not replaced in between.
		boolean skew = hasSkew();
		HatchLine segment = skew ? (HatchLine)new HatchLineSkewed() : new HatchLinePlain();
		writePosition(segment, position + 1);
		applyDefaultValue(segment, getStyle());
		segment.setColorIndex((int)palette.getIndex());
		segment.getDirection().setX(point.getX());
		segment.offsetVector.setY(point.getY());
		// Z is written only on the 3D variant, so a 2D vertex carries X and Y only.
		if (skew)
		{
			segment.offsetVector.setZ(point.getZ());
		}

		return segment;
	}

	/** 
	 Gets a value indicating whether [the polyline has Z coordinate].
	 
	 @return Z coordinate presents.
	*/
	private boolean hasSkew()
	{
		for (PointD point : getPoints())
		{
			// Because of the tolerance, Z = 0.00005 still counts as flat, while Z = -0.0002 makes
			// the whole polyline 3D. An empty array returns false.
			if (MathUtils.abs(point.getZ()) > 0.0001)
			{
				return true;
			}
		}

		return false;
	}

	/** 
	 Gets the number of entities the polyline produces.
	 
	 @return The number of entities.
	*/
	@Override
	public int getVersion()
	{
		// Three points give 5: the head, three vertices and the sequence end.
		return getPoints().length + 2;
	}

	/** 
	 Finds the line type matching the dash pattern of the paint in the table, or adds a new one, and uses its name.
	 
	 @param table The line type table.
	*/
	@Override
	public void setSection(NamedEntryTable table)
	{
		float[] pattern = getStyle().getPaint().getDashes();
		// A missing or empty dash array, or one that starts with 0, is treated as solid. The
		// by-layer name is used and the table is left unchanged.
		if (pattern == null || pattern.length == 0 || pattern[0] == 0)
		{
			setName(DxfStrings.byLayer());
			return;
		}

		boolean exists = false;
		Iterator iterator = table.iterator();
		while (iterator.hasNext())
		{
			LinetypeTableRecord record = (LinetypeTableRecord)((KeyValuePair)iterator.next()).getValue();
			// Only records with the same dash count are compared. Stored dashes keep odd entries
			// negated, so multiplying by -1 at odd indexes recovers the pattern: the stored {5,
			// -3} matches {5, 3}.
			if (record.getDashLengths().size() == pattern.length)
			{
				exists = true;
				for (int j = 0; j < pattern.length; j++)
				{
					if (pattern[j] != record.getDashLengths().get_Item(j).getValue() * (j % 2 == 0 ? 1 : -1))
					{
						// On a mismatch the flag is reset and the scan moves to the next record,
						// so the first full match wins.
						exists = false;
						break;
					}
				}

				if (exists)
				{
					setName(record.getName());
					break;
				}
			}
		}

		if (!exists)
		{
			// The new name is the table size before insertion, so a table with 4 entries gets "4".
			String name = IntFormatter.format(table.size());
			LinetypeTableRecord record = new LinetypeTableRecord();
			record.setName(name);
			record.setDashCount((short)pattern.length);
			record.setAlignment((short)0x41);

			double length = 0;

			for (int j = 0; j < pattern.length; j++)
			{
				DoubleProperty dash = (DoubleProperty)TagFactory.create(49);
				// Odd entries, the gaps, are stored as negative values, so {5, 3} becomes {5, -3}.
				// The lookup above reverses this same sign rule.
				dash.setValue(Double.valueOf(pattern[j] * (j % 2 == 0 ? 1 : -1)));

				// The length is the sum of absolute values. For {5, 3} it is 5 + 3 = 8.
				length += MathUtils.abs(dash.getValue());

				record.getDashLengths().addItem(dash);
			}

			record.setPatternLength(length);

			// The record is stored under its name, so a later element with the same pattern finds
			// it and reuses it.
			table.addEntry(name, record);
			setName(name);
		}
	}

}
