/*
 * Background sweep that removes finished futures from ThreadPoolManager.pendingFutures under its
 * lock every 100 ms, then clears drainActive so later submissions start a new sweep.
 */
package com.aspose.python.barcode.internal.threading;

final class DrainTask extends NoArgTask
{
	@Override
	public void execute()
	{
		while (ThreadPoolManager.pendingFutures.size() > 0)
		{
			synchronized(ThreadPoolManager.lock)
			{
				ThreadPoolManager.pendingFutures.removeAllMatching(new CompletedFuturePredicate(this));
				
				// If no pending futures exist, destroy the executor and exit.
				if (ThreadPoolManager.pendingFutures.size() == 0)
				{
					if (ThreadPoolManager.executor != null)
					{
						ThreadPoolManager.executor.shutdown();
					}
					// Clearing the field makes the next getExecutor call build a fresh pool.
					ThreadPoolManager.executor = null;
					break;
				}
			}
			
			ManagedThread.sleep(100);
		}
		
		ThreadPoolManager.drainActive.set(false);
	}
}
