import java.net.URL;
import java.util.Stack;

// ini obrazovek opustenych pres reloadMainINI
public class ListBackPath extends Stack<URL>
{
  /**
   * True while a screen left by reloadMainINI can still be returned to.
   */
  boolean isBackPath()
  {
    return !isEmpty();
  }
}
