package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * <p>Provides a mechanism for executing a method at specified intervals. This class cannot be inherited.</p>
 */
public final class ScheduledTimer implements CloseableIterator
{
	/**
	 * <p>The timer used to schedule tasks.</p>
	 */
	private Timer timer;
	/**
	 * <p>The task to execute.</p>
	 */
	private TimerTaskImpl timerTask;
	/**
	 * <p>The amount of time to delay before the invoking the callback method specified when the Timer was constructed, in milliseconds. Specify TimeSpec.InfiniteTimeSpan to prevent the timer from starting. Specify zero (0) to start the timer immediately.</p>
	 */
	private long dueTime = (long)Timeouts.infinite;
	/**
	 * <p>The time interval between invocations of the callback method specified when the Timer was constructed, in milliseconds. Specify TimeSpec.InfiniteTimeSpan to disable periodic signaling.</p>
	 */
	private long period = (long)Timeouts.infinite;
	/**
	 * <p>A boolean value to determine if the object has been disposed.</p>
	 */
	private boolean disposed = false;
	/**
	 * <p>Maximum milliseconds allowed for a due time</p>
	 */
	private final static long maxDueMs = 4294967294L;

	/**
	 * <p>Initializes a new instance of the Timer  class, using 32-bit signed integers to measure time intervals.</p>
	 *
	 * @param tml The <see cref="ValueCallback"/> to execute periodically.
	 * @param state The object passed to the timerTask upon invocation.
	 * @param dueTime The amount of time to delay before the callback parameter invokes its methods. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to prevent the timer from starting. Specify zero (0) to start the timer immediately.
	 * @param period The time interval between invocations of the method defined by the callback parameter. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to disable periodic signaling.
	 */
	public ScheduledTimer(ValueCallback tml, Object state, int dueTime, int period)
	{
		// The int values widen unchanged, for example -1 stays -1. The same checks apply as in the
		// long overload.
		configure(tml, state, (long)dueTime, (long)period);
	}
	
	/**
	 * <p>Initializes a new instance of the Timer  class, using 64-bit signed integers to measure time intervals.</p>
	 *
	 * @param tml The <see cref="ValueCallback"/> to execute periodically.
	 * @param state The object passed to the timerTask upon invocation.
	 * @param dueTime The amount of time to delay before the callback parameter invokes its methods. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to prevent the timer from starting. Specify zero (0) to start the timer immediately.
	 * @param period The time interval between invocations of the method defined by the callback parameter. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to disable periodic signaling.
	 */
	public ScheduledTimer(ValueCallback tml, Object state, long dueTime, long period)
	{
		configure(tml, state, dueTime, period);
	}
	
	/**
	 * <p>Initializes a new instance of the Timer  class, using time spans to measure time intervals.</p>
	 *
	 * @param tml The <see cref="ValueCallback"/> to execute periodically.
	 * @param state The object passed to the timerTask upon invocation.
	 * @param dueTime The amount of time to delay before the callback parameter invokes its methods. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to prevent the timer from starting. Specify zero (0) to start the timer immediately.
	 * @param period The time interval between invocations of the method defined by the callback parameter. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to disable periodic signaling.
	 */
	public ScheduledTimer(ValueCallback tml, Object state, TimeSpan dueTime, TimeSpan period)
	{
		// Each TimeSpan is converted with a (long) cast, so any fraction of a millisecond is
		// dropped.
		configure(tml, state, (long)dueTime.getTotalMilliseconds(), (long)period.getTotalMilliseconds());
	}
	
	/**
	 * Default constructor
	 * Due time and period default to infinite (-1); the timer itself is passed as state.
	 */
	public ScheduledTimer(ValueCallback tml)
	{
		// Passes the timer itself as the callback state. With both times at -1, nothing runs until
		// change is called.
		configure(tml, this, Timeouts.infinite, Timeouts.infinite);
	}
	
	/**
	 * Configures the timer.
	 */
	private void configure(ValueCallback callback, Object state, long dueTime, long period)
	{
		// Only the lower bound of -1 is checked here; there is no upper limit. A fresh Timer and
		// task are always built, but the task is scheduled only when dueTime is not -1.
		if (callback == null)
		{
			throw new ArgumentNullException("callback");
		}
		
		if (dueTime < (long)Timeouts.infinite)
		{
			throw new ArgumentOutOfRangeException("dueTime");
		}
		
		if (period < (long)Timeouts.infinite)
		{
			throw new ArgumentOutOfRangeException("period");
		}
		
		this.dueTime = dueTime;
		// A period of 0 is treated as one-shot below, because java.util.Timer rejects a period
		// that is not positive.
		this.period = period;
		// The true argument makes the Timer a daemon thread, so a pending timer never keeps the
		// JVM alive.
		timer = new Timer(true);
		// The original task is kept only as a template for applyChange, since a TimerTask can be
		// scheduled only once.
		timerTask = new TimerTaskImpl(callback, state);

		// Verify and set the times.
		if (this.dueTime != (long)Timeouts.infinite)
		{
			// Do we have an infinite time period or a zero second period?
			if ((this.period == (long)Timeouts.infinite) || this.period == 0)
			{
				// Perform the action only one time.
				timer.schedule(timerTask, this.dueTime);
			}
			else
			{
				// Otherwise repeat the action at the interval.
				timer.schedule(timerTask, this.dueTime, this.period);
			}
		}
	}
	
	/**
	 * <p>Changes the start time and the interval between method invocations for a timer, using 32-bit signed integers to measure time intervals.</p>
	 *
	 * @param dueTime The amount of time to delay before the invoking the callback method specified when the Timer  was constructed, in milliseconds. Specify  to prevent the timer from restarting. Specify zero (0) to restart the timer immediately.
	 * @param period The time interval between invocations of the callback method specified when the Timer  was constructed, in milliseconds. Specify  to disable periodic signaling.
	 */
	public boolean change(int dueTime, int period)
	{
		// The int values widen unchanged and go through the same checks as the long overload.
		return applyChange((long)dueTime, (long)period);
	}
	
	/**
	 * <p>Changes the start time and the interval between method invocations for a timer, using time spans to measure time intervals.</p>
	 *
	 * @param dueTime A <see cref="TimeSpec"/> representing the amount of time to delay before the invoking the callback method specified when the Timer  was constructed, in milliseconds. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to prevent the timer from restarting. Specify zero (0) to restart the timer immediately.
	 * @param period The time interval between invocations of the callback method specified when the Timer  was constructed, in milliseconds. Specify <see cref="TimeSpec.InfiniteTimeSpan"/>  to disable periodic signaling.
	 */
	public boolean change(TimeSpan dueTime, TimeSpan period)
	{
		// Each TimeSpan is converted with a (long) cast, so any fraction of a millisecond is
		// dropped.
		return applyChange((long)dueTime.getTotalMilliseconds(), (long)period.getTotalMilliseconds());
	}
	
	/**
	 * <p>Releases the timer and its scheduled task.</p>
	 */
	@Override
	public void dispose()
	{
		// If we are already disposed, return.
		if (disposed)
		{
			// A second dispose does nothing.
			return;
		}
			
		// Mark as disposed and release the timer.
		disposed = true;
		// Cancelling the Timer discards every scheduled task and ends its thread. After this,
		// change returns false.
		timer.cancel();
		timerTask = null;
		timer = null;
		// Reset to -1 so the object reads as never scheduled.
		dueTime = (long)Timeouts.infinite;
		period = (long)Timeouts.infinite;
	}
	
	/**
	 * <p>Changes the start time and the interval between method invocations for a timer, using 64-bit signed integers to measure time intervals.</p>
	 *
	 * @param dueTime The amount of time to delay before the invoking the callback method specified when the Timer  was constructed, in milliseconds. Specify <see cref="TimeSpec.InfiniteTimeSpan"/> to prevent the timer from restarting. Specify zero (0) to restart the timer immediately.
	 * @param period The time interval between invocations of the callback method specified when the Timer  was constructed, in milliseconds. Specify <see cref="TimeSpec.InfiniteTimeSpan"/>  to disable periodic signaling.
	 */
	public boolean change(long dueTime, long period)
	{
		// Uses the same checks as the other overloads.
		return applyChange(dueTime, period);
	}
	
	/**
	 * Applies a change to the Timer.
	 */
	private boolean applyChange(long dueTime, long period)
	{
		// Both values must lie between -1 and maxDueMs (4294967294 ms, about 49.7 days). These
		// checks run before the disposed check, so bad values throw even on a disposed timer.
		if (dueTime > maxDueMs)
		{
			throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
		}
		
		if (period > maxDueMs)
		{
			throw new ArgumentOutOfRangeException("period", "Period too large");
		}
		
		if (dueTime < (long)Timeouts.infinite)
		{
			throw new ArgumentOutOfRangeException("dueTime");
		}
		
		if (period < (long)Timeouts.infinite)
		{
			throw new ArgumentOutOfRangeException("period");
		}
		
		// If the timer is disposed return false.
		if (disposed)
		{
			// Reached only after validation, so a disposed timer rejects valid values quietly with
			// false.
			return false;
		}
		
		// Set the times and cancel the current schedule.
		this.dueTime = dueTime;
		this.period = period;
		// A cancelled Timer accepts no new tasks, which is why a new Timer is created below
		// instead of reusing this one.
		timer.cancel();
		// The stored task is never scheduled again. Each schedule below uses a fresh copy, because
		// a TimerTask can be scheduled only once.
		timerTask.cancel();

		// Recreate the timer.
		timer = new Timer(true);

		// Verify and set the times.
		if (this.dueTime != (long)Timeouts.infinite)
		{
			// Do we have an infinite time period or a zero second period?
			if ((this.period == (long)Timeouts.infinite) || this.period == 0)
			{
				// Perform the action only one time.
				timer.schedule(timerTask.copy(), this.dueTime);
			}
			else
			{
				// Otherwise repeat the action at the interval.
				timer.schedule(timerTask.copy(), this.dueTime, this.period);
			}
		}
		
		// Returns true once the new times are stored, even when a dueTime of -1 leaves nothing
		// scheduled.
		return true;
	}
	
	/**
	 * <p>Disposes the current timer instance and then signals the specified <see cref="WaitHandle"/>.</p>
	 *
	 * @param notifyObject The <see cref="WaitHandle"/> that, when signaled, indicates the current timer instance has been explicitly disposed.
	 */
	public boolean disposeWhenSignaled(WaitHandle notifyObject)
	{
		// Null is rejected before disposing, so the timer is still live after that error. A handle
		// that is not a ResetEvent fails its cast only after the timer is already disposed.
		if (notifyObject == null)
		{
			throw new ArgumentNullException("notifyObject");
		}
		
		// Dispose of the timer.
		dispose();
		
		// Signal that we are completely disposed.
		((ResetEvent)notifyObject).set();
		
		return true;
	}
	
	/**
	 * Implements TimerTask.
	 */
	class TimerTaskImpl extends TimerTask
	{
		/**
		 * Holds the callback and state so that copy can build an unscheduled twin for every
		 * reschedule.
		 */
		private Object state;
		private ValueCallback callback;
		
		TimerTaskImpl(ValueCallback callback, Object state)
		{
			this.callback = callback;
			this.state = state;
		}
		
		@Override
		public void run()
		{
			// Runs on the Timer's own thread. An exception thrown here ends that thread, and no
			// later runs of this Timer happen.
			callback.invoke(state);
		}
		
		/**
		 * The copy shares the callback and state references, but it is a new TimerTask that has
		 * never been scheduled.
		 */
		public TimerTaskImpl copy()
		{
			return new TimerTaskImpl(callback, state);
		}
		
		@Override
		public Object clone() throws CloneNotSupportedException
		{
			// Returns copy, so this clone never actually throws CloneNotSupportedException.
			return copy();
		}
	}
}
