/*
 * An immutable holder of one int, set once in the constructor.
 */
package app.values;

public class IdHolder {
    public final int value;

    public IdHolder(int value) {
        this.value = value;
    }
}
