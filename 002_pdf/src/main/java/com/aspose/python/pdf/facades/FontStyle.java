package com.aspose.python.pdf.facades;

/** 
 Standard PDF Fonts
*/
public enum FontStyle {
    /**
     * getValue returns these explicit codes, not the ordinal. They coincide as 0 to 15 only while
     * the declaration order matches.
     */
    Courier (0),
    CourierBold (1),
    CourierOblique (2),
    CourierBoldOblique (3),
    Helvetica (4),
    HelveticaBold (5),
    HelveticaOblique (6),
    HelveticaBoldOblique (7),
    Symbol (8),
    TimesRoman (9),
    TimesBold (10),
    TimesItalic (11),
    TimesBoldItalic (12),
    ZapfDingbats (13),
    Unknown (14),
    CjkFont (15);

    /// <summary>
    /// Integer code
    /// </summary>
    private final int code;

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="code">Integer code</param>
    private FontStyle(int code)
    {
        this.code = code;
    }

    /// <summary>
    /// Converts <see cref="FontStyle"/> enumeration element to its integer equivalent
    /// </summary>
    /// <returns>An integer representation of <see cref="FontStyle"/></returns>
    public int getValue()
    {
        // Unknown is 14 and CjkFont is 15.
        return this.code;
    }

};
