package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * How a file is opened: CreateNew fails on an existing file, Create and Truncate empty it, Open
 * and Truncate need it to exist, OpenOrCreate and Append create it when missing, and Append
 * writes at its end.
 */
@Immutable
public final class FileMode extends EnumBase {
    public static final int CreateNew = 1;
    public static final int Create = 2;
    public static final int Open = 3;
    public static final int OpenOrCreate = 4;
    public static final int Truncate = 5;
    public static final int Append = 6;

    static {
        register(new PlainInfo(FileMode.class, Integer.class) {
            {
                addValue("CreateNew", 1L);
                addValue("Create", 2L);
                addValue("Open", 3L);
                addValue("OpenOrCreate", 4L);
                addValue("Truncate", 5L);
                addValue("Append", 6L);
            }
        });
    }
}
