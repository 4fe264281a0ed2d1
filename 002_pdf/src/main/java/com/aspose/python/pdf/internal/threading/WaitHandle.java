package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.pdf.internal.imaging.internal.annotations.ThreadSafetyAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/// <summary>
/// Base class for objects that threads can wait on until they get signaled.
/// </summary>
abstract public class WaitHandle implements Disposable {
	/**
	 * Lock for isReady and the monitor for wait and notify. waitOne, waitAny and resetIfAutoReset
	 * all read or change isReady only while holding it.
	 */
	protected final Object syncObj = new Object();
	/**
	 * Signaled flag. In this class it is cleared only by resetIfAutoReset.
	 */
	protected boolean isReady = false;
	/**
	 * resetIfAutoReset clears the signal only when this is 0. Any other value leaves the handle
	 * signaled after a successful wait.
	 */
	protected int eventResetMode = 0;
	/**
	 * A count of 1 means unsignaled and 0 means signaled. waitAll and waitAny swap in a latch they
	 * share across several handles.
	 */
	private CountDownLatch latch = null;

	protected static final Long InvalidHandle = Long.valueOf(-1L);

	CountDownLatch getCountDownLatch() {
		return latch;
	}

	void setCountDownLatch(CountDownLatch latch) {
		this.latch = latch;
	}

	private Long handle;

	/**
	 * waitAny returns this (258) when no handle was ready after the wait.
	 */
	public static final int WaitTimeout = 0x102;

	private boolean disposed = false;

	protected WaitHandle() {
		latch = new CountDownLatch(1);
	}

	public void close() {
		dispose();
	}

	@Override
	public void dispose() {
		// Only sets the flag. Threads already waiting are not woken.
		disposed = true;
	}

	/// <summary>
	/// Simple version of <see cref="SignalAndWait(WaitHandle, WaitHandle, int, bool)"/>.
	/// </summary>
	/// <param name="toSignal">Handle to signal</param>
	/// <param name="toWaitOn">Handle to wait on</param>
	/// <returns>true, if signal and wait was successful, otherwise false</returns>

	static public boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn) {
		return signalAndWait(toSignal, toWaitOn, Timeout.Infinite, false);
	}

	/// <summary>
	/// Function to signal and to wait on objects
	/// </summary>
	/// <param name="toSignal">Handle to signal</param>
	/// <param name="toWaitOn">Handle to wait on</param>
	/// <param name="timeout">Timeout specifying when to stop waiting</param>
	/// <param name="exitContext">exit context</param>
	/// <returns>true, if signal and wait was successful, otherwise false</returns>

	static public boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, TimeSpan timeout, boolean exitContext) {
		// The cast drops any fractional millisecond. Accepted values run from -1 (infinite) to
		// Integer.MAX_VALUE.
		long millis = (long) timeout.getTotalMilliseconds();
		if (Timeout.Infinite <= millis && Integer.MAX_VALUE >= millis) {
			return signalAndWait(toSignal, toWaitOn, (int) millis, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/// <summary>
	/// Function to signal and to wait on objects
	/// </summary>
	/// <param name="toSignal">Handle to signal</param>
	/// <param name="toWaitOn">Handle to wait on</param>
	/// <param name="millisecondsTimeout">Time to wait for operation</param>
	/// <param name="exitContext">exit context</param>
	/// <returns>true, if signal and wait was successful, otherwise false</returns>

	static public boolean signalAndWait(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout,
			boolean exitContext) {
		// Both null checks come before the signal, so a null argument leaves toSignal unset.
		if (toSignal == null) {
			throw new ArgumentNullException("toSignal");
		}
		if (toWaitOn == null) {
			throw new ArgumentNullException("toWaitOn");
		}
		// Only the lower bound needs checking because an int cannot exceed Integer.MAX_VALUE.
		if (Timeout.Infinite > millisecondsTimeout) {
			throw new ArgumentOutOfRangeException("millisecondsTimeout",
					"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
		}
		((EventWaitHandle) toSignal).set();
		// toSignal stays set even when this wait times out and returns false.
		return (toWaitOn).waitOne(millisecondsTimeout, exitContext);
	}

	/// <summary>
	/// Simple version of <see cref="WaitAll(WaitHandle[], int, bool)"/>.
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <returns>true if all handles are signaled</returns>

	static public boolean waitAll(WaitHandle[] waitHandles) {
		// These overloads default exitContext to true, unlike waitOne.
		return waitAll(waitHandles, Timeout.Infinite, true);
	}

	/// <summary>
	/// Simple version of <see cref="WaitAll(WaitHandle[], int, bool)"/>.
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <param name="millisecondsTimeout">Timeout in milliseconds</param>
	/// <returns>true if all handles are signaled</returns>

	static public boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout) {
		return waitAll(waitHandles, millisecondsTimeout, true);
	}

	/// <summary>
	/// Simple version of <see cref="WaitAll(WaitHandle[], TimeSpan, bool)"/>.
	/// </summary>
	/// <param name="waitHandles">Handles to wait on</param>
	/// <param name="timeout">Timeout to wait</param>
	/// <returns>true if all handles are signaled</returns>

	static public boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout) {
		return waitAll(waitHandles, timeout, true);
	}

	/// <summary>
	/// Function waits for all handles to be signaled.
	/// </summary>
	/// <param name="waitHandles">Handles to wait on</param>
	/// <param name="timeout">Timeout to wait</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>true if all handles are signaled</returns>

	static public boolean waitAll(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext) {
		long millis = (long) timeout.getTotalMilliseconds();

		if (Timeout.Infinite <= millis && Integer.MAX_VALUE >= millis) {
			return waitAll(waitHandles, (int) millis, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/// <summary>
	/// Function waits for all handles to be signaled.
	/// Exceptional behavior:
	///		throws ArgumentNullException : waitHandles is null
	///		throws ArgumentNullException : waitHandle inside waitHandles is null
	///		
	///		throws ArgumentOutOfRangeException : millisecondsTimeout is less than -1
	///		
	///		throws InvalidOperationException : waiting was interrupted while waiting
	/// </summary>
	/// <param name="waitHandles">Handles to wait on</param>
	/// <param name="millisecondsTimeout">Timeout to wait in milliseconds</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>true if all handles are signaled</returns>

	static public boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
		if (waitHandles == null) {
			throw new ArgumentNullException("waitHandles");
		}
		// Every element is checked before any latch is replaced, so a null element leaves all
		// handles untouched.
		for (int i = 0; i < waitHandles.length; i++) {
			if (waitHandles[i] == null) {
				throw new ArgumentNullException("waitHandle");
			}
		}

		if (Timeout.Infinite <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout) {
			// One count per handle. For example, with 3 handles of which 1 is already signaled,
			// the count starts at 3, drops to 2, and the wait needs two more signals.
			CountDownLatch latch = new CountDownLatch(waitHandles.length);

			for (int i = 0; i < waitHandles.length; i++) {
				// A handle that is not ready is treated as unsignaled. Any other handle
				// counts the shared latch down at once. Every handle ends up holding the shared
				// latch.
				synchronized (waitHandles[i].syncObj) {
					if (!waitHandles[i].isReady) {
						waitHandles[i].setCountDownLatch(latch);
					} else {
						latch.countDown();
						waitHandles[i].setCountDownLatch(latch);
					}
				}
			}

			try {
				// A zero timeout becomes a 1 ns await, so it only polls the current count.
				if (millisecondsTimeout == Timeout.Infinite) {
					latch.await();
				} else {
					if (millisecondsTimeout == 0) {
						latch.await(1, TimeUnit.NANOSECONDS);
					} else {
						latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
					}
				}
			} catch (InterruptedException e) {
				throw new InvalidOperationException(e.getMessage());
			}

			// Handles are auto-reset only when all of them are signaled, so a timed-out waitAll
			// consumes no signals.
			boolean allSignaled = latch.getCount() == 0;

			if (allSignaled)
				for (int i = 0; i < waitHandles.length; i++)
					waitHandles[i].resetIfAutoReset();

			return allSignaled;

		}
		// Reached only for timeouts below -1.
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/// <summary>
	/// Simple version of <see cref="WaitAny(WaitHandle[], int, bool)"/>. 
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <returns>Index of signaled handle in array of handles</returns>

	@ThreadSafetyAttribute(level = 3, kind = 1)
	static public int waitAny(WaitHandle[] waitHandles) {
		return waitAny(waitHandles, Timeout.Infinite, true);
	}

	/// <summary>
	/// Simple version of <see cref="WaitAny(WaitHandle[], int, bool)"/>. 
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <param name="millisecondsTimeOut">Timeout in milliseconds</param>
	/// <returns>Index of signaled handle in array of handles</returns>

	@ThreadSafetyAttribute(level = 3, kind = 1)
	static public int waitAny(WaitHandle[] waitHandles, int millisecondsTimeOut) {
		return waitAny(waitHandles, millisecondsTimeOut, true);
	}

	/// <summary>
	/// Simple version of <see cref="WaitAny(WaitHandle[], TimeSpan, bool)"/>.
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <param name="timeout">Timeout</param>
	/// <returns>Index of signaled handle in array of handles</returns>

	@ThreadSafetyAttribute(level = 3, kind = 1)
	static public int waitAny(WaitHandle[] waitHandles, TimeSpan timeout) {
		return waitAny(waitHandles, timeout, true);
	}

	/// <summary>
	/// Function waits for first event to occur.
	/// Throws correspondingly to <see cref="WaitAny(WaitHandle[], int, bool)"/>.
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <param name="timeout">Timeout</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>Index of signaled handle in array of handles</returns>

	@ThreadSafetyAttribute(level = 3, kind = 1)
	static public int waitAny(WaitHandle[] waitHandles, TimeSpan timeout, boolean exitContext) {
		// The range is checked only by the int overload, after this narrowing cast.
		return waitAny(waitHandles, (int) (long) timeout.getTotalMilliseconds(), exitContext);
	}

	/// <summary>
	/// Function waits for first event to occur.
	/// 
	/// Exceptional behavior:
	///		throws ArgumentNullException : waitHandles is null
	///		throws ArgumentNullException : waitHandle inside waitHandles is null
	///		
	///		throws ArgumentOutOfRangeException : millisecondsTimeout is less than -1
	///		
	///		throws InvalidOperationException : waiting was interrupted while waiting
	/// </summary>
	/// <param name="waitHandles">Handles to wait for</param>
	/// <param name="millisecondsTimeout">Timeout</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>Index of signaled handle in array of handles</returns>

	@ThreadSafetyAttribute(level = 3, kind = 1)
	static public int waitAny(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
		if (waitHandles == null) {
			throw new ArgumentNullException("waitHandles");
		}
		for (int i = 0; i < waitHandles.length; i++) {
			if (waitHandles[i] == null) {
				throw new ArgumentNullException("waitHandle");
			}
		}

		if (Timeout.Infinite <= millisecondsTimeout && Integer.MAX_VALUE >= millisecondsTimeout) {
			// Count 1 shared by all handles, so the first signal on any of them ends the wait.
			CountDownLatch latch = new CountDownLatch(1);
			for (int i = 0; i < waitHandles.length; i++) {
				// A handle that is already signaled returns its index at once, after an
				// auto-reset. Handles before it are already pointed at the shared latch; later
				// ones are not.
				synchronized (waitHandles[i].syncObj) {
					if (waitHandles[i].isReady) {
						waitHandles[i].resetIfAutoReset();
						return i;
					} else
						waitHandles[i].setCountDownLatch(latch);
				}
			}

			try {
				if (millisecondsTimeout == Timeout.Infinite) {
					latch.await();
				} else {
					if (millisecondsTimeout == 0) {
						latch.await(1, TimeUnit.NANOSECONDS);
					} else {
						latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
					}
				}
			} catch (InterruptedException e) {
				throw new InvalidOperationException(e.getMessage());
			}

			// The lowest-index ready handle wins. Each is checked under its own syncObj so the
			// test and the reset stay together.
			int i = 0;
			while (i < waitHandles.length)
				synchronized (waitHandles[i].syncObj) {
					if (waitHandles[i].isReady) {
						waitHandles[i].resetIfAutoReset();
						return i;
					}
					i++;
				}

			return WaitTimeout;

		}
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/// <summary>
	/// Simple version of <see cref="waitOne"/>.
	/// </summary>
	/// <returns>true if handler is signaled, otherwise false</returns>

	public boolean waitOne() {
		return waitOne(Timeout.Infinite, false);
	}

	/// <summary>
	/// Simple version of <see cref="waitOne"/>.
	/// </summary>
	/// <param name="millisecondsTimeout">Timeout in milliseconds</param>
	/// <returns>true if handler is signaled, otherwise false</returns>

	public boolean waitOne(int millisecondsTimeout) {
		return waitOne(millisecondsTimeout, false);
	}

	/// <summary>
	/// Simple version of <see cref="waitOne"/>.
	/// </summary>
	/// <param name="timeout">Timeout</param>
	/// <returns>true if handler is signaled, otherwise false</returns>

	public boolean waitOne(TimeSpan timeout) {
		return waitOne(timeout, false);
	}

	/// <summary>
	/// Simple version of <see cref="waitOne"/>.
	/// </summary>
	/// <param name="timeout">Timeout</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>true if handler is signaled, otherwise false</returns>

	public boolean waitOne(TimeSpan timeout, boolean exitContext) {
		long millis = (long) timeout.getTotalMilliseconds();
		if (Timeout.Infinite <= millis && Integer.MAX_VALUE >= millis) {
			return waitOne((int) millis, exitContext);
		}
		throw new ArgumentOutOfRangeException("timeout",
				"Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
	}

	/// <summary>
	/// Waits till the current <see cref="WaitHandle"/> gets signaled.
	/// Throws ArgumentOutOfRangeException if the timeout is less than -1.
	/// </summary>
	/// <param name="millisecondsTimeout">Timeout in milliseconds</param>
	/// <param name="exitContext">exitContext flag</param>
	/// <returns>true if handler is signaled, otherwise false</returns>

	public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
		// -1 means wait without limit. Anything lower is rejected.
		if (millisecondsTimeout < Timeout.Infinite) {
			throw new ArgumentOutOfRangeException("timeout");
		}

		// wait() requires holding this monitor, or IllegalMonitorStateException is thrown.
		synchronized (syncObj) {
			if (!isReady) {
				try {
					if (millisecondsTimeout == Timeout.Infinite) {
						// Waits until isReady is set, then returns true.
						while (!isReady)
							syncObj.wait();
						resetIfAutoReset();
						return true;
					} else {
						// wait(0) would block forever, so a zero timeout becomes 1 ms.
						syncObj.wait(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
						// The flag is captured first because the auto-reset below may clear it.
						boolean isReady2 = isReady;
						resetIfAutoReset();
						return isReady2;
					}
				} catch (InterruptedException e) {
					// An interrupt surfaces as ThreadInterruptedException instead of the checked
					// exception.
					throw new ThreadInterruptedException(e.getMessage());
				}
			} else {
				resetIfAutoReset();
				return true;
			}
		}
	}

	/**
	 * Acts only when eventResetMode is 0 and the handle is signaled. A fresh latch at count 1
	 * makes waitAll and waitAny see the handle as unsignaled again.
	 */
	private void resetIfAutoReset() {
		synchronized (syncObj) {
			if (eventResetMode != 0 || !isReady)
				return;

			isReady = false;
			setCountDownLatch(new CountDownLatch(1));
		}
	}
}
