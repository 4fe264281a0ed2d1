/*
 * Defines four consistency levels as the int constants 0 to 3. Their names run from process-wide
 * corruption down to no corruption. A static block registers each one with its capitalised name
 * through an Integer PlainInfo passed to register.
 */
package com.aspose.python.barcode.internal.reliability;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class Consistency extends EnumBase {
    public static final int mayCorruptProcess = 0;

    public static final int mayCorruptAppDomain = 1;

    public static final int mayCorruptInstance = 2;

    public static final int willNotCorruptState = 3;

    static
    {
        register(new PlainInfo(Consistency.class, Integer.class)
        {
            {
                addValue("MayCorruptProcess", mayCorruptProcess);
                addValue("MayCorruptAppDomain", mayCorruptAppDomain);
                addValue("MayCorruptInstance", mayCorruptInstance);
                addValue("WillNotCorruptState", willNotCorruptState);
            }
        });
    }
}
