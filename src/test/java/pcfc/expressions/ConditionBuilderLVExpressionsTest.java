/*
 * Unit tests drive the list view's expressions the way the page does: each test puts a line holder
 * under depth 1 of one shared widget map, calls a list or row expression, and checks the result
 * against the controller and the holders. Before each test, setUp builds three lines, with the
 * second one checked. Operand cells get their own map, so their required values are checked apart
 * from the page's state. Message entries read whichever message the test has put under depth 2.
 */
package pcfc.expressions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import entity.RuleConditionLine;

import gw.api.web.color.GWColor;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;

import pcfc.expressions.ConditionBuilderLVExpressions.ConditionBuilderLVExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry2ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry3ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntry4ExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleOperator;

public class ConditionBuilderLVExpressionsTest
{
  // One widget state for the page, as the host keeps it: required values by name, rows by depth.
  private final Map<Object, Object> widget = new HashMap<>();
  private final ConditionBuilderLVExpressionsImpl list = new ConditionBuilderLVExpressionsImpl(widget);
  /**
   * list and row share the widget map, so the holder that select puts under depth 1 is the row
   * whose values the row expressions read.
   */
  private final IteratorEntryExpressionsImpl row = new IteratorEntryExpressionsImpl(widget);
  /**
   * Each operand cell writes its fragmentHolder and lineHolder into this map; assertCell checks
   * them and then clears the map, so the next cell starts empty.
   */
  private final Map<Object, Object> cellWidget = new HashMap<>();
  private RuleConditionLineHolder first;
  private RuleConditionLineHolder second;
  private RuleConditionLineHolder third;

  @Before
  public void setUp()
  {
    first = new RuleConditionLineHolder(new RuleConditionLine(), "a", "1");
    second = new RuleConditionLineHolder(new RuleConditionLine(), "max(b, c)", "min(d, e)");
    // The left operand "f(" ends at depth 1 and the right operand is null, so third carries one
    // operand message of each kind.
    third = new RuleConditionLineHolder(new RuleConditionLine(), "f(", null);
    list.setcontroller(new ConditionBuilderController(List.of(first, second, third), List.of(second)));
  }

  private void select(RuleConditionLineHolder holder)
  {
    widget.put(1, holder);
  }

  private void assertCell(ExpressionFragmentHolder fragmentHolder, RuleConditionLineHolder lineHolder)
  {
    assertSame(fragmentHolder, cellWidget.get("fragmentHolder"));
    assertSame(lineHolder, cellWidget.get("lineHolder"));
    cellWidget.clear();
  }

  @Test
  public void listsTheControllersLinesInOrder()
  {
    assertEquals(List.of(first, second, third), list.value_63());
    // sortBy_3 returns the order number the controller set from each line's position.
    assertEquals(1, list.sortBy_3(first));
    assertEquals(3, list.sortBy_3(third));
  }

  @Test
  public void advancedModeShowsParentheses()
  {
    select(first);
    assertFalse(list.visible_0());
    list.setadvanced(true);
    assertTrue(list.visible_0());
    assertTrue(row.visible_10());
  }

  @Test
  public void showsAndSetsParentheses()
  {
    select(first);
    row.defaultSetter_13(Parentheses.TWO);
    row.defaultSetter_35(Parentheses.ONE);
    assertEquals(Parentheses.TWO, row.value_12());
    assertEquals(Parentheses.ONE, row.value_34());
  }

  @Test
  public void showsAndSetsBooleanOperatorHiddenOnFirstLine()
  {
    select(second);
    row.defaultSetter_8(RuleBooleanOperator.OR);
    assertEquals(RuleBooleanOperator.OR, row.value_7());
    assertTrue(row.visible_6());
    select(first);
    // The boolean operator field hides on the line numbered 1.
    assertFalse(row.visible_6());
  }

  @Test
  public void showsAndSetsOperatorAndRightOperandEditability()
  {
    select(first);
    row.defaultSetter_23(RuleOperator.EQUALS);
    assertEquals(RuleOperator.EQUALS, row.value_22());
    assertTrue(row.editable_26());
    // ISNULL takes no right operand, so that cell stops being editable.
    row.defaultSetter_23(RuleOperator.ISNULL);
    assertFalse(row.editable_26());
  }

  @Test
  public void operandCellsGetTheirFragmentAndLine()
  {
    select(first);
    assertEquals("formula", row.mode_21());
    row.def_onEnter_17(new ExpressionFragCell_formula(cellWidget));
    assertCell(first.getLeftOperandHolder(), first);
    row.def_onEnter_27(new ExpressionFragCell_formula(cellWidget));
    assertCell(first.getRightOperandHolder(), first);
    row.def_refreshVariables_18(new ExpressionFragCell_formula(cellWidget));
    assertCell(first.getLeftOperandHolder(), first);
    row.def_refreshVariables_28(new ExpressionFragCell_formula(cellWidget));
    assertCell(first.getRightOperandHolder(), first);
    select(second);
    // second's right operand "min(d, e)" contains a parenthesis, so its cell is nested, while
    // first's "1" gives a formula cell.
    assertEquals("nested", row.mode_31());
    row.def_onEnter_19(new ExpressionFragCell_nested(cellWidget));
    assertCell(second.getLeftOperandHolder(), second);
    row.def_onEnter_29(new ExpressionFragCell_nested(cellWidget));
    assertCell(second.getRightOperandHolder(), second);
    row.def_refreshVariables_20(new ExpressionFragCell_nested(cellWidget));
    assertCell(second.getLeftOperandHolder(), second);
    row.def_refreshVariables_30(new ExpressionFragCell_nested(cellWidget));
    assertCell(second.getRightOperandHolder(), second);
  }

  @Test
  public void rowListsOperandAndLineMessages()
  {
    select(third);
    // third shows all three message lists: its left operand "f(" leaves depth 1, its right operand
    // is null, and it has no operator.
    assertTrue(row.visible_52() && row.visible_42() && row.visible_47() && row.visible_56());
    widget.put(2, row.value_45()[0]);
    assertEquals("Unmatched parentheses", new IteratorEntry2ExpressionsImpl(widget).value_43());
    widget.put(2, row.value_50()[0]);
    assertEquals("Expression is empty", new IteratorEntry3ExpressionsImpl(widget).value_48());
    widget.put(2, row.value_59()[0]);
    assertEquals("No operator", new IteratorEntry4ExpressionsImpl(widget).value_57());
    assertEquals(GWColor.THEME_ALERT_ERROR, row.iconColor_41());
  }

  @Test
  public void rowsMoveUpAndDownWithinTheList()
  {
    select(first);
    // The first line cannot move up and the last cannot move down, because canMoveUp and
    // canMoveDown test the line's position in the list.
    assertFalse(row.condition_4());
    assertTrue(row.condition_5());
    select(third);
    assertTrue(row.condition_4());
    assertFalse(row.condition_5());
  }

  @Test
  public void rowsStartCheckedAndCanBeRemoved()
  {
    assertTrue(list.startChecked_64(second));
    assertFalse(list.startChecked_64(first));
    // Removing a line also drops it from the checked set, so second no longer starts checked.
    list.toRemove_62(second);
    assertEquals(List.of(first, third), list.value_63());
    assertFalse(list.startChecked_64(second));
  }

  @Test
  public void eachExpressionsObjectReportsItsOwnType()
  {
    // Each expressions object reports its own class as its type, compared by full class name.
    assertEquals(ConditionBuilderLVExpressions.class.getName(),
        new ConditionBuilderLVExpressions().getIntrinsicType().getName());
    assertEquals(ConditionBuilderLVExpressionsImpl.class.getName(), list.getIntrinsicType().getName());
    assertEquals(IteratorEntryExpressionsImpl.class.getName(), row.getIntrinsicType().getName());
    assertEquals(IteratorEntry2ExpressionsImpl.class.getName(),
        new IteratorEntry2ExpressionsImpl(widget).getIntrinsicType().getName());
    assertEquals(IteratorEntry3ExpressionsImpl.class.getName(),
        new IteratorEntry3ExpressionsImpl(widget).getIntrinsicType().getName());
    assertEquals(IteratorEntry4ExpressionsImpl.class.getName(),
        new IteratorEntry4ExpressionsImpl(widget).getIntrinsicType().getName());
  }

  @Test
  public void lineMessagesAskNoBooleanOperatorOfTheFirstLine()
  {
    select(first);
    // first has order number 1, so only the missing operator is reported; second, with EQUALS set,
    // still lacks its boolean operator.
    assertArrayEquals(new String[] {"No operator"}, row.value_59());
    select(second);
    row.defaultSetter_23(RuleOperator.EQUALS);
    assertArrayEquals(new String[] {"No boolean operator"}, row.value_59());
    row.defaultSetter_8(RuleBooleanOperator.AND);
    // Once both are set, validate returns nothing and the line message list hides.
    assertFalse(row.visible_56());
  }

  @Test
  public void operandMessagesAndAGoodRowHidesThem()
  {
    assertArrayEquals(new String[] {"Expression is empty"}, new ExpressionFragmentHolder(" ").validate());
    // "a)(b" drops below zero at the first ")", so the scan stops at depth -1 and the parentheses
    // count as unmatched, even though there are equal numbers of each.
    assertArrayEquals(new String[] {"Unmatched parentheses"}, new ExpressionFragmentHolder("a)(b").validate());
    assertArrayEquals(new String[0], new ExpressionFragmentHolder("max(a, b)").validate());
    select(second);
    // Both of second's operands balance, so no operand message list shows.
    assertFalse(row.visible_52());
  }

  @Test
  public void rightOperandGoneWhileOperatorTakesNone()
  {
    select(second);
    row.defaultSetter_23(RuleOperator.ISNOTNULL);
    // mode_31 is null while ISNOTNULL hides the right operand, and it is "nested" again after
    // LESSTHAN, because the holder keeps the operand throughout.
    assertNull(row.mode_31());
    assertFalse(row.visible_47());
    row.defaultSetter_23(RuleOperator.LESSTHAN);
    assertEquals("nested", row.mode_31());
  }

  @Test
  public void removingTheFirstLineMakesTheNextOneFirst()
  {
    list.toRemove_62(first);
    assertEquals(1, list.sortBy_3(second));
    assertEquals(2, list.sortBy_3(third));
    select(second);
    assertFalse(row.visible_6());
    assertFalse(row.condition_4());
  }

  @Test
  public void settersGivenTextGetTheTypekeyOfThatCode()
  {
    select(first);
    row.defaultSetter_8("or");
    row.defaultSetter_13("Three");
    row.defaultSetter_23("isNull");
    assertEquals(RuleBooleanOperator.OR, row.value_7());
    assertEquals(Parentheses.THREE, row.value_12());
    assertEquals(RuleOperator.ISNULL, row.value_22());
    // Coercion matches a typekey code regardless of case; "four" matches no Parentheses code, so
    // the setter throws a ClassCastException.
    assertThrows(ClassCastException.class, () -> row.defaultSetter_35("four"));
    // The advanced flag is read from the widget under "advanced", and the text "true" coerces to
    // true.
    widget.put("advanced", "true");
    assertTrue(list.visible_0());
  }
}
