package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.cssvalues.Color2;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssKeyword;

/**
 * Holder for CSS constants, grouped into nested classes. The class is final and has no members of
 * its own, so it works only as a namespace.
 */
public final class CssConstants {
    /**
     * Color and keyword values built once, when this nested class is first used. Each field is
     * assigned from a method call, so none of them is a compile-time constant. Callers read the
     * value at run time, and editing an argument here takes effect without recompiling the
     * callers.
     */
    public static final class Keywords {
        /**
         * The fields from here to yellowGreen carry CSS color keyword names. Each is built from
         * three float arguments.
         */
        public final static Color2 tan = Color2.of(210f, 180f, 140f);
        public final static Color2 teal = Color2.of(0f, 128f, 128f);
        public final static Color2 thistle = Color2.of(216f, 191f, 216f);
        public final static Color2 tomato = Color2.of(255f, 99f, 71f);
        public final static Color2 turquoise = Color2.of(64f, 224f, 208f);
        public final static Color2 violet = Color2.of(238f, 130f, 238f);
        public final static Color2 wheat = Color2.of(245f, 222f, 179f);
        public final static Color2 white = Color2.of(255f, 255f, 255f);
        public final static Color2 whiteSmoke = Color2.of(245f, 245f, 245f);
        public final static Color2 yellow = Color2.of(255f, 255f, 0f);
        public final static Color2 yellowGreen = Color2.of(154f, 205f, 50f);
        public final static Color2 silver = Color2.of(180f, 180f, 180f);
        /**
         * The fields from here on do not use CSS color keyword names. Many of them repeat the
         * arguments of another field under a numbered or lettered name.
         */
        public final static Color2 lightBlueGray = Color2.of(153f, 180f, 209f);
        public final static Color2 gray171 = Color2.of(171f, 171f, 171f);
        /**
         * black2, black22, black3, black4, black5 and black6 are separate fields built from
         * identical arguments. Changing one of them leaves the others unchanged, so each use site
         * keeps whichever one it names.
         */
        public final static Color2 black2 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray240 = Color2.of(240f, 240f, 240f);
        /**
         * white2 through white5 repeat the arguments of white as independent fields. The same
         * holds for gray240, gray240b and gray240c, and for gray160 and gray160b.
         */
        public final static Color2 white2 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray160 = Color2.of(160f, 160f, 160f);
        public final static Color2 black22 = Color2.of(0f, 0f, 0f);
        public final static Color2 black3 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray109 = Color2.of(109f, 109f, 109f);
        public final static Color2 dodgerBlue2 = Color2.of(51f, 153f, 255f);
        public final static Color2 white3 = Color2.of(255f, 255f, 255f);
        public final static Color2 paleBlueWhite = Color2.of(244f, 247f, 252f);
        public final static Color2 lightSteelBlueGray = Color2.of(191f, 205f, 219f);
        public final static Color2 darkSlate = Color2.of(67f, 78f, 84f);
        public final static Color2 lightYellow2 = Color2.of(255f, 255f, 225f);
        public final static Color2 black4 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray240b = Color2.of(240f, 240f, 240f);
        public final static Color2 black5 = Color2.of(0f, 0f, 0f);
        public final static Color2 gray200 = Color2.of(200f, 200f, 200f);
        public final static Color2 gray105 = Color2.of(105f, 105f, 105f);
        public final static Color2 gray240c = Color2.of(240f, 240f, 240f);
        public final static Color2 gray227 = Color2.of(227f, 227f, 227f);
        public final static Color2 white4 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray160b = Color2.of(160f, 160f, 160f);
        public final static Color2 white5 = Color2.of(255f, 255f, 255f);
        public final static Color2 gray100 = Color2.of(100f, 100f, 100f);
        public final static Color2 black6 = Color2.of(0f, 0f, 0f);
        /**
         * This is the only field built with four arguments; every other color here passes three.
         */
        public final static Color2 cyanWithAlpha = Color2.of(0f, 255f, 255f, 255f);

        /**
         * The keyword text is stored all in lower case, unlike the camel-case field name. CSS
         * keywords match without regard to case, so any comparison against this value has to
         * account for that.
         */
        public final static CssKeyword currentColor = CssKeyword.of("currentcolor");

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private Keywords() {
        }
    }

    /**
     * CSS property names as they appear in style sheets: lower case and hyphen-separated. Every
     * field is a static final String initialized from a literal, which makes it a compile-time
     * constant. The compiler copies the value into each class that uses it, so changing a string
     * here needs those classes recompiled. The same property also lets these names serve as case
     * labels in a switch on a String.
     */
    public final static class PropertyNames {
        /**
         * Entries are placed by their CSS name rather than their Java field name. New names go at
         * the matching position among their neighbours.
         */
        public final static String alignContent = "align-content";
        public final static String alignItems = "align-items";
        public final static String alignmentAdjust = "alignment-adjust";
        public final static String alignmentBaseline = "alignment-baseline";
        public final static String alignSelf = "align-self";
        public final static String animation = "animation";
        public final static String animationDelay = "animation-delay";
        public final static String animationDirection = "animation-direction";
        public final static String animationDuration = "animation-duration";
        public final static String animationFillMode = "animation-fill-mode";
        public final static String animationIterationCount = "animation-iteration-count";
        public final static String animationName = "animation-name";
        public final static String animationPlayState = "animation-play-state";
        public final static String animationTimingFunction = "animation-timing-function";
        public final static String azimuth = "azimuth";
        public final static String backfaceVisibility = "backface-visibility";
        public final static String background = "background";
        public final static String backgroundAttachment = "background-attachment";
        public final static String backgroundClip = "background-clip";
        public final static String backgroundColor = "background-color";
        public final static String backgroundImage = "background-image";
        public final static String backgroundOrigin = "background-origin";
        public final static String backgroundPosition = "background-position";
        public final static String backgroundRepeat = "background-repeat";
        public final static String backgroundSize = "background-size";
        public final static String baselineShift = "baseline-shift";
        public final static String bleed = "bleed";
        public final static String bookmarkLabel = "bookmark-label";
        public final static String bookmarkLevel = "bookmark-level";
        public final static String bookmarkState = "bookmark-state";
        public final static String bookmarkTarget = "bookmark-target";
        public final static String border = "border";
        public final static String borderBottom = "border-bottom";
        public final static String borderBottomColor = "border-bottom-color";
        public final static String borderBottomLeftRadius = "border-bottom-left-radius";
        public final static String borderBottomRightRadius = "border-bottom-right-radius";
        public final static String borderBottomStyle = "border-bottom-style";
        public final static String borderBottomWidth = "border-bottom-width";
        public final static String borderCollapse = "border-collapse";
        public final static String borderColor = "border-color";
        public final static String borderImage = "border-image";
        public final static String borderImageOutset = "border-image-outset";
        public final static String borderImageRepeat = "border-image-repeat";
        public final static String borderImageSlice = "border-image-slice";
        public final static String borderImageSource = "border-image-source";
        public final static String borderImageWidth = "border-image-width";
        public final static String borderLeft = "border-left";
        public final static String borderLeftColor = "border-left-color";
        public final static String borderLeftStyle = "border-left-style";
        public final static String borderLeftWidth = "border-left-width";
        public final static String borderRadius = "border-radius";
        public final static String borderRight = "border-right";
        public final static String borderRightColor = "border-right-color";
        public final static String borderRightStyle = "border-right-style";
        public final static String borderRightWidth = "border-right-width";
        public final static String borderSpacing = "border-spacing";
        public final static String borderStyle = "border-style";
        public final static String borderTop = "border-top";
        public final static String borderTopColor = "border-top-color";
        public final static String borderTopLeftRadius = "border-top-left-radius";
        public final static String borderTopRightRadius = "border-top-right-radius";
        public final static String borderTopStyle = "border-top-style";
        public final static String borderTopWidth = "border-top-width";
        public final static String borderWidth = "border-width";
        public final static String bottom = "bottom";
        public final static String boxDecorationBreak = "box-decoration-break";
        public final static String boxShadow = "box-shadow";
        public final static String boxSizing = "box-sizing";
        public final static String captionSide = "caption-side";
        public final static String clear = "clear";
        public final static String clip = "clip";
        public final static String color = "color";
        public final static String columnCount = "column-count";
        public final static String columnFill = "column-fill";
        public final static String columnGap = "column-gap";
        public final static String columnRule = "column-rule";
        public final static String columnRuleColor = "column-rule-color";
        public final static String columnRuleStyle = "column-rule-style";
        public final static String columnRuleWidth = "column-rule-width";
        public final static String columns = "columns";
        public final static String columnSpan = "column-span";
        public final static String columnWidth = "column-width";
        public final static String content = "content";
        public final static String counterIncrement = "counter-increment";
        public final static String counterReset = "counter-reset";
        public final static String crop = "crop";
        public final static String cue = "cue";
        public final static String cueAfter = "cue-after";
        public final static String cueBefore = "cue-before";
        public final static String cursor = "cursor";
        public final static String direction = "direction";
        public final static String display = "display";
        public final static String dominantBaseline = "dominant-baseline";
        public final static String dropInitialAfterAdjust = "drop-initial-after-adjust";
        public final static String dropInitialAfterAlign = "drop-initial-after-align";
        public final static String dropInitialBeforeAdjust = "drop-initial-before-adjust";
        public final static String dropInitialBeforeAlign = "drop-initial-before-align";
        public final static String dropInitialSize = "drop-initial-size";
        public final static String dropInitialValue = "drop-initial-value";
        public final static String elevation = "elevation";
        public final static String emptyCells = "empty-cells";
        public final static String fit = "fit";
        public final static String fitPosition = "fit-position";
        public final static String flex = "flex";
        public final static String flexBasis = "flex-basis";
        public final static String flexDirection = "flex-direction";
        public final static String flexFlow = "flex-flow";
        public final static String flexGrow = "flex-grow";
        public final static String flexShrink = "flex-shrink";
        public final static String flexWrap = "flex-wrap";
        /**
         * The field cannot be called float because float is a reserved word in Java. It is
         * prefixed instead but sits at the position of its CSS name.
         */
        public final static String cssFloat = "float";
        public final static String floatOffset = "float-offset";
        public final static String font = "font";
        public final static String fontFamily = "font-family";
        public final static String fontLanguageOverride = "font-language-override";
        public final static String fontSize = "font-size";
        public final static String fontSizeAdjust = "font-size-adjust";
        public final static String fontStretch = "font-stretch";
        public final static String fontStyle = "font-style";
        public final static String fontVariant = "font-variant";
        public final static String fontVariantCaps = "font-variant-caps";
        public final static String fontVariantEastAsian = "font-variant-east-asian";
        public final static String fontVariantLigatures = "font-variant-ligatures";
        public final static String fontVariantNumeric = "font-variant-numeric";
        public final static String fontVariantPosition = "font-variant-position";
        public final static String fontVariantAlternates = "font-variant-alternates";
        public final static String fontWeight = "font-weight";
        public final static String gridCell = "grid-cell";
        public final static String gridColumn = "grid-column";
        public final static String gridColumnAlign = "grid-column-align";
        public final static String gridColumns = "grid-columns";
        public final static String gridColumnSizing = "grid-column-sizing";
        public final static String gridColumnSpan = "grid-column-span";
        public final static String gridFlow = "grid-flow";
        public final static String gridRow = "grid-row";
        public final static String gridRowAlign = "grid-row-align";
        public final static String gridRows = "grid-rows";
        public final static String gridRowSizing = "grid-row-sizing";
        public final static String gridRowSpan = "grid-row-span";
        public final static String gridTemplate = "grid-template";
        public final static String hangingPunctuation = "hanging-punctuation";
        public final static String height = "height";
        public final static String hyphens = "hyphens";
        public final static String icon = "icon";
        public final static String imageOrientation = "image-orientation";
        public final static String imageResolution = "image-resolution";
        public final static String imeMode = "ime-mode";
        public final static String inlineBoxAlign = "inline-box-align";
        public final static String justifyContent = "justify-content";
        public final static String left = "left";
        public final static String letterSpacing = "letter-spacing";
        public final static String lineBreak = "line-break";
        public final static String lineHeight = "line-height";
        public final static String lineStacking = "line-stacking";
        public final static String lineStackingRuby = "line-stacking-ruby";
        public final static String lineStackingShift = "line-stacking-shift";
        public final static String lineStackingStrategy = "line-stacking-strategy";
        public final static String listStyle = "list-style";
        public final static String listStyleImage = "list-style-image";
        public final static String listStylePosition = "list-style-position";
        public final static String listStyleType = "list-style-type";
        public final static String margin = "margin";
        public final static String marginBottom = "margin-bottom";
        public final static String marginLeft = "margin-left";
        public final static String marginRight = "margin-right";
        public final static String marginTop = "margin-top";
        public final static String markerOffset = "marker-offset";
        public final static String marks = "marks";
        public final static String marqueeDirection = "marquee-direction";
        public final static String marqueeLoop = "marquee-loop";
        public final static String marqueePlayCount = "marquee-play-count";
        public final static String marqueeSpeed = "marquee-speed";
        public final static String marqueeStyle = "marquee-style";
        public final static String maxHeight = "max-height";
        public final static String maxWidth = "max-width";
        public final static String minHeight = "min-height";
        public final static String minWidth = "min-width";
        public final static String moveTo = "move-to";
        public final static String navDown = "nav-down";
        public final static String navIndex = "nav-index";
        public final static String navLeft = "nav-left";
        public final static String navRight = "nav-right";
        public final static String navUp = "nav-up";
        public final static String objectFit = "object-fit";
        public final static String objectPosition = "object-position";
        public final static String opacity = "opacity";
        public final static String order = "order";
        public final static String orphans = "orphans";
        public final static String outline = "outline";
        public final static String outlineColor = "outline-color";
        public final static String outlineOffset = "outline-offset";
        public final static String outlineStyle = "outline-style";
        public final static String outlineWidth = "outline-width";
        public final static String overflow = "overflow";
        public final static String overflowStyle = "overflow-style";
        public final static String overflowWrap = "overflow-wrap";
        public final static String overflowX = "overflow-x";
        public final static String overflowY = "overflow-y";
        public final static String padding = "padding";
        public final static String paddingBottom = "padding-bottom";
        public final static String paddingLeft = "padding-left";
        public final static String paddingRight = "padding-right";
        public final static String paddingTop = "padding-top";
        public final static String page = "page";
        public final static String pageBreakAfter = "page-break-after";
        public final static String pageBreakBefore = "page-break-before";
        public final static String pageBreakInside = "page-break-inside";
        public final static String pagePolicy = "page-policy";
        public final static String pause = "pause";
        public final static String pauseAfter = "pause-after";
        public final static String pauseBefore = "pause-before";
        public final static String perspective = "perspective";
        public final static String perspectiveOrigin = "perspective-origin";
        public final static String pitch = "pitch";
        public final static String pitchRange = "pitch-range";
        public final static String playDuring = "play-during";
        public final static String position = "position";
        public final static String quotes = "quotes";
        public final static String resize = "resize";
        public final static String rest = "rest";
        public final static String restAfter = "rest-after";
        public final static String restBefore = "rest-before";
        public final static String richness = "richness";
        public final static String right = "right";
        public final static String rotation = "rotation";
        public final static String rotationPoint = "rotation-point";
        public final static String rubyAlign = "ruby-align";
        public final static String rubyOverhang = "ruby-overhang";
        public final static String rubyPosition = "ruby-position";
        public final static String rubySpan = "ruby-span";
        public final static String size = "size";
        public final static String speak = "speak";
        public final static String speakAs = "speak-as";
        public final static String speakHeader = "speak-header";
        public final static String speakNumeral = "speak-numeral";
        public final static String speakPunctuation = "speak-punctuation";
        public final static String speechRate = "speech-rate";
        public final static String stress = "stress";
        public final static String stringSet = "string-set";
        public final static String tableLayout = "table-layout";
        public final static String tabSize = "tab-size";
        public final static String textAlign = "text-align";
        public final static String textAlignLast = "text-align-last";
        public final static String textCombineUpright = "text-combine-upright";
        /**
         * textCombineUpright and textCombineMode are distinct names, so both are kept.
         */
        public final static String textCombineMode = "text-combine-mode";
        public final static String textDecoration = "text-decoration";
        public final static String textDecorationColor = "text-decoration-color";
        public final static String textDecorationLine = "text-decoration-line";
        public final static String textDecorationSkip = "text-decoration-skip";
        public final static String textDecorationStyle = "text-decoration-style";
        public final static String textEmphasis = "text-emphasis";
        public final static String textEmphasisColor = "text-emphasis-color";
        public final static String textEmphasisPosition = "text-emphasis-position";
        public final static String textEmphasisStyle = "text-emphasis-style";
        public final static String textHeight = "text-height";
        public final static String textIndent = "text-indent";
        public final static String textJustify = "text-justify";
        public final static String textOrientation = "text-orientation";
        public final static String textOverflow = "text-overflow";
        public final static String textShadow = "text-shadow";
        public final static String textSpaceCollapse = "text-space-collapse";
        public final static String textTransform = "text-transform";
        public final static String textUnderlinePosition = "text-underline-position";
        public final static String textWrap = "text-wrap";
        public final static String top = "top";
        public final static String transform = "transform";
        public final static String transformOrigin = "transform-origin";
        public final static String transformStyle = "transform-style";
        public final static String transition = "transition";
        public final static String transitionDelay = "transition-delay";
        public final static String transitionDuration = "transition-duration";
        public final static String transitionProperty = "transition-property";
        public final static String transitionTimingFunction = "transition-timing-function";
        public final static String unicodeBidi = "unicode-bidi";
        public final static String verticalAlign = "vertical-align";
        public final static String visibility = "visibility";
        public final static String voiceBalance = "voice-balance";
        public final static String voiceDuration = "voice-duration";
        public final static String voiceFamily = "voice-family";
        public final static String voicePitch = "voice-pitch";
        public final static String voiceRange = "voice-range";
        public final static String voiceRate = "voice-rate";
        public final static String voiceStress = "voice-stress";
        public final static String voiceVolume = "voice-volume";
        public final static String volume = "volume";
        public final static String whiteSpace = "white-space";
        public final static String widows = "widows";
        public final static String width = "width";
        public final static String wordBreak = "word-break";
        public final static String wordSpacing = "word-spacing";
        public final static String writingMode = "writing-mode";
        public final static String zIndex = "z-index";

        /**
         * word-wrap is the older CSS name for what overflow-wrap now covers. It is listed apart
         * from the main block, and both spellings stay available as separate constants.
         */
        public final static String wordWrap = "word-wrap";

        /**
         * The break-after, break-before and break-inside names sit alongside page-break-after,
         * page-break-before and page-break-inside above. They are different strings, so code
         * matching one family does not match the other.
         */
        public final static String breakAfter = "break-after";
        public final static String breakBefore = "break-before";
        public final static String breakInside = "break-inside";

        /**
         * The target-related names are grouped here rather than in the main block, each as a
         * separate constant.
         */
        public final static String targetPosition = "target-position";
        public final static String targetNew = "target-new";
        public final static String targetName = "target-name";
        public final static String target = "target";

        public final static String src = "src";

        /**
         * zoom is listed on its own after the other groups.
         */
        public final static String zoom = "zoom";

        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private PropertyNames() {
        }
    }
}
