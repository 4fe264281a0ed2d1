package com.aspose.python.pdf.internal.threading;

/// <summary>
/// Timeout helper class to handle timeouts as defined in the .NET Framework
/// </summary>

public final class Timeout {

	/// <summary> 
	/// Helper integer to implement infinite timeout
	/// </summary>
	public static int Infinite = -1;

	/// <summary>
	/// We do not need to instantiate this class, this is an implementation
	/// Helper. Therefore we declare a private Constructor, which will
	/// not be accessible by other classes.
	/// </summary>
	private Timeout() {
	}
}
