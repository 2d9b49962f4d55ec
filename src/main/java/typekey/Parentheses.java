/*
 * Typekey of three codes, ONE to THREE, that a line takes as its left or right parentheses.
 */
package typekey;

public enum Parentheses
{
  ONE, TWO, THREE
}
