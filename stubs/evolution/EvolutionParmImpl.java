/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 Parameters of an evolution, checked.
 */
public class EvolutionParmImpl implements EvolutionParm {

    private final float killRate;
    private final float mutationRate;
    private final float inertia;

    /**
     @exception BadParmException If kill rate is not in (0,1], mutation
     rate not in [0,1] or inertia not in [0,1).
     */
    public EvolutionParmImpl(float killRate, float mutationRate, float inertia)
    throws BadParmException {
        if (killRate <= 0 || killRate > 1 || mutationRate < 0 ||
            mutationRate > 1 || inertia < 0 || inertia >= 1)
            throw new BadParmException();
        this.killRate=killRate;
        this.mutationRate=mutationRate;
        this.inertia=inertia;
    }

    public float getKillRate() {
        return killRate;
    }

    public float getMutationRate() {
        return mutationRate;
    }

    public float getInertia() {
        return inertia;
    }

}
