/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution;

/**
 An evolution parameter is out of its range.
 */
public class BadParmException extends EvolutionException {
}
