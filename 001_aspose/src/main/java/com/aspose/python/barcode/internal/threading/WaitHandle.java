package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.reliability.ReliabilityAnnotation;
import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.ThreadInterruptedException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 
 * <p>An abstract base class for objects that threads can wait on; it is disposable.</p>
 */
public abstract class WaitHandle implements CloseableIterator
{
	/**
	 * Private synchronization object for the ARD.
	 */
	protected final Object lock = new Object();
	/**
	 * The signaled state of the wait handle.
	 */
	protected boolean signaled = false;
	/**
	 * The count of waiters.
	 */
	protected int waiterCount = 0;
	/// <summary>
	/// If resetting, we can decrement the thread count to do an atomic reset.
	/// If waiting, we can merely register a countdown to 0 for the appropriate number of threads.
	/// </summary>
	private CountDownLatch latch = null;
	/**
	 * <p>Wait handles that wait forever use this as their timeout in interop calls (which
		disregard this value) and for verifying in public calls.</p>
	 */
	protected final static Int64Wrapper infiniteTimeout = new Int64Wrapper(-1L);
	/**
	 * Timeout holder.
	 */
	private Int64Wrapper timeoutHolder;
	/**
	 * Constant returned by wait method on timeout.
	 */
	public static final int waitTimeout = 258;
	
	/**
	 * Have we been disposed?
	 */
	private boolean disposed = false;
	
	/**
	 * <p>Creates a wait handle with a fresh single-count latch.</p>
	 */
	protected WaitHandle()
	{
		// A count of 1 is the unsignaled state. waitAll and waitAny read the signaled flag.
		latch = new CountDownLatch(1);
	}
	
	/**
	 * Returns the latch for an ARD
	 */
	CountDownLatch getLatch()
	{
		// Package-private because waitAll and waitAny swap latches across several handles.
		return latch;
	}
	
	/**
	 * Sets the latch for an ARD.
	 */
	void setLatch(CountDownLatch latch)
	{
		// After waitAll or waitAny, several handles can hold the same latch object.
		this.latch = latch;
	}
	
	/**
	 * <p>Releases all resources held by the current <see cref="WaitHandle"/>.</p>
	 */
	public void close()
	{
		// close is only an alias for dispose.
		dispose();
	}
	
	/**
	 * <p>Releases all resources held by the current <see cref="WaitHandle"/>.</p>
	 */
	@Override
	public void dispose()
	{
		// Flag for the disposal.
		disposed = true;
	}
	
	/**
	 * <p>Signals one <see cref="WaitHandle"/> and waits on another.</p>
	 *
	 * @param toSignal The <see cref="WaitHandle"/> to set to the signaled state.
	 * @param toWaitOn The <see cref="WaitHandle"/> to wait on.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn)
	{
		// Waits without limit and passes exitContext as false.
		return signalAndWait(toSignal, toWaitOn, Timeouts.infinite, false);
	}
	
	/**
	 * <p>Signals one <see cref="WaitHandle"/> and waits on another specifying the time-out and whether the <see cref="WaitHandle"/> should exit the synchronization domain for the context before the wait.</p>
	 *
	 * @param toSignal The <see cref="WaitHandle"/> to set to the signaled state.
	 * @param toWaitOn The <see cref="WaitHandle"/> to wait on.
	 * @param timeout The time interval to wait before the waiting <see cref="WaitHandle"/> transitions to the signaled state.
	 * @param exitContext true to exit the current synchronization domain for the context before the wait and then reacquire the context; otherwise, false.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext)
	{
		// The TimeSpan is cast to whole milliseconds, for example 2.5 s becomes 2500. Only values
		// from -1 to 2147483647 are accepted; anything else throws ArgumentOutOfRangeException.
		long tms = (long)timeout.getTotalMilliseconds();
		if((long)Timeouts.infinite <= tms && Integer.MAX_VALUE >= tms)
		{
			return signalAndWait(toSignal, toWaitOn, (int)tms, exitContext);
		}
		else
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
	}
	
	/**
	 * <p>Signals one <see cref="WaitHandle"/> and waits on another specifying the time-out and whether the <see cref="WaitHandle"/> should exit the synchronization domain for the context before the wait.</p>
	 *
	 * @param toSignal The <see cref="WaitHandle"/> to set to the signaled state.
	 * @param toWaitOn The <see cref="WaitHandle"/> to wait on.
	 * @param millisecondsTimeout The number of milliseconds to wait, or  (-1) to wait indefinitely.
	 * @param exitContext true to exit the current synchronization domain for the context before the wait and then reacquire the context; otherwise, false.
	 */
	public static boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext)
	{
		// Check for nulls.
		if(toSignal == null)
		{
			// Both handles are checked before anything is signaled, so a null argument leaves
			// toSignal untouched.
			throw new ArgumentNullException("toSignal");
		}
		if(toWaitOn == null)
		{
			throw new ArgumentNullException("toWaitOn");
		}
		// Check to make sure the milliseconds timeout is valid.
		if((long)Timeouts.infinite > millisecondsTimeout)
		{
			// Values below -1 are rejected. Any other int is accepted.
			throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		
		// Signal and wait for the value.
		((ResetEvent)toSignal).set();
		// toSignal is set before the wait begins, so a thread waiting on it may run before this
		// thread blocks. toSignal must be a ResetEvent, or the cast above throws.
		return toWaitOn.waitOne(millisecondsTimeout, exitContext);
	}
	
	/**
	 * <p>Waits for all of the elements in the specified array to receive a signal.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 */
	public static boolean waitAll(WaitHandle[] waitHandles)
	{
		// These overloads default to a timeout of -1 and to exitContext true.
		return waitAll(waitHandles, Timeouts.infinite, true);
	}
	
	/**
	 * <p>Waits for all of the elements in the specified array to receive a signal, using a 32-bit signed integer to measure the time interval.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 */
	public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout)
	{
		return waitAll(waitHandles, millisecondsTimeout, true);
	}
	
	/**
	 * <p>Waits for all of the elements in the specified array to receive a signal, using a time span to measure the time interval.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param timeout The time to wait, or (-1) milliseconds to wait indefinitely.
	 */
	public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout)
	{
		return waitAll(waitHandles, timeout, true);
	}
	
	/**
	 * <p>Waits for all of the elements in the specified array to receive a signal, using a time span to measure the time interval and  specifying whether to exit the synchronization domain before the wait.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param timeout The time to wait, or (-1) milliseconds to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context before the wait (if in a synchronized context), and reacquire it; otherwise, false
	 */
	public static boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
	{
		// The TimeSpan is cast to whole milliseconds. Only values from -1 to Integer.MAX_VALUE are
		// accepted.
		long tms = (long)timeout.getTotalMilliseconds();
		if((long)Timeouts.infinite <= tms && Integer.MAX_VALUE >= tms)
		{
			return waitAll(waitHandles, (int)tms, exitContext);
		}
		else
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
	}
	
	/**
	 * <p>Waits for all of the elements in the specified array to receive a signal, using a 32-bit signed integer to measure the time interval and  specifying whether to exit the synchronization domain before the wait.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context before the wait (if in a synchronized context), and reacquire it; otherwise, false
	 */
	public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
	{
		// Make sure we didn't receive a null value.
		if (waitHandles == null)
		{
			// A null array or null element throws before any latch is touched, so bad input leaves
			// every handle unchanged.
			throw new ArgumentNullException("waitHandles");
		}

		// Verify there are no null values in the array.
		for (int i = 0; i < waitHandles.length; i++)
		{
			if (waitHandles[i] == null)
			{
				throw new ArgumentNullException("waitHandle");
			}
		}

		// Verify the millisecondsTimeout value.
		if ((long)Timeouts.infinite > millisecondsTimeout || Integer.MAX_VALUE < millisecondsTimeout)
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		// For our waitAll implementation, we'll change the CountDownLatch to the number of objects in the
		// array and then register each ARD with the CountDownLatch (which keeps a count of objects processed).
		// At the end, we'll wait for the latch to finish counting down and then return true/false based on timeout.
		// We'll also need to verify that each value is not already signaled.
		CountDownLatch newLatch = new CountDownLatch(waitHandles.length);

		// Add the new CDL to the ARDs and perform the logic above.

		for (int i = 0; i < waitHandles.length; i++)
		{
			// An unsignaled handle just joins the shared latch. A signaled handle takes one off
			// the shared count here. For example, three handles with one already signaled leave
			// the latch at 2.
			synchronized (waitHandles[i].lock)
			{
				if (!waitHandles[i].signaled)
				{
					waitHandles[i].setLatch(newLatch);
				}
				else
				{
					// Subtract from the old latch (setting a new latch could allow us to have an open latch between
					// the found value and the signal).

					newLatch.countDown();

					// Regardless, set the new latch for this ARD.

					waitHandles[i].setLatch(newLatch);
				}
			}
		}

		// Wait for the latch to complete, then return success according to the latch state at waking.
		try
		{
			// -1 waits without limit, 0 only polls with a 1 ns await, and other values wait that
			// many milliseconds. An empty array gives a latch of 0, so the call returns true at
			// once.
			if (millisecondsTimeout == Timeouts.infinite)
			{
				newLatch.await();
			}
			else if (millisecondsTimeout == 0)
			{
				// Just test the latch.
				newLatch.await(1L, TimeUnit.NANOSECONDS);
			}
			else
			{
				// Wait for the latch.
				newLatch.await((long)millisecondsTimeout, TimeUnit.MILLISECONDS);
			}
		}
		catch (InterruptedException ex)
		{
			// An interrupt surfaces as InvalidOperationException. By this point the thread's
			// interrupt flag has already been cleared by the throw.
			throw new InvalidOperationException(ex.getMessage());
		}

		// Depending on the state of the latch, return true or false.
		boolean status = newLatch.getCount() == 0;

		// To correctly implement WaitAll, we must reset all of the ARDs.
		if (status)
		{
			// Handles are reset only on success. resetIfNeeded skips any handle that still has
			// waiters or is not signaled. On a timeout, every handle keeps the shared latch.
			for (int i = 0; i < waitHandles.length; i++)
			{
				waitHandles[i].resetIfNeeded();
			}
		}

		// True only when every handle counted down before the timeout.
		return status;
	}
	
	/**
	 * <p>Waits for any of the elements in the specified array to receive a signal.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 */
	@ReliabilityAnnotation(scope = 3, stage = 1)
	public static int waitAny(WaitHandle[] waitHandles)
	{
		// These overloads default to a timeout of -1 and to exitContext true.
		return waitAny(waitHandles, Timeouts.infinite, true);
	}
	
	/**
	 * <p>Waits for any of the elements in the specified array to receive a signal, using a 32-bit signed integer to measure the time interval.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 */
	@ReliabilityAnnotation(scope = 3, stage = 1)
	public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout)
	{
		return waitAny(waitHandles, millisecondsTimeout, true);
	}
	
	/**
	 * <p>Waits for any of the elements in the specified array to receive a signal, using a time span to measure the time interval.</p>
	 *
	 * @param waitHandles A <see cref="WaitHandle"/> array containing the objects that the current instance will wait for.
	 * @param timeout A <see cref="TimeSpec"/> representing the number of milliseconds to wait, or TimeSpec.InfiniteTimeSpan(-1) to wait indefinitely.
	 */
	@ReliabilityAnnotation(scope = 3, stage = 1)
	public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout)
	{
		return waitAny(waitHandles, timeout, true);
	}
	
	/**
	 * <p>Waits for any of the elements in the specified array to receive a signal, using a time span to measure the time interval.</p>
	 *
	 * @param waitHandles A <see cref="WaitHandle"/> array containing the objects that the current instance will wait for.
	 * @param timeout A <see cref="TimeSpec"/> representing the number of milliseconds to wait, or TimeSpec.InfiniteTimeSpan(-1) to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context before the wait (if in a synchronized context), and reacquire it; otherwise, false
	 */
	@ReliabilityAnnotation(scope = 3, stage = 1)
	public static int waitAny(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext)
	{
		// Milliseconds are narrowed to int with no check of their own. The range check in the int
		// overload then applies to the narrowed value.
		return waitAny(waitHandles, (int)(long)timeout.getTotalMilliseconds(), exitContext);
	}
	
	/**
	 * <p>Waits for any of the elements in the specified array to receive a signal, using a 32-bit signed integer to measure the time interval.</p>
	 *
	 * @param waitHandles An array of type <see cref="WaitHandle"/> containing the objects for which the current thread will wait.
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context before the wait (if in a synchronized context), and reacquire it; otherwise, false
	 */
	@ReliabilityAnnotation(scope = 3, stage = 1)
	public static int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext)
	{
		// Verify the passed in array is not null.
		if (waitHandles == null)
		{
			// A null array or null element throws before any latch is replaced.
			throw new ArgumentNullException("waitHandles");
		}

		// Check the length of the array for null values.
		for (int i = 0; i < waitHandles.length; i++)
		{
			if (waitHandles[i] == null)
			{
				throw new ArgumentNullException("waitHandle");
			}
		}

		// Check the milliseconds timeout against the min value.
		if ((long)Timeouts.infinite > millisecondsTimeout || Integer.MAX_VALUE < millisecondsTimeout)
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}

		// Build a new countdown latch and set it on each of our ARDs.
		// We'll check to make sure that it is still open before
		// waiting on it. It will be used to model .NET eventing
		// while remaining compliant with .NET semantics.
		CountDownLatch newLatch = new CountDownLatch(1);

		// The lowest-index handle that is already signaled wins and returns at once. Handles
		// before it have already been moved to the new latch by then.
		for (int i = 0; i < waitHandles.length; i++)
		{
			synchronized (waitHandles[i].lock)
			{
				// For each ARD, check for a signaled state.
				if (waitHandles[i].signaled)
				{
					waitHandles[i].resetIfNeeded();
					return i;
				}
				else
				{
					// Assign this latch to the ARD.
					waitHandles[i].setLatch(newLatch);
				}
			}
		}

		// If we made it here, we need to wait.
		try
		{
			// Check to see if we want to wait.
			if (millisecondsTimeout == Timeouts.infinite)
			{
				// Returns only when the shared latch reaches 0.
				newLatch.await();
			}
			else if (millisecondsTimeout == 0)
			{
				// Don't wait.
				newLatch.await(1L, TimeUnit.NANOSECONDS);
			}
			else
			{
				// The result of await is not used. The scan below decides between an index and
				// waitTimeout.
				newLatch.await((long)millisecondsTimeout, TimeUnit.MILLISECONDS);
			}
		}
		catch (InterruptedException ex)
		{
			// An interrupt surfaces as InvalidOperationException, the same as in waitAll.
			throw new InvalidOperationException(ex.getMessage());
		}

		// Check to see if one of the WaitHandles was signaled set by waking.
		for (int i = 0; i < waitHandles.length; i++)
		{
			// Notify that you have a waiter.
			synchronized (waitHandles[i].lock)
			{
				// Check to see if the signal state for this WaitHandle was set.
				if (waitHandles[i].signaled)
				{
					// Reset the signal state.
					waitHandles[i].resetIfNeeded();

					// The lowest-index signaled handle is reported and reset, even if a later one
					// fired first. If none is signaled, the method returns waitTimeout (258).
					return i;
				}
			}
		}

		// If we made it here, a ARD was not signaled waking from the CDL.
		return WaitHandle.waitTimeout;
	}
	
	/**
	 * <p>Waits for the current instance to receive a signal.</p>
	 */
	public boolean waitOne()
	{
		// Waits without limit and passes exitContext as false.
		return waitOne(Timeouts.infinite, false);
	}
	
	/**
	 * <p>Waits for the current instance to receive a signal, using a 32-bit signed integer to measure the time interval.</p>
	 *
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 */
	public boolean waitOne(int millisecondsTimeout)
	{
		return waitOne(millisecondsTimeout, false);
	}
	
	/**
	 * <p>Waits for the current instance to receive a signal, using a time span to measure the time interval.</p>
	 *
	 * @param timeout A <see cref="TimeSpec"/> representing the number of milliseconds to wait, or TimeSpec.InfiniteTimeSpan(-1) to wait indefinitely.
	 */
	public boolean waitOne(TimeSpan timeout)
	{
		return waitOne(timeout, false);
	}
	
	/**
	 * <p>Waits for the current instance to receive a signal, using a time span to measure the time interval.</p>
	 *
	 * @param timeout A <see cref="TimeSpec"/> representing the number of milliseconds to wait, or TimeSpec.InfiniteTimeSpan(-1) to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context if the context is synchronized; otherwise, false.
	 */
	public boolean waitOne(TimeSpan timeout, boolean exitContext)
	{
		// The TimeSpan is cast to whole milliseconds. Only values from -1 to Integer.MAX_VALUE are
		// accepted.
		long tms = (long)timeout.getTotalMilliseconds();
		if((long)Timeouts.infinite <= tms && Integer.MAX_VALUE >= tms)
		{
			return waitOne((int)tms, exitContext);
		}
		else
		{
			throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
	}
	
	/**
	 * <p>Waits for the current instance to receive a signal, using a 32-bit signed integer to measure the time interval.</p>
	 *
	 * @param millisecondsTimeout The number of milliseconds to wait, or (-1) to wait indefinitely.
	 * @param exitContext true to exit the synchronization domain for the context if the context is synchronized; otherwise, false.
	 */
	public boolean waitOne(int millisecondsTimeout, boolean exitContext)
	{
		// Only values below -1 are rejected. A value of 0 still waits briefly, as shown below.
		if (millisecondsTimeout < -1)
		{
			throw new ArgumentOutOfRangeException("timeout");
		}
		
		// signaled is read and waited on under this handle's own monitor. lock.wait returns only
		// on a notify of this same object, an interrupt, a timeout or a spurious wake-up.
		synchronized (lock)
		{
			if (!signaled)
			{
				// Wait for the thread.
				try
				{
					if (millisecondsTimeout == Timeouts.infinite)
					{
						// The infinite path returns true once signaled. resetIfNeeded clears the
						// signal only if no other waiters remain.
						while (!signaled)
						{
							lock.wait();
						}
						
						// Reset the ARD if there is no thread waiting.
						resetIfNeeded();
						
						return true;
					}
					else
					{
						// In Java, wait(0) means no limit, so a timeout of 0 becomes a 1 ms wait
						// instead.
						lock.wait(millisecondsTimeout == 0 ? 1L : millisecondsTimeout);
						
						// Woke up or timed out; report the signaled state.
						boolean status = signaled;
						// signaled is read before the reset, so the caller still learns whether
						// the signal arrived.
						resetIfNeeded();
						
						return status;
					}
				}
				catch (InterruptedException ex)
				{
					// An interrupt surfaces here as ThreadInterruptedException, whereas waitAll
					// and waitAny use InvalidOperationException.
					throw new ThreadInterruptedException(ex.getMessage());
				}
			}
			else
			{
				// Reset the ARD if there is no thread waiting.
				resetIfNeeded();
				
				// An already signaled handle returns at once without waiting, even with a timeout
				// of 0.
				return true;
			}
		}
	}
	
	/**
	 * Resets the ARD if no waiters are found.
	 */
	private void resetIfNeeded()
	{
		// Java monitors are reentrant, so callers already inside synchronized(lock) can call this
		// method.
		synchronized (lock)
		{
			// Reset the ARD if there is no thread waiting.
			if (waiterCount == 0 && signaled)
			{
				// Clearing the flag and installing a fresh latch together restore the unsignaled
				// state that both waitOne and waitAll/waitAny check.
				signaled = false;
				// The fresh latch also detaches this handle from any latch it shared through
				// waitAll or waitAny.
				setLatch(new CountDownLatch(1));
			}
		}
	}
}
