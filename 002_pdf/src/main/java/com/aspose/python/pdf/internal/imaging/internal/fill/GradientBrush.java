/*
 * Holds the settings of a gradient fill and reports each effective change through notifyChanged.
 * Every setter returns early when the value is unchanged; angle and scale are range-checked before
 * being stored, while the stop arrays are swapped without notification. applyTo turns the color
 * and alpha stops into fresh EffectSettings and GradientStopItem lists inside gradientData. It
 * first detaches the shared change handler from the old items and then attaches it to the new
 * ones, so a change event raised by an attached item calls notifyChanged through
 * GradientChangeHandler and onChanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.fill;

import com.aspose.python.pdf.internal.imaging.internal.effects.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;
import com.aspose.python.pdf.internal.imaging.internal.effects2.EffectSettings;
import com.aspose.python.pdf.internal.imaging.internal.effects2.GradientStopItem;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.gradient.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;
import com.aspose.python.pdf.internal.ms.System.EventArgs;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.handlers.ChangeHandler;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.records.EffectGroupNode;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class GradientBrush extends BrushBase
{
	/**
	 * Kept as one instance: setColor copies the new value into it, and getColor returns this live
	 * object rather than a copy.
	 */
	private final Color2 color = new Color2();

	private boolean flipHorizontal;

	private boolean flipVertical;

	private boolean inverted;

	private double angle;

	private int scale;

	private int offset;

	private double centerX;

	private double centerY;

	private ColorSettings[] stops;

	private GradientStop[] alphaStops;

	/**
	 * Receives the lists and name built in applyTo; buildStops and buildAlphaStops reuse its
	 * existing lists when present.
	 */
	private final FontFileLoader gradientData;

	private String name;

	/**
	 * One handler instance is both added and removed, so detaching looks for the same object that
	 * was attached.
	 */
	private final EventHandler<EventArgs> changeHandler = new GradientChangeHandler(this);

	public GradientBrush()
	{
		this.gradientData = new FontFileLoader();
		// Defaults are scale 100, a name ending with a NUL character, and the stock color and
		// alpha stops from Brush2.
		this.scale = 100;
		this.name = "Gradient\0";
		this.stops = Brush2.defaultStops();
		this.alphaStops = Brush2.defaultAlphaStops();
	}

	@Override
	public Color2 getColor()
	{
		return color;
	}

	@Override
	public void setColor(Color2 value)
	{
		// An equal color causes no copy and no notification.
		if (Color2.op_Equality(this.color, value))
			return;
		value.CloneTo(this.color);
		this.notifyChanged();
	}

	@Override
	public boolean isFlipHorizontal()
	{
		return flipHorizontal;
	}

	@Override
	public void setFlipHorizontal(boolean value)
	{
		if (this.flipHorizontal == value)
			return;
		this.flipHorizontal = value;
		this.notifyChanged();
	}

	@Override
	public boolean isFlipVertical()
	{
		return flipVertical;
	}

	@Override
	public void setFlipVertical(boolean value)
	{
		if (this.flipVertical == value)
			return;
		this.flipVertical = value;
		this.notifyChanged();
	}

	@Override
	public boolean isInverted()
	{
		return inverted;
	}

	@Override
	public void setInverted(boolean value)
	{
		if (this.inverted == value)
			return;
		this.inverted = value;
		this.notifyChanged();
	}

	@Override
	public double getAngle()
	{
		return angle;
	}

	@Override
	public void setAngle(double value)
	{
		if (this.angle == value)
			return;
		// Example: 180 and -180 are accepted and 180.5 throws; the equality check comes first, so
		// setting the current value never throws.
		if (value < -180 || value > 180)
		{
			throw new ArgumentRangeException("Angle must be in range from -180.0 to 180.0");
		}
		angle = value;
		notifyChanged();
	}

	@Override
	public int getScale()
	{
		return scale;
	}

	@Override
	public void setScale(int value)
	{
		if (this.scale == value)
			return;
		// Example: 0 and 1001 throw, while 1 and 1000 are accepted.
		if (value < 1 || value > 1000)
		{
			throw new ArgumentRangeException("Scale must be in range from 1 to 1000.");
		}
		scale = value;
		notifyChanged();
	}

	@Override
	public int getOffset()
	{
		return offset;
	}

	@Override
	public void setOffset(int value)
	{
		// No range check applies to the offset.
		if (this.offset == value)
			return;
		this.offset = value;
		this.notifyChanged();
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public void setName(String value)
	{
		if (StringHelper.areEqual(this.name, value))
			return;
		this.name = value;
		this.notifyChanged();
	}

	@Override
	public void applyTo(DataItem group)
	{
		// Alpha stops are rebuilt before color stops; group must be an EffectGroupNode, or the
		// cast throws.
		gradientData.setAlphaItems(this.buildAlphaStops(this.alphaStops));
		gradientData.setColorItems(this.buildStops(this.stops));
		gradientData.setName(this.name);
		gradientData.setGroup((EffectGroupNode) group);
	}

	@Override
	public double getCenterX()
	{
		return centerX;
	}

	@Override
	public void setCenterX(double value)
	{
		if (this.centerX == value)
			return;
		this.centerX = value;
		notifyChanged();
	}

	@Override
	public double getCenterY()
	{
		return centerY;
	}

	@Override
	public void setCenterY(double value)
	{
		if (this.centerY == value)
			return;
		this.centerY = value;
		this.notifyChanged();
	}

	@Override
	public final int getFillType()
	{
		// Fixed at 1 for this brush.
		return 1;
	}

	@Override
	public ColorSettings[] getStops()
	{
		return stops;
	}

	@Override
	public void setStops(ColorSettings[] value)
	{
		// Stored without notification or copying; the new stops reach gradientData only on the
		// next applyTo.
		stops = value;
	}

	@Override
	public GradientStop[] getAlphaStops()
	{
		return alphaStops;
	}

	@Override
	public void setAlphaStops(GradientStop[] value)
	{
		alphaStops = value;
	}

	private ObjectList<EffectSettings> buildStops(ColorSettings[] colorStops)
	{
		// The handler is removed from the old items before the list is cleared, so those items no
		// longer carry it.
		this.detachStops();
		// The existing list object is reused and cleared if present; a new one is created only
		// when gradientData has none.
		ObjectList list = gradientData.getColorItems();
		if (list == null)
		{
			list = new ObjectList<EffectSettings>();
			gradientData.setColorItems(list);
		}
		list.clear();
		// Each stop becomes a new item with color type 2; an empty array leaves an empty list, and
		// a null array throws.
		for (ColorSettings edatum : colorStops)
		{
			EffectSettings item = new EffectSettings();
			item.setColor(edatum.getColor());
			item.setLocation(edatum.getLocation());
			item.setMidpoint(edatum.getMidpoint());
			item.setColorType(2);
			list.addItem(item);
		}
		// Only the new items get the handler attached.
		attachStops();
		return list;
	}

	private void detachStops()
	{
		if (this.gradientData.getColorItems() == null)
			return;
		{
			Iterator<EffectSettings> iterator = this.gradientData.getColorItems().iterator();
			try
			{
				while (iterator.hasNext())
				{
					EffectSettings st = iterator.next();
					st.changed.remove(changeHandler);
				}
			}
			finally
			{
				// The iterator is disposed when it is Disposable, even if the loop throws.
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	private void detachAlphaStops()
	{
		if (this.gradientData.getAlphaItems() == null)
			return;
		{
			Iterator<GradientStopItem> iterator = this.gradientData.getAlphaItems().iterator();
			try
			{
				while (iterator.hasNext())
				{
					GradientStopItem st = iterator.next();
					st.changed.remove(changeHandler);
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	private void attachAlphaStops()
	{
		if (this.gradientData.getAlphaItems() == null)
			return;
		{
			Iterator<GradientStopItem> iterator = this.gradientData.getAlphaItems().iterator();
			try
			{
				while (iterator.hasNext())
				{
					GradientStopItem st = iterator.next();
					st.changed.add(changeHandler);
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	private void attachStops()
	{
		if (this.gradientData.getColorItems() == null)
			return;
		{
			Iterator<EffectSettings> iterator = this.gradientData.getColorItems().iterator();
			try
			{
				while (iterator.hasNext())
				{
					EffectSettings st = iterator.next();
					st.changed.add(changeHandler);
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, Disposable.class))
				{
					((Disposable) iterator).dispose();
				}
			}
		}
	}

	/**
	 * Reached from GradientChangeHandler when an attached stop item reports a change.
	 */
	private void onChanged()
	{
		this.notifyChanged();
	}

	private ObjectList<GradientStopItem> buildAlphaStops(GradientStop[] gradientStops)
	{
		// Follows the same detach, clear, fill and attach order as buildStops, but for the alpha
		// list and without a color type.
		this.detachAlphaStops();
		ObjectList list = this.gradientData.getAlphaItems();
		if (list == null)
		{
			list = new ObjectList<GradientStopItem>();
			this.gradientData.setAlphaItems(list);
		}
		list.clear();
		for (GradientStop edatum : gradientStops)
		{
			GradientStopItem item = new GradientStopItem();
			item.setColor(edatum.getColor());
			item.setLocation(edatum.getLocation());
			item.setMidpoint(edatum.getMidpoint());
			list.addItem(item);
		}
		this.attachAlphaStops();
		return list;
	}

	/**
	 * Forwards item change events to the owning brush's onChanged.
	 */
	private static final class GradientChangeHandler extends ChangeHandler<GradientBrush, EventArgs>
	{
		public GradientChangeHandler(GradientBrush obj)
		{
			super(obj);
		}

		@Override
		protected void handle(GradientBrush obj, Object sender, EventArgs args)
		{
			obj.onChanged();
		}
	}
}
