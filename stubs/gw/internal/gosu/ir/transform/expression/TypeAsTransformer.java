// Stand-in for the host platform's language runtime: coerces what a page posts to the type asked.
package gw.internal.gosu.ir.transform.expression;

import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;

public class TypeAsTransformer
{
  public static Object coerceValue(Object value, IType type, RuntimeCoercer coercer)
  {
    Class<?> target;
    try
    {
      target = Class.forName(type.getName());
    }
    catch (ClassNotFoundException e)
    {
      throw new ClassCastException("No type " + type.getName());
    }
    if (target.isInstance(value))
    {
      return value;
    }
    String text = value.toString().trim();
    if (target == Boolean.class && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")))
    {
      return Boolean.valueOf(text);
    }
    // A typekey is found by its code, whatever its case.
    for (Object constant : target.isEnum() ? target.getEnumConstants() : new Object[0])
    {
      if (((Enum<?>) constant).name().equalsIgnoreCase(text))
      {
        return constant;
      }
    }
    throw new ClassCastException("Cannot coerce " + value + " to " + type.getName());
  }
}
