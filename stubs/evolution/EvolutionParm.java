/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 Parameters of an evolution.
 */
public interface EvolutionParm {

    /**
     @return Share of the population replaced each generation.
     */
    float getKillRate();

    /**
     @return Probability that a copied gene mutates.
     */
    float getMutationRate();

    /**
     @return Probability that a gene comes from the parent of the gene before.
     */
    float getInertia();

}
