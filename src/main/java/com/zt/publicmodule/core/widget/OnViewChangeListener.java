package com.zt.publicmodule.core.widget;

/**
 * Told which page a WelcomeScrollLayout has settled on.
 */
public interface OnViewChangeListener {
    void OnViewChange(int view);
}
