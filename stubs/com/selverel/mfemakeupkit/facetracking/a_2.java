// Stand-in for the selverel makeup kit's face tracker (obfuscated name; the kit can't be had), written from its one caller,
// com.getcapacitor.TaskDispatcher kind 2, which only passes it on: an empty class.
package com.selverel.mfemakeupkit.facetracking;

public class a_2 {
}
