package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/**
 * Attribute2 type: each value is a single bit, and values may be ORed together. For example, Header |
 * List = 20.
 */
@Attribute2
public final class MarkdownFeatures extends EnumBase 
{
    /**
     * The constructor is private because the type only holds int constants.
     */
    private MarkdownFeatures()
    {
    }
    
    static
    {
        // Unlike ValueNameMapper, FlagsNameMapper maps combined bit values, so every registered
        // value must be a distinct power of two.
        register(new EnumBase.FlagsNameMapper(MarkdownFeatures.class, Integer.class) {
{
addValue("InlineHTML", 1L);
addValue("AutomaticParagraph", 2L);
addValue("Header", 4L);
addValue("Blockquote", 8L);
addValue("List", 16L);
addValue("CodeBlock", 32L);
addValue("HorizontalRule", 64L);
addValue("Link", 128L);
addValue("Emphasis", 256L);
addValue("InlineCode", 512L);
addValue("Image", 1024L);
addValue("LineBreak", 2048L);
addValue("Video", 4096L);
addValue("Table", 8192L);
addValue("TaskList", 16384L);
addValue("Strikethrough", 32768L);
// Strong is 65536 here but 131072 in MarkdownExtensions. MarkdownSaveOptions converts between the
// two layouts.
addValue("Strong", 65536L);
}});
    }

    /**
     Inline html elements will be processes.
    */
    public final static int InlineHTML = 1;
    /**
     Automatic paragraph elements will be processe.
    */
    public final static int AutomaticParagraph = 2;
    /**
     Header elements will be processed.
    */
    public final static int Header = 4;
    /**
     Block quote elements will be processed.
    */
    public final static int Blockquote = 8;
    /**
     List elements will be processed.
    */
    public final static int List = 16;
    /**
     Code block elements will be processed.
    */
    public final static int CodeBlock = 32;
    /**
     Horizontal rule elements will be processed.
    */
    public final static int HorizontalRule = 64;
    /**
     Link elements will be processed.
    */
    public final static int Link = 128;
    /**
     Emphasis elements will be processed.
    */
    public final static int Emphasis = 256;
    /**
     Inline code elements will be processed.
    */
    public final static int InlineCode = 512;
    /**
     Image elements will be processed.
    */
    public final static int Image = 1024;
    /**
     Line break elements will be processed.
    */
    public final static int LineBreak = 2048;
    /**
     Video elements will be processed.
    */
    public final static int Video = 4096;
    /**
     Table elements will be processed.
    */
    public final static int Table = 8192;
    /**
     Task list elements will be processed.
    */
    public final static int TaskList = 16384;
    /**
     Strike through elements will be processed.
    */
    public final static int Strikethrough = 32768;
    /**
     Strong elements will be processed.
    */
    public final static int Strong = 65536;
}
