/*
 * Module size settings in which the extended flag at position 14 picks one of two fixed sizes: 28
 * when set and 36 when clear. Both the size getter and the data length getter ignore any stored
 * value and return that constant. Both setters accept only the matching number. Offsets and a
 * layout rectangle sit alongside as plain state.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.InvalidDataException;
import com.aspose.python.barcode.internal.graphics.RectF;

public class ModuleSizeParams extends BarcodeParams
{
	private static final int LONG_WIDTH = 36;
	private static final int SHORT_WIDTH = 28;
	private static final int LONG_HEIGHT = 36;
	private static final int SHORT_HEIGHT = 28;

	public ModuleSizeParams(RecordBase owner)
	{
		super(owner);
	}

	@Override
	public int getDataLength()
	{
		return isExtended() ? SHORT_WIDTH : LONG_WIDTH;
	}

	// Only the length that matches the extended flag is accepted.
	@Override
	public void setDataLength(int value){ if(isExtended()){ if(value == SHORT_WIDTH){ super.setSize(value);return; } } else{ if(value == LONG_WIDTH){ super.setSize(value);return; } } throw new InvalidDataException("Invalid value");}

	public final boolean isExtended()
	{
		return isFlagSet(14);
	}

	public final void setExtended(boolean value)
	{
		setFlagBit(14, value);
	}

	public final byte getMode()
	{
		return getLowByteValue();
	}

	public final void setMode(byte value)
	{
		setLowByteValue(value);
	}

	@Override
	public int getSize()
	{
		// Toggling the extended flag changes this result at once, without any setter call.
		return isExtended() ? SHORT_HEIGHT : LONG_HEIGHT;
	}

	// Only the size that matches the extended flag is accepted.
	@Override
	public void setSize(int value){ if(isExtended()){ if(value == SHORT_HEIGHT){ super.setSize(value);return; } } else{ if(value == LONG_HEIGHT){ super.setSize(value);return; } } throw new InvalidDataException("Invalid value");}

	private float offsetX;
	public final float getOffsetX()
	{
		return offsetX;
	}

	public final void setOffsetX(float value)
	{
		offsetX = value;
	}

	private float offsetY;
	public final float getOffsetY()
	{
		return offsetY;
	}

	public final void setOffsetY(float value)
	{
		offsetY = value;
	}

	private RectF layout = new RectF();
	public final RectF getLayout()
	{
		return layout;
	}

	public final void setLayout(RectF value)
	{
		value.copyTo(layout);
	}
}
