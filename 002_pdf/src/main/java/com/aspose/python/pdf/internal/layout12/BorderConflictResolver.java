/*
 * Decides which of two meeting borders is drawn. In collapsing mode, a border whose spec origin is
 * none gives way to the other. Two such borders give a zero-inset, zero-width border. Every other
 * case goes to resolveBorder, which ranks by style code, then width, then compareStyles, then
 * compareOrigins.
 */
package com.aspose.python.pdf.internal.layout12;

import com.aspose.python.pdf.internal.borders.BorderSpec;
import com.aspose.python.pdf.internal.borders.Insets;
import com.aspose.python.pdf.internal.model.Border;

public class BorderConflictResolver extends BorderResolver {
	@Override
	public Border resolveConflict(Border border1, Border border2, boolean collapsing) {
		BorderSpec firstSpec = border1.getSpec();
		BorderSpec secondSpec = border2.getSpec();
		if (collapsing) {
			if (firstSpec.getOrigin().isNone()) {
				return secondSpec.getOrigin().isNone()
						? new Border(Insets.zero(), 0)
						: border2;
			} else if (secondSpec.getOrigin().isNone()) {
				return border1;
			}
		}

		return resolveBorder(border1, border2);
	}

	@Override
	public Border resolveBorder(Border border1, Border border2) {
		BorderSpec firstSpec = border1.getSpec();
		BorderSpec secondSpec = border2.getSpec();
		// Style 57 beats every other style and 95 loses to every other, tested in this order, so
		// 57 against 95 returns the 57 side.
		if (firstSpec.getStyle() == 57) {
			return border1;
		} else if (secondSpec.getStyle() == 57) {
			return border2;
		} else if (secondSpec.getStyle() == 95) {
			return border1;
		} else if (firstSpec.getStyle() == 95) {
			return border2;
		} else {
			int firstWidth = firstSpec.getWidth();
			int secondWidth = secondSpec.getWidth();
			if (firstWidth > secondWidth) {
				return border1;
			} else if (firstWidth == secondWidth) {
				int styleOrder = compareStyles(firstSpec.getStyle(), secondSpec.getStyle());
				if (styleOrder > 0) {
					return border1;
				} else if (styleOrder < 0) {
					return border2;
				} else {
					int originOrder = compareOrigins(border1.getOrigin(), border2.getOrigin());
					if (originOrder > 0) {
						return border1;
					} else if (originOrder < 0) {
						return border2;
					} else {
						// A full tie on width, style and origin yields null, which callers must
						// handle.
						return null;
					}
				}
			} else {
				return border2;
			}
		}
	}
}
