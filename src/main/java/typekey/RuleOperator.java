/*
 * Typekey of the six operator codes; ISNULL and ISNOTNULL take no right operand.
 */
package typekey;

public enum RuleOperator
{
  EQUALS, NOTEQUALS, LESSTHAN, GREATERTHAN, ISNULL, ISNOTNULL
}
