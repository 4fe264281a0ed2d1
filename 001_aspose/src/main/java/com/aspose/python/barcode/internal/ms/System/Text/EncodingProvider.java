/*
 * Keeps one list of registered providers for the whole process and asks them in turn for an
 * encoding by code page or by name. The first non-null answer wins, and null means that no
 * provider knows the encoding. A subclass only has to answer the plain lookups, because the
 * overloads with fallbacks apply the fallbacks to a deep clone of the plain result.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Supplies encodings beyond the built-in ones. Registered providers are asked, in the order of
 * registration, before Encoding looks at its own table.
 */
public abstract class EncodingProvider
{
    /**
     * Each loop below walks a snapshot of this CopyOnWriteArrayList. A provider registered during
     * a lookup is seen only by later lookups, and the iteration never throws
     * ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<EncodingProvider> providers = new CopyOnWriteArrayList<EncodingProvider>();

    protected EncodingProvider()
    {
    }

    public abstract Encoding getEncoding(int codePage);

    public abstract Encoding getEncoding(String name);

    public Encoding getEncoding(int codePage, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        return withFallbacks(getEncoding(codePage), encoderFallback, decoderFallback);
    }

    public Encoding getEncoding(String name, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        return withFallbacks(getEncoding(name), encoderFallback, decoderFallback);
    }

    private static Encoding withFallbacks(Encoding enc, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        if (enc == null)
        {
            return null;
        }
        // The fallbacks are set on the result of deepClone, not on the encoding the provider
        // returned.
        enc = (Encoding) enc.deepClone();
        enc.setEncoderFallback(encoderFallback);
        enc.setDecoderFallback(decoderFallback);
        return enc;
    }

    static void register(EncodingProvider provider)
    {
        if (provider == null)
        {
            throw new ArgumentNullException("provider");
        }
        // addIfAbsent compares with equals, so registering the same provider again keeps a single
        // entry in its first position.
        providers.addIfAbsent(provider);
    }

    static Encoding getEncodingFromProvider(int codePage)
    {
        // With no providers registered the loop body never runs and the method returns null.
        for (EncodingProvider provider : providers)
        {
            Encoding enc = provider.getEncoding(codePage);
            if (enc != null) return enc;
        }
        return null;
    }

    static Encoding getEncodingFromProvider(String name)
    {
        for (EncodingProvider provider : providers)
        {
            Encoding enc = provider.getEncoding(name);
            if (enc != null) return enc;
        }
        return null;
    }

    static Encoding getEncodingFromProvider(int codePage, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        for (EncodingProvider provider : providers)
        {
            // This calls the overridable three-argument overload, so a provider that overrides it
            // chooses how to apply the fallbacks.
            Encoding enc = provider.getEncoding(codePage, encoderFallback, decoderFallback);
            if (enc != null) return enc;
        }
        return null;
    }

    static Encoding getEncodingFromProvider(String name, EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        for (EncodingProvider provider : providers)
        {
            Encoding enc = provider.getEncoding(name, encoderFallback, decoderFallback);
            if (enc != null) return enc;
        }
        return null;
    }
}
