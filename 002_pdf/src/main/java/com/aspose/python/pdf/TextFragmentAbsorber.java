/*
 * Finds text in pages, whole documents and form objects, by a plain phrase, by one regular
 * expression or by a set of them, and turns each match into a TextFragment whose TextSegments
 * cover character ranges of the content operators that show it. Each visit builds a ContentParser,
 * asks it for groups of operators that hold the key, may swap a two-operator group read in
 * reverse, and then either searches the groups (collectMatches) or makes one fragment per operator
 * when there is nothing to search for (createFragments). Fragments pile up in textFragments across
 * visits until reset or re-initialisation, and resourceIndex makes sure a form's operators yield
 * each key offset only once. Segments get onSegmentChanged handlers, so an edit that splits an
 * operator moves the other segments to the split-off part. getText caches its result behind
 * textDirty, and the removeAllText methods use the same search to delete text.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ligature.LigatureDetector;
import com.aspose.python.pdf.internal.linebreak.ContentOperator;
import com.aspose.python.pdf.internal.linebreak.ContentOperatorGroup;
import com.aspose.python.pdf.internal.linebreak.ContentParser;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.fonts.FontNameChecker;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.usage.UsageCounter;
import com.aspose.python.pdf.internal.ligature.LigatureDecomposer;
import com.aspose.python.pdf.internal.language.LanguageDetector;
import com.aspose.python.pdf.operators.TextShowOperator;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class TextFragmentAbsorber extends TextAbsorber {
    /**
     * The plain search key. A single regex stores its pattern string here too. An empty phrase
     * with no search rectangle makes visit build one fragment per operator instead of searching.
     */
    private String phrase;
    /**
     * Fragments from every visit since the last init, setPhrase, setTextFragments or reset, so
     * visiting a second page appends to the first page's results. The several-regex path of
     * visit(Page) leaves a fresh empty collection here.
     */
    private TextFragmentCollection textFragments;
    private TextEditOptions editOptions = new TextEditOptions(com.aspose.python.pdf.TextEditOptions.NoCharacterAction.UseStandardFont);
    /**
     * Plain, non-regex search by default. The regex initialisers replace a null argument with
     * TextSearchOptions(true) instead.
     */
    private TextSearchOptions searchOptions = new TextSearchOptions(false);
    private TextReplaceOptions replaceOptions = new TextReplaceOptions(com.aspose.python.pdf.TextReplaceOptions.ReplaceAdjustment.ShiftRestOfLine);
    /**
     * Bookkeeping for form content shared by isAlreadyVisited and registerXFormSegments. It maps a
     * form's object id to the integer key of an operator's offset, and that key to the key offsets
     * already turned into fragments there.
     */
    private HashDictionary<Integer, HashDictionary<Integer, GenericList<Integer>>> resourceIndex;


    /**
     * Null options keep the current values, which are the field defaults when called from a
     * constructor. Extraction options are replaced, and the fragment collection and form index
     * start empty, so earlier results are dropped.
     */
    private void initPhrase(String str, TextSearchOptions options, TextEditOptions editOpts) {
        this.phrase = str;
        if (options != null) {
            this.searchOptions = options;
        }
        if (editOpts != null) {
            this.editOptions = editOpts;
        }
        super.setExtractionOptions(new TextExtractionOptions(1));
        this.textFragments = new TextFragmentCollection();
        this.resourceIndex = new HashDictionary();
        this.textDirty = true;
    }

    /**
     * Unlike initPhrase, null search options are replaced by regex-enabled ones rather than kept.
     * The pattern string doubles as the phrase, so the non-empty-phrase checks in visit choose
     * collectMatches.
     */
    private void initRegex(RegexPattern regex1, TextSearchOptions options, TextEditOptions editOpts) {
        this.regex = regex1;
        if (regex1 != null) {
            this.phrase = regex1.toString();
        }
        if (options != null) {
            this.searchOptions = options;
        } else {
            this.searchOptions = new TextSearchOptions(true);
        }
        if (editOpts != null) {
            this.editOptions = editOpts;
        }
        super.setExtractionOptions(new TextExtractionOptions(1));
        this.textFragments = new TextFragmentCollection();
        this.resourceIndex = new HashDictionary();
        this.textDirty = true;
    }

    /**
     * The phrase stays unset and the edit options keep their default. visit searches each pattern
     * in turn and files its matches in regexResults.
     */
    private void initRegexes(RegexPattern[] regexes1, TextSearchOptions options) {
        this.regexes = regexes1;
        if (options != null) {
            this.searchOptions = options;
        } else {
            this.searchOptions = new TextSearchOptions(true);
        }
        super.setExtractionOptions(new TextExtractionOptions(1));
        this.textFragments = new TextFragmentCollection();
        this.resourceIndex = new HashDictionary();
        this.textDirty = true;
    }

    /**
     * Whole-text absorption. Every operator kept by registerXFormSegments becomes its own
     * one-segment fragment covering its full text: indices 0 to length-1, or 0..0 for empty text.
     * No segment callbacks are bound here, unlike collectMatches.
     */
    private void createFragments(ContentParser tokens, ContentOperatorGroup[] groups) {
        if (groups != null && groups.length > 0) {
            for (ContentOperatorGroup gr : groups) {
                registerXFormSegments(gr);
                for (ContentOperator op : gr.getOperators()) {
                    TextSegment seg = new TextSegment(op, 0,
                            op.getText().length() > 0 ? op.getText().length() - 1 : 0,
                            this.getTextEditOptions());
                    TextSegmentCollection segs = new TextSegmentCollection();
                    segs.add(seg);
                    // TextSegmentCollection is indexed from 1, so item 1 is the segment just
                    // added, and its text becomes the fragment's text.
                    TextFragment fragment = new TextFragment(
                            tokens, segs.get_Item(1).getText(), segs
                    );
                    this.textFragments.add(fragment);
                }
            }
            this.textDirty = true;
        }
    }

    /**
     * For each group the parser found, finds where the key starts in the first operator and ends
     * in the last, covers the operators in between whole, and adds one fragment per matched group.
     */
    private void collectMatches(ContentParser tokens, ContentOperatorGroup[] groups) {
        int len, start, end;
        String key;
        TextSegmentCollection segs;
        boolean isMultiPrefix;

        if (groups != null && groups.length > 0) {
            for (ContentOperatorGroup gr : groups) {

                // A group whose first operator lies in a form at an operator offset and key offset
                // already recorded is skipped, so form content yields one fragment per key offset
                // while resourceIndex keeps its entries.
                if (isAlreadyVisited(gr))
                    continue;

                start = end = 0;
                String str = gr.getKey().getText();
                // The one-element array is an in/out argument for normalizeNewlines.
                String[] keyArray = {str};
                normalizeNewlines(keyArray);
                str = keyArray[0];
                isMultiPrefix = false;
                // Single-operator group: start and end are inclusive character indices inside that
                // operator's text, searched from the group's key offset.
                if (gr.getOperators().length == 1) {
                    start = CultureInfo.getCompareInfo().indexOf(gr.getOperators()[0].getTextData().getText(), str, gr.getKeyOffset(), 1073741824L);
                    end = start + str.length() - 1;
                    // When the full key is not found, a key with a leading or trailing space is
                    // trimmed and searched again in the operator's text. end then comes from the
                    // trimmed length.
                    if (start == -1) {
                        String tempString = str;
                        len = tempString.length();
                        if (len > 0 && (tempString.charAt(len - 1) == ' ' || tempString.charAt(0) == ' ')) {
                            String trimmedKey = StringHelper.trim(tempString);
                            len = trimmedKey.length();
                            if (len > 0) {
                                start = CultureInfo.getCompareInfo().indexOf(gr.getOperators()[0].getText(), trimmedKey, gr.getKeyOffset(), 1073741824L);
                                end = start + len - 1;
                            }
                        }
                    }
                    // A key that holds the spaces TJ numbers part words with (the parser's line
                    // text has them, the operator's text has not) runs on from the key offset.
                    if (start == -1 && gr.getKeyOffset() >= 0) {
                        String text = gr.getOperators()[0].getText();
                        int at = gr.getKeyOffset();
                        // Example: text "Helloworld", key "Hello world", offset 0. "Hello" moves
                        // at to 5, the space leaves it at 5, and "world" moves it to 10, so start
                        // is 0 and end is 9. Any other mismatch sets at to -1 and ends the loop.
                        for (int i = 0; i < str.length() && at >= 0; i++)
                            at = at < text.length() && text.charAt(at) == str.charAt(i) ? at + 1 : str.charAt(i) == ' ' ? at : -1;
                        if (at > gr.getKeyOffset()) {
                            start = gr.getKeyOffset();
                            end = at - 1;
                        }
                    }
                } else {
                    // Multi-operator group: start is where the first operator's text ends with a
                    // prefix of the key.
                    start = findMatchOffset(str, gr.getOperators()[0]);
                    // If the first operator holds no prefix but the second does, the first
                    // operator is dropped from the group, so segments start at the second.
                    if (start < 0 && gr.getOperators().length > 1) {
                        start = findMatchOffset(str, gr.getOperators()[1]);
                        if (start >= 0) {
                            ContentOperator[] correctedOperators =
                                    new ContentOperator[gr.getOperators().length - 1];
                            SystemArray.copy(SystemArray.wrap((Object) gr.getOperators()), 1, SystemArray.wrap((Object) correctedOperators), 0,
                                    gr.getOperators().length - 1);
                            gr.setOperators(correctedOperators);
                        }
                    }
                    // end becomes the length minus one of the longest key suffix that the last
                    // operator's text starts with, and stays 0 if there is none. Example: key
                    // "Hello" and last text "lo there": only "lo" matches, so end = 1.
                    for (int i = 1; i <= str.length(); i++) {

                        String s = StringHelper.substring(str, str.length() - i, i);
                        if (StringHelper.startsWith(
                                gr.getOperators()[gr.getOperators().length - 1].getText(), s, (short) 4)) {
                            end = i - 1;
                            // When no start was found but a suffix matched, the first operator
                            // gets no segment (isMultiPrefix), and the next operator starts at 0
                            // because it is not operators[0].
                            if (start == -1) {
                                start = 0;
                                isMultiPrefix = true;
                            }
                        }
                    }
                }

                segs = new TextSegmentCollection();
                // start == -1 means no match, so the group adds nothing.
                if (start != -1) {
                    for (ContentOperator op : gr.getOperators()) {
                        if (isMultiPrefix) {
                            isMultiPrefix = false;
                            continue;
                        }
                        int segStart = 0;
                        int segEnd = op.getText().length() - 1;
                        // The first operator starts at start and the last ends at end. A single
                        // operator gets both, and operators in between span their whole text.
                        if (op == gr.getOperators()[0])
                            segStart = start;
                        if (op == gr.getOperators()[gr.getOperators().length - 1]) {
                            segEnd = end;
                        }

                        segs.add(new TextSegment(op, segStart, segEnd,
                                editOptions));
                    }
                    // The fragment's text is the group's raw key with CR and LF removed, not the
                    // operators' text.
                    keyArray[0] = gr.getKey().getRawText();
                    normalizeNewlines(keyArray);
                    key = keyArray[0];
                    TextFragment fragment = new TextFragment(tokens, key, segs);
                    this.textFragments.add(fragment);
                }
            }
            // Handlers are bound once, after all groups, so every segment added above follows
            // later operator splits.
            bindSegmentCallbacks();
            this.textDirty = true;
        }
    }

    /**
     * Returns where in op's text the longest key prefix that the text ends with begins, or -1.
     * Example: text "say Hel" and key "Hello": "Hel" is the longest matching prefix, giving 7 - 3
     * = 4. Each longer match overwrites the one before.
     */
    private static int findMatchOffset(String str, ContentOperator op) {
        int startIndex = -1;
        for (int i = 1; i <= str.length(); i++) {
            String startSubstring = StringHelper.substring(str, 0, i);
            if (StringHelper.endsWith(op.getText(), startSubstring, (short) 4)) {
                startIndex = op.getText().length() - i;
            }
        }
        // With no match, a key of two or more characters that starts with a word character is
        // retried from index FontNameChecker.LENGTH_LIMIT onward, recursively, and that result is
        // returned unchanged.
        if (startIndex < 0 && str.length() > 1 && CharHelper.isWordChar(str.charAt(0))) {
            startIndex = findMatchOffset(StringHelper.substringFrom(str, FontNameChecker.LENGTH_LIMIT), op);
        }
        return startIndex;
    }

    /**
     * Removes carriage returns and line feeds from the key.
     */
    private static void normalizeNewlines(String[] keyArray) {
        // Keys with neither character are left as they are.
        if (StringHelper.contains(keyArray[0], "\r") || StringHelper.contains(keyArray[0], "\n")) {
            keyArray[0] = StringHelper.replace(keyArray[0], "\r", StringHelper.EMPTY);
            keyArray[0] = StringHelper.replace(keyArray[0], "\n", StringHelper.EMPTY);
        }
    }

    /**
     * Returns the live collection, not a copy. After visit(Page) with several regexes it is the
     * fresh empty collection left behind, and the matches are in getRegexResults.
     */
    public TextFragmentCollection getTextFragments() {
        return this.textFragments;
    }

    public void setTextFragments(TextFragmentCollection value) {
        // Marks getText's cache stale, so the next call rebuilds text from the new fragments.
        this.textFragments = value;
        this.textDirty = true;
    }

    /**
     * Builds a new map on each call, keyed by each RegexPattern's java Pattern. The fragment
     * collections are the same objects as in the internal map.
     */
    public final java.util.HashMap<Pattern, TextFragmentCollection> getRegexResults() {
        HashMap<Pattern, TextFragmentCollection> results =
                new HashMap<Pattern, TextFragmentCollection>();
        java.util.Iterator<KeyValuePair<RegexPattern, TextFragmentCollection>>
                it = regexResults.iterator();
        while (it.hasNext()) {
            KeyValuePair<RegexPattern, TextFragmentCollection> kv = it.next();
            results.
                    put(kv.getKey().getPattern(), kv.getValue());
        }
        return results;
    }

    public final HashDictionary<RegexPattern, TextFragmentCollection> getRegexResultsInternal() {
        return this.regexResults;
    }


    public String getPhrase() {
        return this.phrase;
    }


    public void setPhrase(String value) {
        // Goes through initPhrase, so the current search and edit options are kept, but earlier
        // fragments, form bookkeeping and extraction options are reset.
        this.initPhrase(value, this.searchOptions, this.editOptions);
    }

    /**
     *
     * @return The search options.
     */
    @Override
    public TextSearchOptions getTextSearchOptions() {
        return this.searchOptions;
    }
    @Override
    public void setTextSearchOptions(TextSearchOptions value) {
        // Does not set textDirty. The options take effect at the next visit.
        this.searchOptions = value;
    }

    public TextEditOptions getTextEditOptions() {
        return this.editOptions;
    }

    public void setTextEditOptions(TextEditOptions value) {
        this.editOptions = value;
    }

    public TextReplaceOptions getTextReplaceOptions() {
        return this.replaceOptions;
    }
    public void setTextReplaceOptions(TextReplaceOptions value) {
        this.replaceOptions = value;
    }


    private boolean fragmentErrors;
    /**
     * True when the parser of the last visited page or form reported errors. visit(IDocument) ORs
     * each page's flag into it instead.
     */
    public boolean hasErrors_Fragment() {
        return this.fragmentErrors;
    }


    /**
     * visit(Page) and visit(XForm) replace this list with the parser's own list, while
     * visit(IDocument) appends each page's errors to it.
     */
    private GenericList<TextExtractionError> extractionErrors = new GenericList<TextExtractionError>();
    @Override
    public java.util.List<TextExtractionError> getErrors() {
        return GenericList.toJava(getErrorList());
    }
    @Override
    GenericList<TextExtractionError> getErrorList() {
        return this.extractionErrors;
    }


    /**
     * Set whenever fragments or the phrase change. getText reuses its cached text only while this
     * is false.
     */
    private boolean textDirty = true;


    @Override
    public String getText() {
        // The cache is used only when it is non-empty and clean, so an empty result is worked out
        // again on each call.
        if (this.text != null && this.text.length() > 0 && !this.textDirty)
            return this.text.toString();
        // Text is produced only for plain whole-text absorption. The result is empty when there
        // are no fragments, when a phrase is set, or when a non-zero search rectangle or any
        // exclude rectangle narrows the search.
        if ((this.textFragments == null || this.textFragments.size() == 0)
                || !StringHelper.isNullOrEmpty(this.phrase)
                || (this.searchOptions != null && (this.searchOptions.getRectangle() != null && !this.searchOptions.getRectangle().equals(new Rectangle(0, 0, 0, 0))))
                || (this.searchOptions != null && (this.searchOptions.getExcludeRectangles() != null && this.searchOptions.getExcludeRectangles().length > 0))) {
            return StringHelper.EMPTY;
        }
        this.text = new StringBuilder();
        // Clip-path handling in the search options follows whether the extraction formatting mode
        // is 3.
        this.getTextSearchOptions().setClipPathsEnabled(this.getExtractionOptions().getFormattingMode() == 3);

        // consecutive fragments from the same parser are extracted once
        ContentParser tokens = null;
        for (TextFragment instance : this.textFragments.getItems()) {
            if (instance.getSegmenter() == tokens)
                continue;
            tokens = instance.getSegmenter();
            // Each distinct parser's text is joined with CRLF. A parser seen again after a
            // different one is extracted again, because only the previous parser is remembered.
            if (this.text.length() > 0)
                this.text.append("\r\n");
            this.text.append(this.extractText(tokens, this.getExtractionOptions().getFormattingMode()));
        }
        this.textDirty = false;
        return this.text.toString();
    }


    public TextFragmentAbsorber() {
        // No phrase: visiting makes every operator a fragment unless a search rectangle applies.
        this.initPhrase(StringHelper.EMPTY, null, null);
    }


    public TextFragmentAbsorber(TextEditOptions textEditOptions) {
        this.initPhrase(StringHelper.EMPTY, null, textEditOptions);
    }


    public TextFragmentAbsorber(String phrase) {
        this.initPhrase(phrase, null, null);
    }


    public TextFragmentAbsorber(java.util.regex.Pattern pattern) {
        // The java Pattern is converted to a RegexPattern. With no search options, initRegex turns
        // regex search on.
        this(RegexPattern.toRegexPattern(pattern));
    }
    TextFragmentAbsorber(RegexPattern pattern) {
        this.initRegex(pattern, null, null);
    }


    public TextFragmentAbsorber(String phrase, TextSearchOptions textSearchOptions) {
        this.initPhrase(phrase, textSearchOptions, null);
    }


    public TextFragmentAbsorber(java.util.regex.Pattern pattern, TextSearchOptions textSearchOptions) {
        this(RegexPattern.toRegexPattern(pattern), textSearchOptions);
    }
    TextFragmentAbsorber(RegexPattern pattern, TextSearchOptions textSearchOptions) {
        this.initRegex(pattern, textSearchOptions, null);
    }

    public TextFragmentAbsorber(java.util.regex.Pattern[] patterns, TextSearchOptions textSearchOptions) {
        // Each pattern is searched on its own, and its results go to regexResults instead of
        // textFragments.
        this(toRegexes(patterns), textSearchOptions);
    }

    static RegexPattern[] toRegexes(java.util.regex.Pattern[] patterns) {
        // Converts the patterns one by one and keeps their order.
        RegexPattern[] regexes = new RegexPattern[patterns.length];
        for(int i=0; i < patterns.length; i++) {
            regexes[i] = RegexPattern.toRegexPattern(patterns[i]);
        }
        return regexes;
    }

    TextFragmentAbsorber(RegexPattern[] patterns, TextSearchOptions searchOpts) {
        this.initRegexes(patterns, searchOpts);
    }





    public TextFragmentAbsorber(String phrase, TextSearchOptions textSearchOptions, TextEditOptions textEditOptions) {
        this.initPhrase(phrase, textSearchOptions, textEditOptions);
    }

    public TextFragmentAbsorber(java.util.regex.Pattern phrase, TextEditOptions textEditOptions) {
        this(RegexPattern.toRegexPattern(phrase), textEditOptions);
    }

    TextFragmentAbsorber(RegexPattern phrase, TextEditOptions textEditOptions) {
        // Passes the field's initial, non-null, non-regex search options, so initRegex keeps them.
        // visit still searches by regex because regex is set.
        this.initRegex(phrase, this.searchOptions, textEditOptions);
    }

    /**
     * @param phrase          The phrase for search.
     * @param textEditOptions Text edit options.
     */
    public TextFragmentAbsorber(String phrase, TextEditOptions textEditOptions) {
        // Passing this.searchOptions keeps the field's initial non-regex options instead of a
        // fresh default.
        this.initPhrase(phrase, this.searchOptions, textEditOptions);
    }

    /**
     * A single pattern. Its presence alone turns on the regex flag in each visit.
     */
    private RegexPattern regex;
    /**
     * When set, visit searches each of these patterns and does not use the phrase.
     */
    private RegexPattern[] regexes;
    /**
     * Fragments per pattern, created on the first visit that uses several patterns.
     */
    private HashDictionary<RegexPattern, TextFragmentCollection> regexResults;


    @Override
    public void visit(Page page)
    {
        // Clears the document's form index. This is the document's field, not this absorber's
        // resourceIndex, which keeps its entries until reset.
        page.document.resourceIndex = new HashDictionary<Integer, HashDictionary<Integer, GenericList<Integer>>>();
        page.getResources().ignoreFontErrors = this.searchOptions.getIgnoreResourceFontErrors();
        // Counts one page in the usage counter.
        UsageCounter.getInstance().addCount(1L, true);
        if (this.editOptions != null)
            page.document.setFontReplaceBehavior(this.editOptions.getFontReplaceBehavior());

        // Searching for text-related graphics turns on underline lookup in the edit options,
        // creating default edit options if none exist.
        if (this.searchOptions != null && this.searchOptions.getSearchForTextRelatedGraphics()){
            if (this.editOptions != null)
                this.editOptions.setToAttemptGetUnderlineFromSource(true);
            else this.editOptions =
                    new TextEditOptions(TextEditOptions.NoCharacterAction.UseStandardFont);
        }
        // The reverse link: underline lookup, or any clip-path mode other than KeepIntact, turns
        // on the search for graphics and copies the edit options' clip-path mode into the search
        // options.
        if (this.editOptions != null && (this.editOptions.getToAttemptGetUnderlineFromSource()
                || this.editOptions.getClippingPathsProcessing()!= TextEditOptions.ClippingPathsProcessingMode.KeepIntact) ){
            if (this.searchOptions != null) {
                this.searchOptions.setSearchForTextRelatedGraphics(true);
                this.searchOptions.setClippingPathsProcessingMode(this.editOptions.getClippingPathsProcessing());
            } else {
                this.searchOptions = new TextSearchOptions(false);
            }
        }

        ContentOperatorGroup[] groups = null;

        ContentParser extractor = new ContentParser(page, this.searchOptions);

        // Errors come from this page's parser only and replace any earlier ones.
        this.fragmentErrors = extractor.hasErrors();
        this.extractionErrors = extractor.getErrorList();

        // Regex search is on when the search options ask for it or when a single pattern was
        // given. The non-short-circuit OR is harmless because both sides are plain tests.
        boolean regexFlag = (this.searchOptions == null ? false : this.searchOptions.isRegularExpressionUsed()) |
                this.regex != null;

        // With several patterns, each one's fragments are stored under it in regexResults,
        // replacing results from an earlier visit, and textFragments is then swapped for a fresh
        // collection for the next pattern.
        if (this.regexes != null) {
            if (this.regexResults == null)
                this.regexResults = new HashDictionary<RegexPattern,
                        TextFragmentCollection>();
            for (RegexPattern rTemp : this.regexes) {
                groups = extractor.findGroups(rTemp.toString(), true, rTemp, getExtractionOptions().getFormattingMode());

                // modify ContentOperatorGroup.Key if its Operators.Operand List is adjusted
                this.adjustAll(groups);
                this.collectMatches(extractor, groups);
                this.initialize();
                if (this.regexResults.containsKey(rTemp))
                    this.regexResults.set_Item(rTemp, this.textFragments);
                else this.regexResults.addItem(rTemp, this.textFragments);
                this.textFragments = new TextFragmentCollection();
            }
        } else
        {
            groups = extractor.findGroups(this.getPhrase(), regexFlag, this.regex, getExtractionOptions().getFormattingMode());
            // For a plain search with fewer than three groups, findGroups is called a second time
            // with the phrase and the groups already found, and its groups are appended after
            // them.
            if (groups != null && groups.length < 3) {
                if (!regexFlag) {
                    ContentOperatorGroup[] res = extractor.findGroups(this.getPhrase(), groups);
                    GenericList<ContentOperatorGroup> results = new GenericList<ContentOperatorGroup>();
                    results.addRange(SystemArray.asGenericList(groups));
                    results.addRange(SystemArray.asGenericList(res));
                    groups = results.toArray(new ContentOperatorGroup[0]);
                }
            }

            // modify ContentOperatorGroup.Key if its Operators.Operand List is adjusted
            this.adjustAll(groups);
            // If a plain phrase found nothing and contains ligatures, the search is redone with
            // the phrase as decomposed by applyLigatureFixes. These groups skip adjustAll. An
            // empty decomposition keeps the empty result.
            if (!regexFlag && (groups.length == 0) && LigatureDetector.hasLigatures(this.getPhrase())) {
                String ligaPhrase = applyLigatureFixes(this.getPhrase());
                if (ligaPhrase.length() > 0) {
                    groups = extractor.findGroups(ligaPhrase, false);
                }
            }

            // The search runs (collectMatches) when there is a phrase, a search rectangle that
            // differs from the page and from emptyRect, or any exclude rectangle. Because && binds
            // tighter than ||, the exclude test stands alone. Otherwise every operator becomes a
            // fragment.
            boolean collectGroups = !StringHelper.isNullOrEmpty(this.phrase);
            if (!collectGroups && this.searchOptions != null) {
                collectGroups = this.searchOptions.getRectangle() != null
                        && !page.getRect().equals(this.searchOptions.getRectangle()
                ) && !this.searchOptions.getRectangle().equals(Rectangle.emptyRect)  || this.searchOptions.getExcludeRectangles() != null
                        && this.searchOptions.getExcludeRectangles().length > 0;
            }
            if (collectGroups) {
                this.collectMatches(extractor, groups);
            } else
            {
                this.createFragments(extractor, groups);
            }
            // Runs over the whole collection, which here also holds earlier visits' fragments, so
            // their replace options and parent are set again.
            this.initialize();
        }

    }




    /**
     * Adds each fragment's text length in whole megabytes to the usage counter; by integer
     * division, 3,000,000 characters count as 2. Each fragment also gets the absorber's replace
     * options and the collection as its parent.
     */
    private void initialize() {
        for (TextFragment fragment : this.textFragments.getItems()) {
            int docBufAllocInMbytes = ((fragment.getText().length()) / 1024) / 1024;
            UsageCounter.getInstance().addSize(TypeHelper.toInt(Integer.valueOf(docBufAllocInMbytes), 9));

            fragment.setReplaceOptions(this.getTextReplaceOptions());
            fragment.setParentCollection(this.textFragments);

        }
    }

    /**
     * Searches pages 1 to size in turn, fetched through getUnrestricted, and collects every match
     * in one collection. Fragments are linked once after the loop.
     */
    @Override
    public void visit(IDocument document) {
        ((ADocument)document).resourceIndex = new HashDictionary<Integer, HashDictionary<Integer, GenericList<Integer>>>();
        if (this.editOptions != null)
            ((ADocument)document).setFontReplaceBehavior(this.editOptions.getFontReplaceBehavior());
        ContentOperatorGroup[] groups;
        ContentParser extractor;
        // Counts all the pages at once instead of one per page.
        UsageCounter.getInstance().addCount(document.getPages().size(), true);
        for (int i = 1; i <= document.getPages().size(); ++i) {
            extractor = new ContentParser(document.getPages().getUnrestricted(i), this.searchOptions);
            fragmentErrors |= extractor.hasErrors();
            extractionErrors.addRange(extractor.getErrorList());
            // As in visit(Page), a regex set through a constructor counts as a regex search, and
            // each pattern of several gathers its matches of every page in regexResults.
            boolean regexFlag = (this.searchOptions == null ? false : this.searchOptions.isRegularExpressionUsed())
                    | this.regex != null;
            if (this.regexes != null) {
                if (this.regexResults == null)
                    this.regexResults = new HashDictionary<RegexPattern, TextFragmentCollection>();
                // textFragments is saved and swapped for each pattern's own collection, so
                // collectMatches appends to it, and it is restored after the patterns.
                TextFragmentCollection fragments = this.textFragments;
                for (RegexPattern rTemp : this.regexes) {
                    // On page 1 each pattern starts a fresh collection even if an earlier visit
                    // left results under it. From page 2 on, matches extend the collection built
                    // on earlier pages.
                    boolean known = i > 1 && this.regexResults.containsKey(rTemp);
                    this.textFragments = known ? this.regexResults.get_Item(rTemp) : new TextFragmentCollection();
                    groups = extractor.findGroups(rTemp.toString(), true, rTemp, getExtractionOptions().getFormattingMode());
                    this.adjustAll(groups);
                    this.collectMatches(extractor, groups);
                    this.initialize();
                    if (this.regexResults.containsKey(rTemp))
                        this.regexResults.set_Item(rTemp, this.textFragments);
                    else this.regexResults.addItem(rTemp, this.textFragments);
                }
                this.textFragments = fragments;
                // A page searched by patterns skips the phrase search below.
                continue;
            }
            groups = extractor.findGroups(this.getPhrase(), regexFlag, this.regex, getExtractionOptions().getFormattingMode());
            if (groups != null && groups.length < 3) {
                if (!regexFlag) {
                    ContentOperatorGroup[] res = extractor.findGroups(this.getPhrase(), groups);
                    GenericList<ContentOperatorGroup> results = new GenericList<ContentOperatorGroup>();
                    results.addRange(SystemArray.asGenericList(groups));
                    results.addRange(SystemArray.asGenericList(res));
                    groups = results.toArray(new ContentOperatorGroup[0]);
                }
            }

            this.adjustAll(groups);
            // As in visit(Page), a phrase with ligatures found nothing is searched again by its letters.
            if (!regexFlag && groups.length == 0 && LigatureDetector.hasLigatures(this.getPhrase())) {
                String ligaPhrase = applyLigatureFixes(this.getPhrase());
                if (ligaPhrase.length() > 0)
                    groups = extractor.findGroups(ligaPhrase, false);
            }

            // Unlike visit(Page), there is no rectangle check: an empty phrase always means one
            // fragment per operator.
            if (this.phrase != null && this.phrase.length() > 0)
                this.collectMatches(extractor, groups);
            else this.createFragments(extractor, groups);

        }

        // Links the fragments of all pages at once. Per-pattern results were already linked by
        // initialize.
        for (TextFragment fragment : this.textFragments.getItems()) {

            fragment.setReplaceOptions(this.getTextReplaceOptions());

            int docBufAllocInMbytes = ((fragment.getText().length()) / 1024) / 1024;
            UsageCounter.getInstance().addSize(TypeHelper.toInt(Integer.valueOf(docBufAllocInMbytes), 9));

            fragment.setParentCollection(this.textFragments);

        }
    }

    public void applyForAllFragments(Font f) {
        // With an empty phrase, the edit options get the extraction flag, and are created with
        // FontReplace.Default if absent, before the font is set on every fragment's text state.
        if(StringHelper.equals(this.getPhrase(), StringHelper.EMPTY)) {
            if(this.editOptions == null) {
                this.editOptions = new TextEditOptions(TextEditOptions.FontReplace.Default);
            }
            this.editOptions.setExtractionFlag(true);

        }
        for (TextFragment textFragment : this.getTextFragments().getItems()) {
            textFragment.getTextState().setFont(f);
        }
    }

    public void applyForAllFragments(float fs) {
        if(StringHelper.equals(this.getPhrase(), StringHelper.EMPTY)) {
            if(this.editOptions == null) {
                this.editOptions = new TextEditOptions(TextEditOptions.FontReplace.Default);
            }
            this.editOptions.setExtractionFlag(true);

        }
        for (TextFragment textFragment : this.getTextFragments().getItems()) {
            textFragment.getTextState().setFontSize(fs);
        }
    }

    public void applyForAllFragments(Font f, float fs) {
        // Font first, then size. Each call repeats the empty-phrase flag setup.
        this.applyForAllFragments(f);
        this.applyForAllFragments(fs);
    }

    public void reset() {
        // Clears fragments and form bookkeeping, so forms seen before are matched again on the
        // next visit. Options and regexResults stay.
        this.textFragments = new TextFragmentCollection();
        this.resourceIndex = new HashDictionary<Integer, HashDictionary<Integer, GenericList<Integer>>>();
        this.textDirty = true;
    }


    public void removeAllText(Page page) {

        // A search rectangle other than the page's own and the zero rectangle limits removal to
        // that area, handled by the rectangle overload.
        if (this.searchOptions != null && this.searchOptions.getRectangle() != null &&
                (!page.getRect().equals(this.searchOptions.getRectangle())
                        && !this.searchOptions.getRectangle().equals(new Rectangle(0, 0, 0, 0)))) {
            this.removeAllText(page, this.searchOptions.getRectangle());
            return;
        }
        if (this.textFragments.size() > 0){
            this.reset();
        }

        // Without a rectangle, the operators an OperatorSelector picks for ShowText are deleted
        // from the page's contents in one call.
        OperatorSelector selector = new OperatorSelector(new com.aspose.python.pdf.operators.ShowText());
        page.getContents().accept(selector);
        page.getContents().delete(selector.getSelected());
    }

    public final void removeAllText(Page page, Rectangle rect) {
        // The page is visited first unless fragments exist and the first one belongs to this page.
        // The rectangle is written into the search options and stays there after the call.
        if (this.textFragments.size() == 0 || this.textFragments.get_Item(1).getPage() != page) {
            if (this.searchOptions ==null)
                this.searchOptions = new TextSearchOptions(false);
            this.searchOptions.setRectangle(rect);
            this.visit(page);
        }
        for (TextFragment fragment : this.textFragments.getItems())
        {
            for (int i = 1; i <= fragment.getSegments().size(); i++){
                // Each segment's physical edits are synced first (a segment that begins inside its
                // operator then moves to the operator split off for it), then edit options are
                // applied when there are any, and the segment is cleared out of the content. The
                // fragments are dropped once done.
                fragment.getSegments().get_Item(i).syncPhysicalEdits();
                TextSegment segment = fragment.getSegments().get_Item(i);
                if (this.editOptions != null){
                    segment.getPhysicalSegment().applyEditOptions(this.editOptions);
                }
                segment.getPhysicalSegment().clearEdits();
            }

        }
        reset();
    }

    /**
     * Removes all text from every page of the document.
     * @param pdfDocument Document.
     */
    public void removeAllText(Document pdfDocument)
    {
        // Each page goes through removeAllText(Page), so the search rectangle rule is applied page
        // by page.
        for (Page page : pdfDocument.getPages())
            removeAllText(page);
    }


    @Override
    public void visit(XForm xForm) {

        // Font replace behaviour is set only when the form belongs to a document.
        if (this.editOptions != null) {
            if (xForm.document != null)
                ((ADocument)xForm.document).setFontReplaceBehavior(this.editOptions.getFontReplaceBehavior());
        }
        ContentOperatorGroup[] groups;
        ContentParser extractor = new ContentParser(xForm, this.searchOptions);
        this.fragmentErrors = extractor.hasErrors();
        this.extractionErrors = extractor.getErrorList();
        // Forms skip adjustAll and the second-pass search. Replace options are set, but not the
        // parent collection. As in visit(Page), a regex set through a constructor counts as a
        // regex search, with its flags.
        groups = extractor.findGroups(this.getPhrase(), (this.searchOptions == null ? false : this.searchOptions.isRegularExpressionUsed())
                | this.regex != null, this.regex, getExtractionOptions().getFormattingMode());
        // An empty phrase makes each operator a fragment, with no rectangle check.
        if (this.phrase != null && this.phrase.length() > 0)
            this.collectMatches(extractor, groups);
        else this.createFragments(extractor, groups);


        for (TextFragment fragment : this.textFragments.getItems()) {
            fragment.setReplaceOptions(this.getTextReplaceOptions());
        }

    }


    @Override
    public TextExtractionOptions getExtractionOptions() {
        return super.getExtractionOptions();
    }
    @Override
    public void setExtractionOptions(TextExtractionOptions value) {
        super.setExtractionOptions(value);
    }

    /**
     * Handles an edit that split an operator. args' previous operator is the one the segments were
     * bound to, and current is the part split off after it. physOffset below, offset minus
     * current's length, is where current's text begins in previous's indexing. Segments bound to
     * previous are extended or moved so they keep covering the same characters.
     */
    private void onSegmentChanged(Object sender, SegmentChangedEventArgs args) {
        TextSegment seg = TypeHelper.castAs(sender, TextSegment.class);
        ContentOperator last = args.getPrevious();
        ContentOperator current = args.getCurrent();
        int offset = args.getOffset();
        if (current == null) return;

        // Once set, this stays true for all later candidates and fragments. Segments that come
        // after the sender in iteration order are checked against previous; segments before it are
        // not.
        boolean wildcardMatch = false;
        for (TextFragment fragment : this.textFragments.getItems()) {
            TextSegment[] segments = new TextSegment[fragment.getSegments().size()];
            fragment.getSegments().copyTo(segments, 0);

            for (TextSegment candidate : segments) {// iterate a copy, the collection is modified below
                TextSegment clipSegment = candidate;
                if ((seg != null && clipSegment == seg)
                        || (seg == null && clipSegment.getPhysicalSegment() == last)) {
                    wildcardMatch = true;
                    // don't match against self if single operator match (the segment within the
                    // operator's text; a later match in it has still to move on)
                    if ((StringHelper.equals(last.getText(), this.phrase)
                            || (this.searchOptions.isRegularExpressionUsed()
                            && (this.regex != null ? this.regex : new RegexPattern(this.phrase)).isMatch(last.getText())))
                            && clipSegment.getEndCharIndex() < last.getText().length()) {
                        continue;
                    }
                }
                if (wildcardMatch &&
                        clipSegment.getPhysicalSegment() != null && (clipSegment.getPhysicalSegment() == last)) {
                    // Example: offset 10 and current text "world" give physOffset 5. A segment
                    // 3..7 spans both operators and gains a new segment 0..2 on current. A segment
                    // 6..8 moves to current as 1..3. Segments lying wholly before 5, or ending at
                    // 10 or later, are left alone.
                    int physOffset = offset - current.getText().length();

                    int local = clipSegment.getStartCharIndex();
                    int end = clipSegment.getEndCharIndex();

                    if ((local >= physOffset || end >= physOffset) && local < offset && end < offset) {
                        if (local < physOffset && end >= physOffset) {
                            // segment begins in this operator and ends in the following operator
                            clipSegment.setTextRaw(last.getText());
                            fragment.getSegments().add(new TextSegment(current, 0,
                                    end - physOffset, this.getTextEditOptions()));

                        } else if ((end >= physOffset || local < physOffset) && local >= physOffset && end >= physOffset) {
                            // segment lies in the following operator
                            int start = local - physOffset;
                            int end2 = end - physOffset;
                            // The segment whose edit split the operator moves to the current
                            // operator itself: its caller is in the middle of setting its state.
                            if (clipSegment == seg) {
                                seg.moveTo(current, start, end2);
                                continue;
                            }

                            // The moved segment is detached from its operator before being
                            // replaced, at its own index, by one bound to the current operator.
                            int idx = 1;
                            while (fragment.getSegments().get_Item(idx) != clipSegment)
                                idx++;
                            fragment.getSegments().get_Item(idx).resetPhysical();
                            fragment.getSegments().delete(idx);
                            fragment.getSegments().insert(idx, new TextSegment(current, start, end2, this.getTextEditOptions()));

                            // The replacement re-subscribes only if its key stands in the current
                            // operator from start on (plain search), or if the pattern matches the
                            // current key (regex search): its own edit, which splits that operator,
                            // moves it by this handler. Otherwise further changes are not followed.
                            if (!this.searchOptions.isRegularExpressionUsed()) {
                                String key = StringHelper.substring(current.getText(), start, end2 - start + 1);
                                int next = StringHelper.indexOf(current.getText(), key, start, (short) 4);
                                if (next >= 0) {
                                    fragment.getSegments().get_Item(idx).segmentHandlers.add(new com.aspose.python.pdf.internal.ms.System.EventHandler<SegmentChangedEventArgs>() {
                                        @Override
                                        public void invoke(Object sender, SegmentChangedEventArgs args) {
                                            TextFragmentAbsorber.this.onSegmentChanged(sender, args);
                                        }
                                    });

                                }
                            } else {
                                if ((this.regex != null ? this.regex : new RegexPattern(this.phrase)).isMatch(current.getText())) {
                                    fragment.getSegments().get_Item(idx).segmentHandlers.add(new com.aspose.python.pdf.internal.ms.System.EventHandler<SegmentChangedEventArgs>() {
                                        @Override
                                        public void invoke(Object sender, SegmentChangedEventArgs args) {
                                            TextFragmentAbsorber.this.onSegmentChanged(sender, args);
                                        }
                                    });

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts segments per bound operator, across all fragments, and subscribes onSegmentChanged
     * only for segments whose operator is shared by two or more segments.
     */
    private void linkSharedSegments() {
        HashDictionary<ContentOperator, Integer> temp = new HashDictionary<ContentOperator, Integer>();

        for (TextFragment fragment : this.textFragments)
        {
            for (TextSegment segment : fragment.getSegments()){
                if (segment.getPhysicalSegment() == null) continue;
                if (temp.containsKey(segment.getPhysicalSegment())) {
                    temp.set_Item(segment.getPhysicalSegment(),
                            (temp.get_Item(segment.getPhysicalSegment()) + 1));
                } else {
                    temp.addItem(segment.getPhysicalSegment(), 1);
                }
            }
        }

        GenericList<ContentOperator> shared = new GenericList<ContentOperator>();
        for (KeyValuePair<ContentOperator, Integer> kv : temp) {
            if (kv.getValue() > 1) {
                shared.addItem(kv.getKey());
            }
        }

        for (TextFragment fragment : this.textFragments)
        {
            for (TextSegment segment : fragment.getSegments()) {
                if (segment.getPhysicalSegment() == null) continue;
                if (shared.containsItem(segment.getPhysicalSegment()))
                    segment.segmentHandlers.
                            add(new com.aspose.python.pdf.internal.ms.System.EventHandler<SegmentChangedEventArgs>() {
                                @Override
                                public void invoke(Object sender, SegmentChangedEventArgs args) {
                                    TextFragmentAbsorber.this.onSegmentChanged(sender, args);
                                }
                            });
            }
        }
    }

    private void bindSegmentCallbacks() {
        // Does nothing for whole-text absorption, meaning no phrase and no non-empty search
        // rectangle. Otherwise every segment bound to an operator gets a handler, so a split
        // caused by editing one segment moves the others.
        if (StringHelper.isNullOrEmpty(this.getPhrase()) && (this.searchOptions.getRectangle() == null || this.searchOptions.getRectangle().isEmpty())) return;
        for (TextFragment fragment : this.textFragments.getItems())
        {
            for (TextSegment segment : fragment.getSegments().asList()) {
                if (segment.getPhysicalSegment() == null) continue;
                segment.segmentHandlers.
                        add(new com.aspose.python.pdf.internal.ms.System.EventHandler<SegmentChangedEventArgs>() {
                            @Override
                            public void invoke(Object sender, SegmentChangedEventArgs args) {
                                TextFragmentAbsorber.this.onSegmentChanged(sender, args);
                            }

                        });
            }
        }
    }

    /**
     * Records the group's key offset under the form object and operator offset
     * of its first operator.
     *
     * @return true if the key offset was already recorded
     */
    private boolean isAlreadyVisited(ContentOperatorGroup group) {
        int objectId, offset;
        objectId = offset = 0;
        // Top-level operators are never recorded, so their groups are never skipped.
        if ((TypeHelper.castAs(group.getOperators()[0].getGraphicsState().getOwner(), XForm.class)) == null) {
            /// target operator is not from a nested form context e.g. Top Level
            return false;
        }
        objectId = (TypeHelper.castAs(group.getOperators()[0].getGraphicsState().getOwner(), XForm.class)).engineObj.getObjectId();
        offset = InternalHelper.toIntKey(group.getOperators()[0].getOffset());

        // Example: two groups whose first operator sits at the same offset in the same form, both
        // with key offset 4. The first records 4 and returns false; the second finds 4 and returns
        // true.
        HashDictionary<Integer, GenericList<Integer>> x = new HashDictionary();
        if (!this.resourceIndex.containsKey(objectId)) {
            GenericList<Integer> y = new GenericList<Integer>();
            y.addItem(group.getKeyOffset());
            x.addItem(offset, y);
            this.resourceIndex.addItem(objectId, x);
            return false;
        } else
        {
            x = this.resourceIndex.get_Item(objectId);
            if (!x.containsKey(offset)) {
                GenericList<Integer> y = new GenericList<Integer>();
                y.addItem(group.getKeyOffset());
                x.addItem(offset, y);
                return false;
            } else
            {
                GenericList<Integer> y1 = x.get_Item(offset);
                if (!y1.containsItem(group.getKeyOffset())) {
                    y1.addItem(group.getKeyOffset());
                    return false;
                } else
                {
                    return true;
                }
            }

        }
    }

    /**
     * Keeps only the operators whose form context has not yet been recorded
     * for the group's key offset.
     */
    private void registerXFormSegments(ContentOperatorGroup group) {
        int objectId, offset;
        objectId = offset = 0;
        GenericList<ContentOperator> operators = new GenericList<ContentOperator>();
        // Each operator is checked against resourceIndex with the group's key offset, in the same
        // way as isAlreadyVisited but per operator. Top-level operators are always kept.
        for (ContentOperator op : group.getOperators()) {
            if ((TypeHelper.castAs(op.getGraphicsState().getOwner(), XForm.class)) == null) {
                /// target operator is not from a nested form context e.g. Top Level
                operators.addItem(op);
                continue;
            }
            objectId = (TypeHelper.castAs(op.getGraphicsState().getOwner(), XForm.class)).engineObj.getObjectId();
            offset = InternalHelper.toIntKey(op.getOffset());

            HashDictionary<Integer, GenericList<Integer>> x = new HashDictionary();
            if (!this.resourceIndex.containsKey(objectId)) {
                GenericList<Integer> y = new GenericList<Integer>();
                y.addItem(group.getKeyOffset());
                x.addItem(offset, y);
                this.resourceIndex.addItem(objectId, x);
                operators.addItem(op);
            } else
            {
                x = this.resourceIndex.get_Item(objectId);
                if (!x.containsKey(offset)) {
                    GenericList<Integer> y = new GenericList<Integer>();
                    y.addItem(group.getKeyOffset());
                    x.addItem(offset, y);
                    operators.addItem(op);
                } else
                {
                    GenericList<Integer> y1 = x.get_Item(offset);
                    if (!y1.containsItem(group.getKeyOffset())) {
                        y1.addItem(group.getKeyOffset());
                        operators.addItem(op);
                    }
                }

            }

        }
        // If the original first operator was dropped, or none remain, the key offset no longer
        // refers to the new first operator and is set to 0.
        if (operators.size() == 0 || group.getOperators()[0] != operators.get_Item(0))
            group.setKeyOffset(0); // adjust if lead item removed

        group.setOperators(operators.toArray(new ContentOperator[0]));
    }

    private String applyLigatureFixes(String key) {
        int len = key.length();
        // A ligature is spelled out in up to three letters, so the output buffer has room for three
        // times the input.
        char[] u = StringHelper.toCharArray(key, 0, len);
        char[] b = new char[len * 3];
        int written = LigatureDecomposer.decompose(u, 0, len, b, 0, 0, 0);
        TextBuilder2 tb = new TextBuilder2();
        // Only the count returned by decompose is copied, so unused buffer slots are not appended.
        for (int i = 0; i <= written - 1; i++) {
            tb.append(b[i]);
        }
        return tb.toString();
    }

    private void adjustAll(ContentOperatorGroup[] groups) {
        // Runs on every group before matching; only two-operator groups with key offset 0 can
        // change.
        for (ContentOperatorGroup gr : groups) {
            reorderPair(gr);
        }
    }

    private void reorderPair(ContentOperatorGroup gr) {
        if (gr.getOperators().length != 2)
            return;
        if (gr.getKeyOffset() != 0)
            return;

        // The operators' x positions must lie within 0.8 times the larger of their two y values.
        // Example: y values 100 and 110 give a tolerance of 88. x values 200 and 150 differ by 50,
        // so the check passes, and since 200 > 150 the pair is a swap candidate.
        double tol = MathHelper.max(gr.getOperators()[0].getY(), gr.getOperators()[1].getY()) * 0.8;
        if (MathHelper.abs(gr.getOperators()[0].getX(0) - gr.getOperators()[1].getX(0)) > tol)
            return;

        // The operators are already in left-to-right order, so there is nothing to swap.
        if (gr.getOperators()[0].getX(0) <= gr.getOperators()[1].getX(0))
            return;

        // The swap happens only when the right-to-left detector finds none in either key (both read left to right).
        if (LanguageDetector.detect(gr.getOperators()[0].getText()) == null
                && LanguageDetector.detect(gr.getOperators()[1].getText()) == null) {
            // the first operator is placed after the second - assume order is reversed
            ContentOperator temp = gr.getOperators()[1];
            gr.getOperators()[1] = gr.getOperators()[0];
            gr.getOperators()[0] = temp;

            TextBuilder2 sb = new TextBuilder2(gr.getOperators()[0]
                    .getText());
            // A space is added only when there is none at the join on either side. spaceWidth is
            // the larger absolute getWidth of the two operators, each called with 0.15 of its font
            // size. The gap runs from the first operator's end (x plus advance) to the second's x;
            // for example, x 50 with advance 40 ends at 90, and a second operator at 100 leaves a
            // gap of 10.
            if (gr.getOperators()[0].getText().length() > 0
                    && gr.getOperators()[0].getText().charAt(gr.getOperators()[0].getText().length() - 1) != ' '
                    && gr.getOperators()[1].getText().length() > 0
                    && gr.getOperators()[1].getText().charAt(0) != ' ') {
                // insert a space when the gap is wider than the estimated space width
                double spaceWidth = MathHelper.max(
                        MathHelper.abs((gr.getOperators()[0].
                                getWidth(150.0 * gr.getOperators()[0].getGraphicsState().getFontSize() / 1000.0))),
                        MathHelper.abs((gr.getOperators()[1].
                                getWidth(150.0 * gr.getOperators()[1].getGraphicsState().getFontSize() / 1000.0)))
                );
                double currentNext = gr.getOperators()[0].getX(0) +
                        gr.getOperators()[0].getAdvance(true);
                if (gr.getOperators()[1].getX(0) - currentNext > spaceWidth)
                    sb.append(' ');
            }
            sb.append(gr.getOperators()[1].getText());
            // Only the key text is rebuilt. The key offset stays 0 and the operators keep their
            // own text.
            gr.getKey().setText(sb.toString());
        }
    }
}
