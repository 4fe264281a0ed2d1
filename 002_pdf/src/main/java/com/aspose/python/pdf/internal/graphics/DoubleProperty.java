/*
 * Read-write access to one double value; setValue also returns a double.
 */
package com.aspose.python.pdf.internal.graphics;

interface DoubleProperty
{
	double getValue();

	double setValue(double value);
}
