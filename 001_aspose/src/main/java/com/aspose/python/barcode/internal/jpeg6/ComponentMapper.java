package com.aspose.python.barcode.internal.jpeg6;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.jpeg3.ComponentInfo;

/**
 Keeps the resampler to be used for up-sampling the
 subsampled components of the JPEG image.
 **/
public class ComponentMapper
{
	/**
	 Constructs the up-sampler registry by selecting the
	 appropriate up-samplers for each component indicated in the scan header.
	 
	 @param componentIds The component definitions.
	 @param horizontal max horizontal subsampling.
	 @param vertical max vertical subsampling.
	 **/
	public ComponentMapper(ComponentInfo[] componentIds, int horizontal, int vertical)
	{
		for (int i = 0; i < componentIds.length; i++)
		{
			ComponentInfo info = componentIds[i];
			// Map keys are component ids read as unsigned bytes. A component that matches none of
			// the tests gets no entry.
			if ((info.getDcTableId() & 0xFF) == horizontal && (info.getAcTableId() & 0xFF) == vertical)
			{
				components.add(new Integer(info.getComponentId() & 0xFF), new PassThroughResampler());
			}
			else if ((info.getDcTableId() & 0xFF) * 2 == horizontal && (info.getAcTableId() & 0xFF) == vertical)
			{
				// A spectral start below 2 picks the first variant. Otherwise the variant that
				// also receives the max vertical value is used.
				if (info.getSpectralStart() < 2)
				{
					components.add(new Integer(info.getComponentId() & 0xFF), new NearestUpsampler(info, i));
				}
				else
				{
					components.add(new Integer(info.getComponentId() & 0xFF), new TriangleUpsampler(info, i, vertical));
				}
			}
			else if ((info.getDcTableId() & 0xFF) * 2 == horizontal && (info.getAcTableId() & 0xFF) * 2 == vertical)
			{
				if (info.getSpectralStart() < 2)
				{
					components.add(new Integer(info.getComponentId() & 0xFF), new FilterUpsampler(info, i));
				}
				else
				{
					components.add(new Integer(info.getComponentId() & 0xFF), new BilinearUpsampler(info, i, vertical));
				}
			}
			else if (horizontal % (info.getDcTableId() & 0xFF) == 0 && vertical % (info.getAcTableId() & 0xFF) == 0)
			{
				components.add(new Integer(info.getComponentId() & 0xFF), new BlockReplicator(info, i, horizontal, vertical));
			}

		}
	}

	private final HashDictionary<Integer, Resampler> components = new HashDictionary<Integer, Resampler>();

	/**
	 Gets the up-sampler for the specified component.
	 
	 @param component The component id of the component to up-sampled.
	 @return The up-sampler for the component with the specified id.
	 **/
	public final Resampler getComponent(ComponentInfo component)
	{
		return components.get(new Integer(component.getComponentId() & 0xFF));
	}
}
