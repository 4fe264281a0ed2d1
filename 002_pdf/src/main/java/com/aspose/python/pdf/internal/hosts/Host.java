package com.aspose.python.pdf.internal.hosts;

import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

/**
 * A URL host: a domain (type 0, a String), an IPv4 address (type 1, a Long), an IPv6 address
 * (type 2, an int[8] of 16-bit pieces), an opaque host (type 3, a String) or the empty host
 * (type 4, "").
 */
public class Host {
    public static final int DOMAIN = 0;
    public static final int IPV4 = 1;
    public static final int IPV6 = 2;
    public static final int OPAQUE = 3;
    public static final int EMPTY = 4;

    private final Object value;
    private final int type;

    public Host(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Host))
            return false;
        Host other = (Host) obj;
        if (type != other.type)
            return false;
        if (value instanceof int[] && other.value instanceof int[])
            return java.util.Arrays.equals((int[]) value, (int[]) other.value);
        return ObjectHelper.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return type * 31 + (value instanceof int[] ? java.util.Arrays.hashCode((int[]) value) : (value == null ? 0 : value.hashCode()));
    }
}
