/*
 * Declares the LP3Functions class in the common package, with no members.
 */
package nc.denr.dwr.Common;

public class LP3Functions {
}
