/*
 * Creates eight particles, each with a random direction and a distance of 70 to 100 percent of the
 * given pixel radius. It also holds a phase (starting at NONE), an angle, an alpha and a scale for
 * other code to set.
 */
package app.particles;

import f.n.b.a.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleBurst implements d_2 {
    public enum Phase {SHOW, SPIN, DISMISS, NONE}

    public List<Particle> particles;
    public float angle;
    public volatile Phase phase;
    /**
     * These fields are volatile, so a write on one thread is seen by reads on another.
     */
    public volatile float alpha, scale;

    public ParticleBurst(int pixelRadius) {
        particles = new ArrayList<>();
        phase = Phase.NONE;
        int count = 8;
        Random random = new Random();
        for (int i = 0; i < count; i++) {
            // The ratio lies in [0.7, 1.0). With a pixelRadius of 100 and nextFloat at 0.5, the
            // ratio is 0.85 and the radius 85.
            float ratio = 0.7f + random.nextFloat() * 0.3f;
            float radius = ratio * pixelRadius;
            float direction = (float) (2.0 * Math.PI * random.nextFloat());
            // The size falls between 25 and 49 inclusive.
            int size = 25 + random.nextInt(25);
            particles.add(new Particle(
                    size,
                    0,
                    radius,
                    direction
            ));
        }
    }
}
