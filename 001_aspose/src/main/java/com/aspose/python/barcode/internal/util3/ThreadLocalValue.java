/*
 * Thread-local whose starting value in every thread is the single object given to the constructor,
 * so all threads begin with the same reference.
 */
package com.aspose.python.barcode.internal.util3;

public class ThreadLocalValue<T> extends ThreadLocal<T>
{
	T value;

	public ThreadLocalValue(T value)
	{
		this.value = value;
	}

	@Override
	protected T initialValue()
	{
		return value;
	}
}
