/*
 * Shows the evaluated results as a list and, for the selected row, the vertex sequence of each
 * truck. The constructor turns each Value in the given Vector into one text row; choosing a row
 * asks the owning UserInterface for that result's per-truck enumerations and writes them into a
 * read-only text area. Closing the window tells the parent, which then re-enables its Show Result
 * button.
 */
package pelmeren;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ResultWindow
  extends JFrame
  implements ListSelectionListener
{
  private JSplitPane root;
  private JList list;
  private JTextArea textArea;
  private String[] indexName;
  private int size;
  UserInterface myParent;

  private static final String TAB = "  ";
  
  ResultWindow ( UserInterface f, Vector results )
  {
    super ( "Result List" );

    Dimension minimumSize = new Dimension ( 100, 50 );

    // The anonymous listener reads myParent only when the window closes, by which time the
    // assignment below has run.
    addWindowListener ( new WindowAdapter()
   {
    public void windowClosing ( WindowEvent e )
    {
      myParent.resultWindowClosed();
    }
   }
   );
   
    myParent = f;
    size = results.size();
    indexName = new String [ size ];
    Enumeration en = results.elements();
    for ( int i=0; i<size; ++i )
    {
      Value v = (Value) en.nextElement();
      // Columns are joined by two spaces, so result 3 with 12 vertices and time 40.5 becomes "3
      // 12  40.5  " followed by the value of MyIndividual.fit for it.
      indexName[i] =
        new StringBuffer ( String.valueOf ( i ) )
        .append ( TAB ).append ( v.vertices )
        .append ( TAB ).append ( v.time )
        .append ( TAB ).append ( MyIndividual.fit ( v ) )
        .toString();
    }
    list = new JList ( indexName );
    list.setSelectionMode ( ListSelectionModel.SINGLE_SELECTION );
    list.addListSelectionListener ( this );

    textArea = new JTextArea();
    textArea.setEditable ( false );
    textArea.setLineWrap ( true );
    textArea.setWrapStyleWord ( true );

    JScrollPane listScrollPane = new JScrollPane ( list );
    listScrollPane.setMinimumSize ( minimumSize );

    JScrollPane textScrollPane = new JScrollPane ( textArea );
    textScrollPane.setMinimumSize ( minimumSize );
    textScrollPane.setPreferredSize ( new Dimension ( 300, 100 ) );

    root = new JSplitPane ( JSplitPane.HORIZONTAL_SPLIT,
      /*L*/ listScrollPane, /*R*/ textScrollPane );
    root.setPreferredSize ( new Dimension ( 400, 200 ) );

    getContentPane().add ( root );
    pack();
    // Selecting the first row fires valueChanged, so the text area is filled as soon as the window
    // is built.
    list.setSelectedIndex ( 0 );
  }

  public void valueChanged ( ListSelectionEvent ev )
  {
    // Events sent while the selection is still changing are skipped, so the parent is queried once
    // per final selection.
    if ( !ev.getValueIsAdjusting() )
    {
      int n = list.getSelectedIndex();
      // The loop below uses up these enumerations, so fresh ones are fetched on every selection
      // change.
      Enumeration[] vertices = myParent.getVertices ( n );

      StringBuffer b = new StringBuffer();

      int trucks = vertices.length;
      for ( int i=0; i<trucks; ++i )
      {
        // Headings and blank lines between trucks appear only with more than one truck; a single
        // truck's vertices are printed bare.
        if ( trucks > 1 )
        {
          if ( i>0 ) b.append ( "\n\n" );
          b.append ( "Truck " ).append ( i ).append ( ": " );
        }
        while ( vertices[i].hasMoreElements() )
          b.append ( vertices[i].nextElement() ).append ( ' ' );
      }

      textArea.setText ( b.toString() );
    }
  }
}
