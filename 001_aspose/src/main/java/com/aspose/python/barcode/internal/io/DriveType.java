package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Plain enumeration: a drive has exactly one of these values, and they are never combined as
 * flags.
 */
@Immutable
public final class DriveType
extends EnumBase {
	
	static
	{
		// Registered names and numbers must match the int constants below for name-to-value
		// lookups to agree.
		register(new PlainInfo(DriveType.class, Integer.class)
		{
			{
				addValue("CDRom", 5L);
				addValue("Fixed", 3L);
				addValue("Network", 4L);
				addValue("NoRootDirectory", 1L);
				addValue("Ram", 6L);
				addValue("Removable", 2L);
				addValue("Unknown", 0L);
			}
		});
	}

    /** Drive type cannot be determined. */
    public static final int Unknown = 0;
    /** Drive does not have a root directory. */
    public static final int NoRootDirectory = 1;
    /** Drive is a removable storage device, such as a disk drive. */
    public static final int Removable = 2;
    /** Drive is a fixed disk. */
    public static final int Fixed = 3;
    /** Drive is a network drive. */
    public static final int Network = 4;
    /** Drive is a CD-ROM Drive. */
    public static final int CDRom = 5;
    /** Drive is a RAM disk. */
    public static final int Ram = 6;
}
