package pelmeren;

import evolution.Evaluator;
import evolution.Individual;

/**
 Evaluates an individual by its fitness.
 */

public class MyEvaluator extends Evaluator {

    public float value(Individual x) {
	return ((MyIndividual) x).fitness();
    }

}
