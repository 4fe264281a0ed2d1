/*
 * Writes string values for XFA output as escaped PDF string text. XfaPdfString only swaps in
 * XfaPdfSerializer as its serializer. That serializer may first pass the text through the string's
 * l6v() object. escape then re-encodes text that contains characters above 0xFF behind a byte
 * order mark, and writes every character outside 32 to 127 as a backslash escape.
 */
package com.aspose.python.pdf;

class XfaPdfString extends com.aspose.python.pdf.internal.l7v.l2l {
    XfaPdfString(com.aspose.python.pdf.internal.l7v.l0h pdfDocument, String strValue) {
        // The third argument is always false for XFA strings.
        super(pdfDocument, strValue, false);
    }

    @Override
    public com.aspose.python.pdf.internal.l10h.lj lI() {
        return new XfaPdfSerializer();
    }

    protected static class XfaPdfSerializer extends com.aspose.python.pdf.internal.l7v.l2l.lf {
        private static String escape(String strValue) {
            if (strValue == null)
                return null;

            com.aspose.python.pdf.internal.l68k.l1j sb = new com.aspose.python.pdf.internal.l68k.l1j();
            boolean fWriteUnicodeBom = false;
            char[] chars = com.aspose.python.pdf.internal.ms.System.l10l.lv(strValue);
            for (char currentChar : chars) {
                // A single character above 0xFF is enough to switch the whole string to the
                // re-encoded form.
                if (currentChar > 0xFF) {
                    fWriteUnicodeBom = true;
                    break;
                }
            }
            if (fWriteUnicodeBom) {
                byte[] b_uniStr = com.aspose.python.pdf.internal.l68k.l0p.l0h().lj(strValue);
                chars = com.aspose.python.pdf.internal.l68k.l0p.l0n().lf(b_uniStr);
                // The octal escapes \376\377 are the bytes FE FF, which mark a PDF text string as
                // UTF-16BE.
                sb.lI("\\376\\377");
            }
            char prevChar = 0;
            String prevCharStr = null;
            for (char currentChar : chars) {
                // Characters 32 through 127 are written as they are. For example, a tab (9) or 'é'
                // (0xE9) is written as a backslash followed by the text l0t.lj returns for its
                // code.
                if (currentChar < 32 || currentChar > 127) {
                    // Reuse the escape of the previous character when it repeats
                    String currentCharStr = (prevCharStr != null && prevChar == currentChar) ?
                            prevCharStr : com.aspose.python.pdf.internal.l10if.l0t.lj((int) currentChar);
                    prevChar = currentChar;
                    prevCharStr = currentCharStr;
                    sb.lI('\\').lI(currentCharStr);
                } else {
                    sb.lI(currentChar);
                }
            }
            return sb.toString();
        }

        @Override
        public void serialize(com.aspose.python.pdf.internal.l10y.lt streamWriter,
                com.aspose.python.pdf.internal.l7v.l0t pdfPrimitive, boolean fReturnOffset, long[] outOffset) {
            try {
                com.aspose.python.pdf.internal.l7v.l2l str = (com.aspose.python.pdf.internal.l7v.l2l) pdfPrimitive;
                // The offset is taken before anything is written, so it points at where this
                // string starts.
                if (fReturnOffset)
                    outOffset[0] = streamWriter.lt();

                boolean fWriteUnicodeBOM = (com.aspose.python.pdf.internal.l7v.l1y
                        .lI(streamWriter.lI()));
                com.aspose.python.pdf.internal.l68k.l1j sb = new com.aspose.python.pdf.internal.l68k.l1j();
                String str_str = str.lt();
                // The text is first passed through str.l6v().lf(str_str, str) only when l1y.lI is
                // true for the writer's state and str.l6v().lf() is true; otherwise the raw text
                // is escaped.
                String str_str_encrypted = fWriteUnicodeBOM && str.l6v().lf() ?
                        escape(str.l6v().lf(str_str, str)) : escape(str_str);
                sb.lI(str_str_encrypted);
                streamWriter.lI(sb.toString());

            } catch (ClassCastException ex) {
                throw new com.aspose.python.pdf.internal.l10h.lu(ex.getMessage());
            }
        }
    }
}
