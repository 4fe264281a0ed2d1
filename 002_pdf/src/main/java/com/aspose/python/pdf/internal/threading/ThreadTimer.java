package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.TimeSpan;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Timer;
import java.util.TimerTask;

/// <summary>
/// Describes a timer, which may fire several times.
/// </summary>

public final class ThreadTimer implements Disposable {

	private Timer timer;
	private CallbackTask task;
	/**
	 * -1 means not scheduled.
	 */
	private long dueTime = Timeout.Infinite;
	/**
	 * Either -1 or 0 makes the timer fire only once.
	 */
	private long period = Timeout.Infinite;
	private boolean disposed = false;
	/**
	 * 0xFFFFFFFE is 4294967294 ms. Only changeInternal enforces this limit.
	 */
	private static final long maxDelay = 0xFFFFFFFEL;

	/// <summary>
	/// Initializes a new timer, using int values to measure time intervals.
	/// </summary>
	/// <param name="callback">The callback representing a method to be executed.</param>
	/// <param name="state">An object containing information to be used by
	/// the callback method, or a null reference.</param>
	/// <param name="dueTime">The amount of time to delay before callback is
	/// invoked, in milliseconds. Specify Timeout.Infinite to prevent the timer
	/// from starting. Specify zero (0) to start the timer immediately.</param>
	/// <param name="period">The time interval between invocations of callback,
	/// in milliseconds. Specify Timeout.Infinite to disable periodic signaling.</param>

	public ThreadTimer(ObjectAction callback, Object state, int dueTime, int period) {
		initialize(callback, state, (long) dueTime, (long) period);
	}

	/// <summary>
	/// Initializes a new timer, using long values to measure time intervals.
	/// </summary>
	/// <param name="callback">The callback representing a method to be executed.</param>
	/// <param name="state">An object containing information to be used by
	/// the callback method, or a null reference.</param>
	/// <param name="dueTime">The amount of time to delay before callback is
	/// invoked, in milliseconds. Specify Timeout.Infinite to prevent the timer
	/// from starting. Specify zero (0) to start the timer immediately.</param>
	/// <param name="period">The time interval between invocations of callback,
	/// in milliseconds. Specify Timeout.Infinite to disable periodic signaling.</param>

	public ThreadTimer(ObjectAction callback, Object state, long dueTime, long period) {
		initialize(callback, state, dueTime, period);
	}

	/// <summary>
	/// Initializes a new timer, using TimeSpan values to measure time
	/// intervals.
	/// </summary>
	/// <param name="callback">The callback representing a method to be executed.</param>
	/// <param name="state">An object containing information to be used by
	/// the callback method, or a null reference.</param>
	/// <param name="dueTime">The amount of time to delay before callback is
	/// invoked. Specify negative one (-1) milliseconds to prevent the timer
	/// from starting. Specify zero (0) to start the timer immediately.</param>
	/// <param name="period">The time interval between invocations of callback.
	/// Specify negative one (-1) milliseconds to disable periodic
	/// signaling.</param>

	public ThreadTimer(ObjectAction callback, Object state, TimeSpan dueTime, TimeSpan period) {
		// The cast drops fractional milliseconds.
		initialize(callback, state, (long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
	}

	/// <summary>
	/// Constructor to initialize timer with default values.
	/// </summary>
	/// <param name="callback">The ObjectAction delegate, which should be
	/// invoked repeatedly</param>

	public ThreadTimer(ObjectAction callback) {
		// The state passed to the callback is this timer. Nothing is scheduled until change is
		// called.
		initialize(callback, this, Timeout.Infinite, Timeout.Infinite);
	}

	/**
	 * Function to initialize the timer setting period and dueTime and to
	 * schedule the calling delegate
	 * 
	 * @param callback
	 *            the delegate implementing the callback
	 * @param state
	 *            the object passed to the callback
	 * @param dueTime
	 *            time to wait before first execution
	 * @param period
	 *            time to wait between two repeating executions
	 */
	private void initialize(ObjectAction callback, Object state, long dueTime, long period) {
		if (callback == null) {
			throw new ArgumentNullException("callback");
		}

		// Only the lower bound is checked here. maxDelay is not applied on construction.
		if (dueTime < Timeout.Infinite) {
			throw new ArgumentOutOfRangeException("dueTime");
		}

		if (period < Timeout.Infinite) {
			throw new ArgumentOutOfRangeException("period");
		}

		this.dueTime = dueTime;
		this.period = period;

		// A daemon timer thread does not keep the JVM alive.
		timer = new Timer(true);
		task = new CallbackTask(callback, state);

		// Timer.schedule rejects a period of 0, so both 0 and -1 take the one-shot path.
		if (this.dueTime != Timeout.Infinite)
			if (this.period == Timeout.Infinite || this.period == 0)
				timer.schedule(task, this.dueTime);
			else
				timer.schedule(task, this.dueTime, this.period);
	}

	/// <summary>
	/// Function to change the schedule period
	/// </summary>
	/// <param name="dueTime">time to wait before first execution</param>
	/// <param name="period">time to wait between two repeating executions</param>
	/// <returns>false if the call fails</returns>

	public boolean change(int dueTime, int period) {
		return changeInternal(dueTime, period);
	}

	/// <summary>
	/// Function to change the schedule period
	/// </summary>
	/// <param name="dueTime">time to wait before first execution</param>
	/// <param name="period">time to wait between two repeating executions</param>
	/// <returns>false if the call fails</returns>

	public boolean change(TimeSpan dueTime, TimeSpan period) {
		return changeInternal((long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
	}

	/// <summary>
	/// Cancels the timer and releases it.
	/// </summary>

	@Override
	public void dispose() {
		// A second call is a no-op, so timer is never dereferenced after being nulled.
		if (disposed)
			return;

		disposed = true;

		// Stops future runs. A callback already running finishes.
		timer.cancel();

		task = null;
		timer = null;
		dueTime = Timeout.Infinite;
		period = Timeout.Infinite;
	}

	/// <summary>
	/// Function to change the execution period of the thread
	/// </summary>
	/// <param name="dueTime">time to wait before first execution</param>
	/// <param name="period">time to wait between two repeating executions</param>
	/// <returns>true if period was changed successfully, otherwise false</returns>

	public boolean change(long dueTime, long period) {
		return changeInternal(dueTime, period);
	}

	/**
	 * System internal function to reschedule the timer.
	 * 
	 * @param dueTime
	 *            time to wait before first execution
	 * @param period
	 *            time to wait between two repeating executions
	 * @return true if renewed schedule was successful
	 */
	private boolean changeInternal(long dueTime, long period) {
		// The argument checks come before the disposed check. A disposed timer still throws on bad
		// arguments; otherwise it returns false.
		if (dueTime > maxDelay) {
			throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
		}
		if (period > maxDelay) {
			throw new ArgumentOutOfRangeException("period", "Period too large");
		}
		if (dueTime < Timeout.Infinite) {
			throw new ArgumentOutOfRangeException("dueTime");
		}
		if (period < Timeout.Infinite) {
			throw new ArgumentOutOfRangeException("period");
		}

		if (disposed)
			return false;

		this.dueTime = dueTime;
		this.period = period;

		// A cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once.
		// This is why a new Timer and a task copy are used.
		timer.cancel();
		// task keeps the original callback and state as a template for copies. The running copies
		// stop through timer.cancel.
		task.cancel();

		timer = new Timer(true);

		if (this.dueTime != Timeout.Infinite)
			if (this.period == Timeout.Infinite || this.period == 0)
				timer.schedule(task.copy(), this.dueTime);
			else
				timer.schedule(task.copy(), this.dueTime, this.period);

		return true;
	}

	/// <summary>
	/// Function to dispose the timer and signal the schedule handle
	/// </summary>
	/// <param name="notifyObject">the handle to notify, when everything is
	/// released</param>
	/// <returns>true if successfully signaled</returns>

	public boolean disposeAndSignal(WaitHandle notifyObject) {
		if (notifyObject == null) {
			throw new ArgumentNullException("notifyObject");
		}

		// The timer is disposed before the signal, so waiters wake only after cancellation.
		// notifyObject must be an EventWaitHandle.
		dispose();
		((EventWaitHandle) notifyObject).set();

		return true;
	}

	/**
	 * A one-shot TimerTask. copy gives a fresh, unscheduled task with the same callback and state.
	 */
	class CallbackTask extends TimerTask {
		private Object state;
		private ObjectAction callback;

		CallbackTask(ObjectAction callback, Object state) {
			this.callback = callback;
			this.state = state;
		}

		@Override
		public void run() {
			callback.invoke(state);
		}

		public CallbackTask copy() {
			return new CallbackTask(callback, state);
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			// Returns copy() instead of super.clone(), so the result is never already scheduled.
			return copy();
		}
	}
}
