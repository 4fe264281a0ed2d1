package com.aspose.python.barcode.internal.core;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.threading.ContextRunner;
import com.aspose.python.barcode.internal.threading.ExecutionContext;
import com.aspose.python.barcode.internal.threading.ManagedThread;
import com.aspose.python.barcode.internal.threading.ScopedResource;

/**
 *   Holds the assert and deny state of a thread's security context.
 */
public final class SecurityContext implements CloseableIterator {
	
	private boolean initialized;

	private Int64Wrapper identity;

	private ExecutionContext frame;

	private boolean denied;

	private boolean asserted;
	
    public SecurityContext() {
        super();
    }
	
	/**
	 * The copy counts as initialized. It shares the identity reference and copies the frame only
	 * when one exists. The asserted and denied flags are not carried over and start false.
	 */
	public SecurityContext(SecurityContext other) {
        super();
        this.initialized = true;
        this.identity = other.getIdentity();
        if (other.frame != null) {
            this.frame = other.frame.copy();
        }
    }
	
	private ExecutionContext principal;

	/**
	 * The principal the thread runs as, or null when none was set.
	 */
	public ExecutionContext getPrincipal() {
		return principal;
	}

	public void setPrincipal(ExecutionContext principal) {
		this.principal = principal;
	}

	public SecurityContext copy() {
		// Only contexts made by createContext or by copying are initialized. Copying one made with
		// the no-argument constructor throws.
		if (!this.initialized) {
		    throw new InvalidOperationException();
		}
		return new SecurityContext(this);
	}

	 /**
      *   Creates a new initialized {@code SecurityContext}, or returns null when the
      *   current thread's context is asserted.
      */
	public static SecurityContext createContext() {
		// No context is created while the current thread's context is asserted. Callers must
		// handle the null result.
		boolean asserted = ManagedThread.getCurrent().getThreadData().getContext().isAsserted();
		if (asserted) {
			return null;
		}

		SecurityContext sc = new SecurityContext();
		sc.initialized = true;
		return sc;
	}

	@Override
	public void close() {
	}
	
	public boolean isAsserted() {
		return asserted;
	}

	public void setAsserted(boolean asserted) {
		this.asserted = asserted;
	}

	public boolean isDenied() {
		return denied;
	}

	public void setDenied(boolean denied) {
		this.denied = denied;
	}

	public ExecutionContext getFrame() {
		// The frame is built from the current stack trace on first use and then cached. Later
		// calls return the same object even from other call sites.
		if (frame == null) {
			StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
			frame = new ExecutionContext(stackTrace);
		}
		return frame;
	}

	public void setFrame(ExecutionContext frame) {
		this.frame = frame;
	}

	Int64Wrapper getIdentity() {
		return identity;
	}

	void setIdentity(Int64Wrapper identity) {
		this.identity = identity;
	}

	/// <summary>
    ///     Tests whether the security context of the current thread is asserted.
    /// </summary>
	public static boolean isCurrentAsserted() {
		return ManagedThread.getCurrent().getThreadData().getContext().isAsserted();
	}

	/// <summary>
    ///     Tests whether the security context of the current thread is denied.
    /// </summary>
	public static boolean isCurrentDenied() {
		return ManagedThread.getCurrent().getThreadData().getContext().isDenied();
	}

	/// <summary>
    ///     Clears the assert and deny state of the current thread's security context;
    ///     throws if neither is set.
    /// </summary>
	public static void revertCurrent() {
		SecurityContext ctx = ManagedThread.getCurrent().getThreadData().getContext();
		// Reverting a context with neither flag set counts as misuse and throws, rather than doing
		// nothing.
		if (ctx.isAsserted() || ctx.isDenied() ) {
			ctx.setAsserted(false);
			ctx.setDenied(false);
		} else {
			throw new InvalidOperationException();
		}
	}

	/// <summary>
    ///     Runs the callback with the given state; the context must not be null.
    /// </summary>
	public static void demand(SecurityContext sc, ContextRunner r, Object state) {
		// Only the null check is done; the state goes to the callback unchanged.
		if (sc == null ) {
			throw new InvalidOperationException("Null SecurityContext");
		}
		r.invoke(state);
	}

	/// <summary>
    ///     Marks the current thread's context as asserted and denied.
    /// </summary>
    public static ScopedResource assertCurrent() {
		ManagedThread t = ManagedThread.getCurrent();
		// Asserting sets the denied flag too, so isCurrentDenied is also true afterwards.
		t.getThreadData().getContext().setAsserted(true);
		t.getThreadData().getContext().setDenied(true);
		
		return new ScopedResource(t, 2);
	}
    public static ScopedResource denyCurrent() {
		ManagedThread t = ManagedThread.getCurrent();
		// Only the denied flag is set; asserted keeps its previous value.
		t.getThreadData().getContext().setDenied(true);
		return new ScopedResource(t, 2);
		
	}

}
