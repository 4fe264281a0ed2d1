package com.aspose.python.barcode.internal.errorcodes;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The codes an ErrorCodeException carries; its message is the code's name.
 */
public final class ErrorCode extends EnumBase
{
    /** An unexpected failure. */
    public static final int Unexpected = 0;
    /** The directory path is invalid. */
    public static final int InvalidDirectoryPath = 1;
    /** Not enough memory. */
    public static final int NotEnoughMemory = 2;
    /** Not enough disk space. */
    public static final int NotEnoughDiskSpace = 3;
    /** The directory access is denied. */
    public static final int DirectoryAccessDenied = 4;

    static
    {
        register(new PlainInfo(ErrorCode.class, Integer.class)
        {
            {
                addValue("Unexpected", 0L);
                addValue("InvalidDirectoryPath", 1L);
                addValue("NotEnoughMemory", 2L);
                addValue("NotEnoughDiskSpace", 3L);
                addValue("DirectoryAccessDenied", 4L);
            }
        });
    }

    private ErrorCode()
    {
    }
}
