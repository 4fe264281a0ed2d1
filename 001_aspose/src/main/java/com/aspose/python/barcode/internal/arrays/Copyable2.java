/*
 * Declares copying into an existing target and cloning to a new instance.
 */
package com.aspose.python.barcode.internal.arrays;

@Immutable
public abstract class Copyable2<T>
{
	public abstract void CloneTo(T other);
	
	public abstract T Clone();
}
