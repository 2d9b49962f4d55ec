// Stand-in for the host platform's language runtime: an object that reports its own type.
package gw.lang.reflect.gs;

import gw.lang.reflect.IType;

public interface IGosuClassObject
{
  IType getIntrinsicType();
}
