/*
 * Empty implementation of the Model interface, with no state or methods.
 */
package com.dorrodor.kdsa.mvp;

public class DefaultModel implements Model {
}
