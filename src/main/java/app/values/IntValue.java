/*
 * An immutable holder of one int, set once in the constructor.
 */
package app.values;

public class IntValue {
    public final int value;

    public IntValue(int value) {
      this.value = value;
    }
  }
