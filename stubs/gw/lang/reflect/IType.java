// Stand-in for the host platform's language runtime: a type, known by its full name.
package gw.lang.reflect;

public interface IType
{
  String getName();
}
