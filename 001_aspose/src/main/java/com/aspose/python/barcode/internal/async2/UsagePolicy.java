package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Specifies in which contexts a property or a linked resource is used.
 *
 */
public final class UsagePolicy extends EnumBase {
	/**
	 * The property or resource should be used in all contexts.
	 */
	public static final int Always = 0;

	/**
	 * The property or resource should be used in none contexts.
	 */
	public static final int Never = 1;

	/**
	 * The property or resource should be used in only some contexts. Typically
	 * since some other property or condition is dependent on its usage.
	 */
	public static final int Advanced = 2;

	static {
		// The values are plain ints, 0 to 2, in declaration order. A new constant needs its own
		// addValue line here, or it is not registered.
		register(new PlainInfo(UsagePolicy.class, Integer.class) {
			{
				addValue("Always", Always);
				addValue("Never", Never);
				addValue("Advanced", Advanced);
			}
		});
	}
}
