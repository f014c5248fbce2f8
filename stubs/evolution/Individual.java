/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 A member of the population.
 */
public class Individual {

    protected Genome genome;

    public Individual(Genome g) {
        genome=g;
    }

    public Genome getGenome() {
        return genome;
    }

}
