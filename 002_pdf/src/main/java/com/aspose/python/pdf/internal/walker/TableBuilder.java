/*
 * Walks a Table and writes a new one as two parallel collections: an IntBuffer of indexes and a
 * list of Table.Entry items. Each addEntry call appends to both. build turns them into a Table
 * over the input's source, or returns the input itself if nothing was written. flushPending copies
 * the current position into the output. processChildren runs each child handler against its own
 * copy builder and splices the results back in.
 */
package com.aspose.python.pdf.internal.walker;

import com.aspose.python.pdf.internal.buffer.IntBuffer;
import com.aspose.python.pdf.internal.model.Options;
import com.aspose.python.pdf.internal.model.Selector;
import com.aspose.python.pdf.internal.model.Table;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

class TableBuilder extends TableWalker {
    /**
     * Optional lookup array set through setTable. getTable returns 0 when it is unset or the index
     * is outside it, so with length 3 both getTable(-1) and getTable(3) give 0.
     */
    private int[] table;

    private IntBuffer buffer;
    private GenericList<Table.Entry> items;
    private boolean applyValues;

    public TableBuilder( Table source,
                         String prefix,
                         String localName,
                         String uri,
                         Options options ) {
        super( source, prefix, localName, uri, options );
        // Starts at the source's size and is doubled by growBuffer whenever a write finds it full.
        this.buffer = IntBuffer.allocate( source.size( ) );
        this.items = new GenericList<Table.Entry>( source.size( ) );
        this.applyValues = source.hasValues( );
    }

    /**
     * The copy starts with its own empty index buffer and item list, sized from the inherited
     * size. Only applyValues is taken from the source's own fields, so a child's output stays
     * separate until spliced in.
     */
    public TableBuilder( TableBuilder source ) {
        super( source );
        this.buffer = IntBuffer.allocate( size );
        this.items = new GenericList<Table.Entry>( size );
        this.applyValues = source.applyValues;
    }

    public void setTable( int[] value ) {
        table = value;
    }

    public int getTable( int index ) {
        if ( table == null ) return 0;

        return index < 0 || index >= table.length ? 0 : table[ index ];
    }

    public void addEntry( int index, Table.Entry entry, Object value ) {
        if ( !buffer.hasRemaining( ) ) buffer = growBuffer( buffer );

        buffer.put( index );

        // Values are applied only when the source table carries values and a non-null value is
        // given. The entry is appended either way, keeping items aligned with the index buffer.
        if ( applyValues ) {
            if ( value != null ) entry.apply( context, value );
        }

        items.addItem( entry );
    }

    /**
     * indexes and entries are read in parallel, so entries must be at least as long as indexes.
     * The same value is applied to every entry.
     */
    public void addEntries( int[] indexes, Table.Entry[] entries, Object value ) {
        int length = indexes.length;

        for ( int i = 0; i < length; i++ ) {
            addEntry( indexes[ i ], entries[ i ], value );
        }
    }

    public Table build( ) {
        // The write position equals the number of indexes added so far; zero means no output, and
        // build returns the input Table.
        int count = buffer.position( );

        if ( count > 0 ) {
            buffer.limit( count );
            buffer.flip( );

            return new Table( input.getSource( ), buffer, items );
        }

        return input;
    }

    public boolean accept( ContainerNode node ) {
        // enter runs before visit and leave after it, so the node visits with this builder inside
        // its scope, and the scope is restored before the result is returned.
        enter( (Node) node );

        boolean result = node.visit( this );
        leave( );

        return result;
    }

    public boolean processChildren( Nodes.Child[] children, int depth ) {
        // Example: with size 10, offset 3 and depth 1, position is 6. A child table of size 9 then
        // gives an increment of 3.
        int position = size - ( offset + depth );
        int increment = 0;

        if ( children != null && children.length > 0 ) {
            Nodes.Handler engine;
            Table table;

            for ( Nodes.Child item : children ) {
                if ( item == null ) continue;

                engine = item.getHandler( );

                if ( engine == null ) continue;

                // A fresh copy builder per child keeps each child's entries out of this builder
                // until they are collected below.
                table = engine.buildTable( new TableBuilder( this ), item.getValue( ) );

                if ( insertTable( 0, -1, table ) ) {
                    // Overwritten on each successful insert, so only the last inserted child's
                    // size sets how many positions are collected and skipped.
                    increment = table.size( ) - position;
                }
            }

            addEntries( collectIndexes( 0, increment, false, (Selector) null, (int[]) null, (int[]) null ),
                        collectEntries( 0, increment, false, (Selector) null, (Table.Entry[]) null, (int[]) null ),
                        null );

            skip( increment );

            // True whenever children is non-empty, even if every child or handler was null; the
            // increment is then 0 and nothing is added.
            return true;
        }

        return false;
    }

    @Override
    public void flushPending( ) {
        super.flushPending( );

        int identifier = currentId( );

        // The current id 0xffff is passed over, so such positions add no index or entry.
        if ( identifier != 0xffff ) {
            addEntry( identifier, currentEntry( ), null );
        }
    }

    // Returns a buffer of twice the capacity holding the values written so far.
    private static IntBuffer growBuffer( IntBuffer buffer ) {
        IntBuffer result = IntBuffer.allocate( buffer.capacity( ) * 2 );
        // Flipping first limits the copy to the values written so far.
        buffer.flip( );

        return result.putAll( buffer );
    }
}
