package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Choices for extracting an entry whose target file already exists. The values run 0 to 3 with no
 * gaps.
 */
public final class ExtractOverwriteMode extends EnumBase {
	/// <summary>
	/// Throws an exception if the file already exists.
	/// </summary>
	public static final int THROW = 0;
	/// <summary>
	/// Overwrites the file if it already exists.
	/// </summary>
	public static final int OVERWRITE_SILENTLY = 1;
	/// <summary>
	/// Do not overwrite the file if it exists, and continue with next entry.
	/// </summary>
	public static final int DO_NOT_OVERWRITE = 2;
	/// <summary>
	/// Invoke the extract progress event, and take the action specified by the return code of the event handler.
	/// </summary>
	public static final int INVOKE_EXTRACT_PROGRESS_EVENT = 3;

	private ExtractOverwriteMode() {
	}

	private static final class Builder extends EnumBuilder {
		Builder() {
			super(ExtractOverwriteMode.class, Integer.class);
			addConstant("Throw", THROW);
			addConstant("OverwriteSilently", OVERWRITE_SILENTLY);
			addConstant("DoNotOverwrite", DO_NOT_OVERWRITE);
			addConstant("InvokeExtractProgressEvent", INVOKE_EXTRACT_PROGRESS_EVENT);
		}
	}

	static {
		// Registration happens in the static initializer, so name lookups work once the class is
		// loaded.
		register(new Builder());
	}
}
