// Stand-in for the Ticked pen-stroke answer recognition SDK (companion of the pen device SDK), written from the app's calls.
package com.e_eduspace.sellib.entity;

/** A stroke point in the book's units, as the pen reports it. */
public interface TickedPoint {
    float getX();

    float getY();
}
