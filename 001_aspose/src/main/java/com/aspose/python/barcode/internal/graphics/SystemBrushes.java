/*
 * Holds 33 static brush entries, numbered 1 to 33, plus a factory for system colors. Each
 * getBrushN reads SystemColorTable.getSystemColorN, but only the first time it is called. It wraps
 * that value in a CacheEntry, clears the entry's cacheable flag and keeps it in a private static
 * field. Every later call returns that same object. getBrushFromColor uses no field: it builds a
 * new entry on each call and refuses any color whose isSystemColor is false. There is no locking,
 * and the class cannot be instantiated.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;

public final class SystemBrushes {
	private SystemBrushes() {
	}

	/**
	 * Stays null until getBrush1 first runs. After that it points to the single entry that every
	 * caller shares.
	 */
	private static CacheEntry cachedBrush1;

	/**
	 * The null test is the only guard. If two threads make the first call at the same moment, each
	 * may build an entry, and the last assignment is the one later calls see.
	 */
	public static CacheEntry getBrush1() {
		if (cachedBrush1 == null) {
			cachedBrush1 = new CacheEntry(SystemColorTable.getSystemColor1());
			// The flag is cleared after the field has been assigned. Every entry this class hands
			// out, whether held here or made by getBrushFromColor, has cacheable set to false.
			cachedBrush1.cacheable = false;
		}
		return cachedBrush1;
	}

	/**
	 * Each later pair repeats this pattern with matching numbers: cachedBrushN is filled by
	 * getBrushN from SystemColorTable.getSystemColorN.
	 */
	private static CacheEntry cachedBrush2;

	public static CacheEntry getBrush2() {
		if (cachedBrush2 == null) {
			cachedBrush2 = new CacheEntry(SystemColorTable.getSystemColor2());
			cachedBrush2.cacheable = false;
		}
		return cachedBrush2;
	}

	private static CacheEntry cachedBrush3;

	/**
	 * Because the entry is shared, any change a caller makes to the returned object is seen by
	 * every later caller of getBrush3.
	 */
	public static CacheEntry getBrush3() {
		if (cachedBrush3 == null) {
			cachedBrush3 = new CacheEntry(SystemColorTable.getSystemColor3());
			cachedBrush3.cacheable = false;
		}
		return cachedBrush3;
	}

	private static CacheEntry cachedBrush4;

	public static CacheEntry getBrush4() {
		if (cachedBrush4 == null) {
			cachedBrush4 = new CacheEntry(SystemColorTable.getSystemColor4());
			cachedBrush4.cacheable = false;
		}
		return cachedBrush4;
	}

	private static CacheEntry cachedBrush5;

	public static CacheEntry getBrush5() {
		if (cachedBrush5 == null) {
			cachedBrush5 = new CacheEntry(SystemColorTable.getSystemColor5());
			cachedBrush5.cacheable = false;
		}
		return cachedBrush5;
	}

	private static CacheEntry cachedBrush6;

	public static CacheEntry getBrush6() {
		if (cachedBrush6 == null) {
			cachedBrush6 = new CacheEntry(SystemColorTable.getSystemColor6());
			cachedBrush6.cacheable = false;
		}
		return cachedBrush6;
	}

	private static CacheEntry cachedBrush7;

	public static CacheEntry getBrush7() {
		if (cachedBrush7 == null) {
			cachedBrush7 = new CacheEntry(SystemColorTable.getSystemColor7());
			cachedBrush7.cacheable = false;
		}
		return cachedBrush7;
	}

	private static CacheEntry cachedBrush8;

	/**
	 * The numbering is the only link between a getter and its color. A getter that reads the wrong
	 * getSystemColor method would still compile and run without error.
	 */
	public static CacheEntry getBrush8() {
		if (cachedBrush8 == null) {
			cachedBrush8 = new CacheEntry(SystemColorTable.getSystemColor8());
			cachedBrush8.cacheable = false;
		}
		return cachedBrush8;
	}

	private static CacheEntry cachedBrush9;

	public static CacheEntry getBrush9() {
		if (cachedBrush9 == null) {
			cachedBrush9 = new CacheEntry(SystemColorTable.getSystemColor9());
			cachedBrush9.cacheable = false;
		}
		return cachedBrush9;
	}

	private static CacheEntry cachedBrush10;

	public static CacheEntry getBrush10() {
		if (cachedBrush10 == null) {
			cachedBrush10 = new CacheEntry(SystemColorTable.getSystemColor10());
			cachedBrush10.cacheable = false;
		}
		return cachedBrush10;
	}

	private static CacheEntry cachedBrush11;

	public static CacheEntry getBrush11() {
		if (cachedBrush11 == null) {
			cachedBrush11 = new CacheEntry(SystemColorTable.getSystemColor11());
			cachedBrush11.cacheable = false;
		}
		return cachedBrush11;
	}

	private static CacheEntry cachedBrush12;

	public static CacheEntry getBrush12() {
		if (cachedBrush12 == null) {
			cachedBrush12 = new CacheEntry(SystemColorTable.getSystemColor12());
			cachedBrush12.cacheable = false;
		}
		return cachedBrush12;
	}

	/**
	 * Nothing here resets these fields. Once an entry exists, it lasts as long as the class stays
	 * loaded.
	 */
	private static CacheEntry cachedBrush13;

	public static CacheEntry getBrush13() {
		if (cachedBrush13 == null) {
			cachedBrush13 = new CacheEntry(SystemColorTable.getSystemColor13());
			cachedBrush13.cacheable = false;
		}
		return cachedBrush13;
	}

	private static CacheEntry cachedBrush14;

	public static CacheEntry getBrush14() {
		if (cachedBrush14 == null) {
			cachedBrush14 = new CacheEntry(SystemColorTable.getSystemColor14());
			cachedBrush14.cacheable = false;
		}
		return cachedBrush14;
	}

	private static CacheEntry cachedBrush15;

	public static CacheEntry getBrush15() {
		if (cachedBrush15 == null) {
			cachedBrush15 = new CacheEntry(SystemColorTable.getSystemColor15());
			cachedBrush15.cacheable = false;
		}
		return cachedBrush15;
	}

	private static CacheEntry cachedBrush16;

	public static CacheEntry getBrush16() {
		if (cachedBrush16 == null) {
			cachedBrush16 = new CacheEntry(SystemColorTable.getSystemColor16());
			cachedBrush16.cacheable = false;
		}
		return cachedBrush16;
	}

	private static CacheEntry cachedBrush17;

	public static CacheEntry getBrush17() {
		if (cachedBrush17 == null) {
			cachedBrush17 = new CacheEntry(SystemColorTable.getSystemColor17());
			cachedBrush17.cacheable = false;
		}
		return cachedBrush17;
	}

	private static CacheEntry cachedBrush18;

	public static CacheEntry getBrush18() {
		if (cachedBrush18 == null) {
			cachedBrush18 = new CacheEntry(SystemColorTable.getSystemColor18());
			cachedBrush18.cacheable = false;
		}
		return cachedBrush18;
	}

	private static CacheEntry cachedBrush19;

	public static CacheEntry getBrush19() {
		if (cachedBrush19 == null) {
			cachedBrush19 = new CacheEntry(SystemColorTable.getSystemColor19());
			cachedBrush19.cacheable = false;
		}
		return cachedBrush19;
	}

	private static CacheEntry cachedBrush20;

	public static CacheEntry getBrush20() {
		if (cachedBrush20 == null) {
			cachedBrush20 = new CacheEntry(SystemColorTable.getSystemColor20());
			cachedBrush20.cacheable = false;
		}
		return cachedBrush20;
	}

	private static CacheEntry cachedBrush21;

	public static CacheEntry getBrush21() {
		if (cachedBrush21 == null) {
			cachedBrush21 = new CacheEntry(SystemColorTable.getSystemColor21());
			cachedBrush21.cacheable = false;
		}
		return cachedBrush21;
	}

	private static CacheEntry cachedBrush22;

	public static CacheEntry getBrush22() {
		if (cachedBrush22 == null) {
			cachedBrush22 = new CacheEntry(SystemColorTable.getSystemColor22());
			cachedBrush22.cacheable = false;
		}
		return cachedBrush22;
	}

	private static CacheEntry cachedBrush23;

	public static CacheEntry getBrush23() {
		if (cachedBrush23 == null) {
			cachedBrush23 = new CacheEntry(SystemColorTable.getSystemColor23());
			cachedBrush23.cacheable = false;
		}
		return cachedBrush23;
	}

	private static CacheEntry cachedBrush24;

	public static CacheEntry getBrush24() {
		if (cachedBrush24 == null) {
			cachedBrush24 = new CacheEntry(SystemColorTable.getSystemColor24());
			cachedBrush24.cacheable = false;
		}
		return cachedBrush24;
	}

	private static CacheEntry cachedBrush25;

	public static CacheEntry getBrush25() {
		if (cachedBrush25 == null) {
			cachedBrush25 = new CacheEntry(SystemColorTable.getSystemColor25());
			cachedBrush25.cacheable = false;
		}
		return cachedBrush25;
	}

	private static CacheEntry cachedBrush26;

	public static CacheEntry getBrush26() {
		if (cachedBrush26 == null) {
			cachedBrush26 = new CacheEntry(SystemColorTable.getSystemColor26());
			cachedBrush26.cacheable = false;
		}
		return cachedBrush26;
	}

	/**
	 * Unlike the numbered getters, this stores nothing. Two calls with the same color give two
	 * separate entries, each built from color.getValue().
	 */
	public static CacheEntry getBrushFromColor(Color2 color) {
		if (color.isSystemColor()) {
			// The entry is made from the color's raw value, not from SystemColorTable.
			CacheEntry entry = new CacheEntry(color.getValue());
			entry.cacheable = false;
			return entry;
		} else {
			// The color's value fills the {0} placeholder, so the message names the color that was
			// rejected.
			String message = StringHelper.format(
					"The color {0} is not a system color.",
					new Object[] { color.getValue() });
			// The check happens before anything is built, so a rejected color leaves no state
			// behind.
			throw new ArgumentException(message);
		}
	}

	/**
	 * The numbered getters pick up again after getBrushFromColor. Where they sit in the file does
	 * not change how they behave.
	 */
	private static CacheEntry cachedBrush27;

	public static CacheEntry getBrush27() {
		if (cachedBrush27 == null) {
			cachedBrush27 = new CacheEntry(SystemColorTable.getSystemColor27());
			cachedBrush27.cacheable = false;
		}
		return cachedBrush27;
	}

	private static CacheEntry cachedBrush28;

	public static CacheEntry getBrush28() {
		if (cachedBrush28 == null) {
			cachedBrush28 = new CacheEntry(SystemColorTable.getSystemColor28());
			cachedBrush28.cacheable = false;
		}
		return cachedBrush28;
	}

	private static CacheEntry cachedBrush29;

	public static CacheEntry getBrush29() {
		if (cachedBrush29 == null) {
			cachedBrush29 = new CacheEntry(SystemColorTable.getSystemColor29());
			cachedBrush29.cacheable = false;
		}
		return cachedBrush29;
	}

	private static CacheEntry cachedBrush30;

	/**
	 * As with the others, the first call decides the entry. Later changes in what getSystemColor30
	 * returns are not picked up.
	 */
	public static CacheEntry getBrush30() {
		if (cachedBrush30 == null) {
			cachedBrush30 = new CacheEntry(SystemColorTable.getSystemColor30());
			cachedBrush30.cacheable = false;
		}
		return cachedBrush30;
	}

	private static CacheEntry cachedBrush31;

	public static CacheEntry getBrush31() {
		if (cachedBrush31 == null) {
			cachedBrush31 = new CacheEntry(SystemColorTable.getSystemColor31());
			cachedBrush31.cacheable = false;
		}
		return cachedBrush31;
	}

	private static CacheEntry cachedBrush32;

	public static CacheEntry getBrush32() {
		if (cachedBrush32 == null) {
			cachedBrush32 = new CacheEntry(SystemColorTable.getSystemColor32());
			cachedBrush32.cacheable = false;
		}
		return cachedBrush32;
	}

	private static CacheEntry cachedBrush33;

	/**
	 * getBrush33 is the highest-numbered getter. No method looks up these entries by number, so
	 * code that needs several of them calls each getter by name.
	 */
	public static CacheEntry getBrush33() {
		if (cachedBrush33 == null) {
			cachedBrush33 = new CacheEntry(SystemColorTable.getSystemColor33());
			cachedBrush33.cacheable = false;
		}
		return cachedBrush33;
	}
}
