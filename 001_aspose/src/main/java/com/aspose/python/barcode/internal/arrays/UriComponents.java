/*
 * Bit flags naming the URI parts that UriParser.format returns singly or combined.
 */
package com.aspose.python.barcode.internal.arrays;

@TypeMarker
public final class UriComponents extends EnumBase {



    private UriComponents() {
    }

    public static final int Scheme = 1;

    public static final int UserInfo = 2;

    public static final int Host = 4;

    public static final int Port = 8;

    public static final int Path = 16;

    public static final int Query = 32;

    public static final int Fragment = 64;

    public static final int StrongPort = 128;

    public static final int KeepDelimiter = 1073741824;

    /**
     * Host 4 plus StrongPort 128.
     */
    public static final int HostAndPort = 132;

    /**
     * UserInfo 2, Host 4 and StrongPort 128.
     */
    public static final int StrongAuthority = 134;

    /**
     * The sum of the seven bits Scheme 1 through Fragment 64, leaving out StrongPort and
     * KeepDelimiter.
     */
    public static final int AbsoluteUri = 127;

    /**
     * Path 16 plus Query 32.
     */
    public static final int PathAndQuery = 48;

    /**
     * Scheme 1, Host 4, Port 8, Path 16 and Query 32, without UserInfo or Fragment.
     */
    public static final int HttpRequestUrl = 61;

    /**
     * Scheme 1, Host 4 and Port 8.
     */
    public static final int SchemeAndServer = 13;

    /**
     * Integer.MIN_VALUE, the sign bit alone, written as -2147483647-1 because 2147483648 is not a
     * valid int literal; UriParser.format handles it as AbsoluteUri.
     */
    public static final int SerializationInfoString = -2147483647-1;

    static {
        EnumBase.register(new EnumBase.FlagsInfo(UriComponents.class, Integer.class) {{
            addValue("Scheme", UriComponents.Scheme);
            addValue("UserInfo", UriComponents.UserInfo);
            addValue("Host", UriComponents.Host);
            addValue("Port", UriComponents.Port);
            addValue("Path", UriComponents.Path);
            addValue("Query", UriComponents.Query);
            addValue("Fragment", UriComponents.Fragment);
            addValue("StrongPort", UriComponents.StrongPort);
            addValue("KeepDelimiter", UriComponents.KeepDelimiter);
            addValue("HostAndPort", UriComponents.HostAndPort);
            addValue("StrongAuthority", UriComponents.StrongAuthority);
            addValue("AbsoluteUri", UriComponents.AbsoluteUri);
            addValue("PathAndQuery", UriComponents.PathAndQuery);
            addValue("HttpRequestUrl", UriComponents.HttpRequestUrl);
            addValue("SchemeAndServer", UriComponents.SchemeAndServer);
            addValue("SerializationInfoString", UriComponents.SerializationInfoString);
        }});
    }

}
