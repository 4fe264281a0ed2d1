/*
 * Builds the "photoshop:"-qualified names that PhotoshopSchema and TextLayer use, joining
 * PhotoshopPrefix.PREFIX with a local name, so ":city" gives "photoshop:city".
 * PhotoshopSchema.setTextProperty lowercases its key before looking it up among URGENCY and
 * COLOR_MODE, so a key such as "Photoshop:Urgency" still matches.
 */
package com.aspose.python.barcode.internal.photoshop;

import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
* <p>Qualified names of the Photoshop properties.</p>
*/
/*package*/class PhotoshopNames 
{

	 
	public static final String AUTHORS_POSITION = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":authorsposition"}); 

	 
	public static final String CAPTION_WRITER = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":captionwriter"}); 

	 
	/**
	 * setCategory rejects a non-empty value longer than three characters, such as "ABCD", while
	 * null or empty passes.
	 */
	public static final String CATEGORY = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":category"}); 

	 
	public static final String CITY = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":city"}); 

	 
	/**
	 * Like the other names here, this one contains no uppercase letter.
	 */
	public static final String COLOR_MODE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":colormode"}); 

	 
	public static final String COUNTRY = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":country"}); 

	 
	public static final String CREDIT = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":credit"}); 

	 
	/**
	 * setDateCreated turns a Date into a DateTimeValue and stores it as a DateValue.
	 */
	public static final String DATE_CREATED = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":datecreated"}); 

	 
	/**
	 * Stored, like SUPPLEMENTAL_CATEGORIES, as an ArrayProperty of kind 0 built from the given
	 * array.
	 */
	public static final String DOCUMENT_ANCESTORS = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":documentancestors"}); 

	 
	public static final String HEADLINE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":headline"}); 

	 
	public static final String HISTORY = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":history"}); 

	 
	public static final String ICC_PROFILE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":iccprofile"}); 

	 
	public static final String INSTRUCTIONS = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":instructions"}); 

	 
	public static final String SOURCE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":source"}); 

	 
	public static final String STATE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":state"}); 

	 
	public static final String SUPPLEMENTAL_CATEGORIES = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":supplementalcategories"}); 

	 
	public static final String TEXT_LAYERS = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":textlayers"}); 

	 
	public static final String TRANSMISSION_REFERENCE = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":transmissionreference"}); 

	 
	/**
	 * setUrgency stores a LongValue only for 1 to 8, so 9 throws; a text value under this key goes
	 * to setIntegerProperty instead.
	 */
	public static final String URGENCY = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":urgency"}); 

	 
	/**
	 * TextLayer.toXmpString writes each field as an element named by LAYER_NAME and LAYER_TEXT,
	 * e.g. <photoshop:layername>Title</photoshop:layername> followed by a newline.
	 */
	public static final String LAYER_NAME = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":layername"}); 

	 
	public static final String LAYER_TEXT = StringHelper.concatAll( new String[] { PhotoshopPrefix.PREFIX, ":layertext"}); 


}
