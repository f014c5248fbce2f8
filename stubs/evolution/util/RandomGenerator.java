/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.util;

/**
 Random draws, handed on to java.util.Random.
 */
public class RandomGenerator extends java.util.Random {

    /**
     @return true with probability `prob'.
     */
    public boolean yes(float prob) {
        return nextFloat() < prob;
    }

    /**
     @return An integer from `from' up to `to' excluded.
     */
    public int anInt(int from, int to) {
        return from+nextInt(to-from);
    }

}
