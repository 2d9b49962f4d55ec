package gw.bizrules.pcf;

public class ExpressionFragmentHolder
{
  private final String expression;

  public ExpressionFragmentHolder(String expression)
  {
    this.expression = expression;
  }

  public String getPCFMode()
  {
    // A fragment with parentheses is built of further fragments, and its cell nests them.
    return expression != null && expression.contains("(") ? "nested" : "formula";
  }

  public String[] validate()
  {
    if (expression == null || expression.isBlank())
    {
      return new String[] {"Expression is empty"};
    }
    int depth = 0;
    for (char c : expression.toCharArray())
    {
      depth += c == '(' ? 1 : c == ')' ? -1 : 0;
      if (depth < 0)
      {
        break;
      }
    }
    // An operand has at most one message: an empty one has no parentheses to match.
    return depth != 0 ? new String[] {"Unmatched parentheses"} : new String[0];
  }

  public boolean getHasErrors()
  {
    return validate().length > 0;
  }

  @Override
  public String toString()
  {
    return expression;
  }
}
