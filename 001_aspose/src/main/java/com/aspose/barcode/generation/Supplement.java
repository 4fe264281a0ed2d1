/*
 * Pairs supplement text with a spacing length. Setting the space attaches a non-negative
 * validator, and the hash combines text and space.
 */
package com.aspose.barcode.generation;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.render.NonNegativeValidator;

import lombok.Getter;
import lombok.Setter;

/** Text supplement. */
@Setter
@Getter
public class Supplement {
	private String text;
	private Length space;

	Supplement() {
	}

	void setSpace(Length space) {
		// A null space is ignored, so the previous space is kept.
		if (space != null) {
			this.space = space;
			this.space.setValidator(new NonNegativeValidator("SupplementSpace"));
		}
	}

	@Override
	public String toString() {
		return StringHelper.format("\"{0}\"; {1}", new Object[] { getText(), getSpace() });
	}

	@Override
	public int hashCode() {
		int rv = -830831890;
		// Null and empty text both hash as 0.
		rv = rv * -1521134295 + (StringHelper.isNullOrEmpty(getText()) ? 0 : getText().hashCode());
		// A space must be set first, since a null space throws here.
		rv = rv * -1521134295 + getSpace().hashCode();
		return rv;
	}
}
