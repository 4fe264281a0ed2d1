package com.aspose.python.pdf.internal.layout7;

import com.aspose.python.pdf.internal.borders.CommonBordersAndPadding;
import com.aspose.python.pdf.internal.grid.BreakInfo;

/**
	 * Chooses the preferable of two line breaks by their borders.
	 */
	public class LineBreakChooser extends BreakChooser {

		
		@Override
		public BreakInfo chooseWithFlag(BreakInfo left, BreakInfo right,
				boolean returnBestBreak) {
			
			// When the flag is set, a break whose border pattern is non-empty wins. If both
			// patterns are empty, a new empty-border break is returned. If both are non-empty, the
			// choice falls to chooseBreak.
			CommonBordersAndPadding.BorderInfo2 leftBorder = left.getBorder();
			CommonBordersAndPadding.BorderInfo2 rightBorder = right.getBorder();

			// prefer the break whose border pattern is not empty
			if(returnBestBreak)
            {
                if(leftBorder.getPattern().isEmpty())
                    if(rightBorder.getPattern().isEmpty())
                        return new BreakInfo(CommonBordersAndPadding.getEmptyBorder(), 0);
                    else
                        return right;
                else
                    if(rightBorder.getPattern().isEmpty())
                        return left;
            }

			return chooseBreak(left, right);
		}

		@Override
		public BreakInfo chooseBreak(BreakInfo left, BreakInfo right) {

			CommonBordersAndPadding.BorderInfo2 leftBorder = left.getBorder();
			CommonBordersAndPadding.BorderInfo2 rightBorder = right.getBorder();

			// Style 57 wins over everything, with left checked first. Style 95 loses to any other
			// style. After that the wider border wins, then the style comparison, then the origin.
			// A complete tie returns null, so callers must handle null.
			if (leftBorder.getStyle() == 57)
				return left;

			if (rightBorder.getStyle() == 57)
				return right;

			if (rightBorder.getStyle() == 95)
				return left;

			if (leftBorder.getStyle() == 95)
				return right;

			int wl = leftBorder.getWidth();
			int wr = rightBorder.getWidth();

			if (wl > wr)
				return left;
			else if (wl == wr) {
				// both breaks have same weight
				// check border style first
				int bl = compareStyles(leftBorder.getStyle(),
						rightBorder.getStyle());
				if (bl > 0)
					return left;
				else if (bl < 0)
					return right;

				// then check border origin
				int cl = compareOrigins(
						left.getOrigin(), right.getOrigin());
				if (cl > 0)
					return left;
				else if (cl < 0)
					return right;

				// breaks are completely equal
				return null;
			}
			// right break is stronger than left
			// return the right one
			return right;
		}
	}
