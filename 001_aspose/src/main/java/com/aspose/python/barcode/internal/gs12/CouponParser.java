/*
 * Validates the digit payload of a coupon application identifier by walking it left to right with
 * a single cursor, and separately offers a shorter yes/no check of a fixed-layout payload.
 * parseCoupon reads the mandatory fields (primary company prefix, offer code, save value, first
 * purchase requirement), then optional tagged fields in a fixed order, and finally requires the
 * cursor to land exactly on the end. The private helpers share the cursor through one-element int
 * arrays and report failures through one-element ValidationIssue arrays. Each helper advances the
 * cursor only on success, and the first failure returned stops parsing.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Parser for coupon AI payloads.
 */
final class CouponParser {

    private CouponParser() {
    }

    /**
     * Parses and validates a coupon AI payload.
     *
     * @param ai     The AI identifier.
     * @param data   The AI data.
     * @return A validation issue when invalid; otherwise null.
     */
    public static ValidationIssue parseCoupon(String ai, String data) {
        // Rejecting any non-digit up front lets every later step turn a character into a number
        // with charAt minus '0' and get 0 through 9.
        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) < '0' || data.charAt(i) > '9') {
                return Gs1Errors.invalidCharacterError(ai, data.charAt(i), "ASCII digit");
            }
        }

        // pos is the cursor into data, length carries the last decoded field length, and error
        // receives the issue from whichever helper fails.
        int pos = 0;
        int length = 0;
        ValidationIssue error = null;

        // Coupon Code - Primary
        int[] primaryParams = {pos};
        // One-element arrays act as by-reference arguments; after each call their contents are
        // copied back into pos, length and error.
        int[] primaryLength = {length};
        ValidationIssue[] primaryError = {error};
        // The primary prefix length digit must be 0 to 6 and is offset by 6, so prefixes of 6 to
        // 12 digits are accepted.
        boolean primaryFailed = !readVliDigit(ai, data, primaryParams, '0', '6', 6, "primary GCP", primaryLength, primaryError);
        pos = primaryParams[0];
        length = primaryLength[0];
        error = primaryError[0];
        if (primaryFailed) {
            return error;
        }

        // skipChars reads and writes only element 0; the second slot is never used.
        int[] primarySkipParams = {pos, 0};
        ValidationIssue[] primarySkipError = {error};
        boolean primarySkipFailed = !skipChars(ai, data, primarySkipParams, length, "primary GCP", primarySkipError);
        pos = primarySkipParams[0];
        error = primarySkipError[0];
        if (primarySkipFailed) {
            return error;
        }

        int[] offerParams = {pos, 0};
        ValidationIssue[] offerError = {error};
        // The offer code is a fixed six digits following the primary prefix.
        boolean offerFailed = !skipChars(ai, data, offerParams, 6, "offer code", offerError);
        pos = offerParams[0];
        error = offerError[0];
        if (offerFailed) {
            return error;
        }

        // Save Value
        int[] saveParams = {pos};
        int[] saveLength = {length};
        ValidationIssue[] saveError = {error};
        // The save value length digit must be 1 to 5 with no offset, so the value itself is 1 to 5
        // digits. Example: "0" + 6 prefix digits + 6 offer digits + "2" + "99" + requirement
        // "1","1","0","123" gives 22 digits, and the cursor ends at 22 with no error.
        boolean saveFailed = !readVliDigit(ai, data, saveParams, '1', '5', 0, "save value", saveLength, saveError);
        pos = saveParams[0];
        length = saveLength[0];
        error = saveError[0];
        if (saveFailed) {
            return error;
        }

        int[] saveSkipParams = {pos, 0};
        ValidationIssue[] saveSkipError = {error};
        boolean saveSkipFailed = !skipChars(ai, data, saveSkipParams, length, "save value", saveSkipError);
        pos = saveSkipParams[0];
        error = saveSkipError[0];
        if (saveSkipFailed) {
            return error;
        }

        // First Purchase Requirement
        int[] firstParams = {pos, 0};
        ValidationIssue[] firstError = {error};
        // The first purchase requirement is mandatory, so a payload that ends here yields a
        // truncation issue and not null.
        boolean firstFailed = !parseRequirement(ai, data, firstParams, "first purchase", firstError);
        pos = firstParams[0];
        error = firstError[0];
        if (firstFailed) {
            return error;
        }

        // Optional Purchase Requirement + GCP
        if (pos < data.length() && data.charAt(pos) == '1') {
            pos++;
            int[] purchaseReqParams = {pos, 0};
            ValidationIssue[] purchaseReqError = {error};
            // Only the tag-1 block carries this rules code, limited to 0 through 3, before its
            // requirement.
            boolean purchaseReqFailed = !expectCharRange(ai, data, purchaseReqParams, '0', '3', "additional purchase rules code", purchaseReqError);
            pos = purchaseReqParams[0];
            error = purchaseReqError[0];
            if (purchaseReqFailed) {
                return error;
            }

            int[] secondParams = {pos, 0};
            ValidationIssue[] secondError = {error};
            boolean secondFailed = !parseRequirement(ai, data, secondParams, "second purchase", secondError);
            pos = secondParams[0];
            error = secondError[0];
            if (secondFailed) {
                return error;
            }

            int[] secondGcpParams = {pos, 0};
            ValidationIssue[] secondGcpError = {error};
            // parseVli is used here instead of readVliDigit because the length digit 9 is accepted
            // and means that no prefix digits follow.
            boolean secondGcpFailed = !parseVli(ai, data, secondGcpParams, "second purchase GCP", secondGcpError);
            pos = secondGcpParams[0];
            error = secondGcpError[0];
            if (secondGcpFailed) {
                return error;
            }
        }

        // Optional Purchase Requirement + GCP
        if (pos < data.length() && data.charAt(pos) == '2') {
            pos++;

            int[] thirdParams = {pos, 0};
            ValidationIssue[] thirdError = {error};
            boolean thirdFailed = !parseRequirement(ai, data, thirdParams, "third purchase", thirdError);
            pos = thirdParams[0];
            error = thirdError[0];
            if (thirdFailed) {
                return error;
            }

            int[] thirdGcpParams = {pos, 0};
            ValidationIssue[] thirdGcpError = {error};
            boolean thirdGcpFailed = !parseVli(ai, data, thirdGcpParams, "third purchase GCP", thirdGcpError);
            pos = thirdGcpParams[0];
            error = thirdGcpError[0];
            if (thirdGcpFailed) {
                return error;
            }
        }

        // Optional Expiration Date
        int expirationDatePos = -1;
        if (pos < data.length() && data.charAt(pos) == '3') {
            pos++;

            // Both dates are exactly six digits, so fewer than six remaining characters count as
            // truncation.
            if (data.length() - pos < 6) {
                return truncatedError(ai, "expiration date");
            }

            // The date is read as YYMMDD in the years 2000 to 2099, and allowZeroDay is false, so
            // a day of 00 is rejected.
            if (!DateValidator.isValidYyMmDd(StringHelper.substringRange(data, pos, 6), false)) {
                return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, ai,
                        StringHelper.concatAll("AI ", ai, " contains an invalid coupon expiration date."));
            }

            expirationDatePos = pos;

            pos += 6;
        }

        // Optional Start Date
        if (pos < data.length() && data.charAt(pos) == '4') {
            pos++;

            if (data.length() - pos < 6) {
                return truncatedError(ai, "start date");
            }

            if (!DateValidator.isValidYyMmDd(StringHelper.substringRange(data, pos, 6), false)) {
                return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, ai,
                        StringHelper.concatAll("AI ", ai, " contains an invalid coupon start date."));
            }

            // Both strings are six-digit YYMMDD in the same century, so ordinal order matches
            // calendar order. Example: start 250101 against expiration 241231 compares greater and
            // is rejected, while equal dates pass.
            if (expirationDatePos >= 0 && StringHelper.compareOrdinal(StringHelper.substringRange(data, pos, 6),
                    StringHelper.substringRange(data, expirationDatePos, 6)) > 0) {
                return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, ai,
                        StringHelper.concatAll("Coupon expiration date for AI ", ai, " precedes its start date."));
            }

            pos += 6;
        }

        // Optional Serial Number
        if (pos < data.length() && data.charAt(pos) == '5') {
            pos++;

            // Without this check, reading the length digit below would index past the end.
            if (pos == data.length()) {
                return truncatedError(ai, "serial number VLI");
            }

            // The serial length digit is not range-checked here, so any digit 0 to 9 gives 6 to 15
            // serial digits.
            length = data.charAt(pos) - '0' + 6;
            pos++;

            int[] serialParams = {pos, 0};
            ValidationIssue[] serialError = {error};
            boolean serialFailed = !skipChars(ai, data, serialParams, length, "serial number", serialError);
            pos = serialParams[0];
            error = serialError[0];
            if (serialFailed) {
                return error;
            }
        }

        // Optional Retailer GCP/GLN
        if (pos < data.length() && data.charAt(pos) == '6') {
            pos++;

            int[] retailerParams = {pos};
            int[] retailerLength = {length};
            ValidationIssue[] retailerError = {error};
            // The retailer length digit must be 1 to 7 and is offset by 6, giving 7 to 13 digits.
            boolean retailerFailed = !readVliDigit(ai, data, retailerParams, '1', '7', 6, "retailer GCP or GLN", retailerLength, retailerError);
            pos = retailerParams[0];
            length = retailerLength[0];
            error = retailerError[0];
            if (retailerFailed) {
                return error;
            }

            int[] retailerSkipParams = {pos, 0};
            ValidationIssue[] retailerSkipError = {error};
            boolean retailerSkipFailed = !skipChars(ai, data, retailerSkipParams, length, "retailer GCP or GLN", retailerSkipError);
            pos = retailerSkipParams[0];
            error = retailerSkipError[0];
            if (retailerSkipFailed) {
                return error;
            }
        }

        // Optional SU
        if (pos < data.length() && data.charAt(pos) == '9') {
            pos++;

            int[] suCodeParams = {pos, 0};
            ValidationIssue[] suCodeError = {error};
            // Only the characters in "01256" are accepted as the save value code.
            boolean suCodeFailed = !expectCharFrom(ai, data, suCodeParams, "01256", "save value code", suCodeError);
            pos = suCodeParams[0];
            error = suCodeError[0];
            if (suCodeFailed) {
                return error;
            }

            int[] suAppliesParams = {pos, 0};
            ValidationIssue[] suAppliesError = {error};
            boolean suAppliesFailed = !expectCharRange(ai, data, suAppliesParams, '0', '2', "save value applies-to-item code", suAppliesError);
            pos = suAppliesParams[0];
            error = suAppliesError[0];
            if (suAppliesFailed) {
                return error;
            }

            int[] suFlagParams = {pos, 0};
            ValidationIssue[] suFlagError = {error};
            // The store coupon flag is any single digit; it is skipped, not checked.
            boolean suFlagFailed = !skipChars(ai, data, suFlagParams, 1, "store coupon flag", suFlagError);
            pos = suFlagParams[0];
            error = suFlagError[0];
            if (suFlagFailed) {
                return error;
            }

            int[] suMultiParams = {pos, 0};
            ValidationIssue[] suMultiError = {error};
            // The do-not-multiply flag must be 0 or 1.
            boolean suMultiFailed = !expectCharRange(ai, data, suMultiParams, '0', '1', "do-not-multiply flag", suMultiError);
            pos = suMultiParams[0];
            error = suMultiError[0];
            if (suMultiFailed) {
                return error;
            }
        }

        // Any character left over, including an optional tag out of order, makes the payload
        // invalid.
        if (pos != data.length()) {
            return Gs1Errors.createError(ValidationErrorCode.UNEXPECTED_DATA, ai,
                    StringHelper.concatAll("AI ", ai, " contains unexpected coupon data."));
        }

        return null;
    }

    /**
     * Checks whether the specified AI data is a valid coupon payload.
     *
     * @param value The coupon payload to validate.
     * @return True when valid; otherwise false.
     */
    public static boolean isValid(String value) {
        // isAllDigits returns true for an empty string, so the separate length test is what
        // rejects an empty value.
        if (!isAllDigits(value) || value.length() == 0) {
            return false;
        }

        int index = 0;
        // The first digit must be 0 or 1, and the prefix length digit comes after it.
        if (value.charAt(index) != '0' && value.charAt(index) != '1') {
            return false;
        }

        index++;
        // Every character is already a digit, so only the upper bound 6 needs testing here.
        if (index == value.length() || value.charAt(index) > '6') {
            return false;
        }

        // Example: "01" followed by digit 1 gives a 7-digit prefix.
        int gcpLength = value.charAt(index) - '0' + 6;
        index++;
        if (value.length() - index < gcpLength) {
            return false;
        }

        index += gcpLength;
        // Six offer-code digits must follow the prefix.
        if (value.length() - index < 6) {
            return false;
        }

        index += 6;
        // A save-value length digit is required, so a value that ends after the offer code is
        // invalid.
        if (index == value.length()) {
            return false;
        }

        // Here the save value length is the digit plus 6, unlike the 1-to-5 rule in parseCoupon.
        // Example: "01" + 7 prefix digits + 6 offer digits + "0" + 6 digits totals 22 and is
        // valid.
        int svLength = value.charAt(index) - '0' + 6;
        index++;
        if (value.length() - index < svLength) {
            return false;
        }

        index += svLength;
        // Only this fixed layout is accepted; any optional fields after it make the value invalid.
        return index == value.length();
    }

    private static boolean isAllDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads one purchase requirement: a length digit from 1 to 5, that many digits, a code from
     * "012349", and a three-digit family code. The cursor array is shared with every step, so each
     * step resumes where the previous one stopped.
     */
    private static boolean parseRequirement(String ai, String data, int[] pos, String name, ValidationIssue[] issue) {
        int[] valuesFollowing = {0};
        ValidationIssue[] vliIssue = {issue[0]};
        // valuesFollowing receives the requirement length, for example 3 for a length digit of
        // '3', and that value sets how many characters are skipped next.
        boolean vliFailed = !readVliDigit(ai, data, pos, '1', '5', 0, StringHelper.concatAll(name, " requirement"), valuesFollowing, vliIssue);
        int valuesFollowingCount = valuesFollowing[0];
        issue[0] = vliIssue[0];
        if (vliFailed) {
            return false;
        }

        ValidationIssue[] skipIssueHolder = {issue[0]};
        boolean skipOk = skipChars(ai, data, pos, valuesFollowingCount, StringHelper.concatAll(name, " requirement"), skipIssueHolder);
        issue[0] = skipIssueHolder[0];
        if (!skipOk) {
            return false;
        }

        // issue is passed straight through here; expectCharFrom clears it first and sets it only
        // on failure.
        boolean exprOk = expectCharFrom(ai, data, pos, "012349", StringHelper.concatAll(name, " requirement code"), issue);
        if (!exprOk) {
            return false;
        }

        return skipChars(ai, data, pos, 3, StringHelper.concatAll(name, " family code"), issue);
    }

    /**
     * Reads a length digit from 0 to 6 followed by digit+6 characters, or the digit 9 with nothing
     * after it. Example: '3' skips 9 characters.
     */
    private static boolean parseVli(String ai, String data, int[] pos, String name, ValidationIssue[] issue) {
        issue[0] = null;

        if (pos[0] == data.length()) {
            issue[0] = truncatedError(ai, StringHelper.concatAll(name, " VLI"));
            return false;
        }

        char lengthCode = data.charAt(pos[0]);
        // Digits 7 and 8 are rejected; 9 is the only value above 6 that is allowed.
        if (lengthCode > '6' && lengthCode != '9') {
            issue[0] = Gs1Errors.createError(ValidationErrorCode.INVALID_COMPONENT_LENGTH, ai,
                    StringHelper.concatAll("Invalid VLI for ", name, " in AI ", ai, "."));
            return false;
        }

        // The length digit is consumed before the check below, so a '9' leaves the cursor just
        // past it.
        pos[0]++;
        if (lengthCode == '9') {
            return true;
        }

        return skipChars(ai, data, pos, lengthCode - '0' + 6, name, issue);
    }

    /**
     * Checks the character at the cursor against the inclusive range min..max and stores its digit
     * value plus offset in value[0]. Example: '2' with offset 6 gives 8. Both output slots are
     * reset first, so a failure leaves value[0] at 0 and issue[0] set.
     */
    private static boolean readVliDigit(String ai, String data, int[] pos, char min, char max, int offset, String name, int[] value, ValidationIssue[] issue) {
        value[0] = 0;
        issue[0] = null;

        if (pos[0] == data.length()) {
            issue[0] = truncatedError(ai, StringHelper.concatAll(name, " VLI"));
            return false;
        }

        if (data.charAt(pos[0]) < min || data.charAt(pos[0]) > max) {
            issue[0] = Gs1Errors.createError(ValidationErrorCode.INVALID_COMPONENT_LENGTH, ai,
                    StringHelper.concatAll("Invalid VLI for ", name, " in AI ", ai, "."));
            return false;
        }

        value[0] = (data.charAt(pos[0]) - '0') + offset;
        pos[0]++;
        return true;
    }

    /**
     * Advances the cursor by count without looking at the characters, because parseCoupon has
     * already required every character to be a digit. A count of 0 always succeeds.
     */
    private static boolean skipChars(String ai, String data, int[] pos, int count, String name, ValidationIssue[] issue) {
        issue[0] = null;

        // The remaining length is compared instead of pos+count, and a shortfall is reported as
        // truncation without moving the cursor.
        if (data.length() - pos[0] < count) {
            issue[0] = truncatedError(ai, name);
            return false;
        }

        pos[0] += count;
        return true;
    }

    /**
     * Consumes one character that must lie between min and max inclusive. End of data is reported
     * as truncation, and an out-of-range character as an invalid value.
     */
    private static boolean expectCharRange(String ai, String data, int[] pos, char min, char max, String name, ValidationIssue[] issue) {
        issue[0] = null;

        if (pos[0] == data.length()) {
            issue[0] = truncatedError(ai, name);
            return false;
        }

        if (data.charAt(pos[0]) < min || data.charAt(pos[0]) > max) {
            issue[0] = Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, ai,
                    StringHelper.concatAll("Invalid ", name, " in AI ", ai, "."));
            return false;
        }

        pos[0]++;
        return true;
    }

    /**
     * Like expectCharRange, except that the allowed characters are listed in charSet and need not
     * be contiguous.
     */
    private static boolean expectCharFrom(String ai, String data, int[] pos, String charSet, String name, ValidationIssue[] issue) {
        issue[0] = null;

        if (pos[0] == data.length()) {
            issue[0] = truncatedError(ai, name);
            return false;
        }

        if (StringHelper.indexOfChar(charSet, data.charAt(pos[0])) < 0) {
            issue[0] = Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, ai,
                    StringHelper.concatAll("Invalid ", name, " in AI ", ai, "."));
            return false;
        }

        pos[0]++;
        return true;
    }

    /**
     * Builds a TRUNCATED_COMPONENT issue whose message names the component and the AI, such as
     * "The offer code in AI ... is truncated."
     */
    private static ValidationIssue truncatedError(String ai, String name) {
        return Gs1Errors.createError(ValidationErrorCode.TRUNCATED_COMPONENT, ai,
                StringHelper.concatAll("The ", name, " in AI ", ai, " is truncated."));
    }
}
