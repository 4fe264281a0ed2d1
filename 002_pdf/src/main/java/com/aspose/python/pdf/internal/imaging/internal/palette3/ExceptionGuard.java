package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

/**
 * Execute actions safely.
 */
final public class ExceptionGuard
{
	/**
	 * Matching is by exact class, so Exception.class admits only plain Exception instances, not
	 * its subclasses.
	 */
	public static final Class<?>[] ALLOWED_EXCEPTIONS = new Class<?>[] { 
		IOException.class, 
		InvalidOperationException.class, 
		SecurityException.class, 
		NotSupportedException.class, 
		ArgumentOutOfRangeException.class,
		FileNotFoundException.class,
		Exception.class
	};
	
	private ExceptionGuard()
	{
	}

	/**
	 * Run given action safely.
	 * @param action Action to run.
	 * @param onError Action to call in case of handled error.
	 */
	public static void runSafely(final Action action, Class<?>[] allowedExceptions, Action onError)
	{
		try
		{
			action.invoke();
		}
		catch (final Throwable error)
		{
			// A disallowed error is rethrown wrapped in ImageException, and onError is not called
			// for it.
			checkAllowed(error, allowedExceptions);
			
			if (onError != null)
				onError.invoke();
		}
	}
	
	/**
	 * Run given action safely.
	 * @param action Action to run.
	 * @param onError Action to call in case of handled error.
	 * @return Action result on success or given default.
	 */
	public static <T> T callSafely(final ResultAction<T> action, Class<?>[] allowedExceptions, Action onError, T defaultValue)
	{
		try
		{
			return action.invoke();
		}
		catch (final Throwable error)
		{
			checkAllowed(error, allowedExceptions);
			
			if (onError != null)
				onError.invoke();
			
			// Also returned when an allowed error occurs and onError returns normally.
			return defaultValue;
		}
	}

	/**
	 * allowedExceptions must be non-null. An error whose class is a subclass of a listed type is
	 * still rejected.
	 */
	static void checkAllowed(Throwable error, Class<?>[] allowedExceptions)
	{
		boolean isAllowed = false;
		for (Class<?> type : allowedExceptions)
		{
			if (error.getClass() == type)
			{
				isAllowed = true;
				break;
			}
		}
		
		if (!isAllowed)
		{
			throw new ImageException(error.getMessage(), error);
		}
	}
	
	public interface ResultAction<T>
	{
		T invoke();
	}
	
	public interface Action
	{
		void invoke();
	}
}
