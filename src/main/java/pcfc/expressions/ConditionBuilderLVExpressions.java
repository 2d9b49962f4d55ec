/*
 * Supplies the expression callbacks for a list view that edits rule condition lines. The outer
 * scope reads the "advanced" flag and a ConditionBuilderController from its require-value slots,
 * and lists the controller's condition-line holders as rows sorted by each line's order number.
 * The row scope is one level deeper and reads the current RuleConditionLineHolder from iterator
 * depth 1. From it the row scope exposes parentheses, operators, operand modes, error flags and
 * validation messages, and it passes move, check and remove requests to the controller. Three
 * further scopes read an error message from iterator depth 2 as a String. Each slot or
 * iterated-value read coerces a non-null value of another type through the Gosu runtime and lets
 * null pass through unchanged.
 */
package pcfc.expressions;

import entity.RuleConditionLine;

import gw.api.web.ScopeBaseClass;
import gw.api.web.color.GWColor;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.GosuClassPathThing;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleOperator;

/**
 * Holds the nested scope classes. The static block runs GosuClassPathThing.init() when the class
 * loads, and getIntrinsicType asks the Gosu runtime for this instance's type.
 */
public class ConditionBuilderLVExpressions implements IGosuClassObject
{
  static
  {
    GosuClassPathThing.init();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Scope for the list view as a whole. It owns the "advanced" and "controller" slots at index 0,
   * and the row subclasses inherit both so that row expressions read the same list-level state.
   */
  public static class ConditionBuilderLVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    /**
     * The public constructor fixes scope depth 0. The protected one lets subclasses pass a deeper
     * depth, as the row scopes do with 1 and 2.
     */
    public ConditionBuilderLVExpressionsImpl(Object widget)
    {
      super(widget, 0);
    }
    
    protected ConditionBuilderLVExpressionsImpl(Object widget, int scopeDepth)
    {
      super(widget, scopeDepth);
    }
    
    /**
     * Shown only when isadvanced() is true, so an unset flag hides it.
     */
    public Boolean visible_0()
    {
      return isadvanced( );
    }
    
    /**
     * Sort key for the rows. A null holder or a holder without a line yields a null key rather
     * than throwing.
     */
    public Object sortBy_3( RuleConditionLineHolder conditionLineHolder)
    {
      RuleConditionLine line = conditionLineHolder == null ? null : conditionLineHolder.getLine();
      return line == null ? null : line.getOrderNumber();
    }
    
    /**
     * Expects the controller slot to be filled, because only value_63 checks the controller for
     * null.
     */
    public Boolean startChecked_64( RuleConditionLineHolder conditionLineHolder)
    {
      return getcontroller().isLineChecked( conditionLineHolder );
    }
    
    /**
     * Removal is delegated entirely to the controller, which owns the row list returned by
     * value_63.
     */
    public void toRemove_62( RuleConditionLineHolder conditionLineHolder)
    {
      getcontroller().removeLine( conditionLineHolder );
    }
    
    /**
     * A Boolean in the slot is used as is, any other non-null value is coerced to Boolean, and
     * null maps to false. For example, an unset slot returns false and a stored Boolean.TRUE
     * returns true without any coercion.
     */
    public boolean isadvanced()
    {
      Object requireValue = this.getRequireValue("advanced", 0);
      Boolean advanced = !(requireValue instanceof Boolean) && requireValue != null
          ? (Boolean) TypeAsTransformer.coerceValue(requireValue, TypeSystem.get(Boolean.class),
          RuntimeCoercer.instance())
          : (Boolean) requireValue;
      return advanced == null ? false : advanced.booleanValue();
    }
    
    /**
     * Stores a boxed Boolean, so a later isadvanced() call takes the direct cast path.
     */
    public void setadvanced( final boolean advanced )
    {
      this.setRequireValue("advanced", 0, advanced);
    }
    
    /**
     * The target type is looked up by its full name in the "_default_" module and used only when
     * the stored value is not already a controller. A null slot returns null.
     */
    public ConditionBuilderController getcontroller()
    {
      Object requireValue = this.getRequireValue("controller", 0);
      return !(requireValue instanceof ConditionBuilderController) && requireValue != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(requireValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"),
          RuntimeCoercer.instance())
          : (ConditionBuilderController) requireValue;
    }
    
    public void setcontroller( final ConditionBuilderController controller )
    {
      this.setRequireValue("controller", 0, controller);
    }
    
    /**
     * Row source for the list. It returns null instead of an empty list when no controller has
     * been set.
     */
    public List<RuleConditionLineHolder> value_63()
    {
      ConditionBuilderController controller = getcontroller();
      return controller == null ? null : controller.getConditionLineHolders();
    }
    
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  /**
   * Scope for one row, built at depth 1. Almost every member here starts from
   * getconditionLineHolder() and falls back to null or false when the holder or its line is
   * absent.
   */
  public static class IteratorEntryExpressionsImpl extends ConditionBuilderLVExpressionsImpl
      implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public IteratorEntryExpressionsImpl(Object widget)
    {
      super(widget, 1);
    }
    
    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth)
    {
      super(widget, scopeDepth);
    }
    
    /**
     * Left parentheses of the current line, or null when the holder or the line is missing.
     */
    public Parentheses value_12()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getLeftParens();
    }
    
    /**
     * Coerces the incoming value to Parentheses unless it already is one, and passes null through,
     * which clears the field. Expects the row to have a line.
     */
    public void defaultSetter_13( Object valueToSet)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setLeftParens(!(valueToSet instanceof Parentheses) && valueToSet != null
          ? (Parentheses) TypeAsTransformer.coerceValue(valueToSet,
          TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) valueToSet);
    }
    
    /**
     * The operator is read from the holder itself, unlike the parentheses and the boolean
     * operator, which live on the line.
     */
    public RuleOperator value_22()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? null : holder.getLineOperator();
    }
    
    /**
     * Writes the coerced operator back to the holder, so it needs a non-null row holder.
     */
    public void defaultSetter_23( Object valueToSet)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      holder.setLineOperator(!(valueToSet instanceof RuleOperator) && valueToSet != null
          ? (RuleOperator) TypeAsTransformer.coerceValue(valueToSet,
          TypeSystem.getByFullName("typekey.RuleOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleOperator) valueToSet);
    }
    
    /**
     * Right parentheses of the current line, mirroring value_12.
     */
    public Parentheses value_34()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getRightParens();
    }
    
    /**
     * Same coercion as defaultSetter_13, but it writes the right parentheses.
     */
    public void defaultSetter_35( Object valueToSet)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setRightParens(!(valueToSet instanceof Parentheses) && valueToSet != null
          ? (Parentheses) TypeAsTransformer.coerceValue(valueToSet,
          TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) valueToSet);
    }
    
    /**
     * Boolean operator stored on the line, or null when there is no line.
     */
    public RuleBooleanOperator value_7()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getBooleanOperator();
    }
    
    /**
     * Coerces to RuleBooleanOperator unless the value already has that type, and passes null
     * through. Expects a line.
     */
    public void defaultSetter_8( Object valueToSet)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setBooleanOperator(!(valueToSet instanceof RuleBooleanOperator) && valueToSet != null
          ? (RuleBooleanOperator) TypeAsTransformer.coerceValue(valueToSet,
          TypeSystem.getByFullName("typekey.RuleBooleanOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleBooleanOperator) valueToSet);
    }
    
    /**
     * Editable unless the holder reports that its operator needs no right-hand side. With no
     * holder the inner test gives false, so the result is true and the field stays editable.
     */
    public Boolean editable_26()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return !(holder == null ? false : holder.isNoRHSRequiredOperator());
    }
    
    /**
     * Validation messages for the whole row. Unlike most members, it calls the holder directly, so
     * a holder must be present.
     */
    public String[] value_59()
    {
      return getconditionLineHolder().validate();
    }
    
    /**
     * The same advanced check as visible_0, evaluated inside the row scope through the inherited
     * slot.
     */
    public Boolean visible_10()
    {
      return isadvanced( );
    }
    
    /**
     * True only when a left operand holder exists and reports errors.
     */
    public Boolean visible_42()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder operandHolder = holder == null ? null : holder.getLeftOperandHolder();
      return operandHolder == null ? false : operandHolder.getHasErrors();
    }
    
    /**
     * Right-operand counterpart of visible_42.
     */
    public Boolean visible_47()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder operandHolder = holder == null ? null : holder.getRightOperandHolder();
      return operandHolder == null ? false : operandHolder.getHasErrors();
    }
    
    /**
     * True when either operand has errors. The left side is tested first and the right side is
     * consulted only when the left is clean. For example, left false and right true gives true,
     * and a missing holder gives false.
     */
    public Boolean visible_52()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder leftHolder = holder == null ? null : holder.getLeftOperandHolder();
      if (leftHolder == null ? false : leftHolder.getHasErrors())
      {
        return true;
      }
      ExpressionFragmentHolder rightHolder = holder == null ? null : holder.getRightOperandHolder();
      return rightHolder == null ? false : rightHolder.getHasErrors();
    }
    
    /**
     * Error flag of the row holder itself, with false when there is no holder.
     */
    public Boolean visible_56()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? false : holder.getHasErrors();
    }
    
    /**
     * Root object is the line, or null when the holder or the line is absent.
     */
    public Object valueRoot_9()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? null : holder.getLine();
    }
    
    /**
     * Root object is the holder itself.
     */
    public Object valueRoot_24()
    {
      return getconditionLineHolder();
    }
    
    /**
     * Validation messages of the left operand holder. Both the row holder and its left operand
     * holder must exist for the call to succeed.
     */
    public String[] value_45()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return (holder == null ? null : holder.getLeftOperandHolder()).validate();
    }
    
    /**
     * The same as value_45 for the right operand holder.
     */
    public String[] value_50()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return (holder == null ? null : holder.getRightOperandHolder()).validate();
    }
    
    /**
     * PCF mode taken from the left operand holder, or null when it is missing.
     */
    public Object mode_21()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder operandHolder = holder == null ? null : holder.getLeftOperandHolder();
      return operandHolder == null ? null : operandHolder.getPCFMode();
    }
    
    /**
     * PCF mode taken from the right operand holder, or null when it is missing.
     */
    public Object mode_31()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder operandHolder = holder == null ? null : holder.getRightOperandHolder();
      return operandHolder == null ? null : operandHolder.getPCFMode();
    }
    
    /**
     * True for every line except the first. A missing line also gives true, because the inner test
     * falls back to false before negation.
     */
    public Boolean visible_6()
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return !(line == null ? false : line.isFirstLine());
    }
    
    /**
     * Fixed theme colour, independent of the row.
     */
    public GWColor iconColor_41()
    {
      return GWColor.THEME_ALERT_ERROR;
    }
    
    /**
     * Delegates to the controller with the current row holder, so it relies on the controller slot
     * being filled.
     */
    public Boolean condition_4()
    {
      return getcontroller().canMoveUp( getconditionLineHolder() );
    }
    
    /**
     * Counterpart of condition_4 for moving the row down.
     */
    public Boolean condition_5()
    {
      return getcontroller().canMoveDown( getconditionLineHolder() );
    }
    
    /**
     * The four onEnter callbacks differ only by cell type (formula or nested) and by side. Each
     * passes that side's operand holder together with the row holder.
     */
    public void def_onEnter_17( ExpressionFragCell_formula def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_19( ExpressionFragCell_nested def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_27( ExpressionFragCell_formula def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_29( ExpressionFragCell_nested def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    /**
     * The four refreshVariables callbacks use the same pairing as the onEnter ones: the left or
     * right operand holder, followed by the row holder.
     */
    public void def_refreshVariables_18( ExpressionFragCell_formula def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_20( ExpressionFragCell_nested def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_28( ExpressionFragCell_formula def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_30( ExpressionFragCell_nested def)
    {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public RuleConditionLineHolder getconditionLineHolder()
    {
      // The row value sits at iterator depth 1. A value of another type is coerced to
      // RuleConditionLineHolder, and null stays null. Nearly every member above reads the row
      // through this getter.
      Object iteratedValue = this.getIteratedValue(1);
      return !(iteratedValue instanceof RuleConditionLineHolder) && iteratedValue != null
          ? (RuleConditionLineHolder) TypeAsTransformer.coerceValue(iteratedValue,
          TypeSystem.getByFullName("gw.bizrules.pcf.RuleConditionLineHolder", "_default_"),
          RuntimeCoercer.instance())
          : (RuleConditionLineHolder) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  /**
   * Nested scope built at depth 2. It reads an error string at iterator depth 2, while the
   * inherited getconditionLineHolder still reads the row at depth 1.
   */
  public static class IteratorEntry2ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public IteratorEntry2ExpressionsImpl(Object widget)
    {
      super(widget, 2);
    }
    
    protected IteratorEntry2ExpressionsImpl(Object widget, int scopeDepth)
    {
      super(widget, scopeDepth);
    }
    
    public String value_43()
    {
      return geterror();
    }
    
    /**
     * A String is returned as is, any other non-null value is turned into text by the coercion
     * manager, and null stays null.
     */
    public String geterror()
    {
      Object iteratedValue = this.getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
  /**
   * Same shape as IteratorEntry2ExpressionsImpl, also at depth 2, but it exposes the message
   * through value_48.
   */
  public static class IteratorEntry3ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public IteratorEntry3ExpressionsImpl(Object widget)
    {
      super(widget, 2);
    }
    
    protected IteratorEntry3ExpressionsImpl(Object widget, int scopeDepth)
    {
      super(widget, scopeDepth);
    }
    
    public String value_48()
    {
      return geterror();
    }
    
    /**
     * Identical conversion to IteratorEntry2ExpressionsImpl.geterror: strings pass through, other
     * non-null values go through makeStringFrom, and null stays null.
     */
    public String geterror()
    {
      Object iteratedValue = this.getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
  /**
   * A third depth-2 scope with the same error-reading logic, exposed through value_57.
   */
  public static class IteratorEntry4ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject
  {
    static
    {
      GosuClassPathThing.init();
    }

    public IteratorEntry4ExpressionsImpl(Object widget)
    {
      super(widget, 2);
    }
    
    protected IteratorEntry4ExpressionsImpl(Object widget, int scopeDepth)
    {
      super(widget, scopeDepth);
    }
    
    public String value_57()
    {
      return geterror();
    }
    
    /**
     * Reads iterator depth 2, not 1. Depth 1 still holds the RuleConditionLineHolder used by the
     * inherited members.
     */
    public String geterror()
    {
      Object iteratedValue = this.getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  
  
}
