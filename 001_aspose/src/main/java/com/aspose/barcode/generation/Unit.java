/*
 * Represents a length as a stored value, the unit it was given in and a resolution, and converts
 * it on demand. getPixels converts from the stored unit, and every other getter converts those
 * pixels onward to its own unit. Each setter switches the stored unit and value together, but only
 * when the optional validator accepts the value. Equality and hashing use the resolution plus the
 * int from getPx rather than the stored unit.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.dx.ah;
import com.aspose.python.barcode.internal.dy.bs;
import com.aspose.python.barcode.internal.dy.ca;
import com.aspose.python.barcode.internal.dy.cn;
import com.aspose.python.barcode.internal.dy.cr;
import com.aspose.python.barcode.internal.dy.dv;
import com.aspose.python.barcode.internal.my.e;

/** 
a class that converts the value of the given type to millimeters and pixels and vice versa.
*/
public final class Unit
{
	/**
	 * Starts at ValidationOptions.a; the constructors overwrite it, and updateResolution changes
	 * it later without touching value or graphicsUnit.
	 */
	float resolution = ValidationOptions.a;
	GraphicsUnit graphicsUnit;
	float value;
	/**
	 * Null unless setValidator is called; a null validator makes isValid accept every value, and
	 * neither the constructors nor copy carry one over.
	 */
	private com.aspose.python.barcode.internal.dp.d validator;

	/** 
	 Gets Pixels representation of unit value.
	*/
	public float getPixels()
	{
		return CaptionSettings.a(getGraphicsUnit(), getResolution(), getValue());
	}

	/** 
	 Sets unit representation in Pixels.
	*/
	public void setPixels(float value)
	{
		// A rejected value is dropped silently, with no exception, and both unit and value keep
		// their previous contents; the same pattern holds for every setter below.
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.PIXEL);
			setValue(value);
		}
	}

	/** 
	 Gets Pixels representation of unit value.
	 Deprecated, use <code>getPixels()</code> instead.
	*/
	@Deprecated
	public int getPx()
	{
		return BarcodeSettings.e(dv.d(CaptionSettings.a(getGraphicsUnit(), getResolution(), getValue())), 14);
	}

	/** 
	 Gets Inches representation of unit value.
	*/
	public float getInches()
	{
		// Conversion goes through getPixels first, so the result depends on resolution even when
		// the stored unit is already inches.
		return CaptionSettings.b(GraphicsUnit.INCH, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in Inches.
	*/
	public void setInches(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.INCH);
			setValue(value);
		}
	}

	/** 
	 Gets Millimeters representation of unit value.
	*/
	public float getMillimeters()
	{
		return CaptionSettings.b(GraphicsUnit.MILLIMETER, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in Millimeters.
	*/
	public void setMillimeters(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.MILLIMETER);
			setValue(value);
		}
	}

	/** 
	 Gets Points representation of unit value.
	*/
	public float getPoint()
	{
		return CaptionSettings.b(GraphicsUnit.POINT, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in Points.
	*/
	public void setPoint(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.POINT);
			setValue(value);
		}
	}

	/** 
	 Gets Document representation of unit value.
	*/
	public float getDocument()
	{
		return CaptionSettings.b(GraphicsUnit.DOCUMENT, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in Document.
	*/
	public void setDocument(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.DOCUMENT);
			setValue(value);
		}
	}

	/** 
	 Gets Display representation of unit value.
	*/
	float getDisplay()
	{
		return CaptionSettings.b(GraphicsUnit.DISPLAY, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in Display.
	*/
	void setDisplay(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.DISPLAY);
			setValue(value);
		}
	}

	/** 
	 Gets World representation of unit value.
	*/
	float getWorld()
	{
		return CaptionSettings.b(GraphicsUnit.WORLD, getResolution(), this.getPixels());
	}

	/** 
	 Sets unit representation in World.
	*/
	void setWorld(float value)
	{
		if (isValid(value))
		{
			setGraphicsUnit(GraphicsUnit.WORLD);
			setValue(value);
		}
	}

	@Override
	public String toString()
	{
		String rv = "";
		// WORLD and any unit without a case throw ah, and a null graphicsUnit makes the switch
		// itself throw NullPointerException, so only the six listed units can be printed.
		switch (getGraphicsUnit())
		{
			case PIXEL:
				rv = cr.a(new String[] { cn.f(getPixels()), "px" });
				break;
			case MILLIMETER:
				rv = cr.a(new String[] { cn.f(getMillimeters()), "mm" });
				break;
			case INCH:
				rv = cr.a(new String[] { cn.f(getInches()), "in" });
				break;
			case DISPLAY:
				rv = cr.a(new String[] { cn.f(getDisplay()), " Display" });
				break;
			case POINT:
				rv = cr.a(new String[] { cn.f(getPoint()), "pt" });
				break;
			case DOCUMENT:
				rv = cr.a(new String[] { cn.f(getDocument()), " Document" });
				break;
			case WORLD:
				throw new ah();
			default:
				throw new ah();
		}

		return rv;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || ca.a(this) != ca.a(obj))
		{
			return false;
		}

		Unit objUnit = (Unit)((obj instanceof Unit) ? obj : null);
		// Equality is decided by comparing hashCode results, so it depends only on resolution and
		// the getPx int; the stored unit and the exact float value do not take part.
		return this.hashCode() == objUnit.hashCode();
	}

	@Override
	public int hashCode()
	{
		final int prime = -1521134295;
		int result = 1839025650;
		// Same fold as the parameter classes: multiply by the constant, add the next hash, and
		// wrap on int overflow.
		result = prime * result + cn.a(resolution);
		result = prime * result + bs.a(this.getPx());
		return result;
	}

	public float getResolution()
	{
		return this.resolution;
	}
	private void setResolution(float value)
	{
		this.resolution = value;
	}

	void setValidator(com.aspose.python.barcode.internal.dp.d value)
	{
		this.validator = value;
	}
	GraphicsUnit getGraphicsUnit()
	{
		return graphicsUnit;
	}
	void setGraphicsUnit(GraphicsUnit graphicsUnit)
	{
		this.graphicsUnit = graphicsUnit;
	}
	float getValue()
	{
		return value;
	}
	void setValue(float value)
	{
		this.value = value;
	}
	
	Unit(float val, GraphicsUnit unit)
	{
		float resolution = ValidationOptions.a;
		// Only negative resolutions are rejected; zero passes validate.
		validate(resolution, "Dpi");

		this.setResolution(resolution);
		this.setGraphicsUnit(unit);
		this.setValue(val);
		this.validator = null;
	}

	Unit(float val, GraphicsUnit unit, float resolution)
	{
		validate(resolution, "Dpi");

		this.setResolution(resolution);
		this.setGraphicsUnit(unit);
		this.setValue(val);
		this.validator = null;
	}

	/**
	 * Copies resolution, unit and value straight from the source's fields; the source's validator
	 * is not copied, so the new Unit accepts any value in its setters.
	 */
	public Unit(Unit source)
	{
		validate(source.resolution, "Dpi");

		this.setResolution(source.resolution);
		this.setGraphicsUnit(source.graphicsUnit);
		this.setValue(source.value);
		this.validator = null;
	}

	private boolean isValid(float value)
	{
		if (validator != null)
		{
			return validator.a(value);
		}
		else
		{
			return true;
		}
	}

	public void updateResolution(float resolution)
	{
		this.setResolution(resolution);
	}
	
	private void validate(float value, String name)
	{
		if (value < 0)
		{
			throw new com.aspose.python.barcode.internal.dx.d(cr.a("{0} cannot be negative.", new Object[] { name }));
		}
	}
	
	/**
	 * WORLD has no case here and falls to the default, which throws as toString does.
	 */
	float getValueIn(GraphicsUnit targetUnit)
	{
        float returnedValue;
        switch (targetUnit)
        {
            case PIXEL:
                returnedValue = this.getPixels();
                break;
            case MILLIMETER:
                returnedValue = this.getMillimeters();
                break;
            case INCH:
                returnedValue = this.getInches();
                break;
            case DISPLAY:
                returnedValue = this.getDisplay();
                break;
            case POINT:
                returnedValue = this.getPoint();
                break;
            case DOCUMENT:
                returnedValue = this.getDocument();
                break;
            default:
                throw new ah("!!!!");
        }

        return returnedValue;
	}

	Unit copy()
	{
		// Uses the three-argument constructor so the resolution is kept; the validator is dropped,
		// as in the copy constructor.
		return new Unit(value, graphicsUnit, resolution);
	}
}
