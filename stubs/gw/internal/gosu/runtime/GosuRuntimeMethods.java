// Stand-in for the host platform's language runtime: the type of an object.
package gw.internal.gosu.runtime;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

public class GosuRuntimeMethods
{
  public static IType getType(Object object)
  {
    return TypeSystem.get(object.getClass());
  }
}
