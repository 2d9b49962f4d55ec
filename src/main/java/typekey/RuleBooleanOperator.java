/*
 * Typekey of the two boolean operator codes, which every line but the first must carry.
 */
package typekey;

public enum RuleBooleanOperator
{
  AND, OR
}
