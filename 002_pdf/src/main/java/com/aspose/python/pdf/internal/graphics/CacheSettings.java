package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.imaging.internal.palette3.TempStreamManager;

/**
 * Static facade with no state of its own. Every setter changes process-wide settings held by
 * TempStreamManager, so a change here affects all callers.
 */
public final class CacheSettings {
	private CacheSettings()
	{
	}

	/**
	* Gets or sets whether only exact reallocation is allowed.
	*/
	public static boolean getExactReallocateOnly()
	{
		return TempStreamManager.isAllowSpill();
	}
	
    /**
     * Writes the same TempStreamManager flag that the getter reads.
     */
    public static void setExactReallocateOnly( boolean value)
	{
        TempStreamManager.setAllowSpill(value);
	}

	/**
	* Gets or sets the cache folder.
	*/
	public static java.lang.String getCacheFolder()
	{
		return TempStreamManager.getTempDirectory();
	}
	
    public static void setCacheFolder( java.lang.String value)
	{
        TempStreamManager.setTempDirectory(value);
	}

	/**
	* Gets total allocated memory in bytes.
	*/
	public static long getAllocatedMemoryBytesCount()
	{
		return TempStreamManager.getMemoryUsage();
	}

	/**
	* Gets total allocated disk space in bytes.
	*/
	public static long getAllocatedDiskBytesCount()
	{
		return TempStreamManager.getDiskUsage();
	}

	/**
	* Gets the max memory for cache.
	*/
	public static int getMaxMemoryForCache()
	{
		return TempStreamManager.getMaxMemory();
	}
	
    public static void setMaxMemoryForCache( int maxMemoryForCache)
	{
        TempStreamManager.setMaxMemory(maxMemoryForCache);
	}

	/**
	* Gets the max disk space for cache.
	*/
	public static int getMaxDiskSpaceForCache()
	{
		return TempStreamManager.getMaxDisk();
	}
	
    public static void setMaxDiskSpaceForCache( int maxDiskSpaceForCache)
	{
        TempStreamManager.setMaxDisk(maxDiskSpaceForCache);
	}

	/**
	* Gets the default cache type.
	*/
	public static int getCacheType()
	{
		return TempStreamManager.getMode();
	}
	
    public static void setCacheType(int cacheType)
	{
        TempStreamManager.setMode(cacheType);
	}

	/**
	* Resets the cache settings to their defaults.
	*/
	public static void setDefaults()
	{
        // Restores TempStreamManager's own defaults for every setting reachable through this
        // class, including the folder, limits and mode.
        TempStreamManager.reset();
	}
}
