package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The mode of putting file into folder
 */
public final class FolderAddMode extends EnumBase
{
	/**
	 * Registers the four folder modes with the display names used by EnumBase.
	 */
	private static final class FolderAddModeRegistrar extends EnumBase.EnumBuilder
	{
		public FolderAddModeRegistrar() {
			super(FolderAddMode.class,Integer.class);
		// Values 0 and 1 add a folder; 2 and 3 also replace an existing one. Each pair is split
		// into single-file and all-files variants.
		this.addConstant("AddFolderForSingleFile", ((long) ADD_FOLDER_FOR_SINGLE_FILE));
		this.addConstant("AddFolderForAll", ((long) ADD_FOLDER_FOR_ALL));
		this.addConstant("ReplaceFolderForSingleFile", ((long) REPLACE_FOLDER_FOR_SINGLE_FILE));
		this.addConstant("ReplaceFolderForAll", ((long) REPLACE_FOLDER_FOR_ALL));
		}
	}

	static {
		// Registration happens once, on class initialisation.
		EnumBase.register(new FolderAddModeRegistrar());

}
	private FolderAddMode() {
	}


	/**
	 * Add object folder in case of adding one file into container
	 */
	public final static int ADD_FOLDER_FOR_SINGLE_FILE = 0;
	/**
	 * Always add object folder
	 */
	public final static int ADD_FOLDER_FOR_ALL = 1;
	/**
	 * Add object folder in case of adding one file into container or replace existing one if any exists
	 */
	public final static int REPLACE_FOLDER_FOR_SINGLE_FILE = 2;
	/**
	 * Always add or replace existing object folder
	 */
	public final static int REPLACE_FOLDER_FOR_ALL = 3;

}
