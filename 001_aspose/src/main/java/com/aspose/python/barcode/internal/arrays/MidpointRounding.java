/*
 * Defines numeric constants for midpoint rounding modes and registers each with EnumBase under its
 * name, so the short values can be mapped to and from names.
 */
package com.aspose.python.barcode.internal.arrays;

public final class MidpointRounding extends EnumBase {
	
	public static final short TO_EVEN = 0;
	public static final short AWAY_FROM_ZERO = 1;
	public static final short TO_ZERO = 2;
	public static final short TO_NEGATIVE_INFINITY = 3;
	public static final short TO_POSITIVE_INFINITY = 4;
	
	static {
		// Registration happens once, when the class is first initialized.
		EnumBase.register(new EnumBase.PlainInfo(MidpointRounding.class, Short.class) {{
			addValue("ToEven", MidpointRounding.TO_EVEN);
			addValue("AwayFromZero", MidpointRounding.AWAY_FROM_ZERO);
			addValue("ToZero", MidpointRounding.TO_ZERO);
			addValue("ToNegativeInfinity", MidpointRounding.TO_NEGATIVE_INFINITY);
			addValue("ToPositiveInfinity", MidpointRounding.TO_POSITIVE_INFINITY);
		}});
	}
	
}
