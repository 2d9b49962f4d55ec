package pcf;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;

public class ExpressionFragCell_nested extends ScopeBaseClass
{
  public ExpressionFragCell_nested(Object widget)
  {
    super(widget, 0);
  }

  public void onEnter(ExpressionFragmentHolder fragmentHolder, RuleConditionLineHolder lineHolder)
  {
    // The cell keeps its operand and line as required values, as the list view keeps its own.
    this.setRequireValue("fragmentHolder", 0, fragmentHolder);
    this.setRequireValue("lineHolder", 0, lineHolder);
  }

  public void refreshVariables(ExpressionFragmentHolder fragmentHolder, RuleConditionLineHolder lineHolder)
  {
    onEnter(fragmentHolder, lineHolder);
  }
}
