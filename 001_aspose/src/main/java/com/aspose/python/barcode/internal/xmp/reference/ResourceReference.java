/*
 * Exposes an XMP resource reference (alternate paths, document ID, file path and source part) as
 * typed accessors over the base schema's properties store. Setters pass each value to setProperty
 * under its stRef name, and getters read it back by the same name, so each pair must use one key.
 */
package com.aspose.python.barcode.internal.xmp.reference;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

public final class ResourceReference extends XmpSchema
{
	public ResourceReference()
	{
		super(ResourceReferencePrefix.PREFIX, "http://ns.adobe.com/xap/1.0/sType/ResourceRef#");
	}
	
	/**
	 * Gets Resource alternate paths.
	 */
	public final String[] getAlternatePaths()
	{
		// Converts the stored value to String[] through NumberUtil.convert instead of casting it
		// directly.
		return NumberUtil.convert(properties.get(ResourceReferenceProperties.ALTERNATE_PATHS), String[].class);
	}
	
	/**
	 * Sets Resource alternate paths.
	 */
	public final void setAlternatePaths(String[] value)
	{
		setProperty(ResourceReferenceProperties.ALTERNATE_PATHS, (Object) value);
	}
	
	/**
	 * Gets Reference document id.
	 */
	public final String getDocumentID()
	{
		// This is a plain cast. It works when the value stored under this name is a String and
		// throws ClassCastException otherwise.
		return (String) properties.get(ResourceReferenceProperties.DOCUMENT_ID);
	}
	
	/**
	 * Sets Reference document id.
	 */
	public final void setDocumentID(String value)
	{
		setProperty(ResourceReferenceProperties.DOCUMENT_ID, value);
	}
	
	/**
	 * Gets Resource path.
	 */
	public final String getFilePath()
	{
		return (String) properties.get(ResourceReferenceProperties.FILE_PATH);
	}
	
	/**
	 * Sets Resource path.
	 */
	public final void setFilePath(String value)
	{
		setProperty(ResourceReferenceProperties.FILE_PATH, value);
	}
	
	/**
	 * Gets Source part name.
	 */
	public final String getFromPart()
	{
		return (String) properties.get(ResourceReferenceProperties.FROM_PART);
	}
	
	/**
	 * Sets Source part name.
	 */
	public final void setFromPart(String value)
	{
		setProperty(ResourceReferenceProperties.FROM_PART, value);
	}
}
