package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.generation.MaxiCodeMode;

/**
 * The component which implements the detailed output for
 * {@linkplain SingleDecodeType#MAXICODE MAXICODE} barcode
 **/
public final class MaxiCodeComponent extends RecognitionComponent {

    /**
     * Defaults MODE_4, 0 and -1 are also the values the constructor treats as no data.
     */
    private MaxiCodeMode mode = com.aspose.barcode.generation.MaxiCodeMode.MODE_4;
    private int barcodeId = 0;
    private int barcodesCount = -1;

    /**
     * Gets the mode.
     *
     * @return The mode.
     */
    public final com.aspose.barcode.generation.MaxiCodeMode getMode() {
        return mode;
    }

    /**
     * Package-private setters let recognition code fill fields after construction. They do not
     * change the empty flag.
     */
    final void setMode(com.aspose.barcode.generation.MaxiCodeMode value) {
        mode = value;
    }

    /**
     * Gets the barcode ID specified for the current barcode in the sequence of barcodes.
     *
     * @return The barcode ID specified for the current barcode in the sequence of barcodes.
     */
    public final int getBarcodeId() {
        return barcodeId;
    }

    final void setBarcodeId(int value) {
        barcodeId = value;
    }

    /**
     * Gets total count of barcodes in the sequence of barcodes.
     *
     * @return The total count of barcodes in the sequence of barcodes.
     */
    public final int getBarcodesCount() {
        return barcodesCount;
    }

    final void setBarcodesCount(int value) {
        barcodesCount = value;
    }

    @Override
    public boolean equals(Object obj) {
        // When the cast gives null, matches returns false, because this is never null.
        return matches(this, com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(obj, MaxiCodeComponent.class));
    }

    @Override
    public int hashCode() {
        if (empty) {
            return 0x11;
        }
        // XOR of the mode value and both numbers with seed 0x11. An empty component hashes to the
        // seed alone.
        return 0x11
                ^ ((Integer)(this.mode).getValue()).hashCode()
                ^ ((Integer)barcodeId).hashCode()
                ^ ((Integer)barcodesCount).hashCode();
    }

    @Override
    public String toString() {
        if (empty) {
            return com.aspose.python.barcode.internal.arrays.StringHelper.empty;
        }

        return com.aspose.python.barcode.internal.arrays.StringHelper.format(
                "MaxiCodeMode = {0}, BarcodeId = {1}, BarcodesCount = {2}",
                mode,
                barcodeId,
                barcodesCount
        );
    }

    /**
     * Only a MaxiCodeResult fills this component. sequence maps to barcodeId and index to
     * barcodesCount, as named.
     */
    MaxiCodeComponent(com.aspose.python.barcode.internal.decoderesult.DecodeResult result) {
        com.aspose.python.barcode.internal.decoderesult.MaxiCodeResult value =
                com.aspose.python.barcode.internal.util3.NumberUtil.safeCast(result, com.aspose.python.barcode.internal.decoderesult.MaxiCodeResult.class);
        if (null != value) {
            this.empty = false;
            this.mode = value.mode;
            barcodeId = value.sequence;
            barcodesCount = value.index;

            // A result equal to the defaults (MODE_4, 0, -1) cannot be told apart from no result,
            // so it stays empty.
            if (this.mode == MaxiCodeMode.MODE_4 && barcodeId == 0 && barcodesCount == -1) {
                this.empty = true;
            }
        }
    }

    /**
     * Copies through the getters and takes the empty flag from the base class, so the copy equals
     * the source.
     */
    MaxiCodeComponent(MaxiCodeComponent other) {
        super(other);
        mode = other.getMode();
        barcodeId = other.getBarcodeId();
        barcodesCount = other.getBarcodesCount();
    }

    /**
     * Modes are compared by reference. Empty components are equal whatever their stored values.
     */
    private static boolean matches(MaxiCodeComponent x, MaxiCodeComponent y) {
        // Two missing components are equal.
        if (x == null && y == null) {
            return true;
        }

        // Only one of them is missing.
        if (x == null || y == null) {
            return false;
        }

        if (x.empty != y.empty) {
            return false;
        }

        if (x.empty) {
            return true;
        }

        return x.mode == y.getMode()
                && x.barcodeId == y.getBarcodeId()
                && x.barcodesCount == y.getBarcodesCount();
    }
}
