package com.aspose.python.barcode.internal.threading;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

/**
 * Holds constants only and is never instantiated. Callers pass the int values 0 to 4 directly.
 */
@Immutable
public final class ThreadPriority extends EnumBase
{
	/**
	 * <p>Specifies that the priority of a thread is lowest priority.</p>
	 */
	public static final int lowest = 0;
	/**
	 * <p>Specifies that the priority of a thread is below normal priority.</p>
	 */
	public static final int belowNormal = 1;
	/**
	 * <p>Specifies that the priority of a thread is normal priority.</p>
	 */
	public static final int normal = 2;
	/**
	 * <p>Specifies that the priority of a thread is above the normal priority.</p>
	 */
	public static final int aboveNormal = 3;
	/**
	 * <p>Specifies that the priority of a thread is highest priority.</p>
	 */
	public static final int highest = 4;

	static
	{
		// Maps the names to the numbers 0 to 4. The names and values must stay in step with the
		// fields above.
		register(new PlainInfo(ThreadPriority.class, Integer.class)
		{
			{
				addValue("Lowest", ((long)(lowest)));
				addValue("BelowNormal", ((long)(belowNormal)));
				addValue("Normal", ((long)(normal)));
				addValue("AboveNormal", ((long)(aboveNormal)));
				addValue("Highest", ((long)(highest)));
			}
		});
	}

	private ThreadPriority()
	{
		// nothing
	}
}
