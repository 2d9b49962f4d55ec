// Stand-in for the host platform's language runtime: names the run-time coercion.
package gw.lang.parser.coercers;

public class RuntimeCoercer
{
  private static final RuntimeCoercer INSTANCE = new RuntimeCoercer();

  public static RuntimeCoercer instance()
  {
    return INSTANCE;
  }
}
