/*
 * Adapts the Predicate test to futures, so a filter over a collection of futures matches only
 * those that have completed.
 */
package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.ms.System.Predicate;

import java.util.concurrent.Future;

/**
 * Predicate that matches futures which have completed.
 */
class FutureDonePredicate
    extends Predicate
{
    final FutureOwner owner;

    FutureDonePredicate(FutureOwner o)
    {
        owner = o;
    }

    public boolean isFutureDone(Future<?> future)
    {
        return future.isDone();
    }

	@Override
	public boolean test(Object o)
	{
		// Casting an argument that is not a Future throws ClassCastException.
		return isFutureDone((Future) o);
	}
}
