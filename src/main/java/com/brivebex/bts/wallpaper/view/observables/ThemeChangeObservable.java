/*
 * App-wide singleton Observable; notifyChanged calls setChanged first because notifyObservers does
 * nothing unless the changed flag is set.
 */
package com.brivebex.bts.wallpaper.view.observables;

import java.util.Observable;

public class ThemeChangeObservable extends Observable{

    private ThemeChangeObservable() {
    }

    private static ThemeChangeObservable instance;

    public static ThemeChangeObservable getInstance() {
        if (instance == null) {
            instance = new ThemeChangeObservable();
        }
        return instance;
    }

    public void notifyChanged(){
        setChanged();
        notifyObservers();
    }
}
