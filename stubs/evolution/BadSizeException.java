/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 A size is out of its range.
 */
public class BadSizeException extends EvolutionException {

    public BadSizeException(int size) {
        super("bad size: "+size);
    }

}
