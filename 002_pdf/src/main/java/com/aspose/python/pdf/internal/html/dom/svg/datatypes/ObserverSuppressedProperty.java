/*
 * Exposes an SVGValueType's observer-suppressed flag as a delegated Boolean property. Reads go
 * through the value factory to owner.isObserverSuppressed(), and writes go through the action to
 * owner.setObserverSuppressed().
 */
package com.aspose.python.pdf.internal.html.dom.svg.datatypes;

import com.aspose.python.pdf.internal.common.DelegatedProperty;
import com.aspose.python.pdf.internal.delegates.ValueFactory;
import com.aspose.python.pdf.internal.ms.System.Action;

/**
 * Owner-delegated property value for
 * the {@link SVGValueType}.isObserverSuppressed property.
 *
 */
public class ObserverSuppressedProperty extends DelegatedProperty<Boolean> {

    public ObserverSuppressedProperty(final SVGValueType owner) {
        super(new ValueFactory() {
            public Boolean getObserverSuppressed() {
                return owner.isObserverSuppressed();
            }

            @Override
            public Object invoke() {
                // Each invoke reads the owner's flag again, so a change made on the owner after
                // construction shows up here.
                return getObserverSuppressed();
            }
        }, new Action<Boolean>() {
            @Override
            public void invoke(Boolean value) {
                owner.setObserverSuppressed(value);
            }
        },true);
    }
}
