/*
 * Collects codetext as an ordered list of plain and ECI-tagged parts, which a subclass turns into
 * one string through getExtendedCodetext. Callers add text with addPlainCodetext and
 * addECICodetext. When new text is the same kind as the last part, and for ECI also has the same
 * encoding, it extends that part instead of starting a new one. clear starts the list over.
 */
package com.aspose.barcode.generation;

public abstract class ExtCodetextBuilder {
    /**
     * Parts keep the order in which text was added, and isPlainAfterEci reads each part's
     * neighbour by index.
     */
    com.aspose.python.barcode.internal.ea.q<CodetextPart> parts 
    		= new com.aspose.python.barcode.internal.ea.q<CodetextPart>();

    abstract static class CodetextPart
    {
    }

    static class PlainCodetext extends CodetextPart
    {
        public String text;
        public PlainCodetext(String text)
        {
            this.text = text;
        }
    }


    static class ECICodetext extends CodetextPart
    {
        public int eciEncoding = -1;
        public String codetext;
        public ECICodetext(int eciEncoding, String codetext)
        {
            this.eciEncoding = eciEncoding;
            this.codetext = codetext;
        }
    }

    // True when the part at index is not ECI and directly follows an ECI part.
    boolean isPlainAfterEci(int index)
    {
        // Index 0 has no part before it, and an index at or past the size has no part, so both
        // give false.
        if(index <= 0)
            return false;
        if (parts.size() <= index) {
            return false;
        }
        if (com.aspose.python.barcode.internal.my.e.b(parts.b(index), ECICodetext.class)) {
            return false;
        }
        if (!com.aspose.python.barcode.internal.my.e.b(parts.b(index - 1), ECICodetext.class)) {
            return false;
        }
        return true;
    }

    public void clear()
    {
        // A new list replaces the old one rather than emptying it.
        parts = new com.aspose.python.barcode.internal.ea.q<CodetextPart>();
    }

    public void addPlainCodetext(String codetext)
    {
        // Empty text adds nothing, but null gets past this check because "".equals(null) is false.
        if ("".equals(codetext)) {
            return;
        }
        if (parts.size() <= 0) {
            parts.b(new PlainCodetext(codetext));
        }
        else {
            CodetextPart last = parts.b(parts.size() - 1);
            // Plain text after plain text rebuilds the last part's text, so these methods never
            // leave two plain parts side by side.
            if (com.aspose.python.barcode.internal.my.e.b(last, PlainCodetext.class)) {
                com.aspose.python.barcode.internal.my.e.a(last, PlainCodetext.class).text = com.aspose.python.barcode.internal.dy.cr.a(com.aspose.python.barcode.internal.my.e.a(last, PlainCodetext.class).text, codetext);
            }
            else {
                parts.b(new PlainCodetext(codetext));
            }
        }
    }

    public void addECICodetext(int ECIEncoding, String codetext)
    {
        if ("".equals(codetext)) {
            return;
        }
        int eci = ECIEncoding;
        if (parts.size() <= 0) {
            parts.b(new ECICodetext(eci, codetext));
        }
        else {
            CodetextPart last = parts.b(parts.size() - 1);
            if (com.aspose.python.barcode.internal.my.e.b(last, ECICodetext.class)) {
                ECICodetext eciPart = com.aspose.python.barcode.internal.my.e.a(last, ECICodetext.class);
                // Only a matching encoding extends the last ECI part; adding encoding 26 after a
                // part with encoding 3 starts a new part.
                if (eciPart.eciEncoding == eci) {
                    eciPart.codetext = com.aspose.python.barcode.internal.dy.cr.a(eciPart.codetext, codetext);
                }
                else {
                    parts.b(new ECICodetext(eci, codetext));
                }
            }
            else {
                parts.b(new ECICodetext(eci, codetext));
            }
        }
    }

    public abstract String getExtendedCodetext();
}
