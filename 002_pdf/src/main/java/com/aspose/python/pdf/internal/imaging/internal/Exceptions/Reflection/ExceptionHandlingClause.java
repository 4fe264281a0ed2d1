package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/**
 * Represents a clause in an exception-handling block in a method body.
 */
public final class ExceptionHandlingClause {

	/**
	 * The fields are package-private and have no setters, so only code in this package can fill
	 * them. They stay zero or null until then.
	 */
	ReflectedType catch_type;
	int filter_offset;
	/**
	 * Holds ExceptionHandlingClauseOptions values, where 1 means Filter.
	 */
	int flags;
	int try_offset;
	int try_length;
	int handler_offset;
	int handler_length;

	/**
	 * The constructor is package-private, so code outside this package cannot create a clause.
	 */
	ExceptionHandlingClause() {
	}

	/**
	 * Gets the type of exception that is handled.
	 * @return The type of exception that is handled.
	 */
	public ReflectedType getCatchType() {
		return catch_type;
	}

	/**
	 * Gets the offset of the beginning of the filter code block.
	 * @return The offset of the beginning of the filter code block.
	 */
	public int getFilterOffset() {
		return filter_offset;
	}

	/**
	 * Gets a bitwise combination of the values that represent characteristics of the clause.
	 * @return A bitwise combination of the values that represent characteristics of the clause.
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * Gets the length, in bytes, of the handler block.
	 * @return The length, in bytes, of the handler block.
	 */
	public int getHandlerLength() {
		return handler_length;
	}

	/**
	 * Gets the offset, in bytes, from the beginning of the method body to the exception-handling block.
	 * @return The offset, in bytes, from the beginning of the method body to the exception-handling block.
	 */
	public int getHandlerOffset() {
		return handler_offset;
	}

	/**
	 * Gets the length, in bytes, of the try block.
	 * @return The length, in bytes, of the try block.
	 */
	public int getTryLength() {
		return try_length;
	}

	/**
	 * Gets the offset, in bytes, from the method's first instruction to the beginning of the try block.
	 * @return The offset, in bytes, from the method's first instruction to the beginning of the try block.
	 */
	public int getTryOffset() {
		return try_offset;
	}

	/**
	 * Returns a string describing the flags, offsets and lengths of the clause.
	 * @return A string representation of the clause.
	 */
	@Override
	public String toString() {
		// For flags 0, try 2/10 and handler 12/6 this gives "Flags=0, TryOffset=2, TryLength=10,
		// HandlerOffset=12, HandlerLength=6".
		String s = StringHelper.format("Flags={0}, TryOffset={1}, TryLength={2}, HandlerOffset={3}, HandlerLength={4}",
				new Object[]{
						Integer.valueOf(flags),
						Integer.valueOf(try_offset),
						Integer.valueOf(try_length),
						Integer.valueOf(handler_offset),
						Integer.valueOf(handler_length)
				});
		if (catch_type != null)
			s = StringHelper.format("{0}, CatchType={1}", new Object[]{s, catch_type});
		// This is an exact match on Filter, and only the filter offset is formatted with the
		// invariant culture.
		if (flags == 1)
			s = StringHelper.format(Culture.getInvariant(), "{0}, FilterOffset={1}",
					new Object[]{s, Integer.valueOf(filter_offset)});
		return s;
	}
}
