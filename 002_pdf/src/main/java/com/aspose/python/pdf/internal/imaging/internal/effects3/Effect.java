/*
 * Base for effects that hold one parameter set, the state, which subclasses transform in apply and
 * duplicate in copy through copyStateTo.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public abstract class Effect
{
	protected EffectParams state = new EffectParams();

	public final EffectParams getState() {
		return state;
	}

	public final void copyStateTo(EffectParams effectParams) {
		effectParams.copyFrom(state);
	}

	public abstract void apply(Matrix2 matrix);

	public abstract Effect copy();
}
