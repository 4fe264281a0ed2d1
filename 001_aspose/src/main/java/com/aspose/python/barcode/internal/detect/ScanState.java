/*
 * Holds one located candidate: its center, size, margin, x and y values, an inversion flag and an
 * optional AztecCodeInfo region, with Mode naming three integer kinds. The center is copied on
 * every get and set, so changing a returned or passed point does not alter the state. The copy
 * constructors duplicate all of these values, and region goes through AztecCodeInfo's own
 * constructor.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.aztec.AztecCodeInfo;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;

public class ScanState {
	public AztecCodeInfo region;
	private double x;
	public double getX()
	{
		return this.x;
	}
	public void setX(double value)
	{
		this.x = value;
	}
	private double y;
	public double getY()
	{
		return this.y;
	}
	public void setY(double value)
	{
		this.y = value;
	}
	private IntPoint center = new IntPoint();
	public IntPoint getCenter()
	{
		return this.center.copy();
	}
	public void setCenter(IntPoint value)
	{
		this.center = value.copy();
	}
	private float size;
	public float getSize()
	{
		return this.size;
	}
	public void setSize(float value)
	{
		this.size = value;
	}
	private float margin;
	public float getMargin()
	{
		return this.margin;
	}
	public void setMargin(float value)
	{
		this.margin = value;
	}
	public boolean inverted;
	public ScanState(ScanState other){
		this();
		this.setCenter(other.getCenter().copy());
		this.setSize(other.getSize());
		this.setMargin(other.getMargin());
		this.setX(other.getX());
		this.setY(other.getY());
		this.inverted = other.inverted;
		if (other.region != null)
			this.region = new AztecCodeInfo(other.region);
	}
	public ScanState()
	{
	}
	/**
	 * Size and margin both start as the result's height, and inverted takes the result's valid
	 * flag.
	 */
	public ScanState(DecodeResult result){
		this();
		this.setCenter(result.location.copy());
		this.setSize(result.height);
		this.setMargin(result.height);
		this.inverted = result.valid;
	}
	public ScanState(ScanState other, AztecCodeInfo region){
		this(other);
		this.region = region;
	}
	/**
	 * Integer constants registered with EnumBase by name, so 0, 1 and 2 map to Compact, Regular
	 * and Rune. The private constructor keeps the class from being instantiated.
	 */
	public static final class Mode extends EnumBase
	{
		public static final int Compact = 0;
		public static final int Regular = 1;
		public static final int Rune = 2;
		static {
			register(new EnumBase.PlainInfo(Mode.class, Integer.class){{
				addValue("Compact", (long) Compact);
				addValue("Regular", (long) Regular);
				addValue("Rune", (long) Rune);
			}});
		}
		private Mode()
		{
		}
	}
}
