/*
 * Passes size twice to the base constructor with the color, stores the angle in e, and keeps the
 * radius.
 */
package app.particles;

public class Particle extends f.n.b.a.b {
    public final float radius;

    public Particle(int size, int color, float radius, float angle) {
        super(size, size, 0, 0, color);
        this.f = 0.1f;
        this.e = angle;
        a();
        this.radius = radius;
    }
}
