/*
 * Keeps an unmodifiable copy of the paths passed to PfCommons.init and finds the directory that
 * holds the "perfect" native library.
 */
package com.renvivel.common;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PfCommonsJni {

  private static List<String> paths;

  private PfCommonsJni() {
  }

  public static List<String> getPaths() {
    return paths;
  }

  @SuppressWarnings("WeakerAccess")
  public static String getNativeLibraryPath() {

    // Relies on the application class loader being a PathClassLoader; findLibrary gives the
    // library file's full path, and its parent directory is returned.
    String perfect = ((PathClassLoader) PfCommons.getApplicationContext().getClassLoader()).findLibrary("perfect");
    return new File(perfect).getParent();
  }

  public static void setPaths(List<String> paths) {
    // Copying first means later edits to the caller's list do not show through getPaths.
    PfCommonsJni.paths = Collections.unmodifiableList(new ArrayList<>(paths));
  }

}
