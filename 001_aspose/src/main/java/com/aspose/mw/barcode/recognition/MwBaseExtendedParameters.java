package com.aspose.mw.barcode.recognition;

/**
 * Represent base extended parameters.
 */
public class MwBaseExtendedParameters {
    /**
     * Starts true and is package-private, so only this package can clear it.
     */
    boolean empty = true;

    /**
     * Flag which indicate if at least one extended parameter was set.
     *
     * @return True if all parameters are empty, otherwise false.
     */
    public boolean isEmpty() {
        return empty;
    }
}
