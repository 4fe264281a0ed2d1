package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.RawPixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.concurrent.FutureHelper;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Timeouts run on the scheduled pool. Signal waits run on one WaitTask per registration.
 */
class WaitThreadPool
	extends ScheduledThreadPoolExecutor
{
	/**
	 * Maps each registration to its WaitTask. The wait thread removes its own entry when its loop
	 * ends.
	 */
	private HashMap<RegisteredWait, WaitTask> registrations = new HashMap<RegisteredWait, WaitTask>(1000);

	/**
	 * Instantiates a new wait thread pool.
	 * 
	 * @param threadCount
	 *            the number of threads
	 */
	public WaitThreadPool(int threadCount)
	{
		super(threadCount);
	}

	/**
	 * Schedules the callback after the timeout and runs it whenever the wait
	 * handle gets signaled.
	 * 
	 * @param waitHandle
	 *            handle to the wait handle
	 * @param callback
	 *            callback delegate
	 * @param state
	 *            state of the execution
	 * @param millisecondsTimeOutInterval
	 *            the milliseconds time out interval
	 * @param executeOnlyOnce
	 *            true to execute only once
	 * @return the registered wait handle
	 */
	public RegisteredWaitHandle registerWait(
										  WaitHandle waitHandle,
										  ObjectBoolAction callback,
										  Object state,
										  int millisecondsTimeOutInterval,
										  boolean executeOnlyOnce)
	{
		return registerWait(
						waitHandle, callback, state,
						(long) millisecondsTimeOutInterval, executeOnlyOnce);
	}

	/**
	 * Schedules the callback after the timeout and runs it whenever the wait
	 * handle gets signaled.
	 * 
	 * @param waitHandle
	 *            the wait handle
	 * @param callback
	 *            the callback
	 * @param state
	 *            the state
	 * @param millisecondsTimeOutInterval
	 *            the milliseconds time out interval
	 * @param executeOnlyOnce
	 *            true to execute only once
	 * @return the registered wait handle
	 */
	public RegisteredWaitHandle registerWait(
										  WaitHandle waitHandle,
										  ObjectBoolAction callback,
										  Object state,
										  long millisecondsTimeOutInterval,
										  boolean executeOnlyOnce)
	{
		ScheduledFuture future;

		// Only values below -1 are rejected here. The long overload applies no upper bound.
		if (millisecondsTimeOutInterval < -1)
			throw new ArgumentOutOfRangeException(
					"millisecondsTimeOutInterval",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");

		RegisteredWait registered = new RegisteredWait(callback, true, state);

		// When executeOnlyOnce is false, the callback repeats every interval. When true, it runs
		// once after the interval. An interval of -1 never times out.
		if (millisecondsTimeOutInterval == -1)
			future = schedule(registered, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
		else if (!executeOnlyOnce && millisecondsTimeOutInterval > 0)
			future = scheduleAtFixedRate(
							registered, millisecondsTimeOutInterval, millisecondsTimeOutInterval,
							TimeUnit.MILLISECONDS);
		else
			future = schedule(
							registered, millisecondsTimeOutInterval, TimeUnit.MILLISECONDS);

		// The same monitor the wait thread holds in register.
		if (waitHandle != null)
		{
			synchronized (waitHandle)
			{
				register(registered, waitHandle);
			}
		}

		// The returned handle carries the scheduled future and the wait handle.
		RegisteredWaitHandle result = new RegisteredWaitHandle();
		result.setHandle(new RawPixelBuffer(
				FutureHelper.wrap(future)));
		result.setWaitHandle(waitHandle);

		return result;
	}

	/**
	 * Schedules the callback after the timeout and runs it whenever the wait
	 * handle gets signaled.
	 * 
	 * @param waitHandle
	 *            the wait handle
	 * @param callback
	 *            the callback
	 * @param state
	 *            the state
	 * @param timeout
	 *            the timeout
	 * @param executeOnlyOnce
	 *            true to execute only once.
	 * @return the registered wait handle
	 */
	public RegisteredWaitHandle registerWait(
			WaitHandle waitHandle,
			ObjectBoolAction callback,
			Object state,
			TimeSpan timeout,
			boolean executeOnlyOnce)
	{
		// Unlike the long overload, this one also rejects values above Integer.MAX_VALUE.
		long totalMs = (long) timeout.getTotalMilliseconds();
		if (totalMs < -1)
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		if (totalMs > Integer.MAX_VALUE)
			throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");

		return registerWait(
				waitHandle, callback, state, totalMs, executeOnlyOnce);
	}

	/**
	 * Registers a thread, which will wait for handle.
	 * 
	 * @param registered
	 *            the registered wait event
	 * @param handle
	 *            the handle
	 */
	private void register(
			final RegisteredWait registered,
			final WaitHandle handle)
	{
		ParameterlessAction action = new ParameterlessAction()
		{
			@Override
			public void invoke()
			{
				synchronized (handle)
				{
					// Each signal runs the callback with setRepeat(false). The loop ends once the
					// registration is cancelled.
					while (registered != null && handle != null && !registered.isCancelled())
					{
						handle.waitOne();

						registered.setRepeat(false);

						registered.run();
					}
					if (registered != null)
					{
						synchronized (registrations)
						{
							registrations.remove(registered);
						}
					}
				}
			}
		};
		WaitTask waitTask = new WaitTask(action);
		// The entry is added before the thread starts.
		synchronized (registrations)
		{
			registrations.put(registered, waitTask);
		}
		waitTask.start();
	}

	@Override
	protected void finalize()
	{
		// Stops every wait thread still registered.
		synchronized (registrations)
		{
			for (WaitTask waitTask : registrations.values())
			{
				waitTask.stop();
			}
			registrations.clear();
		}
		super.finalize();
	}
}
