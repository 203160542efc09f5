// Missing com.renvivel SDK class: base of the server responses that Gson reads, with the shared Gson instance.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.google.gson.Gson;

public abstract class GsonBaseResponse {
    public static final Gson GSON = new Gson();
}
