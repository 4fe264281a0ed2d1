/*
 * Two static accessors that return the platform line separator and the processor count from
 * EnvironmentHelper.
 */
package com.aspose.python.barcode.internal.encoding2;

import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;

public class LibraryInfo
{

	public static String getVersion() {
		return EnvironmentHelper.getNewLine();
	}

	public static int getVersionNumber() {
		return EnvironmentHelper.getProcessorCount();
	}
}
