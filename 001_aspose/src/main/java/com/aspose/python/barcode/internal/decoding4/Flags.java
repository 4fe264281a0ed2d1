/*
 * Two switches, both false by default, that Decoder reads from the AsciiDecoder at key 0 after
 * decoding.
 */
package com.aspose.python.barcode.internal.decoding4;

public class Flags
{
	public boolean prependEmpty = false;
	public boolean appendEmpty = false;
}
