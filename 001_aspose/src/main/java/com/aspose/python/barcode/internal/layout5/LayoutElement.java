package com.aspose.python.barcode.internal.layout5;

import com.aspose.python.barcode.internal.text2.TextLayoutEngine;
import com.aspose.python.barcode.internal.text2.TextLayoutMetrics;

/**
 * An abstract class which enables the retrieval of the metrics of a layout element.
 */
public abstract class LayoutElement implements TextLayoutMetrics {
	/**
	 * Shared engine that supplies the format, the available width and height, and the line
	 * metrics.
	 */
	protected final TextLayoutEngine context;

	/**
	 * Constructs the abstract object using the provided element context.
	 * 
	 * @param context the context of the layout element.
	 */
	protected LayoutElement(final TextLayoutEngine context) {
		this.context = context;
	}
        /**
	 * Returns the leading of the layout element.
	 *
	 * @return the leading of the layout element.
         */
	@Override
	public float getAscent() {
		return context.getAscent();
	}

        /**
	 * Returns the advance width of the layout element.
	 *
	 * @return the advance width of the layout element.
         */
	@Override
	public float getDescent() {
		return context.getDescent();
	}

        /**
	 * Returns the width of the layout element's bounds.
	 *
	 * @return the width of the layout element's bounds.
         */
	@Override
	public float getLeading() {
		return context.getLeading();
	}

        /**
	 * Returns the height of the layout element's bounds.
	 *
	 * @return the height of the layout element's bounds.
         */
	@Override
	public float getLineHeight() {
		return context.getLineHeight();
	}

	/**
	 * Offsets are derived from getWidth(), which the subclasses use for the element's width.
	 */
	protected float startOffset() {
		return context.leadingFor(getWidth());
	}

	protected float endOffset() {
		return context.getLineAdvance(getWidth());
	}

	protected float trailingOffset() {
		return context.getLineAdvance(getWidth());
	}

	/**
	 * Extra gap added by line spacing beyond the bounds height. For example, spacing 14 for a
	 * height of 12 gives 2. It is zero when spacing is suppressed.
	 */
	protected float spacingAfter() {
		if (context.getFormat().isSpacingSuppressed()) {
			return 0.0f;
		}
		return context.getLineSpacing(getLineHeight()) - getLineHeight();
	}

}
