/*
 * Answers every credential request with the same user name and password, whatever host, port and
 * authentication type are asked about.
 */
package com.aspose.python.barcode.internal.mail;

import com.aspose.python.barcode.internal.net.Credential;
import com.aspose.python.barcode.internal.net.CredentialsProvider;

class CredentialFactory implements CredentialsProvider {
    private String user;
    private String password;

    public CredentialFactory(String user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public Credential getCredential(String host, int port, String authenticationType) {
        // A new Credential is built on each call.
        return (new Credential(user, password));
    }
}
