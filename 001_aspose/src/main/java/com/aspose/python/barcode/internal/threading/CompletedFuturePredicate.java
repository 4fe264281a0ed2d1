/*
 * Matches a future once isDone reports true, whether it finished, failed or was cancelled, so
 * DrainTask can sweep it from ThreadPoolManager.pendingFutures.
 */
package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.AsyncPredicate;

import java.util.concurrent.Future;

class CompletedFuturePredicate extends AsyncPredicate<Future<?>>
{
	final DrainTask cleanupTask;
	
	CompletedFuturePredicate(DrainTask cleanupTask)
	{
		this.cleanupTask = cleanupTask;
	}
	
	@Override
	public boolean evaluate(Future<?> element)
	{
		return element.isDone();
	}
}
