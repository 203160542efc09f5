package com.talsarex.base.locale;

import java.util.List;

public final class AppLocaleList {
    /**
     * Returns the locales in this fixed order; reading each lazy holder creates every listed
     * locale on the first call.
     */
    public static List getAll() {
        AppLocale.Companion.getClass();
        List result = ft.b_2.D(new AppLocale[]{(AppLocale) AppLocale.localeD.getValue(), (AppLocale) AppLocale.localeE.getValue(), (AppLocale) AppLocale.localeF.getValue(), (AppLocale) AppLocale.localeG.getValue(), (AppLocale) AppLocale.localeH.getValue(), (AppLocale) AppLocale.localeI.getValue(), (AppLocale) AppLocale.localeJ.getValue(), (AppLocale) AppLocale.localeK.getValue(), (AppLocale) AppLocale.localeL.getValue(), (AppLocale) AppLocale.localeN.getValue(), (AppLocale) AppLocale.localeO.getValue(), (AppLocale) AppLocale.localeP.getValue(), (AppLocale) AppLocale.localeQ.getValue(), (AppLocale) AppLocale.localeR.getValue(), (AppLocale) AppLocale.localeS.getValue()});
        return result;
    }
}
