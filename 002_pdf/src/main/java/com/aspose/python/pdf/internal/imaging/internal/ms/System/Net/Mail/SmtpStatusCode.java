package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/// Enumerates the SMTP status codes.
public final class SmtpStatusCode extends EnumBase {
    /// SMTP status code. Bad command sequence.
    public final static int BadCommandSequence = 503;

    /// SMTP status code. Cannot verify user.
    public final static int CannotVerifyUserWillAttemptDelivery = 252;

    /// SMTP status code. Client not permitted.
    public final static int ClientNotPermitted = 454;

    /// SMTP status code. Command not implemented.
    public final static int CommandNotImplemented = 502;

    /// SMTP status code. Command parameter not implemented
    public final static int CommandParameterNotImplemented = 504;

    /// SMTP status code. Command not recognized.
    public final static int CommandUnrecognized = 500;

    /// SMTP status code. Exceeded storage allocation.
    public final static int ExceededStorageAllocation = 552;

    /// SMTP status code. General failure.
    public final static int GeneralFailure = -1;

    /// SMTP status code. Help message.
    public final static int HelpMessage = 214;

    /// SMTP status code. Insufficient storage.
    public final static int InsufficientStorage = 452;

    /// SMTP status code. Local error in processing.
    public final static int LocalErrorInProcessing = 451;

    /// SMTP status code. Mailbox busy.
    public final static int MailboxBusy = 450;

    /// SMTP status code. Mailbox name not allowed.
    public final static int MailboxNameNotAllowed = 553;

    /// SMTP status code. Mailbox unavailable.
    public final static int MailboxUnavailable = 550;

    /// SMTP status code. Ok.
    public final static int Ok = 250;

    /// SMTP status code. Service closing transmission channel.
    public final static int ServiceClosingTransmissionChannel = 221;

    /// SMTP status code. Service not available.
    public final static int ServiceNotAvailable = 421;

    /// SMTP status code. Service ready.
    public final static int ServiceReady = 220;

    /// SMTP status code. Start mail input.
    public final static int StartMailInput = 354;

    /// SMTP status code. Syntax error.
    public final static int SyntaxError = 501;

    /// SMTP status code. System status.
    public final static int SystemStatus = 211;

    /// SMTP status code. Transaction failed.
    public final static int TransactionFailed = 554;

    /// SMTP status code. User not local; please try an alternate path.
    public final static int UserNotLocalTryAlternatePath = 551;

    /// SMTP status code. User not local; user not local, will forward.
    public final static int UserNotLocalWillForward = 251;

    /// SMTP status code. Must issue a STARTTLS command first.
    public final static int MustIssueStartTlsFirst = 530;

    /**
     * Never instantiated; status codes are used as plain int constants.
     */
    private SmtpStatusCode() {
    }

    static {
        // This table repeats every int field above. Adding a code means adding both the field and
        // an addConstant entry with the same name and value, or the two will disagree.
        EnumBase.register(new EnumBase.EnumBuilder(SmtpStatusCode.class, Integer.class) {
            {
                addConstant("BadCommandSequence", 503l);
                addConstant("CannotVerifyUserWillAttemptDelivery", 252l);
                addConstant("ClientNotPermitted", 454l);
                addConstant("CommandNotImplemented", 502l);
                addConstant("CommandParameterNotImplemented", 504l);
                addConstant("CommandUnrecognized", 500l);
                addConstant("ExceededStorageAllocation", 552l);
                // GeneralFailure is -1, the only value here outside the three-digit SMTP reply
                // range, so it cannot match any code a server sends.
                addConstant("GeneralFailure", -1l);
                addConstant("HelpMessage", 214l);
                addConstant("InsufficientStorage", 452l);
                addConstant("LocalErrorInProcessing", 451l);
                addConstant("MailboxBusy", 450l);
                addConstant("MailboxNameNotAllowed", 553l);
                addConstant("MailboxUnavailable", 550l);
                // In SMTP, the first digit gives the class of a reply: 2xx is success (Ok is 250),
                // 3xx asks for more input (StartMailInput is 354), 4xx is a transient failure
                // (MailboxBusy is 450), and 5xx is a permanent failure (MailboxUnavailable is
                // 550).
                addConstant("Ok", 250l);
                addConstant("ServiceClosingTransmissionChannel", 221l);
                addConstant("ServiceNotAvailable", 421l);
                addConstant("ServiceReady", 220l);
                addConstant("StartMailInput", 354l);
                addConstant("SyntaxError", 501l);
                addConstant("SystemStatus", 211l);
                addConstant("TransactionFailed", 554l);
                addConstant("UserNotLocalTryAlternatePath", 551l);
                addConstant("UserNotLocalWillForward", 251l);
                addConstant("MustIssueStartTlsFirst", 530l);
            }
        });
    }
}
