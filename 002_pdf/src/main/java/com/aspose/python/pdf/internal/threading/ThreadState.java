package com.aspose.python.pdf.internal.threading;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;

/// <summary>
/// Specifies the execution states of a thread.
/// </summary>
@Attribute2
@MarkerAnnotation
public final class ThreadState extends EnumBase {

	/// <summary>
	/// The thread is running.
	/// </summary>
	public static final int Running = 0;

	/**
	 * Every value after Running is a distinct power of two, so states can be combined with bitwise
	 * OR. Running is 0 and has no bit.
	 */
	public static final int StopRequested = 1;

	public static final int SuspendRequested = 2;

	public static final int Background = 4;

	public static final int Unstarted = 8;

	public static final int Stopped = 16;

	public static final int WaitSleepJoin = 32;

	public static final int Suspended = 64;

	public static final int AbortRequested = 128;

	public static final int Aborted = 256;

	/**
	 * Instantiates new thread state. <p> Hidden constructor, prevents others to
	 * create instances of this class
	 */
	private ThreadState() {

	}

	static {
		// The names and values must match the int constants above, or name and value lookups
		// disagree.
		register(new EnumBuilder(ThreadState.class, Integer.class) {
			{
				addConstant("Running", 0L);
				addConstant("StopRequested", 1L);
				addConstant("SuspendRequested", 2L);
				addConstant("Background", 4L);
				addConstant("Unstarted", 8L);
				addConstant("Stopped", 16L);
				addConstant("WaitSleepJoin", 32L);
				addConstant("Suspended", 64L);
				addConstant("AbortRequested", 128L);
				addConstant("Aborted", 256L);
			}
		});
	}
}
