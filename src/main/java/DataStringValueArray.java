/*
 * Parses ";"-separated "value|text|url" entries into value and string-array lists that match by
 * index, keeping a "*" entry apart as the default.
 */
import java.util.ArrayList;

// texty a odkazy podle hodnoty: hodnota|text|url;... , * je vychozi
public class DataStringValueArray
{
  ArrayList<Double> poleValue=new ArrayList<Double>();
  ArrayList<String[]> poleString=new ArrayList<String[]>();
  String[] defaultString;

  public DataStringValueArray(String text)
  {
    for (String polozka : text.split(";"))
    {
      if (polozka.trim().isEmpty()) continue;
      // Appending "||" guarantees indexes 1 and 2: "5" yields ["5","",""], so its text and URL
      // read as empty.
      String[] s=(polozka+"||").split("\\|",-1);
      // A later "*" entry replaces an earlier one; check IsDefaultString before calling the
      // default getters.
      if (s[0].trim().equals("*")) defaultString=s;
      else
      {
        poleValue.add(Double.valueOf(s[0].trim()));
        poleString.add(s);
      }
    }
  }

  int getSizeValue() { return poleValue.size(); }
  double getValue(int i) { return poleValue.get(i); }
  String getString(int i) { return poleString.get(i)[1]; }
  String getURL(int i) { return poleString.get(i)[2]; }
  boolean IsDefaultString() { return defaultString!=null; }
  String getDefaultString() { return defaultString[1]; }
  String getDefaultURL() { return defaultString[2]; }
}
