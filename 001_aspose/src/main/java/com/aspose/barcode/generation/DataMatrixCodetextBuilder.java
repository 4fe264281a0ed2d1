/*
 * Collects codetext pieces as an ordered list of items and renders them into one escaped codetext
 * string. The list holds the inherited code and text items plus the encoding segments (charset,
 * mode and text) and extended segments (mode and text) defined here. appendEncoding and
 * appendExtended merge new text into the last item when it is the same kind with the same
 * settings, so runs of like text stay in one segment. build walks the items once, tracking the
 * current index and encode mode, so it writes an index or an auto: switch only when that state
 * changes.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Implementation of the generation of the codetext for the DataMatrix barcode.
 */
public class DataMatrixCodetextBuilder extends MessageBuilder {

  /**
   * {@inheritDoc}
   */
  @Override
  String escapeText(String text) {
    // Doubling each backslash keeps data backslashes apart from the lone backslash build writes
    // before a mode prefix; for example a\b becomes a\\b.
    return StringHelper.replaceString(text, "\\", "\\\\");
  }

  /**
   * Gets the Code Item string.
   */
  final String formatCodeItem(MessageBuilder.CodeItem codeItem) {
    return StringHelper.concatAll(new String[]{formatIndex(codeItem.code), escapeText(codeItem.data)});
  }

  /**
   * Gets the ExtendedSegment string.
   */
  final String formatExtendedSegment(ExtendedSegment segment) {
    return StringHelper.concatAll(new String[]{"\\", modePrefix(segment.encodeMode), escapeText(segment.text)});
  }

  /**
   * Gets Encoding Segment String.
   */
  final String formatCharsetSegment(EncodingSegment segment) {
    // The charset index comes first, then a backslash, the mode prefix and the escaped text; for
    // C40 and text AB this is formatIndex(charset) followed by \c40:AB.
    return StringHelper.concatAll(new String[]{
        formatIndex(segment.charset), "\\", modePrefix(segment.encodeMode), escapeText(segment.text)});
  }

  /**
   * Gets Shift Segment String.
   */
  final String formatShiftSegment(MessageBuilder.TextItem textItem) {
    return escapeText(textItem.text);
  }

  /**
   * Appends encoding segment.
   */
  public final void appendEncoding(int charset, DataMatrixEncodeMode encodeMode, String text) {
    // Empty text adds nothing, so no empty segment is created that would stop the next call from
    // merging.
    if ("".equals(text)) {
      return;
    }

    if (items.size() <= 0) {
      items.add(new EncodingSegment(charset, text, encodeMode));
    } else {
      MessageBuilder.Item last = items.get(items.size() - 1);
      if (NumberUtil.isInstance(last, EncodingSegment.class)) {
        EncodingSegment segment = NumberUtil.castAs(last, EncodingSegment.class);
        // Text merges only when both charset and mode match; appending AB then CD with the same
        // settings yields one segment ABCD, while a different mode or charset starts a new
        // segment.
        if ((segment.charset == charset) && (segment.encodeMode == encodeMode)) {
          segment.text = StringHelper.concatAll(new String[]{segment.text, text});
        } else {
          items.add(new EncodingSegment(charset, text, encodeMode));
        }
      } else {
        // The last item is another kind, so a new segment is added after it to keep the order of
        // the pieces.
        items.add(new EncodingSegment(charset, text, encodeMode));
      }
    }
  }

  /**
   * Appends Extended Segment.
   */
  public final void appendExtended(DataMatrixEncodeMode encodeMode, String text) {
    if ("".equals(text)) {
      return;
    }

    // EXTENDED_CODETEXT cannot nest inside an extended segment and throws BarCodeException.
    if (encodeMode == DataMatrixEncodeMode.EXTENDED_CODETEXT) {
      throw new BarCodeException("ExtendedCodetext mode cannot be used inside ExtentedCodetext mode.");
    }

    if (items.size() <= 0) {
      items.add(new ExtendedSegment(text, encodeMode));
    } else {
      MessageBuilder.Item last = items.get(items.size() - 1);
      if (NumberUtil.isInstance(last, ExtendedSegment.class)) {
        ExtendedSegment extended = NumberUtil.castAs(last, ExtendedSegment.class);
        // Extended segments merge on equal mode alone, since they carry no charset.
        if (extended.encodeMode == encodeMode) {
          extended.text = StringHelper.concatAll(new String[]{extended.text, text});
        } else {
          items.add(new ExtendedSegment(text, encodeMode));
        }
      } else {
        items.add(new ExtendedSegment(text, encodeMode));
      }
    }
  }

  /**
   * Builds the codetext from the appended items.
   */
  @Override
  public String build() {
    MutableText builder = new MutableText();

    // currentIndex starts at the builder's mode value, so leading extended or text items need no
    // index written before them.
    int currentIndex = mode;
    // Starting at AUTO means text before any segment gets no auto: prefix.
    DataMatrixEncodeMode encodeMode = DataMatrixEncodeMode.AUTO;

    for (int i = 0; i < items.size(); i++) {
      // Every item is cast to all four kinds; the null checks below pick the first match in the
      // order code item, extended, encoding, text item.
      MessageBuilder.CodeItem codeItem = NumberUtil.castAs(items.get(i), MessageBuilder.CodeItem.class);
      ExtendedSegment extended = NumberUtil.castAs(items.get(i), ExtendedSegment.class);
      EncodingSegment encoding = NumberUtil.castAs(items.get(i), EncodingSegment.class);
      MessageBuilder.TextItem textItem = NumberUtil.castAs(items.get(i), MessageBuilder.TextItem.class);

      if (null != codeItem) {
        // A code item moves the current index to its code, so a later extended or text item writes
        // the mode index again.
        currentIndex = codeItem.code;
        builder.append(formatCodeItem(codeItem));
      } else if (null != extended) {
        if (currentIndex != mode) {
          builder.append(formatIndex(mode));
          currentIndex = mode;
        }

        // The segment's mode is remembered so a later text item knows whether to switch back to
        // auto.
        encodeMode = extended.encodeMode;
        builder.append(formatExtendedSegment(extended));
      } else if (null != encoding) {
        // The charset is already written inside formatCharsetSegment, so only the tracked state is
        // updated here.
        currentIndex = encoding.charset;
        encodeMode = encoding.encodeMode;

        builder.append(formatCharsetSegment(encoding));
      } else if (null != textItem) {
        if (currentIndex != mode) {
          builder.append(formatIndex(mode));
          currentIndex = mode;
        }

        // Text after a non-auto segment is preceded by a switch back to auto; after an encoding
        // segment whose charset differs from mode, text xy becomes formatIndex(mode) followed by
        // \auto:xy.
        if (encodeMode != DataMatrixEncodeMode.AUTO) {
          builder.append(StringHelper.concatAll(new String[]{"\\", modePrefix(DataMatrixEncodeMode.AUTO)}));
          encodeMode = DataMatrixEncodeMode.AUTO;
        }

        builder.append(formatShiftSegment(textItem));
      }
    }

    return builder.toString();
  }

  private String modePrefix(DataMatrixEncodeMode encodeMode) {
    String prefix;
    switch (encodeMode) {
      case ASCII:
        prefix = "ascii:";
        break;
      case TEXT:
        prefix = "text:";
        break;
      case C40:
        prefix = "c40:";
        break;
      case ANSIX12:
        prefix = "ansix12:";
        break;
      case EDIFACT:
        prefix = "edifact:";
        break;
      // Any mode without its own case, EXTENDED_CODETEXT included, falls through to auto: by
      // default.
      case AUTO:
      default:
        prefix = "auto:";
        break;
    }

    return prefix;
  }

  /**
   * Class represents extended segment item
   */
  static class ExtendedSegment extends MessageBuilder.Item {
    /**
     * Fields are public and mutable because appendExtended grows text in place when merging.
     */
    public String text;
    public DataMatrixEncodeMode encodeMode;

    /**
     * Initializes a new instance of the {@link ExtendedSegment} class with default settings.
     */
    public ExtendedSegment(String text, DataMatrixEncodeMode encodeMode) {
      this.text = text;
      this.encodeMode = encodeMode;
    }
  }

  /**
   * Class represents encoding segment item
   */
  static class EncodingSegment extends MessageBuilder.Item {
    /**
     * The charset is written before the segment's text and becomes build's current index.
     */
    public int charset = 0;
    public String text;
    public DataMatrixEncodeMode encodeMode;

    /**
     * Initializes a new instance of the {@link EncodingSegment} class with default settings.
     */
    public EncodingSegment(int charset, String text, DataMatrixEncodeMode encodeMode) {
      this.charset = charset;
      this.text = text;
      this.encodeMode = encodeMode;
    }
  }
}
