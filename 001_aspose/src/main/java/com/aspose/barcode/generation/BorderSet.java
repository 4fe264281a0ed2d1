package com.aspose.barcode.generation;

import lombok.Getter;
import lombok.Setter;

/**
 * Specifies a set of borders.
 */
@Setter
public class BorderSet {

	/**
	 * Gets or sets the top border.
	 */
	@Getter
	@Setter
	private Margins top;

	/**
	 * Gets or sets the bottom border.
	 */
	@Getter
	@Setter
	private Margins bottom;

	/**
	 * Gets or sets the left border.
	 */
	@Getter
	@Setter
	private Margins left;

	/**
	 * Gets or sets the right border.
	 */
	@Getter
	@Setter
	private Margins right;

	/**
	 * Gets or sets the inner border.
	 */
	@Getter
	@Setter
	private Margins inner;

	/**
	 * Gets or sets whether the border is visible.
	 */
	@Getter
	@Setter
	private boolean visible;

	/**
	 * All five borders start null and the set starts hidden; hashCode relies on the null checks
	 * below for this state.
	 */
	BorderSet() {
		setTop(null);
		setBottom(null);
		setLeft(null);
		setRight(null);
		setInner(null);

		setVisible(false);
	}

	@Override
	public int hashCode() {
		// Each null border is skipped instead of contributing, so the hash can be computed with
		// any subset of borders unset.
		int hash = 495828517;

		if (getTop() != null) {
			hash = hash * -823337729 + getTop().hashCode();
		}
		if (getBottom() != null) {
			hash = hash * -823337729 + getBottom().hashCode();
		}
		if (getLeft() != null) {
			hash = hash * -823337729 + getLeft().hashCode();
		}
		if (getRight() != null) {
			hash = hash * -823337729 + getRight().hashCode();
		}
		if (getInner() != null) {
			hash = hash * -823337729 + getInner().hashCode();
		}
		if (getInner() != null) {
			hash = hash * -823337729 + getInner().hashCode();
		}

		// Visibility is always mixed in last, even when every border is null.
		hash = hash * -823337729 + java.lang.Boolean.hashCode(isVisible());

		return hash;
	}
}
