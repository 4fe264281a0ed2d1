/*
 * Turns a reset with new bounds into an Acceptor call that feeds those bounds to a fixed target
 * Layouter.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Resettable;

public class ResetAcceptor implements Resettable {
    private final Acceptor acceptor;
    private final Layouter target;

    public ResetAcceptor(Acceptor acceptor, Layouter target) {
        this.acceptor = acceptor;
        this.target = target;
    }

    /**
     * Each reset hands a copy of the bounds, together with the same layouter, to the acceptor.
     */
    @Override
    public final void reset(IntRect bounds) {
        acceptor.accept(bounds.copy(), target);
    }
}
