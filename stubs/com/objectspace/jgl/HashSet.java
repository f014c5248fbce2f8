/*
 Replacement for ObjectSpace JGL, which no registry serves: only what
 PelmeRen calls, handed on to java.util.
*/
package com.objectspace.jgl;

/**
 A set holding each object once.
 */
public class HashSet extends java.util.HashSet {

    /**
     Adds `x' unless it is already there.
     */
    public void put(Object x) {
        add(x);
    }

}
