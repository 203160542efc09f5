// Stand-in for the Zenvoto SDK's dependency container holder: the SDK's set-up stores its core component here.
package di;

import com.zenvoto.core.di.CoreComponent;

public final class ComponentContainer {
    public static volatile CoreComponent container;

    private ComponentContainer() {
    }
}
