/*
 * Holds a condition line's order number, its opening and closing parentheses and its boolean
 * operator, which the holder and the controller set and read.
 */
package entity;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;

public class RuleConditionLine
{
  private Integer orderNumber;
  private Parentheses leftParens;
  private Parentheses rightParens;
  private RuleBooleanOperator booleanOperator;

  public Integer getOrderNumber()
  {
    return orderNumber;
  }

  public void setOrderNumber(Integer orderNumber)
  {
    this.orderNumber = orderNumber;
  }

  public Parentheses getLeftParens()
  {
    return leftParens;
  }

  public void setLeftParens(Parentheses leftParens)
  {
    this.leftParens = leftParens;
  }

  public Parentheses getRightParens()
  {
    return rightParens;
  }

  public void setRightParens(Parentheses rightParens)
  {
    this.rightParens = rightParens;
  }

  public RuleBooleanOperator getBooleanOperator()
  {
    return booleanOperator;
  }

  public void setBooleanOperator(RuleBooleanOperator booleanOperator)
  {
    this.booleanOperator = booleanOperator;
  }

  public boolean isFirstLine()
  {
    // The null check comes first because comparing a null Integer with 1 would unbox it and throw;
    // a line not yet numbered is not the first line.
    return orderNumber != null && orderNumber == 1;
  }
}
