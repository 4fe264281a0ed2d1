/*
 * Checks GS1 element-string parsing and validation. parse splits a parenthesised string into
 * application identifiers and values, and validate and tryParse report issues tagged with the
 * offending identifier. MwGS1DigitalLink applies the same checks to web URIs.
 */
package com.aspose.mw.barcode.complexbarcode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.mw.barcode.common.MwGS1ValidationIssue;
import com.aspose.mw.barcode.common.MwGS1ValidationResult;

import org.junit.jupiter.api.Test;

class MwGS1CodetextTest {

    @Test
    void elementStringIsParsedIntoItsElements() throws Exception {
        MwGS1Codetext codetext = MwGS1Codetext.parse("(01)09521234543213(10)ABC123(17)291231");

        assertEquals(3, codetext.getCount());
        assertEquals("09521234543213", codetext.getFirst("01"));
        assertEquals("ABC123", codetext.getFirst("10"));
        // get_Item is zero-based, so index 2 is the third element, AI 17.
        assertEquals("291231", codetext.get_Item(2).getValue());
        assertEquals("(01)09521234543213(10)ABC123(17)291231", codetext.getConstructedCodetext());
    }

    @Test
    void unknownApplicationIdentifierIsReportedWithItsIssue() throws Exception {
        MwGS1ValidationResult result = MwGS1Codetext.validate("(01)09521234543213(23)ABC");

        assertFalse(result.isValid());
        MwGS1ValidationIssue issue = result.getIssues().get(0);
        assertEquals("23", issue.getApplicationIdentifier());
        assertTrue(issue.getMessage().contains("23"), issue.getMessage());

        MwGS1Codetext[] parsed = new MwGS1Codetext[1];
        MwGS1ValidationResult[] issues = new MwGS1ValidationResult[1];
        // tryParse returns its results through one-element arrays: on failure the codetext slot
        // stays null, while the result slot carries the same issue that validate found.
        assertFalse(MwGS1Codetext.tryParse("(01)09521234543213(23)ABC", parsed, issues));
        assertNull(parsed[0]);
        assertEquals(issue.getCode(), issues[0].getIssues().get(0).getCode());
    }

    @Test
    void wrongCheckDigitIsReported() throws Exception {
        // The GTIN check digit is wrong: with weights 3 and 1 from the right, the digits
        // 0952123454321 sum to 77, so the check digit is 3, not 4.
        MwGS1ValidationResult result = MwGS1Codetext.validate("(01)09521234543214");

        assertFalse(result.isValid());
        assertEquals("01", result.getIssues().get(0).getApplicationIdentifier());
    }

    @Test
    void digitalLinkKeepsTheBatchQualifierOutOfTheQuery() throws Exception {
        // A batch (AI 10) in the path after the GTIN, with expiry 17 in the query, is valid. The
        // next URI moves 10 into the query and is refused, with the issue on AI 10.
        assertTrue(MwGS1DigitalLink.validate("https://id.gs1.org/01/09520123456788/10/ABC?17=291231").isValid());

        MwGS1ValidationResult result = MwGS1DigitalLink.validate("https://id.gs1.org/01/09520123456788?10=ABC");
        assertFalse(result.isValid());
        assertEquals("10", result.getIssues().get(0).getApplicationIdentifier());
    }
}
