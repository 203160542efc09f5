/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.renvivel.perfectlib.jniproxy;

public class UIHeadPose {
}
