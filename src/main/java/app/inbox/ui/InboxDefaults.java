package app.inbox.ui;

import androidx.compose.runtime.c0_2;

import app.factory.DependencyFactory;

public abstract class InboxDefaults {
   /**
    * Created once at class load and shared by every reader.
    */
   public static final c0_2 defaultValue = new c0_2(new DependencyFactory(15));
}
