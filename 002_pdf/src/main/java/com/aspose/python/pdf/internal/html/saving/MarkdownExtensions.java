package com.aspose.python.pdf.internal.html.saving;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/**
 * The bit layout matches MarkdownFeatures up to Strikethrough (32768). After that, PlainText takes
 * 65536 and Strong moves to 131072.
 */
@Attribute2
public final class MarkdownExtensions extends EnumBase 
{
    private MarkdownExtensions()
    {
    }
    
    static
    {
        register(new EnumBase.FlagsNameMapper(MarkdownExtensions.class, Integer.class) {
{
// Registered as "InlineHTML" while the constant is named InlineHtml. Name lookup goes by the
// registered string.
addValue("InlineHTML", 1L);
addValue("AutomaticParagraphs", 2L);
addValue("Headers", 4L);
addValue("Blockquotes", 8L);
addValue("Lists", 16L);
addValue("CodeBlocks", 32L);
addValue("HorizontalRules", 64L);
addValue("Links", 128L);
addValue("Emphasis", 256L);
addValue("InlineCode", 512L);
addValue("Images", 1024L);
addValue("LineBreaks", 2048L);
addValue("Videos", 4096L);
addValue("Tables", 8192L);
addValue("TaskLists", 16384L);
addValue("Strikethrough", 32768L);
// PlainText has no MarkdownFeatures counterpart, so MarkdownSaveOptions.setFeatures always clears
// it and getFeatures never reports it.
addValue("PlainText", 65536L);
// 131072 is the highest bit, so combining all flags gives 262143.
addValue("Strong", 131072L);
}});
    }

    /**
     Represents inline HTML extension that will be processed.
    */
    public final static int InlineHtml = 1;
    /**
     Represents automatic paragraphs extension that will be processed.
    */
    public final static int AutomaticParagraphs = 2;
    /**
     Represents headers extension that will be processed.
    */
    public final static int Headers = 4;
    /**
     Represents blockquotes extension that will be processed.
    */
    public final static int Blockquotes = 8;
    /**
     Represents lists extension that will be processed.
    */
    public final static int Lists = 16;
    /**
     Represents code blocks extension that will be processed.
    */
    public final static int CodeBlocks = 32;
    /**
     Represents horizontal rules extension that will be processed.
    */
    public final static int HorizontalRules = 64;
    /**
     Represents links extension that will be processed.
    */
    public final static int Links = 128;
    /**
     Represents emphasis extension that will be processed.
    */
    public final static int Emphasis = 256;
    /**
     Represents inline code extension that will be processed.
    */
    public final static int InlineCode = 512;
    /**
     Represents images extension that will be processed.
    */
    public final static int Images = 1024;
    /**
     Represents line brakes extension that will be processed.
    */
    public final static int LineBreaks = 2048;
    /**
     Represents videos extension that will be processed.
    */
    public final static int Videos = 4096;
    /**
     Represents tables extension that will be processed.
    */
    public final static int Tables = 8192;
    /**
     Represents task lists extension that will be processed.
    */
    public final static int TaskLists = 16384;
    /**
     Represents strike through extension that will be processed.
    */
    public final static int Strikethrough = 32768;
    /**
     Represents plain text extension that will be processed.
    */
    public final static int PlainText = 65536;
    /**
     Represents strong elements extension that will be processed.
    */
    public final static int Strong = 131072;
}
