package com.aspose.python.pdf.internal.imaging.internal.certificates;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Values are consecutive codes from 0 to 5, registered with EnumBuilder rather than
 * FlagsEnumBuilder. They cannot be combined as bits; DNS_NAME (3) equals EMAIL_NAME | UPN_NAME.
 */
public final class GeneralNameType extends EnumBase {
    /**
     * 0 is also the default value of an unset int field.
     */
    public static final int SIMPLE_NAME = 0;

    /**
     * GeneralName is an e-mail name.
     */
    public static final int EMAIL_NAME = 1;

    /**
     * GeneralName is a user principal name.
     */
    public static final int UPN_NAME = 2;

    /**
     * GeneralName is a DNS name.
     */
    public static final int DNS_NAME = 3;

    /**
     * DNS name taken from the alternative name.
     */
    public static final int DNS_FROM_ALTERNATIVE_NAME = 4;

    /**
     * GeneralName is a URL name.
     */
    public static final int URL_NAME = 5;

    static {
        register(new EnumBuilder(GeneralNameType.class, Integer.class) {{
                addConstant("SimpleName", SIMPLE_NAME);
                addConstant("EmailName", EMAIL_NAME);
                addConstant("UpnName", UPN_NAME);
                addConstant("DnsName", DNS_NAME);
                addConstant("DnsFromAlternativeName", DNS_FROM_ALTERNATIVE_NAME);
                addConstant("UrlName", URL_NAME);
            }});
    }

    private GeneralNameType() {
    }
}
