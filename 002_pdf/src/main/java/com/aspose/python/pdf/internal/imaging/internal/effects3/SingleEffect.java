package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

/**
 * Transforms only the inherited state; there are no other parameters.
 */
public class SingleEffect extends Effect {
    @Override
    public void apply(Matrix2 transformation) {
        this.state.transform(transformation);
    }

    @Override
    public Effect copy() {
        SingleEffect result = new SingleEffect();
        this.copyStateTo(result.getState());
        return result;
    }
}
