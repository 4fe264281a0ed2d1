/*
 * Horizontal and vertical spacing as floats, plus a read-only compact flag taken from inherited
 * position 13.
 */
package com.aspose.python.barcode.internal.params;

public class SpacingParams extends ElementBase
{
	public SpacingParams(RecordBase owner)
	{
		super(owner);
	}

	/**
	 * This class has no setter for the compact flag.
	 */
	public final boolean isCompact()
	{
		return isFlagSet(13);
	}

	private float spacingX;
	public final float getSpacingX()
	{
		return spacingX;
	}

	public final void setSpacingX(float value)
	{
		spacingX = value;
	}

	private float spacingY;
	public final float getSpacingY()
	{
		return spacingY;
	}

	public final void setSpacingY(float value)
	{
		spacingY = value;
	}
}
