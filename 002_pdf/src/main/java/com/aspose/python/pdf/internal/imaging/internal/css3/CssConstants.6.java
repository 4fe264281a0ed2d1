package com.aspose.python.pdf.internal.imaging.internal.css3;

import com.aspose.python.pdf.internal.imaging.internal.cssvalues.Color2;
import com.aspose.python.pdf.internal.imaging.internal.cssvalues.CssKeyword;

/**
 * Final holder for CSS constants, grouped in nested classes. It is not meant to be subclassed.
 */
public final class CssConstants {

   /**
    * Holds color keywords and named colors as static finals. Each CssKeyword.of and Color2.fromRgb
    * call runs once, when this nested class is first initialized. No field reads another, so their
    * order can change freely.
    */
   public static final class Keywords
   {
      /**
       * The keyword texts are all lowercase, as CSS spells them. CSS compares these names without
       * regard to ASCII case. The named-color list continues alphabetically from "navy" in this
       * block.
       */
      public static final CssKeyword Navy = CssKeyword.of("navy");
      public static final CssKeyword OldLace = CssKeyword.of("oldlace");
      public static final CssKeyword Olive = CssKeyword.of("olive");
      public static final CssKeyword OliveDrab = CssKeyword.of("olivedrab");
      public static final CssKeyword Orange = CssKeyword.of("orange");
      public static final CssKeyword OrangeRed = CssKeyword.of("orangered");
      public static final CssKeyword Orchid = CssKeyword.of("orchid");
      public static final CssKeyword PaleGoldenrod = CssKeyword.of("palegoldenrod");

      public static final CssKeyword PaleGreen = CssKeyword.of("palegreen");
      public static final CssKeyword PaleTurquoise = CssKeyword.of("paleturquoise");
      public static final CssKeyword PaleVioletRed = CssKeyword.of("palevioletred");
      public static final CssKeyword PapayaWhip = CssKeyword.of("papayawhip");
      public static final CssKeyword PeachPuff = CssKeyword.of("peachpuff");
      public static final CssKeyword Peru = CssKeyword.of("peru");
      public static final CssKeyword Pink = CssKeyword.of("pink");
      public static final CssKeyword Plum = CssKeyword.of("plum");
      public static final CssKeyword PowderBlue = CssKeyword.of("powderblue");

      public static final CssKeyword Purple = CssKeyword.of("purple");
      public static final CssKeyword Red = CssKeyword.of("red");
      public static final CssKeyword RosyBrown = CssKeyword.of("rosybrown");
      public static final CssKeyword RoyalBlue = CssKeyword.of("royalblue");
      public static final CssKeyword SaddleBrown = CssKeyword.of("saddlebrown");
      public static final CssKeyword Salmon = CssKeyword.of("salmon");
      public static final CssKeyword SandyBrown = CssKeyword.of("sandybrown");
      public static final CssKeyword SeaGreen = CssKeyword.of("seagreen");
      public static final CssKeyword SeaShell = CssKeyword.of("seashell");

      public static final CssKeyword Sienna = CssKeyword.of("sienna");
      public static final CssKeyword Silver = CssKeyword.of("silver");
      public static final CssKeyword SkyBlue = CssKeyword.of("skyblue");
      public static final CssKeyword SlateBlue = CssKeyword.of("slateblue");
      /**
       * Both the "gray" and "grey" spellings are CSS keywords. Removing either would leave valid
       * input unmatched.
       */
      public static final CssKeyword SlateGray = CssKeyword.of("slategray");
      public static final CssKeyword SlateGrey = CssKeyword.of("slategrey");
      public static final CssKeyword Snow = CssKeyword.of("snow");
      public static final CssKeyword SpringGreen = CssKeyword.of("springgreen");

      public static final CssKeyword SteelBlue = CssKeyword.of("steelblue");

      public static final CssKeyword Tan = CssKeyword.of("tan");
      public static final CssKeyword Teal = CssKeyword.of("teal");
      public static final CssKeyword Thistle = CssKeyword.of("thistle");
      public static final CssKeyword Tomato = CssKeyword.of("tomato");
      public static final CssKeyword Turquoise = CssKeyword.of("turquoise");
      public static final CssKeyword Violet = CssKeyword.of("violet");
      public static final CssKeyword Wheat = CssKeyword.of("wheat");
      public static final CssKeyword White = CssKeyword.of("white");
      public static final CssKeyword WhiteSmoke = CssKeyword.of("whitesmoke");
      public static final CssKeyword Yellow = CssKeyword.of("yellow");
      public static final CssKeyword YellowGreen = CssKeyword.of("yellowgreen");
      /**
       * From here to WindowText are the CSS2 system color keywords. They name a user-interface
       * color of the platform rather than fixed channels, so this class pairs none of them with a
       * Color2.
       */
      public static final CssKeyword ActiveBorder = CssKeyword.of("activeborder");
      public static final CssKeyword ActiveCaption = CssKeyword.of("activecaption");
      public static final CssKeyword AppWorkspace = CssKeyword.of("appworkspace");
      public static final CssKeyword Background = CssKeyword.of("background");
      public static final CssKeyword ButtonFace = CssKeyword.of("buttonface");
      public static final CssKeyword ButtonHighlight = CssKeyword.of("buttonhighlight");

      public static final CssKeyword ButtonShadow = CssKeyword.of("buttonshadow");

      public static final CssKeyword ButtonText = CssKeyword.of("buttontext");
      public static final CssKeyword CaptionText = CssKeyword.of("captiontext");
      public static final CssKeyword GrayText = CssKeyword.of("graytext");
      public static final CssKeyword Highlight = CssKeyword.of("highlight");

      public static final CssKeyword HighlightText = CssKeyword.of("highlighttext");

      public static final CssKeyword InactiveBorder = CssKeyword.of("inactiveborder");

      public static final CssKeyword InactiveCaption = CssKeyword.of("inactivecaption");

      public static final CssKeyword InactiveCaptionText = CssKeyword.of("inactivecaptiontext");

      public static final CssKeyword InfoBackground = CssKeyword.of("infobackground");

      public static final CssKeyword InfoText = CssKeyword.of("infotext");

      public static final CssKeyword Menu = CssKeyword.of("menu");
      public static final CssKeyword MenuText = CssKeyword.of("menutext");

      public static final CssKeyword ScrollBar = CssKeyword.of("scrollbar");

      public static final CssKeyword ThreeDDarkShadow = CssKeyword.of("threeddarkshadow");

      public static final CssKeyword ThreeDFace = CssKeyword.of("threedface");

      public static final CssKeyword ThreeDHighlight = CssKeyword.of("threedhighlight");

      public static final CssKeyword ThreeDLightShadow = CssKeyword.of("threedlightshadow");

      public static final CssKeyword ThreeDShadow = CssKeyword.of("threedshadow");

      public static final CssKeyword Window = CssKeyword.of("window");

      public static final CssKeyword WindowFrame = CssKeyword.of("windowframe");
      public static final CssKeyword WindowText = CssKeyword.of("windowtext");
      /**
       * Transparent is kept as a keyword only. No Color2 with channel values is defined for it
       * here.
       */
      public static final CssKeyword Transparent = CssKeyword.of("transparent");

      /**
       * This group holds CSS named colors as fixed Color2 values rather than keywords. Each
       * channel is written as a float on a 0 to 255 scale, so AliceBlue is red 240, green 248,
       * blue 255.
       */
      public static final Color2 AliceBlue = Color2.fromRgb(240.0F, 248.0F, 255.0F);
      public static final Color2 AntiqueWhite = Color2.fromRgb(250.0F, 235.0F, 215.0F);
      public static final Color2 Aqua = Color2.fromRgb(0.0F, 255.0F, 255.0F);
      public static final Color2 Aquamarine = Color2.fromRgb(127.0F, 255.0F, 212.0F);
      public static final Color2 Azure = Color2.fromRgb(240.0F, 255.0F, 255.0F);
      public static final Color2 Beige = Color2.fromRgb(245.0F, 245.0F, 220.0F);
      public static final Color2 Bisque = Color2.fromRgb(255.0F, 228.0F, 196.0F);
      public static final Color2 Black = Color2.fromRgb(0.0F, 0.0F, 0.0F);
      public static final Color2 BlanchedAlmond = Color2.fromRgb(255.0F, 235.0F, 205.0F);
      public static final Color2 Blue = Color2.fromRgb(0.0F, 0.0F, 255.0F);
      public static final Color2 BlueViolet = Color2.fromRgb(138.0F, 43.0F, 226.0F);
      public static final Color2 Brown = Color2.fromRgb(165.0F, 42.0F, 42.0F);
      public static final Color2 BurlyWood = Color2.fromRgb(222.0F, 184.0F, 135.0F);
      public static final Color2 CadetBlue = Color2.fromRgb(95.0F, 158.0F, 160.0F);
      public static final Color2 Chartreuse = Color2.fromRgb(127.0F, 255.0F, 0.0F);
      public static final Color2 Chocolate = Color2.fromRgb(210.0F, 105.0F, 30.0F);
      public static final Color2 Coral = Color2.fromRgb(255.0F, 127.0F, 80.0F);
      public static final Color2 CornflowerBlue = Color2.fromRgb(100.0F, 149.0F, 237.0F);
      public static final Color2 Cornsilk = Color2.fromRgb(255.0F, 248.0F, 220.0F);
      public static final Color2 Crimson = Color2.fromRgb(220.0F, 20.0F, 60.0F);
      /**
       * Cyan has the same channels as Aqua (0, 255, 255). CSS defines both names for one color, so
       * a change to one must be made to the other.
       */
      public static final Color2 Cyan = Color2.fromRgb(0.0F, 255.0F, 255.0F);
      public static final Color2 DarkBlue = Color2.fromRgb(0.0F, 0.0F, 139.0F);
      public static final Color2 DarkCyan = Color2.fromRgb(0.0F, 139.0F, 139.0F);
      public static final Color2 DarkGoldenrod = Color2.fromRgb(184.0F, 134.0F, 11.0F);
      public static final Color2 DarkGray = Color2.fromRgb(169.0F, 169.0F, 169.0F);
      public static final Color2 DarkGreen = Color2.fromRgb(0.0F, 100.0F, 0.0F);
      /**
       * DarkGrey repeats DarkGray's 169, 169, 169. Both spellings are valid CSS names and must
       * stay equal.
       */
      public static final Color2 DarkGrey = Color2.fromRgb(169.0F, 169.0F, 169.0F);
      public static final Color2 DarkKhaki = Color2.fromRgb(189.0F, 183.0F, 107.0F);
      public static final Color2 DarkMagenta = Color2.fromRgb(139.0F, 0.0F, 139.0F);
      public static final Color2 DarkOliveGreen = Color2.fromRgb(85.0F, 107.0F, 47.0F);
      public static final Color2 DarkOrange = Color2.fromRgb(255.0F, 140.0F, 0.0F);
      public static final Color2 DarkOrchid = Color2.fromRgb(153.0F, 50.0F, 204.0F);
      public static final Color2 DarkRed = Color2.fromRgb(139.0F, 0.0F, 0.0F);
      public static final Color2 DarkSalmon = Color2.fromRgb(233.0F, 150.0F, 122.0F);
      public static final Color2 DarkSeaGreen = Color2.fromRgb(143.0F, 188.0F, 143.0F);
      public static final Color2 DarkSlateBlue = Color2.fromRgb(72.0F, 61.0F, 139.0F);

   }
}
