package RalriTia;

import java.util.Vector;

//
// Summary:CFFinanceSimulator wraps a FinanceSimulator, a financial data series simulator.
//
public class CFFinanceSimulator
{
  FinanceSimulator self;

  CFFinanceSimulator(FinanceSimulator p)
  {
    init(p);
  }

  void init(FinanceSimulator p)
  {
    this.self = p;
  }

  /**
   * Returns the wrapped FinanceSimulator itself, not a copy.
   */
  public Object getJavaObj()
  {
    return this.self;
  }

  /**
   * Leaves self null until init is called; the getters dereference self and need it set first.
   */
  CFFinanceSimulator()
  {
  }

  //
  // Summary:Create a financial data series simulator.
  //
  // The arguments are matched against the supported FinanceSimulator constructors in turn.
  //
  public CFFinanceSimulator(Object commaSeparatedParams1, Object commaSeparatedParams2, Object commaSeparatedParams3, Object commaSeparatedParams4)
  {
    Object argv[] = {commaSeparatedParams1, commaSeparatedParams2, commaSeparatedParams3, commaSeparatedParams4};
    String ret = "";

    // int, double, double, int
    String ret1 = CFUtil.translateNoThrow(argv, "iddi");
    // A null result means all four arguments matched "iddi"; the casts below rely on that match.
    if (ret1 == null)
    {
      init(new FinanceSimulator(((Number)(argv[0])).intValue(), ((Number)(argv[1])).doubleValue(),
          ((Number)(argv[2])).doubleValue(), ((Number)(argv[3])).intValue()));
      return;
    }
    // Kept so that if the String form also fails, the exception reports why the int form was
    // rejected too.
    ret = ret + ret1;

    // String, double, double, int
    String ret2 = CFUtil.translateNoThrow(argv, "sddi");
    // Tried only after the int form fails, so a first argument that passes both checks always
    // takes the int constructor.
    if (ret2 == null)
    {
      init(new FinanceSimulator((String)(argv[0]), ((Number)(argv[1])).doubleValue(),
          ((Number)(argv[2])).doubleValue(), ((Number)(argv[3])).intValue()));
      return;
    }

    // Both signatures failed, so the message joins the reasons from each attempt, the int form
    // first, then the String form.
    throw CFUtil.makeException("RalriTia.FinanceSimulator", ret + ret2);
  }

  //
  // Summary:Get the low data series.
  //
  //Result:The low data series.
  //
  public Vector getLowData()
  {
    return CFUtil.convertToVector(self.getLowData());
  }

  //
  // Summary:Get the time stamps of the simulated data series.
  //
  //Result:The time stamps of the simulated data series.
  //
  public Vector getTimeStamps()
  {
    return CFUtil.convertToVector(self.getTimeStamps());
  }

  //
  // Summary:Get the close data series.
  //
  //Result:The close data series.
  //
  public Vector getCloseData()
  {
    return CFUtil.convertToVector(self.getCloseData());
  }

  //
  // Summary:Get the volume data series.
  //
  //Result:The volume data series.
  //
  public Vector getVolData()
  {
    return CFUtil.convertToVector(self.getVolData());
  }

  //
  // Summary:Get the open data series.
  //
  //Result:The open data series.
  //
  public Vector getOpenData()
  {
    return CFUtil.convertToVector(self.getOpenData());
  }

  //
  // Summary:Get the high data series.
  //
  //Result:The high data series.
  //
  public Vector getHighData()
  {
    return CFUtil.convertToVector(self.getHighData());
  }

}
