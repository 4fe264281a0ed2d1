/*
 * Mutable public box for one value; toString forwards to the value and gives null when it is
 * unset.
 */
package com.aspose.python.barcode.internal.util3;

public class ValueHolder<E>
{
	public E value;

	public ValueHolder(E value)
	{
		this.value = value;
	}

	@Override
	public String toString()
	{
		if (value != null)
			return value.toString();
		else
			return null;
	}
}
