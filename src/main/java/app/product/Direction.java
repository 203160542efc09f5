/*
 * Names one of two directions, REQUEST or RESPONSE, and holds no other state.
 */
package app.product;

public enum Direction {

    REQUEST, RESPONSE
}
