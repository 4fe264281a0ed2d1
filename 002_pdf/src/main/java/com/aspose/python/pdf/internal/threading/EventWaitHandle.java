package com.aspose.python.pdf.internal.threading;

import java.util.concurrent.CountDownLatch;

/// <summary>
/// A wait handle that is signaled by set and unsignaled by reset. Mode 0 resets it automatically
/// after a successful wait; mode 1 leaves it signaled until reset is called.
/// </summary>
public class EventWaitHandle extends WaitHandle {
	public EventWaitHandle(boolean initialState, int mode) {
		eventResetMode = mode;
		if (initialState) {
			set();
		}
	}

	/// <summary>
	/// Signals the handle: waitOne, waitAll and waitAny waiting on it are released.
	/// </summary>
	public boolean set() {
		synchronized (syncObj) {
			isReady = true;
			getCountDownLatch().countDown();
			syncObj.notifyAll();
		}
		return true;
	}

	/// <summary>
	/// Unsignals the handle, so that the next wait blocks.
	/// </summary>
	public boolean reset() {
		synchronized (syncObj) {
			if (isReady) {
				isReady = false;
				setCountDownLatch(new CountDownLatch(1));
			}
		}
		return true;
	}
}
