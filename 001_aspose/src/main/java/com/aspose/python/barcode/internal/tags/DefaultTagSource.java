package com.aspose.python.barcode.internal.tags;

/** 
 The default tag source.
*/
public class DefaultTagSource extends FixedTagSource
{
}
