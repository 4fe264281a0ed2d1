package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies the kind of exception block and the behavior of the block.
 */
@Attribute2
public final class ExceptionHandlingClauseOptions extends
		EnumBase {
	/**
	 * A clause that catches an exception of a specified type.
	 */
	public static final int Clause = 0;

	/**
	 * A clause that runs a filter-expression handler to test for whether an exception should be caught.
	 */
	public static final int Filter = 1;

	/**
	 * A finally clause that runs whether an exception has occurred or not.
	 */
	public static final int Finally = 2;

	/**
	 * A fault clause that runs only if an exception occurs.
	 */
	public static final int Fault = 4;

	static {
		// Registers the names and values for EnumBase lookups. Every name and number here must
		// match the int constants above.
		EnumBase.register(new EnumBase.FlagsNameMapper(ExceptionHandlingClauseOptions.class, Integer.class) {
			{
				addConstant("Clause", 0L);
				addConstant("Filter", 1L);
				addConstant("Finally", 2L);
				addConstant("Fault", 4L);
			}
		});
	}

	/**
	 * The class only holds constants, so no instances are ever made.
	 */
	private ExceptionHandlingClauseOptions() {
	}
}
