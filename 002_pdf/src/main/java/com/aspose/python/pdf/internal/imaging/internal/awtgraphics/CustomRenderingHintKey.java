package com.aspose.python.pdf.internal.imaging.internal.awtgraphics;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.RenderingHintValue;

import java.awt.RenderingHints;
import java.util.Map;

/**
 * Represents a custom rendering hint key intended to convey user-specified information about rendering parameters without dependence on the implementation.
 */
public final class CustomRenderingHintKey extends RenderingHints.Key
{
	private String name;

	/**
	 * Instantiate rendering hint key.
	 *
	 * @param keyValue Key value.
	 * @param name Name of a custom hint.
	 */
	public CustomRenderingHintKey(int keyValue, String name)
	{
		// RenderingHints.Key throws IllegalArgumentException if this class already has a key with
		// the same keyValue, so each keyValue can be used once.
		super(keyValue);
		this.name = name;
	}

	/**
	 * Returns true if the specified object is a valid value for this key.
	 *
	 * @param val value to check for compatibility
	 * @return true if the value is compatible with this key or false otherwise
	 */
	@Override
	public boolean isCompatibleValue(Object val)
	{
		// Key value 1 accepts Map, ColorMap or RenderingHintValue. Key value 3 accepts Boolean.
		// Every other key value accepts nothing.
		if (intKey() == 1 && (val instanceof Map || val instanceof ColorMap))
		{
			return true;
		}

		if (intKey() == 1 && val instanceof RenderingHintValue)
		{
			return true;
		}

		if (intKey() == 3 && val instanceof Boolean)
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns custom hint name.
	 *
	 * @return custom hint name.
	 */
	public String getName()
	{
		return name;
	}
}
