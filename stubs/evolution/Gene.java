/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 A gene.
 */
public interface Gene {

    /**
     @return The gene, mutated with probability `prob'.
     */
    Gene mutate(float prob, evolution.util.RandomGenerator rg)
    throws NoRandomGeneratorException;

}
