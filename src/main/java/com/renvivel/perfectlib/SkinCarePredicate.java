/*
 * Predicate over feature names: type 0 tests with SkinCare.callIsFeatureUnavailable, any other
 * type with callIsFeatureMissing. The String cast comes first, so a non-String fails either way.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Predicate;

public final class SkinCarePredicate implements Predicate {

  public final SkinCare skinCare;
  public final int type;

  public SkinCarePredicate(SkinCare skinCare, int type) {
    this.type = type;
    this.skinCare = skinCare;
  }

  @Override
  public boolean test(Object feature) {
     String name = (String) feature;
     switch (type) {
       case 0: return SkinCare.callIsFeatureUnavailable(skinCare, name);
       default: return SkinCare.callIsFeatureMissing(skinCare, name);
     }
  }
}
