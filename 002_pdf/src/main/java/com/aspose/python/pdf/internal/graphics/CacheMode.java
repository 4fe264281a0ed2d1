package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies regarding operation on disk.
*/
public final class CacheMode extends EnumBase {
	/**
	 * Auto.
	*/
	public static final int Auto = 0;

	/**
	 * Cache on disk only.
	*/
	public static final int CacheOnDiskOnly = 1;

	/**
	 * Cache in memory only.
	*/
	public static final int CacheInMemoryOnly = 2;

	static {
		// Runs once, when the class is initialized.
		EnumBase.register(new CacheModeType());
	}

	private CacheMode() {
	}

	private static final class CacheModeType extends EnumBase.EnumBuilder {
		CacheModeType() {
			super(CacheMode.class, Integer.class);

			// Each name and number here must match the int constant of the same name above.
			addConstant("Auto", 0L);
			addConstant("CacheOnDiskOnly", 1L);
			addConstant("CacheInMemoryOnly", 2L);
		}
	}

}
