/*
 * Enumeration of web request outcomes written as int constants 0 to 20 and registered with
 * EnumBase so each name can be matched to its number. The class cannot be instantiated, so callers
 * use the constants directly.
 */
package com.aspose.python.pdf.internal.imaging.internal.Exceptions.Net;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class WebExceptionStatus extends EnumBase {
    public static final int Success = 0;
    public static final int NameResolutionFailure = 1;
    public static final int ConnectFailure = 2;
    public static final int ReceiveFailure = 3;
    public static final int SendFailure = 4;
    public static final int PipelineFailure = 5;
    public static final int RequestCanceled = 6;
    public static final int ProtocolError = 7;
    public static final int ConnectionClosed = 8;
    public static final int TrustFailure = 9;
    public static final int SecureChannelFailure = 10;
    public static final int ServerProtocolViolation = 11;
    public static final int KeepAliveFailure = 12;
    public static final int Pending = 13;
    public static final int Timeout = 14;
    public static final int ProxyNameResolutionFailure = 15;
    public static final int UnknownError = 16;
    public static final int MessageLengthLimitExceeded = 17;
    public static final int CacheEntryNotFound = 18;
    public static final int RequestProhibitedByCachePolicy = 19;
    public static final int RequestProhibitedByProxy = 20;

    /**
     * Private so the type serves only as a holder for its constants.
     */
    private WebExceptionStatus() {
    }

    static {
        // Registration runs once when the class is initialized; the EnumBuilder is keyed to this
        // class with Integer as the underlying type, and the instance initializer below adds each
        // name with its value.
        EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder(WebExceptionStatus.class, Integer.class) {
            {
                // Each name and long value here must match the field of the same name above, e.g.
                // Timeout with 14, or name lookups through EnumBase would give numbers that differ
                // from the fields.
                this.addConstant("Success", 0L);
                this.addConstant("NameResolutionFailure", 1L);
                this.addConstant("ConnectFailure", 2L);
                this.addConstant("ReceiveFailure", 3L);
                this.addConstant("SendFailure", 4L);
                this.addConstant("PipelineFailure", 5L);
                this.addConstant("RequestCanceled", 6L);
                this.addConstant("ProtocolError", 7L);
                this.addConstant("ConnectionClosed", 8L);
                this.addConstant("TrustFailure", 9L);
                this.addConstant("SecureChannelFailure", 10L);
                this.addConstant("ServerProtocolViolation", 11L);
                this.addConstant("KeepAliveFailure", 12L);
                this.addConstant("Pending", 13L);
                this.addConstant("Timeout", 14L);
                this.addConstant("ProxyNameResolutionFailure", 15L);
                this.addConstant("UnknownError", 16L);
                this.addConstant("MessageLengthLimitExceeded", 17L);
                this.addConstant("CacheEntryNotFound", 18L);
                this.addConstant("RequestProhibitedByCachePolicy", 19L);
                this.addConstant("RequestProhibitedByProxy", 20L);
            }
        });
    }
}
