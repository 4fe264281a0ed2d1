/*
 * Holds the parameters of one combined cursor command, where each number is followed by a letter
 * naming the setting it is for. parseParameters fills the five fields from text, apply pushes each
 * in-range field onto the composer's cursor state, and toString rebuilds the command text from the
 * same fields. A field left at -1 counts as absent in both apply and toString.
 */
package com.aspose.python.pdf.internal.pclcommand;

import com.aspose.python.pdf.internal.command.PclCommand;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

/**
 * Represents PCL command to set one or more components in a single command.
 */
public class CursorCompositeCommand extends PclCommand
{
    // ESC*c#x#y#k#l#t
    public static final String COMMAND = "*c";

    /**
     * -1 marks a value as not given; parsing never yields a negative number because minus signs
     * are dropped.
     */
    private float xPosition = -1;
    private float yPosition = -1;
    private float kValue = -1;
    private float lValue = -1;
    private float tValue = -1;

    /**
     * Parses each value followed by its letter from the command string
     */
    @Override
    public int parseParameters( final String data )
    {
        // Skips the two leading prefix characters; for example "*c10x20Y" leaves "10x20Y", giving
        // x 10 and y 20.
        String held = data.substring( 2 );
        StringBuilder paramBuilder = new StringBuilder();
        for( char c : held.toCharArray() )
        {
            // Both letter cases are accepted; any other letter just discards the digits collected
            // so far.
            if( Character.isLetter( c ) )
            { // once it hits a letter , value needs to be assigned
                storeValue( c, paramBuilder );
                paramBuilder = new StringBuilder();
            }
            else if( Character.isDigit( c ) || c == '.' )
            { //if not , correct value still needs to be concatenated
                // Characters other than digits and '.', such as '-' or spaces, are skipped, so
                // "-5x" is read as 5.
                paramBuilder.append(c);
            }
        }
        return 0;
    }

    /**
     * Apply command to the active PCL context
     * @param ctx
     */
    @Override
    public void apply( PclComposer ctx )
    {
        // Values not strictly between -1 and 32768 are ignored; positions are converted through
        // PCLCalculator before being stored.
        if( xPosition > -1 && xPosition < 32768 )
        {
            ctx.getCursorState().setCursorX( PCLCalculator.convertPosition( xPosition ) );
        }
        if( yPosition > -1 && yPosition < 32768 )
        {
            ctx.getCursorState().setCursorY( PCLCalculator.convertPosition( yPosition ) );
        }

        if( kValue > -1 && kValue < 32768 )
        {
            ctx.getCursorState().setKValue( PCLCalculator.convertValue( kValue ) );
        }
        if( lValue > -1 && lValue < 32768 )
        {
            ctx.getCursorState().setLValue( PCLCalculator.convertValue( lValue ) );
        }
        // Only an explicit T value of 0 resets the vertical cursor to the page default, and
        // because it runs after the y step it overrides any y given in the same command.
        if( tValue == 0 )
        {
            ctx.getCursorState().setCursorY(ctx.getPageSettings().getDefaultCursorY());
        }
    }

    /**
     * Returns, as a string, a command representation recognizable by PCL parser
     */
    @Override
    public String toString()
    {
        StringBuilder commandBuilder = new StringBuilder( ESCAPE_PREFIX );
        commandBuilder.append( COMMAND );
        if( xPosition > -1 )
        { commandBuilder.append( decimalFormat.format(xPosition) ); commandBuilder.append( "x" ); }
        if( yPosition > -1 )
        { commandBuilder.append( decimalFormat.format(yPosition) ); commandBuilder.append( "y" ); }

        if( kValue > -1 )
        { commandBuilder.append( decimalFormat.format(kValue) ); commandBuilder.append( "k" ); }
        if( lValue > -1 )
        { commandBuilder.append( decimalFormat.format(lValue) ); commandBuilder.append( "l" ); }
        // T is always written as 0, whatever value was parsed.
        if( tValue > -1 )
        { commandBuilder.append( 0 ); commandBuilder.append( "t" ); }

        // The final letter is uppercased, so x 100 and y 50 yield text ending in "x" then a "Y"
        // terminator.
        char lastChar = commandBuilder.charAt( commandBuilder.length() - 1 );
        if( Character.isLowerCase( lastChar ) )
        {
            commandBuilder.replace( commandBuilder.length() - 1, commandBuilder.length(),
                            String.valueOf(Character.toUpperCase( lastChar ) ) );
        }
        return commandBuilder.toString();
    }

    private void storeValue( char letter, StringBuilder paramBuilder )
    {
        // A letter with no preceding digits leaves its field unchanged.
        if( paramBuilder.length() == 0 ){ return; }

        String value = paramBuilder.toString();
        switch( letter )
        {
            case 'X':
            case 'x':
            { xPosition = Float.parseFloat( value ); break; }
            case 'Y':
            case 'y':
            { yPosition = Float.parseFloat( value ); break; }
            case 'K':
            case 'k':
            { kValue = Float.parseFloat( value ); break; }
            case 'L':
            case 'l':
            { lValue = Float.parseFloat( value ); break; }
            case 'T':
            // T is parsed as an integer, so a value containing a decimal point throws
            // NumberFormatException.
            case 't':
            {  tValue = Integer.parseInt( value ); break; }
        }
    }

    @Override
    public String getPrefix()
    { return COMMAND; }

    public float getXPosition()
    {
        return xPosition;
    }
    public void setXPosition( float value )
    {
        this.xPosition = value;
    }

    public float getYPosition()
    {
        return yPosition;
    }
    public void setYPosition( float value )
    {
        this.yPosition = value;
    }

    public float getKValue()
    {
        return kValue;
    }
    public void setKValue( float value )
    {
        this.kValue = value;
    }

    public float getLValue()
    { return lValue; }
    public void setLValue( float value )
    {
        this.lValue = value;
    }

    public float getTValue()
    { return tValue; }
    public void setTValue( float value )
    {
        this.tValue = value;
    }

}
