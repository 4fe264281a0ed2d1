/*
 * Builds the qualified names of Dublin Core properties at class initialization by joining
 * DublinCorePrefix.PREFIX with a colon-led local name, so ":title" yields "dc:title".
 * DublinCoreSchema passes these strings as setProperty keys, and its StringIndexMap holds
 * CONTRIBUTOR and DATE to steer how setTextProperty stores text.
 */
package com.aspose.python.barcode.internal.dublincore;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
* <p>Qualified names of the Dublin Core properties.</p>
*/
/*package*/class DublinCoreNames 
{

	 
	/**
	 * setTitle stores a String as a one-item ArrayProperty of kind 2, or stores a LangAlternative
	 * as given.
	 */
	public static final String TITLE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":title"}); 

	 
	/**
	 * Index 0 in DublinCoreSchema's map, so setTextProperty wraps a text value in a one-item
	 * ArrayProperty of kind 0.
	 */
	public static final String CONTRIBUTOR = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":contributor"}); 

	 
	public static final String COVERAGE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":coverage"}); 

	 
	/**
	 * setCreator stores one value or an array as an ArrayProperty of kind 1, and PUBLISHER uses
	 * the same kind.
	 */
	public static final String CREATOR = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":creator"}); 

	 
	public static final String DATE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":date"}); 

	 
	public static final String DESCRIPTION = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":description"}); 

	 
	public static final String FORMAT = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":format"}); 

	 
	public static final String IDENTIFIER = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":identifier"}); 

	 
	public static final String LANGUAGE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":language"}); 

	 
	public static final String PUBLISHER = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":publisher"}); 

	 
	public static final String RELATION = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":relation"}); 

	 
	public static final String RIGHTS = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":rights"}); 

	 
	public static final String SOURCE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":source"}); 

	 
	public static final String SUBJECT = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":subject"}); 

	 
	public static final String TYPE = StringHelper.concatAll( new String[] { DublinCorePrefix.PREFIX, ":type"}); 


}
