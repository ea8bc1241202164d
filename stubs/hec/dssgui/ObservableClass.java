package hec.dssgui;

import java.util.Observable;

/**
 * Stand-in for the host program's ObservableClass: the Observable a plug-in frame reports to.
 */
@SuppressWarnings("deprecation")
public class ObservableClass extends Observable {
}
