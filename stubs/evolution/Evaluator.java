/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 Measures individuals.
 */
public abstract class Evaluator {

    /**
     @return Fitness of `x': larger is fitter.
     */
    public abstract float value(Individual x);

}
