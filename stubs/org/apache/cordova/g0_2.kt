// Name the decompiled code gives Cordova's CordovaDialogsHelper.Result (gotResult(success, value)).
package org.apache.cordova

typealias g0_2 = CordovaDialogsHelper.Result
