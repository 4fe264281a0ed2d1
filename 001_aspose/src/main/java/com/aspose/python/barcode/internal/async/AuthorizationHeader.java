/*
 * Carries an authorization header value with its preemptive flag, optional realm, optional
 * parameters and the authenticator that produced it; validate and setPreemptive are not supported
 * and always throw NotImplementedException.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.exceptions.BaseException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

public class AuthorizationHeader {
    private String header;
    private boolean preemptive;
    private String realm;
    private String[] parameters;
    private Authenticator authenticator;

    /**
     * Defaults to preemptive with no realm.
     */
    public AuthorizationHeader(String header) { this(header, true); }
    public AuthorizationHeader(String header, boolean preemptive) { this(header, preemptive, null); }

    public AuthorizationHeader(String header, boolean preemptive, String realm) {
        this.header = header;
        this.preemptive = preemptive;
        this.realm = realm;
    }

    public String getHeader() { return header; }
    public boolean isPreemptive() { return preemptive; }
    public String getRealm() { return realm; }
    /**
     * Null until setParameters is called.
     */
    public String[] getParameters() { return parameters; }
    public void setParameters(String[] value) { parameters = value; }
    Authenticator getAuthenticator() { return authenticator; }
    void setAuthenticator(Authenticator value) { authenticator = value; }

    /**
     * Returns the exception rather than throwing it, so callers write throw notSupported().
     */
    static BaseException notSupported() { return new NotImplementedException(); }

    public boolean validate() { throw notSupported(); }
    public void setPreemptive(boolean value) { throw notSupported(); }
}
