/*
 * Stand-in for the particle library that app.particles extends (no registry serves it and its real
 * name can't be told): the base particle with only the members app.particles uses. Nothing in the
 * app starts a burst, and nothing draws a particle here: a() has nothing to prepare.
 */
package f.n.b.a;

public class b {
    public float e, f;

    public b(int width, int height, int x, int y, int color) {
    }

    public void a() {
    }
}
