package cn.uc.gamesdk.lib.param;

/**
 * One param's value, as it is sent.
 */
public class ParamValue
{
  private final Object value;

  /**
   * The value is kept as given and is put into the request unchanged.
   */
  public ParamValue(Object value)
  {
    this.value = value;
  }

  public Object getValue()
  {
    return this.value;
  }
}
