/*
 * Parse error that carries either a plain message or the token where parsing stopped, together
 * with the token sequences that would have been accepted. With token information, getMessage
 * builds text naming the tokens encountered, their line and column, and each expected alternative.
 * addEscapes keeps the quoted token text printable.
 */
package com.aspose.python.pdf.internal.parse;

public class ParseException2 extends Exception
{
  private static final long serialVersionUID = 1L;
  /**
   * Set only by the three-argument constructor; it chooses between the plain message and the built
   * one.
   */
  protected boolean hasTokenInfo;
  
  public Token currentToken;
  
  public long[][] expectedTokenSequences;
  
  public String[] tokenImage;
  
  protected String lineSeparator = System.getProperty("line.separator", "\n");
  
  public ParseException2(Token currentTokenVal, long[][] expectedTokenSequencesVal, String[] tokenImageVal)
  {
    super("");
    this.hasTokenInfo = true;
    this.currentToken = currentTokenVal;
    this.expectedTokenSequences = expectedTokenSequencesVal;
    this.tokenImage = tokenImageVal;
  }
  
  public ParseException2() { this.hasTokenInfo = false; }
  
  public ParseException2(String message)
  {
    super(message);
    this.hasTokenInfo = false;
  }
  
  @Override
  public String getMessage()
  {
    if (!this.hasTokenInfo) {
      return super.getMessage();
    }
    StringBuilder expected = new StringBuilder();
    // maxSize is the length of the longest expected sequence, and it limits how many tokens after
    // currentToken are quoted.
    int maxSize = 0;
    for (int i = 0; i < this.expectedTokenSequences.length; i++) {
      if (maxSize < this.expectedTokenSequences[i].length) {
        maxSize = this.expectedTokenSequences[i].length;
      }
      for (int j = 0; j < this.expectedTokenSequences[i].length; j++) {
        expected.append(this.tokenImage[(int) this.expectedTokenSequences[i][j]]).append(" ");
      }
      // A sequence whose last kind is not 0 is shown ending with "...".
      if (this.expectedTokenSequences[i][(this.expectedTokenSequences[i].length - 1)] != 0L) {
        expected.append("...");
      }
      expected.append(this.lineSeparator).append("    ");
    }
    
    String retval = "Encountered \"";
    Token tok = this.currentToken.next;
    for (int i = 0; i < maxSize; i++) {
      if (i != 0) {
        retval += " ";
      }
      // Token kind 0 ends the quoted text, which is then closed with tokenImage[0].
      if (tok.kind == 0) {
        retval += this.tokenImage[0];
        break;
      }
      retval += addEscapes(tok.image);
      tok = tok.next;
    }
    // The reported position is that of the first token after currentToken.
    retval += "\" at line " + this.currentToken.next.beginLine;
    retval += ", column " + this.currentToken.next.beginColumn;
    retval += "." + this.lineSeparator;
    if (this.expectedTokenSequences.length == 1) {
      retval += "Was expecting:" + this.lineSeparator + "    ";
    } else {
      retval += "Was expecting one of:" + this.lineSeparator + "    ";
    }
    retval += expected.toString();
    return retval;
  }
  
  static String addEscapes(String str)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < str.length(); i++) {
      char ch;
      switch (str.charAt(i))
      {
      // Null characters are dropped.
      case '\000': 
        break;
      case '\b': 
        sb.append("\\b");
        break;
      case '\t': 
        sb.append("\\t");
        break;
      case '\n': 
        sb.append("\\n");
        break;
      case '\f': 
        sb.append("\\f");
        break;
      case '\r': 
        sb.append("\\r");
        break;
      case '"': 
        sb.append("\\\"");
        break;
      case '\'': 
        sb.append("\\'");
        break;
      case '\\': 
        sb.append("\\\\");
        break;
      default: 
        // Non-printable characters become \\uXXXX escapes
        if (((ch = str.charAt(i)) < ' ') || (ch > '~')) {
          String s = "0000" + Integer.toString(ch, 16);
          sb.append("\\u" + s.substring(s.length() - 4, s.length()));
        } else {
          sb.append(ch);
        }
        break;
      }
    }return sb.toString();
  }
}
