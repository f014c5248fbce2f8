/*
 * Main window that runs the workflow: load a graph, build a pool, evolve it, then view results.
 * The buttons send action commands to one ButtListener, which picks a private handler by command
 * string; the handlers call into the PelmeRen object, and it calls back through ready,
 * madeProgress, currentGeneration, evolutionDone and display. Button enabling sets the order of
 * steps: New Pool is enabled once a graph is loaded, and Evolve and Show Result once ready is
 * called. The Evolve button also serves as a cancel button, switched by changing its text and its
 * action command. Before a new graph or pool, cleanUp cancels whatever the application's state
 * says is running and closes the result window.
 */
package pelmeren;

import evolution.EvolutionException;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
  Main window of the application.
*/

final class UserInterface
  extends JFrame
{
  /* Visuals */

  private static final String    NEW_POOL      = "New Pool";
  private static final String    NEW_GRAPH     = "New Graph";
  private static final String    EVOLVE        = "Evolve";
  private static final String    EVOL_CANCEL   = "Cancel Evol";
  private static final String    SHOW_RESULT   = "Show Result";

  static final String    OK      = "OK";
  static final String    CANCEL  = "Cancel";

  /**
   * ButtListener handles these dialog commands, though no button in this class sends them.
   */
  static final String    POOL_CANCEL = "Pool Cancel";
  static final String    POOL_OK     = "Pool OK";

  static final String    EVOL_DLG_CANCEL = "EvolDlgCancel";
  static final String    EVOL_DLG_OK     = "EvolDlgOK";

  private static final String    NO_POOL       = "no pool";

  private JButton        buttNewGraph;
  private JButton        buttNewPool;
  private JButton        buttEvolve;
  private JButton        buttShowResults;

  private JPanel         buttonPane;

  private OutputBox      currGenPane;
  private BestPathPane   bestPathPane;

  private JProgressBar   progressBar;

  PelmeRen       theApp;

  ButtListener       buttListener;

  private JLabel         statusBar;


  /**
   * The pool dialog is built anew for each New Pool and dropped by killPoolDialog; the evolve
   * dialog is built once and reused by hiding it.
   */
  private MakePoolDialog  thePoolDialog = null;
  private EvolveDialog    evolveDialog  = null;
  private ResultWindow    resultWindow  = null;

  UserInterface ( PelmeRen app )
  {
    super ( "PelmeRen" );

    Container contentPane = getContentPane();

    theApp = app;
    
    buttonPane = new JPanel();

    buttListener = new ButtListener();

    buttNewGraph       = new JButton ( NEW_GRAPH );
    buttNewGraph.setActionCommand ( NEW_GRAPH );
    buttNewGraph.addActionListener ( buttListener );
    
    // With no action command set, a JButton reports its label, so this button sends NEW_POOL.
    buttNewPool        = new JButton ( NEW_POOL );
    buttNewPool.addActionListener ( buttListener );
    buttNewPool.setEnabled ( false );

    // Until ready or a cancel switch sets a command, this button reports its label EVOLVE as its
    // command.
    buttEvolve         = new JButton ( EVOLVE );
    buttEvolve.addActionListener ( buttListener );
    buttEvolve.setEnabled ( false );
    
    buttShowResults    = new JButton ( SHOW_RESULT );
    buttShowResults.setActionCommand ( SHOW_RESULT );
    buttShowResults.addActionListener ( buttListener );
    buttShowResults.setEnabled ( false );

    buttonPane.add ( buttNewGraph );
    buttonPane.add ( buttNewPool );
    buttonPane.add ( buttEvolve );
    buttonPane.add ( buttShowResults );

    currGenPane        = new OutputBox ( "Current generation:" );
    bestPathPane       = new BestPathPane();

    progressBar        = new JProgressBar();
    progressBar.setVisible ( false );

    statusBar          = new JLabel ( "no graph" );

    contentPane.setLayout ( new BoxLayout ( contentPane, BoxLayout.Y_AXIS ) );
    contentPane.add ( buttonPane );
    contentPane.add ( currGenPane );
    contentPane.add ( bestPathPane );
    contentPane.add ( progressBar );
    contentPane.add ( statusBar );
    
    addWindowListener
    ( new WindowAdapter()
    {
      public void windowClosing ( WindowEvent e )
      {
        // The frame is disposed before the application is told to finish.
        dispose();    // close our frame first
        theApp.finish();
      }
    }
    );
    
    pack();    
    setVisible ( true );
  }

  /**
   * Returns null when the user cancels the chooser or when it throws.
   */
  File getGraphFile()
  {
    File f = null;

    try
    {
      JFileChooser ch = new JFileChooser();
      ch.setFileSelectionMode ( JFileChooser.FILES_ONLY );
      ch.setDialogTitle ( "Open Graph File" );
      
      if ( ch.showOpenDialog ( this ) == JFileChooser.APPROVE_OPTION )
        f = ch.getSelectedFile();
    }
    catch ( Exception e )
    {
      e.printStackTrace();
    }
    return f;
  }

  private void newGraph()
  {
    // Both buttons are re-enabled at the end whatever the outcome.
    buttNewGraph .setEnabled ( false );
    buttNewPool  .setEnabled ( false );

    File f = getGraphFile();

    try
    {
      if ( f != null )
        theApp.newGraph ( f );
      // NO_POOL is shown even when the chooser was cancelled and no graph was loaded.
      display ( NO_POOL );
    }
    catch ( Graph.DisconnectedException e )
    {
      display ( "graph is disconnected" );
    }
    catch ( IOException e )
    {
      display ( "I/O exception" );
    }
    catch ( BadInputException e )
    {
      display ( new StringBuffer
                ( "bad input at line # " ).append ( e.lineNr ).toString() );
    }
    buttNewGraph .setEnabled ( true );
    // New Pool is enabled exactly when Graph.getInstance() returns non-null.
    buttNewPool  .setEnabled ( Graph.getInstance() != null );
  }
  
  private void newPool()
  {
    thePoolDialog = new MakePoolDialog ( this );
    thePoolDialog.show();
  }

  private void inputPoolParm()
  {
    int ps, mp, nt;
    try
    {
      // A field that won't parse makes a beep and leaves the dialog open so the user can correct
      // it.
      ps = thePoolDialog.getPoolSize();
      mp = thePoolDialog.getMaxPathLength();
      nt = thePoolDialog.getNumTrucks();
    }
    catch ( java.lang.NumberFormatException e )
    {
      getToolkit().beep();
      return;
    }

    // Zero means the parameters are accepted; any other code is passed back to the dialog's
    // wrongParm.
    int wrongParm = theApp.checkPoolParm ( ps, mp, nt );

    if ( wrongParm == 0 )
    {
      killPoolDialog();
      
      bestPathPane.reset();
      
      // While the pool is being built, Evolve shows Cancel and sends EVOL_CANCEL, which leads to
      // cleanUp and so to cancelCreation.
      buttEvolve.setText       ( CANCEL );
      buttEvolve.setActionCommand ( EVOL_CANCEL );
      buttEvolve.setEnabled       ( true );
      
      try
      {
        theApp.makePool ( ps, mp, nt );
      }
      catch ( EvolutionException e )
      {
        e.printStackTrace();
        display ( "evolution exception" );
      }
    }
    else thePoolDialog.wrongParm ( wrongParm );
  }

  private void inputEvolParm()
  {
    float mr, in, kr;
    int ng;
    try
    {
      // The argument order differs below: checkEvolParm takes (mr, in, ng, kr) but evolve takes
      // (mr, in, kr, ng).
      kr = evolveDialog.getKillRate();
      mr = evolveDialog.getMutationRate();
      in = evolveDialog.getInertia();
      ng = evolveDialog.getNumGenerations();
    }
    catch ( java.lang.NumberFormatException e )
    {
      getToolkit().beep();
      return;
    }

    int wrongParm = theApp.checkEvolParm ( mr, in, ng, kr );

    if ( wrongParm == 0 )
    {
      evolveDialog.setVisible ( false );

      buttEvolve.setText ( CANCEL );
      buttEvolve.setActionCommand ( EVOL_CANCEL );

      // The bar is shown only for a positive count; madeProgress adds one per call, so ng calls
      // fill a bar whose maximum is ng.
      if ( ng > 0 )
      {
        progressBar.setValue ( 0 );
        progressBar.setMaximum ( ng );
        progressBar.setVisible ( true );
      }
      theApp.evolve ( mr, in, kr, ng );
    }
    else evolveDialog.wrongParm ( wrongParm );
  }

  /**
   * Turns the cancel button back into Evolve and allows results to be shown.
   */
  void ready()
  {
    buttEvolve.setText ( EVOLVE );
    buttEvolve.setActionCommand ( EVOLVE );
    buttEvolve.setEnabled ( true );
    buttShowResults.setEnabled ( true );

    display ( "ready" );
  }

  private void cancelEvolution()
  {
    theApp.cancelEvolution();
    // Through ready, results can be shown after a cancelled evolution too.
    ready();
  }

  private void killPoolDialog()
  {
    thePoolDialog.setVisible ( false );
    thePoolDialog.dispose();
    thePoolDialog = null;
  }

  private void poolDialogCanceled()
  {
    killPoolDialog();
    buttNewGraph .setEnabled ( true );
    buttNewPool  .setEnabled ( true );
  }

  void display ( String msg )
  {
    statusBar.setText ( msg );
  }

  private void evolve()
  {
    if ( evolveDialog == null )
    {
      evolveDialog = new EvolveDialog ( this );
    }
    evolveDialog.show();
  }

  private void evolveDialogCanceled()
  {
    evolveDialog.setVisible ( false );
  }

  void madeProgress ( int gen, int v, float t )
  {
    progressBar.setValue ( progressBar.getValue()+1 );
    currentGeneration ( gen, v, t );
  }

  /**
   * Evolve is disabled because no pool is left to evolve.
   */
  private void cancelCreation()
  {
    theApp.cancelCreation();
    display ( NO_POOL );
    buttEvolve.setEnabled ( false );
  }

  private void cleanUp()
  {
    // Only creation and evolution need cancelling; in any other state only the result window is
    // closed.
    switch ( theApp.state )
    {
    case PelmeRen.STATE_CREATING:
      cancelCreation();
      break;
      
    case PelmeRen.STATE_EVOLVING:
      cancelEvolution();
      break;

    default:
      break;
    }
    closeResultWindow();
  }

  void closeResultWindow()
  {
    if ( resultWindow != null )
    {
      resultWindow.dispose();
      resultWindow = null;
    }
  }
  
  void evolutionDone()
  {
    buttShowResults.setEnabled ( true );
  }

  /**
   * Show Result stays disabled while the window is open; the window's closing callback re-enables
   * it through resultWindowClosed, but closeResultWindow disposes without that callback.
   */
  void showResult()
  {
    buttShowResults.setEnabled ( false );
    resultWindow = new ResultWindow ( this, theApp.getResultList() );
    resultWindow.show();
  }

  /**
   * n is the row chosen in the result window's list.
   */
  Enumeration[] getVertices ( int n )
  {
    return theApp.getVertices ( n );
  }

  void resultWindowClosed()
  {
    buttShowResults.setEnabled ( true );
  }

  void currentGeneration ( int gen, int v, float t )
  {
    currGenPane.setValue ( gen );
    bestPathPane.setVertices ( v );
    bestPathPane.setTime ( t );
  }

  /* Inner classes */

  class ButtListener
    implements ActionListener
  {
    public void actionPerformed ( ActionEvent e )
    {
      // Commands are matched by string equality, so a button's label and its command must stay the
      // same where no command is set.
      String c = e.getActionCommand();

      if ( c.equals ( NEW_GRAPH ) )
      {
        // Anything running is cancelled and the result window closed before a new graph or pool
        // replaces the current one.
        cleanUp();
        newGraph();
      }
      else if ( c.equals ( NEW_POOL ) )
      {
        cleanUp();
        newPool();
      }
      else if ( c.equals ( EVOLVE ) )
      {
        evolve();
      }
      else if ( c.equals ( POOL_OK ) )
      {
        inputPoolParm();
      }
      else if ( c.equals ( POOL_CANCEL ) )
      {
        poolDialogCanceled();
      }
      else if ( c.equals ( EVOL_DLG_OK ) )
      {
        inputEvolParm();
      }
      else if ( c.equals ( EVOL_DLG_CANCEL ) )
      {
        evolveDialogCanceled();
      }
      else if ( c.equals ( EVOL_CANCEL ) )
      {
        // The same cancel command covers both pool creation and evolution, because cleanUp decides
        // by the application's state.
        cleanUp();
      }
      else if ( c.equals ( SHOW_RESULT ) )
      {
        showResult();
      }
    }
  }

  /**
   * A caption and a value label laid out in one row.
   */
  private static class OutputBox
    extends Box
  {
    private JLabel display;

    OutputBox ( String s )
    {
      super ( BoxLayout.X_AXIS );
      
      // Leading glue pushes the caption and the value to the right side of the row.
      add ( Box.createHorizontalGlue() );

      JLabel l = new JLabel ( s, SwingConstants.LEFT );
      l.setMinimumSize ( new Dimension ( 100, 20 ) );
      add ( l );
      add ( Box.createRigidArea ( new Dimension ( 3, 0 ) ) );
      
      display = new JLabel();
      // The value label stays between 100 and 150 pixels wide, so changing text does not resize
      // the row.
      display.setPreferredSize ( new Dimension ( 150, 20 ) );
      display.setMinimumSize ( new Dimension ( 100, 20 ) );
      display.setMaximumSize ( new Dimension ( 150, 20 ) );
      add ( display );
    }

    void setValue ( int n )
    {
      display.setText ( String.valueOf ( n ) );
    }
    void setValue ( float n )
    {
      display.setText ( String.valueOf ( n ) );
    }
    void setValue ( String n )
    {
      display.setText ( n );
    }
    OutputBox ( String s, int initialValue )
    {
      this ( s );
      setValue ( initialValue );
    }
    OutputBox ( String s, float initialValue )
    {
      this ( s );
      setValue ( initialValue );
    }
  }

  private static class BestPathPane
    extends JPanel
  {
    private OutputBox vertices;
    private OutputBox time;
    
    BestPathPane()
    {
      setLayout ( new BoxLayout ( this, BoxLayout.Y_AXIS ) );

      vertices = new OutputBox ( "vertices:" );
      time     = new OutputBox ( "time:" );

      setBorder ( BorderFactory.createTitledBorder
                  ( BorderFactory.createBevelBorder ( BevelBorder.RAISED ),
                    "Best path" ) );

      add ( vertices );
      add ( time );
    }

    void setVertices ( int n )
    {
      vertices.setValue ( n );
    }
    void setTime ( float t )
    {
      time.setValue ( t );
    }
    /**
     * Blanks both fields; called before a new pool is built.
     */
    void reset()
    {
      vertices.setValue ( "" );
      time.setValue ( "" );
    }
  }
}
