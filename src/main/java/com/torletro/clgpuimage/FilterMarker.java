/*
 * Declares no members, so implementing it only adds a type to check against.
 */
package com.torletro.clgpuimage;

public interface FilterMarker {}
