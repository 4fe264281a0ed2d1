/*
 * Sets four properties on a source paragraph format and copies it into a fresh one. matches must
 * then report the two as equal.
 */
package com.aspose.python.pdf.internal.imaging.internal.paragraph;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ParagraphFormatTest {
    @Test
    void copyFromTakesEveryPropertySoTheCopyMatches() {
        ParagraphFormat source = new ParagraphFormat(false);
        source.setHangingIndent(4.5);
        source.setHyphenateCapitalizedWords(1);
        source.setKeepLinesTogether(true);
        source.setMaxLines(3);
        ParagraphFormat copy = new ParagraphFormat(false);

        copy.copyFrom(source);

        assertTrue(copy.matches(source));
    }
}
