package nc.denr.dwr.Common;

import java.util.ArrayList;
import java.util.Arrays;

public class BasicStats {

    public BasicStats() {
    }

/* **********************************************************
 * percentile value
 * 
 * ********************************************************** */
/** Compute percentile value using Microsoft Excel build-in function percentile
 * Significant futures:  1) Interpolating the values
 *  Linear interpolation
 *  The value at the iPt-th percentile iValue is
 *  iValue = l + f * (P - Pl) / (Ph - Pl)            (A)
 *  where 
 *  l = the integer part of the iPt-th determined index,
 *  f = the fractional part of the iPt-th determined index,
 *  Ph,Pl = the percent ranks for l and h(l+1?), respectively
 *  P = the iPt-th percentile = k/100
 *  
 *  k = percentile
 *  i = the iPt-th percentile Pt index
 *  n = number of data items (ranks)
 *  
 * NOTE: the K-th rank definition in different percent ranking may not be same
 * In Excel, 10 data record, K-th rank r = (N-1)Pt + 1
 * given Pt=10%, r = 0.9+1 = 1.9 in Lo = 1, Hi = 2, f=0.9
 * In this case, P1 = 0, PN = 1, where N=10 data set
 *  
 *  r = iValue
 *  Pl = 1/(N-1),....
 * 
 * @param ar ArrayList
 * @param iPt double percentile (0-100)
 * @return double
 */
    public static double percentileValue(ArrayList ar, double iPt) {
        // Each parsed value goes into slot n, and n advances only past non-NaN values, so a NaN is
        // overwritten by the next value. Every element's toString must parse as a double.
        double[] alS = new double[ar.size()];
        int n = 0;
        int listSize = ar.size();
        for (int i = 0; i < listSize; i++) {
            alS[n] = Double.parseDouble(ar.get(i).toString());
            if (!Double.isNaN(alS[n])) {
                n++;
            }
        }
        return percentileValue(Arrays.copyOf(alS, n), iPt);
    }

    /**
     * Follows Excel PERCENTILE: the 0-based position is (n-1)*iPt/100. Example: n=10, iPt=10 gives
     * 0.9, so the result is a[0] + 0.9*(a[1]-a[0]).
     */
    public static double percentileValue(double[] alS, double iPt) {
        // Sorts the caller's array in place. Arrays.sort puts NaN last, so the loop below counts
        // the leading non-NaN values.
        Arrays.sort(alS);
        int n = 0;
        for (int i = 0; i < alS.length; i++) {
            if (Double.isNaN(alS[i])) {
                break;
            }
            n++;
        }
        if (n <= 0) {
            return Double.NaN;
        }

        double iValue = 0.0;
        // iPt must stay within 0-100 for the position to stay within the n values. At 100 the
        // position is n-1, the largest value.
        double dPt = (n - 1) * iPt /100.;
        // Yields floor(dPt) as an int.
        int dPtLow = (int) Math.floor(dPt);
        // A positive fraction means dPt < n-1, so dPtLow+1 is still a valid index.
        if ((dPt - dPtLow) > 0) {
            iValue = alS[dPtLow] + (alS[dPtLow + 1] - alS[dPtLow]) * (dPt - dPtLow);
        }
        else {
            iValue = alS[(int) Math.round(dPt)];
        }
        return iValue;
    }        
    /* **********************************************************
 * percentile value
 * Computes a percentile value using<p>
 * 1) percent rank = 100/(n+1), 200/(n+1), ..., 100*n/(n+1)<p>
 * 2) values = (n+1)*pt%<p>
 * ********************************************************** */

    public static double percentileValueWater(double[] arList, double pt) {
        // Weibull-style positions: 1-based rank j has percent 100*j/(n+1). The caller's array is
        // sorted in place, with NaN moved to the end.
        Arrays.sort(arList);
        int n = 0;
        for (int i = 0; i < arList.length; i++) {
            if (Double.isNaN(arList[i])) {
                break;
            }
            n++;
        }
        if (n <= 0) {
            return Double.NaN;
        }

        double iValue = 0.0;
        double dPtMin = 1/(n+1.0) *100.0;
        double dPtMax = n/(n+1.0) *100.0;
        // Percents outside the range covered by ranks 1..n are clamped to the smallest or largest
        // value.
        if (pt <= dPtMin) {
            iValue = arList[0];
        }
        else if (pt >= dPtMax) {
            iValue = arList[n - 1];
        }
        else {
            // Here 1 < dPt < n, so the 1-based ranks dPtLow and dPtLow+1 are both in range.
            // Example: n=9, pt=25 gives dPt=2.5, so the result is a[1] + 0.5*(a[2]-a[1]).
            double dPt = (n + 1) * pt/100.;
            double dPtLow = Math.floor(dPt);
            if ((dPt - dPtLow) > 0) {
                iValue = arList[(int) dPtLow - 1] + (arList[(int) dPtLow] -
                        arList[(int) dPtLow - 1]) * (dPt - dPtLow);
            } else {
                // dPt is a 1-based rank, so subtract 1 to get the array index.
                iValue = arList[(int) dPt - 1] ;
            }
        }
        return iValue;
    }

    /** Computes the percent rank, given a value
     * Definition:
     * PercentRank = j/(n+1), where j = rank number,
     * interpolated linearly between neighbouring values
     * @param arList double numeric list
     * @param value double
     * @return double
     */
    public static double percentileRankWater(double[] arList, double value) {
        // Sorts the caller's array in place; NaN goes to the end and never compares >= value.
        Arrays.sort(arList);

        int n = 0;
        for (int i = 0; i < arList.length; i++) {
            if (!Double.isNaN(arList[i])) {
                n++;
            }
        }

        int iFound1, iFound2;
        // 9999 is a sentinel meaning no element is >= value. This covers values above the maximum,
        // an empty array and a NaN value, and each of these returns 1.
        iFound1 = iFound2 = 9999;
        double iValue1 = 0.0;
        double iValue2 = 0.0;
        double dRank = 0.0;
        for (int i = 0; i < arList.length; i++) {
            double avalue = arList[i];
            if (avalue >= value) {
                iFound1 = 0;
                if (i == 0) { // value found in row 0
                    iFound2 = 0;
                    dRank = 1.0/(n+1) ;
                }
                else if (avalue == value) {
                    iFound2 = i;
                    dRank = ((iFound2+1) * 1.)/ (n+1) ;
                }
                else { // only for value < f(value=avalue) row i>0
                    iFound1 = i; // the row found LOWER than value1
                    iFound2 = i+1; // row HIGHER than value1
                    iValue1 = arList[i-1]; // LOWER VALUE for interpolation
                    iValue2 = arList[i]; // HIGHER VALUE for interpolation
                    double dRank1 = iFound1*1.0/ (n+1) ;
                    double dRank2 = iFound2*1.0/ (n+1) ;
                    // Interpolates between the ranks of a[i-1] and a[i]. Example: {10,20,30,40},
                    // value 25 gives 0.4 + 5*0.2/10 = 0.5.
                    dRank = (value - iValue1) * (dRank2 - dRank1) / (iValue2 - iValue1) + dRank1;

                }
                break;
            }
        }
        // This clears only the local reference; the caller's array remains sorted.
        arList = null;
        if (iFound1 == 9999) {// value > value[n-1]
            dRank = 1;
        }
        return dRank;
    }
    /** Compute a percentile rank number
     * @param ar ArrayList
     * @param value double
     * @return double 0-1
     */
    public static double percentileRankWater(ArrayList ar, double value) {
        double[] alS = new double[ar.size()];
        for (int i = 0; i < ar.size(); i++) {
            alS[i] = Double.parseDouble(ar.get(i).toString());
        }

        return percentileRankWater(alS, value);
    }
    /** Computes the percent rank of a value, given a list of values (Curtis method)
     * It is what Curtis so-called survival function
     *  n = extent of series, values
     *  j = rank number
     *  PercentRank = j/n
     * @param ar ArrayList
     * @param value double
     * @return double
     */
    public static double percentileRankCurtis(ArrayList ar, double value) {
        // Ranks here are j/n, so a value at or below the minimum gets 0. Example: {10,20,30,40},
        // value 25 gives 0.5 + 5*0.25/10 = 0.625.
        int n = ar.size();
        double[] arList = new double[ar.size()];
        for (int i = 0; i < ar.size(); i++) {
            arList[i] = Double.parseDouble(ar.get(i).toString());
        }
        Arrays.sort(arList);

        int iFound1, iFound2;
        iFound1 = iFound2 = 9999;
        double iValue1 = 0.0;
        double iValue2 = 0.0;
        double dRank = 0.0;
        for (int i = 0; i < arList.length; i++) {
            double avalue = arList[i];
            if (avalue >= value) {
                iFound1 = 0;
                if (i == 0) { // value found in row 0
                    iFound2 = 0;
                    dRank = 0.0;
                }
                else if (avalue == value) {
                    iFound2 = i;
                    dRank = (iFound2+1) * 1./ (n) ;
                }
                else { // only for value < f(value=avalue) row i>0
                    iFound1 = i; // the row found LOWER than value1
                    iFound2 = i+1; // row HIGHER than value1
                    iValue1 = arList[i-1]; // LOWER VALUE for interpolation
                    iValue2 = arList[i]; // HIGHER VALUE for interpolation
                    double dRank1 = iFound1*1.0/n ;
                    double dRank2 = iFound2*1.0/n ;
                    dRank = (value - iValue1) * (dRank2 - dRank1) / (iValue2 - iValue1) + dRank1;
                }
                break;
            }
        }
        if (iFound1 == 9999) {
            dRank = 1.0;
        }
        return dRank;
    }

    /**
     * Percent rank as defined in MS Excel: (rank - 1) / (n - 1),
     * interpolated linearly between neighbouring values
     * @param ar ArrayList
     * @param value double
     * @return double
     */
    public static double percentRank(ArrayList ar, double value) {
        // A value at or below the minimum gives 0 and one above the maximum gives 1. Because the
        // i==0 branch catches the single-element case, n-1 is never 0 where it is used.
        int n = ar.size();
        double[] arList = new double[ar.size()];
        for (int i = 0; i < ar.size(); i++) {
            arList[i] = Double.parseDouble(ar.get(i).toString());
        }
        Arrays.sort(arList);

        int iFound1;
        iFound1 = 9999;
        double iValue1 = 0.0;
        double iValue2 = 0.0;
        double dRank = 0.0;
        for (int i = 0; i < arList.length; i++) {
            double avalue = arList[i];
            if (avalue >= value) {
                iFound1 = 0;
                if (i == 0) { // value found in row 0
                    dRank = 0.0;
                }
                else if (avalue == value) {
                    dRank = i*1. / ((n-1)*1.0) ;
                }
                else { // only for value < f(value=avalue) row i>0
                    iFound1 = i; // the row found LOWER than value1
                    iValue1 = arList[i-1]; // LOWER VALUE for interpolation
                    iValue2 = arList[i]; // HIGHER VALUE for interpolation
                    // Here i is the 1-based rank of a[i-1], plus the fraction toward a[i].
                    // Example: {10,20,30,40}, value 25 gives 2.5, then (2.5-1)/3 = 0.5.
                    dRank = iFound1 + (value - iValue1) / (iValue2 - iValue1);
                    dRank = (dRank-1.) / (n-1.);
                }
                break;
            }
        }
        if (iFound1 == 9999) {
            dRank = 1.0;
        }
        return dRank;
    }

    /** Computes the percent rank of a value, given a list of values
     * Percent rank = i/n, where i = index of value (values[i]>value) and n = number of rank
     * @param ar ArrayList
     * @param value double
     * @return double
     */
    public static double percentileRankUSGSRT(ArrayList ar, double value) {
        // Ranks here are j/n, and a value at or below the minimum gets 1/n. Example:
        // {10,20,30,40}, value 25 gives 0.625.
        int n = ar.size();
        double[] arList = new double[ar.size()];
        for (int i = 0; i < ar.size(); i++) {
            arList[i] = Double.parseDouble(ar.get(i).toString());
        }
        Arrays.sort(arList);

        int iFound1, iFound2;
        iFound1 = iFound2 = 9999;
        double iValue1 = 0.0;
        double iValue2 = 0.0;
        double dRank = 0.0;
        for (int i = 0; i < arList.length; i++) {
            double avalue = arList[i];
            if (avalue >= value) {
                iFound1 = 0;
                if (i == 0) { // value found in row 0
                    iFound2 = 0;
                    dRank = 1.0/n ;
                }
                else if (avalue == value) {
                    iFound2 = i;
                    dRank = ((iFound2+1) * 1.)/ n ;
                }
                else { // only for value < f(value=avalue) row i>0
                    iFound1 = i; // the row found LOWER than value1
                    iFound2 = i+1; // row HIGHER than value1
                    iValue1 = arList[i-1]; // LOWER VALUE for interpolation
                    iValue2 = arList[i]; // HIGHER VALUE for interpolation
                    double dRank1 = iFound1*1.0/n ;
                    double dRank2 = iFound2*1.0/n ;
                    dRank = (value - iValue1) * (dRank2 - dRank1) / (iValue2 - iValue1) + dRank1;
                }
                break;
            }
        }
        if (iFound1 == 9999) {
            dRank = 1.0;
        }
        return dRank;
    }

    /* *************************************************
         * calculate median
         * ************************************************* */
        public static double median(ArrayList al) {
        int n = al.size();
        double[] values = new double[n];
        for (int i =0; i < n; i++) {
            values[i]= Double.parseDouble(al.get(i).toString());
        }
        return median(values);
    }
    public static double median(double[] values) {
        int n = values.length;
        // sorts values in place
        Data.sortList(values);
        // For an even count, the two middle values are averaged. Example: n=4 averages values[1]
        // and values[2].
        if (n % 2 == 0) {
            return (values[n/2] + values[n/2 -1]) / 2.0 ;
        }
        return values[n/2];
    }
        /**
         * calculate average
         * @param arData double[]
         * @return double
         */
        public static double mean(double[] arData) {
    double sum = 0.0;
    long n = 0;
    for ( int i=0; i<arData.length; i++ ) {
      if ( !Double.isNaN(arData[i]) ) {
          sum += arData[i]; n++;
      }
    }
    // If every entry is NaN or the array is empty, this is 0/0, which gives NaN.
    return sum/n;
  }
    /** std.  This method calculates std of deviates to the mean of the values (NaN skipped)
     *
     * @param ar double[]
     * @return double
     */
    public static double std(double[] ar) {
        return std(ar, mean(ar));
    }
    /** std.  This method calculates std of deviates to the given center value (arMed)
     *
     * @param ar double[]
     * @param arMed double
     * @return double
     */
    public static double std(double[] ar, double arMed) {
        double dsum = 0.0;
        long n = 0;
        for (int i = 0; i < ar.length; i++) {
            if (!Double.isNaN(ar[i])) {
                dsum += Math.pow(ar[i] - arMed, 2);
                n++;
            }
        }
        // Sample form with an n-1 divisor, about the given centre rather than the mean. Example:
        // {1,3} with centre 2 gives sqrt(2) ≈ 1.414. A single non-NaN value gives 0/0, which is
        // NaN.
        return Math.sqrt(dsum / (n - 1));
    }
}
