package com.aspose.python.pdf;

/** 
 Common base class for Brushes.
*/
public abstract class Brush
{
}
