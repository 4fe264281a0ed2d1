/*
 * Models one XMP version entry (comments, event, modifier, modification date and version) and
 * serializes it as stVer elements. The nested ResourceEvent is rendered by its own toXmpString and
 * placed inside the event element, so each entry carries a full event block. The modification date
 * is stored as a DateTimeValue and copied on every get and set, while the public Date accessors
 * convert at the edges.
 */
package com.aspose.python.barcode.internal.xmp.version;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.values.DateValue;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmp.event.ResourceEvent;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

import java.util.Date;

public final class VersionSchema extends XmpSchema
{
	private String comments;
	private ResourceEvent event;
	private String modifier;
	private DateTimeValue modifyDateAt = new DateTimeValue();
	private String version;
	
	public VersionSchema()
	{
		super(VersionSchemaPrefix.PREFIX, "http://ns.adobe.com/xap/1.0/sType/Version#");
		// Starts with a fresh event so that toXmpString can call getEvent() without a null check.
		// A later setEvent(null) makes toXmpString throw NullPointerException.
		setEvent(new ResourceEvent());
	}
	
	/**
	 * Gets Comments.
	 */
	public final String getComments()
	{
		return comments;
	}
	
	/**
	 * Sets Comments.
	 */
	public final void setComments(String value)
	{
		comments = value;
	}
	
	//  Gets event.
	
	public final ResourceEvent getEvent()
	{
		return event;
	}
	
	//  Sets event.
	
	public final void setEvent(ResourceEvent value)
	{
		event = value;
	}
	
	/**
	 * Gets Modifier.
	 */
	public final String getModifier()
	{
		return modifier;
	}
	
	/**
	 * Sets Modifier.
	 */
	public final void setModifier(String value)
	{
		modifier = value;
	}
	
	/**
	 * Gets Modification date.
	 */
	public final Date getModifyDate()
	{
		return DateTimeValue.toDate(getModifyDateAt());
	}
	
	DateTimeValue getModifyDateAt()
	{
		return modifyDateAt.copy();
	}
	
	/**
	 * Sets Modification date.
	 */
	public final void setModifyDate(Date value)
	{
		setModifyDateAt(DateTimeValue.fromDate(value));
	}
	
	/**
	 * Passing null throws NullPointerException at value.copy(), so the previous date is kept.
	 */
	void setModifyDateAt(DateTimeValue value)
	{
		modifyDateAt = value.copy();
	}
	
	/**
	 * Gets Version.
	 */
	public final String getVersion()
	{
		return version;
	}
	
	/**
	 * Sets Version.
	 */
	public final void setVersion(String value)
	{
		version = value;
	}
	
	/**
	 * Converts associated property object to XMP packet.
	 */
	@Override
	public String toXmpString()
	{
		MutableText sb = new MutableText();
		// The date is wrapped in a DateValue and rendered explicitly with its own toXmpString
		// before it is formatted.
		DateValue dv_modifyDate = new DateValue(getModifyDateAt().copy());
		sb.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaProperties.COMMENTS, getComments(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaProperties.EVENT, getEvent().toXmpString(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaProperties.MODIFIER, getModifier(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaProperties.MODIFY_DATE, dv_modifyDate.toXmpString(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", VersionSchemaProperties.VERSION, getVersion(), '\n');
		
		return sb.toString();
	}
}
