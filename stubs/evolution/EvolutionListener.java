/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 Is told what a pool is doing.
 */
public interface EvolutionListener {

    /**
     @param poolState 3 computing, 2 breeding, 1 sorting, 0 idle (the pool
     has finished what it was doing, creation or evolution).
     */
    void stateChanged(int poolState);

    /**
     Generation `generation' is made.
     */
    void madeProgress(int generation);

}
