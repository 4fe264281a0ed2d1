/*
 * Holds the stEvt prefix that event property names and ResourceEvent share.
 */
package com.aspose.python.barcode.internal.xmp.event;

final class EventSchemaPrefix
{
	public static final String PREFIX = "stEvt";
}
