/*
 * Declares an empty public class with no fields or methods.
 */
package com.midavio;

public class DataBindingInfo {
}
