/*
 * Reports leftover resources: prints to standard error and returns true when the root MemoryScope
 * still holds buffers or child scopes. The result is also true whenever the LicenseRegistry
 * instance reports isValid, even with nothing left over.
 */
package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

public final class ResourceLeakCheck
{
	public static final String guid = "5bae6e2b-60f0-4adf-a778-009a8b7ada34";

	public static boolean hasLostResources()
	{
		boolean result = false;
		if (MemoryScope.root.getBufferCount() != 0)
		{
			System.err.println("Remained lost buffers: " + MemoryScope.root.getBufferCount());
			result = true;
		}

		if (!MemoryScope.root.getChildren().isEmpty())
		{
			System.err.println("Remained lost scopes: " + MemoryScope.root.getChildren().size());
			result = true;
		}

		LicenseRegistry registry = (LicenseRegistry)LicenseRegistry.getInstance();
		return result || registry.isValid();
	}

	private ResourceLeakCheck()
	{
	}

}
