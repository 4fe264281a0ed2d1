/*
 * Builds checksummed license envelopes and attaches them to an image or to image load options. The
 * caller passes an Object[] to equals with the target in slot 0 and a licensed flag in slot 1. Up
 * to seven payload values follow from slot 2 on, and slot 9 may hold an optional offline Boolean.
 * ContainerUtils later verifies and unpacks the resulting EnvelopeInternals.
 */
package com.aspose.python.pdf.internal.imaging.internal.licensing;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRefresher;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;

public class MessageEnvelope {
    /**
     * Builds a checksummed envelope from the given Object[] and stores it, together
     * with the offline flag, on the target held in the array's first element.
     *
     * @param obj The Object[] holding the target and the envelope values.
     * @return false if obj is not an Object[], otherwise true.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Object[])) {
            return false;
        }
        Object[] value = TypeChecks.safeCast(obj, Object[].class);
        // An array with fewer than six elements is ignored, but the method still returns true.
        if (value != null && value.length >= 6) {

            EnvelopeInternals internals = new EnvelopeInternals();
            // A true flag gives LICENSED (2), and false gives EVALUATION (1).
            internals.state = TypeChecks.asBoxed(value[1], boolean.class) ? LicenseState.LICENSED : LicenseState.EVALUATION;
            internals.payload = new Object[7];
            // The payload always has seven slots. A six-element input copies only four values, so
            // slots 4 to 6 stay null and ContainerUtils uses its defaults for them.
            System.arraycopy(value, 2, com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.cast(internals.payload, Object[].class), 0, MathUtils.min(value.length - 2, 7));
            boolean offline = false;
            if (value.length >= 10 && com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(value[9], Boolean.class)) {
                offline = TypeChecks.asBoxed(value[9], boolean.class);
            }

            // The checksum is taken only after state and payload are set. It is derived from the
            // envelope's hashCode and fixed keys.
            internals.checksum = ((internals.hashCode() ^ 0x126f101) ^ 0x3209a02) ^ 0x40bda04;
            Object target = value[0];

            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(target, Image2.class)) {
                ((Image2) target).setTag(internals);
                // The envelope is the image's tag only while refresh runs. Afterwards the tag is
                // replaced by the offline Boolean.
                LicenseRefresher.refresh(target);
                ((Image2) target).setTag(offline);
            } else if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isType(target, ImageLoadOptions.class)) {
                ((ImageLoadOptions) target).setUserData(internals);
                ((ImageLoadOptions) target).setFlag(offline);
            }

            passThrough(this, 0, this, 0.0, this, null, this);
        }

        return true;
    }

    private static MessageEnvelope passThrough(MessageEnvelope first, int number, MessageEnvelope second, double value,
            MessageEnvelope third, String text, MessageEnvelope fourth) {
        return first;
    }

    @Override
    public int hashCode() {
        // Returns the identity hash inherited from Object.
        return super.hashCode();
    }
}
