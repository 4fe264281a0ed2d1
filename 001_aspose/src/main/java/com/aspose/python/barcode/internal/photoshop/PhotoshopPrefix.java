package com.aspose.python.barcode.internal.photoshop;

/**
* <p>Prefix of the Photoshop namespace.</p>
*/
/*package*/class PhotoshopPrefix 
{

	 
	/**
	 * Joined with the local names in PhotoshopNames to form keys such as "photoshop:city".
	 */
	public static final String PREFIX = "photoshop"; 

}
