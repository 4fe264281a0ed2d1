/*
 * Resolves code page numbers and names to Encoding objects and keeps each one it builds in a cache
 * shared through one static instance. getEncoding(int) first checks the page is within 0..65535
 * and sends 0 to the default page. It then looks in the cache under a read lock. On a miss it
 * builds the encoding, choosing by the page's byte size or, failing that, from a fixed switch of
 * special pages. It then drops the read lock, takes the write lock, checks again and stores the
 * encoding. getEncoding(String) turns a name into a page number and follows the same path.
 */
package com.aspose.python.barcode.internal.ms.System.Text;

import com.aspose.python.barcode.internal.collections2.HashDictionary;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EncodingRegistry extends EncodingProvider
{
    
    /**
     * Instance returned by getInstance, so callers going through it share one cache and one lock.
     */
    private static final EncodingProvider INSTANCE = new EncodingRegistry();
    /**
     * Maps code page to its built Encoding; the shown code adds entries but never removes them.
     */
    private HashDictionary<Integer, Encoding> cache = new HashDictionary<Integer, Encoding>();
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private static final int CODE_PAGE_57006 = 57006;
    private static final int CODE_PAGE_57003 = 57003;
    private static final int CODE_PAGE_57002 = 57002;
    private static final int CODE_PAGE_57010 = 57010;
    private static final int CODE_PAGE_57008 = 57008;
    private static final int CODE_PAGE_57009 = 57009;
    private static final int CODE_PAGE_57007 = 57007;
    private static final int CODE_PAGE_57011 = 57011;
    private static final int CODE_PAGE_57004 = 57004;
    private static final int CODE_PAGE_57005 = 57005;
    private static final int CODE_PAGE_50225 = 50225;
    private static final int CODE_PAGE_52936 = 52936;
    private static final int CODE_PAGE_50220 = 50220;
    private static final int CODE_PAGE_50221 = 50221;
    private static final int CODE_PAGE_50222 = 50222;
    private static final int CODE_PAGE_50227 = 50227;
    private static final int CODE_PAGE_51932 = 51932;
    private static final int CODE_PAGE_10008 = 10008;
    private static final int CODE_PAGE_10003 = 10003;
    private static final int CODE_PAGE_20936 = 20936;
    private static final int CODE_PAGE_20949 = 20949;
    private static final int CODE_PAGE_54936 = 54936;
    private static final int CODE_PAGE_51936 = 51936;
    private static final int CODE_PAGE_51949 = 51949;
    private static final int CODE_PAGE_936 = 936;
    private static final int CODE_PAGE_38598 = 38598;
    private static final int CODE_PAGE_28598 = 28598;

    public static EncodingProvider getInstance()
    {
        return INSTANCE;
    }

    @Override
    public Encoding getEncoding(int codePage)
    {
        // Out-of-range pages give null instead of an exception.
        if (codePage < 0 || codePage > 65535) return null;
        if (codePage == 0)
        {
            // getDefaultCodePage always returns 0 here, so a request for page 0 ends as null.
            int defaultCodePage = getDefaultCodePage();
            if (defaultCodePage == 0) return null;
            return this.getEncoding(defaultCodePage);
        }

        Encoding result = null;
        this.lock.readLock().lock();
        try
        {
            // The one-element array serves as the out parameter that tryGetValue fills.
            Encoding[] box = new Encoding[] { result };
            boolean found = this.cache.tryGetValue(codePage, box);
            result = box[0];

            if (found)
            {
                return result;
            }

            // A size of 1 or 2 picks a single- or double-byte encoding; any other size falls to
            // the switch in createCodePage.
            int codePageByteSize = BaseCodePageEncoding.getCodePageByteSize(codePage);
            Encoding enc = null;
            if (codePageByteSize == 1)
            {
                enc = new SingleByteEncoding(codePage);
            }
            else if (codePageByteSize == 2)
            {
                enc = new DoubleByteEncoding(codePage);
            }
            else
            {
                enc = EncodingRegistry.createCodePage(codePage);
                // Returns while still holding only the read lock, which the outer finally
                // releases.
                if (enc == null) return null;
            }

            // upgrade to the write lock and check again before adding
            this.lock.readLock().unlock();
            this.lock.writeLock().lock();
            try
            {
                Encoding[] box2 = new Encoding[] { null };
                // Another thread may have cached this page between the read unlock and the write
                // lock, so the cache is checked again and its entry is kept rather than the one
                // just built.
                boolean foundAfterLock = this.cache.tryGetValue(codePage, box2);
                result = box2[0];

                if (foundAfterLock)
                {
                    return result;
                }

                this.cache.add(codePage, enc);
                result = enc;
            }
            finally
            {
                // Taking the read lock before releasing the write lock leaves one read hold for
                // the outer finally to release, also after the early return above.
                this.lock.readLock().lock();
                this.lock.writeLock().unlock();
            }
        }
        finally
        {
            this.lock.readLock().unlock();
        }

        return result;
    }

    
    @Override
    public Encoding getEncoding(String name)
    {
        // A page of 0 from the name lookup counts as an unknown name.
        int codePage = EncodingTable.getCodePage(name);

        if (codePage == 0) return null;

        return this.getEncoding(codePage);
    }

    /**
     * Returns null for any page not listed. For example, 51936 is built as a double-byte encoding
     * paired with 936, and 38598 as a single-byte encoding paired with 28598.
     */
    private static Encoding createCodePage(int codePage)
    {
        CodePageEncoding result = null;

        switch (codePage)
        {
            case CODE_PAGE_57002:

            case CODE_PAGE_57003:

            case CODE_PAGE_57004:

            case CODE_PAGE_57005:

            case CODE_PAGE_57006:

            case CODE_PAGE_57007:

            case CODE_PAGE_57008:

            case CODE_PAGE_57009:

            case CODE_PAGE_57010:

            case CODE_PAGE_57011:


                result = new IsciiEncoding(codePage);
                break;

            case CODE_PAGE_50220:

            case CODE_PAGE_50221:

            case CODE_PAGE_50222:

            case CODE_PAGE_50225:

            case CODE_PAGE_52936:


                result = new Iso2022Encoding(codePage);
                break;

            case CODE_PAGE_50227:

            case CODE_PAGE_51936:


                result = new DoubleByteEncoding(codePage, 936);
                break;

            case CODE_PAGE_38598:


                result = new SingleByteEncoding(codePage, 28598);
                break;

            case CODE_PAGE_10003:

            case CODE_PAGE_51949:


                result = new DoubleByteEncoding(codePage, 20949);
                break;

            case CODE_PAGE_10008:


                result = new DoubleByteEncoding(codePage, 20936);
                break;

            case CODE_PAGE_51932:


                result = new EucJpEncoding();
                break;

            case CODE_PAGE_54936:


                result = new Gb18030Encoding();
                break;

        }

        return result;
    }

    private static int getDefaultCodePage()
    {
        return 0;
    }
}
