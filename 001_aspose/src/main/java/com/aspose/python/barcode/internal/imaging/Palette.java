package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.pipeline.Buffer;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Defines color palette.
 */
public final class Palette implements Buffer {
	private final int[] entries;
	/**
	 * The lookup is built on the first nearest-color search and then kept, so it reflects the
	 * entries as they were at that moment.
	 */
	private ColorIndex lookup;

	private final boolean hasAlpha;

	/**
	 * Constructor. Creates color palette.
	 *
	 * @param argb32Entries Palette values in a packed 32-bit integer ARGB format.
	 * @param hasAlpha      If set to <c>true</c> palette contains opacity data.
	 */
	public Palette(final int[] argb32Entries, final boolean hasAlpha) {
		if (argb32Entries == null)
			throw new ArgumentNullException("argb32Entries");

		// The array is stored without copying, so later changes by the caller show through;
		// getValues hands out copies instead.
		this.entries = argb32Entries;
		this.lookup = null;
		this.hasAlpha = hasAlpha;
	}

	/**
	 * Constructor. Creates color palette.
	 *
	 * @param argb32Entries Palette values in a packed 32-bit integer ARGB format. The palette does not contain alpha channel.
	 */
	public Palette(final int[] argb32Entries) {
		this(argb32Entries, false);
	}

	/**
	 * Constructor. Creates color palette.
	 *
	 * @param entries  Palette color values.
	 * @param hasAlpha If set to <c>true</c> palette contains opacity data.
	 */
	public Palette(final Color2[] entries, final boolean hasAlpha) {
		this(ColorUtils.toArgbInts(entries), hasAlpha);
	}

	/**
	 * Constructor. Creates color palette.
	 *
	 * @param entries Palette color values. The palette does not contain alpha channel.
	 */
	public Palette(final Color2[] entries) {
		this(entries, false);
	}

	/**
	 * Gets the number of the entries in the palette.
	 *
	 * @return Number of the entries.
	 */
	@Override
	public final int getCount() {
		return entries.length;
	}

	/**
	 * Gets a copy of the entries in a packed 32-bit integer ARGB format.
	 *
	 * @return Copy of the entries.
	 */
	@Override
	public final int[] getValues() {
		int[] copy = new int[entries.length];
		System.arraycopy(entries, 0, copy, 0, entries.length);
		return copy;
	}

	/**
	 * Gets a copy of the entries as colors.
	 *
	 * @return Copy of the entries as colors.
	 */
	@Override
	public final Color2[] getItems() {
		Color2[] color2s = new Color2[entries.length];
		for (int i = 0; i < color2s.length; i++)
			color2s[i] = Color2.fromArgb(entries[i]);

		return color2s;
	}

	/**
	 * Gets a value indicating whether pixel data contains alpha channel data.
	 *
	 * @return <c>true</c> if pixel data contains alpha channel data; otherwise, <c>false</c>.
	 */
	@Override
	public final boolean isEmpty() {
		return this.hasAlpha;
	}

	/**
	 * Returns new Palette instance copied from the specified object and using the specified alpha opacity setting.
	 *
	 * @param obj      Palette to copy; may be null.
	 * @param hasAlpha If set to <c>true</c> palette contains opacity data.
	 * @return New Palette instance copied from the specified object and using the specified alpha opacity setting, or null.
	 */
	public static Palette fromPalette(Buffer obj, final boolean hasAlpha) {
		Palette result = null;
		if (obj != null) {
			int[] entries = new int[obj.getCount()];
			// The source values are copied into a new array sized by the source count, so the new
			// palette shares no storage with obj.
			System.arraycopy(obj.getValues(), 0, entries, 0, entries.length);

			result = new Palette(entries, hasAlpha);
		}
		return result;
	}

	/**
	 * Returns new Palette instance copied from the specified object.
	 *
	 * @param obj Palette to copy; may be null.
	 * @return New Palette instance copied from the specified object, or null.
	 */
	public static Palette fromPalette(Buffer obj) {
		// A null source gives null; otherwise the alpha flag is taken from the source.
		return fromPalette(obj, obj != null ? obj.isEmpty() : false);
	}

	/**
	 * Finds index of the nearest palette color.
	 *
	 * @param value Color in a packed 32-bit integer ARGB format.
	 * @return Index of the nearest palette color.
	 */
	@Override
	public final int indexOfValue(final int value) {
		// The match is the nearest by summed absolute RGB difference, with alpha ignored. An empty
		// palette throws here, on the first search, rather than at construction.
		this.ensureLookup();
		return lookup.nearestIndex(value);
	}

	/**
	 * Finds index of the nearest palette color.
	 *
	 * @param item Color.
	 * @return Index of the nearest palette color.
	 */
	@Override
	public final int indexOfItem(final Color2 item) {
		this.ensureLookup();
		return lookup.nearestIndex(item.toArgb());
	}

	/**
	 * Returns color value at the specified index.
	 *
	 * @param index Entry index.
	 * @return Color value at the specified index.
	 */
	@Override
	public final int getValueAt(final int index) {
		// Valid indexes are 0 to getCount() - 1; anything else throws instead of wrapping.
		if (index < entries.length && index >= 0) {
			return entries[index];
		} else
			throw new ArgumentOutOfRangeException("index", "The specified index lies out of the entries length.");
	}

	/**
	 * Returns color item at the specified index.
	 *
	 * @param index Entry index.
	 * @return Color item at the specified index.
	 */
	@Override
	public final Color2 getItemAt(final int index) {
		return Color2.fromArgb(this.getValueAt(index));
	}

	/**
	 * Ensures that palette lookup is initialized
	 */
	private void ensureLookup() {
		if (lookup != null)
			return;

		lookup = new ColorIndex(entries);
	}
}
