// Stand-in for the host platform's language runtime: its class path set-up, which has nothing to
// set up here.
package gw.lang.reflect.gs;

public class GosuClassPathThing
{
  public static void init()
  {
  }
}
