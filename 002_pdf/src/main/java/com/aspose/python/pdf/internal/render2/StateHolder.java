package com.aspose.python.pdf.internal.render2;

/**
 * A graphics-state item a device keeps in its state map (GraphicsDevice.getStateMap(), key 3) that is applied to the
 * device before an image XObject is drawn (xobject2.XObjectDoOperator). Nothing puts one under key 3 yet.
 */
public interface StateHolder {
    /** Applies this state to the device it belongs to. */
    void apply();
}
