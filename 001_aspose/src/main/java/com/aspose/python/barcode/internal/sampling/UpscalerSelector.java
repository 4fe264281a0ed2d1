/*
 * Picks an Upscaler for each component id by comparing the component's sampling nibbles with the
 * width and height factors, and returns it by id from getUpscaler. Each upscaler gets the
 * component's array index, so it can replace that plane in data[0].
 */
package com.aspose.python.barcode.internal.sampling;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.jpeg.ComponentInfo;

/**
 * Class represents upscale operation selector.
 */
public class UpscalerSelector
{
	public UpscalerSelector(final ComponentInfo[] components, final int width, final int height)
	{
		this.upscalers = new HashDictionary<Integer, Upscaler>();

		// Checks run in order, so with a 2x2 target a 1x1 component gets TriangleUpscaler, not
		// BlockUpscaler. A 2x1 component there reaches BlockUpscaler with scales 1 and 2.
		for (int i = 0; i < components.length; i++)
		{
			final ComponentInfo component = components[i];

			// No transformation required
			if ((component.getTableHighNibble() & 0xFF) == width &&
					(component.getTableLowNibble() & 0xFF) == height)
			{
				this.upscalers.add(component.getComponentId() & 0xFF, new NoOpUpscaler());
			}
			else
			{
				// Horizontal doubling only: duplicate each sample
				if (((component.getTableHighNibble() & 0xFF) * 2) == width &&
						((component.getTableLowNibble() & 0xFF) == height))
				{
					this.upscalers.add(component.getComponentId() & 0xFF, new RowDuplicator(component, i));
				}
				else
				{
					// Horizontal and vertical doubling: triangle filter
					if (((component.getTableHighNibble() & 0xFF) * 2) == width &&
							((component.getTableLowNibble() & 0xFF) * 2) == height)
					{
						this.upscalers.add(component.getComponentId() & 0xFF, new TriangleUpscaler(component, i));
					}
					else
					{
						// Check if integral multiple.
						if (width % (component.getTableHighNibble() & 0xFF) == 0 && height % (component.getTableLowNibble() & 0xFF) == 0)
						{
							this.upscalers.add(component.getComponentId() & 0xFF, new BlockUpscaler(component, i, width, height));
						}
					}
				}
			}
		}
	}

	/**
	 * Gets upscaler for component.
	 * @param component Component.
	 * @return Upscaler for component.
	 */
	public Upscaler getUpscaler(final ComponentInfo component)
	{
		return this.upscalers.get(component.getComponentId() & 0xFF);
	}

	private final HashDictionary<Integer, Upscaler> upscalers;
}
