package com.aspose.python.pdf.internal.imaging.internal.zip;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The constants are plain ints. The Builder gives each a display name. Values 2 and 3 are not
 * defined, and UNSUPPORTED is 4.
 */
public final class EncryptionMethod extends EnumBase {
	/// <summary>
	/// The entry is not encrypted.
	/// </summary>
	public static final int NONE = 0;
	/// <summary>
	/// Traditional PKWare Encryption.
	/// </summary>
	public static final int PKZIP_WEAK = 1;
	/// <summary>
	/// Encryption method is unsupported.
	/// </summary>
	public static final int UNSUPPORTED = 4;

	private EncryptionMethod() {
	}

	private static final class Builder extends EnumBuilder {
		Builder() {
			super(EncryptionMethod.class, Integer.class);
			addConstant("None", NONE);
			addConstant("PkzipWeak", PKZIP_WEAK);
			addConstant("Unsupported", UNSUPPORTED);
		}
	}

	static {
		// Names are registered when the class loads, so the constants can be looked up by name.
		register(new Builder());
	}
	/// <summary>
	/// Zip Encryption method.
	/// </summary>
}
