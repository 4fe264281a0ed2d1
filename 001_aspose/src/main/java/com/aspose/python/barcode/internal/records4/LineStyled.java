/*
 * Base for records that carry a dash style. It maps DASH, DOT, DASH_DOT and DASH_DOT_DOT to 1
 * through 4 and any other style to 0.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.drawing.LineDashStyle;

abstract class LineStyled extends Structure {
	protected static long toLineStyleCode(LineDashStyle style) {
		switch (style) {
			case DASH: return 1;
			case DOT: return 2;
			case DASH_DOT: return 3;
			case DASH_DOT_DOT: return 4;
		}
		return 0;
	}
}
