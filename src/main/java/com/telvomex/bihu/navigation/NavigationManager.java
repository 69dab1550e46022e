/*
 * Contract for swapping the displayed fragment, by id or to favourites.
 */
package com.telvomex.bihu.navigation;

public interface NavigationManager {
    void defaultFragment(int id, boolean add_to_back_stack);

    void favouriteFragment();
}
