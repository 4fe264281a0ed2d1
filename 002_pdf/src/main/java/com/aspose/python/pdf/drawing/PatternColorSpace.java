package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.internal.drawing2.RectF;

/**
 * Holds a color, a rectangle state and an initialized flag.
 */
public abstract class PatternColorSpace
{
	private Color color;

	Color getColor()
	{
		return color;
	}

	void setColor(Color value)
	{
		color = value;
	}

	private RectF state = new RectF();

	RectF getState()
	{
		return state;
	}

	/**
	 * Copies the values into the caller's rectangle, unlike getState, which returns the live
	 * instance.
	 */
	void copyStateTo(RectF value)
	{
		value.copyFrom(state);
	}

	private boolean initialized;

	boolean isInitialized()
	{
		return initialized;
	}

	void setInitialized(boolean value)
	{
		initialized = value;
	}
}
