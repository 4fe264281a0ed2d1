package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.cachekeys.CacheKey;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled pool for timed callbacks. A callback tied to a WaitHandle also gets its own
 * ManagedThread, which runs it each time the handle is signaled. pendingTasks maps each runnable
 * to that thread.
 */
class TaskScheduler extends ScheduledThreadPoolExecutor
{
	/// <summary>
	/// Pending delegate threads to cleanup.
	/// </summary>
	private HashMap<CallbackRunnable, ManagedThread> pendingTasks = new HashMap<CallbackRunnable, ManagedThread>(1000);
	
	/// <summary>
	/// Creates a scheduled thread pool.
	/// </summary>
	public TaskScheduler(int coreThreads)
	{
		// ScheduledThreadPoolExecutor always runs with its core size, and changing its maximum
		// size has no useful effect.
		super(coreThreads);
	}
	
	/// <summary>
	/// Schedules the specified delegate to be executed at the specified time or 
	///    when the specified waitHandle is signaled.
	/// </summary>
	/// <param name="waitHandle">The WaitHandle to monitor.</param>
	/// <param name="callback">The delegate to execute when the <see cref="ValueCallback"/> is signaled.</param>
	/// <param name="state">State data to pass to the methods of the state object.</param>
	/// <param name="millisecondsTimeOutInterval">The time out.</param>
	/// <param name="executeOnce">If true, then do not execute the invokation seqence again.</param>
	/// <returns>A <see cref="T:RegisteredWaitHandle"/> that can be used to identify the operation being waited upon.</returns>
	public TimerRegistration scheduleCallback(WaitHandle waitHandle, BoolArgTask callback, Object state, int millisecondsTimeOutInterval, boolean executeOnce)
	{
		// Widens the int interval to long with no other conversion.
		return scheduleCallback(waitHandle, callback, state, (long)millisecondsTimeOutInterval, executeOnce);
	}
	
	/**
	 * Only the lower bound of -1 is checked here. The TimeSpan overload also enforces an upper
	 * limit of Integer.MAX_VALUE.
	 */
	public TimerRegistration scheduleCallback(WaitHandle waitHandle, BoolArgTask callback, Object state, long millisecondsTimeOutInterval, boolean executeOnce)
	{
		// Check input for negative values (other than infinity).
		if (millisecondsTimeOutInterval < -1)
		{
			throw  new ArgumentOutOfRangeException("millisecondsTimeOutInterval", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		
		// Create the ValueCallback Runnable implementation.
		CallbackRunnable runnable = new CallbackRunnable(callback, true, state);
		// An interval of -1 means infinite, so the timer is set never to fire.
		long delay = (millisecondsTimeOutInterval == -1) ? Long.MAX_VALUE : millisecondsTimeOutInterval;
		ScheduledFuture<?> future;

		// Schedule the instance to repeat.
		if (!executeOnce)
		{
			// The interval is also the period; the period must be positive, so 0 uses the
			// smallest period of the unit.
			future = this.scheduleAtFixedRate((Runnable)runnable, delay, Math.max(delay, 1L), TimeUnit.MILLISECONDS);
		}
		else
		{
			// One execution only:
			future = this.schedule((Runnable)runnable, delay, TimeUnit.MILLISECONDS);
		}
		
		// Attach the ValueCallback to a ManagedThread, since a ScheduledExecutor does
		// not have an "OnSignal" executor. NOTE: We use a monitor to synchronize this so that
		// the modification is made before the signal is checked.
		if (waitHandle != null)
		{
			// Set up the ManagedThread to wait for the ARD and then schedule it.
			synchronized(waitHandle)
			{
				// Registration takes the same handle monitor that the watcher thread holds while
				// it loops.
				registerWaiter(runnable, waitHandle);
			}
		}

		// Return the TimerRegistration.
		TimerRegistration handle = new TimerRegistration();
		// The registration stores CacheKey.of(future) rather than the future itself, together with
		// the wait handle.
		handle.setTimer(new Int64Wrapper(CacheKey.of(future)));
		handle.setCallback(waitHandle);
		return handle;
	}
	
	/// <summary>
	/// Schedules the specified delegate to be executed at the specified time or 
	///    when the specified waitHandle is signaled.
	/// </summary>
	/// <param name="waitHandle">The WaitHandle to monitor.</param>
	/// <param name="callback">The delegate to execute when the <see cref="ValueCallback"/> is signaled.</param>
	/// <param name="state">State data to pass to the methods of the state object.</param>
	/// <param name="timeout">The time out.</param>
	/// <param name="executeOnce">If true, then do not execute the invokation seqence again.</param>
	/// <returns>A <see cref="T:RegisteredWaitHandle"/> that can be used to identify the operation being waited upon.</returns>
	public TimerRegistration scheduleCallback(WaitHandle waitHandle, BoolArgTask callback, Object state, TimeSpan timeout, boolean executeOnce)
	{
		// The TimeSpan is cast to whole milliseconds before the range checks below.
		long millisecondsTimeOutInterval = (long) timeout.getTotalMilliseconds();
		// Check input for negative values (other than infinity).
		if (millisecondsTimeOutInterval < -1)
		{	
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		
		// Check for too large value.
		if (millisecondsTimeOutInterval > (long)Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");
		}
		
		return scheduleCallback(waitHandle, callback, state, millisecondsTimeOutInterval, executeOnce);
	}
	
	/// <summary>
	/// Registers a waiter handle for monitoring.
	/// </summary>
	/// <param name="runnable">The callback runnable.</param>
	/// <param name="waitHandle">The handle whose signal runs the callback.</param>
	private void registerWaiter(final CallbackRunnable runnable, final WaitHandle waitHandle)
	{
		// Loops until the runnable is cancelled. Each pass blocks in waitOne without limit, then
		// runs the callback on this thread rather than on the pool. The entry is removed from
		// pendingTasks once the loop ends.
		NoArgTask monitor = new  NoArgTask()
		{			
			@Override
			public void execute()
			{
				// Set up the ManagedThread to wait for the ARD and then schedule it.
				synchronized(waitHandle)
				{
					// Only execute if the delegate still exists.
					while (runnable != null && waitHandle != null && !runnable.isCancelled())
					{
						// Wait for the handle to be signaled.
						waitHandle.waitOne();
						
						// Ensure runnable execution does not return on a spontaneuous wakeup.
						runnable.setReady(false);			
						// Runs synchronously on the watcher thread, so the next waitOne starts
						// only after the callback returns.
						runnable.run();
					}

					if (runnable != null)
					{
						synchronized(pendingTasks)
						{
							pendingTasks.remove(runnable);
						}
					}
				}				
			}
		};

		// Create an internal managed thread that will execute the monitor.
		ManagedThread activeWaiter = new ManagedThread(monitor);
		// Add the task to the pending tasks map.
		synchronized(pendingTasks)
		{
			pendingTasks.put(runnable, activeWaiter);
		}

		// Each registered handle gets one dedicated thread.
		activeWaiter.start();			
	}	
	

	@Override
	protected void finalize()
	{		
		// Interrupt all threads in the pending list.
		for (ManagedThread task : pendingTasks.values())
		{
			// An interrupt makes a watcher blocked in waitOne exit with
			// ThreadInterruptedException.
			task.interrupt();
		}
		
		pendingTasks.clear();
		
		super.finalize();
	}
}
