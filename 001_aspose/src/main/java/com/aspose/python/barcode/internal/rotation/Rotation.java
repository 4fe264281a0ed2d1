package com.aspose.python.barcode.internal.rotation;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 Presents available rotation angles.
 */
@TypeMarker

public final class Rotation extends EnumBase {
    /**
     No need rotation.
     */
    public static final int NO_ROTATE = 0;
    /**
     Rotate angle is 90.
     */
    public static final int ROTATE_90 = 90;
    /**
     Rotate angle is 180
     */
    public static final int ROTATE_180 = 180;
    /**
     Rotate angle is 270.
     */
    public static final int ROTATE_270 = 270;

    /**
     Constructs instance of this class. Sole constructor.
     */
    private Rotation() {
    }

    // cctor
    static {
        // Registers a name for each angle. Each number must match the int constant above; for
        // example, "Rotate90" maps to 90.
        EnumBase.register(new EnumBase.PlainInfo(Rotation.class, Integer.class) {
            {

                addValue("NoRotate", 0L);
                addValue("Rotate90", 90L);
                addValue("Rotate180", 180L);
                addValue("Rotate270", 270L);
            }
        });
    }
}
