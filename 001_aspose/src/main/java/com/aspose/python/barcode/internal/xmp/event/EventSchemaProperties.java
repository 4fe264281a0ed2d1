/*
 * Defines the qualified element names that ResourceEvent writes in toXmpString, one constant per
 * event property. Each is built once, when the class is initialized, by passing the shared stEvt
 * prefix and a colon-led local name to StringHelper.concatAll.
 */
package com.aspose.python.barcode.internal.xmp.event;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class EventSchemaProperties
{
	public static final String ACTION = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":action");
	public static final String CHANGED = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":changed");
	public static final String INSTANCE_ID = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":instanceID");
	public static final String PARAMETERS = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":parameters");
	public static final String SOFTWARE_AGENT = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":softwareAgent");
	public static final String WHEN = StringHelper.concatAll(EventSchemaPrefix.PREFIX, ":when");
}
