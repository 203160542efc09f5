package com.talsarex.skin_care.data.database;

import app.dispatch6.ConnectionViewModel;

import app.skin.database.SylaRexComponents;

public abstract class SylaRexDatabase extends ConnectionViewModel {

    /**
     * Subclasses supply the DAO; the _Impl subclass creates it once.
     */
    public abstract SylaRexComponents getSylaRexDao();
}
