/*
 * Models one XMP resource event (action, changed text, instance ID, parameters, software agent and
 * when) and serializes it as stEvt elements. Each value lives in its own field, not in the base
 * schema's properties store. The ID and the time are kept as EncoderParamKey and DateTimeValue,
 * and the public UUID and Date accessors convert at the boundary. toXmpString reads every value
 * through its getter and appends one formatted entry per property in a fixed order, each pattern
 * ending with a newline argument.
 */
package com.aspose.python.barcode.internal.xmp.event;

import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.values.DateValue;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.xmpbase.XmpSchema;

import java.util.Date;
import java.util.UUID;

public final class ResourceEvent extends XmpSchema
{
	private String action;
	private String changed;
	/**
	 * Only results of copy() pass in and out: getInstanceIdBs returns a copy of this field and
	 * setInstanceIdBs stores a copy of its argument, so the field object itself is never handed to
	 * callers.
	 */
	private EncoderParamKey instanceIdBs = new EncoderParamKey();
	private String parameters;
	private String softwareAgent;
	private DateTimeValue whenAt = new DateTimeValue();
	
	public ResourceEvent()
	{
		super(EventSchemaPrefix.PREFIX, "http://ns.adobe.com/xap/1.0/sType/ResourceEvent#");
	}
	
	/**
	 * Gets Action.
	 */
	public final String getAction()
	{
		return action;
	}
	
	/**
	 * Sets Action.
	 */
	public final void setAction(String value)
	{
		action = value;
	}
	
	public final String isChanged()
	{
		return changed;
	}
	
	public final void setChanged(String value)
	{
		changed = value;
	}
	
	/**
	 * Converts a copy of the stored key to a UUID through EncoderParamKey.toUuid; setInstanceId
	 * goes the other way through fromUuid.
	 */
	public final UUID getInstanceId()
	{
		return EncoderParamKey.toUuid(getInstanceIdBs());
	}
	
	EncoderParamKey getInstanceIdBs()
	{
		return instanceIdBs.copy();
	}
	
	public final void setInstanceId(UUID value)
	{
		setInstanceIdBs(EncoderParamKey.fromUuid(value));
	}
	
	/**
	 * A null argument throws NullPointerException at value.copy() before the assignment, so the
	 * previous key stays in place.
	 */
	void setInstanceIdBs(EncoderParamKey value)
	{
		instanceIdBs = value.copy();
	}
	
	/**
	 * Gets Action parameters.
	 */
	public final String getParameters()
	{
		return parameters;
	}
	
	/**
	 * Sets Action parameters.
	 */
	public final void setParameters(String value)
	{
		parameters = value;
	}
	
	/**
	 * Gets Software agent name.
	 */
	public final String getSoftwareAgent()
	{
		return softwareAgent;
	}
	
	/**
	 * Sets Software agent name.
	 */
	public final void setSoftwareAgent(String value)
	{
		softwareAgent = value;
	}
	
	/**
	 * Gets Action creation date.
	 */
	public final Date getWhen()
	{
		return DateTimeValue.toDate(getWhenAt());
	}
	
	DateTimeValue getWhenAt()
	{
		return whenAt.copy();
	}
	
	/**
	 * Sets Action creation date.
	 */
	public final void setWhen(Date value)
	{
		setWhenAt(DateTimeValue.fromDate(value));
	}
	
	void setWhenAt(DateTimeValue value)
	{
		whenAt = value.copy();
	}
	
	/**
	 * Converts associated property object to XMP packet.
	 */
	@Override
	public String toXmpString()
	{
		MutableText sb = new MutableText();
		// The time is wrapped in a DateValue and passed to appendFormat as an object.
		// VersionSchema instead calls toXmpString on its DateValue first.
		DateValue dv_when = new DateValue(getWhenAt().copy());
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.ACTION, getAction(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.CHANGED, isChanged(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.INSTANCE_ID, getInstanceIdBs().copy(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.PARAMETERS, getParameters(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.SOFTWARE_AGENT, getSoftwareAgent(), '\n');
		sb.appendFormat("<{0}>{1}</{0}>{2}", EventSchemaProperties.WHEN, dv_when, '\n');
		
		return sb.toString();
	}
}
