package app.tracking;

import androidx.compose.runtime.c0_2;

import app.coroutines.ConstantSupplier;

public abstract class TrackingLocals {
    /**
     * A single static instance created with ConstantSupplier(1), shared by every user.
     */
    public static final c0_2 LocalTracker = new c0_2(new ConstantSupplier(1));

}
