/*
 * Wraps one condition line with its left and right operands, each in an ExpressionFragmentHolder,
 * and the operator chosen for the line. While the operator is ISNULL or ISNOTNULL, the right
 * operand is reported as absent. validate lists the line's own problems, and getHasErrors turns
 * them into a flag; problems with the operands come from the operands' own holders.
 */
package gw.bizrules.pcf;

import entity.RuleConditionLine;

import java.util.ArrayList;
import java.util.List;

import typekey.RuleOperator;

public class RuleConditionLineHolder
{
  private final RuleConditionLine line;
  private final ExpressionFragmentHolder leftOperandHolder;
  private final ExpressionFragmentHolder rightOperandHolder;
  // The operator is kept here rather than on the line, as the list view's setter expects.
  private RuleOperator lineOperator;

  public RuleConditionLineHolder(RuleConditionLine line, String leftOperand, String rightOperand)
  {
    this.line = line;
    this.leftOperandHolder = new ExpressionFragmentHolder(leftOperand);
    this.rightOperandHolder = new ExpressionFragmentHolder(rightOperand);
  }

  public RuleConditionLine getLine()
  {
    return line;
  }

  public RuleOperator getLineOperator()
  {
    return lineOperator;
  }

  public void setLineOperator(RuleOperator lineOperator)
  {
    this.lineOperator = lineOperator;
  }

  public boolean isNoRHSRequiredOperator()
  {
    return lineOperator == RuleOperator.ISNULL || lineOperator == RuleOperator.ISNOTNULL;
  }

  public ExpressionFragmentHolder getLeftOperandHolder()
  {
    return leftOperandHolder;
  }

  public ExpressionFragmentHolder getRightOperandHolder()
  {
    // The right operand is kept, so it comes back if the operator takes one again.
    return isNoRHSRequiredOperator() ? null : rightOperandHolder;
  }

  public String[] validate()
  {
    List<String> messages = new ArrayList<>();
    if (lineOperator == null)
    {
      messages.add("No operator");
    }
    if (!line.isFirstLine() && line.getBooleanOperator() == null)
    {
      messages.add("No boolean operator");
    }
    return messages.toArray(new String[0]);
  }

  public boolean getHasErrors()
  {
    return validate().length > 0;
  }
}
