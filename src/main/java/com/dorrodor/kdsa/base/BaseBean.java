/*
 * Empty Serializable base class; it adds no fields or methods to its subclasses.
 */
package com.dorrodor.kdsa.base;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
