package com.aspose.python.pdf.internal.ms.System.Net;

/**
 * The credentials of the running process.
 */
public final class CredentialCache {
    /**
     * The process authenticates as itself: a file is opened with the rights of the process, and an
     * HTTP request carries no user name or password of its own.
     */
    private static final ICredentials DEFAULT = new ICredentials() {
    };

    private CredentialCache() {
    }

    public static ICredentials getDefaultCredentials() {
        return DEFAULT;
    }
}
