/*
 * Builds a Downsampler for each component id that brings the component's sampling factors down to
 * the given maxima, and returns it by id from getUpsampler. The high nibble is compared with the
 * horizontal maximum and the low nibble with the vertical one.
 */
package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;

/**
 * Class represents downsampler table.
 */
public class UpsamplerTable
{
	public UpsamplerTable(final ComponentInfo[] components, final int maxHorizontalSampling, final int maxVerticalSampling)
	{
		this.maxHorizontalSampling = maxHorizontalSampling;
		this.maxVerticalSampling = maxVerticalSampling;
		this.upsamplers = new HashDictionary<Integer, Downsampler>();
		// Cases are tried in order: equal factors, half horizontally only, then half both ways.
		// With maxima 2 and 2, a 2x2 component maps to IdentityDownsampler, 1x2 to
		// HorizontalHalver and 1x1 to BoxDownsampler. A 2x1 component falls through and throws.
		for (ComponentInfo component : components)
		{
			if (((component.getTableHighNibble() & 0xFF) == maxHorizontalSampling) &&
					((component.getTableLowNibble() & 0xFF) == maxVerticalSampling))
			{
				// Ids are masked to 0 to 255, which is the key range that getUpsampler callers
				// must use.
				this.upsamplers.set(component.getComponentId() & 0xFF, new IdentityDownsampler());
			}
			else
			{
				if (((component.getTableHighNibble() & 0xFF) * 2 == maxHorizontalSampling) &&
						((component.getTableLowNibble() & 0xFF) == maxVerticalSampling))
				{
					this.upsamplers.set(component.getComponentId() & 0xFF, new HorizontalHalver());
				}
				else
				{
					if (((component.getTableHighNibble() & 0xFF) * 2 == maxHorizontalSampling) &&
							((component.getTableLowNibble() & 0xFF) * 2 == maxVerticalSampling))
					{
						this.upsamplers.set(component.getComponentId() & 0xFF, new BoxDownsampler());
					}
					else
					{
						throw new InvalidOperationException("JpegException: Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
					}
				}
			}
		}
	}

	/**
	 * Gets downsampler for component.
	 *
	 * @param componentId Component id.
	 * @return Downsampler for component.
	 */
	public Downsampler getUpsampler(final int componentId)
	{
		return this.upsamplers.get(componentId);
	}

	private final int maxHorizontalSampling;

	private final HashDictionary<Integer, Downsampler> upsamplers;

	private final int maxVerticalSampling;
}
