// Stand-in for the host platform's page runtime: the theme colours a widget can take.
package gw.api.web.color;

public enum GWColor
{
  THEME_ALERT_ERROR
}
