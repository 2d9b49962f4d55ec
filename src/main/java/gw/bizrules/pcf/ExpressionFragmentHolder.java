package gw.bizrules.pcf;

import java.util.ArrayList;
import java.util.List;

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
    List<String> messages = new ArrayList<>();
    if (expression == null || expression.isBlank())
    {
      messages.add("Expression is empty");
      return messages.toArray(new String[0]);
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
    if (depth != 0)
    {
      messages.add("Unmatched parentheses");
    }
    return messages.toArray(new String[0]);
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
