/*
 * Checks the ported helpers against fixed inputs whose expected outputs are the .NET results, with
 * one test per area and no state shared between tests. The nested types exist only as subjects:
 * Sample for field lookup, Style as a registered flags enum and Cell as a type with a registered
 * instantiator.
 */
package com.aspose.python.pdf.internal.ms.System;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.formatting.UInt64Parser;
import com.aspose.python.pdf.internal.globalization.Calendar;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.globalization.DateTimeFormatInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OverflowException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyNotFoundException2;
import com.aspose.python.pdf.internal.reflection.FieldInfo;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.threading.AsyncInvoker;
import com.aspose.python.pdf.internal.threading.AsyncTask;
import org.junit.jupiter.api.Test;

import java.math.BigInteger;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The .NET rules the ported code relies on: composite and numeric formatting, half-to-even
 * rounding, date arithmetic and text forms, decimal scale, NumberStyles parsing, the hash
 * dictionary, member lookup by binding flags, regular expressions, path parts, flags enums,
 * arrays of value types, the calendar's week rules and URI escaping and comparison.
 */
class FoundationRulesTest {
    @Test
    void compositeFormattingFollowsDotNet() {
        // Doubled braces are literal braces, and the spaces around the argument are kept.
        assertEquals("x={ 3 }", StringHelper.format("x={{ {0} }}", 3));
        // Alignment 5 pads to five characters on the left, and -5 pads on the right: "   42" and
        // "42   ".
        assertEquals("   42|42   |", StringHelper.format("{0,5}|{0,-5}|", 42));
        // X4 is uppercase hex padded to four digits, so 255 gives 00FF.
        assertEquals("00FF", StringHelper.format("{0:X4}", 255));
        assertEquals("1,234,567.89", StringHelper.format("{0:N2}", 1234567.891));
        // The default format of 0.00001 switches to exponent form with a two-digit exponent.
        assertEquals("1E-05", StringHelper.format("{0}", 0.00001));
        // The custom pattern rounds 1234.6 up to 1235 and then groups the thousands.
        assertEquals("1,235", StringHelper.format("{0:#,##0}", 1234.6));
        // D applies to integers only, so a double throws FormatException2.
        assertThrows(FormatException2.class, () -> StringHelper.format("{0:D}", 1.5));
        // a number written for PDF syntax takes the separator of the culture it is given
        assertEquals("0.5", ValueConverter.toString(0.5, CultureInfo.getInvariantCulture().getNumberFormat()));
        // de-DE uses a comma as its decimal separator, while the invariant culture keeps the
        // point.
        assertEquals("0,5", ValueConverter.toString(0.5, new CultureInfo("de-DE").getNumberFormat()));
    }

    @Test
    void roundingGoesToEven() {
        // Midpoints go to the even neighbour: 2.5 to 2, 3.5 to 4 and -2.5 to -2, where Java's
        // Math.round would give 3 for 2.5.
        assertEquals(2.0, MathHelper.round(2.5));
        assertEquals(4.0, MathHelper.round(3.5));
        assertEquals(-2.0, MathHelper.round(-2.5));
    }

    @Test
    void dateArithmeticAndTextForms() {
        DateTime leapDay = new DateTime(2024, 2, 29, 13, 5, 9, 250);
        // Adding a year to a leap day lands on 28 February and keeps the time of day.
        assertEquals(new DateTime(2025, 2, 28, 13, 5, 9, 250), leapDay.addYears(1));
        // Days count from Sunday as 0, so 4 is Thursday.
        assertEquals(4, leapDay.getDayOfWeek());
        assertEquals("2024-02-29T13:05:09", leapDay.format("s"));
        // FF prints the fraction to two digits and drops trailing zeros, so 250 ms gives .25; h is
        // the 12-hour hour and tt the PM designator.
        assertEquals("Thu, 29 Feb 24 1:05:09 PM .25", leapDay.format("ddd, d MMM yy h:mm:ss tt .FF"));
        assertEquals(leapDay, DateTime.parse("2024-02-29T13:05:09.25"));
        assertEquals(new DateTime(2024, 2, 29), DateTime.parseExact("29.02.2024", "dd.MM.yyyy", null));
        DateTime[] result = new DateTime[1];
        // A day the month lacks fails the parse, and the out slot is set to MinValue.
        assertFalse(DateTime.tryParse("2024-02-30", result));
        assertEquals(DateTime.MinValue, result[0]);
    }

    @Test
    void decimalKeepsItsScale() {
        assertEquals("1.50", Decimal.parse("1.50").toString());
        // Equality compares the value and not the scale, while toString keeps the trailing zero of
        // 1.50.
        assertEquals(Decimal.parse("1.5"), Decimal.parse("1.50"));
        // Division carries 28 significant digits.
        assertEquals("0.3333333333333333333333333333", Decimal.divide(Decimal.one, new Decimal(3)).toString());
        assertEquals("-1234.5", Decimal.parse("(1,234.5)".replace("(", "-").replace(")", "")).toString());
    }

    @Test
    void integerParsingFollowsNumberStyles() {
        // Style 7 is leading white, trailing white and leading sign, so " -42 " parses to -42.
        assertEquals(BigInteger.valueOf(-42), UInt64Parser.parseInteger(" -42 ", 7, (FormatProvider) null));
        // The largest unsigned 64-bit value comes back in a signed long as the same 64 bits, which
        // read as -1.
        assertEquals(-1L, UInt64Parser.parse("18446744073709551615"));
        // 0x200 is the hex specifier: FF is 255, and FFFFFFFF fills all 32 bits, so it reads as
        // -1.
        assertEquals(255, ByteHelper.parse("FF", 0x200, null) & 0xFF);
        assertEquals(-1, Int32Helper.parse("FFFFFFFF", 0x200, null));
        // 0x40 adds thousands separators to the integer style.
        assertEquals(1234, Int32Helper.parse("1,234", 0x40 | 7, null));
        // 32768 is one past Int16's maximum, so it overflows; 12a is malformed and gives a format
        // error instead.
        assertThrows(OverflowException.class, () -> Int16Helper.parse("32768"));
        assertThrows(FormatException2.class, () -> Int32Helper.parse("12a"));
        int[] value = {7};
        // On overflow tryParse returns false and resets the out value from 7 to 0.
        assertFalse(Int32.tryParse("99999999999", value));
        assertEquals(0, value[0]);
        // A name is not a number: the numeric try fails quietly and the name is looked up.
        assertEquals(1L, EnumBase.parse(com.aspose.python.pdf.markdownoptions.EmphasisStyle.class, "Underscore"));
        assertEquals(2L, EnumBase.parse(com.aspose.python.pdf.markdownoptions.EmphasisStyle.class, "2"));
    }

    @Test
    void hashDictionaryLooksUpByKey() {
        HashDictionary<String, Integer> map = new HashDictionary<String, Integer>();
        map.addItem("a", 1);
        // set_Item adds a key or replaces its value, so the map ends with two entries and a holds
        // 3; addItem on an existing key throws.
        map.set_Item("b", 2);
        map.set_Item("a", 3);
        assertEquals(2, map.size());
        assertEquals(3, map.get_Item("a"));
        Object[] found = {null};
        // tryGetValue on a missing key returns false and leaves null, whereas get_Item throws
        // KeyNotFoundException2.
        assertFalse(map.tryGetValue("c", found));
        assertNull(found[0]);
        assertThrows(KeyNotFoundException2.class, () -> map.get_Item("c"));
        assertThrows(ArgumentException2.class, () -> map.addItem("b", 4));
        assertTrue(map.removeItemByKey("a"));
        assertFalse(map.containsKey("a"));
    }

    static class Sample {
        public int width;
        private static String name;
    }

    @Test
    void membersAreFoundByBindingFlags() {
        SystemType type = TypeHelper.typeOf(Sample.class);
        // Flags are BindingFlags values: 16 Public, 32 NonPublic, 4 Instance, 8 Static and 1
        // IgnoreCase. A field is found only when both its visibility and its static or instance
        // kind are included.
        FieldInfo width = type.getField("width", 16 | 4);
        assertEquals("width", width.getName());
        assertNull(type.getField("width", 16 | 8));
        assertNull(type.getField("name", 16 | 8));
        assertEquals("name", type.getField("name", 32 | 8).getName());
        assertEquals("name", type.getField("NAME", 32 | 8 | 1).getName());
        assertEquals("ArgumentNullException", new ArgumentNullException("x").getType().getName());
    }

    @Test
    void regexReplacesAndCapturesAsDotNet() {
        // In the replacement, $& is the whole match, $$ is a literal dollar and the backslash
        // stays literal, so the dot becomes ".$\".
        assertEquals("a.$\\b", RegexPattern.replace("a.b", "\\.", "$&$$\\", 0));
        RegexMatch m = RegexPattern.match("ab12cd345", "(?<d>\\d+)");
        assertEquals("12", m.getGroups().get("d").getValue());
        // nextMatch carries on after the previous match; after 345 no further match succeeds.
        assertEquals("345", m.nextMatch().getValue());
        assertFalse(m.nextMatch().nextMatch().isSuccess());
        // Split includes each group's last capture in the result: a, 1, b, 2, c makes five items,
        // three of them text.
        assertEquals(3, RegexPattern.split("a1b22c", "(\\d)+").length - 2);
    }

    @Test
    void pathPartsFollowDotNet() {
        assertEquals("C:\\a", Path2.getDirectoryName("C:\\a\\b.txt"));
        // A root path has no directory and gives null, while a bare file name gives an empty
        // string.
        assertNull(Path2.getDirectoryName("C:\\"));
        assertEquals("", Path2.getDirectoryName("b.txt"));
        assertEquals(".gz", Path2.getExtension("a/b.tar.gz"));
        // Only the last dot counts, giving .gz; a trailing dot gives an empty extension.
        assertEquals("", Path2.getExtension("a/b."));
        assertEquals("b.tar", Path2.getFileNameWithoutExtension("a/b.tar.gz"));
        assertTrue(Path2.isPathRooted("/a"));
        // A drive letter makes a path rooted even with no separator after it.
        assertTrue(Path2.isPathRooted("C:x"));
        assertFalse(Path2.isPathRooted("a/b"));
    }

    static final class Style extends EnumBase {
        static {
            register(new FlagsEnumBuilder(Style.class, Integer.class) {{
                addConstant("Bold", 1);
                addConstant("Italic", 2);
            }});
        }
    }

    @Test
    void flagsEnumsPrintTheirBits() {
        assertEquals("Bold, Italic", EnumBase.getName(Style.class, 3));
        // Bits with no name are printed as their number after the named ones: 10 is Italic (2)
        // plus 8.
        assertEquals("Italic, 8", EnumBase.getName(Style.class, 10));
        assertEquals(2, EnumBase.getValue(Style.class, "Italic"));
        // Parsing ORs the named values, so a repeated name adds nothing: 1 | 2 | 1 is 3.
        assertEquals(3L, EnumBase.parse(Style.class, "Bold, Italic, Bold"));
    }

    @Test
    void asyncEndMayBeCalledFromTheCallback() throws InterruptedException {
        final Delegate delegate = new Delegate() {
        };
        final CountDownLatch ended = new CountDownLatch(1);
        // The callback calls end on the same delegate before it counts down, so if end blocked
        // there the latch would never reach zero.
        AsyncInvoker.begin(new AsyncTask(delegate, result -> {
            AsyncInvoker.end(delegate, (ValueHolder) result);
            ended.countDown();
        }, null) {
            public void run() {
            }
        });
        // The five-second wait turns a hang into a failure.
        assertTrue(ended.await(5, TimeUnit.SECONDS));
    }

    @MarkerAnnotation
    static final class Cell {
        int value = 7;

        static {
            TypeChecks.register(Cell.class, new Instantiator() {
                public Object newInstance() {
                    return new Cell();
                }
            });
        }
    }

    @Test
    void arraysOfValueTypesHoldDefaultInstances() {
        // newArray fills every slot with its own instance from the registered instantiator: value
        // 7 shows the constructor ran, and distinct references show the slots aren't shared.
        Cell[] cells = (Cell[]) SystemArray.unwrap(SystemArray.newArray(TypeChecks.ofArrayElement(Cell.class), 3));
        assertEquals(7, cells[2].value);
        assertTrue(cells[0] != cells[1]);
    }

    @Test
    void weekOfYearFollowsTheWeekRules() {
        Calendar calendar = DateTimeFormatInfo.getInvariantInfo().getCalendar();
        DateTime newYear = new DateTime(2021, 1, 1);
        // The middle argument picks the week rule and the last is the first day of the week, 0 for
        // Sunday or 1 for Monday; a rule of 3 is out of range and throws.
        assertEquals(1, calendar.getWeekOfYear(newYear, Calendar.FIRST_DAY, 0));
        // A Friday: with four-day weeks from Monday it still belongs to the last week of 2020.
        assertEquals(53, calendar.getWeekOfYear(newYear, Calendar.FIRST_FOUR_DAY_WEEK, 1));
        // With full weeks starting on Sunday, a Friday at the start of the year still belongs to
        // week 52 of the year before.
        assertEquals(52, calendar.getWeekOfYear(newYear, Calendar.FIRST_FULL_WEEK, 0));
        assertEquals(53, calendar.getWeekOfYear(new DateTime(2020, 12, 31), Calendar.FIRST_DAY, 0));
        assertEquals(1, calendar.getWeekOfYear(new DateTime(2021, 1, 4), Calendar.FIRST_FOUR_DAY_WEEK, 1));
        assertThrows(ArgumentOutOfRangeException3.class, () -> calendar.getWeekOfYear(newYear, 3, 0));
    }

    @Test
    void uriEscapesAndComparesByComponents() {
        assertEquals("a%20b%2Fc%C3%BC~", Uri.escapeDataString("a b/c\u00fc~"));
        assertEquals("a b/c\u00fc~", Uri.unescapeDataString("a%20b%2Fc%C3%BC~"));
        int[] index = {1};
        // hexUnescape decodes the escape at index 1 and moves the index past its three characters
        // to 4.
        assertEquals(' ', Uri.hexUnescape("a%20", index));
        assertEquals(4, index[0]);
        Uri upper = new Uri("http://EXAMPLE.com/A?q=1");
        Uri lower = new Uri("http://example.com/a?q=1");
        // Changing only the last argument from 5 to 4 turns the same pair, which differ only in
        // letter case, from equal into unequal.
        assertEquals(0, Uri.compare(upper, lower, Uri.HOST | Uri.PATH | Uri.QUERY, 3, 5));
        assertTrue(Uri.compare(upper, lower, Uri.HOST | Uri.PATH | Uri.QUERY, 3, 4) != 0);
        assertEquals("/tmp/a b.txt", new Uri("/tmp/a b.txt").getLocalPath());
    }
}
