/* Stand-in for the particle library's burst type (see b.java): empty, as app.particles uses it. */
package f.n.b.a;

public interface d_2 {
}
