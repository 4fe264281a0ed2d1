/*
 * Gives subclasses a one-time dispose sequence with overridable hooks, and a guard that throws
 * ObjectDisposedException once the object is disposed.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

@Immutable
public class DisposableBase implements CloseableIterator
{
	private boolean disposed;

	public final boolean isDisposed()
	{
		return disposed;
	}

	@Override
	public final void dispose()
	{
		disposeCore(true);
		// This is skipped when a hook throws, since the exception leaves dispose first.
		MemoryUtils.release(this);
	}

	protected void releaseManagedResources()
	{
	}

	protected void beforeDispose()
	{
	}

	protected final void checkNotDisposed()
	{
		if (isDisposed())
		{
			throw new ObjectDisposedException(TypeHelper.typeOf(this).getName());
		}
	}

	private void disposeCore(boolean disposing)
	{
		if (!disposed)
		{
			try
			{
				beforeDispose();
				if (disposing)
				{
					releaseManagedResources();
				}
			}
			finally
			{
				// This is set in finally, so even if beforeDispose or releaseManagedResources
				// throws, the object counts as disposed and later dispose calls skip the hooks.
				disposed = true;
			}
		}
	}
}
