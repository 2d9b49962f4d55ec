// Stand-in for the host platform's language runtime: its common services, the coercion manager
// alone.
package gw.config;

public class CommonServices
{
  private static final CoercionManager COERCION_MANAGER = new CoercionManager();

  public static CoercionManager getCoercionManager()
  {
    return COERCION_MANAGER;
  }

  public static class CoercionManager
  {
    public String makeStringFrom(Object value)
    {
      return String.valueOf(value);
    }
  }
}
