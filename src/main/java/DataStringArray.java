/*
 * Holds an item's static texts, split on "|".
 */
import java.util.Arrays;

// staticke texty polozky, oddelene |
public class DataStringArray
{
  String[] pole;

  public DataStringArray(String text)
  {
    // Limit -1 keeps trailing empties: "a||" gives three entries.
    pole=text.split("\\|",-1);
  }

  void setSize(int size)
  {
    pole=Arrays.copyOf(pole,size);
  }

  void setString(int i,String text)
  {
    pole[i]=text;
  }

  String getString(int i)
  {
    return pole[i];
  }
}
