/*
 * Wraps one boolean, which is set in the constructor and never changed afterwards.
 */
package com.aspose.python.barcode.internal.network;

import com.aspose.python.barcode.internal.arrays.DefaultMarker;

public class FlagValue extends DefaultMarker {
    private boolean flag;


    public FlagValue(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
