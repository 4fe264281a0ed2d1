/*
 * Checks the value of one GS1 element string against the specification for its Application
 * Identifier and gathers every problem found into a ValidationResult. validate and assertValid
 * call validateAtLevel at CONTENT level. That method checks that the AI has two to four digits,
 * looks up its ElementSpec and checks the overall length, then hands the components to
 * checkComponents, or to addDataComponents when the value is too short. checkComponents cuts the
 * value into one part per component and runs the character-set check, the content rule from
 * checkRule and the GCP prefix check on each part. The class keeps no state; the only thing passed
 * between methods is the issue list they append to.
 */
package com.aspose.python.barcode.internal.gs12;

import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;
import com.aspose.python.barcode.internal.gs1.ValidationResultFactory;

/**
 * Static-only helper; the private constructor prevents instances.
 */
public final class Gs1Validator {

   private Gs1Validator() {
   }

   /**
    * Public entry point that always uses CONTENT level, so component content rules run whenever
    * the overall length is in range. A null argument throws NullPointerException before any issue
    * is built.
    */
   public static ValidationResult validate(String applicationIdentifier, String value) {
      return validateAtLevel(applicationIdentifier, value, Gs1ValidationLevel.CONTENT);
   }

   /**
    * Lets callers choose a level: at a level whose value is below CONTENT's, only the AI format,
    * the lookup and the overall length are checked. Each failing branch returns at once, with a
    * result built only from the issues collected so far.
    */
   static ValidationResult validateAtLevel(String applicationIdentifier, String value, Gs1ValidationLevel validationLevel) {
      if (applicationIdentifier == null) {
         throw new NullPointerException("applicationIdentifier");
      } else if (value == null) {
         throw new NullPointerException("value");
      } else {
         GenericList2<ValidationIssue> issues = new GenericList2<>();
         // An AI that fails the format check is never looked up, so it yields exactly one issue.
         if (!isValidApplicationIdentifier(applicationIdentifier)) {
            issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_APPLICATION_IDENTIFIER, applicationIdentifier, "The GS1 Application Identifier must contain two to four ASCII digits."));
            return ValidationResultFactory.fromIssues(issues);
         } else {
            ElementSpec spec = ApplicationIdentifiers2.lookup(applicationIdentifier);
            // A null spec means the lookup has no entry for this AI, and nothing about the value
            // is checked.
            if (spec == null) {
               issues.add3(Gs1Errors.createError(ValidationErrorCode.UNKNOWN_APPLICATION_IDENTIFIER, applicationIdentifier, StringHelper.concatAll("Unknown GS1 Application Identifier ", applicationIdentifier, ".")));
               return ValidationResultFactory.fromIssues(issues);
            } else if (value.length() < spec.getMinLength()) {
               issues.add3(Gs1Errors.createError(ValidationErrorCode.VALUE_TOO_SHORT, applicationIdentifier, StringHelper.concatObjects("Value for AI ", applicationIdentifier, " is too short. Expected ", formatRange(spec.getMinLength(), spec.getMaxLength()), " characters, but was ", Integer.valueOf(value.length()), ".")));
               if (validationLevel.getValue() >= Gs1ValidationLevel.CONTENT.getValue()) {
                  addDataComponents(applicationIdentifier, value, spec.getComponents(), issues);
               }

               return ValidationResultFactory.fromIssues(issues);
            } else if (value.length() > spec.getMaxLength()) {
               issues.add3(Gs1Errors.createError(ValidationErrorCode.VALUE_TOO_LONG, applicationIdentifier, StringHelper.concatObjects("Value for AI ", applicationIdentifier, " is too long. Expected ", formatRange(spec.getMinLength(), spec.getMaxLength()), " characters, but was ", Integer.valueOf(value.length()), ".")));
               return ValidationResultFactory.fromIssues(issues);
            } else {
               if (validationLevel.getValue() >= Gs1ValidationLevel.CONTENT.getValue()) {
                  checkComponents(applicationIdentifier, value, spec.getComponents(), issues);
               }

               return ValidationResultFactory.fromIssues(issues);
            }
         }
      }
   }

   /**
    * Example: "01" and "8003" pass; "1", "12345" and "0A" fail. An empty string fails on length
    * before the loop, and the loop stops at the first non-digit because valid turns false.
    */
   private static boolean isValidApplicationIdentifier(String applicationIdentifier) {
      boolean valid = applicationIdentifier.length() >= 2 && applicationIdentifier.length() <= 4;

      for(int i = 0; valid && i < applicationIdentifier.length(); ++i) {
         char c = applicationIdentifier.charAt(i);
         valid = c >= '0' && c <= '9';
      }

      return valid;
   }

   /**
    * Turns any invalid result into a ValidationException that carries the whole result, so callers
    * can read every issue.
    */
   public static void assertValid(String applicationIdentifier, String value) {
      ValidationResult result = validate(applicationIdentifier, value);
      if (!result.isValid()) {
         throw new ValidationException(result);
      }
   }

   /**
    * Walks the components left to right with a running offset. A component with equal min and max
    * takes exactly that many characters; any other component must be last and takes everything
    * that remains. A structural problem ends the walk at once, but the character-set, rule and
    * prefix issues from every part are all kept.
    */
   private static void checkComponents(String applicationIdentifier, String value, ComponentSpec[] components, GenericList2<ValidationIssue> issues) {
      int offset = 0;

      for(int i = 0; i < components.length; ++i) {
         ComponentSpec component = components[i];
         int remaining = value.length() - offset;
         // A component whose isVariable() is true is skipped when no characters remain. Any other
         // component is still processed, so a missing fixed-length part is reported as truncated.
         if (remaining != 0 || !component.isVariable()) {
            boolean isLast = i == components.length - 1;
            int length;
            if (component.getMinLength() != component.getMaxLength()) {
               // Only the last component can absorb a variable remainder; anywhere else the
               // offsets of the following components could not be known.
               if (!isLast) {
                  issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatAll("The generated GS1 definition for AI ", applicationIdentifier, " contains a non-final variable-length component.")));
                  return;
               }

               // Example: a final 1..20 component with 25 characters left, or with none left while
               // its minimum is 1, stops here with INVALID_COMPONENT_LENGTH.
               if (remaining < component.getMinLength() || remaining > component.getMaxLength()) {
                  issues.add3(Gs1Errors.createError(ValidationErrorCode.INVALID_COMPONENT_LENGTH, applicationIdentifier, StringHelper.concatObjects("Component ", Integer.valueOf(i + 1), " of AI ", applicationIdentifier, " has an invalid length.")));
                  return;
               }

               length = remaining;
            } else {
               length = component.getMaxLength();
               // Example: a fixed 6-character component with only 4 characters left is reported as
               // truncated, and later components are not checked.
               if (remaining < length) {
                  issues.add3(Gs1Errors.createError(ValidationErrorCode.TRUNCATED_COMPONENT, applicationIdentifier, StringHelper.concatObjects("Component ", Integer.valueOf(i + 1), " of AI ", applicationIdentifier, " is truncated.")));
                  return;
               }
            }

            // substringRange takes a start and a count, so this copies exactly the characters this
            // component owns.
            String part = StringHelper.substringRange(value, offset, length);
            ValidationIssue charsetIssue = Gs1CharacterSetValidator.validate(applicationIdentifier, component.getDataType(), part);
            ValidationIssue ruleIssue = null;
            // Content rules are only checked when the character set is valid
            if (charsetIssue == null) {
               ruleIssue = checkRule(applicationIdentifier, component.getValidation(), part);
            }

            // The prefix check runs whatever the character-set result, so one part can add up to
            // three issues.
            ValidationIssue modeIssue = GcpPrefixValidator.validateGcpPrefix(applicationIdentifier, component.getMode(), part);
            addNonNull(issues, charsetIssue, ruleIssue, modeIssue);
            // The offset only moves past parts that were processed; a skipped component adds
            // nothing.
            offset += length;
         }
      }

      // Characters left after the last component are reported here. This is reached only when no
      // early return happened.
      if (offset != value.length()) {
         issues.add3(Gs1Errors.createError(ValidationErrorCode.UNEXPECTED_DATA, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains unexpected trailing data.")));
      }

   }

   // Runs the mode checks on whatever part of a too-short value is present
   private static void addDataComponents(String applicationIdentifier, String value, ComponentSpec[] components, GenericList2<ValidationIssue> issues) {
      // Unlike checkComponents, it reports no length or structure problems of its own; only issues
      // from validateGcpPrefix are added.
      int offset = 0;

      for(int i = 0; i < components.length; ++i) {
         ComponentSpec component = components[i];
         int remaining = MathHelper.max(0, value.length() - offset);
         int length;
         if (component.getMinLength() == component.getMaxLength()) {
            // Example: a fixed 13-character component over an 8-character value gets length 8, so
            // the prefix check sees the partial 8 characters.
            length = MathHelper.min(remaining, component.getMaxLength());
         } else {
            length = remaining;
         }

         if (component.getMode() != CheckPosition.NONE) {
            // A component that lies wholly past the end of the value is checked with an empty
            // part.
            String part = length == 0 ? StringHelper.empty : StringHelper.substringRange(value, offset, length);
            ValidationIssue issue = GcpPrefixValidator.validateGcpPrefix(applicationIdentifier, component.getMode(), part);
            if (issue != null) {
               issues.add3(issue);
            }
         }

         // After a fixed component that was cut short there is nothing left for later components,
         // so the walk stops.
         if (component.getMinLength() == component.getMaxLength() && remaining < component.getMaxLength()) {
            break;
         }

         offset += length;
      }

   }

   /**
    * Appends the issues in argument order: character set, then rule, then prefix, and drops the
    * nulls.
    */
   private static void addNonNull(GenericList2<ValidationIssue> issues, ValidationIssue first, ValidationIssue second, ValidationIssue third) {
      if (first != null) {
         issues.add3(first);
      }

      if (second != null) {
         issues.add3(second);
      }

      if (third != null) {
         issues.add3(third);
      }

   }

   /**
    * Maps the component's validation kind to at most one issue, where null means the part passes.
    * Cases that only set valid share the generic INVALID_VALUE message at the end; the others
    * return their own error code or message. An enum value with no case reaches default and is
    * reported as unsupported rather than thrown.
    */
   private static ValidationIssue checkRule(String applicationIdentifier, Gs1Validation validation, String value) {
      boolean valid;
      switch(validation) {
      case NONE:
         return null;
      case HYPHEN:
         valid = "-".equals(value);
         break;
      case DATE_YY_MM_DD:
         if (DateValidator.isValidYyMmDd(value, false)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains an invalid YYMMDD date."));
      case DATE_YY_MM_DD_ALLOW_DAY_ZERO:
         if (DateValidator.isValidYyMmDd(value, true)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains an invalid YYMMDD date."));
      case DATE_YYYY_MM_DD:
         if (DateValidator.isValidYyyyMmDd(value, false)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_DATE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains an invalid YYYYMMDD date."));
      case TIME_HOUR:
         if (DateValidator.isTwoDigitInRange(value, 0, 23)) {
            return null;
         }

         return Gs1Errors.invalidTimeError(applicationIdentifier);
      case TIME_HOUR_MINUTE:
         // Example: "2359" passes; "2460" fails on the hour and "1260" fails on the minute.
         valid = value.length() == 4 && DateValidator.isTwoDigitInRange(StringHelper.substringRange(value, 0, 2), 0, 23) && DateValidator.isTwoDigitInRange(StringHelper.substringRange(value, 2, 2), 0, 59);
         if (valid) {
            return null;
         }

         return Gs1Errors.invalidTimeError(applicationIdentifier);
      case TIME_MINUTE:
      case TIME_SECOND:
         if (DateValidator.isTwoDigitInRange(value, 0, 59)) {
            return null;
         }

         return Gs1Errors.invalidTimeError(applicationIdentifier);
      case ISO_3166:
         if (Gs1AiTables.isThreeDigitAi(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case ISO_3166_OR_999:
         // "999" is accepted in addition to the values that Gs1AiTables.isThreeDigitAi accepts.
         if (!"999".equals(value) && !Gs1AiTables.isThreeDigitAi(value)) {
            return Gs1Errors.invalidCodeListError(applicationIdentifier);
         }

         return null;
      case ISO_3166_ALPHA_2:
         if (Gs1AiTables.isTwoLetterAi(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case ISO_4217:
         if (Gs1AiTables.isThreeDigitAiSpecial(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case PACKAGE_TYPE:
         if (Gs1AiTables.isKnownAi(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case CHECKSUM:
         if (ChecksumValidator.isValidCheckDigit(value)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_CHECKSUM, applicationIdentifier, StringHelper.concatAll("Invalid check digit for AI ", applicationIdentifier, "."));
      case CHECKSUM_ALPHA:
         if (ChecksumValidator.isValidAlphaChecksum(value)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_CHECKSUM, applicationIdentifier, StringHelper.concatAll("Invalid alphabetic checksum for AI ", applicationIdentifier, "."));
      case CHECKSUM_ALPHA_WITH_NON_DIGIT:
         // The checksum is tested first, so a value that fails both checks reports only the
         // checksum error.
         if (!ChecksumValidator.isValidAlphaChecksum(value)) {
            return Gs1Errors.createError(ValidationErrorCode.INVALID_CHECKSUM, applicationIdentifier, StringHelper.concatAll("Invalid alphabetic checksum for AI ", applicationIdentifier, "."));
         }

         if (!ChecksumValidator.containsNonDigit(value)) {
            return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " must contain a non-digit character."));
         }

         return null;
      case IBAN:
         if (isValidIban(value)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_CHECKSUM, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains an invalid IBAN."));
      case IMPORTER_INDEX:
         valid = Gs1AiTables.isCset82Single(value);
         break;
      case ISO_5218:
         // Only the single characters 0, 1, 2 and 9 are accepted.
         if (!"0".equals(value) && !"1".equals(value) && !"2".equals(value) && !"9".equals(value)) {
            return Gs1Errors.invalidCodeListError(applicationIdentifier);
         }

         return null;
      case LATITUDE:
         // Example: "1800000000" passes and "1800000001" fails; a value of any length other than
         // ten digits fails.
         valid = isWithinLimit(value, 1800000000L);
         break;
      case LONGITUDE:
         valid = isWithinLimit(value, 3600000000L);
         break;
      case MEDIA_TYPE:
         if (Gs1AiTables.isTwoDigitAi(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case NON_ZERO:
         valid = isNonZero(value);
         break;
      case NO_ZERO_PREFIX:
         if (value.length() > 0 && value.charAt(0) != '0') {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " cannot start with zero."));
      case PERCENT_ENCODING:
         if (isValidPercentEncoding(value)) {
            return null;
         }

         return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains invalid percent encoding."));
      case PIECE_OF_TOTAL:
         valid = isValidPieceOfTotal(value);
         break;
      case POSITION_IN_SEQUENCE_SLASH:
         valid = isValidPositionInSequence(value);
         break;
      case WINDING:
         if (!"0".equals(value) && !"1".equals(value) && !"9".equals(value)) {
            return Gs1Errors.invalidCodeListError(applicationIdentifier);
         }

         return null;
      case YES_NO:
         if (!"0".equals(value) && !"1".equals(value)) {
            return Gs1Errors.invalidCodeListError(applicationIdentifier);
         }

         return null;
      case ZERO:
         if ("0".equals(value)) {
            return null;
         }

         return Gs1Errors.invalidCodeListError(applicationIdentifier);
      case COUPON_CODE:
         // The coupon parser supplies its own issue, or null, so the generic message at the end is
         // not used.
         return CouponParser.parseCoupon(applicationIdentifier, value);
      case COUPON_POS_OFFER:
         valid = CouponParser.isValid(value);
         break;
      default:
         return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatObjects("GS1 validation ", validation, " is not supported for AI ", applicationIdentifier, "."));
      }

      if (valid) {
         return null;
      } else {
         return Gs1Errors.createError(ValidationErrorCode.INVALID_VALUE, applicationIdentifier, StringHelper.concatAll("AI ", applicationIdentifier, " contains an invalid value."));
      }
   }

   // IBAN check: the first four characters are moved to the end, letters count as 10..35, and the mod 97 remainder must be 1
   private static boolean isValidIban(String value) {
      // Only lengths 11 to 34 whose first two characters pass Gs1AiTables.isTwoLetterAi are
      // examined; anything else fails without the checksum.
      if (value.length() > 10 && value.length() <= 34 && Gs1AiTables.isTwoLetterAi(StringHelper.substringRange(value, 0, 2))) {
         int remainder = 0;

         // Index i runs from 4 to length+3 and wraps past the end, so the first four characters
         // are read last without building a new string.
         for(int i = 4; i < value.length() + 4; ++i) {
            int index = i < value.length() ? i : i - value.length();
            char c = value.charAt(index);
            int digit;
            if (c >= '0' && c <= '9') {
               digit = c - 48;
            } else {
               if (c < 'A' || c > 'Z') {
                  return false;
               }

               digit = c - 65 + 10;
            }

            // A letter value has two digits, so the running number is shifted by 100 instead of
            // 10. Example: 'B' is 11, which gives remainder*100+11.
            remainder = remainder * (digit <= 9 ? 10 : 100) + digit;
            // Reducing mod 97 after every step keeps remainder below 97, so remainder*100+35
            // always fits in an int.
            remainder %= 97;
         }

         return remainder == 1;
      } else {
         return false;
      }
   }

   // Accepts exactly ten digits whose numeric value does not exceed the limit
   private static boolean isWithinLimit(String value, long limit) {
      if (value.length() == 10 && isAllDigits(value)) {
         long number = 0L;

         for(int i = 0; i < value.length(); ++i) {
            // Subtracting 48 turns an ASCII digit into its value. A long is needed because ten
            // digits can reach 9999999999, which is beyond the range of int.
            number = number * 10L + (long)value.charAt(i) - 48L;
         }

         return number <= limit;
      } else {
         return false;
      }
   }

   /**
    * Example: "a%20b" passes, while "%2" and "%G1" fail. A value with no '%' always passes.
    */
   private static boolean isValidPercentEncoding(String value) {
      for(int i = 0; i < value.length(); ++i) {
         if (value.charAt(i) == '%') {
            if (i + 2 >= value.length() || !isHexDigit(value.charAt(i + 1)) || !isHexDigit(value.charAt(i + 2))) {
               return false;
            }

            // Skips the two hex digits just checked, so "%25" counts as one escape and its digits
            // are not scanned again.
            i += 2;
         }
      }

      return true;
   }

   private static boolean isHexDigit(char c) {
      return c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f';
   }

   // Expects "position/total" without leading zeros and with position not greater than total
   private static boolean isValidPositionInSequence(String value) {
      int slash = 0;

      while(slash < value.length() && value.charAt(slash) >= '0' && value.charAt(slash) <= '9') {
         ++slash;
      }

      // There must be at least one digit, then '/', then at least one more character; "/3", "3/"
      // and "3" all fail.
      if (slash != 0 && slash < value.length() && value.charAt(slash) == '/' && slash != value.length() - 1) {
         for(int i = slash + 1; i < value.length(); ++i) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
               return false;
            }
         }

         // A leading zero on either number is rejected, which also rules out "0/5" and "1/0".
         if (value.charAt(0) != '0' && value.charAt(slash + 1) != '0') {
            int positionLength = slash;
            int totalLength = value.length() - slash - 1;
            // Without leading zeros the shorter number is the smaller one, and numbers of equal
            // length compare like their digit strings. Example: "3/12" passes on length, and
            // "12/11" fails on the ordinal comparison.
            return positionLength != totalLength ? positionLength < totalLength : StringHelper.compareOrdinal(StringHelper.substringRange(value, 0, positionLength), StringHelper.substringRange(value, slash + 1, totalLength)) <= 0;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * An empty value has no non-zero character and so fails.
    */
   private static boolean isNonZero(String value) {
      for(int i = 0; i < value.length(); ++i) {
         if (value.charAt(i) != '0') {
            return true;
         }
      }

      return false;
   }

   // Splits the digits into two equal halves (piece, total); both must be non-zero and piece must not exceed total
   private static boolean isValidPieceOfTotal(String value) {
      // Example: "0305" splits into piece 03 and total 05 and passes; "0503" fails because piece
      // is greater than total, and "0000" fails because both halves are zero.
      if (value.length() != 0 && value.length() % 2 == 0 && isAllDigits(value)) {
         int half = value.length() / 2;
         boolean pieceAllZero = true;
         boolean totalAllZero = true;
         int comparison = 0;

         for(int i = 0; i < half; ++i) {
            char pieceChar = value.charAt(i);
            char totalChar = value.charAt(half + i);
            if (pieceChar != '0') {
               pieceAllZero = false;
            }

            if (totalChar != '0') {
               totalAllZero = false;
            }

            // Only the first differing digit decides the order, which matches a numeric comparison
            // because both halves have the same length.
            if (comparison == 0 && pieceChar != totalChar) {
               comparison = pieceChar < totalChar ? -1 : 1;
            }
         }

         return !pieceAllZero && !totalAllZero && comparison <= 0;
      } else {
         return false;
      }
   }

   /**
    * An empty string returns true, so callers check the length themselves first.
    */
   private static boolean isAllDigits(String value) {
      for(int i = 0; i < value.length(); ++i) {
         if (value.charAt(i) < '0' || value.charAt(i) > '9') {
            return false;
         }
      }

      return true;
   }

   /**
    * Produces the range text for the length messages; for example, min 1 and max 20 gives "1..20",
    * while equal bounds give the single number.
    */
   private static String formatRange(int min, int max) {
      return min == max ? DigitFormat.formatDigit(min) : StringHelper.concatObjects(Integer.valueOf(min), "..", Integer.valueOf(max));
   }
}
