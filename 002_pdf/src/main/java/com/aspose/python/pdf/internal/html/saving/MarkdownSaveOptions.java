/*
 * Holds the settings for turning HTML into Markdown: a formatter code, a feature bitmask, and
 * style codes for code blocks and blockquotes. The mask is stored in the MarkdownExtensions bit
 * layout, while getFeatures and setFeatures expose it in the MarkdownFeatures layout, converting
 * through toPublicFeatures and toExtendedFeatures. getDefault and getGit build preset instances on
 * top of the constructor's defaults.
 */
package com.aspose.python.pdf.internal.html.saving;

/**
 Represents save options to create markdown from HTML documents.
*/
public class MarkdownSaveOptions extends SaveOptions 
{
    private int formatter;
    /**
     * Stored in the MarkdownExtensions layout, where Strong is 131072 and 65536 is PlainText; the
     * constructor leaves it 0, so a bare instance enables no features.
     */
    private int extendedSupportedFeatures;
    private int codeBlocksStyles;
    private int blockquoteStyle;
    /**
     Creates markdown save options with default settings.
    */
    public MarkdownSaveOptions()
    {
        // 0, 1 and 1 equal MultilineMode.Multiline, DefaultMode.Default and
        // MarkdownFormatter.Default; the setters store any int without checking.
        setCodeBlocksStyles(0);
        setBlockquoteStyle(1);
        setFormatter(1);
    }

    /**
     Gets default markdown save options.
    
     @return The default markdown save options.
    */
    public static MarkdownSaveOptions getDefault()
    {
        MarkdownSaveOptions options = new MarkdownSaveOptions();
        // 135167 is 4095 plus 131072: every bit from InlineHTML (1) through LineBreaks (2048) plus
        // Strong, leaving Videos, Tables, TaskLists, Strikethrough and PlainText off.
        options.setExtendedSupportedFeatures(135167);
        return options;
    }

    /**
     Gets Git markdown save options.
    
     @return The Git markdown save options.
    */
    public static MarkdownSaveOptions getGit()
    {
        MarkdownSaveOptions options = getDefault();
        // 61440 is 4096+8192+16384+32768, adding Videos, Tables, TaskLists and Strikethrough, so
        // the mask becomes 196607 with PlainText still off.
        options.setExtendedSupportedFeatures(options.getExtendedSupportedFeatures() | 61440);
        // 2 equals MarkdownFormatter.Git.
        options.setFormatter(2);
        return options;
    }

    /**
     Gets supported markdown features.
    */
    public int getFeatures()
    {
        // Example: the default mask 135167 maps to 4095 | 65536 = 69631, with Strong moved down
        // one bit.
        return toPublicFeatures(getExtendedSupportedFeatures());
    }

    /**
     Sets supported markdown features.
    */
    public void setFeatures(int value)
    {
        // Replaces the whole mask, so a PlainText bit set earlier through
        // setExtendedSupportedFeatures is cleared and cannot be set this way.
        setExtendedSupportedFeatures(toExtendedFeatures(value));
    }

    /**
     Gets used formatter.
    */
    public int getFormatter()
    {
        return formatter;
    }

    /**
     Sets used formatter.
    */
    public void setFormatter(int value)
    {
        formatter = value;
    }

    /**
     Gets supported markdown features.
    */
    public int getExtendedSupportedFeatures()
    {
        return extendedSupportedFeatures;
    }

    /**
     Sets supported markdown features.
    */
    public void setExtendedSupportedFeatures(int value)
    {
        extendedSupportedFeatures = value;
    }

    /**
     Gets code blocks styles.
    */
    public int getCodeBlocksStyles()
    {
        return codeBlocksStyles;
    }

    /**
     Sets code blocks styles.
    */
    public void setCodeBlocksStyles(int value)
    {
        codeBlocksStyles = value;
    }

    /**
     Gets style of blockquotes.
    */
    public int getBlockquoteStyle()
    {
        return blockquoteStyle;
    }

    /**
     Sets style of blockquotes.
    */
    public void setBlockquoteStyle(int value)
    {
        blockquoteStyle = value;
    }

    /**
     * Copies bits 1 through 32768 unchanged, moves Strong from 131072 to 65536, and drops
     * PlainText (65536) and any higher bit, so the result never exceeds 131071.
     */
    private int toPublicFeatures(int features)
    {
        int result = 0;
        if ((features & 1) == 1)
        {
            result |= 1;
        }
        if ((features & 2) == 2)
        {
            result |= 2;
        }
        if ((features & 4) == 4)
        {
            result |= 4;
        }
        if ((features & 8) == 8)
        {
            result |= 8;
        }
        if ((features & 16) == 16)
        {
            result |= 16;
        }
        if ((features & 32) == 32)
        {
            result |= 32;
        }
        if ((features & 64) == 64)
        {
            result |= 64;
        }
        if ((features & 128) == 128)
        {
            result |= 128;
        }
        if ((features & 256) == 256)
        {
            result |= 256;
        }
        if ((features & 512) == 512)
        {
            result |= 512;
        }
        if ((features & 1024) == 1024)
        {
            result |= 1024;
        }
        if ((features & 2048) == 2048)
        {
            result |= 2048;
        }
        if ((features & 4096) == 4096)
        {
            result |= 4096;
        }
        if ((features & 8192) == 8192)
        {
            result |= 8192;
        }
        if ((features & 16384) == 16384)
        {
            result |= 16384;
        }
        if ((features & 32768) == 32768)
        {
            result |= 32768;
        }
        // This is the only remapped bit; copying 65536 directly instead would report PlainText as
        // Strong.
        if ((features & 131072) == 131072)
        {
            result |= 65536;
        }
        return result;
    }

    /**
     * Inverse of toPublicFeatures for public masks: bits 1 through 32768 pass through, 65536
     * becomes 131072, and higher bits are ignored; for example 20 (Header | List) stays 20.
     */
    private int toExtendedFeatures(int features)
    {
        int result = 0;
        if ((features & 1) == 1)
        {
            result |= 1;
        }
        if ((features & 2) == 2)
        {
            result |= 2;
        }
        if ((features & 4) == 4)
        {
            result |= 4;
        }
        if ((features & 8) == 8)
        {
            result |= 8;
        }
        if ((features & 16) == 16)
        {
            result |= 16;
        }
        if ((features & 32) == 32)
        {
            result |= 32;
        }
        if ((features & 64) == 64)
        {
            result |= 64;
        }
        if ((features & 128) == 128)
        {
            result |= 128;
        }
        if ((features & 256) == 256)
        {
            result |= 256;
        }
        if ((features & 512) == 512)
        {
            result |= 512;
        }
        if ((features & 1024) == 1024)
        {
            result |= 1024;
        }
        if ((features & 2048) == 2048)
        {
            result |= 2048;
        }
        if ((features & 4096) == 4096)
        {
            result |= 4096;
        }
        if ((features & 8192) == 8192)
        {
            result |= 8192;
        }
        if ((features & 16384) == 16384)
        {
            result |= 16384;
        }
        if ((features & 32768) == 32768)
        {
            result |= 32768;
        }
        // Public Strong has the value of extended PlainText, so it must be shifted up rather than
        // copied.
        if ((features & 65536) == 65536)
        {
            result |= 131072;
        }
        return result;
    }
}
