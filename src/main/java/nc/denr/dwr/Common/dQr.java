/*
 * Fits a log-Pearson Type III distribution to a series of flows and returns the flow for a
 * recurrence interval. getdQr takes the mean, standard deviation and skew of the base-10 logs from
 * prepareLP3. It has getK look up the zero-skew factor in getKn's table and adjust it for skew,
 * then raises mean + K × sd to a power of ten. getKn0 maps a probability to a similar factor, but
 * none of these methods calls it.
 */
package nc.denr.dwr.Common;

public class dQr {

  private static final boolean debug = true;

  /**
   * Returns NaN when fewer than three values are positive, since the skew of their logs is then
   * undefined. The flow is rounded to two decimals.
   */
  public static double getdQr(double[] lowest, int years, boolean islow) {
    double[] result = prepareLP3(lowest);
    if (Double.isNaN(result[4])) {
      return Double.NaN;
    }
    double K = getK(years, result[4], result[2], result[3], islow);
    // For data {10, 100, 1000} the mean is 2, the sd 1 and the skew 0, so with years 10 K is
    // 1.281552 and the flow is about 1912; with islow K is negative and the flow is about 5.23.
    double logQ = result[2] + K * result[3];
    double dQr = Math.round(Math.pow(10d, logQ) * 100d) / 100d;
    return dQr;

  }

  /**
   * G is the skew; the 2/G term below cannot be evaluated at zero, hence the near-zero branch.
   */
  public static double getK(int years, double G, double mean, double sd, boolean islow) {
    double Kn = getKn(years, islow);
    // Near-zero skew uses the zero-skew factor unchanged.
    if (Math.abs(G) <= 0.001)
      return Kn;

    // Skew-adjusted frequency factor (Wilson-Hilferty form).
    double K = (2 / G) * (Math.pow((Kn - (G / 6.0)) * (G / 6.0) + 1, 3) - 1);

    // With Kn 1.28155 and G 0.5 the cubed bracket is about 1.3305, so K is about 4 × 0.3305 =
    // 1.322.
    return K;
  }

  public static double getKn0(double probability, boolean lowTail) {
    double Kn = 0;

    // Each probability is compared with ==, so only a value exactly equal to one of these
    // quotients matches; any other leaves Kn at 0.
    if (probability == 1.0 / 2)
      Kn = 0;
    else if (probability == 1.0 / 3)
      Kn = -0.4307273;
    else if (probability == 1.0 / 5)
      Kn = -0.8416216;
    else if (probability == 1.0 / 10)
      Kn = -1.28155;
    else if (probability == 1.0 / 20)
      Kn = -1.644855;
    else if (probability == 1.0 / 25)
      Kn = -1.750688;
    else if (probability == 1.0 / 30)
      Kn = -1.833915;
    else if (probability == 1.0 / 40)
      Kn = -1.959964;
    else if (probability == 1.0 / 50)
      Kn = -2.053752;
    else if (probability == 1.0 / 100)
      Kn = -2.326352;

    // Lower tail keeps the negative value. Else return absolute value.
    if (!lowTail) {
      Kn = Math.abs(Kn);
    }

    return Kn;
  }

  public static double getKn(int years, boolean lowTail) {
    /*
     * Frequency factors for zero skew, indexed by recurrence interval in years.
     */

    double[] kns = { Double.NaN, Double.NaN, 0.0, 0.4307273, 0.6744898, 0.8416212, 0.9674216, 1.0675710, 1.1503490,
        1.2206400, 1.2815520, 1.3351780, 1.3829940, 1.4260770, 1.4652340, 1.5010860, 1.5341210, 1.5647260, 1.5932190,
        1.6198560, 1.6448540, 1.6683910, 1.6906220, 1.7116750, 1.7316640, 1.7506860, 1.7688250, 1.7861560, 1.8027430,
        1.8186460, 1.8339150, 1.8485960, 1.8627320, 1.8763590, 1.8895100, 1.9022160, 1.9145060, 1.9264030, 1.9379320,
        1.9491120, 1.9599640, 1.9705050, 1.9807520, 1.9907200, 2.0004240, 2.0098750, 2.0190860, 2.0280690, 2.0368340,
        2.0453910, 2.0537490, 2.0619170, 2.0699020, 2.0777120, 2.0853560, 2.0928380, 2.1001650, 2.1073450, 2.1143810,
        2.1212790, 2.1280450, 2.1346830, 2.1411980, 2.1475940, 2.1538750, 2.1600440, 2.1661070, 2.1720650, 2.1779230,
        2.1836840, 2.1893500, 2.1949240, 2.2004110, 2.2058110, 2.2111270, 2.2163630, 2.2215200, 2.2266000, 2.2316060,
        2.2365390, 2.2414030, 2.2461980, 2.2509260, 2.2555890, 2.2601890, 2.2647270, 2.2692060, 2.2736260, 2.2779880,
        2.2822950, 2.2865480, 2.2907470, 2.2948950, 2.2989920, 2.3030400, 2.3070390, 2.3109910, 2.3148970, 2.3187580,
        2.3225750, 2.3263480 };
    double Kn = 0;
    // The index is the interval itself: intervals above 100 leave Kn at 0, intervals 0 and 1 give
    // NaN, and a negative one throws ArrayIndexOutOfBoundsException.
    if (years <= 100) {
      Kn = kns[years];
    }
    if (lowTail) {
      Kn = -Kn;
    }
    return Kn;
  }

  // Result holds [2] mean, [3] standard deviation, [4] skew of the log10 values
  // and [5] the count of positive values.
  public static double[] prepareLP3(double[] data) {

    // Slots 0 and 1 stay NaN. Each early return below leaves the later statistics NaN, so one
    // positive value sets only the mean and two set the mean and sd.
    double[] result = new double[6];
    for (int i = 0; i < 5; i++) {
      result[i] = Double.NaN;
    }

    int n = data.length;
    int cnt = 0;
    double sum = 0;
    double sum2 = 0;
    double sum3 = 0;
    double logAvg;
    double logStdDev;
    double logSkew;

    double[] y = new double[n];
    for (int i = 0; i < n; i++) {
      if (data[i] > 0) {
        y[cnt] = Math.log10(data[i]); // exclude zero or negative values.
        sum += y[cnt];
        sum2 += Math.pow(y[cnt], 2);
        cnt++;
      }
    }

    result[5] = cnt;
    // debug is fixed true, so every call prints its statistics to standard output.
    if (debug)
      System.out.println("N = " + result[5]);
    if (cnt <= 0)
      return result;

    logAvg = sum / cnt;
    result[2] = Math.round(logAvg * 100000d) / 100000d;
    if (debug)
      System.out.println("logAvg = " + result[2]);
    if (cnt <= 1)
      return result;

    // Sample sd from running sums, (Σy² − (Σy)²/n)/(n − 1); logs 1, 2 and 3 give (14 − 12)/2 = 1.
    logStdDev = Math.sqrt(((sum2) - (Math.pow(sum, 2) / cnt)) / (cnt - 1));
    result[3] = Math.round(logStdDev * 100000d) / 100000d;
    if (debug)
      System.out.println("logStdDev = " + result[3]);
    if (cnt <= 2)
      return result;

    for (int i = 0; i < cnt; i++) {
      sum3 += Math.pow(y[i] - logAvg, 3);
    }
    // Uses the unrounded mean and sd. A zero sd can make this infinite, and that result or a value
    // under 0.0001 in magnitude is taken as zero.
    logSkew = (sum3 * cnt) / ((cnt - 1) * (cnt - 2) * Math.pow(logStdDev, 3));
    if (Double.isInfinite(logSkew) || Math.abs(logSkew) < 0.0001)
      logSkew = 0;

    result[4] = Math.round(logSkew * 100000d) / 100000d;
    if (debug)
      System.out.println("logSkew = " + result[4]);

    return result;

  }
}
