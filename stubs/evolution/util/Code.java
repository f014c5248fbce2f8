/*
 Replacement for the `evolution' genetic-algorithm library, which no
 registry serves: only what PelmeRen calls.
*/
package evolution.util;

import java.util.BitSet;

/**
 A bit string of fixed length.
 */
public class Code {

    private final BitSet bits;

    private final int length;

    public Code(int length) {
        this.length=length;
        bits=new BitSet(length);
    }

    public boolean get(int i) {
        return bits.get(i);
    }

    public void set(int i, boolean b) {
        bits.set(i,b);
    }

    public void flip(int i) {
        bits.flip(i);
    }

    public int size() {
        return length;
    }

}
