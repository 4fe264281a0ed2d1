/*
 * Decoder fallback that substitutes a fixed replacement string: "?" by default, or a string chosen
 * from an Encoding's code page. The string constructor rejects null and unpaired surrogates. After
 * that the text is fixed, and it drives getMaxCharCount, equality, hashing and every
 * ReplacementFallbackBuffer created from this fallback.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public final class ReplacementFallback extends Fallback
{
    private String replacementText;

    public ReplacementFallback()
    {
        this("?");
    }

    /**
     * The default fallback of an encoding: U+FFFD for the Unicode encodings, "?" for the others.
     */
    public ReplacementFallback(Encoding encoding)
    {
        this(defaultReplacement(encoding));
    }

    static String defaultReplacement(Encoding encoding)
    {
        switch (encoding.getCodePage())
        {
            case 1200: case 1201: case 12000: case 12001: case 65001:
                return "\uFFFD";
            default:
                return "?";
        }
    }

    public ReplacementFallback(String replacement)
    {
        if (replacement == null)
        {
            throw new ArgumentNullException("replacement");
        }

        // True while a high surrogate waits for its low partner; it is also set by a lone low
        // surrogate. Every break leaves it true, so the check after the loop throws.
        boolean invalidSurrogate = false;

        for (int i = 0; i < replacement.length(); i++)
        {
            if (CharHelper.isSurrogateAt(replacement, i))
            {
                if (CharHelper.isHighSurrogateAt(replacement, i))
                {
                    if (invalidSurrogate)
                    {
                        break;
                    }

                    invalidSurrogate = true;
                }
                else
                {
                    if (!invalidSurrogate)
                    {
                        invalidSurrogate = true;
                        break;
                    }

                    invalidSurrogate = false;
                }
            }
            else if (invalidSurrogate)
            {
                break;
            }
        }

        if (invalidSurrogate)
        {
            throw new ArgumentException(Resources.format("String contains invalid Unicode code points.", "replacement"));
        }

        this.replacementText = replacement;
    }

    public final String getReplacementText()
    {
        return this.replacementText;
    }

    @Override
    public FallbackBuffer createFallbackBuffer()
    {
        return new ReplacementFallbackBuffer(this);
    }

    /**
     * Each fallback emits the whole replacement, so its length is the most characters one fallback
     * produces.
     */
    @Override
    public int getMaxCharCount()
    {
        return this.replacementText.length();
    }

    /**
     * Equal when the other object is a ReplacementFallback with the same text, which matches
     * hashCode hashing that text.
     */
    @Override
    public boolean equals(Object value)
    {
        ReplacementFallback that = NumberUtil.cast(value, ReplacementFallback.class);

        if (that != null)
        {
            return StringHelper.equalsString(replacementText, that.replacementText);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        return this.replacementText.hashCode();
    }
}
