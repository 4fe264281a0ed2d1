/*
 * Holds the parts of a URI: a scheme, a host, an optional port and a path. All of them are set
 * only through the constructors and private setters, so an instance cannot change after it is
 * built.
 */
package com.aspose.python.pdf.internal.uri;

import com.aspose.python.pdf.internal.hosts.DomainName;
import com.aspose.python.pdf.internal.hosts.Host;
import com.aspose.python.pdf.internal.protocols.Scheme;

public class Uri2 {

    /**
     * True only for instances made by the no-arg constructor, whose other fields stay null;
     * UriFormatter returns null for such an instance.
     */
    private boolean empty;

    private Scheme scheme;

    private Host host;

    /**
     * Null means no port, and UriFormatter then leaves out both the colon and the number.
     */
    private Integer port = null;

    private DomainName path;

    public Uri2() {
        setEmpty(true);
    }


    /**
     * Leaves the path null.
     */
    public Uri2(Scheme scheme, Host host, Integer port) {
        this(scheme, host, port, null);
    }


    public Uri2(Scheme scheme, Host host, Integer port, DomainName path) {
        setScheme(scheme);
        setHost(host);
        setPort(port);
        setPath(path);
    }

    public boolean isEmpty() {
        return empty;
    }

    private void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public Scheme getScheme() {
        return scheme;
    }

    private void setScheme(Scheme scheme) {
        this.scheme = scheme;
    }

    public Host getHost() {
        return host;
    }

    private void setHost(Host host) {
        this.host = host;
    }

    public Integer getPort() {
        return port;
    }

    private void setPort(Integer port) {
        this.port = port;
    }

    public DomainName getPath() {
        return path;
    }

    private void setPath(DomainName path) {
        this.path = path;
    }
}
