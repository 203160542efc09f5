// Stand-in for the Zenvoto SDK's core dependency component (the SDK's dependency-injection root); no member is called.
package com.zenvoto.core.di;

public interface CoreComponent {
}
