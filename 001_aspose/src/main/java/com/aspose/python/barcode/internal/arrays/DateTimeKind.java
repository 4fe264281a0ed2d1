/*
 * Long constants that tag a date value as unspecified, UTC or local, registered with EnumBase
 * under display names.
 */
package com.aspose.python.barcode.internal.arrays;

public final class DateTimeKind extends EnumBase
{
	public static final long UNSPECIFIED = 0L;
    public static final long UTC = 1L;
    public static final long LOCAL = 2L;
    
    static {
        // The registration maps each display name to its constant, for example "Utc" to 1.
        EnumBase.register(new EnumBase.PlainInfo(DateTimeKind.class, Long.class) {
            {
                this.addValue("Unspecified", DateTimeKind.UNSPECIFIED);
                this.addValue("Utc", DateTimeKind.UTC);
                this.addValue("Local", DateTimeKind.LOCAL);
            }
        });
    }
}
