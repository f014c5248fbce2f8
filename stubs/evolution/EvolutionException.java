/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 Base of the library's checked exceptions.
 */
public class EvolutionException extends Exception {

    public EvolutionException() {
    }

    public EvolutionException(String m) {
        super(m);
    }

}
