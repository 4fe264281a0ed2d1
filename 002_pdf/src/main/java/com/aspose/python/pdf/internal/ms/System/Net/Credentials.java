/*
 * An immutable pair of user name and password, fixed in the constructor and read through the
 * getters. Neither value is checked, so either may be null.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

/**
 * The user name and password a request authenticates with.
 */
public class Credentials implements ICredentials {
    private final String userName;
    private final String password;

    public Credentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
