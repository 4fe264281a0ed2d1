/*
 * Holds an array of Sequence layers and a Matrix2, and gives typed views of the first two layers.
 */
package com.aspose.python.pdf.internal.drawing3;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;

public final class FunctionSet extends ObjectBase {
    /**
     * Stored by reference; the typed getters read it live, so a later setLayers changes what they
     * return.
     */
    private Sequence[] layers;

    public Sequence[] getLayers() {
        return layers;
    }

    public void setLayers(Sequence[] value) {
        layers = value;
    }

    private Matrix2 function;

    public Matrix2 getFunction() {
        return function;
    }

    public void setFunction(Matrix2 value) {
        function = value;
    }

    // The element getters yield null when the layer has another type.
    public IntSequence getPrimaryFunction() {
        // getPrimaryFunction and getPrimaryElement both read slot 0, one cast to IntSequence and
        // the other to FloatSequence.
        return (layers != null) ? TypeChecks.tryCast(getLayers()[0], IntSequence.class) : null;
    }

    public FloatSequence getSecondaryElement() {
        // The length check makes a one-layer array give null here rather than an index error.
        return (layers != null && layers.length > 1) ? TypeChecks.tryCast(getLayers()[1], FloatSequence.class) : null;
    }

    public FloatSequence getPrimaryElement() {
        return (layers != null) ? TypeChecks.tryCast(getLayers()[0], FloatSequence.class) : null;
    }
}
