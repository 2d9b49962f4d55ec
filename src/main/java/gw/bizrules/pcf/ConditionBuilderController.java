/*
 * Owns the ordered list of condition lines and the set of checked ones, and keeps each line's
 * order number equal to its position plus one. Both collections are copied on construction, so the
 * caller's lists are not changed and may be immutable, such as those from List.of. removeLine
 * drops a line from both collections and then renumbers.
 */
package gw.bizrules.pcf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConditionBuilderController
{
  private final List<RuleConditionLineHolder> conditionLineHolders;
  private final Set<RuleConditionLineHolder> checkedHolders;

  public ConditionBuilderController(List<RuleConditionLineHolder> conditionLineHolders,
      Collection<RuleConditionLineHolder> checkedHolders)
  {
    this.conditionLineHolders = new ArrayList<>(conditionLineHolders);
    this.checkedHolders = new HashSet<>(checkedHolders);
    numberLines();
  }

  public List<RuleConditionLineHolder> getConditionLineHolders()
  {
    return conditionLineHolders;
  }

  public boolean isLineChecked(RuleConditionLineHolder holder)
  {
    return checkedHolders.contains(holder);
  }

  public boolean canMoveUp(RuleConditionLineHolder holder)
  {
    return conditionLineHolders.indexOf(holder) > 0;
  }

  public boolean canMoveDown(RuleConditionLineHolder holder)
  {
    int index = conditionLineHolders.indexOf(holder);
    // indexOf gives -1 for a line not in the list, so an unknown line can move neither up nor
    // down.
    return index >= 0 && index < conditionLineHolders.size() - 1;
  }

  public void removeLine(RuleConditionLineHolder holder)
  {
    conditionLineHolders.remove(holder);
    checkedHolders.remove(holder);
    numberLines();
  }

  private void numberLines()
  {
    // Order numbers follow the list, so the line at its head is always the first line.
    for (int i = 0; i < conditionLineHolders.size(); i++)
    {
      conditionLineHolders.get(i).getLine().setOrderNumber(i + 1);
    }
  }
}
