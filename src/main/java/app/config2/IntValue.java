/*
 * Supplies an int on demand; each implementation decides its source.
 */
package app.config2;

public interface IntValue {

  int get();

}
