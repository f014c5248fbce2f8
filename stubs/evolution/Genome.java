/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

import evolution.util.RandomGenerator;

/**
 The genes of an individual.
 */
public interface Genome {

    /**
     Makes this genome the child of `parent'.
     @return This genome.
     */
    Genome mitosis(Genome[] parent, EvolutionParm p, RandomGenerator rg)
    throws EvolutionException;

}
