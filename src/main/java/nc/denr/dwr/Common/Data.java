package nc.denr.dwr.Common;

import java.util.Arrays;

import javax.swing.table.DefaultTableModel;

public class Data {
    public Data() {
    }
    /**
     * True only for text Integer.parseInt accepts, so "1.0" and out-of-int-range numbers give
     * false.
     */
    public static boolean isDigit(String aStr) {
      boolean ret = false;
      try {
          Integer.parseInt(aStr);
          ret = true;
      }
      catch (NumberFormatException ex) {
          ret = false;
      }
      return ret;
  }
    public static boolean isNumeric(String aStr) {
      boolean ret = false;
      try {
          // Accepts anything Double.parseDouble does, including surrounding whitespace, "NaN" and
          // "Infinity".
          Double.parseDouble(aStr);
          ret = true;
      }
      catch (NumberFormatException ex) {
          ret = false;
      }
      return ret;
  }

  /**
   * Converts to cfs. Example: 10 mgd gives 15.47 cfs. Unrecognised units are returned unchanged.
   */
  public static double convertUnit(String unit,double value0) {
        if (unit.equalsIgnoreCase("cfs")) {
            return value0;
        }
        else if (unit.equalsIgnoreCase("mgd")) { // conversion to cfs
            return value0 /0.6463;
        }
        else if (unit.equalsIgnoreCase("ac-ft/day")) { // conversion to cfs
            return value0 /1.983;
        }
        else
            return value0;
  }
 /**
  * Sorts the argument in place and also returns a sorted copy. median depends on the in-place
  * sort.
  */
 public static double[] sortList(double[] aList) {
      //Transfer the values to a new array
      double[] newList = new double[aList.length];
      //Sort the list
      Arrays.sort(aList);
      System.arraycopy(aList, 0, newList, 0, aList.length);
      return newList;
  }
  /** Find the index of a column by name (case-insensitive)
   * @param model DefaultTableModel
   * @param fieldName String
   * @return int
   */
  public static int findColumnIndexInTable(DefaultTableModel model,String fieldName) {
      for (int i=0; i < model.getColumnCount();i++) {
          if (model.getColumnName(i).compareToIgnoreCase(fieldName) == 0) {
              return i;
          }
      }
      // -1 means no column matched; the first match wins.
      return -1;
  }
  public static int searchList(String[] aList, String aStr) {
      int iPos;
      // -9999 means not found, which differs from the -1 used by findColumnIndexInTable.
      iPos = -9999;
      for (int i=0; i < aList.length; i++) {
          if (aList[i].equalsIgnoreCase(aStr))
              return i;
      }
      return iPos;
  }
public static String round(double aValue, int aDecimalPos) {
  //Rounds to the given decimal places and pads with trailing zeros
  aValue = Math.round(aValue * Math.pow(10, aDecimalPos)) / Math.pow(10, aDecimalPos);
  String sValue = Double.toString(aValue);
  int idx = sValue.indexOf(".");
  int length = sValue.length();

  String zeros = "";
  // Pads up to aDecimalPos digits after the point. Example: round(2.5, 3) gives "2.5", so two
  // zeros are added, giving "2.500". With aDecimalPos 0 no padding happens and "2.0" is returned.
  for (int i = 0; i < aDecimalPos - length + idx + 1; i++) {
    zeros = zeros + "0";
  }

  sValue = sValue + zeros;
  return sValue;
}

}
