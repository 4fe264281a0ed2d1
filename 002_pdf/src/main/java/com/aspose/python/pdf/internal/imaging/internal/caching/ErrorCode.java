package com.aspose.python.pdf.internal.imaging.internal.caching;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// <summary>
/// Error codes
/// </summary>
public final class ErrorCode extends EnumBase
{
	/**
	 * Registers the name table with EnumBase when the class is initialised, so names resolve once
	 * ErrorCode has been loaded.
	 */
	static 
	{
		register(new ErrorCodeTable());
	}
	/// <summary>
	/// An unexpected exception
	/// </summary>
	public static final int Unexpected = 0;
	/// <summary>
	/// The directory path is invalid
	/// </summary>
	public static final int InvalidDirectoryPath = 1;
	/// <summary>
	/// Not enough memory
	/// </summary>
	public static final int NotEnoughMemory = 2;
	/// <summary>
	/// Not enough space at the disk
	/// </summary>
	public static final int NotEnoughDiskSpace = 3;
	/// <summary>
	/// The directory access is denied
	/// </summary>
	public static final int DirectoryAccessDenied = 4;
	
	private ErrorCode()
	{
	}
	
	/**
	 * Every constant needs an addConstant entry here; a value left out of this table has no
	 * registered name.
	 */
	private final static class ErrorCodeTable extends EnumBuilder
	{
		ErrorCodeTable()
		{
			super(ErrorCode.class, Integer.class);
			
			addConstant("Unexpected", ErrorCode.Unexpected);
			addConstant("InvalidDirectoryPath", ErrorCode.InvalidDirectoryPath);
			addConstant("NotEnoughMemory", ErrorCode.NotEnoughMemory);
			addConstant("NotEnoughDiskSpace", ErrorCode.NotEnoughDiskSpace);
			addConstant("DirectoryAccessDenied", ErrorCode.DirectoryAccessDenied);
		}
	}
}
