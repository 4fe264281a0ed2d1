/*
 * Provides an abstract base class. Its protected constructor and its finalize, which only calls
 * Object's, carry reliability annotations.
 */
package com.aspose.python.barcode.internal.reliability;

public abstract class CriticalObject
{
	@ReliabilityAnnotation(stage= 1, scope = 3)
    protected CriticalObject()
	{;
	}

	@Override
	@ReliabilityAnnotation(stage=2, scope = 3)
    protected void finalize() throws java.lang.Throwable {
		super.finalize();
    }
}
