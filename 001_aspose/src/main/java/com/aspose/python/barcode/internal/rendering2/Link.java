/*
 * Element that joins an Endpoint target with an integer weight.
 */
package com.aspose.python.barcode.internal.rendering2;

public class Link extends BaseElement {
    /**
     * Null until setTarget is called.
     */
    private Endpoint target;
    /**
     * Defaults to 0 until it is set.
     */
    private int weight;

    public final Endpoint getTarget() {
        return target;
    }

    public final void setTarget(Endpoint value) {
        target = value;
    }

    public final int getWeight() {
        return weight;
    }

    public final void setWeight(int value) {
        weight = value;
    }
}
