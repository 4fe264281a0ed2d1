package com.aspose.python.barcode.internal.graphics3;

import com.aspose.python.barcode.internal.util4.ColorMap;

import java.awt.RenderingHints;
import java.util.Map;

/// <summary>
/// Custom imaging graphics options in the form of special hints.
/// </summary>
public final class HintKey
    extends RenderingHints.Key
{
    /**
     * Description only. It takes no part in isCompatibleValue.
     */
    private String name;

    /// <summary>
    /// Initializes a new instance of the <see cref="HintKey"/> class.
    /// </summary>
    /// <param name="keyId">The integer uniquely identifying this key.</param>
    /// <param name="name">The description of the key.</param>
    public HintKey(int keyId, String name)
    {
        // RenderingHints.Key throws IllegalArgumentException if another HintKey with the same
        // keyId already exists.
        super(keyId);
        this.name = name;
    }

    @Override
    public boolean isCompatibleValue(Object val)
    {
        // Key 1 accepts colour-map values and key 3 accepts only Boolean. Everything else, null
        // included, is rejected, so RenderingHints.put throws.
        if (intKey() == 1 && (val instanceof Map || val instanceof ColorMap))
        {
            return true;
        }

        if (intKey() == 1 && val instanceof ColorMap)
        {
            return true;
        }

        if (intKey() == 3 && val instanceof Boolean)
        {
            return true;
        }


        return false;
    }

    public String getName()
    {
        return name;
    }
}
