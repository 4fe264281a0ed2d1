/*
 * An effect with only the inherited state: apply transforms that state by the matrix, and copy
 * returns a new instance with the state copied in.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public class BasicEffect extends Effect {
    @Override
    public void apply(Matrix2 transformation) {
        this.state.transform(transformation);
    }

    @Override
    public Effect copy() {
        BasicEffect result = new BasicEffect();
        this.copyStateTo(result.getState());
        return result;
    }
}
