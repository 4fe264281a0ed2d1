/*
 * Named integer share modes that callers combine as bit flags, registered with EnumBase so that
 * each value can be looked up by its name.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * What other handles may do with a file while a stream holds it open.
 */
@Immutable
public final class FileShare extends EnumBase {
    public static final int None = 0;
    public static final int Read = 1;
    public static final int Write = 2;
    /**
     * Read | Write gives 1 | 2 = 3, which is the value registered for ReadWrite.
     */
    public static final int ReadWrite = Read | Write;
    public static final int Delete = 4;
    public static final int Inheritable = 16;

    static {
        // Each registered number equals the constant of the same name, so keep both in step when
        // adding a mode.
        register(new FlagsInfo(FileShare.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Read", 1L);
                addValue("Write", 2L);
                addValue("ReadWrite", 3L);
                addValue("Delete", 4L);
                addValue("Inheritable", 16L);
            }
        });
    }
}
