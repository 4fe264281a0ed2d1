package com.aspose.python.pdf.internal.png;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Defines the filter type algorithms when compressing.
 */
public final class FilterType extends EnumBase {
	/**
	 * None filter type
	 */
	public static final int None = 0;
	/**
	 * Sub filter type
	 */
	public static final int Sub = 1;
	/**
	 * Up filter type
	 */
	public static final int Up = 2;
	/**
	 * Average filter type
	 */
	public static final int Avg = 3;
	/**
	 * Paeth filter type
	 */
	public static final int Paeth = 4;
	/**
	 * Adaptive filter type
	 */
	public static final int Adaptive = 5;

	static {
		// Registration runs once, when the class is loaded, so the name and value table exists
		// before any lookup.
		register(new FilterTypeInfo());
	}

	@SuppressWarnings("unused")
	private FilterType() {
	}

	/**
	 * Each name and value here must match the public constant of the same name. None through Paeth
	 * are the five standard PNG row filters.
	 */
	private static final class FilterTypeInfo extends EnumBuilder {
		FilterTypeInfo() {
			super(FilterType.class, Integer.class);
			addConstant("None", 0L);
			addConstant("Sub", 1L);
			addConstant("Up", 2L);
			addConstant("Avg", 3L);
			addConstant("Paeth", 4L);
			addConstant("Adaptive", 5L);
		}
	}
}
