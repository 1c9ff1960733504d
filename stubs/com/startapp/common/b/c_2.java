/*
 * Stand-in for a class of the StartApp SDK (an ad service that no registry here serves).
 * ForegroundController takes one in its constructor and ignores it.
 */
package com.startapp.common.b;

public class c_2 {
}
