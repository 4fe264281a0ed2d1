package com.aspose.barcode.generation;

/** 
 A base class for values to encode.
*/
public abstract class DataValue
{
}
