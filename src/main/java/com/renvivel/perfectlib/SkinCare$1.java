/*
 * Type token capturing List<ServiceList.Service> for generic Gson decoding.
 */
package com.renvivel.perfectlib;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SkinCare$1 extends TypeToken<List<ServiceList.Service>> {
    public SkinCare$1() {
    }
}
