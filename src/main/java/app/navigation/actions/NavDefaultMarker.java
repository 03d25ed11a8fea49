/*
 * Empty class; each Directions constructor here takes an instance of it as its last parameter.
 */
package app.navigation.actions;

public class NavDefaultMarker {
}
