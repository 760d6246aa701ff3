/*
 * Declares an empty public class with no fields or methods.
 */
package com.mitanix.dimelosdk.main;

public class Placeholder {
}
