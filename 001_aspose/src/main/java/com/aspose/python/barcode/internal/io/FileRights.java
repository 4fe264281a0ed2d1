/*
 * Declares access-right flags as int constants and registers them by name with a FlagsInfo typed
 * to Integer, passing the values as longs. readWrite is the union of read and write (1 | 2 = 3),
 * not a bit of its own.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

@TypeMarker
@Immutable
public final class FileRights
    extends EnumBase
{


    public static final int none = 0;

    public static final int read = 1;

    public static final int write = 2;

    public static final int readWrite = 3;

    public static final int delete = 4;

    public static final int inheritable = 16;


    static
    {
        register(new FlagsInfo(FileRights.class, Integer.class)
        {{
            addValue("None", 0L);
            addValue("Read", 1L);
            addValue("Write", 2L);
            addValue("ReadWrite", 3L);
            addValue("Delete", 4L);
            addValue("Inheritable", 16L);
        }});
    }

}
