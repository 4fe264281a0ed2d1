/*
 * Parses, applies and rebuilds a cursor-angle command in one of two forms. The single form is one
 * number between the two-character prefix and the closing letter. The two-part form, used by an
 * instance built with twoPart, is two numbers of up to three digits split by 'p', as PATTERN
 * requires. apply sends the angle and then, in the two-part form, the second angle to the
 * composer, so the second angle is the value left in place.
 */
package com.aspose.python.pdf.internal.page;

import com.aspose.python.pdf.internal.commands.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CursorPosition extends PclCommand {

  public static final String KEYWORD = "&aP";
  public static final String TEMPLATE = "&a#P";
  public static final Pattern PATTERN = Pattern.compile("&a([0-9]?[0-9]?[0-9]?)p([0-9]?[0-9]?[0-9]?)P");
  private int angle;
  private boolean twoPart;
  /**
   * -1 means there is no second angle; in the two-part form an empty group parses to 0, so every
   * matched command replaces this value.
   */
  private int secondAngle = -1;

  public CursorPosition() {}

  public CursorPosition(boolean twoPart) {
    this.twoPart = twoPart;
  }

  @Override
  public int parse(String content) {
    if (twoPart) {
      Matcher m = PATTERN.matcher(content);
      if (!m.matches()) {
        return 0;
      }

      angle = parseNumber(m.group(1));
      if (m.groupCount() > 1) {
        secondAngle = parseNumber(m.group(2));
      }
    } else {
      angle = parseNumber(content.substring(2, content.length() - 1));
    }
    return 0;
  }

  private int parseNumber(String num) {
    int result = -1;
    if (num.length() == 0) {
      return 0;
    }
    result = Integer.parseInt(num);
    return result;
  }

  @Override
  public void apply(PclComposer composer) {
    // Only multiples of 90 are passed on, so 180 is applied but 45 is not; the second angle has no
    // such check.
    if (angle % 90 == 0) {
      composer.setCursorAngle(angle);
    }

    if (twoPart && secondAngle != -1) {
      composer.setCursorAngle(secondAngle);
    }
  }

  @Override
  public String toString() {
    if (twoPart) {
      return PREFIX + TEMPLATE.replace("#", String.valueOf(angle) + "p" + String.valueOf(secondAngle));
    } else {
      return PREFIX + TEMPLATE.replace("#", String.valueOf(angle));
    }
  }

  @Override
  public String getKeyword() {
    return KEYWORD;
  }

  public int getAngle() {
    return angle;
  }

  public void setAngle(int angle) {
    this.angle = angle;
  }
}
