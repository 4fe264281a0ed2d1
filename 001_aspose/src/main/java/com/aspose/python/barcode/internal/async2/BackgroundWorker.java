package com.aspose.python.barcode.internal.async2;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.arrays.AsyncResult;
import com.aspose.python.barcode.internal.arrays.IdentifiedObject;
import com.aspose.python.barcode.internal.threading.AsyncRunner;
import com.aspose.python.barcode.internal.threading.TaskAction;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.threading.ContextAction;
import com.aspose.python.barcode.internal.util3.NamedItemList;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Executes an operation on a separate thread.
 *
 */
public class BackgroundWorker {
	/**
	 * Non-null exactly while a run is in progress, and isBusy depends on it. It is cleared only
	 * inside the completion callback posted by finishWork.
	 */
	private AsyncOperation operation;
	private boolean cancellationPending;
	private boolean reportsProgress = false;
	private boolean supportsCancellation = false;
	/**
	 * Set when completion is delivered. reportProgress throws from then on, until the next
	 * runWorkerAsync resets it.
	 */
	private boolean workerEnded = false;
	DoWorkHandler doWorkHandler;
	/**
	 * Each list's initializer installs a dispatcher, so the handler fields are non-null after
	 * construction and raising an event reaches every subscriber in that list.
	 */
	public final NamedItemList<DoWorkHandler> doWorkEvent = new NamedItemList<DoWorkHandler>() {
		{
			doWorkHandler = new DoWorkDispatcher(this);
		}
	};
	ProgressHandler progressHandler;
	public final NamedItemList<ProgressHandler> progressEvent = new NamedItemList<ProgressHandler>() {
		{
			progressHandler = new ProgressDispatcher(this);
		}
	};
	ResultCompletedHandler completedHandler;
	public final NamedItemList<ResultCompletedHandler> completedEvent = new NamedItemList<ResultCompletedHandler>() {
		{
			completedHandler = new CompletedDispatcher(this);
		}
	};

	/**
	 * Gets a value indicating whether the application has requested
	 * cancellation of a background operation.
	 *
	 * @return true if the application has requested cancellation of a
	 *         background operation; otherwise, false. The default is false.
	 */
	public boolean isCancellationPending() {
		return this.cancellationPending;
	}

	/**
	 * Gets a value indicating whether the BackgroundWorker is currently running
	 * an asynchronous operation.
	 *
	 * @return true if the BackgroundWorker is currently running an asynchronous
	 *         operation; otherwise, false.
	 */
	public boolean isBusy() {
		return this.operation != null;
	}

	/**
	 * Gets or sets a value indicating whether the BackgroundWorker can report
	 * progress updates.
	 *
	 * @return true if the BackgroundWorker object can report progress updates;
	 *         otherwise, false. The default is false.
	 */
	public boolean getReportsProgress() {
		return this.reportsProgress;
	}

	public void setReportsProgress(boolean value) {
		this.reportsProgress = value;
	}

	/**
	 * Gets or sets a value indicating whether the BackgroundWorker supports
	 * asynchronous cancellation.
	 *
	 * @return true if the BackgroundWorker supports asynchronous cancellation;
	 *         otherwise, false. The default is false.
	 */
	public boolean getSupportsCancellation() {
		return this.supportsCancellation;
	}

	public void setSupportsCancellation(boolean value) {
		this.supportsCancellation = value;
	}

	/**
	 * Requests cancellation of a pending background operation.
	 */
	public void cancelAsync() {
		// Checked before isBusy, so a worker without cancellation support throws even when it is
		// idle.
		if (!supportsCancellation) {
			throw new InvalidOperationException("This background worker does not support cancellation.");
		}

		// When the worker is idle the request is dropped, not left pending for the next run.
		if (!isBusy()) {
			return;
		}

		// This only sets a flag, and the flag is not copied into the work args. Cancellation is
		// reported only if a DoWork handler sets cancel on its args.
		cancellationPending = true;
	}

	/**
	 * Raises the ProgressChanged event.
	 *
	 * @param percentProgress The percentage, from 0 to 100, of the background
	 *            operation that is complete.
	 */
	public void reportProgress(int percentProgress) {
		reportProgress(percentProgress, null);
	}

	/**
	 * Raises the ProgressChanged event.
	 *
	 * @param percentProgress The percentage, from 0 to 100, of the background
	 *            operation that is complete.
	 * @param userState an object containing data about the operation.
	 */
	public void reportProgress(int percentProgress, Object userState) {
		if (!getReportsProgress()) {
			throw new InvalidOperationException("This background worker does not report progress.");
		}

		if (workerEnded) {
			throw new InvalidOperationException("The background worker has ended.");
		}

		final ProgressArgs args = new ProgressArgs(percentProgress, userState);
		// With no run in progress the event is raised directly on the calling thread. Otherwise it
		// is posted to the operation's context.
		if (operation == null) {
			raiseProgressChanged(args);
		} else {

			operation.post(new ContextAction() {

				@Override
				public void execute(Object state) {
					ProgressArgs data = NumberUtil.cast(state,
							ProgressArgs.class);
					raiseProgressChanged(data);


				}
			}, args);
		}
	}

	/**
	 * Starts execution of a background operation.
	 */
	public void runWorkerAsync() {
		runWorkerAsync(null);
	}

	private void executeWork(Object argument, AsyncOperation state,
			ContextAction completed) {
		Exception error = null;
		// Exceptions from the handlers become the completion error. Cancel is then reset so the
		// result reports failure, not cancellation.
		DoWorkArgs args = new DoWorkArgs(argument);
		try {
			raiseDoWork(args);
		} catch (Exception e) {
			error = e;
			args.setCancel(false);
		}

		// The completion args and the operation are packed into one array because the callback
		// takes a single state object. finishWork unpacks them by the same positions, 0 and 1.
		Object[] arr = new Object[] {
				new ResultCompletedArgs(args.getResult(), error, args.getCancel()),
				state
		};
		// Runs on the worker task's thread. finishWork then posts the completed event to the
		// operation's context.
		completed.execute(arr);
	}

	private void finishWork(Object obj) {
		Object[] arr = NumberUtil.castArray(obj,
				Object[].class);
		final ResultCompletedArgs ra = NumberUtil.cast(arr[0],
				ResultCompletedArgs.class);
		final AsyncOperation operation = NumberUtil.cast(arr[1],
				AsyncOperation.class);
		// The posted callback clears operation and marks the worker ended before the handlers run,
		// so a completed handler may start a new run.
		operation.postCompleted(new ContextAction() {

			@Override
			public void execute(Object state) {
				BackgroundWorker.this.operation = null;
				workerEnded = true;
				ResultCompletedArgs data = NumberUtil.cast(state,
						ResultCompletedArgs.class);
				raiseCompleted(data);
			}
		}, ra);

		// Cleared here, outside the posted callback. Its timing relative to the completed handlers
		// therefore depends on when the context runs them.
		cancellationPending = false;
	}

	/**
	 * Starts execution of a background operation.
	 *
	 * @param argument A parameter for use by the background operation to be
	 *            executed in the DoWork event handler.
	 */
	public void runWorkerAsync(Object argument) {
		// Only one run is allowed at a time. Busy ends only when the completion callback clears
		// operation.
		if (isBusy()) {
			throw new InvalidOperationException("The background worker is busy.");
		}

		// The worker itself is the operation's user state.
		operation = AsyncOperationManager.createOperation(this);
		// Reset so that reportProgress works again for this run.
		workerEnded = false;

		WorkerInvoker worker = new WorkerInvoker() {
			@Override
			public void execute(Object argument, AsyncOperation state,
					ContextAction callback) {
				executeWork(argument, state, callback);
			}
		};

		// No AsyncCallback and no state are given. Completion flows only through the ContextAction
		// handed to executeWork.
		worker.beginExecute(argument, operation, new ContextAction() {
			@Override
			public void execute(Object state) {
				finishWork(state);
			}
		}, null, null);
	}

	/** This method will be executed in the separate thread. */
	protected void raiseDoWork(DoWorkArgs args) {
		// A null handler is skipped, and the run then completes with a null result.
		if (doWorkHandler != null) {
			doWorkHandler.run(this, args);
		}
	}

	/** Raised by 'ReportProgress' method. */
	protected void raiseProgressChanged(ProgressArgs args) {
		if (progressHandler != null) {
			progressHandler.report(this, args);
		}
	}

	/** Raised after work completed. */
	protected void raiseCompleted(ResultCompletedArgs args) {
		if (completedHandler != null) {
			completedHandler.report(this, args);
		}
	}

	/**
	 * Runs executeWork through AsyncRunner. callback0 and asyncState go to AsyncRunner, while
	 * callback is the completion action passed on to execute.
	 */
	abstract static class WorkerInvoker extends IdentifiedObject {
		abstract public void execute(Object argument, AsyncOperation state,
				ContextAction callback);

		public final AsyncResult beginExecute(final Object argument,
				final AsyncOperation state, final ContextAction callback,
				AsyncCallback callback0, Object asyncState) {
			return AsyncRunner.begin(new TaskAction(this, callback0,
					asyncState) {
				@Override
				public void run() {
					WorkerInvoker.this.execute(argument, state, callback);
				}
			});
		}

		public final void endExecute(AsyncResult result) {
			AsyncRunner.end(this, result);
		}
	}
}
