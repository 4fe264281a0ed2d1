/*
 * Declares the Position values as int constants 0 to 4. When the class loads, it registers each
 * name with its value, widened to Long, through EnumBase's PlainInfo for Position with Integer
 * values; the private constructor stops instances being made.
 */
package com.aspose.python.barcode.internal.layout;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Position extends EnumBase {
    public static final int NONE = 0;
    public static final int SIDE_LEFT_RIGHT = 1;
    public static final int CENTRAL = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    static {
        register(new PlainInfo(Position.class, Integer.class) {
            {
				addValue("None", Long.valueOf(NONE));
				addValue("SideLeftRight", Long.valueOf(SIDE_LEFT_RIGHT));
				addValue("Central", Long.valueOf(CENTRAL));
				addValue("Left", Long.valueOf(LEFT));
				addValue("Right", Long.valueOf(RIGHT));
            }
        });
    }

	private Position() {
	}
}
