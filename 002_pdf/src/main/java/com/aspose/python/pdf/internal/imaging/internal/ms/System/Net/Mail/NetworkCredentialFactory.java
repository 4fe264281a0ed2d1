/*
 * Hands back the same user name and password as a credential for any request, whatever host, port
 * or authentication type is asked for.
 */
package com.aspose.python.pdf.internal.imaging.internal.ms.System.Net.Mail;

import com.aspose.python.pdf.internal.imaging.internal.net.NetworkCredential;
import com.aspose.python.pdf.internal.imaging.internal.net.CredentialProvider;

class NetworkCredentialFactory implements CredentialProvider {
    private java.lang.String userName;
    private java.lang.String password;

    public NetworkCredentialFactory(java.lang.String userName, java.lang.String password) {
        this.userName = userName;
        this.password = password;
    }

    @Override
    public NetworkCredential getCredential(java.lang.String host, int port, java.lang.String authenticationType) {
        // A new NetworkCredential is built on each call, so two callers never receive the same
        // object.
        return new NetworkCredential(userName, password);
    }
}
