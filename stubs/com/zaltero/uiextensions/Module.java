// Stand-in for the OFD engine UI kit's module interface: a feature plugged into UIExtensionsManager.
package com.zaltero.uiextensions;

public interface Module {
    boolean loadModule();

    boolean unloadModule();

    String getName();
}
