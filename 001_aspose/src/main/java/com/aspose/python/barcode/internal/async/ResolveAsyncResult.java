/*
 * Completion record for dispatcher-based resolves. It holds the caller's callback and state, the
 * resolved HostAddresses or error, and a lazily created wait handle. The first complete call fixes
 * the outcome. The completed flag and the handle are guarded by the instance lock, so waiters
 * cannot miss the signal.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.arrays.AsyncCallback;
import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.threading.AutoResetEvent;
import com.aspose.python.barcode.internal.threading.ThreadPoolManager;
import com.aspose.python.barcode.internal.threading.ValueHandler;
import com.aspose.python.barcode.internal.threading.WaitHandle;

class ResolveAsyncResult implements com.aspose.python.barcode.internal.arrays.AsyncResult
{
    private Object state;
    private boolean completed;
    private boolean completedSynchronously;
    private BaseException error;
    private HostAddresses result;
    private AsyncCallback callback;
    private AutoResetEvent waitHandle;

    /**
     * One shared pool task; the ResolveAsyncResult itself is passed as the state, and
     * invokeCallback casts it back.
     */
    static ValueHandler completionCallback = new ValueHandler()
    {
        @Override
        public void invoke( Object state )
        {
            invokeCallback( state );
        }
    };

    public ResolveAsyncResult( AsyncCallback callback, Object state )
    {
        this.callback = callback;
        this.state = state;
    }

    /**
     * Only the first call records its result, sets completed and signals the wait handle. The
     * callback goes to the thread pool, so it never runs on the completing thread.
     */
    public void complete( boolean sync, HostAddresses msg, BaseException error )
    {
        synchronized ( this )
        {
            if ( completed )
            {
                return;
            }

            // else
            this.completedSynchronously = sync;
            this.result = msg;
            this.error = error;
            completed = true;
            if ( waitHandle != null )
            {
                waitHandle.set();
            }
        }

        // Only the first call gets here, because later calls return inside the lock; the callback
        // is submitted after the lock is released.
        if ( callback != null )
        {
            ThreadPoolManager.submit2( completionCallback, this );
        }
    }

    public void completeWithError( boolean sync, BaseException error )
    {
        complete( sync, null, error );
    }

    public void completeWithResult( boolean sync, HostAddresses msg )
    {
        complete( sync, msg, null );
    }

    static void invokeCallback( Object state )
    {
        ResolveAsyncResult that = (ResolveAsyncResult) state;
        that.callback.execute( that );
    }

    @Override
    public Object getAsyncState()
    {
        return state;
    }

    @Override
    public WaitHandle getAsyncWaitHandle()
    {
        synchronized ( this )
        {
            if ( waitHandle == null )
            {
                // Created with the current completed value, so a handle made after completion
                // starts signalled and a waiter does not block on an event that already happened.
                waitHandle = new AutoResetEvent( completed );
            }
        }
        return waitHandle;
    }

    @Override
    public boolean getCompletedSynchronously()
    {
        return completedSynchronously;
    }

    @Override
    public boolean isCompleted()
    {
        synchronized ( this )
        {
            return completed;
        }
    }

    /**
     * getError and getResult are read without the lock; endResolve calls them only after
     * isCompleted or the wait handle reports completion.
     */
    public BaseException getError()
    {
        return error;
    }

    public HostAddresses getResult()
    {
        return result;
    }
}
