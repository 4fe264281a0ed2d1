/*
 * Classifies strings by writing script, chooses between two candidate strings by how early their
 * characters appear in a fixed rank table, and maps text characters to strings through glyph
 * entries. detectScript builds a per-script histogram with scriptOf and then applies dominance
 * rules. isCompatible combines detectScript with isPairValid, passing the offset value as the
 * Language. scoreChoice keeps a running rank-difference score per key in a static cache shared by
 * every instance, so a key's result depends on earlier calls until evict or resetCache clears it.
 * mapGlyphs walks a line through lazily built GlyphInfo entries and GlyphTable and emits one
 * string per input char.
 */
package com.aspose.python.pdf.internal.apsconvert;

import com.aspose.python.pdf.internal.fontselection.FontResolver;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.util.Iterator;

public class ScriptDetector {
    /**
     * Read by isCompatible as the source-language argument to isPairValid, so 0 (Language.UNKNOWN)
     * accepts any script that is not foreign and 1 (Language.ENGLISH) requires Latin or universal
     * text.
     */
    private int offset;

    public final int getOffset() { return offset; }

    public final void setOffset(int value) { offset = value; }

    private int limit;

    public final int getLimit() { return limit; }

    public final void setLimit(int value) { limit = value; }

    /**
     * Static, so every ScriptDetector shares the same per-key running scores; init creates it only
     * while it is still null, and resetCache replaces it wholesale.
     */
    private static HashDictionary<String, Score> cache;

    /**
     * Rank table for scoreChoice: a value's position in the list is its rank, lower meaning more
     * preferred, and absent values rank at the list size. Insertion order therefore matters, and
     * inserting a value shifts the rank of every later one.
     */
    private GenericList<Integer> frequentChars;

    /**
     * Each range list holds flat pairs of inclusive bounds (low, high, low, high, ...) that
     * inRanges reads two at a time, so every list must have an even number of values.
     */
    private GenericList<Integer> commonRanges;

    private GenericList<Integer> latinRanges;

    private GenericList<Integer> cyrillicRanges;

    private GenericList<Integer> hebrewRanges;

    private GenericList<Integer> arabicRanges;

    private GenericList<Integer> cjkRanges;

    private GenericList<Integer> brahmicRanges;

    private GenericList<Integer> otherRanges;

    private GenericList<Integer> ignorableRanges;

    /**
     * Built lazily by initEntries on the first getEntries call; findEntry depends on its order and
     * uses its last item as the fallback.
     */
    private GenericList<GlyphInfo> entries;

    final GenericList<GlyphInfo> getEntries() {
        if (entries == null) {
            initEntries();
        }

        return entries;
    }
    
    public ScriptDetector()
    {
        init(0, 0);
    }
    
    public ScriptDetector(int offset, int limit)
    {
        init(offset, limit);
    }
    
    /**
     * Shared by both constructors: stores offset and limit and rebuilds every lookup table per
     * instance, so the tables are per object even though the score cache is not.
     */
    private void init(int offset, int limit)
    {
        this.offset = offset;
        this.limit = limit;
        
        frequentChars = new GenericList<Integer>();
        frequentChars.addItem(32);
        frequentChars.addItem(101);
        frequentChars.addItem(116);
        frequentChars.addItem(111);
        frequentChars.addItem(97);
        frequentChars.addItem(105);
        frequentChars.addItem(110);
        frequentChars.addItem(114);
        frequentChars.addItem(115);
        frequentChars.addItem(46);
        frequentChars.addItem(108);
        frequentChars.addItem(99);
        frequentChars.addItem(100);
        frequentChars.addItem(117);
        frequentChars.addItem(104);
        frequentChars.addItem(109);
        frequentChars.addItem(112);
        frequentChars.addItem(102);
        frequentChars.addItem(49);
        frequentChars.addItem(48);
        frequentChars.addItem(121);
        frequentChars.addItem(160);
        frequentChars.addItem(103);
        frequentChars.addItem(50);
        frequentChars.addItem(95);
        frequentChars.addItem(44);
        frequentChars.addItem(83);
        frequentChars.addItem(65);
        frequentChars.addItem(69);
        frequentChars.addItem(84);
        frequentChars.addItem(98);
        frequentChars.addItem(73);
        frequentChars.addItem(67);
        frequentChars.addItem(56);
        frequentChars.addItem(78);
        frequentChars.addItem(51);
        frequentChars.addItem(119);
        frequentChars.addItem(82);
        frequentChars.addItem(118);
        frequentChars.addItem(55);
        frequentChars.addItem(79);
        frequentChars.addItem(53);
        frequentChars.addItem(80);
        frequentChars.addItem(52);
        frequentChars.addItem(68);
        frequentChars.addItem(57);
        frequentChars.addItem(45);
        frequentChars.addItem(54);
        frequentChars.addItem(77);
        frequentChars.addItem(47);
        frequentChars.addItem(76);
        frequentChars.addItem(58);
        frequentChars.addItem(70);
        frequentChars.addItem(41);
        frequentChars.addItem(40);
        frequentChars.addItem(107);
        frequentChars.addItem(66);
        frequentChars.addItem(120);
        frequentChars.addItem(85);
        frequentChars.addItem(72);
        frequentChars.addItem(65533);
        frequentChars.addItem(71);
        frequentChars.addItem(86);
        frequentChars.addItem(89);
        frequentChars.addItem(87);
        frequentChars.addItem(113);
        frequentChars.addItem(37);
        frequentChars.addItem(36);
        frequentChars.addItem(74);
        frequentChars.addItem(0);
        frequentChars.addItem(88);
        frequentChars.addItem(106);
        frequentChars.addItem(122);
        frequentChars.addItem(75);
        frequentChars.addItem(9);
        frequentChars.addItem(34);
        frequentChars.addItem(39);
        frequentChars.addItem(8226);
        frequentChars.addItem(42);
        frequentChars.addItem(8217);
        frequentChars.addItem(59);
        frequentChars.addItem(38);
        frequentChars.addItem(8211);
        frequentChars.addItem(90);
        frequentChars.addItem(81);
        frequentChars.addItem(63);
        frequentChars.addItem(91);
        frequentChars.addItem(43);
        frequentChars.addItem(93);
        frequentChars.addItem(8208);
        frequentChars.addItem(35);
        frequentChars.addItem(8220);
        frequentChars.addItem(8221);
        frequentChars.addItem(8195);
        frequentChars.addItem(233);
        frequentChars.addItem(8194);
        frequentChars.addItem(61);
        frequentChars.addItem(64);
        frequentChars.addItem(64257);
        frequentChars.addItem(8805);
        frequentChars.addItem(62);
        frequentChars.addItem(169);
        frequentChars.addItem(126);
        frequentChars.addItem(124);
        frequentChars.addItem(174);
        frequentChars.addItem(33);
        frequentChars.addItem(8804);
        frequentChars.addItem(232);
        frequentChars.addItem(8212);
        frequentChars.addItem(8722);
        frequentChars.addItem(60);
        frequentChars.addItem(92);
        frequentChars.addItem(64258);
        frequentChars.addItem(177);
        frequentChars.addItem(8482);
        frequentChars.addItem(192);
        frequentChars.addItem(183);
        frequentChars.addItem(201);
        frequentChars.addItem(8364);
        frequentChars.addItem(9744);
        frequentChars.addItem(64256);
        frequentChars.addItem(186);
        frequentChars.addItem(200);
        frequentChars.addItem(224);
        frequentChars.addItem(252);
        frequentChars.addItem(8216);
        frequentChars.addItem(8594);
        frequentChars.addItem(64259);
        frequentChars.addItem(94);
        frequentChars.addItem(167);
        frequentChars.addItem(176);
        frequentChars.addItem(916);
        frequentChars.addItem(163);
        frequentChars.addItem(168);
        frequentChars.addItem(173);
        frequentChars.addItem(182);
        frequentChars.addItem(189);
        frequentChars.addItem(206);
        frequentChars.addItem(231);
        frequentChars.addItem(234);
        frequentChars.addItem(894);
        frequentChars.addItem(8230);
        frequentChars.addItem(9746);
        // UNIVERSAL is tried first in scriptOf, so a code inside these pairs is classed universal
        // even if a later script's list also covers it.
        commonRanges = new GenericList<Integer>();
        commonRanges.addItem(9);
        commonRanges.addItem(12);
        commonRanges.addItem(32);
        commonRanges.addItem(64);
        commonRanges.addItem(123);
        commonRanges.addItem(126);
        commonRanges.addItem(160);
        commonRanges.addItem(191);
        commonRanges.addItem(697);
        commonRanges.addItem(1023);
        commonRanges.addItem(7376);
        commonRanges.addItem(7679);
        commonRanges.addItem(8192);
        commonRanges.addItem(9215);
        commonRanges.addItem(9312);
        commonRanges.addItem(10239);
        commonRanges.addItem(10496);
        commonRanges.addItem(11263);
        commonRanges.addItem(11776);
        commonRanges.addItem(11858);
        commonRanges.addItem(42192);
        commonRanges.addItem(42239);
        commonRanges.addItem(42752);
        commonRanges.addItem(42783);
        commonRanges.addItem(65056);
        commonRanges.addItem(65071);
        commonRanges.addItem(65104);
        commonRanges.addItem(65131);
        commonRanges.addItem(65280);
        commonRanges.addItem(65380);
        commonRanges.addItem(65504);
        commonRanges.addItem(65533);
        latinRanges = new GenericList<Integer>();
        latinRanges.addItem(65);
        latinRanges.addItem(122);
        latinRanges.addItem(192);
        latinRanges.addItem(696);
        latinRanges.addItem(7680);
        latinRanges.addItem(7935);
        latinRanges.addItem(11360);
        latinRanges.addItem(11391);
        latinRanges.addItem(42784);
        latinRanges.addItem(43007);
        latinRanges.addItem(43824);
        latinRanges.addItem(43883);
        latinRanges.addItem(64256);
        latinRanges.addItem(64262);
        cyrillicRanges = new GenericList<Integer>();
        cyrillicRanges.addItem(1024);
        cyrillicRanges.addItem(1327);
        cyrillicRanges.addItem(7296);
        cyrillicRanges.addItem(7304);
        cyrillicRanges.addItem(11264);
        cyrillicRanges.addItem(11358);
        cyrillicRanges.addItem(11744);
        cyrillicRanges.addItem(11775);
        cyrillicRanges.addItem(42560);
        cyrillicRanges.addItem(42655);
        hebrewRanges = new GenericList<Integer>();
        hebrewRanges.addItem(1424);
        hebrewRanges.addItem(1524);
        hebrewRanges.addItem(64288);
        hebrewRanges.addItem(64335);
        arabicRanges = new GenericList<Integer>();
        arabicRanges.addItem(1536);
        arabicRanges.addItem(1919);
        arabicRanges.addItem(2144);
        arabicRanges.addItem(2154);
        arabicRanges.addItem(2208);
        arabicRanges.addItem(2303);
        arabicRanges.addItem(64336);
        arabicRanges.addItem(65021);
        arabicRanges.addItem(65136);
        arabicRanges.addItem(65279);
        cjkRanges = new GenericList<Integer>();
        cjkRanges.addItem(4352);
        cjkRanges.addItem(4607);
        cjkRanges.addItem(11904);
        cjkRanges.addItem(12271);
        cjkRanges.addItem(12288);
        cjkRanges.addItem(19893);
        cjkRanges.addItem(19968);
        cjkRanges.addItem(40959);
        cjkRanges.addItem(43360);
        cjkRanges.addItem(43388);
        cjkRanges.addItem(44032);
        cjkRanges.addItem(55291);
        cjkRanges.addItem(63744);
        cjkRanges.addItem(64217);
        cjkRanges.addItem(65040);
        cjkRanges.addItem(65049);
        cjkRanges.addItem(65072);
        cjkRanges.addItem(65103);
        cjkRanges.addItem(65381);
        cjkRanges.addItem(65500);
        brahmicRanges = new GenericList<Integer>();
        brahmicRanges.addItem(2304);
        brahmicRanges.addItem(4255);
        brahmicRanges.addItem(6016);
        brahmicRanges.addItem(6137);
        brahmicRanges.addItem(6400);
        brahmicRanges.addItem(6829);
        brahmicRanges.addItem(7168);
        brahmicRanges.addItem(7295);
        brahmicRanges.addItem(7360);
        brahmicRanges.addItem(7367);
        brahmicRanges.addItem(43008);
        brahmicRanges.addItem(43311);
        brahmicRanges.addItem(43968);
        brahmicRanges.addItem(44025);
        otherRanges = new GenericList<Integer>();
        otherRanges.addItem(1328);
        otherRanges.addItem(1423);
        otherRanges.addItem(1920);
        otherRanges.addItem(1969);
        otherRanges.addItem(1984);
        otherRanges.addItem(2042);
        otherRanges.addItem(2048);
        otherRanges.addItem(2142);
        otherRanges.addItem(4256);
        otherRanges.addItem(4351);
        otherRanges.addItem(4608);
        otherRanges.addItem(6003);
        otherRanges.addItem(6144);
        otherRanges.addItem(6389);
        otherRanges.addItem(6912);
        otherRanges.addItem(7167);
        otherRanges.addItem(7312);
        otherRanges.addItem(7359);
        otherRanges.addItem(7936);
        otherRanges.addItem(8190);
        otherRanges.addItem(11392);
        otherRanges.addItem(11632);
        otherRanges.addItem(11648);
        otherRanges.addItem(11742);
        otherRanges.addItem(19904);
        otherRanges.addItem(19967);
        otherRanges.addItem(40960);
        otherRanges.addItem(42182);
        otherRanges.addItem(42240);
        otherRanges.addItem(42539);
        otherRanges.addItem(42656);
        otherRanges.addItem(42743);
        otherRanges.addItem(43312);
        otherRanges.addItem(43359);
        otherRanges.addItem(43392);
        otherRanges.addItem(43822);
        otherRanges.addItem(43888);
        otherRanges.addItem(43967);
        otherRanges.addItem(64275);
        otherRanges.addItem(64279);
        ignorableRanges = new GenericList<Integer>();
        ignorableRanges.addItem(0);
        ignorableRanges.addItem(8);
        ignorableRanges.addItem(13);
        ignorableRanges.addItem(31);
        ignorableRanges.addItem(127);
        ignorableRanges.addItem(159);
        ignorableRanges.addItem(65024);
        ignorableRanges.addItem(65039);
        // Only the first constructed instance allocates the cache; later instances reuse it with
        // whatever scores it already holds.
        if (cache == null) {
            cache = new HashDictionary<String, Score>();
        }
    }
    
    /**
     * Returns false outright when relatedKey is dominated by a script other than unknown,
     * universal or Latin; otherwise it accepts the pair when the offset language fits either key's
     * script. Example: offset 1, relatedKey detected as UNKNOWN and currentKey as LATIN fails the
     * first isPairValid but passes the second, giving true.
     */
    public final boolean isCompatible(String currentKey, String relatedKey)
    {
        int relatedScript;
        boolean foreignScript = false;
        relatedScript = detectScript(relatedKey);
        switch (relatedScript) {
            case ScriptDetector.ScriptType.CYRILLIC:
            case ScriptDetector.ScriptType.HEBREW:
            case ScriptDetector.ScriptType.ARABIC:
            case ScriptDetector.ScriptType.CJK:
            case ScriptDetector.ScriptType.BRAHMIC:
            case ScriptDetector.ScriptType.OTHER:
                foreignScript = true;
                break;
            default:
                break;
        }
        if (foreignScript) {
            return false;
        }
        
        // relatedScript is tried first, and currentKey is detected only when that check fails,
        // because || short-circuits.
        if (isPairValid(this.getOffset(), relatedScript)
                || isPairValid(this.getOffset(), detectScript(currentKey))) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Passes a null key, so nothing is read from or written to the shared cache.
     */
    public final String choose(String first, String second)
    {
        return chooseWithKey(first, second, null);
    }
    
    public final String chooseWithKey(String first, String second, String key)
    {
        return scoreChoice(first, second, key, frequentChars);
    }
    
    /**
     * Compares only the first min(length) characters position by position and returns second when
     * the average rank difference is positive, meaning second's characters sit earlier in table;
     * the average covers this call and any earlier calls with the same key. Ties and negative
     * averages return first. first and second must be non-null, since their lengths are read
     * before any check.
     */
    private String scoreChoice(String first, String second, String key, GenericList<Integer> table)
    {
        // A null or empty key disables both reading and writing the cache.
        boolean cachable = !StringHelper.isNullOrEmpty(key);
        long total = 0;
        long count = 0;
        int min = MathHelper.min(first.length(), second.length());
        
        // An empty string on either side returns first before the cache is touched, so such calls
        // leave the key's score unchanged.
        if (min == 0) {
            return first;
        }
        
        // Seeds count and total from the stored score, so the loop below extends the key's history
        // instead of starting from zero.
        if (cachable) {
            if (cache.containsKey(key)) {
                Score score = new Score();
                // tryGetValue fills the one-element array, and its values are then copied into the
                // local score.
                Score[] scoreRef = {score};
                cache.tryGetValue(key, scoreRef);
                scoreRef[0].copyTo(score);
                count = score.getCount();
                total = score.getTotal();
            }
        }
        
        // sums the rank differences of the characters in the frequency table
        for (int i = 0; i < min; i++) {
            int firstRank;
            int secondRank;
            // Rank is the index in table, or table.size() for a char not listed, so an unlisted
            // char always ranks after every listed one.
            if (table.containsItem((int) first.charAt(i))) {
                final int firstChar = (int) first.charAt(i);
                firstRank = table.indexOf(firstChar);
            } else {
                firstRank = table.size();
            }
            if (table.containsItem((int) second.charAt(i))) {
                final int secondChar = (int) second.charAt(i);
                secondRank = table.indexOf(secondChar);
            } else {
                secondRank = table.size();
            }
            
            count += 1;
            // Example: with a three-entry table, a first char at index 2 and a second char at
            // index 0 add 2 - 0 = 2; a char missing from the table counts as 3.
            total += firstRank - secondRank;
        }
        
        // Stored as a copy so the local object and the cached one are separate; each call raises
        // the key's count by min(length).
        if (cachable) {
            Score score = new Score();
            score.setCount (count);
            score.setTotal (total);

            if (!cache.containsKey (key)) {
                cache.addItem (key, score.copy());
            } else {
                cache.set_Item (key, score.copy());
            }
        }
        
        // Example: a total of 5 over a count of 4 gives 1.25 > 0, so second is returned; a total
        // of -2 over 4 gives -0.5, and first is returned.
        double diff = count > 0 ? total / TypeChecks.castToDouble(count, 12) : -1;
        
        // a positive average means the second string has the more frequent characters
        if (diff > 0) {
            return second;
        }
        
        return first;
    }
    
    /**
     * Returns a ScriptType value for content, or 0 when content is null or empty, or when the two
     * most frequent scripts together cover less than half its characters.
     */
    public final int detectScript(String content)
    {
        if (StringHelper.isNullOrEmpty(content)) {
            return 0;
        }
        
        // Histogram of scriptOf results keyed by ScriptType value.
        HashDictionary<Integer, Integer> scriptStats = new HashDictionary<Integer, Integer>();
        
        for (int i = 0; i < content.length(); i++) {
            int scrpt = scriptOf(content.charAt(i));
            
            if (scriptStats.containsKey(scrpt)) {
                scriptStats.set_Item(scrpt, scriptStats.get_Item(scrpt) + 1);
            } else {
                scriptStats.addItem(scrpt, 1);
            }
        }
        
        // the most frequent script, then the most frequent of the others
        int dominator = mostFrequentExcept(scriptStats, new GenericList<Integer>());
        
        GenericList<Integer> excludeRunnerUp = new GenericList<Integer>();
        excludeRunnerUp.addItem(dominator);
        // When only one script occurs, no key is left after the exclusion and runnerUp comes back
        // as 0, the UNKNOWN value.
        int runnerUp = mostFrequentExcept(scriptStats, excludeRunnerUp);
        
        int countRunnerUp;
        if (scriptStats.containsKey(runnerUp)) {
            countRunnerUp = scriptStats.get_Item(runnerUp);
        } else {
            countRunnerUp = 0;
        }
        
        // Example: 10 characters split 2/2/2/2/2 over five scripts give 4 < 5.0, so 0 is returned;
        // 6 LATIN plus 3 UNIVERSAL give 9 and pass.
        if ((scriptStats.get_Item(dominator) + countRunnerUp) < content.length() / 2.0) {
            return 0;
        }
        
        // A dominating script other than UNIVERSAL or LATIN is returned as is, whatever the
        // runner-up is.
        boolean decided = false;
        switch(dominator)
        {
            case ScriptDetector.ScriptType.CYRILLIC:
            case ScriptDetector.ScriptType.HEBREW:
            case ScriptDetector.ScriptType.ARABIC:
            case ScriptDetector.ScriptType.CJK:
            case ScriptDetector.ScriptType.BRAHMIC:
            case ScriptDetector.ScriptType.OTHER:
            case ScriptDetector.ScriptType.UNKNOWN:
                decided = true;
                break;
            default:
                break;
        }
        if (decided) {
            return dominator;
        }
        
        boolean latinLike = false;
        switch(dominator)
        {
            case ScriptDetector.ScriptType.UNIVERSAL:
            case ScriptDetector.ScriptType.LATIN:
                latinLike = true;
                break;
            default:
                break;
        }
        // For Latin-like text the runner-up decides. LATIN followed by UNIVERSAL yields LATIN, and
        // UNIVERSAL followed by LATIN yields UNIVERSAL. Any foreign runner-up is returned in place
        // of the dominator, so even a minority of foreign characters outweighs a Latin majority.
        if (latinLike)
        {
            switch(runnerUp)
            {
                case ScriptDetector.ScriptType.UNKNOWN:
                    // This case also covers text with a single script, where the UNKNOWN key is
                    // absent and the dominator is returned; more than one unknown character
                    // rejects the text with 0.
                    if (scriptStats.containsKey(ScriptType.UNKNOWN) && scriptStats.get_Item(ScriptType.UNKNOWN) > 1) {
                        return 0;
                    }
                    return dominator;
                case ScriptDetector.ScriptType.UNIVERSAL:
                    return ScriptType.LATIN;
                case ScriptDetector.ScriptType.LATIN:
                    return ScriptType.UNIVERSAL;
                case ScriptDetector.ScriptType.CYRILLIC:
                case ScriptDetector.ScriptType.HEBREW:
                case ScriptDetector.ScriptType.ARABIC:
                case ScriptDetector.ScriptType.CJK:
                case ScriptDetector.ScriptType.BRAHMIC:
                case ScriptDetector.ScriptType.OTHER:
                    return runnerUp;
                default:
                    return ScriptType.UNKNOWN;
            }
        }
        
        return ScriptType.UNKNOWN;
    }
    
    /**
     * Whitespace and punctuation are universal regardless of the tables. Otherwise scripts are
     * tried in value order from 1 to 8, and the first whose ranges contain c wins, so overlaps
     * resolve toward the lower value. A char found in no list returns 0 (UNKNOWN).
     */
    public final int scriptOf(char c)
    {
        if (CharHelper.isWhiteSpace(c) || CharHelper.isPunctuation(c)) {
            return ScriptDetector.ScriptType.UNIVERSAL;
        }
        
        for (int i = 1; i <= ScriptType.OTHER; i++) {
            GenericList<Integer> ranges = rangesFor(i);
            
            if (inRanges(c, ranges)) {
                return i;
            }
        }
        
        return 0;
    }
    
    /**
     * Maps a ScriptType value to its range list; any other value gets a fresh empty list, which
     * inRanges never matches.
     */
    private GenericList<Integer> rangesFor(int script)
    {
        GenericList<Integer> ranges;
        switch(script)
        {
            case ScriptType.UNIVERSAL:
                ranges = commonRanges;
                break;
            case ScriptType.LATIN:
                ranges = latinRanges;
                break;
            case ScriptType.CYRILLIC:
                ranges = cyrillicRanges;
                break;
            case ScriptType.HEBREW:
                ranges = hebrewRanges;
                break;
            case ScriptType.ARABIC:
                ranges = arabicRanges;
                break;
            case ScriptType.CJK:
                ranges = cjkRanges;
                break;
            case ScriptType.BRAHMIC:
                ranges = brahmicRanges;
                break;
            case ScriptType.OTHER:
                ranges = otherRanges;
                break;
            default:
                ranges = new GenericList<Integer>();
                break;
        }
        return ranges;
    }
    
    private boolean inRanges(char c, GenericList<Integer> ranges)
    {
        // Steps by two, treating items j and j+1 as an inclusive low/high pair.
        for (int j = 0; j < ranges.size(); j += 2) {
            if (c >= ranges.get_Item(j)
                && c <= ranges.get_Item(j+1)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Returns the key with the highest count that is not in except. On a tie, the first key met in
     * the dictionary's iteration order wins, since only a strictly larger count replaces the
     * winner. With nothing eligible it returns 0, the UNKNOWN value.
     */
    private int mostFrequentExcept(HashDictionary<Integer, Integer> histo, GenericList<Integer> except)
    {
        int winner = 0;
        int prevCount = 0;
        
        Iterator<KeyValuePair<Integer, Integer>> iterator = histo.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, Integer> x = iterator.next();
                /* Ignore the excluded keys... */
                if (!except.containsItem(x.getKey())) {
                    /* ... and choose the winner from what's left */
                    if (x.getValue() > prevCount) {
                        prevCount = x.getValue();
                        winner = x.getKey();
                    }
                }
            }
        } finally {
            // In a finally block, so the iterator is disposed even if iteration throws.
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        
        return winner;
    }
    
    /**
     * Language.UNKNOWN accepts any script, ENGLISH accepts only LATIN or UNIVERSAL, and every
     * other language value is rejected.
     */
    public final boolean isPairValid(int srcLang, int relatedLang)
    {
        switch (srcLang)
        {
        case Language.UNKNOWN:
            return true;
        case Language.ENGLISH:
            return relatedLang == ScriptType.LATIN || relatedLang == ScriptType.UNIVERSAL;
        }
        
        return false;
    } 
    
    public static final class Genre extends EnumBase
    {
        public static final int UNKNOWN = 0;
        
        public static final int BUSINESS = 1;
        
        static 
        {
            EnumBase.register(new EnumBase.ValueNameMapper(Genre.class, Integer.class) {{
                addValue("Unknown", 0L);
                addValue("Business", 1L);
            }});
        }
        private Genre() {
        }
    }
    
    public static final class Language extends EnumBase
    {
        public static final int UNKNOWN = 0;
        
        public static final int ENGLISH = 1;
        
        static 
        {
            EnumBase.register(new EnumBase.ValueNameMapper(Language.class, Integer.class) {{
                addValue("Unknown", 0L);
                addValue("English", 1L);
            }});
        }
        private Language() {
        }
    }
    
    /**
     * Values double as histogram keys in detectScript and as the loop bound in scriptOf, which
     * walks 1 through OTHER. Adding a script means extending that bound, rangesFor and the
     * switches in detectScript and isCompatible.
     */
    public static final class ScriptType extends EnumBase
    {
        public static final int UNKNOWN = 0;
        
        public static final int UNIVERSAL = 1;
        
        public static final int LATIN = 2;
        
        public static final int CYRILLIC = 3;
        
        public static final int HEBREW = 4;
        
        public static final int ARABIC = 5;
        
        public static final int CJK = 6;
        
        public static final int BRAHMIC = 7;
        
        public static final int OTHER = 8;
        
        static 
        {
            EnumBase.register(new EnumBase.ValueNameMapper(ScriptType.class, Integer.class) {{
                addValue("Unknown", 0L);
                addValue("Universal", 1L);
                addValue("Latin", 2L);
                addValue("Cyrillic", 3L);
                addValue("Hebrew", 4L);
                addValue("Arabic", 5L);
                addValue("CJK", 6L);
                addValue("Brahmic", 7L);
                addValue("Other", 8L);
            }});
        }
        private ScriptType() {
        }
    }
    
    /**
     * Replaces the shared score cache for all instances, dropping every key's history.
     */
    public static void resetCache()
    {
        cache = new HashDictionary<String, Score>();
    }
    
    /**
     * Drops one key's running score, so the next scoreChoice with that key starts from zero.
     */
    public static void evict(String key)
    {
        if (cache.containsKey(key)) {
            cache.removeItemByKey(key);
        }
    }
    
    /**
     * Creates entries from GlyphInfo.fromIndex for indices 0 through 307 in order; findEntry
     * searches them in that order.
     */
    private void initEntries()
    {
        entries = new GenericList<GlyphInfo>();
        for (int i = 0; i < 308; i++) {
            entries.addItem(GlyphInfo.fromIndex(i));
        }
    }
    
    /**
     * Linear search that returns the first entry whose covers accepts current. If none does, the
     * last entry is returned, so callers get an entry for any code.
     */
    final GlyphInfo findEntry(int current)
    {
        Iterator<GlyphInfo> iterator = getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                GlyphInfo entry = iterator.next();
                if (entry.covers(current)) {
                    return entry;
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        
        return entries.get_Item(entries.size() - 1);
    }
    
    /**
     * Fills mappedText[0] with one string per char of textLine: the first string GlyphTable.lookup
     * gives for that char's entry, or an empty string. Returns whether any lookup produced a
     * string.
     */
    public final boolean mapGlyphs(String textLine, GenericList<String>[] mappedText)
    {
        mappedText[0] = new GenericList<String>();
        
        boolean mapped = false;
        for (int i = 0; i < textLine.length(); i++) {
            char token = textLine.charAt(i);
            GlyphInfo entry = findEntry((int)token);
            
            // for codes 148 and 149 the following char is read as well
            boolean surrogate = false;
            switch(entry.getCode()) {
            case 148:
            case 149:
                surrogate = true;
                break;
            default:
                break;
            }
            
            // Requires a following char; a code 148 or 149 entry at the end of the line is mapped
            // by its own entry.
            boolean wide = surrogate && i + 1 < textLine.length();
            if (wide) {
                i++;
                
                int codePoint;
                char next = textLine.charAt(i);
                
                // Bounds of the UTF-16 low-surrogate range. A low surrogate is combined with token
                // into one code point, and any other next char is looked up on its own; in both
                // cases the entry found for token is replaced.
                if (next >= 56320 && next <= 57343) {
                    codePoint = (int) FontResolver.combineSurrogatePair(token, next);
                } else {
                    codePoint = next;
                }
                entry = findEntry(codePoint);
            }
            
            GenericList<String> unicodeList = GlyphTable.lookup(entry);
            if (unicodeList.size() != 0) {
                mappedText[0].addItem(unicodeList.get_Item(0));
                mapped = true;
            } else {
                mappedText[0].addItem(StringHelper.Empty);
            }
            
            // Duplicating the last string keeps the output one-to-one with textLine, since two
            // chars were consumed. Example: a 3-char line whose first char maps to code 148 yields
            // 3 strings, the first two equal.
            if (wide) {
                mappedText[0].addItem(mappedText[0].get_Item(mappedText[0].size() - 1));
            }
        }
        
        return mapped;
    }
    
    /**
     * Accepts the contiguous char range from '+' to 'z' inclusive, plus the space char.
     */
    public static boolean isSimpleChar(char c)
    {
        if (c >= '+' && c <= 'z' || c == ' ') {
            return true;
        }
        
        return false;
    }
    
    /**
     * Empty text returns true, since no char fails the test.
     */
    public static boolean isSimpleText(String text)
    {
        for (int i = 0; i < text.length(); i++) {
            if (!isSimpleChar(text.charAt(i))) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * True for chars U+0E34 through U+0E37 and for U+0E31 and U+0E47.
     */
    public static boolean isThaiMark(char c)
    {
        if (c >= '\u0E34' && c <= '\u0E37'
            || c == '\u0E31'
            || c == '\u0E47') {
            return true;
        }
        
        return false;
    }
    
    /**
     * True for chars U+0E48 through U+0E4C inclusive.
     */
    public static boolean isThaiTone(char c)
    {
        if (c >= '\u0E48' && c <= '\u0E4C') {
            return true;
        }
        
        return false;
    }
    
    /**
     * Running sums for one cache key: count is the number of compared positions and total is the
     * sum of rank differences; scoreChoice divides total by count.
     */
    static class Score extends ObjectBase {
        private long count;

        final long getCount() { return count; }

        final void setCount(long value) { count = value; }

        private long total;

        final long getTotal() { return total; }

        final void setTotal(long value) { total = value; }

        public Score() {
        }

        /**
         * Value comparison on both count and total.
         */
        public static boolean sameValue(final Score a, final Score b) { return a.getCount() == b.getCount() && a.getTotal() 
                == b.getTotal(); }

        public static boolean differs(final Score a, final Score b) { return !sameValue(a, b); }

        /**
         * Copies both fields into dest, which must not be null.
         */
        public void copyTo(Score dest) {
            dest.count = count;
            dest.total = total;
        }

        public Score copy()
        {
            Score res = new Score();
            this.copyTo(res);
            return res;
        }
        
        /**
         * Both clone and Clone return a new, independent Score through copy.
         */
        @Override
        public Object clone() {
            return copy();
        }
        
        private boolean matches(Score x) {
            return true;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof Score)) {
                return false;
            }
            return matches((Score)obj);
        }
        
        public static boolean areEqual(Score a, Score b) {
            return a.equals(b);
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        /**
         * dest must be a Score; any other type fails the cast.
         */
        @Override
        public void CloneTo(Object dest) {
            this.copyTo((Score)dest);
        }
    }
}
