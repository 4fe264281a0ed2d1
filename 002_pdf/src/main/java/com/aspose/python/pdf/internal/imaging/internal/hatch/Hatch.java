package com.aspose.python.pdf.internal.imaging.internal.hatch;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.DwgEntityBase;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point2D2;
import com.aspose.python.pdf.internal.imaging.internal.dxfentities.Point3D;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * writeTo emits the hatch as coded values in a fixed order. Codes 10 and 20 occur for both the
 * origin and the seed points, so only position tells them apart.
 */
public class Hatch extends DwgEntityBase implements HatchEntity
{
	private ObjectList<HatchBoundary> _boundaries;
	private ObjectList<GradientColor> _gradientColors;
	private short _associativity;
	private Point3D _origin;
	private double _scale;
	private int _pixelValueCount;
	private double _translationY;
	private double _translationX;
	private int _flags;
	private double _angle;
	private short _hatchStyle;
	private short _patternType;
	private double _patternScale;
	private short _patternDouble;
	private int _boundaryCount;
	private short _patternLineCount;
	private int _seedPointCount;
	private short _solidFill;
	private String _gradientName;
	private int _gradientFlag;
	private double _pixelSize;
	private ObjectList<Point2D2> _seedPoints;
	private ObjectList<PatternLineData> _patternLines;
	private String _patternName;

	public Hatch()
	{
		this._boundaries = new ObjectList<HatchBoundary>();
		this._gradientColors = new ObjectList<GradientColor>();
		this._origin = new Point3D();
		this._seedPoints = new ObjectList<Point2D2>();
		this._patternLines = new ObjectList<PatternLineData>();
	}

	@Override
	public final ObjectList<HatchBoundary> getBoundaries()
	{
		return this._boundaries;
	}

	@Override
	public final void setBoundaries(ObjectList<HatchBoundary> value)
	{
		this._boundaries = value;
	}

	@Override
	public final ObjectList<GradientColor> getGradientColors()
	{
		return this._gradientColors;
	}

	@Override
	public final void setGradientColors(ObjectList<GradientColor> value)
	{
		this._gradientColors = value;
	}

	/**
	 Gets the associativity
	*/
	@Override
	public final short getAssociativity()
	{
		return this._associativity;
	}

	/**
	 Sets the associativity
	*/
	@Override
	public final void setAssociativity(short value)
	{
		this._associativity = value;
	}

	/**
	 Gets the origin
	*/
	@Override
	public final Point3D getOrigin()
	{
		return this._origin;
	}

	/**
	 Sets the origin
	*/
	@Override
	public final void setOrigin(Point3D value)
	{
		this._origin = value;
	}

	/**
	 Gets the scale
	*/
	@Override
	public final double getScale()
	{
		return this._scale;
	}

	/**
	 Sets the scale
	*/
	@Override
	public final void setScale(double value)
	{
		this._scale = value;
	}

	/**
	 Gets the pixel value count.
	*/
	@Override
	public final int getPixelValueCount()
	{
		return this._pixelValueCount;
	}

	/**
	 Sets the pixel value count.
	*/
	@Override
	public final void setPixelValueCount(int value)
	{
		this._pixelValueCount = value;
		// Only the capacity changes; the value written at code 453 is this field, not the list
		// size.
		this._gradientColors.setCapacity(value);
	}

	/**
	 Gets the translation y
	*/
	@Override
	public final double getTranslationY()
	{
		return this._translationY;
	}

	/**
	 Sets the translation y
	*/
	@Override
	public final void setTranslationY(double value)
	{
		this._translationY = value;
	}

	/**
	 Gets the translation x
	*/
	@Override
	public final double getTranslationX()
	{
		return this._translationX;
	}

	/**
	 Sets the translation x
	*/
	@Override
	public final void setTranslationX(double value)
	{
		this._translationX = value;
	}

	/**
	 Gets the flags.
	*/
	@Override
	public final int getFlags()
	{
		return this._flags;
	}

	/**
	 Sets the flags.
	*/
	@Override
	public final void setFlags(int value)
	{
		this._flags = value;
	}

	/**
	 Gets the angle
	*/
	@Override
	public final double getAngle()
	{
		return this._angle;
	}

	/**
	 Sets the angle
	*/
	@Override
	public final void setAngle(double value)
	{
		this._angle = value;
	}

	/**
	 Gets the hatch style
	*/
	@Override
	public final short getHatchStyle()
	{
		return this._hatchStyle;
	}

	/**
	 Sets the hatch style
	*/
	@Override
	public final void setHatchStyle(short value)
	{
		this._hatchStyle = value;
	}

	/**
	 Gets the pattern type
	*/
	@Override
	public final short getPatternType()
	{
		return this._patternType;
	}

	/**
	 Sets the pattern type
	*/
	@Override
	public final void setPatternType(short value)
	{
		this._patternType = value;
	}

	/**
	 Gets the pattern scale or spacing
	*/
	@Override
	public final double getPatternScale()
	{
		return this._patternScale;
	}

	/**
	 Sets the pattern scale or spacing
	*/
	@Override
	public final void setPatternScale(double value)
	{
		this._patternScale = value;
	}

	/**
	 Gets the pattern double
	*/
	@Override
	public final short getPatternDouble()
	{
		return this._patternDouble;
	}

	/**
	 Sets the pattern double
	*/
	@Override
	public final void setPatternDouble(short value)
	{
		this._patternDouble = value;
	}

	/**
	 Gets the count of boundary paths
	*/
	@Override
	public final int getBoundaryCount()
	{
		return this._boundaryCount;
	}

	/**
	 Sets the count of boundary paths
	*/
	@Override
	public final void setBoundaryCount(int value)
	{
		this._boundaryCount = value;
		// Code 91 is written from this field, not from the list size, so the caller must keep the
		// two in step.
		this._boundaries.setCapacity(value);
	}

	/**
	 Gets the count of pattern lines.
	*/
	@Override
	public final short getPatternLineCount()
	{
		return this._patternLineCount;
	}

	/**
	 Sets the count of pattern lines.
	*/
	@Override
	public final void setPatternLineCount(short value)
	{
		this._patternLineCount = value;
		// Code 78 is written from this field, and only when solid fill is 0.
		this._patternLines.setCapacity(value);
	}

	/**
	 Gets the count of seed points
	*/
	@Override
	public final int getSeedPointCount()
	{
		return this._seedPointCount;
	}

	/**
	 Sets the count of seed points
	*/
	@Override
	public final void setSeedPointCount(int value)
	{
		this._seedPointCount = value;
		// writeTo calls get_Item(i) for every i below this count, so it must not exceed the seed
		// point list size.
		this._seedPoints.setCapacity(value);
	}

	/**
	 Gets the pattern name.
	*/
	@Override
	public final String getPatternName()
	{
		return this._patternName;
	}

	/**
	 Sets the pattern name.
	*/
	@Override
	public final void setPatternName(String value)
	{
		this._patternName = value;
	}

	/**
	 Gets the list of seed points.
	*/
	@Override
	public final ObjectList<Point2D2> getSeedPoints()
	{
		return this._seedPoints;
	}

	/**
	 Sets the list of seed points.
	*/
	@Override
	public final void setSeedPoints(ObjectList<Point2D2> value)
	{
		this._seedPoints = value;
	}

	/**
	 Gets the solid fill value.
	*/
	@Override
	public final short getSolidFill()
	{
		return this._solidFill;
	}

	/**
	 Sets the solid fill value.
	*/
	@Override
	public final void setSolidFill(short value)
	{
		this._solidFill = value;
	}

	@Override
	public final int getGradientFlag()
	{
		return this._gradientFlag;
	}

	@Override
	public final void setGradientFlag(int value)
	{
		this._gradientFlag = value;
	}

	/**
	 Gets the pattern line definitions.
	*/
	@Override
	public final ObjectList<PatternLineData> getPatternLines()
	{
		return this._patternLines;
	}

	/**
	 Sets the pattern line definitions.
	*/
	@Override
	public final void setPatternLines(ObjectList<PatternLineData> value)
	{
		this._patternLines = value;
	}

	/**
	 Gets the hatch pixel size
	*/
	@Override
	public final double getPixelSize()
	{
		return this._pixelSize;
	}

	/**
	 Sets the hatch pixel size
	*/
	@Override
	public final void setPixelSize(double value)
	{
		this._pixelSize = value;
	}

	/**
	 Gets the code of entity type.
	*/
	@Override
	public int getTypeCode()
	{
		return 11;
	}

	/**
	 Gets the gradient name
	*/
	@Override
	public final String getGradientName()
	{
		return this._gradientName;
	}

	/**
	 Sets the gradient name
	*/
	@Override
	public final void setGradientName(String value)
	{
		this._gradientName = value;
	}

	/**
	 * Writes the shared entity data first, then the hatch fields. The order of the codes is part
	 * of the output and must not change.
	 */
	@Override
	public void writeTo(DwgObjectWriter writer, OffsetStream stream)
	{
		writeEntityData(writer, stream);
		writer.writeNamedString(stream, "100", "AcDbHatch");
		Point3D orig = this.getOrigin();
		writer.writeDouble(stream, 10, orig.getX());
		writer.writeDouble(stream, 20, orig.getY());
		writer.writeDouble(stream, 30, orig.getZ());
		Point3D normal = this.getExtrusion();
		writer.writeDouble(stream, 210, normal.getX());
		writer.writeDouble(stream, 220, normal.getY());
		writer.writeDouble(stream, 230, normal.getZ());
		writer.writeCodedString(stream, 2, this._patternName);
		writer.writeShort(stream, 70, this._solidFill);
		writer.writeShort(stream, 71, this._associativity);
		writer.writeInt(stream, 91, this._boundaryCount);
		writer.writeBoundaryPaths(this.getBoundaries(), stream);
		writer.writeShort(stream, 75, this._hatchStyle);
		writer.writeShort(stream, 76, this._patternType);
		// Pattern angle, scale, double flag and line count are written only for a solid fill of 0. The
		// pattern lines themselves are always handed to the writer.
		if (this._solidFill == 0) {
			writer.writeDouble(stream, 52, this._angle);
			writer.writeDouble(stream, 41, this._patternScale);
			writer.writeShort(stream, 77, this._patternDouble);
			writer.writeShort(stream, 78, this._patternLineCount);
		}

		writer.writePatternLines(this.getPatternLines(), stream);
		writer.writeDouble(stream, 47, this._pixelSize);
		writer.writeInt(stream, 98, this._seedPointCount);
		for (int i = 0; i < this._seedPointCount; i++) {
			writer.writeDouble(stream, 10, this._seedPoints.get_Item(i).getX());
			writer.writeDouble(stream, 20, this._seedPoints.get_Item(i).getY());
		}

		// The gradient block is written only when the gradient name is non-empty, and code 451 is
		// always 0.0. Translation, flags, scale and pixel value count reach the output only here.
		if (!StringHelper.isNullOrEmpty(this._gradientName)) {
			//	gradient data
			writer.writeInt(stream, 450, this._gradientFlag);
			writer.writeDouble(stream, 451, 0.0);
			writer.writeDouble(stream, 460, this._translationX);
			writer.writeDouble(stream, 461, this._translationY);
			writer.writeInt(stream, 452, this._flags);
			writer.writeDouble(stream, 462, this._scale);
			writer.writeInt(stream, 453, this._pixelValueCount);
		}

		// Gradient colours are written even without a gradient name, and an empty list writes
		// nothing. The name at code 470 follows them unconditionally.
		Iterator iterator = this.getGradientColors().iterator();
		try {
			while (iterator.hasNext()) {
				GradientColor gradientColor = (GradientColor) iterator.next();
				writer.writeOptionalDouble(stream, 463, gradientColor.getTint());
				writer.writeOptionalShort(stream, 63, gradientColor.getColorIndex());
				writer.writeOptionalInt(stream, 421, gradientColor.getTrueColor());
			}
		} finally {
			// Runs even when a write throws, so a disposable iterator is always released.
			if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		//	gradient name
		writer.writeStringValue(stream, 470, this._gradientName);
		writer.writeCount(stream, this.getCount());
	}
}
