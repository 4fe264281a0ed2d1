package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * This value may be set on the property or a linked resource to limit the
 * visibility of the property in various contexts such as forms, menus, etc.
 *
 */
public final class Visibility extends EnumBase {
	/**
	 * The property or resource should be invisible everywhere.
	 */
	public static final int Hidden = 0;

	/**
	 * The property or resource should be always visible.
	 */
	public static final int Visible = 1;

	/**
	 * The property or resource should be visible only in content contexts such
	 * as the detailed forms or the details pane in tree viewers.
	 */
	public static final int Content = 2;

	static {
		// Each constant must be listed here under its name. A constant left out of this block is
		// not registered with EnumBase.
		register(new PlainInfo(Visibility.class, Integer.class) {
			{
				addValue("Hidden", Hidden);
				addValue("Visible", Visible);
				addValue("Content", Content);
			}
		});
	}
}
