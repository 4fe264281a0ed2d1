/*
 * Reads a gradient fill record into a FillStyle, setting its fore and back colors from the
 * resource color list and its gradient settings: stops, angle, center, size, wrap and gamma flags.
 * execute uses the standard layout and case 1 of executeConditional an alternate one with three
 * extra bytes after the stop list index and a different divisor for absolute sizes; executeIndexed
 * instead tags the item with the kind given at construction and adds it to the context's styles.
 */
package com.aspose.python.pdf.internal.imaging.internal.fillstyle;

import com.aspose.python.pdf.internal.gradients.GradientStop;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.playback.OperatorContext;
import com.aspose.python.pdf.internal.lists.ItemList;
import com.aspose.python.pdf.internal.officeart.ColorEntry;
import com.aspose.python.pdf.internal.styles.FillStyle;
import com.aspose.python.pdf.internal.styles.GradientSettings;

public class PlacementOperator implements FrameSource<FillStyle> {
	/**
	 * Kind value that executeIndexed assigns to each style it adds.
	 */
	private final int index;

	public PlacementOperator(int index) {
		this.index = index;
	}

	@Override
	public final void execute(OperatorContext context, FillStyle item) {
		readBoundsStandard(context, item);
	}

	@Override
	public final void executeConditional(OperatorContext context, FillStyle item, byte case_id, int case_arg) {
		if (case_id == 1) {
			readBoundsAlternate(context, item);
		}
	}

	@Override
	public final void executeIndexed(OperatorContext context, FillStyle item, int case_arg) {
		item.setKind(this.index);
		context.getStyles().add(item);
	}

	private static void readBoundsStandard(OperatorContext context, FillStyle item) {
		int stopListIndex = context.getReader().readUInt16();
		int rawWidth = context.getReader().readInt32();
		int rawHeight = context.getReader().readInt32();
		// Angle and center are stored in hundredths, so 4500 reads as 45.0.
		float angle = (context.getReader().readUInt16() & 65535) / 100.0f;
		float centerX = (context.getReader().readUInt16() & 65535) / 100.0f;
		float centerY = (context.getReader().readUInt16() & 65535) / 100.0f;
		int flags = context.getReader().readUInt16();
		// Skips 1 byte after the flags, before the color indices.
		context.getStream().seek(1L, 1);
		// Flag bit 4 marks relative sizes stored in hundredths.
		boolean relative = (flags & 65535 & 4) > 0;
		float width;
		float height;
		if (relative) {
			width = rawWidth / 100.0f;
			height = rawHeight / 100.0f;
		} else {
			// Absolute sizes here are in thousandths, so a raw width of 2500 gives 2.5, while a
			// relative width of 2500 gives 25.0.
			width = rawWidth / 1000.0f;
			height = rawHeight / 1000.0f;
		}
		int foreIndex = context.getReader().readUInt16();
		int backIndex = context.getReader().readUInt16();
		// A third 16-bit value follows the color indices and is discarded.
		context.getReader().readUInt16();
		item.setForeColor((ColorEntry) context.getResources().getColors().get(foreIndex & 65535));
		item.setBackColor((ColorEntry) context.getResources().getColors().get(backIndex & 65535));
		GradientSettings settings = ensureSettings(item);
		ItemList stops = (ItemList) context.getResources().getStopLists().get(stopListIndex & 65535);
		// With no stop list at that index the settings keep whatever stops they already had.
		if (stops != null) {
			settings.setStops((GradientStop[]) stops.toArray(new GradientStop[0]));
		}
		settings.setAngle(angle);
		settings.setCenterX(centerX);
		settings.setCenterY(centerY);
		settings.setWidth(width);
		settings.setHeight(height);
		settings.setRelative(relative);
		// Flag bit 1 selects wrap mode 1, else 0, and bit 2 turns on gamma correction.
		settings.setWrapMode((flags & 65535 & 1) > 0 ? 1 : 0);
		settings.setGammaCorrected((flags & 65535 & 2) > 0);
	}

	private static void readBoundsAlternate(OperatorContext context, FillStyle item) {
		int stopListIndex = context.getReader().readUInt16();
		// The alternate layout has 3 bytes between the stop list index and the sizes.
		context.getStream().seek(3L, 1);
		int rawWidth = context.getReader().readInt32();
		int rawHeight = context.getReader().readInt32();
		float angle = (context.getReader().readUInt16() & 65535) / 100.0f;
		float centerX = (context.getReader().readUInt16() & 65535) / 100.0f;
		float centerY = (context.getReader().readUInt16() & 65535) / 100.0f;
		int flags = context.getReader().readUInt16();
		context.getStream().seek(1L, 1);
		// Flag bit 4 marks relative sizes stored in hundredths.
		boolean relative = (flags & 65535 & 4) > 0;
		float width;
		float height;
		if (relative) {
			width = rawWidth / 100.0f;
			height = rawHeight / 100.0f;
		} else {
			// Absolute sizes in this layout are divided by 254000, so a raw width of 254000 gives
			// 1.0.
			width = rawWidth / 254000.0f;
			height = rawHeight / 254000.0f;
		}
		int foreIndex = context.getReader().readUInt16();
		int backIndex = context.getReader().readUInt16();
		context.getReader().readUInt16();
		item.setForeColor((ColorEntry) context.getResources().getColors().get(foreIndex & 65535));
		item.setBackColor((ColorEntry) context.getResources().getColors().get(backIndex & 65535));
		GradientSettings settings = ensureSettings(item);
		ItemList stops = (ItemList) context.getResources().getStopLists().get(stopListIndex & 65535);
		if (stops != null) {
			settings.setStops((GradientStop[]) stops.toArray(new GradientStop[0]));
		}
		settings.setAngle(angle);
		settings.setCenterX(centerX);
		settings.setCenterY(centerY);
		settings.setWidth(width);
		settings.setHeight(height);
		settings.setRelative(relative);
		settings.setWrapMode((flags & 65535 & 1) > 0 ? 1 : 0);
		settings.setGammaCorrected((flags & 65535 & 2) > 0);
	}

	/**
	 * Returns the item's gradient settings, creating and attaching new ones only when it has none.
	 */
	private static GradientSettings ensureSettings(FillStyle item) {
		GradientSettings lo = item.getGradient();
		if (lo == null) {
			lo = new GradientSettings();
			item.setGradient(lo);
		}
		return lo;
	}
}
