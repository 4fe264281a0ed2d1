/*
 * Abstract base that holds a pattern's color, a rectangle state and an initialized flag, each
 * reached through package-private accessors.
 */
package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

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

	private RectangleF state = new RectangleF();

	RectangleF getState()
	{
		return state;
	}

	/**
	 * Fills the caller's rectangle from the state, unlike getState, which hands out the held
	 * instance itself.
	 */
	void copyStateTo(RectangleF value)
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
