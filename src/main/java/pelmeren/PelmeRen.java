/*
 * Runs the application: builds a population for a loaded graph and evolves it, with each long step
 * on its own thread. The pool reports back through the listener methods, and each report is
 * handled on a fresh thread that updates the interface. The state field records whether creation
 * or evolution was started, so that pool state 0 can route to the matching completion handler. The
 * expected order is newGraph, then makePool, then evolve.
 */
package pelmeren;

import evolution.PoolImpl;

import java.util.Enumeration;
import java.util.Vector;

/**
 Main class of the application: creates the population and runs the
 evolution in background threads.

 */
public final class PelmeRen implements evolution.EvolutionListener {

    /**
       Application state: idle.
    */
    static final int STATE_IDLE=0;

    /**
       Application state: pool creation.
    */
    static final int STATE_CREATING=1;

    /**
       Application state: evolution.
    */
    static final int STATE_EVOLVING=2;
    
        
    UserInterface ui;

    /**
     * Passed unchanged to the genetic factory on every makePool call; nothing in this class
     * changes it.
     */
    private int geneLength=3;
/**
 Population.
 */
    PoolImpl pool=null;

    private Graph theGraph=null;


/**
 Execution state.
*/
    volatile int state=PelmeRen.STATE_IDLE;

/**
 Run evolution.
*/
    private static class EvolutionThread extends Thread {

	private final PelmeRen app;
    
/**
 Parameter set.
*/
	evolution.EvolutionParmImpl parm;

	int numGenerations;

	EvolutionThread(PelmeRen app, int n, float mr, float kr, float in)
	    throws evolution.BadParmException {
	    this.app=app;
	    numGenerations=n;
	    // The rates go in as kr, mr, in, which differs from the order of this constructor's own
	    // parameters.
	    this.parm=new evolution.EvolutionParmImpl(kr,mr,in);
	}
	
	public void run() {
	    try {
		// Blocks until every generation is done; a failure only shows a message through
		// app.exception.
		app.pool.evolve(numGenerations, parm);
	    } catch (evolution.EvolutionException e) {
		app.exception(e);
	    }
	}

    }

/**
 Create pool.
*/
    private static class PoolThread extends Thread {

	private final PelmeRen app;
    
    	int numTrucks;

	int maxPathLength;

	int geneLength;

	int size;

	PoolThread(PelmeRen app, int n, int m,
		   int g, int s) {
	    this.app=app;
	    numTrucks=n;
	    maxPathLength=m;
	    geneLength=g;
	    size=s;
	}
	
	public void run() {
	    try {
		// PoolImpl tells `app' it is made before it is assigned
		synchronized (app) {
		    // Holding the app lock while the pool is built makes the synchronized poolCreated wait
		    // until the pool field is assigned.
		    app.pool=new PoolImpl(size,
			 MyGeneticFactory.create(numTrucks,maxPathLength,geneLength),
			 app);
		}
	    } catch (evolution.EvolutionException e) {
		app.exception(e);
	    }
	}

    }

/**
 Pool creation in progress.
*/
    private PoolThread poolThread=null;

/**
 Evolution in progress.
*/
    private EvolutionThread evolThread=null;
    
    /**
       Main method.
    */
    public static void main(String[] args) {

	new PelmeRen();

    }

    private PelmeRen() {

	super();
	ui=new UserInterface(this);
	
    }

    void newGraph(java.io.File f) throws Graph.DisconnectedException,
	    java.io.IOException, BadInputException {
	theGraph=Graph.create(this,f);
    }

    void computingReturnPathes() {
	ui.display("computing return pathes...");
    }

    void makePool(int size, int maxPathLength, int numTrucks)
	throws evolution.EvolutionException {
	poolThread=new PoolThread(this,numTrucks,maxPathLength,geneLength,size);
	// The state is set before the thread starts, so a callback from the new pool already sees
	// STATE_CREATING.
	state=STATE_CREATING;
	poolThread.start();
    }

/**
 Checks the pool parameters.

 @return 0 if OK; otherwise, 1=wrong poolSize, 2=wrong maxPathLength,
  3=wrong number of trucks.
*/
    int checkPoolParm(int ps, int mp, int nt) {
	// Only the first failing check is reported: with ps=0 and mp=-1 the result is 1.
	int ret=0;
	if (ps <= 0) ret=1;
	else if (mp <= 0) ret=2;
	else if (nt < 1) ret=3;
	return ret;
    }

    void finish() {
	System.exit(0);
    }

    int checkEvolParm(float mr, float in, int ng, float kr) {
	// To be more precise, should throw a BadParmException
	int ret=0;
	// Accepted ranges: mr in [0,1], in in [0,1), ng above 0, kr in (0,1]; for example mr=0.5 with
	// in=1 gives 2.
	if (mr < 0 || mr > 1)
	    ret=1;
	else if (in < 0 || in >= 1) ret=2;
	else if (ng <= 0) ret=3;
	else if (kr <= 0 || kr > 1) ret=4;
	return ret;
    }

    void evolve(float mr, float in, float kr, int numGenerations) {

	try {
	    evolThread=new EvolutionThread(this,numGenerations,mr,kr,in);
	} catch (evolution.BadParmException e) {
	    // Shouldn't happen
	}
	// As in makePool, the state is set before start so callbacks see STATE_EVOLVING.
	state=STATE_EVOLVING;
	evolThread.start();

    }

    synchronized void cancelEvolution() {
	evolThread.stop();
    }

    final synchronized void exception(evolution.EvolutionException e) {
	ui.display("EvolutionException caught.");
    }

    public void stateChanged(final int poolState) {
	// The pool's calling thread returns at once instead of waiting for interface updates or for
	// the lock taken by poolCreated.
	new Thread() {
	    public void run() {
		switch (poolState) {
		case 0:
		    // The old state is read before the reset to idle to choose the handler: creation leads
		    // to poolCreated, evolution to evolutionDone, and ui.ready runs after either.
		    int previousState=state;
		    state=STATE_IDLE;
		    switch (previousState) {
		    case STATE_CREATING:
			poolCreated();
			break;
		    case STATE_EVOLVING:
			ui.evolutionDone();
			break;
		    }
		    ui.ready();
		    break;
		// Codes 1 to 3 only change the status text.
		case 3:
		    ui.display("computing...");
		    break;
		case 2:
		    ui.display("breeding...");
		    break;
		case 1:
		    ui.display("sorting...");
		    break;
		}
	    }
	}.start();
    }

    public void madeProgress(final int gen) {
	new Thread() {
	    public void run() {
		// evaluate fills vertices and time; if it fails, the interface still receives the Value's
		// initial fields.
		Value v=new Value();
		try {
		    ((MyIndividual) pool.getBestIndividual()).evaluate(v);
		} catch (evolution.EvolutionException e) {
		    exception(e);
		}
		ui.madeProgress(gen,v.vertices,v.time);
	    }
	}.start();
    }

    void cancelCreation() {
	if (state==STATE_CREATING) {
	    poolThread.stop();
	    // Dropping the reference keeps a partly built pool from being read later.
	    pool=null;
	}
    }

    Vector getResultList() {
	Vector pop=pool.getPopulation();
	Enumeration popul=pop.elements();
	Vector result=new Vector(pop.size());
	while (popul.hasMoreElements()) {
	    MyIndividual in=(MyIndividual) popul.nextElement();
	    Value v=new Value();
	    // One failed evaluation makes the whole list null rather than a partial one.
	    try {
		in.evaluate(v);
	    } catch (evolution.EvolutionException e) {
		exception(e);
		return null;
	    }
	    result.addElement(v);
	}
	return result;
    }

    Enumeration[] getVertices(int n) {
	return ((MyIndividual) pool.getIndividual(n)).getVertices();
    }

    synchronized void poolCreated() {
	Value v=new Value();
	try {
	    ((MyIndividual) pool.getBestIndividual()).evaluate(v);
	} catch (evolution.EvolutionException e) {
	    exception(e);
	}
	// The new pool counts as generation 1 and reports its best individual.
	ui.currentGeneration(1,v.vertices,v.time);
	ui.ready();
    }

}
