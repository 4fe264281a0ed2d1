/*
 * Lists the profile class signatures as int constants and registers them with EnumBase as an
 * Integer-based enum. Each constant packs four characters big-endian, with the first character in
 * the high byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class ProfileClass extends EnumBase
{
    public static final int inputClass = 0x73636e72; // 'scnr'
    public static final int displayClass = 0x6D6E7472; // 'mntr'
    public static final int outputClass = 0x70727472; // 'prtr'
    public static final int linkClass = 0x6c696e6b; // 'link'
    public static final int abstractClass = 0x61627374; // 'abst'
    public static final int colorSpaceClass = 0x73706163; // 'spac'
    public static final int namedColorClass = 0x6e6d636c; // 'nmcl'

    static
    {
        // The registered names start with a capital letter, unlike the fields. Each number is its
        // field's value in decimal; for example, 0x6D6E7472 equals 1835955314.
        EnumBase.register(new EnumBase.EnumDescriptor(ProfileClass.class, Integer.class)
        {
            {
                addConstant("InputClass", 1935896178L);
                addConstant("DisplayClass", 1835955314L);
                addConstant("OutputClass", 1886549106L);
                addConstant("LinkClass", 1818848875L);
                addConstant("AbstractClass", 1633842036L);
                addConstant("ColorSpaceClass", 1936744803L);
                addConstant("NamedColorClass", 1852662636L);
            }
        });
    }

    /**
     * The private constructor leaves only the static constants in use.
     */
    private ProfileClass()
    {
    }
}
