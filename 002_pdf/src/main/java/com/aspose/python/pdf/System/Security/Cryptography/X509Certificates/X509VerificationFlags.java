/*
 * Defines bit-flag constants for certificate verification options and registers their names with
 * the enum support in the static block. Each flag other than NoFlag is a distinct single bit, so
 * flags combine with bitwise OR. The private constructor means the class only serves as a holder
 * of these int constants.
 */
package com.aspose.python.pdf.System.Security.Cryptography.X509Certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

@Attribute2

public final class X509VerificationFlags extends EnumBase {
	public static final int NoFlag = 0x0;
	public static final int IgnoreNotTimeValid = 0x1;
	public static final int IgnoreCtlNotTimeValid = 0x2;
	public static final int IgnoreNotTimeNested = 0x4;
	public static final int IgnoreInvalidBasicConstraints = 0x8;
	public static final int AllowUnknownCertificateAuthority = 0x10;
	public static final int IgnoreWrongUsage = 0x20;
	public static final int IgnoreInvalidName = 0x40;
	public static final int IgnoreInvalidPolicy = 0x80;
	public static final int IgnoreEndRevocationUnknown = 0x100;
	public static final int IgnoreCtlSignerRevocationUnknown = 0x200;
	public static final int IgnoreCertificateAuthorityRevocationUnknown = 0x400;
	public static final int IgnoreRootRevocationUnknown = 0x800;
	/**
	 * The OR of all twelve single-bit flags from 0x1 to 0x800; for example, 0x1 | 0x20 gives 0x21
	 * for two combined options.
	 */
	public static final int AllFlags = 0xfff;

	static {
		// Each name and value here must match the constant declared above, so a new flag needs an
		// entry in both places.
		EnumBase.register(new FlagsNameMapper(X509VerificationFlags.class, Integer.class) {
			{
				addValue("NoFlag", Long.valueOf(0x0));
				addValue("IgnoreNotTimeValid", Long.valueOf(0x1));
				addValue("IgnoreCtlNotTimeValid", Long.valueOf(0x2));
				addValue("IgnoreNotTimeNested", Long.valueOf(0x4));
				addValue("IgnoreInvalidBasicConstraints", Long.valueOf(0x8));
				addValue("AllowUnknownCertificateAuthority", Long.valueOf(0x10));
				addValue("IgnoreWrongUsage", Long.valueOf(0x20));
				addValue("IgnoreInvalidName", Long.valueOf(0x40));
				addValue("IgnoreInvalidPolicy", Long.valueOf(0x80));
				addValue("IgnoreEndRevocationUnknown", Long.valueOf(0x100));
				addValue("IgnoreCtlSignerRevocationUnknown", Long.valueOf(0x200));
				addValue("IgnoreCertificateAuthorityRevocationUnknown", Long.valueOf(0x400));
				addValue("IgnoreRootRevocationUnknown", Long.valueOf(0x800));
				addValue("AllFlags", Long.valueOf(0xfff));
			}
		});
	}

	private X509VerificationFlags() {
	}
}
