package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.LongMapper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Auxiliary wrapping layouter that replaces the given value (and zero) in all
 * requested rectangles with the specified value before passing them to the
 * wrapped layouter.
 *
 */
public class ValueReplacer implements Layouter, LongMapper {
	final private int original;
	final private int replacement;
	final private Layouter inner;

	public ValueReplacer(final int original, final int replacement, final Layouter inner) {
		super();
		this.original = original;
		this.replacement = replacement;
		this.inner = inner;
	}

	@Override
	public final void layout(final IntRect rect, final int[] dest, final IntPoint destPos, final IntPoint destSize) {
		// Replace target value with another.
		for (int i = 0; i < dest.length; i++) {
			// Zero is always replaced too, in the caller's array. Example: original 5 and
			// replacement 7 turn [0, 5, 3] into [7, 7, 3] before the inner layouter runs.
			if ((dest[i] == original) || (dest[i] == 0)) {
				dest[i] = replacement;
			}
		}

		inner.layout(rect.copy(), dest, destPos.copy(), destSize.copy());
	}

	@Override
	public final long mapLong(final long value) {
		// Stays 0 when the inner layouter is not a LongMapper.
		long result = 0;
		final LongMapper mapping = NumberUtil.tryCast(inner, LongMapper.class);
		if (mapping != null) {
			result += mapping.mapLong(value);
		}
		return result;
	}
}
