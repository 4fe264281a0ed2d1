package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.TimeSpan;
import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manager which utilizes the asynchronous .NET mechanism for tracking threads and executing asynchronous events.
 */
public class ThreadPoolManager {
	/**
	 * Used as both the core and the maximum size of the worker executor, so up to 500 threads can
	 * be kept alive at once.
	 */
	private static int maxThreads = 500;
	/**
	 * Sizes the timer scheduler, and is the value getCoreThreads reports.
	 */
	private static int coreThreads = 2;
	private static int queueLimit = 1000;
	private static int defaultThreads = 2;
	
	/// <summary>
	/// The default <see cref="ThreadPoolExecutor"/>.
	/// </summary>
	static ThreadPoolExecutor executor;
	
	/// <summary>
	/// Returns the executor, creating it when needed.
	/// </summary>
	private static ThreadPoolExecutor getExecutor()
	{
		// Create the ThreadPoolExecutor.
		if(executor == null)
		{
			// Core and maximum are equal and the queue is unbounded. Threads are added until 500
			// are running, and later tasks wait in the queue instead of being rejected. The
			// executor is rebuilt here after DrainTask has shut it down and cleared the field.
			executor = new ThreadPoolExecutor(maxThreads, maxThreads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
		}
		return executor;
	}
	
	/// <summary>
	/// Timer executor
	/// </summary>
	private static TaskScheduler scheduler = new TaskScheduler(coreThreads);
	
	/// <summary>
	/// Futures submitted to the executor that have not yet been swept as completed.
	/// </summary>
	static GenericList2<Future<?>> pendingFutures = new GenericList2<Future<?>>();
	
	/// <summary>
	/// Private constructor for the static class. Do not instantiate this class.
	/// </summary>
	private ThreadPoolManager()
	{
		
	}
	
	/// <summary>
	/// Get count of free threads.
	/// </summary>
	/// <param name="workU">Work items.</param>
	/// <param name="ioU">I/O items.</param>
	public static void getFreeThreads(int[] workU, int[] ioU)
	{
		// Free means the maximum size minus the threads currently running a task. Only workU[0] is
		// written; ioU is left as it was.
		workU[0] = getExecutor().getMaximumPoolSize() - getExecutor().getActiveCount();
	}
	
	/// <summary>
	/// Get count of active threads.
	/// </summary>
	public static void getActiveThreads(int[] workU, int[] ioU)
	{
		// Only workU[0] is written; ioU is left as it was.
		workU[0] = getExecutor().getActiveCount();
	}
	
	/// <summary>
	/// Get configured core threads.
	/// </summary>
	public static void getCoreThreads(int[] workU, int[] ioU)
	{
		// Reports the stored setting, not the core size of either pool.
		workU[0] = coreThreads;
	}
	
	/// <summary>
	/// Create and run a task in a thread pool thread.
	/// </summary>
	/// <param name="callback">Action to perform.</param>
	public static boolean queueWorkItem(ValueHandler callback)
	{
		return queueWorkItem(callback, null);
	}
	
	/// <summary>
	/// Create and run a task in a thread pool thread.
	/// </summary>
	/// <param name="handler">Action to perform.</param>
	/// <param name="state">Reference type object to pass to a worker.</param>
	public static boolean queueWorkItem(final ValueHandler handler, final Object state)
	{
		// The submit and the list add run under the same lock that DrainTask holds while it
		// sweeps. A sweep therefore always sees the new future and never retires an executor that
		// was just given work.
		synchronized(lock)
		{
			Future<?> future = getExecutor().submit(new Runnable()
			{				
				@Override
				public void run()
				{
					handler.invoke(state);
				}
			});
			
			pendingFutures.add(future);
		}
		
		// Starts a sweeper thread if none is active. The sweeper retires the executor once every
		// future is done.
		drainPending();
		return true;
	}
	
	/// <summary>
	/// Set the maximum number of threads.
	/// </summary>
	/// <param name="workerThreads">The maximum worker threads.</param>
	/// <param name="completionPortThreads">The maximum I/O threads.</param>
	public static boolean setMaxThreads(int workerThreads, int completionPortThreads)
	{
		// Only the core size of the current worker executor changes. Once DrainTask discards that
		// executor, getExecutor builds a new one with maxThreads again.
		getExecutor().setCorePoolSize(workerThreads);
		scheduler.setMaximumPoolSize(workerThreads);
		return true;
	}
	
	/// <summary>
	/// Set the number of core threads.
	/// </summary>
	/// <param name="workerThreads">The maximum worker threads.</param>
	/// <param name="completionPortThreads">The maximum I/O threads.</param>
	public static boolean setCoreThreads(int workerThreads, int completionPortThreads)
	{
		// Stored so getCoreThreads reports it. The worker executor keeps its own sizes.
		coreThreads = workerThreads;
		scheduler.setCorePoolSize(workerThreads);
		return true;
	}
	
	/// <summary>
	/// Wraps a delegate in a QueueUserWorkItem closure
	/// </summary>
	/// <param name="callback">Action to perform.</param>
	/// <param name="state">Reference type object to pass to a worker.</param>
	/// <returns>Always true.</returns>
	public static boolean submitQuiet(ValueHandler callback, Object state)
	{
		// Same as queueWorkItem; its result is ignored.
		queueWorkItem(callback, state);
		return true;
	}
	
	/// <summary>
	/// Registers a delegate that is called when the dueTime passes.
	/// </summary>
	/// <param name="callback">The delegate to run when the timeout period is reached.</param>
	/// <param name="state">The object passed to the timerTask upon execution.</param>
	/// <param name="dueTime">Time interval to wait in milliseconds before the callback is invoked.</param>
	/// <param name="executeOnce">Execute only one time (true) or multiple times (false).</param>
	/// <returns>A TimerHandle.</returns>
	public static TimerRegistration schedule(WaitHandle signal, BoolArgTask callback, Object state, int dueTime, boolean executeOnce)
	{
		// Every schedule overload delegates to the single shared TaskScheduler. This one widens
		// the int due time to long.
		return scheduler.scheduleCallback(signal, callback, state, dueTime, executeOnce);
	}
	
	/// <summary>
	/// Registers a delegate that is called when the dueTime passes.
	/// </summary>
	/// <param name="callback">The delegate to run when the timeout period is reached.</param>
	/// <param name="state">The object passed to the timerTask upon execution.</param>
	/// <param name="dueTime">Time interval to wait in milliseconds before the callback is invoked.</param>
	/// <param name="executeOnce">Execute only one time (true) or multiple times (false).</param>
	/// <returns>A TimerHandle.</returns>
	public static TimerRegistration schedule(WaitHandle signal, BoolArgTask callback, Object state, long dueTime, boolean executeOnce)
	{
		return scheduler.scheduleCallback(signal, callback, state, dueTime, executeOnce);
	}
	
	/// <summary>
	/// Registers a delegate that is called when the dueTime passes.
	/// </summary>
	/// <param name="callback">The delegate to run when the timeout period is reached.</param>
	/// <param name="state">The object passed to the timerTask upon execution.</param>
	/// <param name="dueTime">Time interval to wait in milliseconds before the callback is invoked.</param>
	/// <param name="executeOnce">Execute only one time (true) or multiple times (false).</param>
	/// <returns>A TimerHandle.</returns>
	public static TimerRegistration schedule(WaitHandle signal, BoolArgTask callback, Object state, TimeSpan dueTime, boolean executeOnce)
	{
		// The TaskScheduler TimeSpan overload limits dueTime to the range -1 to Integer.MAX_VALUE
		// milliseconds.
		return scheduler.scheduleCallback(signal, callback, state, dueTime, executeOnce);
	}
	
	/**
	 * True while a DrainTask thread is running. That task clears it as it exits.
	 */
	static AtomicBoolean drainActive = new AtomicBoolean(false);
	
	private static void drainPending() 
	{
		// A new sweeper is started only while the flag is clear. The running sweeper covers every
		// future added later.
		if (!drainActive.get()) {
			// start a new cleanup thread
			drainActive.set(true);
			// The sweeper runs on its own ManagedThread, not on the pool it retires.
			ManagedThread cleanupTask = new ManagedThread(new DrainTask());
			cleanupTask.start();
		}	
	}
	
	/// <summary>
	/// A final internal object to facilitate synchronization of the pending future list.
	/// </summary>
	final static Object lock = new Object();
}
