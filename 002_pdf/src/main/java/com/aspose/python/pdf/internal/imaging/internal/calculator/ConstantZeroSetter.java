/*
 * Marker action that sets the received marker's type to 0. ObjectOperators.applyMarkedBottom runs
 * it through applyToMarker on the top operand.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.operands.MarkerOperand;

class ConstantZeroSetter extends Action<MarkerOperand> {
    final Runnable owner;

    ConstantZeroSetter(Runnable owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(MarkerOperand marker) {
        marker.setType(0);
    }

}
