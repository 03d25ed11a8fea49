/*
 * Stand-in for MaterialAboutLibrary's row click action (com.github.daniel-stoneuk:
 * material-about-library, which no registry serves). AboutChildFragment lists its rows as plain
 * views and calls onClick() when one is tapped.
 */
package com.danielstone.materialaboutlibrary.items;

public interface MaterialAboutItemOnClickAction {
    void onClick();
}
