package com.aspose.python.barcode.internal.dublincore;

/**
* <p>Prefix of the Dublin Core namespace.</p>
*/
/*package*/class DublinCorePrefix 
{

	 
	/**
	 * Every qualified name in this package is built from this prefix, so changing it renames them
	 * all.
	 */
	public static final String PREFIX = "dc"; 


}
