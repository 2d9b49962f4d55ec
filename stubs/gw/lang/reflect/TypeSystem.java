// Stand-in for the host platform's language runtime: looks types up by class or by full name.
package gw.lang.reflect;

public class TypeSystem
{
  public static IType get(Class<?> javaClass)
  {
    return javaClass::getName;
  }

  public static IType getByFullName(String name, String module)
  {
    return () -> name;
  }
}
