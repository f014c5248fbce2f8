/*
 Replacement for ObjectSpace JGL, which no registry serves: only what
 PelmeRen calls, handed on to java.util.
*/
package com.objectspace.jgl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;

/**
 A list of objects in the order they were added.
 */
public class SList extends LinkedList {

    /**
     @return The objects in the order they were added.
     */
    public Enumeration elements() {
        return Collections.enumeration(this);
    }

}
