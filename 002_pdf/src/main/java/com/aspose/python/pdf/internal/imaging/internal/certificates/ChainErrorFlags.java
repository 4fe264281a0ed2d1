/*
 * Defines the bit flags that describe problems found while validating an X509 certificate chain,
 * and registers each one by name with the enum base so its name can be looked up from its value.
 * Each nonzero constant is a distinct power of two, so several problems can be OR-ed into one int.
 * ChainStatus.describeStatus uses these registered names to build its text.
 */
package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Represents additional X509 chain policies\errors enum flags.
 * 
  */
@Attribute2
public final class ChainErrorFlags extends EnumBase {

    /**
     * Zero sets no bit, so it marks a chain with no problems and is the value an int status field
     * starts with.
     */
    public static final int NO_ERROR = 0;
    public static final int NOT_TIME_VALID = 1;
    public static final int NOT_TIME_NESTED = 2;
    public static final int REVOKED = 4;
    public static final int NOT_SIGNATURE_VALID = 8;
    public static final int NOT_VALID_FOR_USAGE = 16;
    public static final int UNTRUSTED_ROOT = 32;
    public static final int REVOCATION_STATUS_UNKNOWN = 64;
    public static final int CYCLIC = 128;
    public static final int INVALID_EXTENSION = 256;
    public static final int INVALID_POLICY_CONSTRAINTS = 512;
    public static final int INVALID_BASIC_CONSTRAINTS = 1024;
    public static final int INVALID_NAME_CONSTRAINTS = 2048;
    public static final int HAS_NOT_SUPPORTED_NAME_CONSTRAINT = 4096;
    public static final int HAS_NOT_DEFINED_NAME_CONSTRAINT = 8192;
    public static final int HAS_NOT_PERMITTED_NAME_CONSTRAINT = 16384;
    public static final int HAS_EXCLUDED_NAME_CONSTRAINT = 32768;
    public static final int PARTIAL_CHAIN = 65536;
    public static final int CTL_NOT_TIME_VALID = 131072;
    public static final int CTL_NOT_SIGNATURE_VALID = 262144;
    public static final int CTL_NOT_VALID_FOR_USAGE = 524288;
    /**
     * The values jump from 524288 (bit 19) to 16777216 (bit 24), so bits 20 through 23 carry no
     * name here.
     */
    public static final int OFFLINE_REVOCATION = 16777216;
    public static final int NO_ISSUANCE_CHAIN_POLICY = 33554432;


    /**
     * Private so the class is never instantiated; it only holds the int constants and serves as
     * the type key for registration.
     */
    private ChainErrorFlags() {
    }

    static {
        // Each registered name and value must match its int constant above, because lookups by
        // value return these strings. A flags builder is used because the values are powers of two
        // that combine with OR.
        register(new EnumBase.FlagsEnumBuilder(
                ChainErrorFlags.class, Integer.class) {
            {
                this.addConstant("NoError", 0L);
                this.addConstant("NotTimeValid", 1L);
                this.addConstant("NotTimeNested", 2L);
                this.addConstant("Revoked", 4L);
                this.addConstant("NotSignatureValid", 8L);
                this.addConstant("NotValidForUsage", 16L);
                this.addConstant("UntrustedRoot", 32L);
                this.addConstant("RevocationStatusUnknown", 64L);
                this.addConstant("Cyclic", 128L);
                this.addConstant("InvalidExtension", 256L);
                this.addConstant("InvalidPolicyConstraints", 512L);
                this.addConstant("InvalidBasicConstraints", 1024L);
                this.addConstant("InvalidNameConstraints", 2048L);
                this.addConstant("HasNotSupportedNameConstraint", 4096L);
                this.addConstant("HasNotDefinedNameConstraint", 8192L);
                this.addConstant("HasNotPermittedNameConstraint", 16384L);
                this.addConstant("HasExcludedNameConstraint", 32768L);
                this.addConstant("PartialChain", 65536L);
                this.addConstant("CtlNotTimeValid", 131072L);
                this.addConstant("CtlNotSignatureValid", 262144L);
                this.addConstant("CtlNotValidForUsage", 524288L);
                this.addConstant("OfflineRevocation", 16777216L);
                this.addConstant("NoIssuanceChainPolicy", 33554432L);
            }
        });
    }
}
