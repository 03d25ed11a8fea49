/* Stand-in for the particle library's context module type (see b.java): empty, as app.particles uses it. */
package f.n.b.a;

public interface i_2 {
}
