// Missing com.renvivel SDK class: a payload that checks itself before it is applied.
package com.renvivel.perfectlib.makeupcam.camera;

public interface PayloadValidator {
    void validate();
}
