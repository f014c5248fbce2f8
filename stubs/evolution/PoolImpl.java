/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

import java.util.Vector;

/**
 A population, best first, and its evolution.
 */
public class PoolImpl {

    private final GeneticFactoryImpl factory;

    private final EvolutionListener listener;

    /**
     The individuals, best first. Each change is a new Vector swapped in,
     so that a reader always sees a whole population.
     */
    private volatile Vector<Individual> population;

    /**
     Number of the current generation; the first population is 1.
     */
    private int generation=1;

    /**
     Makes `size' individuals; tells `l' 0 when done.
     */
    public PoolImpl(int size, GeneticFactoryImpl factory, EvolutionListener l)
    throws EvolutionException {
        this.factory=factory;
        listener=l;
        listener.stateChanged(3);
        Vector<Individual> pop=new Vector<Individual>(size);
        for (int i=0; i<size; i++)
            pop.addElement(factory.newIndividual());
        listener.stateChanged(1);
        population=sorted(pop);
        listener.stateChanged(0);
    }

    /**
     Each generation, round(killRate x size), at least one, offspring
     replace as many of the worst; parents are picked with chances
     proportional to their value.
     */
    public void evolve(int numGenerations, EvolutionParm p)
    throws EvolutionException {
        Evaluator eval=factory.getEvaluator();
        int size=population.size();
        int numOffspring=Math.max(1,Math.round(p.getKillRate()*size));
        Individual[] parents=new Individual[factory.getNumParents()];
        double[] sum=new double[size];

        for (int n=0; n<numGenerations; n++) {
            listener.stateChanged(3);
            Vector<Individual> pop=population;
            double total=0;
            for (int i=0; i<size; i++)
                sum[i]=total+=eval.value(pop.elementAt(i));
            listener.stateChanged(2);
            Vector<Individual> next=
                new Vector<Individual>(pop.subList(0,size-numOffspring));
            for (int k=0; k<numOffspring; k++) {
                for (int j=0; j<parents.length; j++) {
                    double r=factory.rg.nextDouble()*total;
                    int i=0;
                    while (i < size-1 && sum[i] <= r)
                        i++;
                    parents[j]=pop.elementAt(i);
                }
                next.addElement(factory.offspring(parents,p));
            }
            listener.stateChanged(1);
            population=sorted(next);
            listener.madeProgress(++generation);
        }
        listener.stateChanged(0);
    }

    private Vector<Individual> sorted(Vector<Individual> pop) {
        final Evaluator eval=factory.getEvaluator();
        pop.sort((a, b) -> Float.compare(eval.value(b),eval.value(a)));
        return pop;
    }

    public Individual getBestIndividual() {
        return population.firstElement();
    }

    /**
     @return The n-th best individual.
     */
    public Individual getIndividual(int n) {
        return population.elementAt(n);
    }

    /**
     @return The individuals, best first.
     */
    public Vector getPopulation() {
        return population;
    }

}
