package com.aspose.python.pdf;

/// <summary>
/// Specifies type of annotation
/// </summary>
public enum AnnotationType {
    /// <summary>
    /// Text Annotation 
    /// </summary>
    Text(0),
    /// <summary>
    /// Circle Annotation 
    /// </summary>
    Circle(1),
    /// <summary>
    /// Polygon Annotation 
    /// </summary>
    Polygon(2),
    /// <summary>
    /// Polyline Annotation 
    /// </summary>
    PolyLine(3),
    /// <summary>
    /// Line Annotation 
    /// </summary>
    Line(4),
    /// <summary>
    /// Square Annotation 
    /// </summary>
    Square(5),
    /// <summary>
    /// The free text 
    /// </summary>
    FreeText(6),
    /// <summary>
    /// The highlight 
    /// </summary>
    Highlight(7),
    /// <summary>
    /// The underline 
    /// </summary>
    Underline(8),
    /// <summary>
    /// The squiggly 
    /// </summary>
    Squiggly(9),
    /// <summary>
    /// The strike out 
    /// </summary>
    StrikeOut(10),
    /// <summary>
    /// The caret 
    /// </summary>
    Caret(11),
    /// <summary>
    /// The ink 
    /// </summary>
    Ink(12),
    /// <summary>
    /// The link 
    /// </summary>
    Link(13),
    /// <summary>
    /// The pop up 
    /// </summary>
    Popup(14),
    /// <summary>
    /// The file attachment 
    /// </summary>
    FileAttachment(15),
    /// <summary>
    /// The sound 
    /// </summary>
    Sound(16),
    /// <summary>
    /// The movie 
    /// </summary>
    Movie(17),
    /// <summary>
    /// The screen 
    /// </summary>
    Screen(18),
    /// <summary>
    /// The widget 
    /// </summary>
    Widget(19),
    /// <summary>
    /// The watermark 
    /// </summary>
    Watermark(20),
    /// <summary>
    /// The trap net 
    /// </summary>
    TrapNet(21),
    /// <summary>
    /// The printer mark 
    /// </summary>
    PrinterMark(22),
    /// <summary>
    /// The redaction 
    /// </summary>
    Redaction(23),
    /// <summary>
    /// The stamp 
    /// </summary>
    Stamp(24),
    /// <summary>
    /// The rich media 
    /// </summary>
    RichMedia(25),
    /// <summary>
    /// Unknown type
    /// </summary>
    Unknown(26),
    /// <summary>
    /// 3D annotation
    /// </summary>
    PDF3D(27),
    /// <summary>
    /// Color bar annotation
    /// </summary>
    ColorBar(28),
    /// <summary>
    /// Trim mark annotation
    /// </summary>
    TrimMark(29),
    /// <summary>
    /// Bleed mark annotation
    /// </summary>
    BleedMark(30),
    /// <summary>
    /// Registration mark annotation
    /// </summary>
    RegistrationMark(31),
    /// <summary>
    /// Page information annotation
    /// </summary>
    PageInformation(32);

    /**
     * Each constant keeps an explicit code, so getValue does not depend on declaration order.
     * Unknown is 26 and sits between RichMedia and PDF3D, so it is not the highest code. Constants
     * added after PageInformation(32) leave every existing code unchanged.
     */
    private final int value;

    private AnnotationType(int value) {
        this.value = value;
    }

    /**
     * The codes run 0 to 32 without gaps in declaration order, so today they equal ordinal().
     * Inserting a constant in the middle would break that equality, but existing getValue results
     * would stay the same.
     */
    public int getValue() {
        return value;
    }
}
