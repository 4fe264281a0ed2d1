package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.records.BlendModeNode;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.imaging.internal.records.IntEntry;
import com.aspose.python.pdf.internal.imaging.internal.gradient.BlendModeFactory;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.events.MulticastEvent;

/**
   Represents the settings of the layer overlay node
*/
public class EffectSettings implements ColorSettings
{
	private final Color2 color = new Color2();
	private int colorType;
	private int location;
	private int midpoint;

	/**
	   Raised when one of the settings changes.
	*/
	public final MulticastEvent<EventHandler> changed = new ChangeEventList(this);

	/**
	   Initializes a new instance of the <see cref="EffectSettings"/> class.
	*/
	public EffectSettings()
	{
	}

	/**
	   Initializes a new instance of the <see cref="EffectSettings"/> class.
	   
	   @param color The color.
	   @param location The location.
	   @param midpoint The midpoint.
	   @param colorType Type of the color.
	*/
	public EffectSettings(Color2 color, int location, int midpoint, int colorType)
	{
		color.CloneTo(this.color);
		this.location = location;
		this.midpoint = midpoint;
		this.colorType = colorType;
	}

	/**
	   Gets or sets the color.
	   
	   @return The color.
	*/
	@Override
	public final Color2 getColor()
	{
		return color;
	}

	@Override
	public final void setColor(Color2 value)
	{
		if (Color2.op_Equality(color, value))
		{
			return;
		}

		value.CloneTo(color);
		notifyChanged();
	}

	/**
	   Gets or sets the colortype
	   
	   @return type of the color.
	*/
	public final int getColorType()
	{
		return colorType;
	}

	public final void setColorType(int value)
	{
		if (colorType == value)
		{
			return;
		}

		colorType = value;
		notifyChanged();
	}

	/**
	   Gets or sets the location.
	   
	   @return The location.
	*/
	@Override
	public final int getLocation()
	{
		return location;
	}

	@Override
	public final void setLocation(int value)
	{
		if (location == value)
		{
			return;
		}

		location = value;
		notifyChanged();
	}

	/**
	   Gets or sets the midpoint.
	   
	   @return The midpoint.
	*/
	@Override
	public final int getMidpoint()
	{
		return midpoint;
	}

	@Override
	public final void setMidpoint(int value)
	{
		if (midpoint == value)
		{
			return;
		}

		midpoint = value;
		notifyChanged();
	}

	EventHandler changeHandler;

	/**
	   Parses the specified node.
	   
	   @param node The node.
	   @return An instance of the <see cref="EffectSettings"/> class.
	*/
	public static EffectSettings parse(EffectGroupNode node)
	{
		EffectSettings settings = new EffectSettings();
		for (DataItem item : node.getItems())
		{
			String key = item.getKey().getName();
			switch (KEYS.indexOf(key))
			{
				case 0:
					settings.setColor(BlendModeFactory.readColor((EffectGroupNode) item));
					break;

				case 1:
					settings.colorType = colorTypeOf((BlendModeNode) item);
					break;

				case 2:
					settings.location = ((IntEntry) item).getValue();
					break;

				case 3:
					settings.midpoint = ((IntEntry) item).getValue();
					break;
			}
		}

		return settings;
	}

	/**
	   Gets the type of the color.
	   
	   @param value The value.
	   @return A color type.
	*/
	public static int colorTypeOf(BlendModeNode value)
	{
		String key = value.getValue().getName();
		switch (KEYS.indexOf(key))
		{
			case 4:
				return 2;

			default:
				throw new ArgumentRangeException("Unknown color type");
		}
	}

	/**
	   Creates the layer.
	   
	   @param color The color.
	   @param location The location.
	   @return A composite node.
	*/
	public static DataItem createLayer(Color2 color, int location)
	{
		return createLayerWithColorType(color, location, 50, 2);
	}

	/**
	   Creates the layer.
	   
	   @param color The color.
	   @param location The location.
	   @param midpoint The midpoint.
	   @return A composite node.
	*/
	public static DataItem createLayerWithMidpoint(Color2 color, int location, int midpoint)
	{
		return createLayerWithColorType(color, location, midpoint, 2);
	}

	/**
	   Creates the layer.
	   
	   @param color The color.
	   @param location The location.
	   @param midpoint The midpoint.
	   @param colorType Type of the color.
	   @return A composite node.
	*/
	public static DataItem createLayerWithColorType(Color2 color, int location, int midpoint, int colorType)
	{
		return new EffectGroupNode(new DescriptorKey("VlLs"), new DescriptorKey("Clrt"), "\0", new DataItem[]
		{
				 BlendModeFactory.createColorDescriptor(color.getR(), color.getG(), color.getB()), new BlendModeNode( new DescriptorKey("Type"), new DescriptorKey("Type"), new DescriptorKey(colorTypeName(colorType)))

		, IntEntry.create(new DescriptorKey("Lctn"), location), IntEntry.create(new DescriptorKey("Mdpn"), midpoint)});
	}

	/**
	   Gets the name of the color type.
	   
	   @param colorType Type of the color.
	   @return The name of the color type
	   @exception ArgumentRangeException
	*/
	private static String colorTypeName(int colorType)
	{
		switch (colorType)
		{
			case 2:
				return "UsrS";

			default:
				throw new ArgumentRangeException("Unknown color type");
		}
	}

	/**
	   Converts to composite node.
	   
	   @return Composite node.
	*/
	public final DataItem toResource()
	{
		return createLayerWithColorType(color, location, midpoint, colorType);
	}

	private static final NameTable KEYS = new NameTable("Clr ", "Type", "Lctn", "Mdpn", "UsrS");

	/**
	   Notifies the changed.
	*/
	private void notifyChanged()
	{
		EventHandler handler = changeHandler;
		if (handler != null)
		{
			handler.invoke(this, EventArgs.Empty);
		}
	}
}
