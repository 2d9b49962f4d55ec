// The start: does the host page's part for the condition builder list view and prints what it shows.
// Each argument is one line, boolean|left parens|left operand|operator|right operand|right parens,
// a field left blank for none, a leading * marking the line as checked.

import entity.RuleConditionLine;

import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.RuleConditionLineHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;

import pcfc.expressions.ConditionBuilderLVExpressions.ConditionBuilderLVExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry2ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry3ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry4ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl;

public class ConditionBuilderLVExample
{
  // The page's widget state, shared by the list view, its rows and the rows' message lists.
  static final Map<Object, Object> widget = new HashMap<>();
  /**
   * The list view's expressions and the row's expressions read the same widget map, so a holder
   * put under depth 1 is the row both of them see, and a message put under depth 2 is the one the
   * message entries see.
   */
  static final ConditionBuilderLVExpressionsImpl list = new ConditionBuilderLVExpressionsImpl(widget);
  static final IteratorEntryExpressionsImpl row = new IteratorEntryExpressionsImpl(widget);

  public static void main(String[] args)
  {
    List<RuleConditionLineHolder> holders = new ArrayList<>();
    List<RuleConditionLineHolder> checked = new ArrayList<>();
    List<String[]> fields = new ArrayList<>();
    for (String arg : args)
    {
      // One leading asterisk is stripped before splitting, and the limit of -1 keeps trailing
      // empty fields, so a line ending in a blank right-parens field still yields the six fields
      // that field[5] needs; fewer than six fields fails with an index error.
      String[] field = arg.replaceFirst("^\\*", "").split("\\|", -1);
      RuleConditionLineHolder holder = new RuleConditionLineHolder(new RuleConditionLine(),
          blankToNull(field[2]), blankToNull(field[4]));
      holders.add(holder);
      fields.add(field);
      if (arg.startsWith("*"))
      {
        checked.add(holder);
      }
    }
    list.setadvanced(true);
    list.setcontroller(new ConditionBuilderController(holders, checked));
    for (int i = 0; i < holders.size(); i++)
    {
      // The user's choices come in as text, as the page posts them.
      widget.put(1, holders.get(i));
      // The setters coerce text to the typekey with that code, whatever its case, so "or" becomes
      // OR; a code with no typekey, such as "four", throws a ClassCastException.
      row.defaultSetter_8(blankToNull(fields.get(i)[0]));
      row.defaultSetter_13(blankToNull(fields.get(i)[1]));
      row.defaultSetter_23(blankToNull(fields.get(i)[3]));
      row.defaultSetter_35(blankToNull(fields.get(i)[5]));
    }
    printList(false);
    // Walks a copy, since each removal changes the controller's list and renumbers what is left.
    for (RuleConditionLineHolder holder : new ArrayList<>(list.value_63()))
    {
      if (list.startChecked_64(holder))
      {
        list.toRemove_62(holder);
      }
    }
    System.out.println("-- after removing the checked lines");
    printList(true);
  }

  static void printList(boolean refresh)
  {
    List<RuleConditionLineHolder> rows = new ArrayList<>(list.value_63());
    // sortBy_3 gives a line's order number, which the controller keeps equal to its position, so
    // the sort keeps list order.
    rows.sort(Comparator.comparing(holder -> (Integer) list.sortBy_3(holder)));
    for (RuleConditionLineHolder holder : rows)
    {
      // Selecting the row must come first, because every row expression and each operand cell
      // reads the holder under depth 1.
      widget.put(1, holder);
      System.out.println("#" + holder.getLine().getOrderNumber()
          + (list.startChecked_64(holder) ? " [x]" : " [ ]")
          + " " + (row.visible_6() ? row.value_7() : "-")
          + " (" + (row.visible_0() ? row.value_12() : "") + ")"
          + " " + cell(row.mode_21(), true, refresh)
          + " " + row.value_22()
          + " " + cell(row.mode_31(), false, refresh)
          + " (" + (row.visible_10() ? row.value_34() : "") + ")"
          + " editable=" + row.editable_26() + " up=" + row.condition_4() + " down=" + row.condition_5());
      // Operand messages show only while some operand has one; the right operand's list is also
      // hidden while the operator takes no right operand.
      if (row.visible_52())
      {
        if (row.visible_42())
        {
          printMessages(row.value_45(), new IteratorEntry2ExpressionsImpl(widget)::value_43);
        }
        if (row.visible_47())
        {
          printMessages(row.value_50(), new IteratorEntry3ExpressionsImpl(widget)::value_48);
        }
      }
      if (row.visible_56())
      {
        printMessages(row.value_59(), new IteratorEntry4ExpressionsImpl(widget)::value_57);
      }
    }
  }

  // Makes the operand's cell in the mode the row gives it, enters or refreshes it through the
  // matching expression, and shows the operand the cell was handed.
  static String cell(Object mode, boolean left, boolean refresh)
  {
    Map<Object, Object> cellWidget = new HashMap<>();
    // Indexed by refresh, side and mode as (refresh ? 4 : 0) + (left ? 0 : 2) + (nested ? 1 : 0);
    // a refreshed nested right operand gives 4 + 2 + 1 = 7, which is def_refreshVariables_30.
    Runnable[] calls = {
        () -> row.def_onEnter_17(new ExpressionFragCell_formula(cellWidget)),
        () -> row.def_onEnter_19(new ExpressionFragCell_nested(cellWidget)),
        () -> row.def_onEnter_27(new ExpressionFragCell_formula(cellWidget)),
        () -> row.def_onEnter_29(new ExpressionFragCell_nested(cellWidget)),
        () -> row.def_refreshVariables_18(new ExpressionFragCell_formula(cellWidget)),
        () -> row.def_refreshVariables_20(new ExpressionFragCell_nested(cellWidget)),
        () -> row.def_refreshVariables_28(new ExpressionFragCell_formula(cellWidget)),
        () -> row.def_refreshVariables_30(new ExpressionFragCell_nested(cellWidget))};
    // A null mode means the row shows no cell for that operand, as for the right operand under
    // ISNULL or ISNOTNULL.
    if (mode == null)
    {
      return "-";
    }
    calls[(refresh ? 4 : 0) + (left ? 0 : 2) + ("nested".equals(mode) ? 1 : 0)].run();
    return mode + "[" + cellWidget.get("fragmentHolder") + "]";
  }

  static void printMessages(String[] messages, Supplier<String> entry)
  {
    for (String message : messages)
    {
      // The message is put under depth 2 before the entry reads it, so each entry shows the
      // message for its own turn of the loop.
      widget.put(2, message);
      System.out.println("    ! " + entry.get() + " (" + row.iconColor_41() + ")");
    }
  }

  static String blankToNull(String field)
  {
    return field.isBlank() ? null : field.trim();
  }
}
