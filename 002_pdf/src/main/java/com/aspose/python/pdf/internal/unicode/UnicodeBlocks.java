/*
 * Defines a fixed table that groups code point ranges under byte indices 0 to 127, and a lookup
 * that reports which index a character falls under. getBlockTable builds the whole dictionary from
 * literals on every call, so each caller receives its own instance and nothing is cached or shared
 * between calls. findBlock walks the indices upward from 0, obtains the table anew, scans each
 * index's range list with contains, and returns the first index that matches. Because the scan
 * stops at the first hit, the lower index decides the answer wherever ranges overlap.
 */
package com.aspose.python.pdf.internal.unicode;

import com.aspose.python.pdf.internal.operators.Operators;
import com.aspose.python.pdf.internal.ranges.UnicodeRange;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Holds no fields or state; both methods work only from the literal ranges written in
 * getBlockTable, so results depend on nothing but the argument.
 */
public class UnicodeBlocks {
    // Maps each block index to the code point ranges that belong to it.
    public static HashDictionary<Byte, GenericList<UnicodeRange>> getBlockTable() {
        // Keys are Byte values, so each int literal index is cast with (byte) before being stored.
        // All 128 indices, 0 through 127, fit in a signed byte without wrapping.
        HashDictionary<Byte, GenericList<UnicodeRange>> blockTable = new HashDictionary<Byte, GenericList<UnicodeRange>>();
        // The variable ranges is given a new list before every entry, so no two indices share one
        // list instance and ranges added for one index never appear under another.
        GenericList<UnicodeRange> ranges = new GenericList<UnicodeRange>();
        // Ranges are written as start and end pairs. Neighbouring entries continue at end plus
        // one, as 127 here is followed by 128 on index 1, so consecutive blocks meet without a gap
        // or an overlap.
        ranges.addItem(new UnicodeRange(0, 127));
        blockTable.addItem((byte) 0, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(128, 255));
        blockTable.addItem((byte) 1, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(256, 383));
        blockTable.addItem((byte) 2, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(384, 591));
        blockTable.addItem((byte) 3, ranges);
        ranges = new GenericList<UnicodeRange>();
        // An index may list several disjoint ranges. Here 592 to 687 lies far from 7424 to 7615,
        // yet a character in any of these three ranges maps to index 4.
        ranges.addItem(new UnicodeRange(592, 687));
        ranges.addItem(new UnicodeRange(7424, 7551));
        ranges.addItem(new UnicodeRange(7552, 7615));
        blockTable.addItem((byte) 4, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(688, 767));
        // Index 5 pairs 688 to 767 with 42752 to 42783, a span that sits directly below index 29's
        // 42784 to 43007, so those two indices meet at that boundary.
        ranges.addItem(new UnicodeRange(42752, 42783));
        blockTable.addItem((byte) 5, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(768, 879));
        ranges.addItem(new UnicodeRange(7616, 7679));
        blockTable.addItem((byte) 6, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(880, 1023));
        blockTable.addItem((byte) 7, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index numbers do not follow code point order. Index 8 takes 11392 to 11519, which lies
        // above the first range of index 9, starting at 1024, and above most of the ranges of the
        // indices that follow.
        ranges.addItem(new UnicodeRange(11392, 11519));
        blockTable.addItem((byte) 8, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index 9 gathers four ranges. The first two, 1024 to 1279 and 1280 to 1327, are
        // contiguous, while the other two sit much higher at 11744 and 42560.
        ranges.addItem(new UnicodeRange(1024, 1279));
        ranges.addItem(new UnicodeRange(1280, 1327));
        ranges.addItem(new UnicodeRange(11744, 11775));
        ranges.addItem(new UnicodeRange(42560, 42655));
        blockTable.addItem((byte) 9, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1328, 1423));
        blockTable.addItem((byte) 10, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1424, 1535));
        blockTable.addItem((byte) 11, ranges);
        ranges = new GenericList<UnicodeRange>();
        // 42240 to 42559 ends one below index 9's range starting at 42560, so adjacent code points
        // can belong to different indices even where the ranges touch.
        ranges.addItem(new UnicodeRange(42240, 42559));
        blockTable.addItem((byte) 12, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1536, 1791));
        ranges.addItem(new UnicodeRange(1872, 1919));
        blockTable.addItem((byte) 13, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1984, 2047));
        blockTable.addItem((byte) 14, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2304, 2431));
        blockTable.addItem((byte) 15, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2432, 2559));
        blockTable.addItem((byte) 16, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2560, 2687));
        blockTable.addItem((byte) 17, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2688, 2815));
        blockTable.addItem((byte) 18, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2816, 2943));
        blockTable.addItem((byte) 19, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(2944, 3071));
        blockTable.addItem((byte) 20, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3072, 3199));
        blockTable.addItem((byte) 21, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3200, 3327));
        blockTable.addItem((byte) 22, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3328, 3455));
        blockTable.addItem((byte) 23, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3584, 3711));
        blockTable.addItem((byte) 24, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3712, 3839));
        blockTable.addItem((byte) 25, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(4256, 4351));
        ranges.addItem(new UnicodeRange(11520, 11567));
        blockTable.addItem((byte) 26, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6912, 7039));
        blockTable.addItem((byte) 27, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(4352, 4607));
        blockTable.addItem((byte) 28, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index 29 combines 7680 to 7935 with two higher spans. The last one, 42784 to 43007,
        // continues directly after index 5's 42752 to 42783.
        ranges.addItem(new UnicodeRange(7680, 7935));
        ranges.addItem(new UnicodeRange(11360, 11391));
        ranges.addItem(new UnicodeRange(42784, 43007));
        blockTable.addItem((byte) 29, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(7936, 8191));
        blockTable.addItem((byte) 30, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8192, 8303));
        ranges.addItem(new UnicodeRange(11776, 11903));
        blockTable.addItem((byte) 31, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8304, 8351));
        blockTable.addItem((byte) 32, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8352, 8399));
        blockTable.addItem((byte) 33, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8400, 8447));
        blockTable.addItem((byte) 34, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8448, 8527));
        blockTable.addItem((byte) 35, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8528, 8591));
        blockTable.addItem((byte) 36, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index 37 collects four separate ranges between 8592 and 11263. Lookups treat them as one
        // set, because every range of an index is tried before the next index.
        ranges.addItem(new UnicodeRange(8592, 8703));
        ranges.addItem(new UnicodeRange(10224, 10239));
        ranges.addItem(new UnicodeRange(10496, 10623));
        ranges.addItem(new UnicodeRange(11008, 11263));
        blockTable.addItem((byte) 37, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Within one index the ranges need not be sorted. Here 10752 to 11007 comes before 10176
        // to 10223, which does not change findBlock's answer because it checks every range of an
        // index before moving on.
        ranges.addItem(new UnicodeRange(8704, 8959));
        ranges.addItem(new UnicodeRange(10752, 11007));
        ranges.addItem(new UnicodeRange(10176, 10223));
        ranges.addItem(new UnicodeRange(10624, 10751));
        blockTable.addItem((byte) 38, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(8960, 9215));
        blockTable.addItem((byte) 39, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9216, 9279));
        blockTable.addItem((byte) 40, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9280, 9311));
        blockTable.addItem((byte) 41, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9312, 9471));
        blockTable.addItem((byte) 42, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9472, 9599));
        blockTable.addItem((byte) 43, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9600, 9631));
        blockTable.addItem((byte) 44, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9632, 9727));
        blockTable.addItem((byte) 45, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9728, 9983));
        blockTable.addItem((byte) 46, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(9984, 10175));
        blockTable.addItem((byte) 47, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12288, 12351));
        blockTable.addItem((byte) 48, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12352, 12447));
        blockTable.addItem((byte) 49, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12448, 12543));
        ranges.addItem(new UnicodeRange(12784, 12799));
        blockTable.addItem((byte) 50, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12544, 12591));
        ranges.addItem(new UnicodeRange(12704, 12735));
        blockTable.addItem((byte) 51, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12592, 12687));
        blockTable.addItem((byte) 52, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43072, 43135));
        blockTable.addItem((byte) 53, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12800, 13055));
        blockTable.addItem((byte) 54, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(13056, 13311));
        blockTable.addItem((byte) 55, ranges);
        ranges = new GenericList<UnicodeRange>();
        // One wide span, 44032 to 55215, puts 11184 code points under a single index (55215 minus
        // 44032 plus 1).
        ranges.addItem(new UnicodeRange(44032, 55215));
        blockTable.addItem((byte) 56, ranges);
        ranges = new GenericList<UnicodeRange>();
        // This entry spans 65536 through 1114111 and so encloses every later range starting at
        // 65536 or above, such as those on indices 58, 85 and 101. Since index 57 is examined
        // before any of them in an ascending first-match scan, any value lying in both is reported
        // as 57.
        ranges.addItem(new UnicodeRange(65536, 1114111));
        blockTable.addItem((byte) 57, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(67840, 67871));
        blockTable.addItem((byte) 58, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index 59's ranges are listed out of numeric order and mix spans below 65536 with 131072
        // to 173791. Only membership matters for the lookup, so reordering these lines would not
        // change any result.
        ranges.addItem(new UnicodeRange(19968, 40959));
        ranges.addItem(new UnicodeRange(11904, 12031));
        ranges.addItem(new UnicodeRange(12032, 12255));
        ranges.addItem(new UnicodeRange(12272, 12287));
        ranges.addItem(new UnicodeRange(13312, 19903));
        ranges.addItem(new UnicodeRange(131072, 173791));
        ranges.addItem(new UnicodeRange(12688, 12703));
        blockTable.addItem((byte) 59, ranges);
        ranges = new GenericList<UnicodeRange>();
        // 57344 to 63743 forms index 60 on its own. No other entry reaches into that span, and
        // index 61's 63744 to 64255 begins right after it.
        ranges.addItem(new UnicodeRange(57344, 63743));
        blockTable.addItem((byte) 60, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(12736, 12783));
        ranges.addItem(new UnicodeRange(63744, 64255));
        ranges.addItem(new UnicodeRange(194560, 195103));
        blockTable.addItem((byte) 61, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(64256, 64335));
        blockTable.addItem((byte) 62, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(64336, 65023));
        blockTable.addItem((byte) 63, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65056, 65071));
        blockTable.addItem((byte) 64, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65040, 65055));
        ranges.addItem(new UnicodeRange(65072, 65103));
        blockTable.addItem((byte) 65, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65104, 65135));
        blockTable.addItem((byte) 66, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65136, 65279));
        blockTable.addItem((byte) 67, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65280, 65519));
        blockTable.addItem((byte) 68, ranges);
        ranges = new GenericList<UnicodeRange>();
        // This entry ends at 65535, the largest value a Java char can hold. Ranges from 65536
        // upward lie beyond any char that findBlock can be given.
        ranges.addItem(new UnicodeRange(65520, 65535));
        blockTable.addItem((byte) 69, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3840, 4095));
        blockTable.addItem((byte) 70, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1792, 1871));
        blockTable.addItem((byte) 71, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(1920, 1983));
        blockTable.addItem((byte) 72, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(3456, 3583));
        blockTable.addItem((byte) 73, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(4096, 4255));
        blockTable.addItem((byte) 74, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(4608, 4991));
        ranges.addItem(new UnicodeRange(4992, 5023));
        ranges.addItem(new UnicodeRange(11648, 11743));
        blockTable.addItem((byte) 75, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(5024, 5119));
        blockTable.addItem((byte) 76, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(5120, 5759));
        blockTable.addItem((byte) 77, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(5760, 5791));
        blockTable.addItem((byte) 78, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(5792, 5887));
        blockTable.addItem((byte) 79, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6016, 6143));
        ranges.addItem(new UnicodeRange(6624, 6655));
        blockTable.addItem((byte) 80, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6144, 6319));
        blockTable.addItem((byte) 81, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(10240, 10495));
        blockTable.addItem((byte) 82, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Two contiguous ranges, 40960 to 42127 and 42128 to 42191, are kept as separate entries
        // under the same index. Together they behave like one range from 40960 to 42191.
        ranges.addItem(new UnicodeRange(40960, 42127));
        ranges.addItem(new UnicodeRange(42128, 42191));
        blockTable.addItem((byte) 83, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(5888, 5919));
        ranges.addItem(new UnicodeRange(5920, 5951));
        ranges.addItem(new UnicodeRange(5952, 5983));
        ranges.addItem(new UnicodeRange(5984, 6015));
        blockTable.addItem((byte) 84, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66304, 66351));
        blockTable.addItem((byte) 85, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66352, 66383));
        blockTable.addItem((byte) 86, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66560, 66639));
        blockTable.addItem((byte) 87, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Three back-to-back ranges, from 118784 through 119375, share index 88.
        ranges.addItem(new UnicodeRange(118784, 119039));
        ranges.addItem(new UnicodeRange(119040, 119295));
        ranges.addItem(new UnicodeRange(119296, 119375));
        blockTable.addItem((byte) 88, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(119808, 120831));
        blockTable.addItem((byte) 89, ranges);
        ranges = new GenericList<UnicodeRange>();
        // These ranges end at 1048573 and 1114109. The values 1048574, 1048575, 1114110 and
        // 1114111 therefore fall outside index 90 and are matched only by index 57's span.
        ranges.addItem(new UnicodeRange(983040, 1048573));
        ranges.addItem(new UnicodeRange(1048576, 1114109));
        blockTable.addItem((byte) 90, ranges);
        ranges = new GenericList<UnicodeRange>();
        // Index 91 pairs 65024 to 65039, which lies within the char range, with 917760 to 917999,
        // far above it.
        ranges.addItem(new UnicodeRange(65024, 65039));
        ranges.addItem(new UnicodeRange(917760, 917999));
        blockTable.addItem((byte) 91, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(917504, 917631));
        blockTable.addItem((byte) 92, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6400, 6479));
        blockTable.addItem((byte) 93, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6480, 6527));
        blockTable.addItem((byte) 94, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6528, 6623));
        blockTable.addItem((byte) 95, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(6656, 6687));
        blockTable.addItem((byte) 96, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(11264, 11359));
        blockTable.addItem((byte) 97, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(11568, 11647));
        blockTable.addItem((byte) 98, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(19904, 19967));
        blockTable.addItem((byte) 99, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43008, 43055));
        blockTable.addItem((byte) 100, ranges);
        ranges = new GenericList<UnicodeRange>();
        // All three ranges fall inside index 57's span. For 65600, for example, index 57 is
        // examined first and already contains it, so an ascending first-match scan never reaches
        // 101 for that value.
        ranges.addItem(new UnicodeRange(65536, 65663));
        ranges.addItem(new UnicodeRange(65664, 65791));
        ranges.addItem(new UnicodeRange(65792, 65855));
        blockTable.addItem((byte) 101, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65856, 65935));
        blockTable.addItem((byte) 102, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66432, 66463));
        blockTable.addItem((byte) 103, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66464, 66527));
        blockTable.addItem((byte) 104, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66640, 66687));
        blockTable.addItem((byte) 105, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66688, 66735));
        blockTable.addItem((byte) 106, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(67584, 67647));
        blockTable.addItem((byte) 107, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(68096, 68191));
        blockTable.addItem((byte) 108, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(119552, 119647));
        blockTable.addItem((byte) 109, ranges);
        ranges = new GenericList<UnicodeRange>();
        // 73728 to 74751 and 74752 to 74879 are contiguous, so index 110 covers 73728 through
        // 74879 without a break.
        ranges.addItem(new UnicodeRange(73728, 74751));
        ranges.addItem(new UnicodeRange(74752, 74879));
        blockTable.addItem((byte) 110, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(119648, 119679));
        blockTable.addItem((byte) 111, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(7040, 7103));
        blockTable.addItem((byte) 112, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(7168, 7247));
        blockTable.addItem((byte) 113, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(7248, 7295));
        blockTable.addItem((byte) 114, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43136, 43231));
        blockTable.addItem((byte) 115, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43264, 43311));
        blockTable.addItem((byte) 116, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43312, 43359));
        blockTable.addItem((byte) 117, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(43520, 43615));
        blockTable.addItem((byte) 118, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(65936, 65999));
        blockTable.addItem((byte) 119, ranges);
        ranges = new GenericList<UnicodeRange>();
        ranges.addItem(new UnicodeRange(66000, 66047));
        blockTable.addItem((byte) 120, ranges);
        ranges = new GenericList<UnicodeRange>();
        // The ranges are again listed out of order, with 66208 before 66176. The lookup tries
        // every entry of the index, so this order has no effect.
        ranges.addItem(new UnicodeRange(66208, 66271));
        ranges.addItem(new UnicodeRange(66176, 66207));
        ranges.addItem(new UnicodeRange(67872, 67903));
        blockTable.addItem((byte) 121, ranges);
        ranges = new GenericList<UnicodeRange>();
        // The order here is descending by start, with 127024 before 126976. As elsewhere, only
        // membership matters.
        ranges.addItem(new UnicodeRange(127024, 127135));
        ranges.addItem(new UnicodeRange(126976, 127023));
        blockTable.addItem((byte) 122, ranges);
        // Indices 123 through 127 receive empty lists. The table therefore always holds 128 keys,
        // but no character can match these five; the inner loop of findBlock sees no element and
        // moves on.
        ranges = new GenericList<UnicodeRange>();
        blockTable.addItem((byte) 123, ranges);
        ranges = new GenericList<UnicodeRange>();
        blockTable.addItem((byte) 124, ranges);
        ranges = new GenericList<UnicodeRange>();
        blockTable.addItem((byte) 125, ranges);
        ranges = new GenericList<UnicodeRange>();
        blockTable.addItem((byte) 126, ranges);
        ranges = new GenericList<UnicodeRange>();
        blockTable.addItem((byte) 127, ranges);
        // The dictionary returned is newly built on this call, so a caller that adds or removes
        // entries changes no other caller's table.
        return blockTable;
    }

    // Returns the index of the first block whose ranges contain the character, or null if none does.
    public static Byte findBlock(char c) {
        // getBlockTable builds a new 128-entry dictionary on each call, and this loop calls it in
        // both the condition and the body of every pass. The byte index is passed through
        // Operators.castToInt32 before being compared with the table size. Visiting indices upward
        // from 0 is what lets the lower index win where ranges overlap.
        for (byte b = 0; Operators.castToInt32(b, 6) < getBlockTable().size(); b++) {
            // The current index's list is walked through its own iterator, so that the finally
            // block below can release that iterator however the inner loop ends.
            Iterator<UnicodeRange> iterator = getBlockTable().get_Item(b).iterator();
            try {
                while (iterator.hasNext()) {
                    // Worked example: for 'A' (65), index 0 holds 0 to 127 and matches on the
                    // first pass, so 0 is returned. For 233, index 0 fails and index 1, with 128
                    // to 255, matches on the second pass.
                    if (iterator.next().contains(c)) {
                        // Returning from inside try still runs the finally block, so the iterator
                        // is released before the method exits. The byte b is boxed to Byte to fit
                        // the return type.
                        return b;
                    }
                }
            } finally {
                // The iterator is disposed only when it implements Disposable. This check runs
                // after a full scan of the list, after an early return and after an exception
                // thrown by contains.
                if (Operators.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Callers receive a nullable Byte, so unboxing the result straight into a byte without a
        // null check would throw NullPointerException.
        return null;
    }
}
