/*
 * A mutable holder for one cookie's attributes, with one plain getter and setter per property and
 * no checks on the values. A new Cookie starts with null strings, a null expiry and secure set to
 * false, until the setters fill them in.
 */
package com.aspose.python.pdf.internal.ms.System.Net;

import com.aspose.python.pdf.internal.ms.System.DateTime;

/**
 * A cookie a response set: its name and value, and the expiry, path, domain and secure flag it
 * came with.
 */
public class Cookie {
    private String name;
    private String value;
    /**
     * Stays null until setExpires is called, so a reader must allow for a cookie with no expiry.
     */
    private DateTime expires;
    private String path;
    private String domain;
    /**
     * Starts false and changes only through setSecure.
     */
    private boolean secure;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DateTime getExpires() {
        return expires;
    }

    public void setExpires(DateTime value) {
        expires = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String value) {
        path = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        domain = value;
    }

    public boolean getSecure() {
        return secure;
    }

    public void setSecure(boolean value) {
        secure = value;
    }
}
