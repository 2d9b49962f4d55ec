// Stand-in for the host platform's page runtime: a widget's scope of required and iterated values.
package gw.api.web;

import java.util.Map;

public class ScopeBaseClass
{
  // The page's widget state: required values under their names, each iterator's current value
  // under its depth.
  private final Map<Object, Object> widget;

  @SuppressWarnings("unchecked")
  public ScopeBaseClass(Object widget, int scopeDepth)
  {
    this.widget = (Map<Object, Object>) widget;
  }

  public Object getRequireValue(String name, int depth)
  {
    return widget.get(name);
  }

  public void setRequireValue(String name, int depth, Object value)
  {
    widget.put(name, value);
  }

  public Object getIteratedValue(int depth)
  {
    return widget.get(depth);
  }
}
