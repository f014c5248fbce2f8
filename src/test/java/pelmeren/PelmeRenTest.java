/*
 * Tests the PelmeRen application end to end. It starts the application once through main, finds
 * its UserInterface frame, and drives the app object that frame holds. The tests load a small
 * graph file from a temporary folder, then check return-path caching, refused input, pool
 * creation, evolution, result listing and parameter checks. Pool work ends on its own time, so the
 * tests poll the app state or the generation label and fail after 2000 waits of 10 ms. All tests
 * share one app and one window.
 */
package pelmeren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 The jobs of PelmeRen, started as main starts it.
 */
public class PelmeRenTest {

    /**
     Edge 0 3 is one-way: the shortest way back from 3 is 3 2 1 0.
     */
    private static final String GRAPH="4\n0 1 1\n1 2 1\n0 2 5\n2 3 1\n0 3 1 !\n";

    /**
     * Every edge on the way back has length 1, so each length equals the vertex number. For
     * example, 3 costs 3 through 2 and 1, and 2 goes through 1 for 2 rather than taking edge 0 2
     * with length 5.
     */
    private static final float[] RETURN_LENGTH={0,1,2,3};

    /**
     * Each directed step GRAPH allows is padded with spaces, so contains(" a-b ") matches a whole
     * pair only. 3-0 is absent because edge 0 3 runs only from 0.
     */
    private static final String EDGES=" 0-1 1-0 1-2 2-1 0-2 2-0 2-3 3-2 0-3 ";

    /**
     * Set once by start and shared by every test, so the tests act on one window and one app.
     */
    private static UserInterface ui;

    private static PelmeRen app;

    /**
     * A fresh folder is made for each test, so graph files and their .rp caches don't carry from
     * one test to the next.
     */
    @Rule
    public TemporaryFolder dir=new TemporaryFolder();

    @BeforeClass
    public static void start() {
        PelmeRen.main(new String[0]);
        // Picks the UserInterface among all frames. If there is none, ui stays null and the next
        // line throws.
        for (Frame f : Frame.getFrames())
            if (f instanceof UserInterface)
                ui=(UserInterface) f;
        app=ui.theApp;
    }

    private File graphFile(String text) throws IOException {
        return write(dir.newFile(),text);
    }

    private static File write(File f, String text) throws IOException {
        FileWriter w=new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /**
     @return For each vertex, the length of its way back to vertex 0.
     */
    private static float[] returnLengths() {
        // For each vertex k, follows evaluateReturnEdge until it reaches 0, with one Value adding
        // up the way. For k=0 the walk is empty, so the time is whatever a new Value starts with.
        Graph g=Graph.getInstance();
        float[] res=new float[g.getNumVertices()];
        for (short k=0; k<res.length; k++) {
            Value v=new Value();
            for (short u=k; u != 0; )
                u=g.evaluateReturnEdge(u,v);
            res[k]=v.time;
        }
        return res;
    }

    /**
     Loads GRAPH and makes a pool of 20, 2 trucks, path length 8.
     */
    private void makePool() throws Exception {
        app.newGraph(graphFile(GRAPH));
        app.makePool(20,8,2);
        // Pool creation ends outside the test thread, so the test waits for idle and then for the
        // label to show generation 1.
        waitIdle();
        waitForGeneration(1);
    }

    private static void waitIdle() throws InterruptedException {
        // Gives up after 2000 polls of 10 ms, about 20 seconds.
        for (int t=0; app.state != PelmeRen.STATE_IDLE; t++) {
            assertTrue("still busy", t < 2000);
            Thread.sleep(10);
        }
    }

    /**
     Waits until the window shows generation `gen' as the current one.
     */
    private static void waitForGeneration(int gen)
    throws InterruptedException {
        // The label is child 3 of content-pane child 1, so a change to the window layout breaks
        // this lookup.
        JLabel shown=(JLabel) ((Container) ui.getContentPane()
                                .getComponent(1)).getComponent(3);
        for (int t=0; !String.valueOf(gen).equals(shown.getText()); t++) {
            assertTrue("generation "+gen+" not shown", t < 2000);
            Thread.sleep(10);
        }
    }

    private static float fitness(Vector pop, int i) {
        return ((MyIndividual) pop.elementAt(i)).fitness();
    }

    private static Component find(Container c, Class type) {
        for (Component k : c.getComponents()) {
            // Casts each child that doesn't match to Container and searches inside it; every Swing
            // component is a Container.
            Component r=type.isInstance(k) ? k : find((Container) k,type);
            if (r != null)
                return r;
        }
        return null;
    }

    @Test
    public void newGraphComputesAndCachesReturnPathes() throws Exception {
        File f=graphFile(GRAPH);
        File rp=new File(f.getPath()+".rp");
        app.newGraph(f);
        assertArrayEquals(RETURN_LENGTH,returnLengths(),0);
        assertTrue(rp.exists());
        // Making the graph older than its cache causes the next load to read the .rp file, so the
        // cache keeps the time 2000.
        f.setLastModified(1000);
        rp.setLastModified(2000);
        app.newGraph(f);
        assertEquals("the cache is read, not written",2000,rp.lastModified());
        assertArrayEquals(RETURN_LENGTH,returnLengths(),0);
        // Only the count line holds a 4, so the graph becomes 6 vertices with a chain 3 4 5. The
        // rewrite makes the file newer than its cache, and the expected lengths become 0 to 5.
        write(f,GRAPH.replace("4","6")+"3 4 1\n4 5 1\n");
        app.newGraph(f);
        assertArrayEquals("an edited graph is not read with its old cache",
                          new float[] {0,1,2,3,4,5},returnLengths(),0);
    }

    @Test
    public void newGraphRefusesBadInput() throws Exception {
        // Each text fails on its third line: a non-number, vertex 3 out of range for 3 vertices,
        // and a negative length.
        String[] badLine3={"3\n0 1 1\n1 x 2\n","3\n0 1 1\n1 3 2\n",
                           "3\n0 1 1\n1 2 -2\n"};
        for (String text : badLine3) {
            try {
                app.newGraph(graphFile(text));
                fail(text);
            } catch (BadInputException e) {
                assertEquals(text,3,e.lineNr);
            }
        }
        // Vertex 2 is reached only through the one-way edge 0 2 and has no way back, so it is
        // reported as isolated and no cache is written.
        File f=graphFile("3\n0 1 1\n0 2 1 !\n");
        try {
            app.newGraph(f);
            fail("disconnected");
        } catch (Graph.DisconnectedException e) {
            assertEquals(2,e.isolatedVertex);
        }
        assertFalse(new File(f.getPath()+".rp").exists());
        try {
            app.newGraph(new File(dir.getRoot(),"missing"));
            fail("missing file");
        } catch (IOException e) {
        }
    }

    @Test
    public void newPoolWaitsForAGraph() throws Exception {
        // As before any graph was loaded:
        Field graph=Graph.class.getDeclaredField("instance");
        graph.setAccessible(true);
        // Setting the static field to null brings back the state before any graph was loaded.
        graph.set(null,null);
        Container buttons=(Container) ui.getContentPane().getComponent(0);
        JButton newGraph=(JButton) buttons.getComponent(0);
        JButton newPool=(JButton) buttons.getComponent(1);
        // invokeLater is used because the click opens a modal chooser, and waiting on the click
        // would block the test.
        SwingUtilities.invokeLater(newGraph::doClick);
        JFileChooser chooser=null;
        for (int t=0; chooser == null; t++) {
            assertTrue("no file chooser", t < 2000);
            Thread.sleep(10);
            for (Window w : Window.getWindows())
                if (w.isShowing() && chooser == null)
                    chooser=(JFileChooser) find(w,JFileChooser.class);
        }
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        for (int t=0; !newGraph.isEnabled(); t++) {
            assertTrue("still choosing", t < 2000);
            Thread.sleep(10);
        }
        // Running an empty task on the event thread lets the events queued by the cancel finish
        // before the button is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse("cancelled before any graph",newPool.isEnabled());
    }

    @Test
    public void newPoolMakesAnEvaluatedPopulation() throws Exception {
        makePool();
        MyIndividual best=(MyIndividual) app.pool.getBestIndividual();
        Value v=new Value();
        best.evaluate(v);
        assertEquals(MyIndividual.fit(v),best.fitness(),0);
        assertEquals(20,app.pool.getPopulation().size());
    }

    @Test
    public void evolveCountsOnAndKeepsTheBest() throws Exception {
        makePool();
        float before=((MyIndividual) app.pool.getBestIndividual()).fitness();
        // 1 starting generation plus 5 plus 1 gives the generation 7 awaited below.
        app.evolve(0.1f,0.5f,0.5f,5);
        waitIdle();
        app.evolve(0.1f,0.5f,0.5f,1);
        waitIdle();
        waitForGeneration(7);
        Vector pop=app.pool.getPopulation();
        // Offspring replace only the worst, so the best survive and the best fitness can't fall.
        assertTrue(before <= fitness(pop,0));
        for (int i=1; i<pop.size(); i++)
            assertTrue("best first",fitness(pop,i-1) >= fitness(pop,i));
    }

    @Test
    public void showResultListsIndividualsAndRoutes() throws Exception {
        makePool();
        assertEquals(20,app.getResultList().size());
        // One enumeration per truck. Each route starts at 0 and must step along edges, then either
        // return to 0 or end at 0.
        Enumeration[] route=app.getVertices(0);
        assertEquals(2,route.length);
        for (Enumeration r : route) {
            Object from=Short.valueOf((short) 0);
            while (r.hasMoreElements()) {
                Object to=r.nextElement();
                assertTrue(from+"-"+to,EDGES.contains(" "+from+"-"+to+" "));
                from=to;
            }
            assertTrue(from+"-0",EDGES.contains(" "+from+"-0 ") ||
                       from.equals(Short.valueOf((short) 0)));
        }
        ui.showResult();
        for (Frame f : Frame.getFrames())
            if (f instanceof ResultWindow && f.isShowing()) {
                assertEquals(20,((JList) find(f,JList.class)).getModel()
                             .getSize());
                assertTrue(((JTextArea) find(f,JTextArea.class)).getText()
                           .startsWith("Truck 0: "));
                return;
            }
        fail("no result window");
    }

    @Test
    public void parametersAreChecked() {
        // Each call returns 0 when all arguments are in range, else the position, from 1, of the
        // first bad argument. checkEvolParm takes its arguments in a different order from evolve.
        assertEquals(0,app.checkPoolParm(50,8,2));
        assertEquals(1,app.checkPoolParm(0,8,2));
        assertEquals(2,app.checkPoolParm(50,0,2));
        assertEquals(3,app.checkPoolParm(50,8,0));
        assertEquals(0,app.checkEvolParm(0.1f,0.5f,100,0.5f));
        assertEquals(1,app.checkEvolParm(1.1f,0.5f,100,0.5f));
        assertEquals(2,app.checkEvolParm(0.1f,1,100,0.5f));
        assertEquals(3,app.checkEvolParm(0.1f,0.5f,0,0.5f));
        assertEquals(4,app.checkEvolParm(0.1f,0.5f,100,0));
    }

}
